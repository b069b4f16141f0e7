/*
 * Has the same shape as SubModelList: it wraps one "sub_model" object as a SubModel from the
 * product package, and the field stays null when that key is missing.
 */
package com.lge.service.solution.retrofit.data.qna;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.service.solution.retrofit.data.product.SubModel;

public class SubReplyList {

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
