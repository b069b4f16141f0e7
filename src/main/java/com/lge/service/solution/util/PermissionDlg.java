/*
 * Shows a permission notice in an AlertDialog built from two inflated layouts, and reports which
 * of its two buttons was tapped to the single listener set through addListener.
 */
package com.lge.service.solution.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.lge.service.solution.R;

public class PermissionDlg {

    private Context mContext;
    private AlertDialog mAlertDlg;

    public PermissionDlg(Context context) {
        mContext = context;
    }

    /**
     * Builds and shows a new dialog on each call and replaces mAlertDlg, so dismiss closes only
     * the latest one. The click handlers read mListener at tap time, so addListener must have been
     * called by then. Neither handler closes the dialog itself.
     */
    public void showPermissionDlg() {

        AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(mContext);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View title = inflater.inflate(R.layout.permission_title_layout, null);
        View view = inflater.inflate(R.layout.permission_msg_layout, null);

        Button endBtn = (Button) view.findViewById(R.id.end_btn);
        Button okBtn = (Button) view.findViewById(R.id.ok_btn);

        endBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.endBtn();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.okBtn();
            }
        });

        alertDlgBuilder.setCustomTitle(title);
        alertDlgBuilder.setView(view);

        mAlertDlg = alertDlgBuilder.create();
        mAlertDlg.show();
    }

    /**
     * Does nothing if showPermissionDlg has not been called yet.
     */
    public void dismiss() {
        if(mAlertDlg != null)
            mAlertDlg.dismiss();
    }

    public interface onPermissionClick {
        public void endBtn();

        public void okBtn();
    }

    private onPermissionClick mListener;

    public void addListener(onPermissionClick listener) {
        mListener = listener;
    }
}
