// Stand-in for the host app's user card (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthorUser implements Parcelable {
    public String avatar, nickName;

    public AuthorUser() {
    }

    public String getAvatar() { return avatar; }
    public String getNickName() { return nickName; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(nickName);
    }

    public static final Creator<AuthorUser> CREATOR = new Creator<AuthorUser>() {
        @Override
        public AuthorUser createFromParcel(Parcel in) {
            AuthorUser user = new AuthorUser();
            user.avatar = in.readString();
            user.nickName = in.readString();
            return user;
        }

        @Override
        public AuthorUser[] newArray(int size) {
            return new AuthorUser[size];
        }
    };
}
