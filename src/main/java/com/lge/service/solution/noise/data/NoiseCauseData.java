package com.lge.service.solution.noise.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One entry of the noise guide list: the causes ("diagnosis") it groups.
 */
public class NoiseCauseData {

    @SerializedName("diagnosis")
    @Expose
    private ArrayList<NoiseDiagnosisData> diagnosis = new ArrayList<>();

    public ArrayList<NoiseDiagnosisData> getDiagnosis() {
        return diagnosis;
    }
}
