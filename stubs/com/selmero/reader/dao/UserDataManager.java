// Stand-in for the host app's signed-in user: sign-in is a service of the app that is not rebuilt
// here; the user is the one the setting selmero.user names, and billing answers not paying.
package com.selmero.reader.dao;

public final class UserDataManager {
    private static final UserDataManager instance = new UserDataManager();
    private boolean payReader;

    private UserDataManager() {
    }

    public static UserDataManager getInstance() {
        return instance;
    }

    public long getUserId() {
        return Long.getLong("selmero.user", 1);
    }

    /** Whether the user pays for reading; no, unless {@link #setPayReader} said otherwise. */
    public boolean isPayReader() {
        return payReader;
    }

    public void setPayReader(boolean payReader) {
        this.payReader = payReader;
    }
}
