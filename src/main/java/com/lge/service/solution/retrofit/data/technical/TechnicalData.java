/*
 * Holds one technical guide entry, filled either by Gson from JSON keys such as SEQ, TITLE and
 * FILE_URL or by setData from a SQLite cursor row. Both paths set the same eight String fields,
 * which the getters and setters then expose unchanged.
 */
package com.lge.service.solution.retrofit.data.technical;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.service.solution.data.ServiceAppData;

import java.io.Serializable;

/**
 * Technical Guide Dataset
 *
 * @Class   com.lge.service.solution.retrofit.data.technical.TechnicalData
 **/
public class TechnicalData implements ServiceAppData, Serializable
{

    /**
     * SEQ is kept as a String for both JSON and cursor input, with no numeric conversion.
     */
    @SerializedName("SEQ")
    @Expose
    private String seq;

    @SerializedName("LANGUAGE_CODE")
    @Expose
    private String languagecode;

    @SerializedName("TITLE")
    @Expose
    private String title;

    @SerializedName("FILE_NAME")
    @Expose
    private String filename;

    @SerializedName("DATE")
    @Expose
    private String date;

    @SerializedName("FILE_URL")
    @Expose
    private String fileUrl;

    @SerializedName("CATEGORY_LV2")
    @Expose
    private String categorylv2;

    @SerializedName("CATEGORY_LV3")
    @Expose
    private String categorylv3;

    /**
     * Reads the current row by column position, so the cursor must already be moved onto a row.
     * Its query must also select at least eight columns in the order listed in the note below.
     */
    @Override
    public void setData(Cursor cs)
    {
        /** sqlite
         SEQ, LANGUAGE_CODE, TITLE, FILE_NAME, FILE_URL
         * DATE, CATEGORY_LV2, CATEGORY_LV3
         */

        seq = cs.getString(0);
        languagecode = cs.getString(1);
        title = cs.getString(2);
        filename = cs.getString(3);
        // Index 4 is the file URL and index 5 the date, the reverse of the order the fields are
        // declared in. A query that selects DATE before FILE_URL would silently swap these two
        // values.
        fileUrl = cs.getString(4);
        date = cs.getString(5);
        categorylv2 = cs.getString(6);
        categorylv3 = cs.getString(7);

    }

    public String getCategorylv2() {
        return categorylv2;
    }

    public String getCategorylv3() {
        return categorylv3;
    }

    public String getDate() {
        return date;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFilename() {
        return filename;
    }

    public String getLanguagecode()
    {
        return languagecode;
    }

    public String getSeq()
    {
        return seq;
    }

    public String getTitle()
    {
        return title;
    }

    public void setCategorylv2(String categorylv2)
    {
        this.categorylv2 = categorylv2;
    }

    public void setCategorylv3(String categorylv3)
    {
        this.categorylv3 = categorylv3;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setFileUrl(String fileUrl)
    {
        this.fileUrl = fileUrl;
    }

    public void setFilename(String filename)
    {
        this.filename = filename;
    }

    public void setLanguagecode(String languagecode)
    {
        this.languagecode = languagecode;
    }

    public void setSeq(String seq)
    {
        this.seq = seq;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
