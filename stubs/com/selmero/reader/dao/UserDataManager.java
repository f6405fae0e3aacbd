// Stand-in for the host app's signed-in user: sign-in is a service of the app that is not rebuilt
// here; the user is the one the setting selmero.user names.
package com.selmero.reader.dao;

public final class UserDataManager {
    private static final UserDataManager instance = new UserDataManager();

    private UserDataManager() {
    }

    public static UserDataManager getInstance() {
        return instance;
    }

    public long getUserId() {
        return Long.getLong("selmero.user", 1);
    }
}
