/*
 * Stand-in for MPAndroidChart's BarEntry: one bar, its x position and y value. Stacked values,
 * icons and attached data are left out.
 */
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float mX;
    private final float mY;

    public BarEntry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
