/*
 * Holds one diagnosis guide entry: uid, product, category and keyword, paired Korean and English
 * names, "c" values and URLs, a "cur" name, "c" value and URL, creation and update dates as
 * strings, and an int version. Each field has its own getter and setter, and nothing in the class
 * links one field to another. setData ignores the cursor, so callers must fill the object through
 * the setters.
 */
package com.lge.service.solution.data;

import android.database.Cursor;

public class DiagnosisDetailGuideData implements ServiceAppData {
    private int uid;
    private String product;
    private String category;
    private String keyword;
    private String ko_name;
    private String en_name;
    private String e_c;
    private String k_c;
    private String ko_url;
    private String en_url;
    /**
     * curName, curC and curUrl are set independently; this class never copies them from the ko_ or
     * en_ fields.
     */
    private String curName;
    private String curC;
    private String curUrl;
    /**
     * Dates are kept as plain strings and are not parsed or checked here.
     */
    private String createDate;
    private String updateDate;
    /**
     * Defaults to 0 until setVersion is called.
     */
    private int version;

    public String getCategory() {
        return category;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCurC() {
        return curC;
    }

    public String getCurName() {
        return curName;
    }

    public String getCurUrl() {
        return curUrl;
    }

    public String getE_c() {
        return e_c;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getEn_url() {
        return en_url;
    }

    public String getK_c() {
        return k_c;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getKo_name() {
        return ko_name;
    }

    public String getKo_url() {
        return ko_url;
    }

    public String getProduct() {
        return product;
    }

    public int getUid() {
        return uid;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public int getVersion() {
        return version;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCurC(String curC) {
        this.curC = curC;
    }

    public void setCurName(String curName) {
        this.curName = curName;
    }

    public void setCurUrl(String curUrl) {
        this.curUrl = curUrl;
    }

    /**
     * Does nothing, so a cursor row never populates this object.
     */
    @Override
    public void setData(Cursor cursor) {

    }

    public void setE_c(String e_c) {
        this.e_c = e_c;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public void setEn_url(String en_url) {
        this.en_url = en_url;
    }

    public void setK_c(String k_c) {
        this.k_c = k_c;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setKo_name(String ko_name) {
        this.ko_name = ko_name;
    }

    public void setKo_url(String ko_url) {
        this.ko_url = ko_url;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
