/*
 * Carries one record of thirteen string fields that Gson decodes from JSON, such as title, two
 * names, two URLs, region, language and several dates. Each field pairs a private member with a
 * getter and setter of matching name. The Cursor-based setData required by ServiceAppData is left
 * empty, so Gson and the setters are the only ways these values get filled.
 */
package com.lge.service.solution.retrofit.data.qr;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.service.solution.data.ServiceAppData;

import java.io.Serializable;

/**
 * PDB Dataset
 *
 * @Class   com.lge.service.solution.retrofit.data.qr.PDB
 * @brief   for PDB information
 **/
public class PDB implements ServiceAppData, Serializable {
    @SerializedName("Category")
    @Expose
    private String category;

    /**
     * CreationDate, Date and LastUpdateDate are kept as raw strings. Nothing here parses or checks
     * them, so whatever format the server sends is passed through unchanged.
     */
    @SerializedName("CreationDate")
    @Expose
    private String creationDate;

    @SerializedName("Date")
    @Expose
    private String date;

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("languageCode")
    @Expose
    private String languageCode;

    @SerializedName("LastUpdateDate")
    @Expose
    private String lastUpdateDate;

    @SerializedName("Name1")
    @Expose
    private String name1;

    @SerializedName("Name2")
    @Expose
    private String name2;

    @SerializedName("Product")
    @Expose
    private String product;

    @SerializedName("Region")
    @Expose
    private String region;

    @SerializedName("Title")
    @Expose
    private String title;

    /**
     * Both URLs arrive as plain strings and are not checked as URLs, and a missing key leaves the
     * field null.
     */
    @SerializedName("URL1")
    @Expose
    private String url1;

    @SerializedName("URL2")
    @Expose
    private String url2;

    /**
     * Empty body, so calling this with any Cursor leaves every field unchanged.
     */
    @Override
    public void setData(Cursor cs) {
    }

    public String getCategory() {
        return category;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getDate() {
        return date;
    }

    public String getKey() {
        return key;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getName1() {
        return name1;
    }

    public String getName2() {
        return name2;
    }

    public String getProduct() {
        return product;
    }

    public String getRegion() {
        return region;
    }

    public String getTitle() {
        return title;
    }

    public String getURL1() {
        return url1;
    }


    public String getURL2() {
        return url2;
    }

    public void setCategory(String category) {
        this.category=category;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate=creationDate;
    }

    public void setDate(String date) {
        this.date=date;
    }
    public void setKey(String key) {
        this.key=key;
    }
    public void setLanguageCode(String languageCode) {
        this.languageCode=languageCode;
    }
    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate=lastUpdateDate;
    }

    public void setName1(String name1) {
        this.name1=name1;
    }
    public void setName2(String name2) {
        this.name2=name2;
    }

    public void setProduct(String product) {
        this.product=product;
    }

    public void setRegion(String region) {
        this.region=region;
    }
    public void setTitle(String title) { this.title=title;
    }

    public void setURL1(String url1) {
        this.url1=url1;
    }

    public void setURL2(String url2) {
        this.url2=url2;
    }

}
