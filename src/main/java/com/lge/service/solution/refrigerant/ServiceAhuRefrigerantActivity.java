/*
 * Computes an AHU coil's internal volume and refrigerant amount from coil length, pass and row
 * fields and a coefficient chosen in a spinner. Every edit of the three fields and every spinner
 * selection runs calculate, which re-reads all three fields, recomputes, and updates the volume
 * text, the kg text and a warning view. mCoil holds 11.1 until the spinner reports a selection. An
 * integer field that cannot be parsed closes the activity.
 */
package com.lge.service.solution.refrigerant;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ServiceAhuRefrigerantActivity extends ServiceBaseActivity implements AdapterView.OnItemSelectedListener {
    private static final String TAG = ServiceAhuRefrigerantActivity.class.getSimpleName();

    private Spinner mAhuSpinner;
    private EditText mEditCoilLength;
    private EditText mEditPass;
    private EditText mEditRow;
    /**
     * Indexed by spinner position, so each entry of R.array.ahu_unit needs a matching coefficient
     * here in the same order.
     */
    private float[] mAHUCoil = {0.000151f, 0.0000968f, 0.0000614f, 0.0000338f};
    private float mCoil = 11.1f;
    private int mCoilLength;
    private float mSum;
    private int mPass;
    private int mRow;
    private TextView mCoilSum;
    private View mCoilWarn;
    private View mCoilInfo;
    private TextView mAhuRefrigerantSum;
    /**
     * One watcher is shared by all three fields; any change recomputes from every field, not just
     * the edited one.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            calculate();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_ahu_refrigerant);

        setActionBar();

        mAhuSpinner = (Spinner) findViewById(R.id.ahu_spinner);
        // calculate reads the edit fields and result views, so they must be found before any
        // selection callback reaches it.
        initSpinner();

        mEditCoilLength = (EditText) findViewById(R.id.ahu_edit_length);
        mEditPass = (EditText) findViewById(R.id.ahu_edit_pass);
        mEditRow = (EditText) findViewById(R.id.ahu_edit_row);
        mEditCoilLength.addTextChangedListener(mTextWatcher);
        mEditPass.addTextChangedListener(mTextWatcher);
        mEditRow.addTextChangedListener(mTextWatcher);

        mCoilSum = (TextView) findViewById(R.id.ahu_coil_sum_txt);
        mAhuRefrigerantSum = (TextView) findViewById(R.id.ahu_refrigerant_sum_txt);

        mCoilInfo = findViewById(R.id.coil_info);
        mCoilInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the info view opens the spinner's dropdown to pick a coil type.
                mAhuSpinner.performClick();
            }
        });

        mCoilWarn = findViewById(R.id.ahu_warn);
    }

    private void calculate() {
        mCoilLength = getEditToInteger(mEditCoilLength);
        mPass = getEditToInteger(mEditPass);
        mRow = getEditToInteger(mEditRow);

        Math.pow(10, -9);
        double coilPerVolume = mCoil;
        // The entered length is scaled by 0.001 before use.
        double coilLengthMeasure = ((double) mCoilLength) * 0.001;

        // Volume is mCoil times pass times row times (scaled length plus 0.12). Example:
        // coefficient 0.000151, length 1000, pass 2, row 3 gives 0.000151 * (6 + 0.72) =
        // 0.00101472, shown as "0.001".
        mSum = (float) (coilPerVolume * (coilLengthMeasure * mPass * mRow + mPass * mRow * 0.12));
        String formattedString;
        // The zero checks below compare against zero formatted with these same patterns, in the
        // same locale, so they must keep the same patterns.
        formattedString = String.format("%.3f", mSum);
        // Refrigerant mass is the volume times 294.1; the example above gives about 0.2984, shown
        // as "0.30".
        String formattedSum = String.format("%.2f", (float) (mSum * 294.1));
        // The warning shows only when every input is set but both results round to zero
        boolean hideWarn = mCoilLength == 0 || mPass == 0 || mRow == 0 || !String.format("%.3f", 0f).equals(formattedString) || !String.format("%.2f", 0f).equals(formattedSum);
        // Example: coefficient 0.0000338 with length, pass and row all 1 gives 0.0000338 * 0.121 ≈
        // 0.0000041, shown as "0.000", and a mass of about 0.0012, shown as "0.00", so the warning
        // appears.
        mCoilWarn.setVisibility(hideWarn ? View.GONE : View.VISIBLE);
        mCoilSum.setText(formattedString + " m³");
        mAhuRefrigerantSum.setText(formattedSum +" kg");
    }

    private void initSpinner() {
        String[] units = getResources().getStringArray(R.array.ahu_unit);
        List<String> unitList = new ArrayList<>();

        for (String s : units) {
            unitList.add(s);
        }

        // Both the closed spinner and its dropdown rows pass through setCentered, so they share
        // centred 13sp text in the hint colour.
        final ArrayAdapter<String> unitAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, unitList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return setCentered(super.getView(position, convertView, parent));
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return setCentered(super.getDropDownView(position, convertView, parent));
            }

            private View setCentered(View view) {
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(13);
                textView.setTextColor(getResources().getColor(R.color.energy_edit_hint_color));
                return view;
            }
        };

        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The listener is attached before the adapter so the selection reported after the adapter
        // is set reaches onItemSelected.
        mAhuSpinner.setOnItemSelectedListener(this);
        mAhuSpinner.setAdapter(unitAdapter);
    }

    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.title_refrigerant_ahu));
        // The built-in title is hidden because the toolbar's own TextView shows the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View toolbarHome = toolbar.findViewById(R.id.toolbar_home);
        toolbarHome.setVisibility(View.VISIBLE);
        toolbarHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar home view behaves like the back key.
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        MenuItem item = menu.findItem(R.id.drawer_menu);
        // The shared action menu is reused here with its drawer entry hidden.
        item.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == R.id.ahu_spinner) {
            // The spinner position picks the coefficient, and calculate then refreshes both
            // results with it.
            mCoil = mAHUCoil[position];
            Logger.d("mCoil " + mCoil);
            calculate();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private int getEditToInteger(EditText editText) {
        String strVal;

        // An empty field counts as 0 and shows the hint "0", so partial input still yields a
        // result of zero.
        if (editText.getText().toString().isEmpty()) {
            strVal = "0";
            editText.setHint("0");
        } else {
            strVal = editText.getText().toString();
        }

        return getStringIntValue(strVal);
    }

    private int getStringIntValue(String strVal) {
        int intVal = 0;
        try {
            intVal = Integer.parseInt(strVal.isEmpty() ? "0" : strVal);
        } catch (NumberFormatException e) {
            Logger.d("NumberFormatException ");
            // Unparsable text, such as a value above Integer.MAX_VALUE, finishes the activity; 0
            // is still returned so the current calculate call completes.
            finish();
        }
        return intVal;
    }
}
