// Stand-in for the host app's tab of a tabbed page (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

public class ChannelPage {
    private final String name, id;

    public ChannelPage(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() { return name; }
    public String getId() { return id; }
}
