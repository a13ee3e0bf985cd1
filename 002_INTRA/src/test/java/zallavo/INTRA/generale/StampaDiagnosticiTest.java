package zallavo.INTRA.generale;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static zallavo.INTRA.Forniture.record;
import static zallavo.INTRA.Forniture.righe;
import static zallavo.INTRA.Forniture.scrivi;
import static zallavo.INTRA.Forniture.testa;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import zallavo.INTRA.main.MINTRA;

class StampaDiagnosticiTest
{
  @TempDir
  File cartella;

  // controlla la fornitura, poi stampa il suo .dgn e restituisce il .wri
  private String stampa(String nome, String fornitura) throws Exception
  {
    String dgn = new File(cartella, nome + ".dgn").getPath();
    new MINTRA(scrivi(cartella, nome + ".ctr", fornitura), dgn, new File(cartella, nome + ".dcm").getPath());
    StampaDiagnostici.main(new String[] {dgn});
    return Files.readString(new File(cartella, nome + ".wri").toPath());
  }

  @Test
  void stampaEsitoEErroriDecodificati() throws Exception
  {
    String corretta = stampa("corretta", righe(testa("1205", 2), record("0")));
    assertTrue(corretta.contains("VERSIONE  1.1.2  DEL  04/07/2011"));
    assertTrue(corretta.contains("| LA FORNITURA PUO' ESSERE TRASMESSA."));

    String errata = stampa("errata", righe(testa("1205", 3), record("0"), "EURX" + record("1").substring(4)));
    assertTrue(errata.contains("| LA FORNITURA NON PUO' ESSERE TRASMESSA A CAUSA DEGLI |"));
    assertTrue(errata.contains("RECORD N. 3\nIl valore del campo alla posizione 1 risulta errato [1 - 4]\n"
        + "Valore indicato : [EURX]\nValore atteso   : [EURO]\n"));

    // un file che non e' un diagnostico
    String nonDgn = scrivi(cartella, "altro.dgn", "XX\n");
    assertThrows(IOException.class, () -> new StampaDiagnostici().stampaFileDgn(nonDgn));
  }
}
