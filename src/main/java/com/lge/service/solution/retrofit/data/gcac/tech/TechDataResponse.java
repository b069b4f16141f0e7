/*
 * Wraps the "technical" array of a response as a list of TechData. The list is left null when the
 * response has no such key.
 */
package com.lge.service.solution.retrofit.data.gcac.tech;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TechDataResponse {
    @SerializedName("technical")
    @Expose
    private ArrayList<TechData> technical = null;

    public ArrayList<TechData> getTechnical() {
        return technical;
    }

    public void setTechnical(ArrayList<TechData> technical) {
        this.technical = technical;
    }
}
