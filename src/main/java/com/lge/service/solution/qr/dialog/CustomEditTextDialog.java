/*
 * Builds and shows an alert dialog with a single-line text field, takes its title and message from
 * a Bundle, and reports the entered text or a cancel to a listener. show() creates the dialog
 * through onCreateDialog(null). The OK button and the Enter key both go to searchResult, which
 * accepts only input of three or more characters. Cancel hides the keyboard and reports onCancel.
 * The listener is optional and must be set before the user acts to get either callback.
 */
package com.lge.service.solution.qr.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lge.service.solution.Locale;
import com.lge.service.solution.R;

public class CustomEditTextDialog {
    
    private Context mContext;
    private Bundle mBundle;
    private CustomEditDlgListener mCustomEditDlgListener;
    
    /**
     * The bundle must hold the title and message strings under the CustomPopupValue POPUP_TITLE
     * and POPUP_MSG keys, and it is read each time the dialog is built.
     */
    public CustomEditTextDialog(Context context, Bundle bundle) {
        mContext = context;
        mBundle = bundle;
    }

    public void setDialogListener(CustomEditDlgListener customEditDlgListener) {
        mCustomEditDlgListener = customEditDlgListener;
    }
    
    public void show() {
        AlertDialog dialog = onCreateDialog(null);

        if (dialog != null) {
            dialog.show();
        }
    }
    
    /**
     * The argument is unused, and every call builds a fresh EditText, layout and dialog.
     */
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {

        final EditText editText =    new EditText(mContext);
        final FrameLayout fl = new FrameLayout(mContext);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dialog_margin);
        params.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dialog_margin);
        editText.setLayoutParams(params);
        editText.setHint(Locale.POPUP_QR_CHAR_MSG);
        editText.setLines(1);
        editText.setSingleLine(true);
        fl.addView(editText);

        // The positive button gets a null listener here, and its real click handler is installed
        // once the dialog is shown, so a too-short entry leaves the dialog open instead of closing
        // it by the default dismiss on click.
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
              .setView(fl)
              .setPositiveButton(Locale.BTN_OK, null)
              .setNegativeButton(Locale.BTN_CANCEL, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // CANCEL
                        setVirtualKeypadHide(editText);
                        dialog.dismiss();
                        if (mCustomEditDlgListener != null) {
                            mCustomEditDlgListener.onCancel();
                        }
                    }
              })
              .setCancelable(false)
              .setMessage(mBundle.getString(CustomPopupValue.POPUP_MSG))
              .setTitle(mBundle.getString(CustomPopupValue.POPUP_TITLE))
              .create();

        // getButton returns the button only once the dialog is shown, which is why the OK handler
        // is attached in onShow.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            
            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button button = (alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View view) {
                        // OK
                        searchResult(editText, alertDialog);
                    }
                });
            }
        });
       
        editText.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down half of Enter is handled, so one press submits once, and other
                // keys fall through to default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    searchResult(editText, alertDialog);
                    return true;
                }
                return false;
            }
        });
        return alertDialog;
    }
    
    /**
     * For example, "ab" (length 2) shows the hint as a toast and keeps the dialog open, while
     * "abc" hides the keyboard, dismisses the dialog, then passes "abc" to onOK.
     */
    private void searchResult(EditText editText, AlertDialog alertDialog) {
        if( editText.getText().length() < 3) {
            Toast.makeText(mContext, Locale.POPUP_QR_CHAR_MSG, Toast.LENGTH_SHORT).show();
        } else {
            setVirtualKeypadHide(editText);
            alertDialog.dismiss();
            if (mCustomEditDlgListener != null) {
                mCustomEditDlgListener.onOK(editText.getText().toString());
            }
        }
    }

    private void setVirtualKeypadHide(EditText editText) {
        if( editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
    
}
