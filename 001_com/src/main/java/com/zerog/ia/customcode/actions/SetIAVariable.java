/*
 * Copies a value into an installer variable whose name is itself read from another variable. Both
 * $IA_VARIABLE$ and $IA_VALUE$ are resolved when install runs. Uninstall does nothing.
 */
package com.zerog.ia.customcode.actions;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Set the IA variable named by $IA_VARIABLE$ to the value of $IA_VALUE$
 */
public class SetIAVariable extends CustomCodeAction
{
    public SetIAVariable()
    {
    }


    public void install(InstallerProxy ip) throws InstallException
    {
        // Resolving the name through substitute means the target variable is chosen by installer
        // data, not fixed in code.
        String varName  = ip.substitute("$IA_VARIABLE$");
        String varValue = ip.substitute("$IA_VALUE$");

        ip.setVariable(varName, varValue);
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
