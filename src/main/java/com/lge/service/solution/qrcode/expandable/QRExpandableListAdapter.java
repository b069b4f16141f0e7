/*
 * Group rows come from the title list, and each title's child rows come from the map entry under
 * that title. A child row is bound with the PDB layout when the item is a PDB and with the manual
 * layout otherwise, and getChildType makes the same choice so recycled rows keep a matching
 * layout. Each download button carries its item under the R.id.download_btn tag key and its group
 * position in the plain tag. The adapter is the click listener for every button and passes each
 * click to all registered listeners.
 */
package com.lge.service.solution.qrcode.expandable;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lge.service.solution.R;
import com.lge.service.solution.data.ServiceAppData;
import com.lge.service.solution.retrofit.data.manual.ManualSpcsKR;
import com.lge.service.solution.retrofit.data.qr.ManualSpcs;
import com.lge.service.solution.retrofit.data.qr.PDB;
import com.lge.service.solution.util.FileUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Manual rows (ManualSpcs or ManualSpcsKR) have one download button, PDB rows two: the PDB file and
 * the spec sheet. A button shows the view icon when its file is already stored. Listeners get the
 * item, the id of the tapped button and the group position.
 */
public class QRExpandableListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    /**
     * Returned by getChildType, so they must stay within 0 and getChildTypeCount() - 1.
     */
    private static final int CHILD_TYPE_MANUAL = 0;
    private static final int CHILD_TYPE_PDB = 1;

    private LayoutInflater mInflater;
    private List<String> mExpandableListTitle;
    /**
     * Keyed by group title, so every entry of mExpandableListTitle must be a key here.
     */
    private LinkedHashMap<String, ArrayList<?>> mExpandableListDetail;
    private ArrayList<QRClickListener> mListeners = new ArrayList<>();

    public QRExpandableListAdapter(Context context, List<String> expandableListTitle,
                                   LinkedHashMap<String, ArrayList<?>> expandableListDetail) {
        mInflater = LayoutInflater.from(context);
        mExpandableListTitle = expandableListTitle;
        mExpandableListDetail = expandableListDetail;
    }

    public void addListener(QRClickListener listener) {
        // Equal listeners are added only once, so each gets one call per click.
        if (!mListeners.contains(listener))
            mListeners.add(listener);
    }

    @Override
    public int getGroupCount() {
        return mExpandableListTitle.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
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
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which is why they aren't declared stable.
        return false;
    }

    @Override
    public int getChildTypeCount() {
        // Separate recycle pools per child type ensure getChildView only receives a convertView
        // inflated from the layout that matches its item.
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Any item that isn't a PDB counts as a manual, which is how both ManualSpcs and
        // ManualSpcsKR rows share one layout.
        return getChild(groupPosition, childPosition) instanceof PDB ? CHILD_TYPE_PDB : CHILD_TYPE_MANUAL;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_group_right, parent, false);
        }
        TextView title = convertView.findViewById(R.id.listTitle);
        ImageView toggle = convertView.findViewById(R.id.btn_expand_toggle);
        title.setText((String) getGroup(groupPosition));
        // Turns the toggle arrow half a turn while the group is expanded.
        toggle.setRotation(isExpanded ? 180 : 0);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Object item = getChild(groupPosition, childPosition);
        // The same test as getChildType, so a reused convertView already has the right layout.
        if (item instanceof PDB) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.service_app_list_item_spec_model_id1, parent, false);
            }
            bindPDB(convertView, (PDB) item, groupPosition);
        } else {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.service_app_list_qr_result, parent, false);
            }
            bindManual(convertView, item, groupPosition);
        }
        return convertView;
    }

    private void bindManual(View view, Object item, int groupPosition) {
        TextView buyerModel = view.findViewById(R.id.buyer_model);
        TextView factoryModel = view.findViewById(R.id.factory_model);
        TextView suffix = view.findViewById(R.id.suffix);
        TextView language = view.findViewById(R.id.language);
        View languageLayout = view.findViewById(R.id.language_layout);
        TextView fileName = view.findViewById(R.id.file_name);
        TextView date = view.findViewById(R.id.date);
        ImageButton downloadBtn = view.findViewById(R.id.download_btn);

        String savedName;
        // Anything other than ManualSpcsKR is cast to ManualSpcs; an item of another type would
        // throw ClassCastException.
        if (item instanceof ManualSpcsKR) {
            ManualSpcsKR manual = (ManualSpcsKR) item;
            buyerModel.setText(manual.getModelNameBr());
            factoryModel.setText(manual.getModelNameCom());
            // Hidden only for these rows; the other branch makes them visible again because views
            // are recycled between both kinds of manual.
            suffix.setVisibility(View.GONE);
            languageLayout.setVisibility(View.GONE);
            fileName.setText(manual.getFileName());
            date.setText(manual.getCreationDate());
            savedName = manual.getFileName();
        } else {
            ManualSpcs manual = (ManualSpcs) item;
            buyerModel.setText(manual.getBuyerModel());
            factoryModel.setText(manual.getFactoryModel());
            suffix.setText(manual.getSuffix());
            suffix.setVisibility(View.VISIBLE);
            language.setText(manual.getLanguage());
            languageLayout.setVisibility(View.VISIBLE);
            fileName.setText(manual.getFileName());
            date.setText(manual.getCreationDate());
            // The stored-file name differs by type: e.g. contSeq 12 and file "a.pdf" look for
            // "12_a.pdf", while a ManualSpcsKR row uses the file name alone.
            savedName = manual.getContSeq() + "_" + manual.getFileName();
        }

        setButtonImage(downloadBtn, "REQUEST_MANUAL_TYPE", savedName);
        // The item goes under a keyed tag and the group under the plain tag; onClick reads both.
        downloadBtn.setTag(R.id.download_btn, item);
        downloadBtn.setTag(groupPosition);
        downloadBtn.setOnClickListener(this);
    }

    private void bindPDB(View view, PDB pdb, int groupPosition) {
        TextView title = view.findViewById(R.id.model_id_txt);
        TextView product = view.findViewById(R.id.product_name_txt);
        TextView date = view.findViewById(R.id.date_txt);
        ImageButton button = view.findViewById(R.id.download_btn);
        ImageButton button2 = view.findViewById(R.id.download_btn2);
        TextView text = view.findViewById(R.id.download_text);
        TextView text2 = view.findViewById(R.id.download_text2);

        title.setText(pdb.getTitle());
        product.setText(pdb.getProduct());
        date.setText(pdb.getDate());

        text.setText(pdb.getName1());
        setButtonImage(button, "REQUEST_PDB_FILE_TYPE", pdb.getName1());
        button.setTag(R.id.download_btn, pdb);
        button.setTag(groupPosition);
        button.setOnClickListener(this);

        // The second button appears only when URL2 is non-empty; the else branch sets it visible
        // again since a recycled row may have hidden it.
        if (TextUtils.isEmpty(pdb.getURL2())) {
            button2.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
        } else {
            text2.setText(pdb.getName2());
            text2.setVisibility(View.VISIBLE);
            setButtonImage(button2, "REQUEST_SPECSHEET_FILE_TYPE", pdb.getName2());
            button2.setVisibility(View.VISIBLE);
            // Both buttons hold the same PDB, so listeners tell them apart by the view id passed
            // to onCustomClick.
            button2.setTag(R.id.download_btn, pdb);
            button2.setTag(groupPosition);
            button2.setOnClickListener(this);
        }
    }

    private void setButtonImage(ImageButton button, String requestType, String fileName) {
        // Shows the view icon when a file already exists at the path built from the request type
        // and name, otherwise the download icon.
        if (FileUtil.checkFile(FileUtil.makeFilePath(requestType, fileName))) {
            button.setImageResource(R.drawable.icn_view_btn);
        } else {
            button.setImageResource(R.drawable.icn_download_btn);
        }
    }

    @Override
    public void onClick(View v) {
        // Relies on every bound item being a ServiceAppData.
        ServiceAppData data = (ServiceAppData) v.getTag(R.id.download_btn);
        // Unboxes the group position stored by the bind methods.
        int group = (Integer) v.getTag();
        for (QRClickListener listener : mListeners) {
            listener.onCustomClick(data, v.getId(), group);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
