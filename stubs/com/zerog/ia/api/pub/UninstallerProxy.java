package com.zerog.ia.api.pub;

/*
 * Stand-in dell'API custom code di InstallAnywhere: il disinstallatore passato a uninstall.
 */
public class UninstallerProxy
{
}
