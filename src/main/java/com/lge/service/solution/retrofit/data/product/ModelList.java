/*
 * Maps one named model entry: a "name" string plus a "sub_model_list" array. Each element of that
 * array wraps one SubModel through SubModelList, and the list stays null when the key is missing.
 */
package com.lge.service.solution.retrofit.data.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelList {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sub_model_list")
    @Expose
    private ArrayList<SubModelList> subModelList = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<SubModelList> getSubModelList() {
        return subModelList;
    }

    public void setSubModelList(ArrayList<SubModelList> subModelList) {
        this.subModelList = subModelList;
    }
}
