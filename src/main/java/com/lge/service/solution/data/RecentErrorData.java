/*
 * Pairs a product name with an error number. Both come from the constructor or from cursor columns
 * 0 and 1.
 */
package com.lge.service.solution.data;

import android.database.Cursor;

public class RecentErrorData implements ServiceAppData{

    private String ProductName;
    private String ErrorNumber;

    public RecentErrorData(String p, String e) {
        ProductName = p;
        ErrorNumber = e;
    }

    /**
     * Overwrites whatever the constructor stored with the values from the current cursor row.
     */
    @Override
    public void setData(Cursor cursor) {
        ProductName = cursor.getString(0);
        ErrorNumber = cursor.getString(1);
    }

    public String getErrorNumber() {
        return ErrorNumber;
    }

    public String getProductName() {
        return ProductName;
    }
}
