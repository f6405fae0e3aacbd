// Stand-in for the host app's account permissions: they come with sign-in, a service of the app
// that is not rebuilt here; the signed-in account has none beyond each feature's default.
package com.selmero.reader.dao;

public final class AccountPermissionManager {
    private static final AccountPermissionManager instance = new AccountPermissionManager();

    private AccountPermissionManager() {
    }

    public static AccountPermissionManager getInstance() {
        return instance;
    }

    /** Whether the account may see the feature {@code key}. */
    public boolean show(String key, boolean defaultValue) {
        return defaultValue;
    }
}
