/*
 * Feeds an expandable list whose groups are the title strings and whose children are the SubModel
 * lists the map holds under each title. The title list alone sets group order and positions; the
 * map is only read by key to find a group's children. Group and child views are recycled through
 * convertView and show the title or the sub-model's name.
 */
package com.lge.service.solution.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lge.service.solution.R;
import com.lge.service.solution.retrofit.data.product.SubModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Groups are the category titles, children the sub-models listed under each title.
 */
public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Every title here must be a key of mExpandableListDetail, because getChildrenCount and
     * getChild call size() or get() on whatever the map returns for it.
     */
    private List<String> mExpandableListTitle;
    private LinkedHashMap<String, ArrayList<SubModel>> mExpandableListDetail;
    private LayoutInflater mInflater;

    public CustomExpandableListAdapter(Context context, List<String> expandableListTitle,
                                       LinkedHashMap<String, ArrayList<SubModel>> expandableListDetail) {
        mExpandableListTitle = expandableListTitle;
        mExpandableListDetail = expandableListDetail;
        // Only the inflater is kept, built once from the context, and both row layouts are
        // inflated through it.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return mExpandableListTitle.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Two lookups: position to title, then title to list. For example, titles ["A", "B"] and
        // groupPosition 1 give map.get("B").size().
        return mExpandableListDetail.get(mExpandableListTitle.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mExpandableListTitle.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mExpandableListDetail.get(mExpandableListTitle.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so a child id is only unique within its group, and hasStableIds
        // below reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params but leaves attaching it to the list widget.
            convertView = mInflater.inflate(R.layout.list_group, parent, false);
        }
        TextView title = convertView.findViewById(R.id.listTitle);
        title.setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item, parent, false);
        }
        // getChild returns the SubModel at this place in the group's list, so the row shows that
        // sub-model's name.
        SubModel subModel = (SubModel) getChild(groupPosition, childPosition);
        TextView item = convertView.findViewById(R.id.expandedListItem);
        item.setText(subModel.getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves selectable, which lets the list deliver child clicks.
        return true;
    }
}
