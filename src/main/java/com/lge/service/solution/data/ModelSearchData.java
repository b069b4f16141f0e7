/*
 * Holds a model name, product and product code as strings, read from cursor columns 0 to 2.
 */
package com.lge.service.solution.data;

import android.database.Cursor;

public class ModelSearchData implements ServiceAppData {

    public String ModelName;
    public String Product;
    public String ProductCode;

    /**
     * All three fields start as empty strings, so they are non-null before setData is called.
     */
    public ModelSearchData() {
        ModelName = "";
        Product = "";
        ProductCode = "";
    }

    @Override
    public void setData(Cursor cursor) {
        ModelName = cursor.getString(0);
        Product = cursor.getString(1);
        ProductCode = cursor.getString(2);
    }
}
