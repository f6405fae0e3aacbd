// Stand-in for the host app's tenant settings (the app that loads this plug-in is absent): the
// app has them from the tenant's sign-in, which is not rebuilt; here they are settings of this
// machine.
package com.selmero.reader.fetcher;

public final class Config {
    private Config() {
    }

    /** Who sees a reader's comments unless the reader chose: 1 all, 2 the institution, 3 the reader; the setting selmero.tenantVisible, default 1. */
    public static int queryTenantVisible() {
        return Integer.getInteger("selmero.tenantVisible", 1);
    }
}
