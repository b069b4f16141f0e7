/*
 * Represents one reply entry: a uid, a nickname, a creation date, content, and the integers group,
 * sub and edit, each from the same-named key. The editor_mode field is bound to the JSON key
 * "set", while its accessors are named getEditorMode and setEditorMode. A search for the key will
 * therefore not turn up the accessor names.
 */
package com.lge.service.solution.retrofit.data.qna;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.service.solution.data.ServiceAppData;

import java.io.Serializable;

public class QnAreply implements ServiceAppData, Serializable {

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
    /**
     * Stored as given, together with sub; this class does no grouping or nesting of replies.
     */
    @SerializedName("group")
    @Expose
    private int group;
    @SerializedName("sub")
    @Expose
    private int sub;
    @SerializedName("edit")
    @Expose
    private int edit;

    public int getEditorMode() {
        return editor_mode;
    }

    public void setEditorMode(int editor_mode) {
        this.editor_mode = editor_mode;
    }

    /**
     * Starts at -1, so getEditorMode returns -1, not 0, for a reply built in code or mapped from
     * JSON without "set".
     */
    @SerializedName("set")
    @Expose
    private int editor_mode=-1;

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

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getSub() {
        return sub;
    }

    public void setSub(int sub) {
        this.sub = sub;
    }

    public int getEdit() {
        return edit;
    }

    public void setEdit(int edit) {
        this.edit = edit;
    }

    /**
     * Does not read the cursor; fields come only from JSON mapping or the setters.
     */
    @Override
    public void setData(Cursor cr) {

    }
}
