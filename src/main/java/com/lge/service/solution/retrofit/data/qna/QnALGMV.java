/*
 * Holds an id and a name read from the "mvUid" and "name" keys. The id is a primitive int, so it
 * reads 0 when the key is absent.
 */
package com.lge.service.solution.retrofit.data.qna;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.service.solution.data.ServiceAppData;

import java.io.Serializable;

public class QnALGMV implements ServiceAppData, Serializable{

    @SerializedName("mvUid")
    @Expose
    private int mvUid;
    @SerializedName("name")
    @Expose
    private String name;

    public int getMvUid() {
        return mvUid;
    }

    public void setMvUid(int mvUid) {
        this.mvUid = mvUid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Does not read the cursor; fields change only through JSON or the setters.
     */
    @Override
    public void setData(Cursor cr) {

    }
}
