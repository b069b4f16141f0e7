/*
 * Gson fills the inherited diagnosis list and the nested decibels object from the same response.
 * decibels stays null when the JSON has no "decibels" key.
 */
package com.lge.service.solution.noise.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A diagnosis result: the ranked causes plus the measured spectrum. freqs and dBAs are paired by
 * index.
 */
public class NoiseCauseDataWithDecibel extends NoiseCauseData {

    @SerializedName("decibels")
    @Expose
    private Decibels decibels;

    public Decibels getDecibels() {
        return decibels;
    }

    /**
     * Static nested, so Gson can create it without an outer instance. noiseLevel stays 0.0 and the
     * lists stay null when their keys are absent.
     */
    public static class Decibels {
        @SerializedName("noiseLevel")
        @Expose
        private double noiseLevel;
        @SerializedName("freqs")
        @Expose
        private List<Integer> freqs;
        @SerializedName("dBAs")
        @Expose
        private List<Double> dBAs;

        public double getNoiseLevel() {
            return noiseLevel;
        }

        public List<Integer> getFreqs() {
            return freqs;
        }

        public List<Double> getdBAs() {
            return dBAs;
        }
    }
}
