/*
 * Shows one card per RefrigerantUnitData entry in a RecyclerView. Each card has fifteen fixed
 * input rows, and each row pairs a capacity label with an amount field and add and delete buttons.
 * The constructor keeps the caller's list by reference and appends one default entry to it. Delete
 * and add change that same list before they notify the RecyclerView. Binding writes each entry's
 * capacity labels, resets every amount field to "0" and shows only the first row; setCapacityList
 * later shows or hides rows from a Boolean list. All clicks go to one shared click listener and
 * all amount edits go to one shared text watcher, and the activity supplies both.
 */
package com.lge.service.solution.refrigerant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lge.service.solution.R;
import com.lge.service.solution.data.RefrigerantUnitData;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

/**
 * Every holder has exactly fifteen rows, so an entry's capacityList and any checkList passed to
 * setCapacityList must hold at most fifteen elements, or the indexed lookups into the holder lists
 * throw IndexOutOfBoundsException.
 */
public class ServiceGhpRefrigerantAdapter extends RecyclerView.Adapter<ServiceGhpRefrigerantAdapter.GhpViewHolder> {
    private static final String TAG = ServiceGhpRefrigerantAdapter.class.getSimpleName();

    // 냉매량 계산기 화면에 표시 될 최대 증가 건수
    public static final int MAX_COUNT = 14;

    /**
     * View type used only for position 0; onCreateViewHolder hides the card_view_item layout in
     * holders of this type.
     */
    private static final int FIRST_VIEW = 0;
    private static final int NORMAL_VIEW = 1;

    private Context mContext;
    /**
     * Holds only the last holder created; each onCreateViewHolder call overwrites it before
     * returning it.
     */
    private GhpViewHolder mGhpViewHolder;
    /**
     * The same list object the constructor received, so changes made here are visible to the
     * caller, and getRefrigerantUnitDataList hands out this same object.
     */
    private ArrayList<RefrigerantUnitData> mRefrigerantUnitDataList;
    /**
     * One listener instance is set on the unit button and on every add and delete button of every
     * card.
     */
    private ServiceAppRefrigerantActivity.GhpOnClickListener mGhpOnClickListener;
    /**
     * A single watcher shared by all amount fields; onBindViewHolder removes it before adding it
     * again, so a field never carries it twice.
     */
    private ServiceAppRefrigerantActivity.GhpTextWatcherListener mGhpTextWatcherListener;

    public ServiceGhpRefrigerantAdapter(Context context,
                                        ArrayList<RefrigerantUnitData> list,
                                        ServiceAppRefrigerantActivity.GhpOnClickListener onClickListener,
                                        ServiceAppRefrigerantActivity.GhpTextWatcherListener textWatcherListener) {

        mRefrigerantUnitDataList = list;
        mContext = context;
        mGhpOnClickListener = onClickListener;
        mGhpTextWatcherListener = textWatcherListener;

        // Appending here mutates the caller's list, so an empty list passed in yields one entry,
        // and getItemCount returns at least 1 right after construction.
        mRefrigerantUnitDataList.add(new RefrigerantUnitData());
    }

    @Override
    public GhpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView attaches the card itself.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_app_ghp_card_view, parent, false);
        mGhpViewHolder = new GhpViewHolder(layoutView);
        Logger.d("onCreateViewHolder");

        // RecyclerView reuses holders only for the same view type, so hiding the card once at
        // creation keeps it hidden on every rebind at position 0 and never carries over to other
        // positions.
        if (viewType == FIRST_VIEW) {
            mGhpViewHolder.linearLayout.setVisibility(View.GONE);
        }

        return mGhpViewHolder;
    }

    @Override
    public void onBindViewHolder(GhpViewHolder holder, final int position) {
        Logger.d("onBindViewHolder");

        holder.ghpModelTitle.setText(mRefrigerantUnitDataList.get(position).iduName);
        holder.btnCapacityUnit.setOnClickListener(mGhpOnClickListener);

        // Runs once per capacity value. With an empty capacityList nothing in the rows is
        // rewritten, including the unit button text, so a recycled holder keeps what the previous
        // entry left.
        for(int j=0; j < mRefrigerantUnitDataList.get(position).capacityList.size(); j++) {
            boolean isERV = mRefrigerantUnitDataList.get(position).isERV;

            if(isERV) {
                holder.btnCapacityUnit.setText(mContext.getString(R.string.refrigerant_add_cmh));
            } else {
                // For non-ERV entries the button gets back the layout's own text, which matters
                // when this holder last showed an ERV entry.
                holder.btnCapacityUnit.setText(holder.defaultCapacityUnitText);
            }

            // The label is the capacity value followed by its unit; for example, a value of 36 on
            // a non-ERV entry shows "36 (kBtu/h)".
            holder.kwTextArrList.get(j).setText(mRefrigerantUnitDataList.get(position).capacityList.get(j) + (isERV ? " (CMH)" : " (kBtu/h)"));
            // The watcher is attached before the reset to "0", so it is also notified of that
            // reset. Each bind replaces the listener on the same EditText.
            holder.amountArrList.get(j).removeTextChangedListener(mGhpTextWatcherListener);
            holder.amountArrList.get(j).addTextChangedListener(mGhpTextWatcherListener);
            holder.amountArrList.get(j).setText("0");
            // The add and delete buttons of each row share the one listener that is also set on
            // the unit button.
            holder.addBtnArrList.get(j).setOnClickListener(mGhpOnClickListener);
            holder.deleteArrList.get(j).setOnClickListener(mGhpOnClickListener);
        }

        // 첫 번째 냉매량 항목만 표시
        for(int k=0; k<=MAX_COUNT; k++) {
            // k runs from 0 to MAX_COUNT inclusive, which makes 15 passes for the 15 row layouts,
            // so MAX_COUNT + 1 must not exceed the holder's row count.
            if(k == 0) {
                holder.layoutArrList.get(k).setVisibility(View.VISIBLE);
            } else {
                holder.layoutArrList.get(k).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the default entry appended by the constructor.
        return mRefrigerantUnitDataList.size();
    }

    /**
     * position must be an existing index or ArrayList.remove throws; only a removal is notified,
     * so the items after it are not rebound.
     */
    public void delete(int position) {
        mRefrigerantUnitDataList.remove(position);
        notifyItemRemoved(position);
    }

    public void add(RefrigerantUnitData data) {
        mRefrigerantUnitDataList.add(data);
        // The new entry is last, so its index is the size minus one; a list that holds 3 entries
        // after the add notifies index 2.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Resets the entry's checkList so that only the first row is flagged, e.g. four flags become
     * true, false, false, false. It changes data only and notifies nothing, and an empty checkList
     * stays empty.
     */
    public void setCapacityListInitialize(int position) {
        for(int i=0; i < mRefrigerantUnitDataList.get(position).checkList.size(); i++) {
            mRefrigerantUnitDataList.get(position).checkList.set(i, i == 0);
        }
    }

    /**
     * Updates an already bound holder in place: it rewrites the capacity labels of the entry at
     * position and sets each row's visibility from the given checkList, not from the entry's own
     * list. Rows beyond checkList's size keep their current visibility.
     */
    public void setCapacityList(GhpViewHolder holder, ArrayList<Boolean> checkList, int position) {
        for(int j=0; j < mRefrigerantUnitDataList.get(position).capacityList.size(); j++) {
            boolean isERV = mRefrigerantUnitDataList.get(position).isERV;
            // These labels have no space before the unit, e.g. "36(kBtu/h)", unlike the ones
            // written in onBindViewHolder.
            holder.kwTextArrList.get(j).setText(mRefrigerantUnitDataList.get(position).capacityList.get(j) + (isERV ? "(CMH)" : "(kBtu/h)"));
        }
        for(int i=0; i < checkList.size(); i++) {
            holder.layoutArrList.get(i).setVisibility(checkList.get(i) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return FIRST_VIEW;
        }

        return NORMAL_VIEW;
    }

    /**
     * Keeps the fifteen rows of a card as five parallel lists filled in the same order, 01 to 15,
     * so index j in every list refers to the same row.
     */
    public class GhpViewHolder extends RecyclerView.ViewHolder {
        // variable
        TextView ghpModelTitle;              // ghp title model name
        TextView btnCapacityUnit;            // kBtu or cmh
        CharSequence defaultCapacityUnitText; // unit text from the layout
        ArrayList<TextView> kwTextArrList = new ArrayList<>();    // kw
        ArrayList<View> layoutArrList = new ArrayList<>();        // layout
        ArrayList<ImageView> addBtnArrList = new ArrayList<>();   // add a new ghp
        ArrayList<ImageView> deleteArrList = new ArrayList<>();   // delete added ghp
        ArrayList<EditText> amountArrList = new ArrayList<>();    // amount etc
        LinearLayout linearLayout;

        // view
        View layoutItem01, layoutItem02, layoutItem03, layoutItem04, layoutItem05, layoutItem06, layoutItem07, layoutItem08,
                layoutItem09, layoutItem10, layoutItem11, layoutItem12, layoutItem13, layoutItem14, layoutItem15;

        // image view
        ImageView addBtn01, addBtn02, addBtn03, addBtn04, addBtn05, addBtn06, addBtn07, addBtn08, addBtn09, addBtn10,
                addBtn11, addBtn12, addBtn13, addBtn14, addBtn15;

        ImageView deleteBtn01, deleteBtn02, deleteBtn03, deleteBtn04, deleteBtn05, deleteBtn06, deleteBtn07, deleteBtn08,
                deleteBtn09, deleteBtn10, deleteBtn11, deleteBtn12, deleteBtn13, deleteBtn14, deleteBtn15;

        // edit text
        EditText amount01, amount02, amount03, amount04, amount05, amount06, amount07, amount08, amount09, amount10,
                amount11, amount12, amount13, amount14, amount15;

        // text view
        TextView kwTextView01, kwTextView02, kwTextView03, kwTextView04, kwTextView05, kwTextView06, kwTextView07, kwTextView08,
                kwTextView09, kwTextView10, kwTextView11, kwTextView12, kwTextView13, kwTextView14, kwTextView15;

        public GhpViewHolder(View view) {
            super(view);

            linearLayout = view.findViewById(R.id.card_view_item);
            ghpModelTitle = view.findViewById(R.id.tv_idu_unit_model);
            btnCapacityUnit = view.findViewById(R.id.btn_capacity_unit);
            // Read in the constructor, before onBindViewHolder can overwrite the button text for
            // an ERV entry.
            defaultCapacityUnitText = btnCapacityUnit.getText();

            // add layout
            layoutItem01 = view.findViewById(R.id.item_layout_1_01);
            layoutItem02 = view.findViewById(R.id.item_layout_1_02);
            layoutItem03 = view.findViewById(R.id.item_layout_1_03);
            layoutItem04 = view.findViewById(R.id.item_layout_1_04);
            layoutItem05 = view.findViewById(R.id.item_layout_1_05);
            layoutItem06 = view.findViewById(R.id.item_layout_1_06);
            layoutItem07 = view.findViewById(R.id.item_layout_1_07);
            layoutItem08 = view.findViewById(R.id.item_layout_1_08);
            layoutItem09 = view.findViewById(R.id.item_layout_1_09);
            layoutItem10 = view.findViewById(R.id.item_layout_1_10);
            layoutItem11 = view.findViewById(R.id.item_layout_1_11);
            layoutItem12 = view.findViewById(R.id.item_layout_1_12);
            layoutItem13 = view.findViewById(R.id.item_layout_1_13);
            layoutItem14 = view.findViewById(R.id.item_layout_1_14);
            layoutItem15 = view.findViewById(R.id.item_layout_1_15);

            // The order of these adds must match the order used by the other four lists;
            // reordering them would pair a row with the wrong field or button.
            layoutArrList.add(layoutItem01);
            layoutArrList.add(layoutItem02);
            layoutArrList.add(layoutItem03);
            layoutArrList.add(layoutItem04);
            layoutArrList.add(layoutItem05);
            layoutArrList.add(layoutItem06);
            layoutArrList.add(layoutItem07);
            layoutArrList.add(layoutItem08);
            layoutArrList.add(layoutItem09);
            layoutArrList.add(layoutItem10);
            layoutArrList.add(layoutItem11);
            layoutArrList.add(layoutItem12);
            layoutArrList.add(layoutItem13);
            layoutArrList.add(layoutItem14);
            layoutArrList.add(layoutItem15);

            // add btn
            addBtn01 = view.findViewById(R.id.add_btn_1_01);
            addBtn02 = view.findViewById(R.id.add_btn_1_02);
            addBtn03 = view.findViewById(R.id.add_btn_1_03);
            addBtn04 = view.findViewById(R.id.add_btn_1_04);
            addBtn05 = view.findViewById(R.id.add_btn_1_05);
            addBtn06 = view.findViewById(R.id.add_btn_1_06);
            addBtn07 = view.findViewById(R.id.add_btn_1_07);
            addBtn08 = view.findViewById(R.id.add_btn_1_08);
            addBtn09 = view.findViewById(R.id.add_btn_1_09);
            addBtn10 = view.findViewById(R.id.add_btn_1_10);
            addBtn11 = view.findViewById(R.id.add_btn_1_11);
            addBtn12 = view.findViewById(R.id.add_btn_1_12);
            addBtn13 = view.findViewById(R.id.add_btn_1_13);
            addBtn14 = view.findViewById(R.id.add_btn_1_14);
            addBtn15 = view.findViewById(R.id.add_btn_1_15);

            addBtnArrList.add(addBtn01);
            addBtnArrList.add(addBtn02);
            addBtnArrList.add(addBtn03);
            addBtnArrList.add(addBtn04);
            addBtnArrList.add(addBtn05);
            addBtnArrList.add(addBtn06);
            addBtnArrList.add(addBtn07);
            addBtnArrList.add(addBtn08);
            addBtnArrList.add(addBtn09);
            addBtnArrList.add(addBtn10);
            addBtnArrList.add(addBtn11);
            addBtnArrList.add(addBtn12);
            addBtnArrList.add(addBtn13);
            addBtnArrList.add(addBtn14);
            addBtnArrList.add(addBtn15);

            // delete btn
            deleteBtn01 = view.findViewById(R.id.delete_btn_1_01);
            deleteBtn02 = view.findViewById(R.id.delete_btn_1_02);
            deleteBtn03 = view.findViewById(R.id.delete_btn_1_03);
            deleteBtn04 = view.findViewById(R.id.delete_btn_1_04);
            deleteBtn05 = view.findViewById(R.id.delete_btn_1_05);
            deleteBtn06 = view.findViewById(R.id.delete_btn_1_06);
            deleteBtn07 = view.findViewById(R.id.delete_btn_1_07);
            deleteBtn08 = view.findViewById(R.id.delete_btn_1_08);
            deleteBtn09 = view.findViewById(R.id.delete_btn_1_09);
            deleteBtn10 = view.findViewById(R.id.delete_btn_1_10);
            deleteBtn11 = view.findViewById(R.id.delete_btn_1_11);
            deleteBtn12 = view.findViewById(R.id.delete_btn_1_12);
            deleteBtn13 = view.findViewById(R.id.delete_btn_1_13);
            deleteBtn14 = view.findViewById(R.id.delete_btn_1_14);
            deleteBtn15 = view.findViewById(R.id.delete_btn_1_15);

            deleteArrList.add(deleteBtn01);
            deleteArrList.add(deleteBtn02);
            deleteArrList.add(deleteBtn03);
            deleteArrList.add(deleteBtn04);
            deleteArrList.add(deleteBtn05);
            deleteArrList.add(deleteBtn06);
            deleteArrList.add(deleteBtn07);
            deleteArrList.add(deleteBtn08);
            deleteArrList.add(deleteBtn09);
            deleteArrList.add(deleteBtn10);
            deleteArrList.add(deleteBtn11);
            deleteArrList.add(deleteBtn12);
            deleteArrList.add(deleteBtn13);
            deleteArrList.add(deleteBtn14);
            deleteArrList.add(deleteBtn15);

            // edit text
            amount01 = view.findViewById(R.id.edit_txt_1_01);
            amount02 = view.findViewById(R.id.edit_txt_1_02);
            amount03 = view.findViewById(R.id.edit_txt_1_03);
            amount04 = view.findViewById(R.id.edit_txt_1_04);
            amount05 = view.findViewById(R.id.edit_txt_1_05);
            amount06 = view.findViewById(R.id.edit_txt_1_06);
            amount07 = view.findViewById(R.id.edit_txt_1_07);
            amount08 = view.findViewById(R.id.edit_txt_1_08);
            amount09 = view.findViewById(R.id.edit_txt_1_09);
            amount10 = view.findViewById(R.id.edit_txt_1_10);
            amount11 = view.findViewById(R.id.edit_txt_1_11);
            amount12 = view.findViewById(R.id.edit_txt_1_12);
            amount13 = view.findViewById(R.id.edit_txt_1_13);
            amount14 = view.findViewById(R.id.edit_txt_1_14);
            amount15 = view.findViewById(R.id.edit_txt_1_15);

            amountArrList.add(amount01);
            amountArrList.add(amount02);
            amountArrList.add(amount03);
            amountArrList.add(amount04);
            amountArrList.add(amount05);
            amountArrList.add(amount06);
            amountArrList.add(amount07);
            amountArrList.add(amount08);
            amountArrList.add(amount09);
            amountArrList.add(amount10);
            amountArrList.add(amount11);
            amountArrList.add(amount12);
            amountArrList.add(amount13);
            amountArrList.add(amount14);
            amountArrList.add(amount15);

            // text view
            kwTextView01 = view.findViewById(R.id.item_text_view_01);
            kwTextView02 = view.findViewById(R.id.item_text_view_02);
            kwTextView03 = view.findViewById(R.id.item_text_view_03);
            kwTextView04 = view.findViewById(R.id.item_text_view_04);
            kwTextView05 = view.findViewById(R.id.item_text_view_05);
            kwTextView06 = view.findViewById(R.id.item_text_view_06);
            kwTextView07 = view.findViewById(R.id.item_text_view_07);
            kwTextView08 = view.findViewById(R.id.item_text_view_08);
            kwTextView09 = view.findViewById(R.id.item_text_view_09);
            kwTextView10 = view.findViewById(R.id.item_text_view_10);
            kwTextView11 = view.findViewById(R.id.item_text_view_11);
            kwTextView12 = view.findViewById(R.id.item_text_view_12);
            kwTextView13 = view.findViewById(R.id.item_text_view_13);
            kwTextView14 = view.findViewById(R.id.item_text_view_14);
            kwTextView15 = view.findViewById(R.id.item_text_view_15);

            kwTextArrList.add(kwTextView01);
            kwTextArrList.add(kwTextView02);
            kwTextArrList.add(kwTextView03);
            kwTextArrList.add(kwTextView04);
            kwTextArrList.add(kwTextView05);
            kwTextArrList.add(kwTextView06);
            kwTextArrList.add(kwTextView07);
            kwTextArrList.add(kwTextView08);
            kwTextArrList.add(kwTextView09);
            kwTextArrList.add(kwTextView10);
            kwTextArrList.add(kwTextView11);
            kwTextArrList.add(kwTextView12);
            kwTextArrList.add(kwTextView13);
            kwTextArrList.add(kwTextView14);
            kwTextArrList.add(kwTextView15);
        }
    }

    /**
     * Returns the live list, not a copy; changing it directly skips the notify calls that add and
     * delete make.
     */
    public ArrayList<RefrigerantUnitData> getRefrigerantUnitDataList() {
        return mRefrigerantUnitDataList;
    }
}
