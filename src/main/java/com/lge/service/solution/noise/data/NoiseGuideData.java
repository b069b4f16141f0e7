package com.lge.service.solution.noise.data;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.service.solution.data.ServiceAppData;

/**
 * The guide of one diagnosis: a PDF document and a video link, either of which may be null.
 * diagnosisTitle is not sent by the server; the screens copy the diagnosis name into it so the PDF
 * viewer can show it as its title.
 */
public class NoiseGuideData implements ServiceAppData {

    @SerializedName("document")
    @Expose
    private Document document;
    @SerializedName("video")
    @Expose
    private Video video;

    private String diagnosisTitle;

    public Document getDocument() {
        return document;
    }

    public Video getVideo() {
        return video;
    }

    public String getDiagnosisTitle() {
        return diagnosisTitle;
    }

    public void setDiagnosisTitle(String diagnosisTitle) {
        this.diagnosisTitle = diagnosisTitle;
    }

    @Override
    public void setData(Cursor cursor) {

    }

    public static class Document {
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("fileName")
        @Expose
        private String fileName;
        @SerializedName("s3Url")
        @Expose
        private String s3Url;

        public int getId() {
            return id;
        }

        public String getFileName() {
            return fileName;
        }

        public String getS3Url() {
            return s3Url;
        }
    }

    public static class Video {
        @SerializedName("youtubeUrl")
        @Expose
        private String youtubeUrl;

        public String getYoutubeUrl() {
            return youtubeUrl;
        }
    }
}
