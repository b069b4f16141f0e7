/*
 * Wraps the JSON "model_list" array, which Gson turns into a list of ModelList entries.
 */
package com.lge.service.solution.retrofit.data.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelResponse {

    /**
     * Stays null when the response has no "model_list" key.
     */
    @SerializedName("model_list")
    @Expose
    private ArrayList<ModelList> modelList = null;

    public ArrayList<ModelList> getModelList() {
        return modelList;
    }
}
