package com.lge.service.solution.retrofit.downloader;

/**
 * Where a download comes from and where it goes: the url, the directory, the file name and an
 * optional extra value handed back when the download finishes.
 **/
public class FilePoint {
    private String mUrl;
    private String mFilePath;
    private String mFileName;
    private String mExtra;

    public FilePoint(String url, String filePath, String fileName) {
        this(url, filePath, fileName, null);
    }

    public FilePoint(String url, String filePath, String fileName, String extra) {
        mUrl = url;
        mFilePath = filePath;
        mFileName = fileName;
        mExtra = extra;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getExtra() {
        return mExtra;
    }
}
