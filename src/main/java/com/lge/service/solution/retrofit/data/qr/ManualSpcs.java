/*
 * Describes one manual file listed in a QR model result. It records which buyer model, factory
 * model and suffix the file belongs to, along with its language, file name, file id, content
 * sequence and creation date. Gson fills every field from a capitalised JSON key, and the getters
 * only read them back. Every field is a String, so Java serialization can write the whole object
 * as is.
 */
package com.lge.service.solution.retrofit.data.qr;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.service.solution.data.ServiceAppData;

import java.io.Serializable;

/**
 * Manual file Data Set
 * @Class   com.lge.service.solution.retrofit.data.qr.ManualSpcs
 * @brief   one manual file of a QR model result
 **/
public class ManualSpcs implements ServiceAppData, Serializable
{
    /**
     * The keys here start with a capital letter, unlike the snake_case keys of the product
     * responses. A key spelled differently in the JSON leaves its field null.
     */
    @SerializedName("BuyerModel")
    @Expose
    private String buyerModel;

    @SerializedName("FactoryModel")
    @Expose
    private String factoryModel;

    @SerializedName("Suffix")
    @Expose
    private String suffix;

    @SerializedName("Language")
    @Expose
    private String language;

    @SerializedName("FileName")
    @Expose
    private String fileName;

    /**
     * The file identifier is kept as a plain string; nothing here checks or parses it.
     */
    @SerializedName("FileId")
    @Expose
    private String fileId;

    @SerializedName("ContSeq")
    @Expose
    private String contSeq;

    @SerializedName("CreationDate")
    @Expose
    private String creationDate;

    /**
     * Left empty, so a Cursor sets none of these fields.
     */
    @Override
    public void setData(Cursor cs)
    {
    }

    public String getBuyerModel()
    {
        return buyerModel;
    }

    public String getFactoryModel()
    {
        return factoryModel;
    }

    public String getSuffix()
    {
        return suffix;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getFileName()
    {
        return fileName;
    }

    public String getFileId()
    {
        return fileId;
    }

    public String getContSeq()
    {
        return contSeq;
    }

    public String getCreationDate()
    {
        return creationDate;
    }
}
