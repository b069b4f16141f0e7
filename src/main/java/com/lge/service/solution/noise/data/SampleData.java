package com.lge.service.solution.noise.data;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.service.solution.data.ServiceAppData;

/**
 * One recorded noise sample of a diagnosis, stored at s3Url. id is an Integer because callers
 * build the download file id as fileType + id, e.g. "mp4" and 20 give "mp420".
 */
public class SampleData implements ServiceAppData {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("fileType")
    @Expose
    private String fileType;
    @SerializedName("s3Url")
    @Expose
    private String s3Url;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getS3Url() {
        return s3Url;
    }

    @Override
    public void setData(Cursor cursor) {

    }
}
