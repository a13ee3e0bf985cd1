package zallavo.INTRA.main;

import zallavo.INTRA.generale.ChangePercentualeListener;
import zallavo.INTRA.generale.CkPartitaIva;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import sogei.V9TJU000.utility.HashCodeManagerAltri2;

public class MINTRA implements ChangePercentualeListener
{
	private static int percentuale = 0;
	/**
	 * All counters and VErrori are static, so only one check can run at a time per JVM. controlla
	 * resets the counters, and VErrori is cleared by the header check.
	 */
	private static long nRecordLetti = 0;
	private static long nElenchiLetti= 0;
	private static long nDichScartate = 0;
	private static long nDichCorrette = 0;
	private static long nDichElaborate = 0;
	public static boolean autentica = false;
	private static String mainException;

	public static String 	DESCR_TIPO_DOC      = "Elenchi INTRA                      ";
	public static String  	VERSIONE_CONTROLLI  = "1.1.2";
	public static String  	VERSIONE_CONTROLLI_A  = "010102";
	public static String  	DATA_CONTROLLI  = " 04/07/2011 ";
	public static String  	DATA_CONTROLLI_A  = "04072011";

 //Vector
	private static Vector VErrori 		= new Vector();
	
	private static long 	len_tot				  = 0;
	private static int		nrRec				  = 0;
	private static int		nrDoc				  = 0;
	private static String   partita_iva           = "";
	private static int		flagInternet          = 0;



	final private static int REC_LEN 					= 1;
	final private static int CD_UTN_ERR 				= 2;
	final private static int SP1_12_ERR 				= 3;
	final private static int NOME_FLUSSO_CD_UA_ERR 		= 4;
	final private static int NOME_FLUSSO_DATA_MESE_FORMATO_ERR =  5;
	final private static int NOME_FLUSSO_DATA_MESE_ERR 	= 6;
	final private static int NOME_FLUSSO_DATA_GIORNO_FORMATO_ERR =  7;
	final private static int NOME_FLUSSO_DATA_GIORNO_ERR 	= 8;
	final private static int NOME_FLUSSO_DATA_MESE_GIORNO_INCOMPATIBILE_ERR = 9;
	final private static int NOME_FLUSSO_PUNTO_ERR 		= 10;
	final private static int NOME_FLUSSO_ID_INTRA_ERR 	= 11;
	final private static int NOME_FLUSSO_PRG_INVIO_ERR 	= 12;
	final private static int SP2_12_ERR 				= 13;
	final private static int CD_SEZ_DOG_ERR 			= 14;
	final private static int SP3_4_ERR 					= 15;
	final private static int P_IVA_ALIGN_ERR 			= 16;
	final private static int P_IVA_ERR 					= 17;
	final private static int PRG_SEDE_UTN_ERR 			= 18;
	final private static int SP4_1_ERR 					= 19;
	final private static int NR_REC_FLUSSO_ERR 			= 20;
	final private static int NR_REC_FLUSSO_VALORE_ERR 	= 21;
	final private static int LEN 						= 22;
	final private static int CODICE_INIZIO_REC_ERR		= 23;
	final private static int PARTITA_IVA_DIVERSA_ERR	= 24;
	final private static int CHECKED_FILE_LEN = 25;
	final private static int POS_TIPO_REC               = 22;
	final private static int MAX_ELENCHI_ERR = 26;
	final private static int NO_CRLF_ERR = 27;



	private static String recA = "";
	private static String recZ = "";
	private static String recAltro = "";
    public static boolean annulla = false;
	
	boolean errmaxelenchi=false; // il superamento del numero massimo di elenchi si segnala una sola volta

	//costr 0-arg
	public MINTRA() {
		super();
	}


	/**
	 * Catching Throwable means no failure from controlla reaches the caller. The stack trace is
	 * stored in mainException instead.
	 */
	public MINTRA(String fileCtr, String fileDgn, String fileDcm) throws IOException {
		try {
            mainException = "";
            controlla(fileCtr, fileDgn, fileDcm);
        } catch(Throwable t) {
            mainException = "";
            t.printStackTrace();
            CharArrayWriter cw = new CharArrayWriter();
            t.printStackTrace(new PrintWriter(cw));
            setMainException("L'errore che si è verificato è di tipo: \n\n" + cw.toString());
        }
	}//costr

	private void attendi(){
		try {
			Thread.sleep(10);
		}
		catch(Exception e){
		}
	} // attendi


	// restituisce gli spazi che mancano per portare len a maxLen
	private String calcolaFiller(int maxLen, int len){
		String filler = "";

		for(int i = len; i < maxLen; i++){
			filler = filler + " ";
		}//for
		return filler;
	}// calcolaFiller


	private void calcolaHash(String fileDcm){

		System.out.println("FlagInternet= "+ flagInternet);

		  try {
			  new HashCodeManagerAltri2( fileDcm, flagInternet, 1,VERSIONE_CONTROLLI_A,DATA_CONTROLLI_A);
			 }
		  catch(Throwable e) {
		   e.printStackTrace();
		  }
	} // calcolaHash


	public static int checkNrDoc(String fileCtrl)  throws Exception  {
		int cntRecDoc = 0;

		String Lin = "";
		BufferedReader inCTRL = null;
		try {
			inCTRL = new BufferedReader(new FileReader(fileCtrl));
			inCTRL.readLine(); // il record di testa non e' un elenco
			Lin = inCTRL.readLine();
			while( Lin != null){
				// Only lines with '0' at offset 22 are counted, meaning elenchi, and the header
				// line is skipped. The result is the document total in record A.
				if (Lin.length() > POS_TIPO_REC && Lin.charAt(POS_TIPO_REC)=='0')
				cntRecDoc ++;
				Lin = inCTRL.readLine();
			}//while

			return (cntRecDoc);
		} //try
		catch ( FileNotFoundException fnfe ){
			throw fnfe;
		}
		finally{
			if (inCTRL != null){
				inCTRL.close();
			}
		}
	} // checkNrDoc



	public static int checkNrRecord(String fileCtrl)  throws Exception  {

		int cntRec = 0;
		String cLin = "";
		BufferedReader inCTRL = null;
		try {
			inCTRL = new BufferedReader(new FileReader(fileCtrl));
			cLin = inCTRL.readLine();
			while(cLin != null) {
			   cntRec=cntRec+1;
			   cLin = inCTRL.readLine();
			}//while

			return (cntRec);
		} //try
		catch ( FileNotFoundException fnfe ) {
			throw fnfe;
		}
		finally {
			if (inCTRL != null) {
				inCTRL.close();
			}
		}
	} // checkNrRecord



	/**
	 * The input must have at least 4 characters, month first (MMGG). It returns 0 if valid,
	 * otherwise the first failing code. February allows up to 29 days in any year. For example,
	 * "0431" returns 9 and "1300" returns 6.
	 */
	public static int checkStrMMGG(String cStrDate) {
		/* leggo le stringhe */
		  String Str1 = cStrDate.substring(0, 2);
		  String Str2 = cStrDate.substring(2, 4);
		  int intStr1 = 0;
		  int intStr2 = 0;
		  try {
			    // A leading NUL character is skipped, so only the second digit is parsed.
			    if (Str1.charAt(0) == '\0')
			      intStr1 = Integer.parseInt(Str1.substring(1, 2));
			    else
			      intStr1 = Integer.parseInt(Str1.substring(0, 2));
			}
		  catch(NumberFormatException nFExp) {
			    return 5;
			}
		  // valido se minore di 13 e maggiore di 0
		  if (intStr1 == 0 || intStr1 > 12) {
			    return 6;
			  }
		  // idem sopra per la str2
		  try {
			    if (Str2.charAt(0) == '\0')
			      intStr2 = Integer.parseInt(Str2.substring(1, 2));
			    else
			      intStr2 = Integer.parseInt(Str2.substring(0, 2));
			}
		  catch(NumberFormatException nFExp) {
			    return 7;
			}
		  if (intStr2 == 0 || intStr2 > 31) {
			    return 8;
			  }
		  else
		  // qui valido partendo dai mesi senza i 31 gg
		  if ((intStr1 == 4 || intStr1 == 6 || intStr1 == 9 || intStr1 == 11) && intStr2 > 30) {
			    return 9; // devono essere 30 per questi mesi
			  }
		  else
		  // qui valida il mese di febbraio !!
		  if (intStr1 == 2 && intStr2 > 29) {
			    return 9;
			  }
		  return 0;
		} //checkStrMMGG


	private void controlla( String fileCtr,String fileDgn, String fileDcm) throws IOException, Exception {
	    	BufferedReader inCTR = null;
	    	// preparo il file temporaneo per la scrittura
		    RandomAccessFile out_tmp = null;
		    File file_tmp = null;
		    FileReader in =null ;
		    char ch[] = {' ',' '}; 
			
			
			annulla=false;
			String Lin = "";
			nRecordLetti = 0;
			nElenchiLetti = 0; // ++ solo per i record di tipo 0
			
			nDichScartate = 0;
			nDichCorrette = 0;
			nDichElaborate = 0;

			flagInternet = 0;
            String fileTmp="tmpINTRA";
			//cancella il file tmp, prima che venga eventualmente riutilizzato
			deleteTemp(fileTmp);

			//parte per indicatore percentuale
			double divisore = 75;
			int totRecTesta = 75; 
			
			nrRec = checkNrRecord(fileCtr);  //scopro quanti record ci sono nel file
			nrDoc = checkNrDoc(fileCtr);  //scopro quanti record di dichiarazione  ci sono nel file
			File filect = new File(fileCtr);
			len_tot = filect.length();
			
			// la lunghezza del file comprensiva dei record A e Z non deve superare i 4 MB
	        boolean checkLenFile = this.controllaDimensioneFile(len_tot + 1899 + 1899);

			 try {
				   inCTR = new BufferedReader(new FileReader(fileCtr));
				   if (checkLenFile) {
			            //Il record di testata
			            Lin = inCTR.readLine();
			            nRecordLetti = nRecordLetti + 1;  // 1
			           	//percentuale di lavoro svolto
			            percentuale = 0; // fake inizio
			           
			            controllaPrimoRecord( Lin);
			            // This estimates progress by assuming about 75 bytes per record. For
			            // example, a 7500-byte file gives a divisor of 100, so record 50 shows
			            // 50%. The division is in double, so a file shorter than 75 bytes gives a
			            // very large value instead of an exception, and updatePercentuale caps it
			            // at 100.
			            percentuale = (int) ((nRecordLetti *100) / (len_tot/divisore));
						updatePercentuale(percentuale);
						
						if (recA.equals("")|| Lin.length()!=totRecTesta) {
		        			System.out.println("Presenza di errori nel record di testa");
		        		}
		        		else {
		        			// record di testata corretto: lo scrivo nel file tmp
		        			// preceduto dal record A, dopo aver cancellato il file
		        			file_tmp = new File(fileTmp);
		        			// Any leftover temporary file is removed so that the "rw" mode does
		        			// not keep old bytes past the new end.
		        			if (file_tmp.exists()) file_tmp.delete();
		        			out_tmp = new RandomAccessFile(file_tmp, "rw");
		        			out_tmp.writeBytes(recA);
		        			 out_tmp.writeBytes(Lin.substring(0, totRecTesta)+"\r\n");
		        		}
					   //faccio la seconda lettura del file
					   Lin = inCTR.readLine();
					   	
       	    			// Verifico la presenza di un elenco ( registro 0) ....		
					   if (Lin != null && Lin.length() > POS_TIPO_REC && Lin.charAt(POS_TIPO_REC)=='0'){ 
							// The counter is updated before controllaAltriRecord sees the line, so
							// the 1001st elenco is flagged on its own frontespizio line.
							nElenchiLetti ++;
						} // new elenco
					   while (Lin != null && (!annulla)){
					         nRecordLetti = nRecordLetti + 1;
					         recAltro = "";
					         
					         controllaAltriRecord(Lin);
					         
						     percentuale = (int) ((nRecordLetti *100) / (len_tot/divisore));
							 updatePercentuale(percentuale);
							 // recAltro is filled only while VErrori is empty, which means the
							 // header passed and out_tmp was opened. Once any error is recorded,
							 // nothing more is written.
							 if (!recAltro.equals("")){
						         out_tmp.writeBytes(recAltro);
							 }
							 Lin = inCTR.readLine();

           	    			// Verifico la presenza di un elenco ( registro 0) ....			
					    	if (Lin != null && Lin.length() > POS_TIPO_REC && Lin.charAt(POS_TIPO_REC)=='0'){ 
							nElenchiLetti ++;
					    	}  
					   }
					    
					   // Controllo del CRLF
					    	in =new FileReader(filect);
							// readLine accepts a last line with or without a terminator, so the
							// final CRLF is checked separately from the last two characters of the
							// file.
							in.skip(len_tot-2);
							in.read(ch,0,2);
							in.close();
							if (ch[0] != '\r' || ch[1] != '\n') {
								// Every diagnostic entry has the form "record@code@value#". Here
								// the record number is also used as the value.
								Lin = ""+ nRecordLetti+"@"+ NO_CRLF_ERR + "@" +nRecordLetti+ "#";
						           VErrori.addElement(Lin);
							}	
					    		
					     	
					   	System.out.println("nRecord 'altri record'= " + nRecordLetti);
					
					   if(annulla){
					   	System.out.println("controllo bloccato");
						deleteTemp(fileTmp);
						percentuale = 0;						
						return;
					   }
					   if (VErrori.isEmpty()) {
							    //creo il recordZ
							    recZ = creaRecordZ();
							    out_tmp.writeBytes(recZ);
							    out_tmp.close();

				                out_tmp = new RandomAccessFile(file_tmp, "rw");
				                // The temporary file now holds record A, the data and record Z,
				                // and A and Z are 1900 bytes each with CRLF, so subtracting 3800
				                // leaves the length of the data alone. The new handle starts at
				                // offset 0, so the record A written below overwrites the
				                // provisional one. This only works because creaRecordA always
				                // yields the same length: the partita IVA and fixed-width 10-digit
				                // fields, which the 4 MB limit keeps from growing.
				                len_tot = out_tmp.length() - 3800;
				                //creo il recordA

                                recA = creaRecordA("");
					   		    out_tmp.writeBytes(recA);
					   		    out_tmp.close();
					   	}
				   	}
				   	scriviDGN(fileDgn,fileCtr);

			   		// controllo se il file DGN e' vuoto
		            File fdgn = new File(fileDgn);
		            if (!fdgn.exists() || fdgn.length() == 0)
		              setMainException("Il file di diagnostico: " + fileDgn + "\n" +
		                               "non esiste o risulta vuoto.");


				   	// se non ci sono stati errori scrivo il file controllato
				   	if (VErrori.isEmpty() && checkLenFile) {
				   		nDichScartate = 0;
				   		nDichCorrette++;
				   		nDichElaborate++;
				   		// The return value is ignored, so a failed copy shows up only through the
				   		// empty-file check below.
				   		scriviDCM(fileTmp,fileDcm);

		                calcolaHash(fileDcm);
				   		VErrori.removeAllElements();
						deleteTemp(fileTmp);
						// controllo se il file controllato e' vuoto
			            File fdcm = new File(fileDcm);
			            if (!fdcm.exists() || fdcm.length() == 0)
			              setMainException("Il file controllato: " + fileDcm + "\n" +
			                               "non esiste o risulta vuoto.");
				   	} else {
			   			// se ci sono stati errori scarto il documento
			   			nDichScartate ++;
				   		nDichCorrette = 0;
				   		nDichElaborate = 0;
				   	}
				   	percentuale = 100;
					updatePercentuale(percentuale);
			   	}
		        catch (FileNotFoundException fnf){
					    System.out.println("File non trovato");
					    VErrori.removeAllElements();
					    throw fnf;
				}
		        catch (IOException io) {
						System.out.println("Errore nella lettura del file");
					    VErrori.removeAllElements();
					    throw io;
				}
		        catch (Exception e) {
				    System.out.println(e.toString());
				    VErrori.removeAllElements();
					throw e;
				}
				finally {
					    // The temporary file is also removed at the start of controlla, so a run
					    // that stopped early leaves nothing behind for the next one.
					    deleteTemp(fileTmp);

					    if (out_tmp != null){
						   out_tmp.close();
					    }

					    if (inCTR!= null){
					       inCTR.close();

					    }
			    }
	}// controlla


	private void controllaAltriRecord(String cLin){
		String cLinTmp ="";
	    int iLETot = 45;

		if (cLin.length()< iLETot){
 		   cLinTmp = ""+ nRecordLetti+"@"+ LEN + "@" +cLin.length()+ "#";
           VErrori.addElement(cLinTmp);
          }
          else{

	           	String cLinCOD=cLin.substring(0, 4);

		 		// Beyond 1000 elenchi the error is recorded once per instance, even though
		 		// nElenchiLetti keeps growing.
		 		if (nElenchiLetti > 1000){ 

	           		if (!errmaxelenchi){ 
	           			cLinTmp = ""+ nRecordLetti+"@"+ MAX_ELENCHI_ERR + "@" + nElenchiLetti+"#";
	           			VErrori.addElement(cLinTmp);
	           			errmaxelenchi=true;
	           		}

	           	}

		 		if (!cLinCOD.equals("EURO")){
		 			cLinTmp = ""+ nRecordLetti+"@"+ CODICE_INIZIO_REC_ERR + "@" +cLinCOD+ "#";
		            VErrori.addElement(cLinTmp);
		          }

	         // frontespizio: se la partita iva differisce da quella di testata si imposta flagInternet
	         if (cLin.substring(POS_TIPO_REC, POS_TIPO_REC+1).equals("0")){
	        	String partita_iva_new=partita_iva.trim();
	  	        // The check for at least 45 characters guarantees this substring. Any mismatch
	  	        // with the trimmed header partita IVA sets flagInternet, which is later passed to
	  	        // the hash.
	  	        cLinTmp= cLin.substring(34, 45);//partita iva 34-44
		        System.out.println("P.I. Testa:"+partita_iva_new);
			 	System.out.println("P.I. Frontespizio:"+ cLinTmp);
		        if (!partita_iva_new.equals(cLinTmp)){
					flagInternet=1;
			    }
		     }
           }
	    if (VErrori.isEmpty()){
           recAltro = cLin + "\r\n";
         }
	    // Adds 10 ms per record. For example, 1000 records take at least 10 seconds.
	    attendi();

	}// controllaAltriRecord

	private boolean controllaDimensioneFile(long len_file_docs) {

	   boolean esito = true;
	   String Lin = "";

       // 4194304 = 4 × 1024 × 1024. A failing size adds a single error and skips all record
       // checks.
       if (len_file_docs > 4194304) {
            Lin = ""+ nRecordLetti+"@"+ CHECKED_FILE_LEN + "@" +len_file_docs+ "#";
            VErrori.addElement(Lin);
            esito = false;
        }
    return esito;
	 }// controllaDimensioneFile


	private void controllaPrimoRecord(String cLin) {
		String cLinTmp ="";

		final int totRecTesta= 75;

		VErrori.removeAllElements();
        String cLinFillerTestA="";
		String codutn="";
		String spazio1="";
		String cdUa="";
		String spazio5="";
		String prg_sede_utn="";
		String nome_flusso1="";
		String nr_rec="0";
		int esitoData=0;
		String cdSezDog="";
		String sp3_4="";

		//RECORD testa//

		if (cLin.length() != totRecTesta){
 		   cLinTmp = ""+ nRecordLetti+"@"+ REC_LEN + "@" +cLin.length()+ "#";
           VErrori.addElement(cLinTmp);
          }
		// Header layout (75 characters): 0-3 ZENT, 4-15 spaces, 16-27 flow name, 28-39 spaces,
		// 40-45 sezione doganale, 46-49 spaces, 50-65 partita IVA, 66-68 "001", 69 unchecked,
		// 70-74 record count.
		if (cLin.length() == totRecTesta){
					codutn=cLin.substring(0, 4);
					spazio1=cLin.substring(4, 16);
					cdUa=cLin.substring(16, 28);
					spazio5=cLin.substring(28, 40);
					cdSezDog=cLin.substring(40, 46);
					sp3_4=cLin.substring(46, 50);
					partita_iva=cLin.substring(50, 66);
					prg_sede_utn=cLin.substring(66, 69);
					nome_flusso1=cLin.substring(69, 70);
					nr_rec=cLin.substring(70, 75);

			        if (!codutn.equals("ZENT")){
						cLinTmp= ""+ nRecordLetti+ "@"+ CD_UTN_ERR + "@" +codutn+ "#";
						VErrori.addElement(cLinTmp);
						}
			        if (!spazio1.equals("            ")){
						cLinTmp= ""+ nRecordLetti+"@"+ SP1_12_ERR +"@" + spazio1+ "#";
						VErrori.addElement(cLinTmp);
					}
			        // nome flusso: codice UA, data MMGG, punto e identificativo INTRA
			        String dataMMGG=cdUa.substring(4, 8); 
					String punto=cdUa.substring(8, 9);
					String id_intra=cdUa.substring(9, 10);

					cdUa=cdUa.substring(0, 4);

						if (!cdUa.equals("ZENT")) {
							cLinTmp= ""+ nRecordLetti+ "@"+ NOME_FLUSSO_CD_UA_ERR +"@" + cdUa+ "#";
							VErrori.addElement(cLinTmp);
							}

                        esitoData=checkStrMMGG(dataMMGG);
						if (esitoData>0){
							// checkStrMMGG returns 5 to 9, which are the same numbers as the
							// NOME_FLUSSO_DATA_* codes. That is why its result is used directly as
							// the error code.
							cLinTmp= "" + nRecordLetti+"@"+ esitoData+ "@" +dataMMGG+ "#";
							VErrori.addElement(cLinTmp);
							}

                        if (!punto.equals(".")) {
							cLinTmp= ""+ nRecordLetti+"@"+ NOME_FLUSSO_PUNTO_ERR + "@" +punto+ "#";
							VErrori.addElement(cLinTmp);
						}

						if (!id_intra.equals("I")) {
		                            cLinTmp= ""+ nRecordLetti+"@"+NOME_FLUSSO_ID_INTRA_ERR+"@"+id_intra+"#";
		                            VErrori.addElement(cLinTmp);
	                            }

                        if (!spazio5.equals("            ")){
							cLinTmp= ""+ nRecordLetti+"@"+ SP2_12_ERR + "@" +spazio5+ "#";
							VErrori.addElement(cLinTmp);
							}


                        if (!isNumber(cdSezDog)){
					           cLinTmp= ""+ nRecordLetti+"@"+ CD_SEZ_DOG_ERR + "@" +cdSezDog+ "#";
					           VErrori.addElement(cLinTmp);
								}
						if (!sp3_4.equals("    ")){
							cLinTmp= ""+ nRecordLetti+"@"+ SP3_4_ERR + "@" +sp3_4+ "#";
							VErrori.addElement(cLinTmp);
							}


		                    CkPartitaIva PartIva = new CkPartitaIva();
							if (!PartIva.controlPartIva(partita_iva.trim().toUpperCase())){
								//si usa solo il test dell'esattezza del check digit
									cLinTmp= ""+ nRecordLetti+"@"+P_IVA_ERR + "@" +partita_iva+ "#";
									VErrori.addElement(cLinTmp);

								}

						if (!prg_sede_utn.equals("001")){
							cLinTmp= ""+ nRecordLetti+"@"+ PRG_SEDE_UTN_ERR + "@" +prg_sede_utn+ "#";
							VErrori.addElement(cLinTmp);
							}
						// numero di record dichiarato nella testata
                        
						if (!isNumber(nr_rec)) {
							    cLinTmp= "" + nRecordLetti+"@"+ NR_REC_FLUSSO_ERR + "@" + nr_rec+ "#";
								VErrori.addElement(cLinTmp);
							} 
                        else if(Integer.parseInt(nr_rec) != nrRec) {
							    cLinTmp= ""+ nRecordLetti+"@"+NR_REC_FLUSSO_VALORE_ERR+"@"+nr_rec+"#";
								VErrori.addElement(cLinTmp);}

				}// lunghezza ok
	           // recA is built only from a header without errors. controlla tests it for emptiness
	           // to decide whether to open the temporary file.
	           if (VErrori.isEmpty()){
				  recA = creaRecordA(cLinFillerTestA);
		        }
	}// controllaPrimoRecord

	/** creaFiller
	 * Viene creato un filler nella lunghezza corretta
	 */
	private String creaFiller(int lun){
		String tmp = "";

		for(int x=0;x<lun;x++)
			tmp = tmp + " ";

		return tmp;
	} // creaFiller

	
	private String creaRecordA(String cLinFillerTestA){
		String cLinTestA="";

		System.out.println("REC A - LUNGHEZZA FILE="+ formatLongRightAlign(len_tot,10));
		System.out.println("REC A - NR TOTALE DOCUMENTI="+ formatLongRightAlign(nrDoc,10));


		//*** testata***
		cLinTestA=("A"+ creaFiller(14) + "TRA10" + creaFiller(2) + partita_iva.toUpperCase());

		cLinTestA = cLinTestA + creaFiller(2)+ formatLongRightAlign(len_tot,10)+formatLongRightAlign(nrDoc,10);
		cLinTestA = cLinTestA + creaFiller(568)+ creaFiller(1069)+ creaFiller(200);
		cLinTestA = cLinTestA+"A"+"\r\n";
		return cLinTestA;

	} // creaRecordA

	private String creaRecordZ(){
		String Linfiller="";
		String lin_tot_rec="";

		// The record count includes the header and is zero-padded to 9 digits, for example 123
		// becomes "000000123". Longer values are not truncated.
		lin_tot_rec= lin_tot_rec + nRecordLetti;
		while ((lin_tot_rec.length())<9){
			lin_tot_rec="0"+ lin_tot_rec;
			}

		Linfiller = ("Z"+ creaFiller(14) +lin_tot_rec +creaFiller(1873) +"A"+"\r\n");
		return Linfiller;
	} // creaRecordZ


	private void deleteTemp(String fileTmp){
		File ff = new File(fileTmp);
		  if(ff.exists()){
			  ff.delete();
		  	}
	} // deleteTemp



	public static String descrizione() {
				String result = "";
				result += DESCR_TIPO_DOC;
				result = result + VERSIONE_CONTROLLI;
				result += DATA_CONTROLLI;
				System.out.println("descrizione : result = " + result);
				return result;
		} // descrizione


	/**
	 * Pads with zeros up to max, for example (42, 10) becomes "0000000042". Numbers longer than
	 * max are returned in full.
	 */
	public static String formatLongRightAlign(long lnumero, int max)  {
		int i = 0;
		String cnumero = ("" + lnumero);

		String Filler = "";
		if (cnumero.length() < max) {
			for (i = 0; i < max - cnumero.length(); i++)
				Filler = Filler + "0";
		}
		return Filler + lnumero;
	}// formatLongRightAlign





    /**
     * Returns 2 when the submission was rejected, otherwise 0.
     */
    public int getEsito() {
		 if (nDichScartate > 0){
		 	return 2;
		 }
		 return 0;
		}


    public static String getMainException(){
		return mainException;
	}//getMainException


	  public Vector getParametri() {
			Vector P = new Vector(2);
			P.addElement(new Boolean(false));
			P.addElement(new Boolean(true));
			return P;

	 }//getParametri

    public static Integer getPercentuale() {
			return new Integer (percentuale);
	} // getPercentuale


    /**
     * Leading zeros are stripped before parseInt. An all-zero string keeps max at 0 and parses as
     * 0, so it counts as a number. Values beyond the int range are rejected.
     */
    public static boolean isNumber(String num) {
       int max = 0; 
       for (int i = 0; i < num.length() ; i++){
         if (num.charAt(i) != '0') {
             max = i;
             break;
         }
       }
		try {
			Integer.parseInt(num.substring(max,num.length()));
			return true;
	        }
		catch (NumberFormatException e) {
	       		return false;
	         }
	} // isNumber


	public static void main(String[] args)  throws IOException {
	    if (args == null || args.length!=3)
			throw new IllegalArgumentException();
	    new MINTRA(args[0],args[1],args[2]);
	} // main


	public String restituisciRiepilogo()
	{
		String result = "";

	    if(nDichScartate == 0)
	      result += "La fornitura puo' essere trasmessa.";
	    else {
	      result += "Sono stati individuati alcuni errori che determinano lo\n";
	      result += " SCARTO DELL'INTERA FORNITURA.\n\n";
      	  result += " Si consiglia di visualizzare l'esito del controllo.\n";
	    }
		return result;
	} // restituisciRiepilogo


	public int scriviDCM(String fileTmp,String fileDcm)
	{
		int esito = 0;

		FileInputStream input  = null;
		FileOutputStream output = null;

	    byte bufin[] = new byte[65335];
		try
			 {

				 File fd = new File(fileTmp);
				 File fk = new File(fileDcm);

				 int len = (int)fd.length();

				 input = new FileInputStream(fd);
				 output= new FileOutputStream(fk);
			   //Copio il file tmp nel file controllato

				 int kReadByte = 0;
				 int k = 0;


				 while (kReadByte < len) {
					k = input.read(bufin, 0, 65335);
					kReadByte = kReadByte + k;
					if (kReadByte <= len) {
						output.write(bufin, 0, k);
					}
			     }
			}
			catch (IOException ex) {
			    esito = -1;
		    }
		    finally
			{
				if (input != null)
				  try {
					 input.close();
				   }
				   catch(IOException erIO){
					esito=-1;
				   }
   				 if (output != null)
					 try {
						output.close();
					   }
					   catch(IOException erIO){
						esito=-1;
					}
			  }
		return esito;
	} // scriviDCM

    public boolean scriviDGN(String fileDgn,String fileCtr) {
		boolean esito = true;
		RandomAccessFile out = null;

        char cFS = File.separatorChar;
        int lCtrDoc = 57; // lunghezza massima del nome file riportato
        int posSL = 0;
        // This loop moves to later separators until the remaining text fits in lCtrDoc. The shown
        // name then starts at a separator and is prefixed with "...".
        for (int i = 0; (fileCtr.length() > (lCtrDoc + i)) && ((posSL = fileCtr.indexOf(cFS,i)) > 0); i = posSL, i++);

        fileCtr = (fileCtr.length() > lCtrDoc ? "..." + fileCtr.substring(posSL) : fileCtr);

		String osnam = System.getProperty("os.name");

		// This changes the default time zone for the whole JVM, not only this timestamp.
		if (osnam.startsWith("Win"))
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"));
        Date date = new Date();
		String Data = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(date);

	    try {
	  	   //creo il file .dgn
	       out = new RandomAccessFile(fileDgn, "rw");
	       out.setLength(0); // niente resti di un controllo precedente

	       	//scrivo la testata

	       	String Lin= "";
	       	String Lin1="";
			if (!(VErrori.isEmpty())){

						// A prefix of "01" means errors follow and "00" means none. Each line is
						// space-padded to 120 characters and ends with "\n", unlike the CRLF data
						// file. DESCR_TIPO_DOC must be at least 13 characters long.
						Lin1 = "01TRA10 " + DESCR_TIPO_DOC.substring(0,13) + " "
						+ VERSIONE_CONTROLLI + " " + DATA_CONTROLLI + " "
						+ Data + " " + fileCtr;
					    Lin1 = Lin1 + calcolaFiller(120,Lin1.length());
				   	    out.writeBytes(Lin1+"\n");
						System.out.println("Nr Errori= "+ VErrori.size());

						for (int i=0;i<VErrori.size();i++){
							Lin = (String) VErrori.elementAt(i);

	   						Lin = Lin + calcolaFiller(120,Lin.length());
	   						out.writeBytes(Lin+"\n");
							Lin = "";
							}

		      }
		      else{

						Lin1 = "00TRA10 " + DESCR_TIPO_DOC.substring(0,13) + " "
						+ VERSIONE_CONTROLLI + " " + DATA_CONTROLLI + " "
						+ Data + " " + fileCtr;
					    Lin1 = Lin1 + calcolaFiller(120,Lin1.length());
				   	    out.writeBytes(Lin1+"\n");

			    }
			}//try
		    catch(Exception e) {
		      System.err.println("IO Exception File DGN" + fileDgn);
		      esito = false;
            }
	    	finally {
			      try{
				    if (out != null)
					  out.close();
			       }
			      catch(Exception e) {
				    esito = false;
					}
		    }
			return esito;
	} // scriviDGN


	// pubblico in modo da poterlo impostare dal chiamante
	public static void setAnnulla(Boolean flag) {
		nRecordLetti = 0;
		nElenchiLetti = 0;
		nDichScartate = 0;
		nDichCorrette = 0;
		nDichElaborate = 0;
		annulla = true;
	}//  setAnnulla


	public static void setAutentica(Boolean valore) {
		autentica = valore.booleanValue();
	} // setAutentica


	public static void setAutentica(boolean valore) {
   	    autentica = valore;
	}// setAutentica


	public static void setMainException(String msg) {
		 mainException = msg;
	} //setMainException


    public void updatePercentuale(int perc) {
		if(perc > 100) perc = 100;
		percentuale = perc;
	} //updatePercentuale

}
