import java.util.Map;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;

/*
 * Esempio: fa la parte di InstallAnywhere (stand-in in stubs/) ed esegue una custom code action.
 * Uso: java -cp target/classes EsempioInstaller <classe azione> [NOME=valore ...] [HKEY_...\chiave\NomeValore=dato ...]
 */
public class EsempioInstaller
{
  public static void main(String[] args) throws Exception
  {
    InstallerProxy ip = new InstallerProxy();
    SimpleRegistryManager registro = (SimpleRegistryManager) ip.getService(SimpleRegistryManager.class);
    for (int i = 1; i < args.length; i++) {
      String nome = args[i].substring(0, args[i].indexOf('='));
      String valore = args[i].substring(nome.length() + 1);
      if (nome.startsWith("HKEY_")) {
        int barra = nome.lastIndexOf('\\');
        registro.setRegistryKeyValue(nome.substring(0, barra), nome.substring(barra + 1), valore);
      } else {
        ip.setVariable(nome, valore);
      }
    }

    CustomCodeAction azione = (CustomCodeAction) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    azione.install(ip);

    for (Map.Entry<String, Object> variabile : ip.getVariables().entrySet()) {
      System.out.println(variabile.getKey() + "=" + variabile.getValue());
    }
    if (ip.getAbortCode() != null) {
      System.out.println("Installazione interrotta con codice " + ip.getAbortCode());
      System.exit(ip.getAbortCode());
    }
  }
}
