/*
 * Describes one attachment: a uid, an mvUid value, a sort position, a name, a url and a creation
 * date, each mapped from the same-named JSON key. It is Serializable and also implements
 * ServiceAppData, whose cursor hook does nothing here.
 */
package com.lge.service.solution.retrofit.data.qna;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.service.solution.data.ServiceAppData;

import java.io.Serializable;

public class QnAattachment implements ServiceAppData, Serializable{

    /**
     * Starts at -1 rather than 0. Gson builds the object through its default constructor, so a
     * response without "uid" keeps -1, and an instance made in code reads -1 until setUid is
     * called.
     */
    @SerializedName("uid")
    @Expose
    private int uid =-1;
    @SerializedName("mvUid")
    @Expose
    private int mvUid;
    /**
     * Stored as given; this class applies no ordering, so any sorting by this value is up to the
     * caller.
     */
    @SerializedName("sort")
    @Expose
    private int sort;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("url")
    @Expose
    private String url;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @SerializedName("createDate")
    @Expose
    private String createDate;

    public int getMvUid() {
        return mvUid;
    }

    public void setMvUid(int mvUid) {
        this.mvUid = mvUid;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Copies nothing from the cursor; only JSON mapping or the setters fill fields.
     */
    @Override
    public void setData(Cursor cr) {

    }
}
