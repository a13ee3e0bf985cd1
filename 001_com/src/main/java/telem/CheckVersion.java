/*
 * Reads the DisplayName of the uninstall registry entry named by NOME_CHIAVE. Sets VER_OK to
 * "true" when its last five characters compare at least equal to REQ_VER, and to "false"
 * otherwise.
 */
package telem;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

public class CheckVersion extends CustomCodeAction {

	public CheckVersion() {
	}
	public void install(InstallerProxy ip) throws InstallException {
		String regKey = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\";
		String nomeChiave = (String) ip.getVariable("NOME_CHIAVE");
		regKey = regKey + nomeChiave;
		String req_ver = (String) ip.getVariable("REQ_VER");
		SimpleRegistryManager srm;
		srm = (SimpleRegistryManager) ip.getService(SimpleRegistryManager.class);
		String chiave = (String) srm.getRegistryKeyValue(regKey, "DisplayName");
		// Takes the final five characters as the version. For example, "App 1.2.3" gives "1.2.3".
		String version= chiave==null ? "" : chiave.substring(chiave.length()-5);
		String ver_ok= "false";
		// The test is a character-by-character string comparison. For example, "1.2.3" against
		// REQ_VER "1.2.0" is greater, giving "true". A null DisplayName always leaves "false".
		if (chiave!=null && (version.compareTo(req_ver)>0 || version.compareTo(req_ver)==0)) { ver_ok="true";}
		ip.setVariable("VER_OK",ver_ok);
		
	}
	
	public void uninstall(UninstallerProxy up) throws InstallException {

	}

	public String getInstallStatusMessage() {
		return "My Action";
	}

	public String getUninstallStatusMessage() {
		return "My Action";
	}

	}
