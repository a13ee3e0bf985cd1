package telem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.customcode.actions.SetIAVariable;
import com.zerog.ia.customcode.util.miscutils.AbortInstallAction;

class AzioniInstallerTest
{
  private static SimpleRegistryManager registro(InstallerProxy ip)
  {
    return (SimpleRegistryManager) ip.getService(SimpleRegistryManager.class);
  }

  @Test
  void setIAVariableImpostaLaVariabileIndicata() throws Exception
  {
    InstallerProxy ip = new InstallerProxy();
    ip.setVariable("IA_VARIABLE", "CARTELLA_INTRA");
    ip.setVariable("IA_VALUE", "$USER_INSTALL_DIR$/intra");
    ip.setVariable("USER_INSTALL_DIR", "/opt");
    new SetIAVariable().install(ip);
    assertEquals("/opt/intra", ip.getVariable("CARTELLA_INTRA"));
  }

  @Test
  void abortInstallActionInterrompeConCodiceMenoUno() throws Exception
  {
    InstallerProxy ip = new InstallerProxy();
    new AbortInstallAction().install(ip);
    assertEquals(-1, ip.getAbortCode());
  }

  private static Object checkVersion(String displayName, String versioneRichiesta) throws Exception
  {
    InstallerProxy ip = new InstallerProxy();
    ip.setVariable("NOME_CHIAVE", "INTRA");
    ip.setVariable("REQ_VER", versioneRichiesta);
    registro(ip).setRegistryKeyValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\INTRA",
        "DisplayName", displayName);
    new CheckVersion().install(ip);
    return ip.getVariable("VER_OK");
  }

  @Test
  void checkVersionConfrontaLaVersioneInstallata() throws Exception
  {
    assertEquals("true", checkVersion("Elenchi INTRA 1.1.2", "1.1.2"));
    assertEquals("true", checkVersion("Elenchi INTRA 1.1.3", "1.1.2"));
    assertEquals("false", checkVersion("Elenchi INTRA 1.1.1", "1.1.2"));
    // prodotto non installato: nessun DisplayName nel registro
    assertEquals("false", checkVersion(null, "1.1.2"));
  }

  private static InstallerProxy checkVersionJVM(String javaHome, String debug) throws Exception
  {
    InstallerProxy ip = new InstallerProxy();
    ip.setVariable("debug", debug);
    registro(ip).setRegistryKeyValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\JavaSoft\\Java Runtime Environment\\1.5",
        "JavaHome", javaHome);
    new CheckVersionJVM().install(ip);
    return ip;
  }

  @Test
  void checkVersionJVMRichiedeUpdate14() throws Exception
  {
    InstallerProxy ip = checkVersionJVM("C:\\Programmi\\Java\\jre1.5.0_14", "true");
    assertEquals("true", ip.getVariable("JAVA_131_HOME_EX"));
    assertEquals("C:\\Programmi\\Java\\jre1.5.0_14", ip.getVariable("JAVA_131_HOME"));
    // con debug "true" scrive il suo log
    assertTrue(new File("d:\\progetti\\prova\\istalla.log").delete());

    assertEquals("false", checkVersionJVM("C:\\Programmi\\Java\\jre1.5.0_13", "false").getVariable("JAVA_131_HOME_EX"));
    assertEquals("false", checkVersionJVM(null, "false").getVariable("JAVA_131_HOME_EX"));
  }
}
