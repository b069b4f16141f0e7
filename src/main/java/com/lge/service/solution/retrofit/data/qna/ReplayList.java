/*
 * Has the same shape as ModelList: a "name" string and a "sub_model_list" array of SubModelList
 * items, each wrapping one SubModel from the product package. The list is null when the key is
 * absent, so callers must check it before iterating.
 */
package com.lge.service.solution.retrofit.data.qna;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.service.solution.retrofit.data.product.SubModelList;

import java.util.ArrayList;

public class ReplayList {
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
