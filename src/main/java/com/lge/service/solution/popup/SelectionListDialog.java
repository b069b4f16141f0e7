/*
 * Shows a single-choice list dialog whose entries and preselected index come from the bundle, and
 * reports a tapped row to an item listener along with a request code. It overrides show() because
 * its builder returns an AlertDialog rather than the base Dialog type.
 */
package com.lge.service.solution.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class SelectionListDialog extends ListViewBaseDialog {
    private static final String TAG = SelectionListDialog.class.getSimpleName();

    public SelectionListDialog(Context context, Bundle bundle, OnCustomItemClickListener listener) {
        super(listener);
        mContext = context;
        mBundle = bundle;
    }

    @Override
    protected AlertDialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(mBundle.getString("POPUP_TITLE"));

        // The item list must be present, because toArray is called on it directly. A missing
        // POPUP_SETTING_DATA makes Bundle.getInt return 0, so the first row starts checked.
        ArrayList<String> items = mBundle.getStringArrayList("POPUP_SPECIFICATION_DATA");
        int selectedItem = mBundle.getInt("POPUP_SETTING_DATA");

        builder.setSingleChoiceItems(items.toArray(new CharSequence[items.size()]), selectedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // The request code is read again on each click and is 0 when it is absent. It is
                // passed back so one listener can tell several lists apart.
                final int requestCode = mBundle.getInt("POPUP_REQUEST_CODE");

                Logger.d("onClick " + which + ", requestCode " + requestCode);

                mItemClickListener.onItemClick(which, requestCode);
                // The listener runs first, and the dialog is then closed 100 ms later on the
                // looper of the thread handling the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 100);

            }
        });

        return builder.create();
    }

    @Override
    public void show() {
        AlertDialog dialog = onCreateDialog(null);
        if (dialog != null) {
            dialog.show();
        }
    }
}
