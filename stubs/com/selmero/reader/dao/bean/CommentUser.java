// Stand-in for the host app's comment author (the app that loads this plug-in is absent).
package com.selmero.reader.dao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentUser implements Parcelable {
    public long id;
    public String avatar, nickName;

    public CommentUser() {
    }

    public long getId() { return id; }
    public String getAvatar() { return avatar; }
    public String getNickName() { return nickName; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(avatar);
        dest.writeString(nickName);
    }

    public static final Creator<CommentUser> CREATOR = new Creator<CommentUser>() {
        @Override
        public CommentUser createFromParcel(Parcel in) {
            CommentUser user = new CommentUser();
            user.id = in.readLong();
            user.avatar = in.readString();
            user.nickName = in.readString();
            return user;
        }

        @Override
        public CommentUser[] newArray(int size) {
            return new CommentUser[size];
        }
    };
}
