/*
 * Groups come from the title list in its order, and each group's children come from the map keyed
 * by that same title object, so both must hold the same NoiseExpandableTitleData instances. Rows
 * are recycled through convertView, and every view is reset on each bind, so nothing carries over
 * between groups or samples. The adapter handles every click itself and forwards the tagged item,
 * with the view id, to each registered listener in registration order.
 */
package com.lge.service.solution.noise.expendable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lge.service.solution.R;
import com.lge.service.solution.data.CustomClickListener;
import com.lge.service.solution.data.ServiceAppData;
import com.lge.service.solution.noise.data.NoiseGuideData;
import com.lge.service.solution.noise.data.SampleData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Noise causes as groups, their samples as children. The guide buttons of a group carry its
 * NoiseGuideData and a child row carries its SampleData; listeners get that item with the id of
 * the tapped view. In the all-guides list the causes are shown without their rank.
 */
public class NoiseExpandableListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    private LayoutInflater mInflater;
    private ArrayList<NoiseExpandableTitleData> mExpandableListTitle;
    /**
     * Values are typed ArrayList<?>, but getChildView casts each child to SampleData, so only
     * sample lists may go in.
     */
    private LinkedHashMap<NoiseExpandableTitleData, ArrayList<?>> mExpandableListDetail;
    /**
     * When true, group titles are shown without the "rank. " prefix.
     */
    private boolean mAllGuideListMode;
    /**
     * Listeners without duplicates; each one gets every click.
     */
    private ArrayList<CustomClickListener> mListeners = new ArrayList<>();

    public NoiseExpandableListAdapter(Context context, ArrayList<NoiseExpandableTitleData> expandableListTitle,
                                      LinkedHashMap<NoiseExpandableTitleData, ArrayList<?>> expandableListDetail,
                                      boolean allGuideListMode) {
        mInflater = LayoutInflater.from(context);
        mExpandableListTitle = expandableListTitle;
        mExpandableListDetail = expandableListDetail;
        mAllGuideListMode = allGuideListMode;
    }

    public void addListener(CustomClickListener listener) {
        if (!mListeners.contains(listener))
            mListeners.add(listener);
    }

    @Override
    public int getGroupCount() {
        return mExpandableListTitle.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A title missing from the map shows as a group with no children instead of failing.
        ArrayList<?> children = mExpandableListDetail.get(mExpandableListTitle.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mExpandableListTitle.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this expects the title to be in the map. The list asks only for
        // children that getChildrenCount reported.
        return mExpandableListDetail.get(mExpandableListTitle.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which change when the lists change; hasStableIds reports that.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.noise_first_item, parent, false);
        }
        NoiseExpandableTitleData data = (NoiseExpandableTitleData) getGroup(groupPosition);

        TextView title = convertView.findViewById(R.id.rowParentText);
        // Rank 2 with title "Fan" shows as "2. Fan", or as just "Fan" in all-guides mode.
        title.setText(mAllGuideListMode ? data.getTitle() : data.getRank() + ". " + data.getTitle());

        ImageView toggle = convertView.findViewById(R.id.btn_expand_toggle);
        // The arrow turns 180 degrees while the group is open.
        toggle.setRotation(isExpanded ? 180 : 0);

        NoiseGuideData guide = data.getGuide();
        ImageView videoImg = convertView.findViewById(R.id.img_guide_video);
        // Shown only when the guide has a video. INVISIBLE keeps the icon's space in the row. Tag
        // and listener are set anyway, and a hidden view receives no taps.
        videoImg.setVisibility(guide != null && guide.getVideo() != null ? View.VISIBLE : View.INVISIBLE);
        // The guide, possibly null, becomes the tag. onClick passes it on with this view's id, so
        // listeners can tell the video button from the PDF button.
        videoImg.setTag(guide);
        videoImg.setOnClickListener(this);

        ImageView pdfImg = convertView.findViewById(R.id.img_guide_pdf);
        pdfImg.setVisibility(guide != null && guide.getDocument() != null ? View.VISIBLE : View.INVISIBLE);
        pdfImg.setTag(guide);
        pdfImg.setOnClickListener(this);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.noise_second_item, parent, false);
        }
        SampleData sample = (SampleData) getChild(groupPosition, childPosition);

        TextView name = convertView.findViewById(R.id.tv_noise_sample);
        name.setText(sample.getName());
        TextView type = convertView.findViewById(R.id.tv_noise_sample_video);
        type.setText(sample.getFileType());

        // The whole child row is the tap target and carries its sample.
        convertView.setTag(sample);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Both tag types implement ServiceAppData, so one cast covers group buttons and child
        // rows. A null guide tag is passed on as null.
        ServiceAppData data = (ServiceAppData) v.getTag();
        for (CustomClickListener listener : mListeners) {
            listener.onCustomClick(data, v.getId());
        }
    }
}
