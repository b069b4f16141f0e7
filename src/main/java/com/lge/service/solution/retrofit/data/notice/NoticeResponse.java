/*
 * Wraps the "notice" array of a response as NoticeData items. The accessor names differ from the
 * field name, and the list is null if the key is absent.
 */
package com.lge.service.solution.retrofit.data.notice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoticeResponse {

    @SerializedName("notice")
    @Expose
    private List<NoticeData> mNoticeDataList = null;

    public List<NoticeData> getNoticeList() {
        return mNoticeDataList;
    }

    public void setNotice(List<NoticeData> notice) {
        this.mNoticeDataList = notice;
    }

}
