/*
 * Carries the title, body, uid, nickname and running flag of one community notification. Values
 * come from the constructor or the setters; setData does not read the cursor.
 */
package com.lge.service.solution.data;

import android.database.Cursor;

public class CommunityFcmData implements ServiceAppData{
    private String title;
    private String body;
    private int uid;
    private String user_nickname;
    /**
     * Read through isRunning and changed through setRunning after construction.
     */
    private boolean isRunning;

    public CommunityFcmData(String Title, String Body, int Uid, String Nickname, boolean Running) {
        this.title = Title;
        this.body = Body;
        this.uid = Uid;
        this.user_nickname = Nickname;
        this.isRunning = Running;
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    public String get_nickname() {
        return user_nickname;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Does nothing, so cursor-based loading leaves every field unchanged.
     */
    @Override
    public void setData(Cursor cursor) {

    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void set_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }
}
