/*
 * Represents one entry of the "qna" array in QnAListResponse: a uid, an author nickname, a title,
 * a creation date, reply, like and view counts, and its own result_code. All numbers are primitive
 * ints, so a missing key reads as 0 and cannot be told from a real zero. The creation date stays a
 * raw string and is never parsed here.
 */
package com.lge.service.solution.retrofit.data.qna;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.service.solution.data.ServiceAppData;

import java.io.Serializable;

public class QnAListData implements ServiceAppData, Serializable{

    /**
     * Each entry carries its own result_code. Nothing in this class checks it, so callers that
     * depend on it must read it per item.
     */
    @SerializedName("result_code")
    @Expose
    private int result_code;
    @SerializedName("uid")
    @Expose
    private int uid;
    @SerializedName("nickname")
    @Expose
    private String nickname;
    @SerializedName("createDate")
    @Expose
    private String createDate;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("replyCount")
    @Expose
    private int replyCount;
    @SerializedName("likeCount")
    @Expose
    private int likeCount;
    /**
     * As with the other counts, this value is stored as sent, with no range check, so a negative
     * or stale number passes through unchanged.
     */
    @SerializedName("viewCount")
    @Expose
    private int viewCount;


    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Leaves fields unchanged; values come only from JSON mapping or the setters.
     */
    @Override
    public void setData(Cursor cr) {

    }
}
