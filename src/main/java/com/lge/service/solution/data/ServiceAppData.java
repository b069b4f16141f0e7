/*
 * Contract for data classes that fill themselves from the current row of a database Cursor.
 */
package com.lge.service.solution.data;

import android.database.Cursor;

public interface ServiceAppData {
    void setData(Cursor cursor);
}
