/*
 * Shows ModelSearchData rows through data binding and narrows them with a Filter. performFiltering
 * builds a new list from mOriginalList on the filter's worker thread. publishResults then swaps
 * that list into mFilteredList, which getCount, getItem and getView read on the UI thread. A
 * tapped row is passed, with its position in the filtered list, to every registered
 * CustomClickListener.
 */
package com.lge.service.solution.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;

import com.lge.service.solution.R;
import com.lge.service.solution.data.CustomClickListener;
import com.lge.service.solution.data.ModelSearchData;
import com.lge.service.solution.databinding.RowItemBinding;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the models whose name contains the filter text, ignoring case. The text is not trimmed, so
 * a filter no model name contains, such as "  ", shows an empty list.
 */
public class ModelSearchAdapter extends BaseAdapter implements Filterable {

    private LayoutInflater mInflater;
    private ArrayList<ModelSearchData> mOriginalList;
    private ArrayList<ModelSearchData> mFilteredList;
    /**
     * Listeners are called in the order they were added, and contains() keeps an equal listener
     * from being added twice.
     */
    private ArrayList<CustomClickListener> mListeners = new ArrayList<>();
    private ModelFilter mFilter;

    public ModelSearchAdapter(Context context, ArrayList<ModelSearchData> dataList) {
        mInflater = LayoutInflater.from(context);
        mOriginalList = dataList;
        // Both fields start as the same list. The first published filter result replaces only
        // mFilteredList, while mOriginalList stays the source of every later filter.
        mFilteredList = dataList;
    }

    public void addListener(CustomClickListener listener) {
        if (!mListeners.contains(listener))
            mListeners.add(listener);
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
        return mFilteredList != null ? mFilteredList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mFilteredList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the filtered list, so the same model gets a different id after the
        // filter changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RowItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_item, parent, false);
            convertView = binding.getRoot();
        } else {
            // A recycled row already carries the binding created when it was first inflated, so
            // its child views are reached without another lookup.
            binding = DataBindingUtil.getBinding(convertView);
        }

        final ModelSearchData data = mFilteredList.get(position);
        binding.stringName.setText(data.ModelName);
        // A new click listener is set on every bind, capturing this row's data and position and
        // replacing the one left by the row's earlier use.
        binding.modelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CustomClickListener listener : mListeners) {
                    listener.onCustomClick(data, position);
                }
            }
        });
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // One filter is created on first request and reused afterwards.
        if (mFilter == null) {
            mFilter = new ModelFilter();
        }
        return mFilter;
    }

    private class ModelFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<ModelSearchData> list = new ArrayList<>();
            if (mOriginalList != null) {
                // A null or empty constraint yields a fresh list holding all models, not the
                // original list object.
                if (constraint == null || constraint.length() == 0) {
                    list.addAll(mOriginalList);
                } else {
                    // Both sides are lowered with Locale.ROOT, so matching does not depend on the
                    // device locale. For example, "ab1" matches "XAB10".
                    String filterString = constraint.toString().toLowerCase(Locale.ROOT);
                    for (ModelSearchData data : mOriginalList) {
                        // Models with a null name never match a non-empty filter.
                        if (data.ModelName != null && data.ModelName.toLowerCase(Locale.ROOT).contains(filterString)) {
                            list.add(data);
                        }
                    }
                }
            }
            results.values = list;
            results.count = list.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The unchecked cast holds because performFiltering always stores an ArrayList of
            // ModelSearchData in values.
            mFilteredList = (ArrayList<ModelSearchData>) results.values;
            notifyDataSetChanged();
        }
    }
}
