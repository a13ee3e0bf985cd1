package com.zerog.ia.api.pub;

/*
 * Stand-in dell'API custom code di InstallAnywhere: l'errore di una custom code action.
 */
public class InstallException extends Exception
{
}
