// Stand-in for the host app's user card (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

public class AuthorUser {
    public String avatar, nickName;

    public String getAvatar() { return avatar; }
    public String getNickName() { return nickName; }
}
