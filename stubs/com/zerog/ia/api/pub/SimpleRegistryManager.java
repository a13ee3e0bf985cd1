package com.zerog.ia.api.pub;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in dell'API custom code di InstallAnywhere: il registro di Windows,
 * con i valori tenuti in memoria per chiave e nome del valore.
 */
public class SimpleRegistryManager
{
    private Map<String, Object> valori = new HashMap<String, Object>();

    public Object getRegistryKeyValue(String key, String valueName)
    {
        return valori.get(key + "\\" + valueName);
    }

    public void setRegistryKeyValue(String key, String valueName, Object value)
    {
        valori.put(key + "\\" + valueName, value);
    }
}
