/*
 * Holds one full post as mapped from JSON: title, content, author nickname and creation date, the
 * reply, view and like counts, and several int values (bookmark, edit, liked, maxPage,
 * result_code). Every number is a primitive int that reads 0 when its key is absent, so a missing
 * flag looks the same as an explicit 0. maxPage arrives inside each item rather than in a wrapper,
 * so every instance holds its own copy.
 */
package com.lge.service.solution.retrofit.data.qna;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.service.solution.data.ServiceAppData;

import java.io.Serializable;

public class QnAfaqData implements ServiceAppData, Serializable {

    @SerializedName("result_code")
    @Expose
    private int result_code;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("uid")
    @Expose
    private int uid;
    @SerializedName("nickname")
    @Expose
    private String nickname;
    @SerializedName("createDate")
    @Expose
    private String createDate;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("replyCount")
    @Expose
    private int replyCount;
    @SerializedName("viewCount")
    @Expose
    private int viewCount;
    @SerializedName("likeCount")
    @Expose
    private int likeCount;
    /**
     * Kept as an int rather than a boolean, so any value the server sends is stored as is; nothing
     * here limits it to 0 or 1.
     */
    @SerializedName("bookmark")
    @Expose
    private int bookmark;
    /**
     * Same as bookmark: an int stored unchecked, and it reads 0 when the key is missing.
     */
    @SerializedName("edit")
    @Expose
    private int edit;
    /**
     * Travels with each item, not with a list wrapper, so code that pages through results reads it
     * from whichever item it holds.
     */
    @SerializedName("maxPage")
    @Expose
    private int maxPage;

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    /**
     * Declared after its accessors but mapped the same way, from the "liked" key; like the other
     * flags, it reads 0 when absent.
     */
    @SerializedName("liked")
    @Expose
    private int liked;
    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public int getEdit() {
        return edit;
    }

    public void setEdit(int edit) {
        this.edit = edit;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    /**
     * Leaves every field unchanged; values come only from JSON or the setters.
     */
    @Override
    public void setData(Cursor cr) {

    }
}
