/*
 * Converts a number typed into one field between units of a chosen category and shows the result
 * in a second, disabled field. Three wheels pick the category, the source unit and the target
 * unit. initUnitData builds label arrays and factor tables stored at matching positions, so one
 * index selects both the labels and the table. conversionUnit multiplies the input by the table
 * cell for the two chosen units; the last category, temperature, uses formulas instead. Wheel
 * setup is posted to the UI queue, so adapters and change listeners exist only once those
 * runnables run after onCreate, and from then on text edits and from/to wheel changes recompute
 * the result.
 */
package com.lge.service.solution.unitconversion;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.util.ViewUtils;
import com.lge.service.solution.wheeladapter.ArrayWheelAdapter;
import com.lge.service.solution.wheelcontrol.OnWheelChangedListener;
import com.lge.service.solution.wheelcontrol.WheelView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class ServiceAppUnitConversionActivity extends ServiceBaseActivity {
    private static final String TAG = ServiceAppUnitConversionActivity.class.getSimpleName();

    /**
     * Positions of °C, °F and K in mUnitList_20; setTemperature compares the from and to wheel
     * positions against these three values.
     */
    private final int CURRENT_ITEM_TEMP_C = 0;
    private final int CURRENT_ITEM_TEMP_F = 1;
    private final int CURRENT_ITEM_TEMP_K = 2;

    /**
     * True only while the category-wheel handler body runs; onChangeValue skips recomputing the
     * result while it is set.
     */
    boolean isScroller = false;

    // unit list
    private String[] mListUnit = {"길이 단위", "면적 단위", "체적단위", "질량", "밀도", "힘", "압력", "속도", "체적유량",
            "에너지/열량", "일률", "열전도율", "열전도 계수", "비열", "온도"};

    /**
     * The numeric suffixes are not consecutive and are not positions. What counts is the order in
     * which initUnitData adds these arrays to mUnitList, and that order must match the category
     * wheel's items.
     */
    private String[] mUnitList_1;
    private String[] mUnitList_2;
    private String[] mUnitList_3;
    private String[] mUnitList_5;
    private String[] mUnitList_6;
    private String[] mUnitList_7;
    private String[] mUnitList_8;
    private String[] mUnitList_10;
    private String[] mUnitList_14;
    private String[] mUnitList_15;
    private String[] mUnitList_16;
    private String[] mUnitList_17;
    private String[] mUnitList_18;
    private String[] mUnitList_19;
    private String[] mUnitList_20;
    /**
     * Index is the category-wheel position; each entry holds the labels that both the from and the
     * to wheel show for that category.
     */
    private ArrayList<String[]> mUnitList = null;

    /**
     * For each category, cell [r][c] holds how many of unit r make one of unit c, so the diagonal
     * normally holds "1"; e.g. mUnitValue_1[0][1] is "100" because 1 m is 100 cm.
     */
    private String[][]      mUnitValue_1        = null;
    private String[][]      mUnitValue_2        = null;
    private String[][]      mUnitValue_3        = null;
    private String[][]      mUnitValue_5        = null;
    private String[][]      mUnitValue_6        = null;
    private String[][]      mUnitValue_7        = null;
    private String[][]      mUnitValue_8        = null;
    private String[][]      mUnitValue_10       = null;
    private String[][]      mUnitValue_14       = null;
    private String[][]      mUnitValue_15       = null;
    private String[][]      mUnitValue_16       = null;
    private String[][]      mUnitValue_17       = null;
    private String[][]      mUnitValue_18       = null;
    private String[][]      mUnitValue_19       = null;
    private String[][]      mUnitValue_20       = null;
    /**
     * Filled in the same order as mUnitList; conversionUnit treats its last entry as the
     * temperature category.
     */
    private ArrayList<String[][]>    mUnitValue  = null;

    /**
     * All three wheels end up with 3 visible rows and cyclic scrolling once their posted setup has
     * run.
     */
    private static final int WHEEL_VIEW_VISIBLE_ITEM_DEFAULT = 3;
    private static final boolean WHEEL_VIEW_IS_CYCLIC = true;
    private int mWheelViewVisibleItem = WHEEL_VIEW_VISIBLE_ITEM_DEFAULT;
    private boolean mWheelViewIsCyclic = WHEEL_VIEW_IS_CYCLIC;
    /**
     * Scratch value shared by the three posted runnables; each sets it just before building its
     * adapter, so it only ever holds the last runnable's selection.
     */
    private int mWheelViewAdapterSelectItem = 0;
    /**
     * Initial selection of each wheel; the from and to wheels take their first labels from
     * mUnitList.get(mCurrentItemUnit), so it must be a valid category index.
     */
    private int mCurrentItemUnit;
    private int mCurrentItemFrom;
    private int mCurrentItemTo;

    protected WheelView mWheelViewUnit;
    protected WheelView mWheelViewFrom;
    protected WheelView mWheelViewTo;

    private WheelDataArrayAdapter mWheelDataArrayAdapterUnit = null;
    private WheelDataArrayAdapter mWheelDataArrayAdapterFrom = null;
    private WheelDataArrayAdapter mWheelDataArrayAdapterTo = null;

    private EditText mEditText_From = null;
    private EditText mEditText_To = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.service_app_unit_conversion_activity);

        setActionBar();

        // Must run before initView's posted runnables, which read mUnitList to build the from and
        // to adapters.
        initUnitData();

        initView();

        // Asks for the soft keyboard to be shown, since the first step is typing a value.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    protected void setActionBar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView title = (TextView)toolbar.findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.home_unit_conversion_2));

        // App Title setting.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View toolbarHome = toolbar.findViewById(R.id.toolbar_home);
        toolbarHome.setVisibility(View.VISIBLE);
        toolbarHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard, then performs the normal back navigation.
                setVirtualKeypadHide();
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // Don't use Navigation Drawer Menu.
        menu.findItem(R.id.drawer_menu).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Fills the label arrays and factor tables and adds both to their lists in the same order, so
     * position n in mUnitList and in mUnitValue describes the same category.
     */
    private void initUnitData() {

        mUnitList_1  = new String[]{"cm", "m", "in", "ft"};
        mUnitList_2  = new String[]{"cm\u00B2", "m\u00B2", "in\u00B2", "ft\u00B2"};
        mUnitList_3  = new String[]{"cm\u00B3", "m\u00B3", "in\u00B3", "ft\u00B3"};
        mUnitList_5  = new String[]{"kg", "t", "lb", "l/t", "sh tn"};
        mUnitList_6  = new String[]{"g/cm\u00B3", "kg/m\u00B3", "lb/in\u00B3", "lb/ft\u00B3"};
        mUnitList_7  = new String[]{"N", "dyn", "kgf", "lbf", "pdl"};
        mUnitList_8  = new String[]{"kg/cm\u00B2", "bar", "Pa", "atm", "mH\u2082o", "mHg", "lbf/in\u00B2"};
        mUnitList_10 = new String[]{"m/s", "km/h", "kn", "ft/s", "mile/h"};
        mUnitList_14 = new String[]{"\u2113/s", "\u2113/min", "m\u00B3/s", "m\u00B3/min", "m\u00B3/h", "ft\u00B3/s", "ft\u00B3/min"};
        mUnitList_15 = new String[]{"J", "kgf\u00B7m", "kW\u00B7h", "kcal", "ft\u00B7lbf", "Btu"};
        mUnitList_16 = new String[]{"kW", "kgf\u00B7m/s", "PS",
                "HP", "kcal/s", "ft\u00B7lbf/s", "Btu/s", "W", "kcal/h", "Btu/h",
                 "US RT", "RT"};
        mUnitList_17 = new String[]{"kcal/m\u00B7h\u00B7\u2103", "Btu/ft\u00B7h\u00B7\u2109", "W/(m\u00B7k)"};
        mUnitList_18 = new String[]{"kcal/m\u00B2\u00B7h\u00B7\u2103", "Btu/ft\u00B2\u00B7h\u00B7\u2109", "J/m\u00B2\u00B7h\u00B7\u2103", "W/(m\u00B2\u00B7k)"};
        mUnitList_19 = new String[]{"J(kg\u00B7k)", "kcal/(kg\u00B7\u2103)", "Btu/(lb\u00B7\u3002R)"};
        mUnitList_20 = new String[]{"\u00B0C", "\u00B0F", "K"};


        mUnitList = new ArrayList<>();
        mUnitList.add(mUnitList_1);
        mUnitList.add(mUnitList_2);
        mUnitList.add(mUnitList_3);
        mUnitList.add(mUnitList_5);
        mUnitList.add(mUnitList_6);
        mUnitList.add(mUnitList_7);
        mUnitList.add(mUnitList_8);
        mUnitList.add(mUnitList_10);
        mUnitList.add(mUnitList_14);
        mUnitList.add(mUnitList_15);
        mUnitList.add(mUnitList_16);
        mUnitList.add(mUnitList_17);
        mUnitList.add(mUnitList_18);
        mUnitList.add(mUnitList_19);
        mUnitList.add(mUnitList_20);

        mUnitValue = new ArrayList<>();
        // Table sizes follow the label counts, except mUnitValue_19 with 3 rows of 2 columns and
        // mUnitValue_20 with 3 rows of 1 column.
        mUnitValue_1 = new String[4][4];
        mUnitValue_2 = new String[4][4];
        mUnitValue_3 = new String[4][4];
        mUnitValue_5 = new String[5][5];
        mUnitValue_6 = new String[4][4];
        mUnitValue_7 = new String[5][5];
        mUnitValue_8 = new String[7][7];
        mUnitValue_10 = new String[5][5];
        mUnitValue_14 = new String[7][7];
        mUnitValue_15 = new String[6][6];
        mUnitValue_16 = new String[12][12];
        mUnitValue_17 = new String[3][3];
        mUnitValue_18 = new String[4][4];
        mUnitValue_19 = new String[3][2];
        mUnitValue_20 = new String[3][1];

        // Each array is one table row: how many of this row's unit make one of each column's unit;
        // e.g. row 0 says 1 in is 2.540 cm and 1 ft is 30.48 cm.
        String[] tempItem = new String[] {"1", "100", "2.540", "30.48"};
        String[] tempItem2 = new String[] {"0.01", "1", "0.0254", "0.3048"};
        String[] tempItem3 = new String[] {"0.3937", "39.37", "1", "12"};
        String[] tempItem4 = new String[] {"0.03281", "3.281", "0.08333", "1"};
        insertValue(mUnitValue_1, tempItem, tempItem2, tempItem3, tempItem4);

        tempItem = new String[] {"1", "10000", "6.452", "929.0"};
        tempItem2 = new String[] {"0.0001", "1", "0.000645", "0.09290"};
        tempItem3 = new String[] {"0.155", "1550", "1", "144"};
        tempItem4 = new String[] {"0.001076", "10.76", "0.006944", "1"};
        insertValue(mUnitValue_2, tempItem, tempItem2, tempItem3, tempItem4);

        tempItem = new String[] {"1", "1000000", "16.39", "28320"};
        tempItem2 = new String[] {"0.000001", "1", "0.00001639", "0.02832"};
        tempItem3 = new String[] {"0.06102", "61020", "1", "1728"};
        tempItem4 = new String[] {"0.00003531", "35.31", "0.0005787", "1"};
        insertValue(mUnitValue_3, tempItem, tempItem2, tempItem3, tempItem4);

        tempItem = new String[] {"1", "1000", "0.45359", "1016.05", "907.185"};
        tempItem2 = new String[] {"0.001", "1", "0.00045359", "1.01605", "0.907185"};
        tempItem3 = new String[] {"2.20462", "2204.62", "1", "2240", "2000"};
        tempItem4 = new String[] {"0.0009842", "0.9842", "0.0004464", "1", "0.89286"};
        // tempItem5 and the later row variables are declared once here and reused for the larger
        // tables that follow. insertValue ignores extra cells, but a row shorter than the table
        // width would throw.
        String[] tempItem5 = new String[] {"0.0011023", "1.1023", "0.0005", "1.12", "1"};
        insertValue(mUnitValue_5, tempItem, tempItem2, tempItem3, tempItem4, tempItem5);


        tempItem = new String[] {"1", "0.001", "27.68", "0.01602"};
        tempItem2 = new String[] {"1000", "1", "27680", "16.02"};
        tempItem3 = new String[] {"0.03613", "0.00003613", "1", "0.0005787"};
        tempItem4 = new String[] {"62.43", "0.06243", "1728", "1"};
        insertValue(mUnitValue_6, tempItem, tempItem2, tempItem3, tempItem4);


        tempItem = new String[] {"1", "0.00001", "9.80665", "4.44822", "0.138255"};
        tempItem2 = new String[] {"100000", "1", "980665", "444822", "13825.5"};
        tempItem3 = new String[] {"0.101972", "0.00000101972", "1", "0.4536", "0.01410"};
        tempItem4 = new String[] {"0.2248", "0.000002248", "2.205", "1", "0.03108"};
        tempItem5 = new String[] {"7.233", "0.00007233", "70.93", "32.17", "1"};
        insertValue(mUnitValue_7, tempItem, tempItem2, tempItem3, tempItem4, tempItem5);


        tempItem = new String[] {"1", "1.0197", "0.000010197", "1.0332", "0.10000", "1.3595", "0.07031"};
        tempItem2 = new String[] {"0.980665", "1", "0.00001", "1.01325", "0.09806", "1.3332", "0.06895"};
        tempItem3 = new String[] {"98066.5", "100000", "1", "101325", "9806.65", "133320", "6895"};
        tempItem4 = new String[] {"0.9678", "0.9869", "0.000009869", "1", "0.09678", "1.3158", "0.06805"};
        tempItem5 = new String[] {"10.000", "10.197", "0.00010197", "10.33", "1", "13.60", "0.7031"};
        String[] tempItem6 = new String[] {"0.7356", "0.7501", "0.000007501", "0.760", "0.07355", "1", "0.05171"};
        String[] tempItem7 = new String[] {"14.22", "14.50", "0.000145", "14.70", "1.422", "19.34", "1"};
        insertValue(mUnitValue_8, tempItem, tempItem2, tempItem3, tempItem4, tempItem5, tempItem6, tempItem7);


        tempItem = new String[] {"1", "0.2778", "0.5144", "0.3048", "0.4470"};
        tempItem2 = new String[] {"3.6", "1", "1.852", "1.097", "1.609"};
        tempItem3 = new String[] {"1.944", "0.5400", "1", "0.5925", "0.8690"};
        tempItem4 = new String[] {"3.281", "0.9113", "1.688", "1", "1.467"};
        tempItem5 = new String[] {"2.237", "0.6214", "1.151", "0.6818", "1"};
        insertValue(mUnitValue_10, tempItem, tempItem2, tempItem3, tempItem4, tempItem5);

        tempItem = new String[] {"1", "0.01666", "1000", "16.6666","0.277777", "28.32", "0.471929626"};
        tempItem2 = new String[] {"60", "1", "60000", "1000","16.6666", "1698.33", "28.31577755"};
        tempItem3 = new String[] {"0.001", "0.0000166666", "1", "0.0166666", "0.000277777", "0.02832", "0.00047193"};
        tempItem4 = new String[] {"0.06", "0.001", "60", "1", "0.0166666", "1.69833", "0.028315778"};
        tempItem5 = new String[] {"3.6", "0.06", "3600", "60", "1", "101.9", "1.698946653"};
        tempItem6 = new String[] {"0.03532", "0.00059", "35.31", "0.5885", "0.00981", "1", "0.016665959"};
        tempItem7 = new String[] {"2.11896", "0.035316", "2118.96", "35.316", "0.5886", "60.00254853", "1"};
        insertValue(mUnitValue_14, tempItem, tempItem2, tempItem3, tempItem4, tempItem5, tempItem6, tempItem7);


        tempItem = new String[] {"1", "9.807", "3600000", "4185.9", "1.3558", "1055.06"};
        tempItem2 = new String[] {"0.10197", "1", "367100", "426.9", "0.1383", "107.6"};
        tempItem3 = new String[] {"0.0000002778", "0.000002724", "1", "0.001163", "0.0000003766", "0.000293"};
        tempItem4 = new String[] {"0.0002389", "0.002343", "860.0", "1", "0.0003239", "0.2520"};
        tempItem5 = new String[] {"0.7376", "7.233", "2655000", "3087", "1", "778.0"};
        tempItem6 = new String[] {"0.000948", "0.009297", "3413", "3.968", "0.001285", "1"};
        insertValue(mUnitValue_15, tempItem, tempItem2, tempItem3, tempItem4, tempItem5, tempItem6);


        tempItem = new String[] {"1", "0.009807", "0.7355", "0.746", "4.186", "0.001356", "1.055", "0.001", "0.00116", "0.00029", "3.5168", "3.8610"};
        tempItem2 = new String[] {"101.97", "1", "75", "76.07", "426.9", "0.1383", "107.6", "0.10197", "0.1186", "0.0298", "358.62", "393.71"};
        tempItem3 = new String[] {"1.3596", "0.01333", "1", "1.0143", "5.691", "0.001843", "1.434", "0.00135", "0.00158", "0.00039", "4.7815", "5.2494"};
        tempItem4 = new String[] {"1.3405", "0.01315", "0.9859", "1", "5.611", "0.001817", "1.414", "0.00134", "0.00155", "0.00039", "4.7161", "5.1776"};
        tempItem5 = new String[] {"0.2389", "0.002343", "0.1757", "0.1782", "1", "0.0003239", "0.2520", "0.00024", "0.00027", "0.00007", "0.8394", "0.9221"};
        tempItem6 = new String[] {"737.6", "7.233", "542.5", "550.2", "3087", "1", "778.0", "0.7375", "0.8577", "0.2161", "2593.89", "2847.73"};
        tempItem7 = new String[] {"0.9480", "0.009297", "0.6973", "0.7072", "3.968", "0.001285", "1", "0.000948", "0.0011", "0.00027", "3.333", "3.66"};
        String[] tempItem8 = new String[] {"1000", "9.8066", "735.50", "745.70", "4186.79", "1.3558", "1055.052", "1", "1.1630", "0.2930", "3516.85", "3861"};
        String[] tempItem9 = new String[] {"859.8", "8.4321", "632.41", "641.19", "3599.99", "1.16579", "907.182", "0.8598", "1", "0.2519", "3023.94", "3319.86"};
        String[] tempItem10 = new String[] {"3412.14", "33.46", "2509.63", "2544.43", "14285.88", "4.6262", "3600", "3.4121", "3.9683", "1", "12000", "13174.28"};
        String[] tempItem11 = new String[] {"0.2843", "0.0028", "0.2091", "0.2120", "1.1904", "0.00038", "0.3", "0.00028", "0.00033", "0.00008", "1", "1.098"};
        String[] tempItem12 = new String[] {"0.259", "0.00253", "0.1905", "0.1931", "1.084", "0.00035", "0.273", "0.00026", "0.00030", "0.00007", "0.9108", "1"};
        insertValue(mUnitValue_16, tempItem, tempItem2, tempItem3, tempItem4, tempItem5, tempItem6, tempItem7, tempItem8, tempItem9, tempItem10, tempItem11, tempItem12);

        tempItem = new String[] {"1", "1.488", "0.8600"};
        tempItem2 = new String[] {"0.6720", "1", "0.5779"};
        tempItem3 = new String[] {"1.163", "1.731", "1"};
        insertValue(mUnitValue_17, tempItem, tempItem2, tempItem3);

        tempItem = new String[] {"1", "4.882", "0.0002389", "0.8598"};
        tempItem2 = new String[] {"0.2048", "1", "0.00004893", "0.1761"};
        tempItem3 = new String[] {"4187", "20440", "1", "3599"};
        tempItem4 = new String[] {"1.163", "5.678", "0.0002778", "1"};
        insertValue(mUnitValue_18, tempItem, tempItem2, tempItem3, tempItem4);

        // With only two columns, the search for "1" in conversionUnit finds column 0 for row 0 and
        // column 1 for rows 1 and 2.
        tempItem = new String[] {"1", "4186.05"};
        tempItem2 = new String[] {"0.000238889", "1"};
        tempItem3 = new String[] {"0.000238889", "1"};
        insertValue(mUnitValue_19, tempItem, tempItem2, tempItem3);

        // The temperature table holds only "0", so conversionUnit never finds "1" here, leaves k
        // at -1 and goes to setTemperature.
        tempItem = new String[] {"0"};
        tempItem2 = new String[] {"0"};
        tempItem3 = new String[] {"0"};
        insertValue(mUnitValue_20, tempItem, tempItem2, tempItem3);


        // This order must match the mUnitList additions above and the category wheel's
        // unit_string_list resource.
        mUnitValue.add(mUnitValue_1);
        mUnitValue.add(mUnitValue_2);
        mUnitValue.add(mUnitValue_3);
        mUnitValue.add(mUnitValue_5);
        mUnitValue.add(mUnitValue_6);
        mUnitValue.add(mUnitValue_7);
        mUnitValue.add(mUnitValue_8);
        mUnitValue.add(mUnitValue_10);
        mUnitValue.add(mUnitValue_14);
        mUnitValue.add(mUnitValue_15);
        mUnitValue.add(mUnitValue_16);
        mUnitValue.add(mUnitValue_17);
        mUnitValue.add(mUnitValue_18);
        mUnitValue.add(mUnitValue_19);
        mUnitValue.add(mUnitValue_20);
    }

    /**
     * Copies items[i][j] into emptyArray using the target's own dimensions. Each vararg supplies
     * one row in order. Extra rows or columns in items are ignored, and a missing one throws
     * ArrayIndexOutOfBoundsException.
     */
    private void insertValue(String[][] emptyArray, String[]... items ) {
        for(int i=0; i < emptyArray.length; i++) {
            for(int j=0; j < emptyArray[i].length; j++) {
                emptyArray[i][j] = items[i][j];
            }
        }
    }

    private void initView() {

        RelativeLayout root_layout = (RelativeLayout)findViewById(R.id.root_layout);
        // Any touch on the root background hides the keyboard; returning false leaves the event
        // unconsumed, so normal touch handling continues.
        root_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setVirtualKeypadHide();
                return false;
            }
        });

        Drawable drawable = this.getApplicationContext().getResources().getDrawable(R.drawable.bg_temperature_setting_select_sel);

        /** wheel view change unit */
        mWheelViewUnit = (WheelView)findViewById(R.id.WheelView_unit);
        mWheelViewUnit.setWheelType(1);
        // These first values of 8 visible items and a custom drawable are replaced in the posted
        // runnable below by mWheelViewVisibleItem (3) and setCustomDrawable(false).
        mWheelViewUnit.setVisibleItems(8);
        mWheelViewUnit.setCyclic(WHEEL_VIEW_IS_CYCLIC);
        mWheelViewUnit.setCenterDrawable(drawable);
        mWheelViewUnit.setCustomDrawable(true);

        // View.post defers the rest of the setup to the UI queue, after onCreate returns. The
        // adapter field stays null until then, and the change listener is attached here too, so
        // the update methods that use this adapter are not reached before it exists.
        mWheelViewUnit.post(new Runnable() {
            @Override
            public void run() {
                mWheelViewUnit.setVisibleItems(mWheelViewVisibleItem);
                mWheelViewUnit.setCyclic(mWheelViewIsCyclic);
                mWheelViewUnit.setCustomDrawable(false);

                mWheelViewAdapterSelectItem = mCurrentItemUnit;
                // The category labels come from the unit_string_list string-array resource; its
                // item order must match the order of mUnitList and mUnitValue.
                mWheelDataArrayAdapterUnit = new WheelDataArrayAdapter(getContextThis(), getResources().getStringArray(R.array.unit_string_list),
                        mWheelViewAdapterSelectItem, R.layout.service_app_wheel_view_item, R.id.tvTitleTimeItem);

                mWheelViewUnit.setViewAdapter(mWheelDataArrayAdapterUnit);
                mWheelViewUnit.setCurrentItem(mCurrentItemUnit);
                mWheelViewUnit.addChangingListener(mOnWheelUnitChangedListener);
            }
        });

        mWheelViewFrom = (WheelView)findViewById(R.id.WheelView_from);
        mWheelViewFrom.setWheelType(1);

        mWheelViewFrom.post(new Runnable() {
            @Override
            public void run() {
                mWheelViewFrom.setVisibleItems(mWheelViewVisibleItem);
                mWheelViewFrom.setCyclic(mWheelViewIsCyclic);
                mWheelViewFrom.setCustomDrawable(false);

                mWheelViewAdapterSelectItem = mCurrentItemFrom;
                // Both unit wheels start with the labels of the initial category; changeUnitForm
                // and changeUnitTo later swap them.
                mWheelDataArrayAdapterFrom = new WheelDataArrayAdapter(getContextThis(), mUnitList.get(mCurrentItemUnit),
                        mWheelViewAdapterSelectItem, R.layout.service_app_wheel_view_item, R.id.tvTitleTimeItem);

                mWheelViewFrom.setViewAdapter(mWheelDataArrayAdapterFrom);
                mWheelViewFrom.setCurrentItem(mCurrentItemFrom);
                mWheelViewFrom.addChangingListener(mOnWheelFromChangedListener);
            }
        });
        mWheelViewTo = (WheelView)findViewById(R.id.WheelView_to);
        mWheelViewTo.setWheelType(1);

        mWheelViewTo.post(new Runnable() {
            @Override
            public void run() {
                mWheelViewTo.setVisibleItems(mWheelViewVisibleItem);
                mWheelViewTo.setCyclic(mWheelViewIsCyclic);
                mWheelViewTo.setCustomDrawable(false);

                mWheelViewAdapterSelectItem = mCurrentItemTo;
                mWheelDataArrayAdapterTo = new WheelDataArrayAdapter(getContextThis(), mUnitList.get(mCurrentItemUnit),
                        mWheelViewAdapterSelectItem, R.layout.service_app_wheel_view_item, R.id.tvTitleTimeItem);

                mWheelViewTo.setViewAdapter(mWheelDataArrayAdapterTo);
                mWheelViewTo.setCurrentItem(mCurrentItemTo);
                mWheelViewTo.addChangingListener(mOnWheelToChangedListener);
            }
        });


        mEditText_From = (EditText)findViewById(R.id.EditText_From);
        mEditText_To = (EditText)findViewById(R.id.EditText_to);
        // The result field is output only; onChangeFromUnit is the only code here that writes to
        // it.
        mEditText_To.setEnabled(false);
        // Number keyboard that also allows a decimal point and a minus sign.
        mEditText_From.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

        mEditText_From.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String getValue = s.toString();

                // Double.parseDouble throws on "-.", so the text is cut back to "-". setText fires
                // this watcher again with "-", which getInputDoubleParse reads as 0.0, so the
                // result is computed as for zero.
                if (getValue.length() > 1 && getValue.equals("-.")) {
                    mEditText_From.setText("-");
                    // Puts the cursor after the minus sign so typing continues from there.
                    mEditText_From.setSelection(mEditText_From.length());
                    return;
                }
                onChangeFromUnit();
            }
        });
    }

    /**
     * Called from the text watcher and, through onChangeValue, from the from/to wheel listeners.
     * It reads the current input and writes either an empty result or the converted value.
     */
    private void onChangeFromUnit() {
        String inputString = mEditText_From.getText().toString();

        // Empty input, or the literal text "null", clears the result instead of converting.
        if (inputString == null || inputString.length() <= 0 || inputString.equalsIgnoreCase("null")) {
            mEditText_To.setText("");
            return;
        }

        String valueToString;
        valueToString = conversionUnit(inputString);
        mEditText_To.setText(valueToString);
    }

    /**
     * Reads the live wheel positions, finds the column holding "1" in the from row, and multiplies
     * the input by the cell in the to row at that column. Example in speed (mUnitList_10): from
     * km/h (1) to m/s (0), k is 1 and the cell is "0.2778", so 36 gives 10.0008, which is returned
     * as "10.000800".
     */
    private String conversionUnit(String strInput) {
        String strValueUnit;

        int selectUnit;
        int indexFrom;
        int indexTo;

        selectUnit = mWheelViewUnit.getCurrentItem();
        indexFrom = mWheelViewFrom.getCurrentItem();
        indexTo = mWheelViewTo.getCurrentItem();

        String[][] mUnitValueTable = mUnitValue.get(selectUnit);

        // column of the "from" row that holds the base factor "1"
        int k = -1;
        // Only row indexFrom is scanned, and k becomes the first column whose text is exactly "1";
        // a value such as "1.0" would not match. E.g. in mass, from lb (2), the row {"2.20462",
        // "2204.62", "1", ...} gives k = 2.
        for (int i = 0; i < mUnitValueTable.length; i++) {
            if (i == indexFrom) {
                for (int j = 0; j < mUnitValueTable[i].length; j++) {
                    String tempString = mUnitValueTable[i][j];
                    if (tempString != null && tempString.length() > 0 && tempString.equals("1")) {
                        k = j;
                        break;
                    }
                }
            }
        }

        if (k != -1) {
            // The check compares k with the row count, not the column count; when it fails, the
            // input text is returned unchanged.
            if (mUnitValueTable.length > indexTo && mUnitValueTable.length > k) {
                // E.g. volume from m³ (1) to cm³ (0): k is 1 and the cell is "1000000", so 10
                // gives 1.0E7, because Double.toString switches to exponent form at 10^7.
                strValueUnit = mUnitValueTable[indexTo][k];
                Logger.d("parseDouble strInput : " + strInput);
                double decimalFormat = getInputDoubleParse(strInput) * getInputDoubleParse(strValueUnit);
                return setDecimalPointFormat(decimalFormat);
            } else {
                String strTemp = mEditText_From.getText().toString();
                if (strTemp != null && strTemp.length() > 0 && !strTemp.equalsIgnoreCase("null")) {
                    return strTemp;
                }
            }
            return "";
        } else if (selectUnit == mUnitValue.size() -1) {
            return setTemperature(strInput, indexFrom, indexTo);
        }
        return "0.0";
    }

    /**
     * A lone "." or "-" is treated as 0.0 so partly typed numbers can be converted. Anything else,
     * including table cells, goes to Double.parseDouble, which throws NumberFormatException on
     * text it cannot parse.
     */
    private double getInputDoubleParse(String s) {
        if (s.length() == 1 && (s.startsWith(".") || s.startsWith("-"))) {
            return 0.0;
        } else {
            return Double.parseDouble(s);
        }
    }

    /**
     * Positions follow CURRENT_ITEM_TEMP_C/F/K. Same-unit pairs and other positions leave the
     * input value unchanged. Example: 100 °C to °F gives 1.8·100+32 = 212.0, returned as "212.0".
     */
    private String setTemperature(String strInput, int from, int to) {
        double dTemp = 0;

        // dTemp holds the original input, while getDouble starts as a copy that the += and -=
        // branches adjust in place.
        dTemp = getInputDoubleParse(strInput);
        double getDouble = getInputDoubleParse(strInput);

        if (from == CURRENT_ITEM_TEMP_C) {
            if (to == CURRENT_ITEM_TEMP_F) {
                getDouble = (1.8 * dTemp ) + 32;
            } else if (to == CURRENT_ITEM_TEMP_K) {
                getDouble += 273.15;
            }
        } else if (from == CURRENT_ITEM_TEMP_F) {
            if (to == CURRENT_ITEM_TEMP_C) {
                getDouble = (dTemp - 32) / 1.8 ;
            } else if (to == CURRENT_ITEM_TEMP_K) {
                getDouble = ((dTemp - 32) / 1.8) + 273.15 ;
            }
        } else if (from == CURRENT_ITEM_TEMP_K) {
            if (to == CURRENT_ITEM_TEMP_C) {
                getDouble -= 273.15 ;
            } else if (to == CURRENT_ITEM_TEMP_F) {
                // Kelvin to Fahrenheit goes through Celsius: 300 K becomes 26.85 °C, then
                // 1.8·26.85+32 = 80.33, returned as "80.330000".
                dTemp -= 273.15 ;
                getDouble = (1.8 * dTemp) + 32;
            }
        }
        return setDecimalPointFormat(getDouble);
    }

    /**
     * Whole numbers use Double.toString (200.0 gives "200.0", 1e7 gives "1.0E7"); others use six
     * decimals with the default locale's separator, e.g. 10.0008 gives "10.000800". For negative
     * values the remainder is negative but still non-zero, so -459.67 gives "-459.670000".
     */
    private String setDecimalPointFormat(double dValue) {

        double value = dValue % 1;
        String s = "";

        if(value == 0) {
            s = Double.toString(dValue);
        } else {
            s = String.format("%.6f", dValue);
        }
        return s;
    }

    /**
     * Posted, so it runs after the category handler returns, and it reads the category wheel's
     * position at that time. It loads that category's labels into the from wheel and jumps to the
     * first unit without animation.
     */
    private void changeUnitForm() {

        mWheelViewFrom.post(new Runnable() {
            @Override
            public void run() {
                mWheelDataArrayAdapterFrom.wheelItemChange(mUnitList.get(mWheelViewUnit.getCurrentItem()));
                mWheelViewFrom.setCurrentItem(0, false);
            }
        });
    }

    /**
     * Same as changeUnitForm, for the to wheel.
     */
    private void changeUnitTo() {

        mWheelViewTo.post(new Runnable() {
            @Override
            public void run() {
                mWheelDataArrayAdapterTo.wheelItemChange(mUnitList.get(mWheelViewUnit.getCurrentItem()));
                mWheelViewTo.setCurrentItem(0, false);
            }
        });
    }


    /**
     * On a category change, the other two wheels are disabled while the highlight updates, and
     * then both unit wheels get the new labels. This handler does not recompute the result; that
     * happens on the next edit or from/to change.
     */
    private OnWheelChangedListener mOnWheelUnitChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {

            Logger.e(TAG + " mOnWheelUnitChangedListener int oldValue = " + oldValue + " newValue = " + newValue);
            isScroller = true;
            mWheelViewFrom.setEnabled(false);
            mWheelViewTo.setEnabled(false);
            onChangedResultUnit(wheel, oldValue, newValue);
            mWheelViewFrom.setEnabled(true);
            mWheelViewTo.setEnabled(true);
            changeUnitForm();
            changeUnitTo();
            // Cleared as soon as the swaps are queued, before the posted runnables in
            // changeUnitForm and changeUnitTo run.
            isScroller = false;
        }
    };

    /**
     * Disables the category and to wheels, moves the highlight, recomputes the result for the new
     * source unit, then enables them again.
     */
    private OnWheelChangedListener mOnWheelFromChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {

            Logger.e(TAG + " mOnWheelFromChangedListener int oldValue = " + oldValue + " newValue = " + newValue);
            mWheelViewUnit.setEnabled(false);
            mWheelViewTo.setEnabled(false);
            onChangedResultFrom(wheel, oldValue, newValue);
            onChangeValue();
            mWheelViewUnit.setEnabled(true);
            mWheelViewTo.setEnabled(true);
        }
    };

    /**
     * Same as the from listener, for the target unit.
     */
    private OnWheelChangedListener mOnWheelToChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {

            Logger.e(TAG + " mOnWheelToChangedListener int oldValue = " + oldValue + " newValue = " + newValue);
            mWheelViewFrom.setEnabled(false);
            mWheelViewUnit.setEnabled(false);
            onChangedResultTo(wheel, oldValue, newValue);
            onChangeValue();
            mWheelViewFrom.setEnabled(true);
            mWheelViewUnit.setEnabled(true);
        }
    };

    private void onChangeValue() {
        if (!isScroller) {
            onChangeFromUnit();
        }
    }

    /**
     * oldValue and newValue are not used; the adapter takes the wheel's current item instead.
     */
    private void onChangedResultUnit(WheelView wheelView, int oldValue, int newValue) {
        updateWheelViewUnit(wheelView);
    }

    private void onChangedResultFrom(WheelView wheelView, int oldValue, int newValue) {
        updateWheelViewFrom(wheelView);
    }

    private void onChangedResultTo(WheelView wheelView, int oldValue, int newValue) {
        updateWheelViewTo(wheelView);
    }


    /**
     * Stores the new selection in the adapter and notifies it, so the rows restyle and the
     * selected one is highlighted.
     */
    private void updateWheelViewUnit(WheelView wheelView) {
        mWheelDataArrayAdapterUnit.setCurrentValue(wheelView.getCurrentItem());
    }

    private void updateWheelViewFrom(WheelView wheelView) {
        mWheelDataArrayAdapterFrom.setCurrentValue(wheelView.getCurrentItem());
    }

    private void updateWheelViewTo(WheelView wheelView) {
        mWheelDataArrayAdapterTo.setCurrentValue(wheelView.getCurrentItem());
    }

    /**
     * An ArrayWheelAdapter that styles the row at mCurrentValue as selected and dims every other
     * row.
     */
    private class WheelDataArrayAdapter extends ArrayWheelAdapter<String> {
        /**
         * mCurrentValue is the selected index; mCurrentItem is the index of the row most recently
         * requested through getItem.
         */
        int mCurrentValue;
        int mCurrentItem;

        /** wheel item */
        public WheelDataArrayAdapter(Context context, String[] values, int currentValue, int resId, int textResId) {
            super(context, values);
            mCurrentValue = currentValue;
            setItemResource(resId);
            setItemTextResource(textResId);
        }

        /**
         * Replaces the displayed labels with those of a new category and notifies the wheel so it
         * redraws; the selection index is not changed here.
         */
        public void wheelItemChange(String[] values) {
            super.setChnageItem(values);
            notifyDataChangedEvent();
        }

        @Override
        protected void configureResourceTextView(TextView view) {
            super.configureResourceTextView(view);

            ViewUtils.setFont(getContextThis(), view, true);

            // Selected row: primary text color with a white shadow offset by 2,2. Other rows:
            // black at alpha 33 of 255. Both use 15dp text.
            if (mCurrentItem == mCurrentValue) {
                view.setTextColor(getContextThis().getResources().getColor(R.color.material_light_primary_text_color));
                view.setShadowLayer(0.0f, 2.0f, 2.0f, 0xFFFFFFFF);
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            } else {
                view.setTextColor(Color.argb(33, 0, 0, 0));
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Records the index before the superclass builds the row, so that
            // configureResourceTextView, when it runs during this build, compares the right index
            // with mCurrentValue.
            mCurrentItem = index;
            return super.getItem(index, convertView, parent);
        }

        public void setCurrentValue(int value) {
            mCurrentValue = value;
            notifyDataChangedEvent();
        }
    }

    /**
     * Returns the activity itself for use inside the anonymous and inner classes, where this
     * refers to those classes.
     */
    private Context getContextThis() {
        return ServiceAppUnitConversionActivity.this;
    }
}
