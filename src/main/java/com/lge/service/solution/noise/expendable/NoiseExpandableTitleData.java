/*
 * Its fields are set only in the constructor, and setData reads nothing from the cursor. The
 * adapter uses each instance both as a group row and as the key of its child map. Because equals
 * is not overridden, lookups match by identity.
 */
package com.lge.service.solution.noise.expendable;

import android.database.Cursor;

import com.lge.service.solution.data.ServiceAppData;
import com.lge.service.solution.noise.data.NoiseGuideData;
import com.lge.service.solution.noise.data.SampleData;

import java.util.ArrayList;

/**
 * A group row of the noise cause lists: the cause name with its rank (1-based position), guide and
 * samples.
 */
public class NoiseExpandableTitleData implements ServiceAppData {

    private String title;
    private NoiseGuideData guide;
    private ArrayList<SampleData> samples;
    /**
     * Shown as "rank. title" unless the list is in all-guides mode.
     */
    private int rank;
    private String description;

    public NoiseExpandableTitleData(String title, NoiseGuideData guide, ArrayList<SampleData> samples, int rank, String description) {
        this.title = title;
        this.guide = guide;
        this.samples = samples;
        this.rank = rank;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public NoiseGuideData getGuide() {
        return guide;
    }

    public ArrayList<SampleData> getSamples() {
        return samples;
    }

    public int getRank() {
        return rank;
    }

    @Override
    public void setData(Cursor cursor) {

    }
}
