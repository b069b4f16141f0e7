/*
 * Holds one filter category string, read from column 0 of a cursor row.
 */
package com.lge.service.solution.data;

import android.database.Cursor;

public class TechnicalBulletinFilterData implements ServiceAppData {
    public String Category;

    @Override
    public void setData(Cursor cursor) {
        Category = cursor.getString(0);
    }
}
