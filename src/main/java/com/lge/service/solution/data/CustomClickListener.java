/*
 * Callback for a click on a list item, giving the item's data and its position.
 */
package com.lge.service.solution.data;

public interface CustomClickListener {
    void onCustomClick(ServiceAppData data, int position);
}
