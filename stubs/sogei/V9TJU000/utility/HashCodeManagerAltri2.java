package sogei.V9TJU000.utility;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/*
 * Sostituto della libreria dell'Agenzia che sigilla il file controllato (.dcm):
 * calcola lo SHA-256 di tutti i byte dopo il record A (i primi 1900 byte) e lo scrive,
 * preceduto dai valori ricevuti, nell'ultimo filler del record A (byte 1697 - 1896).
 */
public class HashCodeManagerAltri2
{
  private static final int LUNGHEZZA_REC_A = 1900;
  private static final int INIZIO_FILLER = 1697;

  public HashCodeManagerAltri2(String fileDcm, int flagInternet, int tipo, String versione, String data)
      throws IOException, NoSuchAlgorithmException
  {
    RandomAccessFile dcm = new RandomAccessFile(fileDcm, "rw");
    try {
      byte resto[] = new byte[(int) dcm.length() - LUNGHEZZA_REC_A];
      dcm.seek(LUNGHEZZA_REC_A);
      dcm.readFully(resto);
      String hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(resto));
      dcm.seek(INIZIO_FILLER);
      dcm.writeBytes("" + flagInternet + tipo + versione + data + hash);
    } finally {
      dcm.close();
    }
  }
}
