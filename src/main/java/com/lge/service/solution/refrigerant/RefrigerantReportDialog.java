/*
 * Builds a form dialog for a refrigerant report with writer, location and model fields and today's
 * date, prefilled from values stored through Config. The save button calls the listener's onOk,
 * keeps the writer and clears the stored location and model. The cancel button calls onCancel and
 * stores all three fields so they reappear next time. mDialog and mInputMethodManager are only set
 * while onCreateDialog runs, so hideKeyboard and the field getters depend on that call having
 * happened first.
 */
package com.lge.service.solution.refrigerant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lge.service.solution.R;
import com.lge.service.solution.popup.ServiceAppBaseDialog;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefrigerantReportDialog extends ServiceAppBaseDialog {
    private static final String TAG = RefrigerantReportDialog.class.getSimpleName();

    private EditText mEditTextWriter;
    private EditText mEditTextLocation;
    private EditText mEditTextModelName;
    private TextView mReportDate;
    /**
     * The created dialog; hideKeyboard reads its focused view, so it is null until onCreateDialog
     * has run.
     */
    private Dialog mDialog;
    private InputMethodManager mInputMethodManager;
    private Context mContext;

    /**
     * The context is kept for the builder, layout inflation, Config access and the input method
     * service; the listener goes to the base class and is reached as mListener.
     */
    protected RefrigerantReportDialog(Context context, DialogClickListener listener) {
        super(listener);
        this.mContext = context;
    }

    @Override
    protected Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View dialogView = InitDlg();
        builder.setTitle(R.string.sp_refrigerant_report);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.sp_save_excel, new DialogInterface.OnClickListener() { // 엑셀로 저장
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener runs before the stored values change, so it can still read the
                // current field contents through the getters.
                mListener.onOk();
                Config.set("REFRIGERANT_WRITER", getEditTextWriter().getText().toString(), mContext);
                // Location and model are stored as empty strings after saving, so the next dialog
                // opens with only the writer prefilled.
                Config.set("REFRIGERANT_LOCATION", "", mContext);
                Config.set("REFRIGERANT_MODEL", "", mContext);
                hideKeyboard();
            }
        });
        builder.setNegativeButton(R.string.popup_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListener.onCancel();
                // Cancel stores every field as typed, so an unfinished report is restored when the
                // dialog is built again.
                Config.set("REFRIGERANT_WRITER", getEditTextWriter().getText().toString(), mContext);
                Config.set("REFRIGERANT_LOCATION", getEditTextLocation().getText().toString(), mContext);
                Config.set("REFRIGERANT_MODEL", getEditTextModelName().getText().toString(), mContext);
                hideKeyboard();
                mDialog.dismiss();
            }
        });
        mDialog = builder.create();
        // Turning off outside-touch cancelling makes the two buttons the only way to close it
        // here, so one of the handlers above always stores the fields.
        mDialog.setCanceledOnTouchOutside(false);
        return mDialog;
    }

    private View InitDlg() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_service_refrigerant_report, null);
        mEditTextWriter = (EditText) view.findViewById(R.id.edit_writer);
        mEditTextLocation = (EditText) view.findViewById(R.id.edit_location);
        mEditTextModelName = (EditText) view.findViewById(R.id.edit_model);
        mReportDate = (TextView) view.findViewById(R.id.report_date);
        // getCurrentDate formats the moment the view is built, so the date does not change while
        // the dialog stays open.
        mReportDate.setText(getCurrentDate());

        String writer = Config.get("REFRIGERANT_WRITER", mContext);
        // An empty stored writer falls back to the member ID from Util, so a first-time report
        // still shows a writer.
        if (writer.isEmpty()) {
            writer = Util.getMemberID(mContext);
        }
        mEditTextWriter.setText(writer);
        // Puts the cursor after the prefilled writer text so typing appends to it.
        mEditTextWriter.setSelection(mEditTextWriter.length());
        mEditTextLocation.setText(Config.get("REFRIGERANT_LOCATION", mContext));
        mEditTextModelName.setText(Config.get("REFRIGERANT_MODEL", mContext));
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        return view;
    }

    private void hideKeyboard() {
        // getCurrentFocus returns null when no view holds focus; in that case there is no window
        // token and the keyboard is left alone.
        View mView = mDialog.getCurrentFocus();
        if (mView != null) {
            mInputMethodManager.hideSoftInputFromWindow(mView.getWindowToken(), 0);
        }
    }

    private String getCurrentDate() {
        long dateTaken = System.currentTimeMillis();
        Date now = new Date(dateTaken);
        // Pattern gives a four-digit year, two-digit month and two-digit day joined by hyphens, in
        // the default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(now);
    }

    /**
     * This getter and the ones below return null until onCreateDialog has inflated the layout.
     */
    public EditText getEditTextLocation() {
        return mEditTextLocation;
    }

    public EditText getEditTextModelName() {
        return mEditTextModelName;
    }

    public EditText getEditTextWriter() {
        return mEditTextWriter;
    }

    public TextView getReportDate() {
        return mReportDate;
    }
}
