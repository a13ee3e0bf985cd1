/*
 * Finds the JavaHome of the 1.5 runtime in the registry and parses its update number from the last
 * directory name. An update of 14 or more sets JAVA_131_HOME to that path and JAVA_131_HOME_EX to
 * "true"; otherwise JAVA_131_HOME_EX becomes "false". When debug is "true", steps are logged to a
 * file. Exceptions are printed and swallowed.
 */
package telem;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.FileWriter;
import java.util.StringTokenizer;

public class CheckVersionJVM extends CustomCodeAction {

	public CheckVersionJVM() {
	}
	public void install(InstallerProxy ip) throws InstallException {
		File file=null;
		FileWriter fw=null;
		String debug=(String)ip.getVariable("debug");
		try {
			if (debug.equals("true")) {
				file=new File("d:\\progetti\\prova\\istalla.log");
				fw = new FileWriter(file);
				fw.write("Sono nella Custom Action");
			}

			// This value is only logged; verJava is overwritten by the registry lookup below.
			String verJava=(String)ip.getVariable("JAVA_131_HOME_EX");
			if (debug.equals("true")) {
				fw.write("JAVA_131_HOME_EX="+verJava+"\n");
			}
			SimpleRegistryManager ser=(SimpleRegistryManager) ip.getService(SimpleRegistryManager.class);
			verJava=(String)ser.getRegistryKeyValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\JavaSoft\\Java Runtime Environment\\1.5","JavaHome");
			if (debug.equals("true")) {
				fw.write("JavaHome="+verJava+"\n");
			}
			if (verJava!=null) {
				// Trace: "C:\Java\jre1.5.0_16" gives last segment "jre1.5.0_16", then last dot
				// token "0_16", then "16" after the underscore. Since 16 >= 14, the result is
				// "true".
				StringTokenizer st1 = new StringTokenizer(verJava, "\\");
				String lastRoot=null; // lastRoot= nome directory 1_5_0_NN
				while (st1.hasMoreTokens()) {
					lastRoot=st1.nextToken();
				}	
				StringTokenizer st2 = new StringTokenizer(lastRoot, ".");
				String lastupd=null; // lastupd= numero di update
				while (st2.hasMoreTokens()) {
					lastupd=st2.nextToken();
				}	
				lastupd=lastupd.substring(lastupd.indexOf('_')+1);
				if (debug.equals("true")) {
					fw.write("lastupd="+lastupd);
				}
				// Non-numeric text throws here and is caught below, so JAVA_131_HOME_EX keeps its
				// earlier value.
				int lupd=(new Integer(lastupd)).intValue();
				if (debug.equals("true")) {
					fw.write("lupd="+lupd+"\n");
				}
				if (lupd>=14) {
					// update sufficiente: si usa la JavaHome trovata nel registro
					ip.setVariable("JAVA_131_HOME",verJava);
					ip.setVariable("JAVA_131_HOME_EX","true"); 
					 
				} else {
					ip.setVariable("JAVA_131_HOME_EX","false");					
				}
			} else {
				ip.setVariable("JAVA_131_HOME_EX","false");				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the log file even when parsing fails partway.
			try {if (fw!=null) fw.close();} catch (Exception e) {e.printStackTrace();}
		}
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
