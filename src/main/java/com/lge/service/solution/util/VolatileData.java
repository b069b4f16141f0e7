/*
 * Lazily created, process-wide singleton that holds the most recently set community FCM data, MV
 * string and notice string in memory only. Values are lost when the process ends, and each getter
 * returns null until its setter runs.
 */
package com.lge.service.solution.util;

import com.lge.service.solution.data.CommunityFcmData;

public class VolatileData {
    private static final String TAG = "VolatileData";
    private static VolatileData sInstance = null;

    private CommunityFcmData communityFcmData;
    private String mvData;
    private String noticeData;

    public static VolatileData getInstance() {
        if(sInstance == null) {
            sInstance = new VolatileData();
        }
        return sInstance;
    }

    public CommunityFcmData getCommunityData() {
        return communityFcmData;
    }

    public String getMVData() {
        return mvData;
    }

    public String getNoticeData() {
        return noticeData;
    }

    public void setCommunityData(CommunityFcmData data) {
        communityFcmData = data;
    }

    public void setMVData(String data) {
        mvData = data;
    }

    public void setNoticeData(String data) {
        noticeData = data;
    }
}
