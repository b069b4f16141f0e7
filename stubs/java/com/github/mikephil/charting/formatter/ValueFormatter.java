/*
 * Stand-in for MPAndroidChart's ValueFormatter: turns an axis or entry value into its label; the
 * default label is the plain number. The per-chart-type overloads of the real class are left out.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
