/*
 * Static helpers store a popup's title, message and button labels under the keys POPUP_TITLE,
 * POPUP_MSG, POPUP_LEFT_BTN and POPUP_RIGHT_BTN, in either a Bundle or a JSONObject. The show
 * methods fill a Bundle and pass it, with an integer type code and a click listener, to a private
 * showNewDialog. That method maps the code to a dialog class, builds the dialog with the bundle
 * and listener, and shows it at once. The Activity overload knows codes 100 and 101, and the
 * Context overload also knows 102 and 103, which carry a caller-supplied View.
 */
package com.lge.service.solution.qr.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lge.service.solution.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceAppPopupUtil {

    private static final String TAG = "ServiceAppPopupUtil";

    /**
     * Writes into the bundle it is given and returns that same bundle, so a call can be nested as
     * an argument; a key that is already present is overwritten.
     */
    public static final Bundle setTitleMessageNewBtn(Bundle bundle, String title, String msg, String btn) {
        bundle.putString("POPUP_TITLE", title);
        bundle.putString("POPUP_MSG", msg);
        bundle.putString("POPUP_LEFT_BTN", btn);
        return bundle;
    }

    /**
     * TwoButtonDialog shows the right-key label as its positive button, which calls onOk, and the
     * left-key label as its negative button, which calls onCancel.
     */
    public static final Bundle setTitleMessageNewBtnTwice(Bundle bundle, String title, String msg, String btn, String btn2) {
        bundle.putString("POPUP_TITLE", title);
        bundle.putString("POPUP_MSG", msg);
        bundle.putString("POPUP_LEFT_BTN", btn);
        bundle.putString("POPUP_RIGHT_BTN", btn2);
        return bundle;
    }

    public static void showDialogCommoTitleMsg(Activity activity, int type , String title, String msg, ServiceAppBaseDialog.DialogClickListener listener) {
        // The single Locale.BTN_OK label goes under the left-button key, and the caller's type
        // code picks the dialog; any code other than 100 or 101 shows nothing.
        showNewDialog(activity, type, setTitleMessageNewBtn(new Bundle(), title, msg, Locale.BTN_OK), listener);
    }

    public static void showDialogCommoTitleMsgTwiceButton(Activity activity, int type , String title, String msg, ServiceAppBaseDialog.DialogClickListener listener) {
        // Cancel is stored as the left label and OK as the right, so with type 101 pressing OK
        // calls onOk and pressing Cancel calls onCancel.
        showNewDialog(activity, type, setTitleMessageNewBtnTwice(new Bundle(), title, msg, Locale.BTN_CANCEL, Locale.BTN_OK), listener);
    }

    /**
     * Builds the same three keys in a new JSONObject and shows nothing; if a put throws, the trace
     * is printed and the partly filled object is still returned, never null.
     */
    public static final JSONObject setTitleMessageBtn(String title, String msg, String btn) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("POPUP_TITLE", title);
            jObject.put("POPUP_MSG", msg);
            jObject.put("POPUP_LEFT_BTN", btn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public static final JSONObject setTitleMessageBtnTwice(String title, String msg, String btn, String btn2) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("POPUP_TITLE", title);
            jObject.put("POPUP_MSG", msg);
            jObject.put("POPUP_LEFT_BTN", btn);
            jObject.put("POPUP_RIGHT_BTN", btn2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public static void showDialogTitleMsg(Context context, String title, String msg, ServiceAppBaseDialog.DialogClickListener listener ) {
        Bundle bundle = new Bundle();
        bundle.putString("POPUP_TITLE", title);
        bundle.putString("POPUP_MSG", msg);
        // Here the OK label goes under the right-button key, while showDialogCommoTitleMsg stores
        // its single label under the left key.
        bundle.putString("POPUP_RIGHT_BTN", Locale.BTN_OK);
        showNewDialog(context, 100, bundle, listener, null);
    }

    public static void showDialogTitleMsgTwoButton(Context context, String title, String msg, String leftBtn, String rightBtn, ServiceAppBaseDialog.DialogClickListener listener ) {
        Bundle bundle = new Bundle();
        bundle.putString("POPUP_TITLE", title);
        bundle.putString("POPUP_MSG", msg);
        bundle.putString("POPUP_LEFT_BTN", leftBtn);
        bundle.putString("POPUP_RIGHT_BTN", rightBtn);
        showNewDialog(context, 101, bundle, listener, null);
    }

    public static void showDialogCustomTwoButton(Context context, String title, String leftBtn, String rightBtn, ServiceAppBaseDialog.DialogClickListener listener, View view ) {
        Bundle bundle = new Bundle();
        bundle.putString("POPUP_TITLE", title);
        bundle.putString("POPUP_LEFT_BTN", leftBtn);
        bundle.putString("POPUP_RIGHT_BTN", rightBtn);
        // No POPUP_MSG is set, and type 103 hands the caller's view to CustomTwoButtonDialog.
        showNewDialog(context, 103, bundle, listener, view);
    }

    public static void showDialogCustomOneButton(Context context, String title, String rightBtn, ServiceAppBaseDialog.DialogClickListener listener, View view ) {
        Bundle bundle = new Bundle();
        bundle.putString("POPUP_TITLE", title);
        bundle.putString("POPUP_RIGHT_BTN", rightBtn);
        // Only the title and right-button keys are set, and type 102 hands the view to
        // CustomOneButtonDialog.
        showNewDialog(context, 102, bundle, listener, view);
    }

    // Dialog types: 100 one button, 101 two buttons
    private static void showNewDialog(Activity context, int dialogType, Bundle bundle, ServiceAppBaseDialog.DialogClickListener listener) {
        // A code outside the listed ones matches no case, so no dialog is created and the listener
        // is never called.
        switch (dialogType) {
            case 100:
                OneButtonDialog oneButtonDialog = new OneButtonDialog(context, bundle, listener);
                oneButtonDialog.show();
                break;
            case 101:
                TwoButtonDialog twoButtonDialog = new TwoButtonDialog(context, bundle, listener);
                twoButtonDialog.show();
                break;
        }
    }

    // Dialog types: 100 one button, 101 two buttons, 102 custom one button, 103 custom two buttons
    private static void showNewDialog(Context context, int dialogType, Bundle bundle, ServiceAppBaseDialog.DialogClickListener listener, View view) {
        // Each case builds a new dialog and shows it immediately; the view argument is used only
        // by cases 102 and 103, and any other code shows nothing.
        switch (dialogType) {
            case 100:
                OneButtonDialog oneButtonDialog = new OneButtonDialog(context, bundle, listener);
                oneButtonDialog.show();
                break;
            case 101:
                TwoButtonDialog twoButtonDialog = new TwoButtonDialog(context, bundle, listener);
                twoButtonDialog.show();
                break;
            case 102:
                CustomOneButtonDialog customOneButtonDialog = new CustomOneButtonDialog(context, bundle, listener, view);
                customOneButtonDialog.show();
                break;
            case 103:
                CustomTwoButtonDialog customTwoButtonDialog = new CustomTwoButtonDialog(context, bundle, listener, view);
                customTwoButtonDialog.show();
                break;
        }

    }
}
