/*
 * Spinner that reports every setSelection call to its item-selected listener, even one that
 * repeats the current position. Both overloads compare the request with the current position
 * before delegating, and on a match call the listener themselves with the selected view and item
 * id.
 */
package com.lge.service.solution.noise;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class FileSpinner extends AppCompatSpinner {
	public FileSpinner(Context context) {
		super(context);
	}

	public FileSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FileSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
    /* re-notify the listener even when the same position is selected again */
    @Override
    public void setSelection(int position, boolean animate) {
        // Checked before the superclass call, since afterwards the current position already
        // reflects the request.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected) {
        	OnItemSelectedListener listener = getOnItemSelectedListener();
            // With no listener set, a repeated selection does nothing extra.
            if (listener != null) {
                listener.onItemSelected(this, this.getSelectedView(), position, getSelectedItemId());
            }
        }
    }
    @Override
    public void setSelection(int position) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected) {
            OnItemSelectedListener listener = getOnItemSelectedListener();
            if (listener != null) {
                listener.onItemSelected(this, this.getSelectedView(), position, getSelectedItemId());
            }
        }
    }
}
