/*
 * Wraps the "technicalCode" array of a response as a list of TechCodeData. The list stays null
 * when that key is absent, so callers must check it before iterating.
 */
package com.lge.service.solution.retrofit.data.gcac.tech;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TechCodeResponse {

    @SerializedName("technicalCode")
    @Expose
    private ArrayList<TechCodeData> technicalCategoryList = null;

    public ArrayList<TechCodeData> getTechnicalCategoryList() {
        return technicalCategoryList;
    }

    public void setTechnicalCategoryList(ArrayList<TechCodeData> technicalCategoryList) {
        this.technicalCategoryList = technicalCategoryList;
    }
}
