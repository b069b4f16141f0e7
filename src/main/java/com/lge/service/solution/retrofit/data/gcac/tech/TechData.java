/*
 * Carries one technical document entry: its title, file name and creation date, filled by Gson
 * from the matching JSON keys and read through getters. The creation date stays an unparsed
 * string.
 */
package com.lge.service.solution.retrofit.data.gcac.tech;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.service.solution.data.ServiceAppData;

public class TechData implements ServiceAppData {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("creationDate")
    @Expose
    private String creationDate;

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }

    public String getCreationDate() {
        return creationDate;
    }

    /**
     * Left empty, so a Cursor sets none of the three fields.
     */
    @Override
    public void setData(Cursor cr) {

    }
}
