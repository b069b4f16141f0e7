/*
 * Computes a refrigerant charge total in kilograms for the indoor-unit type passed in the starting
 * intent, and can export it as an Excel report. The total is the pipe-length amount from
 * RefrigerantPipeLengthView plus, for each displayed indoor unit, the stored value of every
 * checked capacity multiplied by the count in its amount field. Picking a refrigerant radio button
 * saves the choice, reloads the indoor-unit catalogue from the database and resets the displayed
 * rows to a single placeholder. Dialogs then add or remove catalogue units and pick their
 * capacities. Pipe-length changes, text changes reported to GhpTextWatcherListener and both dialog
 * confirmations call calculate(), and the report dialog reads the resulting mSum.
 */
package com.lge.service.solution.refrigerant;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.data.RefrigerantIndoorData;
import com.lge.service.solution.data.RefrigerantUnitData;
import com.lge.service.solution.etc.ServiceFileSearchActivity;
import com.lge.service.solution.log.Log;
import com.lge.service.solution.popup.ServiceAppBaseDialog;
import com.lge.service.solution.popup.ServiceAppPopupUtil;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.ExcelWriter;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.JsonUtils;
import com.lge.service.solution.util.RefrigerantReportData;
import com.lge.service.solution.util.StringUtils;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ServiceBaseActivity, whose inherited mContext is used here for Config access, the report
 * dialog and the Excel writer.
 */
public class ServiceAppRefrigerantActivity extends ServiceBaseActivity {
    private static final String TAG = "ServiceAppRefrigerant";
    private static final boolean DEBUG = false;
    /**
     * Starting count for each capacity slot and unit built by setRefrigerantUnitData, so a freshly
     * loaded unit adds nothing to the total until a count is entered.
     */
    private final int IDU_DEFAULT_COUNT = 0;
    /**
     * Capacity row heights in dip. setRefrigerantUnitData uses G_TAP_ROW_HEIGHT (85) when
     * Util.getDisplay1834x1200 reports that display and ROW_HEIGHT (75) otherwise, converting
     * either through Util.getMetricsDip.
     */
    private final int ROW_HEIGHT = 75;
    private final int G_TAP_ROW_HEIGHT = 85;
    private RecyclerView mRecyclerView;
    private RefrigerantPipeLengthView mRefrigerantPipeLengthView;
    private TextView mRefrigerantResult;
    private ServiceGhpRefrigerantAdapter mAdapter;
    private ServiceAppDBManager mDBManager;
    /**
     * Scratch list reused for each indoor unit in setRefrigerantUnitData. It is cleared, filled
     * with that unit's capacity keys, sorted, then copied element by element into the unit's own
     * capacityList, so no unit keeps a reference to it.
     */
    private ArrayList<Float> mCapacityList = new ArrayList<>();
    /**
     * Full catalogue for the current mIduType, one entry per parsed database record in query
     * order, rebuilt on every refrigerant radio change; indoorSelect marks which entries are
     * currently shown.
     */
    private ArrayList<RefrigerantUnitData> mRefrigerantUnitData = new ArrayList<>();
    /**
     * Rows shown by mAdapter. The adapter receives this same list object, so every add, clear or
     * delete here must be paired with a notify call. After a radio change, index 0 holds an empty
     * RefrigerantUnitData placeholder, and the chosen catalogue units follow it in catalogue
     * order.
     */
    private ArrayList<RefrigerantUnitData> mSelectedRefrigerantUnitDataList = new ArrayList<>();
    private ArrayList<View> mCapacityViewList = new ArrayList<>();
    /**
     * Last total from calculate() in kg, pipe sum plus unit contributions. The report reads it as
     * stored and does not recompute it, so it reflects the latest calculation.
     */
    private float mSum = 0;
    private GhpOnClickListener mGhpOnClickListener;
    private GhpTextWatcherListener mGhpTextWatcherListener;
    /**
     * Database records for mIduType. setRefrigerantUnitData builds one catalogue entry per record,
     * and showAddIndoorCustomDlg pairs names with each record's modelName by index.
     */
    private ArrayList<RefrigerantIndoorData> mRefrigerantIndoorData;

    /**
     * Report dialog handler. On OK it packs the dialog's location, model, writer and date fields
     * together with the current pipe list, the displayed rows (placeholder included), mSum and a
     * type title, then hands them to ExcelWriter.
     */
    private ServiceAppBaseDialog.DialogClickListener mDialogClickListener = new ServiceAppBaseDialog.DialogClickListener() {
        @Override
        public void onOk() {
            Logger.d("Excel Report");
            RefrigerantReportData reportData = new RefrigerantReportData(
                    mRefrigerantReportDialog.getEditTextLocation().getText().toString(),
                    mRefrigerantReportDialog.getEditTextModelName().getText().toString(),
                    mRefrigerantReportDialog.getEditTextWriter().getText().toString(),
                    mRefrigerantReportDialog.getReportDate().getText().toString());
            reportData.setRefrigerantPipeList(mRefrigerantPipeLengthView.getRefrigerantPipeList());
            reportData.setSelectedRefrigerantUnitDataList(mSelectedRefrigerantUnitDataList);
            reportData.setRefrigerantSum(mSum);
            // Same title test as setActionBar: only the exact string compared here selects the
            // first title, and any other value, null included, selects the second.
            reportData.setRefrigerantType("MULTI V".equals(mIduType) ? getString(R.string.title_refrigerant_multi) : getString(R.string.title_refrigerant_ahu));
            new ExcelWriter(mContext).xlsWriter(reportData);
        }

        @Override
        public void onCancel() {
            Log.v(TAG, "onCancel");
        }

        @Override
        public void onNeutral() {
        }
    };

    /**
     * Every pipe-length edit recomputes the whole total, not just the pipe part, because
     * calculate() restarts mSum from the pipe sum.
     */
    private RefrigerantPipeLengthView.onPipeLengthChangeListener mPipeLengthChangeListener = new RefrigerantPipeLengthView.onPipeLengthChangeListener() {
        @Override
        public void pipeLengthChanged() {
            calculate();
        }
    };

    private String mIduType;
    private RefrigerantReportDialog mRefrigerantReportDialog;
    private View mAddIndoorUnit;

    /**
     * Backs the add-indoor-unit dialog list. Each row shows a unit name as a checkbox plus its
     * product code, and tapping the row toggles the checkbox while keeping checkBoolean and
     * mIndoorSelectedItems in step. The arrays are the ones built in showAddIndoorCustomDlg and
     * share indexes with items.
     */
    private class CustomArrayAdapter extends ArrayAdapter<String> {
        private ArrayList<String> items;
        private boolean[] checkBoolean;
        private String[] indoorProductCode;

        public CustomArrayAdapter(Context context, int tvResId, ArrayList<String> items, boolean[] checkboolean, String [] indoorProductCode) {
            super(context, tvResId, items);
            this.items = items;
            this.checkBoolean = checkboolean;
            this.indoorProductCode = indoorProductCode;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A new view gets a ViewHolder, which is stored as its tag further
            // down, and a reused view reads that holder back, so the tag has to be set on every
            // pass.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.custom_dialog_array_adapter, null);
                holder = new ViewHolder(convertView, position);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String title = items.get(position);
            // indoorProductCode must be at least as long as items, since both are indexed by the
            // same position.
            String productCode = indoorProductCode[position];

            if (title != null) {
                final CheckBox checkBox = holder.indoorTitle;
                if (checkBox != null) {
                    checkBox.setText(title);
                    checkBox.setChecked(checkBoolean[position]);
                }
                // The listener is replaced on each bind so that it captures this row's title and
                // checkbox, not those of the item a recycled view showed before.
                holder.indoorLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resolves the index from the title through ArrayAdapter.getPosition,
                        // which returns the first equal entry. With duplicate names, for example
                        // items [A, B, A], tapping the third row writes checkBoolean[0].
                        int clickedPosition = getPosition(title);
                        checkBox.setChecked(!checkBox.isChecked());
                        checkBoolean[clickedPosition] = checkBox.isChecked();
                        if (checkBox.isChecked()) {
                            // Selection is tracked by name, so the OK handler in
                            // showAddIndoorCustomDlg matches catalogue entries by iduName rather
                            // than by index.
                            mIndoorSelectedItems.add(items.get(clickedPosition));
                        } else {
                            mIndoorSelectedItems.remove(items.get(clickedPosition));
                        }
                    }
                });
            }

            if (productCode != null) {
                TextView textView = holder.indoorProductCode;
                textView.setText(productCode);
            }

            holder.indoorTitle.setTag(holder);
            convertView.setTag(holder);

            return convertView;
        }

        @Override
        public int getPosition(@Nullable String item) {
            return super.getPosition(item);
        }
    }

    /**
     * Caches the three row views found in the custom_dialog_array_adapter layout so that recycled
     * rows skip the lookups.
     */
    private class ViewHolder {
        CheckBox indoorTitle;
        TextView indoorProductCode;
        LinearLayout indoorLinear;
        int position;

        ViewHolder(View convertView, int position) {
            indoorTitle = (CheckBox) convertView.findViewById(R.id.indoor_title);
            indoorProductCode = (TextView) convertView.findViewById(R.id.indoor_product_code);
            indoorLinear = (LinearLayout) convertView.findViewById(R.id.list_view_layout);
            this.position = position;
        }
    }

    /**
     * Field initializers run before this body, so mPipeLengthChangeListener is already set when
     * the pipe view is built. The view only gets its layout later, in onCreate through initView.
     */
    public ServiceAppRefrigerantActivity() {
        mRefrigerantPipeLengthView = new RefrigerantPipeLengthView(this, mPipeLengthChangeListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_app_ghp_refrigerant_activity);
        // This extra drives both the database query in setRefrigerantUnitData and the titles; a
        // missing extra leaves it null, which selects the second titles.
        mIduType = getIntent().getStringExtra("KEY_IDU_TYPE");
        mDBManager = new ServiceAppDBManager(ServiceAppRefrigerantActivity.this);
        // Opened here and closed in onDestroy. setRefrigerantUnitData queries it, so it must be
        // open before any radio change.
        mDBManager.openDB();

        // The pipe-length view built in the constructor is bound to this root layout here, before
        // anything can call calculate() on it.
        View view = findViewById(R.id.root_layout);
        // init layout
        mRefrigerantPipeLengthView.initView(view);
        mRefrigerantResult = (TextView) findViewById(R.id.refrigerant_sum_txt);

        setActionBar();
        showRefrigerantPopup();

        mGhpOnClickListener = new GhpOnClickListener(this);
        mGhpTextWatcherListener = new GhpTextWatcherListener(this);

        mRefrigerantReportDialog = new RefrigerantReportDialog(mContext, mDialogClickListener);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter shares mSelectedRefrigerantUnitDataList and receives both listeners, which
        // is how row button clicks reach GhpOnClickListener.
        mAdapter = new ServiceGhpRefrigerantAdapter(this, mSelectedRefrigerantUnitDataList, mGhpOnClickListener, mGhpTextWatcherListener);
        mRecyclerView.setAdapter(mAdapter);
        // Runs before any catalogue is loaded, so mRefrigerantUnitData is still empty and the
        // label starts at 0.000 kg.
        calculateInit();

        mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // The listener must be set before the radios are checked below, because checking a
        // RadioButton inside the group fires it, and that call is what first loads the catalogue.
        // For example, a stored type of 1 checks the second button, the listener saves 1 again and
        // then loads the units.
        mRadioGroup.setOnCheckedChangeListener(radioGroupButtonChangeListener);

        mRadioR410A = (RadioButton) findViewById(R.id.first);
        mRadioR32 = (RadioButton) findViewById(R.id.second);

        // Only the values 0 and 1 check a radio. Any other stored value leaves both unchecked, so
        // the listener is not called and no catalogue loads until the user picks a type.
        int type = Config.getInt("KEY_REFRIGERANT_TYPE", mContext);
        mRadioR410A.setChecked(type == 0);
        mRadioR32.setChecked(type == 1);
    }

    private RadioGroup mRadioGroup;
    private RadioButton mRadioR410A;
    private RadioButton mRadioR32;

    @Override
    protected void onDestroy() {
        // The null check and the reset keep the database close to a single call.
        if (mDBManager != null) {
            mDBManager.closeDB();
            mDBManager = null;
        }

        // Resets the stored location and model values to empty strings when the screen is
        // destroyed.
        Config.set("REFRIGERANT_LOCATION", "", mContext);
        Config.set("REFRIGERANT_MODEL", "", mContext);
        super.onDestroy();
    }

    private void showRefrigerantPopup() {
        // Shown on every onCreate, so a recreated screen shows the warning again.
        ServiceAppPopupUtil.showDialogTitleMsg(ServiceAppRefrigerantActivity.this,
                getResources().getString(R.string.popup_warn_title2),
                getResources().getString(R.string.refrigerant_popup_warn_content), null);
    }

    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final String title = "MULTI V".equals(mIduType) ? getString(R.string.title_refrigerant_multi) : getString(R.string.title_refrigerant_ahu);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);

        // The built-in title is hidden because the text is set on the toolbar's own toolbar_title
        // view above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View btnHome = toolbar.findViewById(R.id.toolbar_home);
        btnHome.setVisibility(View.VISIBLE);
        // The toolbar's home view acts as the back action.
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflate = getMenuInflater();
        inflate.inflate(R.menu.action_menu, menu);
        // Reuses the shared action_menu: the drawer item is hidden and only the two refrigerant
        // items are shown on this screen.
        menu.findItem(R.id.drawer_menu).setVisible(false);
        menu.findItem(R.id.menu_refrigerant_report).setVisible(true);
        menu.findItem(R.id.menu_refrigerant_file).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Report opens the input dialog, whose OK writes the Excel file. File list first makes
        // sure the report folder exists, then opens the file search screen with the ExcelReport
        // flag set.
        switch (item.getItemId()) {
            case R.id.menu_refrigerant_report:
                mRefrigerantReportDialog.show();
                return true;
            case R.id.menu_refrigerant_file:
                FileUtil.makeFolder("/data/data/com.lge.service.solution/lg_files/RefrigerantExcelReport");
                Intent i = new Intent(this, ServiceFileSearchActivity.class);
                i.putExtra("ExcelReport", true);
                startActivity(i);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setCheckResult(ArrayList<Boolean> capacityCheckList, int position) {
        // Looks the holder up by layout position; the caller passes the adapter position of the
        // clicked row. The adapter then updates that row's capacity views from the new check list.
        ServiceGhpRefrigerantAdapter.GhpViewHolder v = (ServiceGhpRefrigerantAdapter.GhpViewHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
        mAdapter.setCapacityList(v, capacityCheckList, position);
    }

    /**
     * Only the add-indoor-unit view is handled here; initView_kw assigns that view and sets this
     * listener on it.
     */
    private View.OnClickListener mkwOnClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (view == mAddIndoorUnit) {
                showAddIndoorCustomDlg();
            }
        }
    };

    /**
     * Working selections for the open dialog, holding display labels. Each dialog clears its list
     * when it opens and again after OK, and the row data only changes in the OK handlers, so
     * closing a dialog without OK leaves the data as it was.
     */
    final List<String> mIndoorSelectedItems = new ArrayList<>();
    final List<String> mCapacitySelectedItems = new ArrayList<>();

    /**
     * Opens a multi-choice list of one row's capacities, preset from its checkList. OK rewrites
     * checkList to match the chosen labels, refreshes the row and recalculates.
     */
    private void showCapacityDlg(final int position) {
        ArrayList<RefrigerantUnitData> dataList = mAdapter.getRefrigerantUnitDataList();

        int size = dataList.get(position).capacityList.size();
        final String[] items = new String[size];
        mCapacitySelectedItems.clear();

        // ERV units are labelled in CMH and all others in kW; the same "ERV" substring test sets
        // capacityName in setRefrigerantUnitData.
        final boolean isErv = dataList.get(position).iduName.contains("ERV");

        for (int i = 0; i < size; i++) {
            // Labels such as "2.2 kW" are built from the float value, and the OK handler maps
            // choices back to indexes by comparing these label strings.
            items[i] = dataList.get(position).capacityList.get(i) + " " + getString(isErv ? R.string.unit_cmh : R.string.unit_kw);
        }

        // checkList is the unit's own list, so the OK handler writes straight into the row data.
        // checkBoolean is a separate array that the dialog toggles while it is open.
        final ArrayList<Boolean> checkArrayList= dataList.get(position).checkList;
        boolean[] checkBoolean = new boolean[size];
        for (int i = 0; i < size; i++) {
            checkBoolean[i] = checkArrayList.get(i);
            if (checkArrayList.get(i)) {
                mCapacitySelectedItems.add(items[i]);
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(isErv ? R.string.refrigerant_add_cmh : R.string.refrigerant_add)
                .setMultiChoiceItems(items, checkBoolean, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            mCapacitySelectedItems.add(items[which]);
                        } else {
                            mCapacitySelectedItems.remove(items[which]);
                        }
                    }
                })
                .setPositiveButton(R.string.popup_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Logger.d("mCapacitySelectedItems size : " + mCapacitySelectedItems.size());
                        boolean change;
                        // For each label, index i is set true if the label is in the selection and
                        // false otherwise. For example, labels [2.2 kW, 5.6 kW] with the selection
                        // [5.6 kW] give checkList [false, true].
                        for (int i = 0; i < items.length; i++) {
                            change = false;
                            for (String str : mCapacitySelectedItems) {
                                if (items[i].equals(str)) {
                                    checkArrayList.set(i, true);
                                    change = true;
                                    break;
                                } else {
                                    change = false;
                                }
                            }
                            if (!change) {
                                checkArrayList.set(i, false);
                                change = false;
                            }
                        }
                        mCapacitySelectedItems.clear();
                        setCheckResult(checkArrayList, position);
                        // Recalculates after the row is updated, so only the capacities now
                        // checked are counted.
                        calculate();
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Lists every catalogue unit by name with its product code, preset from indoorSelect. OK syncs
     * the displayed rows with the checked names and recalculates.
     */
    private void showAddIndoorCustomDlg() {
        final ArrayList<String> items = new ArrayList<>();
        int size = mRefrigerantUnitData.size();
        for (int i = 0; i < size; i++) {
            items.add(mRefrigerantUnitData.get(i).iduName);
        }
        boolean[] checkBoolean = new boolean[size];

        mIndoorSelectedItems.clear();
        String[] producrCode = new String[size];
        for (int i = 0; i < size; i++) {
            checkBoolean[i] = mRefrigerantUnitData.get(i).indoorSelect;
            if (mRefrigerantUnitData.get(i).indoorSelect) {
                mIndoorSelectedItems.add(mRefrigerantUnitData.get(i).iduName);
            }
            // Expects mRefrigerantIndoorData to be at least as long as the catalogue and in the
            // same order, which is how setRefrigerantUnitData builds the two lists.
            producrCode[i] = mRefrigerantIndoorData.get(i).modelName;
        }

        // 여기서 CustomArrayAdapter 를 생성
        ArrayAdapter listViewAdapter = new CustomArrayAdapter
                (ServiceAppRefrigerantActivity.this, R.layout.custom_dialog_array_adapter, items, checkBoolean, producrCode);

        // Dialog Layout Xml 을 inflate 받음
        View custom_layout = getLayoutInflater().inflate(R.layout.custom_dialog_layout, null);
        // Xml 안에 listView 를 찾음
        ListView listView = (ListView) custom_layout.findViewById(R.id.list_view);
        // Adapter set 을 해서 데이터를 뿌려줌
        listView.setAdapter(listViewAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.indoor_unit_add);
        builder.setView(custom_layout);
        builder.setPositiveButton(R.string.popup_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean change = false;
                // Walks the catalogue in order. Each unit found in the selection is marked and, if
                // not yet shown, inserted; each unit not found is unmarked and, if shown, its row
                // is deleted.
                for (int i = 0; i < mRefrigerantUnitData.size(); i++) {
                    for (String str : mIndoorSelectedItems) {
                        if (mRefrigerantUnitData.get(i).iduName.equals(str)) {
                            mRefrigerantUnitData.get(i).setIndoorSelect(true);
                            if (!mSelectedRefrigerantUnitDataList.contains(mRefrigerantUnitData.get(i))) {
                                // The insert index starts at 1 so that it stays after the
                                // placeholder at 0, then adds one for each earlier catalogue unit
                                // already shown, which keeps rows in catalogue order. For example,
                                // with catalogue [A, B, C] and A and C shown at 1 and 2, adding B
                                // counts A, inserts B at 2 and pushes C to 3.
                                int count = 1;
                                for (int j = 0; j < i; j++) {
                                    if (mSelectedRefrigerantUnitDataList.contains(mRefrigerantUnitData.get(j))) {
                                        count = count + 1;
                                    }
                                }
                                mSelectedRefrigerantUnitDataList.add(count, mRefrigerantUnitData.get(i));
                                // The adapter initializes the new row's capacity state before the
                                // insertion is announced.
                                mAdapter.setCapacityListInitialize(count);
                                mAdapter.notifyItemInserted(count);
                            }
                            change = true;
                            break;
                        } else {
                            change = false;
                        }
                    }
                    if (!change) {
                        mRefrigerantUnitData.get(i).setIndoorSelect(false);
                        if (mSelectedRefrigerantUnitDataList.contains(mRefrigerantUnitData.get(i))) {
                            int removePosition = mSelectedRefrigerantUnitDataList.indexOf(mRefrigerantUnitData.get(i));
                            // Removal goes through the adapter's delete, using the row's current
                            // index in the shown list.
                            mAdapter.delete(removePosition);
                        }
                        change = false;
                    }
                }
                mIndoorSelectedItems.clear();
                calculate();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Routes clicks from row buttons. The fifteen add and delete pairs map to amount slots 0
     * through 14 of the clicked row, and the capacity label opens showCapacityDlg for that row's
     * adapter position.
     */
    public class GhpOnClickListener implements View.OnClickListener {
        private final Context context;

        private GhpOnClickListener(Context c) {
            context = c;
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            // The holder is found from the clicked view itself, so one listener instance can serve
            // every row.
            ServiceGhpRefrigerantAdapter.GhpViewHolder holder = (ServiceGhpRefrigerantAdapter.GhpViewHolder) mRecyclerView.findContainingViewHolder(view);
            int viewPosition = holder.getAdapterPosition();
            switch (viewId) {
                case R.id.add_btn_1_01:
                    setAmountPlus(holder, 0);
                    break;
                case R.id.add_btn_1_02:
                    setAmountPlus(holder, 1);
                    break;
                case R.id.add_btn_1_03:
                    setAmountPlus(holder, 2);
                    break;
                case R.id.add_btn_1_04:
                    setAmountPlus(holder, 3);
                    break;
                case R.id.add_btn_1_05:
                    setAmountPlus(holder, 4);
                    break;
                case R.id.add_btn_1_06:
                    setAmountPlus(holder, 5);
                    break;
                case R.id.add_btn_1_07:
                    setAmountPlus(holder, 6);
                    break;
                case R.id.add_btn_1_08:
                    setAmountPlus(holder, 7);
                    break;
                case R.id.add_btn_1_09:
                    setAmountPlus(holder, 8);
                    break;
                case R.id.add_btn_1_10:
                    setAmountPlus(holder, 9);
                    break;
                case R.id.add_btn_1_11:
                    setAmountPlus(holder, 10);
                    break;
                case R.id.add_btn_1_12:
                    setAmountPlus(holder, 11);
                    break;
                case R.id.add_btn_1_13:
                    setAmountPlus(holder, 12);
                    break;
                case R.id.add_btn_1_14:
                    setAmountPlus(holder, 13);
                    break;
                case R.id.add_btn_1_15:
                    setAmountPlus(holder, 14);
                    break;
                case R.id.delete_btn_1_01:
                    setAmountMinus(holder, 0);
                    break;
                case R.id.delete_btn_1_02:
                    setAmountMinus(holder, 1);
                    break;
                case R.id.delete_btn_1_03:
                    setAmountMinus(holder, 2);
                    break;
                case R.id.delete_btn_1_04:
                    setAmountMinus(holder, 3);
                    break;
                case R.id.delete_btn_1_05:
                    setAmountMinus(holder, 4);
                    break;
                case R.id.delete_btn_1_06:
                    setAmountMinus(holder, 5);
                    break;
                case R.id.delete_btn_1_07:
                    setAmountMinus(holder, 6);
                    break;
                case R.id.delete_btn_1_08:
                    setAmountMinus(holder, 7);
                    break;
                case R.id.delete_btn_1_09:
                    setAmountMinus(holder, 8);
                    break;
                case R.id.delete_btn_1_10:
                    setAmountMinus(holder, 9);
                    break;
                case R.id.delete_btn_1_11:
                    setAmountMinus(holder, 10);
                    break;
                case R.id.delete_btn_1_12:
                    setAmountMinus(holder, 11);
                    break;
                case R.id.delete_btn_1_13:
                    setAmountMinus(holder, 12);
                    break;
                case R.id.delete_btn_1_14:
                    setAmountMinus(holder, 13);
                    break;
                case R.id.delete_btn_1_15:
                    setAmountMinus(holder, 14);
                    break;
                case R.id.btn_capacity_unit:
                    Logger.d("btn_capacity_unit viewPosition : " + viewPosition);
                    showCapacityDlg(viewPosition);
                    break;
                default:
                    break;
            }
        }

        /**
         * Reads the slot's text as an int, adds one and writes it back. This method does not call
         * calculate(); the total changes only through the resulting text change on the field.
         */
        private void setAmountPlus(ServiceGhpRefrigerantAdapter.GhpViewHolder holder, int sequence) {
            EditText amountEditText;
            int count;
            amountEditText = holder.amountArrList.get(sequence);
            count = Util.convertStringToInt(amountEditText.getText().toString());
            amountEditText.setText(String.valueOf(count + 1));
            amountEditText.requestFocus();
        }

        private void setAmountMinus(ServiceGhpRefrigerantAdapter.GhpViewHolder holder, int sequence) {
            EditText amountEditText;
            int count;
            amountEditText = holder.amountArrList.get(sequence);
            count = Util.convertStringToInt(amountEditText.getText().toString());
            // Counts never go below zero: "0" stays "0" and "3" becomes "2".
            if (count > 0) {
                count = count - 1;
            }
            amountEditText.setText(String.valueOf(count));
            amountEditText.requestFocus();
        }
    }

    /**
     * Recomputes the whole total after any text change on a field it is attached to; the before
     * and on hooks do nothing.
     */
    public class GhpTextWatcherListener implements TextWatcher {
        private final Context context;

        private GhpTextWatcherListener(Context c) {
            context = c;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Logger.d("afterTextChanged");
            calculate();
        }
    }

    /**
     * Saves the choice as 0 or 1, resets the displayed rows to one placeholder, rebuilds the
     * catalogue from the database, unmarks every unit and recalculates, so units and counts from
     * the previous type do not carry over.
     */
    RadioGroup.OnCheckedChangeListener radioGroupButtonChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.first:
                    Config.setInt("KEY_REFRIGERANT_TYPE", 0, mContext);
                    break;
                case R.id.second:
                    Config.setInt("KEY_REFRIGERANT_TYPE", 1, mContext);
                    break;
            }

            if (mSelectedRefrigerantUnitDataList != null) {
                mSelectedRefrigerantUnitDataList.clear();
                // The placeholder occupies index 0, which the add-indoor dialog's insert index
                // always skips.
                mSelectedRefrigerantUnitDataList.add(new RefrigerantUnitData());
                mAdapter.notifyDataSetChanged();
            }
            if (mRefrigerantUnitData != null) {
                mRefrigerantUnitData.clear();
            }
            setRefrigerantUnitData();
            initView_kw();
            calculate();
        }
    };

    /**
     * Unmarks every catalogue unit and binds the add-indoor button again; called after each
     * catalogue reload.
     */
    private void initView_kw() {
        for (int i = 0; i < mRefrigerantUnitData.size(); i++) {
            mRefrigerantUnitData.get(i).indoorSelect = false;
        }
        mAddIndoorUnit = findViewById(R.id.refrigerant_add_indoor);
        mAddIndoorUnit.setOnClickListener(mkwOnClickListener);
    }

    /**
     * Rebuilds mRefrigerantUnitData from the database records for mIduType. Each record's JSON
     * holds IDU_NAME plus one key per capacity, and each non-empty capacity key becomes a sorted
     * capacity with its stored value, a default check and a count.
     */
    private void setRefrigerantUnitData() {
        mRefrigerantIndoorData = mDBManager.getRefrigerantIndoorDataList(mIduType);

        JSONArray jarrIndoor = new JSONArray();
        for (int i = 0; i < mRefrigerantIndoorData.size(); i++) {
            jarrIndoor.put(mRefrigerantIndoorData.get(i).jsonObject);
        }

        mCapacityViewList.clear();

        LayoutInflater inflaterUnit = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout.LayoutParams lparamCa;
        int gTapHeightDip = Util.getDisplay1834x1200(mContext) ? Util.getMetricsDip(mContext, G_TAP_ROW_HEIGHT) : Util.getMetricsDip(mContext, ROW_HEIGHT);
        lparamCa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, gTapHeightDip);

        for (int iduIndex = 0; iduIndex < jarrIndoor.length(); iduIndex++) {
            try {
                RefrigerantUnitData refrigerantUnitData = new RefrigerantUnitData();
                // Cleared for each unit so that capacities from the previous unit do not leak in.
                mCapacityList.clear();

                HashMap<Float, Float> unitCapacityMap = new HashMap<>();
                LinearLayout capacityRow = (LinearLayout) inflaterUnit.inflate(R.layout.service_app_refrigerant_model_row_item, null);
                capacityRow.setLayoutParams(lparamCa);
                JSONObject JsonIdu = JsonUtils.getObject(jarrIndoor, iduIndex);
                TextView textCapacity = (TextView) capacityRow.findViewById(R.id.btn_capacity_unit);
                // Each unit gets its own inflated row; its capacity label is kept in
                // mCapacityViewList and tagged with the unit data below.
                mCapacityViewList.add(textCapacity);

                // 유닛 이름
                String iduName = JsonIdu.getString("IDU_NAME");
                refrigerantUnitData.isERV = mRefrigerantIndoorData.get(iduIndex).isERV;

                Iterator<String> keys = JsonIdu.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    // Keys whose value is an empty string are skipped, and every other key besides
                    // IDU_NAME must parse as a number for Float.valueOf. For example, {"IDU_NAME":
                    // "X", "5.6": "0.4", "2.2": "0.2", "7.1": ""} yields only the capacities 2.2
                    // and 5.6.
                    if (!JsonUtils.getString(JsonIdu, key).equals("")) {
                        if (!key.equals("IDU_NAME")) {
                            mCapacityList.add(Float.valueOf(key));
                            unitCapacityMap.put(Float.valueOf(key), (float) JsonUtils.getDouble(JsonIdu, key));
                            refrigerantUnitData.capacityMap.put(Float.valueOf(key), (float) JsonUtils.getDouble(JsonIdu, key));
                        }
                    }
                }

                // Sorted ascending so that index 0 is the smallest capacity. Continuing the
                // example, capacityList becomes [2.2, 5.6], checkList [true, false] and
                // indoorCountList [0, 0].
                Collections.sort(mCapacityList);
                for (int capacityIndex = 0; capacityIndex < mCapacityList.size(); capacityIndex++) {
                    refrigerantUnitData.capacityList.add(mCapacityList.get(capacityIndex));
                    refrigerantUnitData.jsonCapacityArr.put(capacityIndex, mCapacityList.get(capacityIndex));//이것도 sort한 것을 넣어야 함
                    //이것은 0번만 true로 나머지는 모두 false
                    if (capacityIndex == 0)
                        refrigerantUnitData.checkList.add(capacityIndex, true);
                    else
                        refrigerantUnitData.checkList.add(capacityIndex, false);
                    refrigerantUnitData.indoorCountList.add(capacityIndex, IDU_DEFAULT_COUNT);
                }

                refrigerantUnitData.iduIndex = iduIndex;
                refrigerantUnitData.iduCount = IDU_DEFAULT_COUNT;
                refrigerantUnitData.iduName = iduName;

                // With no capacities, iduSelCaVal and capacityName keep their defaults. Otherwise
                // the smallest capacity is turned back into a key string with String.valueOf to
                // read its value; in the example, key "2.2" gives 0.2 and the label "2.2 kW".
                if (mCapacityList.size() != 0) {
                    refrigerantUnitData.iduSelCaVal = StringUtils.StrToFloat(JsonUtils.getString(JsonIdu, String.valueOf(mCapacityList.get(0))));
                    refrigerantUnitData.capacityName = mCapacityList.get(0) + " " + getString(iduName.contains("ERV") ? R.string.unit_cmh : R.string.unit_kw);
                }

                textCapacity.setText(refrigerantUnitData.capacityName);
                textCapacity.setTag(refrigerantUnitData);

                mRefrigerantUnitData.add(refrigerantUnitData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sums iduSelCaVal times iduCount over the whole catalogue and shows the result with three
     * decimals.
     */
    private void calculateInit() {
        String calculateResult = String.format("%.3f", calculateIduCapacity());
        setSumText(calculateResult);
    }

    /**
     * Starts from the pipe-length total, then for each shown row with a bound view holder adds the
     * stored value of every checked capacity times its amount field, saving each count into
     * indoorCountList for the report. For example, a pipe sum of 1.5 plus a checked capacity
     * storing 0.3 with an amount of 2 gives 1.5 + 0.6 = 2.100 kg.
     */
    private void calculate() {
        mRefrigerantPipeLengthView.calculate();
        mSum = mRefrigerantPipeLengthView.getLengthSum();
        RefrigerantUnitData unitData;

        for (int unitIndex = 0; unitIndex < mSelectedRefrigerantUnitDataList.size(); unitIndex++) {
            // Rows without a bound holder add nothing and keep their previous indoorCountList
            // values.
            ServiceGhpRefrigerantAdapter.GhpViewHolder ghpViewHolder = (ServiceGhpRefrigerantAdapter.GhpViewHolder) mRecyclerView.findViewHolderForAdapterPosition(unitIndex);
            unitData = mSelectedRefrigerantUnitDataList.get(unitIndex);

            if (ghpViewHolder != null) {
                for (int i = 0; i < unitData.checkList.size(); i++) {
                    // Unchecked capacities are skipped even if their amount field holds a number.
                    if (unitData.checkList.get(i)) {
                        int count = Util.convertStringToInt(ghpViewHolder.amountArrList.get(i).getText().toString());
                        mSelectedRefrigerantUnitDataList.get(unitIndex).indoorCountList.set(i, count);
                        // capacityMap uses the same float values as keys that capacityList holds,
                        // so this lookup finds the entry filled in setRefrigerantUnitData.
                        mSum += unitData.capacityMap.get(unitData.capacityList.get(i)) * count;
                    }
                }
            }
        }

        String calculateResult = String.format("%.3f", mSum);
        setSumText(calculateResult);
    }

    private float calculateIduCapacity() {
        float iduCapacitySum = 0;
        Logger.d("==================================");
        // 실내기 -< 용량 * 대수
        if (mRefrigerantUnitData != null && mRefrigerantUnitData.size() > 0) {
            for (int iduIndex = 0; iduIndex < mRefrigerantUnitData.size(); iduIndex++) {
                iduCapacitySum += mRefrigerantUnitData.get(iduIndex).iduSelCaVal * mRefrigerantUnitData.get(iduIndex).iduCount;
            }
        }

        return iduCapacitySum;
    }

    /**
     * Every displayed total passes through here, which appends the kg unit.
     */
    private void setSumText(String calculateResult) {
        mRefrigerantResult.setText(calculateResult + " kg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String strResult = data.getStringExtra("POPUP_RESULT_INTENT_DATA");

            Logger.d("strResult: \n" + strResult);
        }
    }
}
