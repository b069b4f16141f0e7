/*
 * Wraps a single "sub_model" object, giving one element of the "sub_model_list" arrays read by
 * ModelList and ReplayList.
 */
package com.lge.service.solution.retrofit.data.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubModelList {

    @SerializedName("sub_model")
    @Expose
    private SubModel subModel;

    public SubModel getSubModel() {
        return subModel;
    }

    public void setSubModel(SubModel subModel) {
        this.subModel = subModel;
    }
}
