// Stand-in for the host app's cache modes (the app that loads this plug-in is absent).
package com.selmero.reader.global.net.model;

public enum CacheMode {
    NET_ONLY
}
