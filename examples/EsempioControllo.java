import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.FutureTask;

import zallavo.INTRA.generale.GestoreClasse;

/*
 * Esempio: fa la parte del programma di controllo dell'Agenzia, che carica le classi indicate da GestoreClasse.
 * Uso: java -cp target/classes EsempioControllo codiceFornitura file.ctr file.dgn file.dcm
 */
public class EsempioControllo
{
  public static void main(String[] args) throws Exception
  {
    String owner = new GestoreClasse(args[0], "C").getOwner();
    if (owner.equals("")) {
      System.out.println("Codice fornitura non gestito: " + args[0]);
      System.exit(1);
    }
    Class classe = Class.forName(owner);
    Constructor costruttore = classe.getConstructor(String.class, String.class, String.class);
    FutureTask<Object> lavoro = new FutureTask<Object>(() -> costruttore.newInstance(args[1], args[2], args[3]));
    new Thread(lavoro).start();
    while (!lavoro.isDone()) {
      System.out.println("Percentuale: " + classe.getMethod("getPercentuale").invoke(null));
      Thread.sleep(100);
    }
    Object controllo = lavoro.get();
    for (String metodo : new String[] {"descrizione", "getEsito", "restituisciRiepilogo", "getMainException"}) {
      Object risultato = classe.getMethod(metodo).invoke(controllo);
      if (!"".equals(risultato)) {
        System.out.println(metodo + ": " + risultato);
      }
    }

    Class stampa = Class.forName(new GestoreClasse(args[0], "D").getOwner());
    stampa.getMethod("stampaFileDgn", String.class).invoke(stampa.getDeclaredConstructor().newInstance(), args[2]);
    int punto = args[2].lastIndexOf('.');
    System.out.println(Files.readString(Paths.get((punto == -1 ? args[2] : args[2].substring(0, punto)) + ".wri")));
  }
}
