/*
 * Holds one value that Gson reads from the JSON "value" key and hands back through the getter.
 */
package com.lge.service.solution.retrofit.data.gcac.tech;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.service.solution.data.ServiceAppData;

public class TechCodeData implements ServiceAppData {

    @SerializedName("value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }

    /**
     * Left empty, so a Cursor changes nothing and value stays as JSON deserialization set it.
     */
    @Override
    public void setData(Cursor cr) {

    }
}
