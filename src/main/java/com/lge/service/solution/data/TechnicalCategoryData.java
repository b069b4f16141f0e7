/*
 * Holds a technical category with a checked flag and a new flag. It can be filled from a
 * Gson-parsed "category" JSON field or from cursor column 0. It is Serializable, so all three
 * fields travel when it is serialized.
 */
package com.lge.service.solution.data;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TechnicalCategoryData implements ServiceAppData, Serializable {

    @SerializedName("category")
    @Expose
    private String category;

    private boolean checked;
    private boolean isNew;

    public String getCategory() {
        return category;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setData(Cursor cursor) {
        category = cursor.getString(0);

        // Loading from the cursor always clears isNew but leaves checked as it was.
        isNew = false;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

}
