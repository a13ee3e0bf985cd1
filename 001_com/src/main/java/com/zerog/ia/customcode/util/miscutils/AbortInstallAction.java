/*
 * Ends the installation as soon as install runs, by calling abortInstallation with -1. Uninstall
 * and both status messages do nothing.
 */
package com.zerog.ia.customcode.util.miscutils;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class AbortInstallAction extends CustomCodeAction
{
    /**
     * Default constructor
     */
    public AbortInstallAction()
    {
    }


    public void install(InstallerProxy ip) throws InstallException
    {
		
        // The -1 goes straight to abortInstallation, so any step after this action is never
        // reached.
        ip.abortInstallation(-1);
    }
    
    public void uninstall(UninstallerProxy up) throws InstallException
    {
	
    }

    public String getInstallStatusMessage()
    {
        return "";
    }
    public String getUninstallStatusMessage()
    {
        return "";
    }
}
