package com.lge.service.solution.refrigerant;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lge.service.solution.R;
import com.lge.service.solution.util.Config;

import java.util.ArrayList;

/**
 * The seven liquid-pipe rows of the refrigerant screen. Each row takes a length in metres (typed,
 * or stepped by 1 m with its add and delete buttons) and shows the refrigerant that length of
 * liquid pipe holds: the pipe's inner cross-section times the liquid density of the refrigerant
 * chosen under KEY_REFRIGERANT_TYPE (0 R410A, otherwise R32). Every length change is reported to
 * the listener, which calls calculate().
 */
public class RefrigerantPipeLengthView {
    private static final int[] ROW_LAYOUT_IDS = {
            R.id.refrigerant_row_1_layout, R.id.refrigerant_row_2_layout, R.id.refrigerant_row_3_layout,
            R.id.refrigerant_row_4_layout, R.id.refrigerant_row_5_layout, R.id.refrigerant_row_6_layout,
            R.id.refrigerant_row_7_layout};
    // copper liquid pipe per row: outer diameter and wall thickness in mm
    private static final float[] PIPE_OUTER_DIAMETER = {6.35f, 9.52f, 12.7f, 15.88f, 19.05f, 22.22f, 25.4f};
    private static final float[] PIPE_WALL_THICKNESS = {0.8f, 0.8f, 0.8f, 1.0f, 1.0f, 1.0f, 1.0f};
    // saturated liquid density at 25 °C in kg/m³: R410A, R32
    private static final float[] LIQUID_DENSITY = {1062f, 961f};

    public interface onPipeLengthChangeListener {
        void pipeLengthChanged();
    }

    private final Context mContext;
    private final onPipeLengthChangeListener mListener;
    private final ArrayList<EditText> mLengthEditList = new ArrayList<>();
    private final ArrayList<TextView> mLiquidTextList = new ArrayList<>();
    private final float[] mLength = new float[ROW_LAYOUT_IDS.length];
    private final float[] mLiquid = new float[ROW_LAYOUT_IDS.length];
    private float mLengthSum = 0;

    private final TextWatcher mLengthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mListener != null) {
                mListener.pipeLengthChanged();
            }
        }
    };

    public RefrigerantPipeLengthView(Context context, onPipeLengthChangeListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Binds the seven included rows under root. The length fields are not written here, so no
     * change is reported while the screen is still being set up.
     */
    public void initView(View root) {
        mLengthEditList.clear();
        mLiquidTextList.clear();
        for (int i = 0; i < ROW_LAYOUT_IDS.length; i++) {
            View row = root.findViewById(ROW_LAYOUT_IDS[i]);
            TextView pipeText = (TextView) row.findViewById(R.id.refrigerant_row_item_pipe_txt);
            final EditText lengthEdit = (EditText) row.findViewById(R.id.refrigerant_row_item_length_txt);
            TextView liquidText = (TextView) row.findViewById(R.id.refrigerant_row_item_liquid_txt);

            pipeText.setText(getPipeName(i));
            lengthEdit.addTextChangedListener(mLengthWatcher);

            row.findViewById(R.id.refrigerant_row_item_length_add_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    float length = RefrigerantUtils.getLengthFloat(lengthEdit) + 1;
                    RefrigerantUtils.setLengthNewEditTextForFloat(lengthEdit, String.valueOf(length));
                }
            });
            row.findViewById(R.id.refrigerant_row_item_length_delete_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    float length = Math.max(0f, RefrigerantUtils.getLengthFloat(lengthEdit) - 1);
                    RefrigerantUtils.setLengthNewEditTextForFloat(lengthEdit, String.valueOf(length));
                }
            });

            mLengthEditList.add(lengthEdit);
            mLiquidTextList.add(liquidText);
        }
    }

    /**
     * Reads every row's length, shows its refrigerant and keeps the total for getLengthSum.
     */
    public void calculate() {
        float density = LIQUID_DENSITY[Config.getInt("KEY_REFRIGERANT_TYPE", mContext) == 0 ? 0 : 1];
        mLengthSum = 0;
        for (int i = 0; i < mLengthEditList.size(); i++) {
            mLength[i] = Math.max(0f, RefrigerantUtils.getLengthFloat(mLengthEditList.get(i)));
            mLiquid[i] = RefrigerantUtils.getLiquidFloatValue(mLength[i], getLiquidPerMeter(i, density));
            mLiquidTextList.get(i).setText(String.format("%.3f", mLiquid[i]) + " kg");
            mLengthSum += mLiquid[i];
        }
    }

    /**
     * The refrigerant in kg held by all pipe rows at the last calculate().
     */
    public float getLengthSum() {
        return mLengthSum;
    }

    /**
     * The rows with a length at the last calculate(), in pipe-size order.
     */
    public ArrayList<RefrigerantPipeReport> getRefrigerantPipeList() {
        ArrayList<RefrigerantPipeReport> list = new ArrayList<>();
        for (int i = 0; i < mLengthEditList.size(); i++) {
            if (mLength[i] > 0) {
                list.add(new RefrigerantPipeReport(getPipeName(i), String.valueOf(mLength[i]), String.format("%.3f", mLiquid[i])));
            }
        }
        return list;
    }

    private String getPipeName(int row) {
        return "Ø" + PIPE_OUTER_DIAMETER[row];
    }

    private float getLiquidPerMeter(int row, float density) {
        double innerDiameter = (PIPE_OUTER_DIAMETER[row] - 2 * PIPE_WALL_THICKNESS[row]) / 1000.0;
        return (float) (Math.PI / 4 * innerDiameter * innerDiameter * density);
    }
}
