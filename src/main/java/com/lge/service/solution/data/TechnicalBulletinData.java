/*
 * Holds one technical bulletin entry: a "new" flag and nine short-named string fields, each with a
 * getter and setter. setData ignores the cursor, so the entry is built only through the setters.
 */
package com.lge.service.solution.data;

import android.database.Cursor;

public class TechnicalBulletinData implements ServiceAppData {
    /**
     * Defaults to false until setNewMark is called.
     */
    private boolean newMark;
    private String dt;
    private String tn;
    private String lc;
    private String l2;
    private String l3;
    private String sq;
    private String fu;
    private String fn;
    private String tl;


    public String getDt() {
        return dt;
    }

    public String getFn() {
        return fn;
    }

    public String getFu() {
        return fu;
    }

    public String getL2() {
        return l2;
    }

    public String getL3() {
        return l3;
    }

    public String getLc() {
        return lc;
    }

    public String getSq() {
        return sq;
    }

    public String getTl() {
        return tl;
    }

    public String getTn() {
        return tn;
    }

    public boolean isNewMark() {
        return newMark;
    }

    /**
     * Does nothing; a cursor row leaves every field unchanged.
     */
    @Override
    public void setData(Cursor cursor) {

    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public void setFu(String fu) {
        this.fu = fu;
    }

    public void setL2(String l2) {
        this.l2 = l2;
    }

    public void setL3(String l3) {
        this.l3 = l3;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public void setNewMark(boolean newMark) {
        this.newMark = newMark;
    }

    public void setSq(String sq) {
        this.sq = sq;
    }

    public void setTl(String tl) {
        this.tl = tl;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }
}
