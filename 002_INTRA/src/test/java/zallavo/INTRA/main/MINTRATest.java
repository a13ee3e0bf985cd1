package zallavo.INTRA.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static zallavo.INTRA.Forniture.PARTITA_IVA;
import static zallavo.INTRA.Forniture.record;
import static zallavo.INTRA.Forniture.righe;
import static zallavo.INTRA.Forniture.scrivi;
import static zallavo.INTRA.Forniture.testa;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import zallavo.INTRA.generale.GestoreClasse;

class MINTRATest
{
  @TempDir
  File cartella;

  private File dgn()
  {
    return new File(cartella, "fornitura.dgn");
  }

  private File dcm()
  {
    return new File(cartella, "fornitura.dcm");
  }

  private MINTRA controlla(String fornitura) throws Exception
  {
    return new MINTRA(scrivi(cartella, "fornitura.ctr", fornitura), dgn().getPath(), dcm().getPath());
  }

  private List<String> righeDgn() throws Exception
  {
    return Files.readAllLines(dgn().toPath()).stream().map(String::stripTrailing).collect(Collectors.toList());
  }

  @Test
  void fornituraCorrettaScriveDgnEDcmSigillato() throws Exception
  {
    // due elenchi e la testata datata 1205: nel record A si contano 2 documenti
    String fornitura = righe(testa("1205", 5), record("0"), record("1"), record("0"), record("1"));
    String ctr = scrivi(cartella, "fornitura.ctr", fornitura);
    // il .dgn di un controllo precedente, con errori
    scrivi(cartella, "fornitura.dgn", righe("01TRA10" + " ".repeat(113), "3@23@EURX#"));

    // come il programma di controllo: la classe indicata da GestoreClasse, creata per nome
    MINTRA controllo = (MINTRA) Class.forName(new GestoreClasse("TRA10", "C").getOwner())
        .getConstructor(String.class, String.class, String.class)
        .newInstance(ctr, dgn().getPath(), dcm().getPath());

    assertEquals(0, controllo.getEsito());
    assertEquals("La fornitura puo' essere trasmessa.", controllo.restituisciRiepilogo());
    assertEquals("", MINTRA.getMainException());
    List<String> righe = righeDgn();
    assertEquals(1, righe.size());
    assertTrue(righe.get(0).startsWith("00TRA10 Elenchi INTRA 1.1.2"));

    byte[] file = Files.readAllBytes(dcm().toPath());
    String recA = new String(file, 0, 1900, StandardCharsets.US_ASCII);
    String resto = new String(file, 1900, file.length - 1900, StandardCharsets.US_ASCII);
    assertEquals("A" + " ".repeat(14) + "TRA10  " + PARTITA_IVA + " ".repeat(7)
        + String.format("%010d%010d", fornitura.length(), 2), recA.substring(0, 60));
    assertTrue(recA.endsWith("A\r\n"));
    assertEquals(fornitura, resto.substring(0, fornitura.length()));
    String recZ = resto.substring(fornitura.length());
    assertEquals("Z" + " ".repeat(14) + "000000005" + " ".repeat(1873) + "A\r\n", recZ);
    String hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(resto.getBytes(StandardCharsets.US_ASCII)));
    assertTrue(recA.substring(1697, 1897).contains(hash));
  }

  @Test
  void recordErratiElencatiNelDgnSenzaDcm() throws Exception
  {
    // record 3 non inizia con EURO, record 4 di 5 caratteri e senza CR LF finale
    MINTRA controllo = controlla(righe(testa("1205", 4), record("0"), "EURX" + record("1").substring(4)) + "EURO1");

    List<String> righe = righeDgn();
    assertTrue(righe.get(0).startsWith("01TRA10"));
    assertEquals(List.of("3@23@EURX#", "4@22@5#", "4@27@4#"), righe.subList(1, righe.size()));
    assertFalse(dcm().exists());
    assertEquals(2, controllo.getEsito());
    assertEquals("", MINTRA.getMainException());
  }

  @Test
  void testataErrataElencataNelDgnSenzaDcm() throws Exception
  {
    String testa = testa("0231", 9).replaceFirst("ZENT", "ZENX").replace(PARTITA_IVA, "01234567898");
    controlla(righe(testa, record("0")));

    List<String> righe = righeDgn();
    assertTrue(righe.get(0).startsWith("01TRA10"));
    assertEquals(List.of("1@2@ZENX#", "1@9@0231#", "1@17@01234567898     #", "1@21@00009#"), righe.subList(1, righe.size()));
    assertFalse(dcm().exists());
    assertEquals("", MINTRA.getMainException());
  }

  @Test
  void dopoUnaFornituraVuotaIlControlloSuccessivoFunziona() throws Exception
  {
    controlla("");
    assertFalse(MINTRA.getMainException().isEmpty());

    controlla(righe(testa("0231", 2), record("0")));
    assertEquals("", MINTRA.getMainException());
    List<String> righe = righeDgn();
    assertEquals(List.of("1@9@0231#"), righe.subList(1, righe.size()));
  }

  @Test
  @Timeout(20)
  void controlloAnnullatoNonScriveFile() throws Exception
  {
    String[] righe = new String[61];
    righe[0] = testa("1205", righe.length);
    for (int i = 1; i < righe.length; i++) {
      righe[i] = record(i == 1 ? "0" : "1");
    }
    String ctr = scrivi(cartella, "fornitura.ctr", righe(righe));
    FutureTask<MINTRA> lavoro = new FutureTask<MINTRA>(() -> new MINTRA(ctr, dgn().getPath(), dcm().getPath()));
    new Thread(lavoro).start();
    while (MINTRA.getPercentuale() < 1 || MINTRA.getPercentuale() > 99) {
      Thread.sleep(1);
    }
    MINTRA.setAnnulla(Boolean.TRUE);
    lavoro.get();

    assertFalse(dgn().exists());
    assertFalse(dcm().exists());
  }

  @Test
  void checkStrMMGGControllaMeseEGiorno()
  {
    assertEquals(0, MINTRA.checkStrMMGG("0229"));
    assertEquals(5, MINTRA.checkStrMMGG("A105"));
    assertEquals(6, MINTRA.checkStrMMGG("1305"));
    assertEquals(7, MINTRA.checkStrMMGG("12B1"));
    assertEquals(8, MINTRA.checkStrMMGG("1200"));
    assertEquals(9, MINTRA.checkStrMMGG("0431"));
    assertEquals(9, MINTRA.checkStrMMGG("0230"));
  }
}
