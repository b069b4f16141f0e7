/*
 * Shows a spinner of board types read from a string-array resource and changes an image to match
 * the chosen entry. onCreate styles and installs the toolbar, fills the spinner, then makes the
 * info area open the spinner's list when tapped. A selection arrives in onItemSelected, which uses
 * the spinner position directly as an index into imageResource. That means the pcb_type array and
 * the int array are matched entry by entry.
 */
package com.lge.service.solution.product;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ServicePCBInfoActivity extends ServiceBaseActivity implements AdapterView.OnItemSelectedListener{
    private Spinner mSpinner;
    private ImageView mPCBImage;
    private View mPCBInfo;

    /**
     * Drawable ids indexed by spinner position: selecting position n loads imageResource[n], so
     * this array needs at least as many entries as the pcb_type resource has items.
     */
    private int[] imageResource = {
            0, 0
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_pcb);
        setActionBar();
        mSpinner = findViewById(R.id.pcb_spinner);
        initSpinner();
        mPCBImage = findViewById(R.id.img_pcb);
        mPCBInfo = findViewById(R.id.pcb_info);
        mPCBInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards a tap on the larger info area to the spinner, so its dropdown opens as
                // if the spinner itself had been tapped.
                mSpinner.performClick();
            }
        });
    }


    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        // Colors go onto the toolbar and status bar first; the toolbar then becomes the support
        // action bar, so the up arrow and title set below attach to it.
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("PCB정보");
        }
    }

    private void setActionBarColor(Toolbar toolbar){
        toolbar.setBackgroundColor(getColor(R.color.colorPrimary));
        getWindow().setStatusBarColor(getColor(R.color.colorPrimaryDark));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Copies the resource array into a list for the ArrayAdapter. Both the closed view and each
     * dropdown row pass through setCentered, so they share one centered, 13sp, hint-colored text
     * style.
     */
    private void initSpinner(){
        String[] array = getResources().getStringArray(R.array.pcb_type);
        List<String> spinnerList = new ArrayList<>();
        for(String str : array){
            spinnerList.add(str);
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerList){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                setCentered(v);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                setCentered(v);
                return v;
            }

            private View setCentered(View v){
                // android.R.id.text1 is the TextView in both simple_spinner_item and
                // simple_spinner_dropdown_item, so one helper styles both the collapsed view and
                // the dropdown rows.
                TextView tv = (TextView) v.findViewById(android.R.id.text1);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(13);
                tv.setTextColor(getResources().getColor(R.color.energy_edit_hint_color));
                return v;
            }
        };

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpinner.setOnItemSelectedListener(this);
        mSpinner.setAdapter(spinnerAdapter);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Switching on the view id lets this one listener serve several spinners; only pcb_spinner
        // changes the image, and any other id is ignored. For example, choosing the second entry
        // (position 1) loads imageResource[1].
        switch (((Spinner)parent).getId()){
            case R.id.pcb_spinner:
                mPCBImage.setImageResource(imageResource[position]);
                break;
            default:
                break;

        }
    }

    /**
     * When the selection clears, nothing changes and the image keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
