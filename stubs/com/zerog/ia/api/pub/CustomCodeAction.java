package com.zerog.ia.api.pub;

/*
 * Stand-in dell'API custom code di InstallAnywhere (il programma che carica le azioni):
 * la classe da cui derivano le custom code action.
 */
public abstract class CustomCodeAction
{
    public abstract void install(InstallerProxy ip) throws InstallException;

    public abstract void uninstall(UninstallerProxy up) throws InstallException;

    public abstract String getInstallStatusMessage();

    public abstract String getUninstallStatusMessage();
}
