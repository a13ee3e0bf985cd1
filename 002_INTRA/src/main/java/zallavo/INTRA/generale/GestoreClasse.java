package zallavo.INTRA.generale;

/*
 * Determina la classe gestore e la lunghezza del file
 * in base al codice fornitura e al tipo di funzione
 */

public class GestoreClasse
{
  private String owner = "";
  private int lunghezza = -1;

  /*
   * Costruisce una nullGestoreClasse
   */
  private GestoreClasse()
  {
  }

  /*
   * Costruisce la gestoreClasse
   */
  public  GestoreClasse(String codiceFornitura,String tipoFunzione)
  {
    if (   codiceFornitura == null
        || codiceFornitura.trim().equals("")
        || codiceFornitura.trim().length() < 5)   {
      owner = "";
      lunghezza = 0;
    } else if (   codiceFornitura.trim().substring(0,5).equalsIgnoreCase("TRA10")) {
      if (tipoFunzione.equals("C")) {
        owner = "zallavo.INTRA.main.MINTRA";
        lunghezza = 0;
      } else if (tipoFunzione.equals("D")) {
        owner = "zallavo.INTRA.generale.StampaDiagnostici";
        lunghezza = StampaDiagnostici.LUNGHEZZA_FILE_DGN;
      } else {
        owner = "";
        lunghezza = 0;
      }
    } else {
      owner = "";
      lunghezza = 0;
    }
  }

  public int getLunghezza() {
    return lunghezza;
  }

  public String getOwner()
  {
    return owner;
  }
}
