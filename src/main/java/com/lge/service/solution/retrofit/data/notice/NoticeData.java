/*
 * Holds one notice as Gson reads it from JSON: a title, a date and the body text under the
 * "context" key, all kept as unparsed strings and exposed by getters.
 */
package com.lge.service.solution.retrofit.data.notice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoticeData {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("context")
    @Expose
    private String context;
    @SerializedName("date")
    @Expose
    private String date;

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public String getDate() {
        return date;
    }
}
