package zallavo.INTRA.generale;

/**
 * Questa classe serve per controllare la correttezza della partita iva
 * inserita in input nel programma
 *
 */
public class CkPartitaIva
{
  private String partitaiva;


  /**
   * @param in_pi e' la partita iva da controllare.
   * @return true se la somma e' esatta, false altrimenti.
   */
  public boolean controlPartIva(String in_pi)
  {

    try
    {
      CkPartitaIva pi = new CkPartitaIva();

      pi.setPartitaIva(in_pi);

      if (in_pi.equals("00000000000"))
      {
        return false;
      }
      else
      {
        int totale = 0;
        String elem;
        Integer appoggio;
        for (int i = 1; i < 11; i = i + 2)
        {
          elem = pi.getPartitaIva().substring(i, i + 1);
          appoggio = new Integer(elem);
          int appo = appoggio.intValue() * 2;
          String s2 = String.valueOf(appo);

          for (int j = 0; j < s2.length(); j++)
          {
            String elem1 = s2.substring(j, j + 1);
            totale = totale + pi.daStringaaIntero(elem1);
          }
        }

        for (int k = 0; k < 9; k = k + 2)
        {
          elem = pi.getPartitaIva().substring(k, k + 1);
          totale = totale + pi.daStringaaIntero(elem);
        }

        elem = pi.getPartitaIva().substring(10, 11); //prendo l'ultimo carattere
        appoggio = new Integer(elem);
        int ultimocarattere = appoggio.intValue();

        if (totale % 10 == 0)
        {
          if (totale % 10 == ultimocarattere)
          {
            return true;
          }
          else
          {
            return false;
          }
        }
        else
        {
          if (10 - (totale % 10) == ultimocarattere)
          {
            return true;
          }
          else
          {
            return false;
          }
        }
      }
    }
    catch (Exception e)
    {
      return false;
    }

  }


  /**
   * @param elem1
   * @return il valore con cui ho convertito il valore di elem1.
   * La variabile elem1 e' di tipo String, mentre il valore restituito e' di tipo int.
   */
  public int daStringaaIntero(String elem1)
  {
    Integer appoggio1 = new Integer(elem1);
    int total = appoggio1.intValue();
    return total;
  }


  public String getPartitaIva()
  {
    String s1 = new String(partitaiva);
    return s1;
  }


  public void setPartitaIva(String s1)
  {
    partitaiva = new String(s1);
  }




}
