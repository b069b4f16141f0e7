package com.lge.service.solution.data;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

/**
 * One knowledge bank entry: uid and its parent pid, name n, file f (a URL or a file name, null for
 * a folder), file size fs and time t.
 */
public class KnowledgeBankData implements ServiceAppData {

    @SerializedName("uid")
    private int uid;
    @SerializedName("pid")
    private int pid;
    @SerializedName("n")
    private String n;
    @SerializedName("f")
    private String f;
    @SerializedName("fs")
    private String fs;
    @SerializedName("t")
    private String t;

    public int getUid() {
        return uid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getN() {
        return n;
    }

    public String getF() {
        return f;
    }

    public String getFs() {
        return fs;
    }

    public String getT() {
        return t;
    }

    @Override
    public void setData(Cursor cursor) {

    }
}
