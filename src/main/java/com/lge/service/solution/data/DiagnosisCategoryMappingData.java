/*
 * Holds a diagnosis mapping: type, category, product, an "mv" product and category, and an int
 * result code. All values are set through setters, because setData ignores the cursor.
 */
package com.lge.service.solution.data;

import android.database.Cursor;

public class DiagnosisCategoryMappingData implements ServiceAppData {
    private String type;
    private String category;
    private String product;
    private String mvProduct;
    private String mvCategory;
    /**
     * Defaults to 0 until setResult_code is called.
     */
    private int result_code;

    public String getCategory() {
        return category;
    }

    public String getMvCategory() {
        return mvCategory;
    }

    public String getMvProduct() {
        return mvProduct;
    }

    public String getProduct() {
        return product;
    }

    public int getResult_code() {
        return result_code;
    }

    public String getType() {
        return type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Does nothing, so loading from a cursor leaves every field unchanged.
     */
    @Override
    public void setData(Cursor cursor) {

    }

    public void setMvCategory(String mvCategory) {
        this.mvCategory = mvCategory;
    }

    public void setMvProduct(String mvProduct) {
        this.mvProduct = mvProduct;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public void setType(String type) {
        this.type = type;
    }
}
