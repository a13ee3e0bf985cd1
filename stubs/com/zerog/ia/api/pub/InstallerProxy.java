package com.zerog.ia.api.pub;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Stand-in dell'API custom code di InstallAnywhere: l'installatore, con le sue variabili
 * tenute in memoria, il suo registro e il codice con cui l'installazione e' stata interrotta.
 */
public class InstallerProxy
{
    private Map<String, Object> variabili = new TreeMap<String, Object>();
    private SimpleRegistryManager registro = new SimpleRegistryManager();
    private Integer abortCode = null;

    public Object getVariable(String name)
    {
        return variabili.get(name);
    }

    public void setVariable(String name, Object value)
    {
        variabili.put(name, value);
    }

    /*
     * Sostituisce ogni $NOME$ con il valore della variabile, risolto a sua volta;
     * una variabile sconosciuta con niente
     */
    public String substitute(String text)
    {
        Matcher m = Pattern.compile("\\$([^$]+)\\$").matcher(text);
        StringBuffer risultato = new StringBuffer();
        while (m.find())
        {
            Object valore = variabili.get(m.group(1));
            m.appendReplacement(risultato, Matcher.quoteReplacement(valore == null ? "" : substitute(valore.toString())));
        }
        m.appendTail(risultato);
        return risultato.toString();
    }

    public Object getService(Class servizio)
    {
        return servizio == SimpleRegistryManager.class ? registro : null;
    }

    public void abortInstallation(int exitCode)
    {
        abortCode = exitCode;
    }

    public Integer getAbortCode()
    {
        return abortCode;
    }

    public Map<String, Object> getVariables()
    {
        return variabili;
    }
}
