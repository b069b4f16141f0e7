/*
 * Gson-bound cause record held in a NoiseCauseData list. samples starts as an empty list, so
 * getSamples returns a list even when the response has no "samples" key.
 */
package com.lge.service.solution.noise.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One noise cause: its name, description, recorded samples and guide.
 */
public class NoiseDiagnosisData {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("samples")
    @Expose
    private ArrayList<SampleData> samples = new ArrayList<>();
    /**
     * Stays null when the response has no "guide" key.
     */
    @SerializedName("guide")
    @Expose
    private NoiseGuideData guide;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<SampleData> getSamples() {
        return samples;
    }

    public NoiseGuideData getGuide() {
        return guide;
    }
}
