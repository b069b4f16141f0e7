package com.lge.service.solution.wheeladapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter over an array. Each row is inflated from the item resource and the item's text is
 * put in the text view with the item text resource id; without an item resource a plain TextView
 * is used.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    protected Context context;
    protected LayoutInflater inflater;

    private T[] items;
    private int itemResourceId;
    private int itemTextResourceId;
    private final List<DataSetObserver> dataSetObservers = new ArrayList<>();

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * Replaces the items. Call notifyDataChangedEvent afterwards so the wheel shows them.
     */
    public void setChnageItem(T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            view = itemResourceId != 0 ? inflater.inflate(itemResourceId, parent, false) : new TextView(context);
        }
        TextView textView;
        if (itemTextResourceId != 0) {
            textView = (TextView) view.findViewById(itemTextResourceId);
        } else {
            textView = view instanceof TextView ? (TextView) view : null;
        }
        if (textView != null) {
            textView.setText(String.valueOf(items[index]));
            configureResourceTextView(textView);
        }
        return view;
    }

    /**
     * Styles a row's text view after its text is set. Subclasses add colours and sizes.
     */
    protected void configureResourceTextView(TextView view) {
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservers.remove(observer);
    }

    protected void notifyDataChangedEvent() {
        for (DataSetObserver observer : new ArrayList<>(dataSetObservers)) {
            observer.onChanged();
        }
    }
}
