/*
 * Stand-in for MPAndroidChart's IndexAxisValueFormatter: labels an axis value by its index in a
 * list of labels. Only the no-argument constructor the app uses (it subclasses the formatter and
 * supplies its own labels) is kept, so an unsubclassed one has no labels and gives "".
 */
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {

    public IndexAxisValueFormatter() {
    }

    @Override
    public String getFormattedValue(float value) {
        return "";
    }
}
