/*
 * Describes one manual file: its category code, the file's path and name, two model-name fields
 * and a creation date, each read from the JSON key of the same spelling. All values are kept as
 * raw strings, and nothing here parses them or joins the path and name. It is Serializable and is
 * the element type of the lists in ManualKR and QRModelResponseKR.
 */
package com.lge.service.solution.retrofit.data.manual;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.service.solution.data.ServiceAppData;

import java.io.Serializable;

public class ManualSpcsKR implements ServiceAppData, Serializable {

    @SerializedName("categoryCode")
    @Expose
    private String categoryCode;
    /**
     * Stored apart from fileName, and this class never combines the two.
     */
    @SerializedName("filePath")
    @Expose
    private String filePath;
    @SerializedName("modelNameBr")
    @Expose
    private String modelNameBr;
    /**
     * Kept as the server's text; any date parsing or formatting is left to the caller.
     */
    @SerializedName("creationDate")
    @Expose
    private String creationDate;
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("modelNameCom")
    @Expose
    private String modelNameCom;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getModelNameBr() {
        return modelNameBr;
    }

    public void setModelNameBr(String modelNameBr) {
        this.modelNameBr = modelNameBr;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getModelNameCom() {
        return modelNameCom;
    }

    public void setModelNameCom(String modelNameCom) {
        this.modelNameCom = modelNameCom;
    }

    /**
     * Copies nothing from the cursor, so fields come only from JSON or the setters.
     */
    @Override
    public void setData(Cursor cr) {

    }
}
