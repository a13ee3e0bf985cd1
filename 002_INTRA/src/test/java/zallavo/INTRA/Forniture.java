package zallavo.INTRA;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/*
 * Scrive le forniture di prova: record di testa, record EURO, righe chiuse da CR LF
 */
public class Forniture
{
  public static final String PARTITA_IVA = "01234567897";

  // record di testa di 75 caratteri, con la data MMGG del nome flusso e il numero di record
  public static String testa(String mmgg, int nrRecord)
  {
    return "ZENT" + " ".repeat(12) + "ZENT" + mmgg + ".I01" + " ".repeat(12) + "000123    "
        + PARTITA_IVA + "     001 " + String.format("%05d", nrRecord);
  }

  // record EURO: il tipo in colonna 23 ("0" per il frontespizio di un elenco)
  public static String record(String tipo)
  {
    return "EURO" + "0".repeat(18) + tipo + "0".repeat(11) + PARTITA_IVA + "0".repeat(20);
  }

  public static String righe(String... righe)
  {
    return String.join("\r\n", righe) + "\r\n";
  }

  public static String scrivi(File cartella, String nome, String contenuto) throws IOException
  {
    File file = new File(cartella, nome);
    Files.writeString(file.toPath(), contenuto);
    return file.getPath();
  }
}
