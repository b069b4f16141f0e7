/*
 * Holds one error-code entry as Gson maps it from JSON. Each field is bound to an exact key
 * through @SerializedName, and the getters and setters only read and write those fields, with no
 * checks. The keys mix spellings ("ErrorCode", "LANGUAGE_CODE", "link", "prefix"), so each key
 * must match the server's text exactly or its field keeps its default. It also implements
 * ServiceAppData, but its cursor hook copies nothing.
 */
package com.lge.service.solution.retrofit.data.errorcode;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.service.solution.data.ServiceAppData;

public class Error implements ServiceAppData {

    @SerializedName("ErrorCode")
    @Expose
    private String errorCode;
    @SerializedName("ErrorItem")
    @Expose
    private String errorItem;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("ErrorGuide")
    @Expose
    private String errorGuide;
    @SerializedName("ErrorCause")
    @Expose
    private String errorCause;
    @SerializedName("link")
    @Expose
    private String link;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    @SerializedName("prefix")
    @Expose
    private String prefix;

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    @SerializedName("LANGUAGE_CODE")
    @Expose
    private String languageCode;

    public boolean getFile() {
        return file;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    /**
     * Primitive boolean, so a response without "file" leaves it false; an absent key cannot be
     * told apart from an explicit false.
     */
    @SerializedName("file")
    @Expose
    private boolean file;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }
    /**
     * A response without "fileId" leaves 0, which looks the same as a real id of 0.
     */
    @SerializedName("fileId")
    @Expose
    private int fileId;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorItem() {
        return errorItem;
    }

    public void setErrorItem(String errorItem) {
        this.errorItem = errorItem;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getErrorGuide() {
        return errorGuide;
    }

    public void setErrorGuide(String errorGuide) {
        this.errorGuide = errorGuide;
    }

    public String getErrorCause() {
        return errorCause;
    }

    public void setErrorCause(String errorCause) {
        this.errorCause = errorCause;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Leaves every field untouched, so values arrive only through JSON mapping or the setters.
     */
    @Override
    public void setData(Cursor cr) {

    }

}
