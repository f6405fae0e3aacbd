// Stand-in for the host app's reader setting record (the app that loads this plug-in is absent).
package com.selmero.reader.dao.bean;

/** One setting the reader chose on this device, as text. */
public class ReadConfig {
    private final String value;

    public ReadConfig(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
