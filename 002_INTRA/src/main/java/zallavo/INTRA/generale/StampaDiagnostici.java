package zallavo.INTRA.generale;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * <p>Description: Stampa i diagnostici della procedura di controllo
 *                 in un formato di facile lettura</p>
 */

public class StampaDiagnostici
{
  public static int LUNGHEZZA_FILE_DGN = 121;
/**
 * decodificaErrore
 *
 * @param d String
 * @return String
 */
  private String decodificaErrore(String d)
  {
    String decodifica = "";
    String numRec = d.substring(0,d.indexOf("@"));
    String tipoErrore = d.substring(d.indexOf("@") + 1, d.lastIndexOf("@"));
    String valore = d.substring(d.lastIndexOf("@") + 1, d.lastIndexOf("#"));

    if (!tipoErrore.equals("25"))
    {
      decodifica += "RECORD N. " + numRec + "\n";
    }
    if (tipoErrore.equals("1"))
    {
      decodifica += "La lunghezza del record di testa risulta errata\n";
      decodifica += "Valore indicato : [" + valore + "]\n\n";
    }
    if (tipoErrore.equals("2"))
    {
      decodifica += "Nel record di testa il codice utente risulta errato [1 - 4]\n";
      decodifica += "Valore indicato : [" + valore + "]\n\n";
      decodifica += "Valore atteso   : [ZENT]\n\n";
    }
    if (tipoErrore.equals("3"))
    {
      decodifica += "Nel record di testa il campo a posizione 5 non contiene 12 spazi [5 - 16]\n";
      decodifica += "Valore indicato : [" + valore + "]\n\n";
    }
    if (tipoErrore.equals("4"))
    {
      decodifica += "Nel record di testa il codice utente abilitato del nome flusso risulta errato [17 - 20]\n";
      decodifica += "Valore indicato : [" + valore + "]\n\n";
    }
    if (tipoErrore.equals("5"))
    {
      decodifica += "Nel record di testa il formato del mese del nome flusso risulta errato [21 - 22]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
    }
    if (tipoErrore.equals("6"))
    {
      decodifica += "Nel record di testa il mese del nome flusso risulta errato [21 - 22]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
    }
    if (tipoErrore.equals("7"))
    {
      decodifica += "Nel record di testa il formato del giorno del nome flusso risulta errato [23 - 24]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
    }
    if (tipoErrore.equals("8"))
    {
      decodifica += "Nel record di testa il giorno del nome flusso risulta errato [23 - 24]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
    }
    if (tipoErrore.equals("9"))
    {
      decodifica += "Nel record di testa il mese e il giorno del nome flusso risultano incompatibili [21 - 24]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
    }
    if (tipoErrore.equals("10"))
    {
      decodifica += "Nel record di testa manca il punto separatore nel nome flusso[25 - 25]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
    }
    if (tipoErrore.equals("11"))
    {
      decodifica += "Nel record di testa l'identificativo del nome flusso risulta errato [26 - 26]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
      decodifica += "Valore atteso   : [I]\n\n";
    }
    if (tipoErrore.equals("12"))
    {
      decodifica += "Nel record di testa il progressivo invio del nome flusso risulta formalmente errato [27 - 28]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
    }
    if (tipoErrore.equals("13"))
    {
      decodifica += "Nel record di testa il campo a posizione 29 non contiene 12 spazi [29 - 40]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
    }
    if (tipoErrore.equals("14"))
    {
      decodifica += "Nel record di testa il codice sezione doganale risulta formalmente errato [41 - 46]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
    }
    if (tipoErrore.equals("15"))
    {
      decodifica += "Nel record di testa il campo a posizione 47 non contiene 4 spazi [47 - 50]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
    }
    if (tipoErrore.equals("16"))
    {
      decodifica += "Nel record di testa la partita iva non risulta correttamente allineata a sinistra [51 - 66]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
    }
    if (tipoErrore.equals("17"))
    {
      decodifica += "Nel record di testa la partita iva risulta formalmente errata [51 - 66]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
    }
    if (tipoErrore.equals("18"))
    {
      decodifica += "Nel record di testa il progressivo sede utente risulta formalmente errato [67 - 69]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
    }
    if (tipoErrore.equals("19"))
    {
      decodifica += "Nel record di testa il campo a posizione 70 non contiene 1 spazio [70 - 70]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
    }
    if (tipoErrore.equals("20"))
    {
      decodifica += "Nel record di testa il numero di record presenti nel flusso risulta formalmente errato [71 - 75]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
    }
    if (tipoErrore.equals("21"))
    {
      decodifica += "Nel record di testa il numero di record presenti nel flusso risulta errato [71 - 75]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
    }
    if (tipoErrore.equals("22"))
    {
      decodifica += "La lunghezza del record risulta errata\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
    }
    if (tipoErrore.equals("23"))
    {
      decodifica += "Il valore del campo alla posizione 1 risulta errato [1 - 4]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
      decodifica += "Valore atteso   : [EURO]\n\n";
    }
    if (tipoErrore.equals("24"))
    {
      decodifica += "La partita iva del record di testa non coincide con quella nei record di frontespizio [51 - 61]\n";
      decodifica += "Valore indicato : [" + valore + "]\n";
    }
    if (tipoErrore.equals("25"))
    {
      decodifica += "Il file eccede la lunghezza massima consentita\n";
      decodifica += "Valore indicato : [" + valore + " byte]\n";
      decodifica += "Valore massimo atteso : [4194304 byte]\n";
    }
    if (tipoErrore.equals("26"))
    {
      decodifica += "Il numero di elenchi eccede il numero massimo consentito\n";
      decodifica += "Valore indicato : [" + valore + " elenchi]\n";
      decodifica += "Valore massimo atteso : [1000 elenchi]\n";
    }
    if (tipoErrore.equals("27"))
    {
      decodifica += "Il record alla posizione " + valore + " non termina con i caratteri carriage return-line feed\n";
    }
    return decodifica;
  }

/**
 * @param args String[]
 * @throws IOException
 */
   public static void main(String[] args) throws IOException {
      if (args==null) {
    	  new IllegalArgumentException();
      }
      StampaDiagnostici SD = new StampaDiagnostici();
      SD.stampaFileDgn(args[0]);
   }

   public void stampaFileDgn(String FileDgn) throws IOException {
      String decod = "";
      String nomeWri;

      int iPos = FileDgn.lastIndexOf('.');
      if (iPos == -1) {
        nomeWri = FileDgn + ".wri";
      } else {
        nomeWri = FileDgn.substring(0,iPos) + ".wri";
      }
      FileOutputStream fileWri = new FileOutputStream(nomeWri,false);

      FileReader fileInput  = null;
      try  {
        fileInput  = new FileReader(FileDgn);
        BufferedReader fileBrInput = new BufferedReader(fileInput);

        String primoRecord = fileBrInput.readLine();
        if (!primoRecord.substring(0,1).equalsIgnoreCase("0")) {
          throw new IOException();
        }

        String os=System.getProperty("os.name");
        if (os.startsWith("Win")) {
          TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"));
        }
        Date d =  new Date();
        SimpleDateFormat formatter = new SimpleDateFormat ("dd/MM/yyyy HH:mm");
        String data = formatter.format(d);
        String rigaWri = "                                                  \n" +
              data;
        rigaWri += "\n\n          ELENCO DEI DIAGNOSTICI RELATIVI ALLA PROCEDURA DI CONTROLLO\n";
        rigaWri += "                          DEGLI ELENCHI INTRACOMUNITARI \n\n";
        rigaWri += "                         VERSIONE " + primoRecord.substring(21,28) + " DEL " + primoRecord.substring(28,39) + "\n\n\n";
        rigaWri += "Nome del file : " + primoRecord.substring(57,primoRecord.length()) + "\n\n";
        rigaWri += "controllato il " + primoRecord.substring(40,57).trim() + "\n\n";
        fileWri.write(rigaWri.getBytes());
        if (!primoRecord.substring(0,2).equalsIgnoreCase("00")) {
          rigaWri = " ------------------------------------------------------ \n";
          rigaWri += "| ATTENZIONE!                                          |\n";
          rigaWri += "|                                                      |\n";
          rigaWri += "| LA FORNITURA NON PUO' ESSERE TRASMESSA A CAUSA DEGLI |\n";
          rigaWri += "| ERRORI SOTTO RIPORTATI.                              |\n";
          rigaWri += " ------------------------------------------------------ \n\n";
          fileWri.write(rigaWri.getBytes());

          rigaWri = "";
          String s = fileBrInput.readLine();
          while(s!=null)    {
            decod = "";
            decod = decodificaErrore(s);
            rigaWri += decod + "\n";
            s = fileBrInput.readLine();
          }
          fileWri.write(rigaWri.getBytes());
        } else {
          rigaWri = " ------------------------------------------------------ \n";
          rigaWri += "| LA PROCEDURA DI CONTROLLO E' TERMINATA CORRETTAMENTE.|\n";
          rigaWri += "|                                                      |\n";
          rigaWri += "| LA FORNITURA PUO' ESSERE TRASMESSA.                  |\n";
          rigaWri += " ------------------------------------------------------ \n\n";
          fileWri.write(rigaWri.getBytes());
        }
      } catch (FileNotFoundException e) {
          fileWri.close();
          throw e;
      } catch (IOException e1) {
          fileWri.close();
          throw e1;
      }
      fileWri.close();
      fileInput.close();
      fileWri = null;
    }
}
