// Stand-in for the host app's response envelope (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

/** What the server answers: {@code code} 0 for success, else an error with its {@code msg}. */
public class NetInfo<T> {
    private int code;
    private String msg;
    private T data;

    public NetInfo() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /** Copies the envelope, not the data, into {@code target}. */
    public void eCopy(NetInfo<?> target) {
        target.code = code;
        target.msg = msg;
    }
}
