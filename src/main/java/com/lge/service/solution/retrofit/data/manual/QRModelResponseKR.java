/*
 * Carries the "manual" array of a response as ManualSpcsKR entries. The list is null when the key
 * is absent, and the class is Serializable, so it can be stored or passed as one serialized
 * object.
 */
package com.lge.service.solution.retrofit.data.manual;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class QRModelResponseKR implements Serializable {

    @SerializedName("manual")
    @Expose
    private ArrayList<ManualSpcsKR> manualList = null;

    public ArrayList<ManualSpcsKR> getManualList() {
        return manualList;
    }

    public void setManualList(ArrayList<ManualSpcsKR> manualList) {
        this.manualList = manualList;
    }
}
