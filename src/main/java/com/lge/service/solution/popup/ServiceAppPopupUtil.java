/*
 * Offers static helpers that pack a title, a message and button labels into a Bundle under fixed
 * POPUP_* keys, then pick a dialog class by type code and show it. Two overloads of showNewDialog
 * do the dispatch, and an unknown type shows nothing. The JSON builders fill the same keys into a
 * JSONObject but show nothing.
 */
package com.lge.service.solution.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lge.service.solution.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceAppPopupUtil {
    private static final String TAG = ServiceAppPopupUtil.class.getSimpleName();

    /**
     * These are the only type codes that produce a dialog. Any other value falls into a default
     * branch that does nothing.
     */
    private static final int POPUP_TYPE_ONE_BUTTON = 100;
    private static final int POPUP_TYPE_TWO_BUTTON = 101;
    private static final int POPUP_TYPE_CUSTOM_ONE_BUTTON = 102;
    private static final int POPUP_TYPE_CUSTOM_TWO_BUTTON = 103;
    private static final int POPUP_TYPE_CUSTOM_THREE_BUTTON = 104;

    /**
     * The given bundle is filled in and returned, so calls can be chained, and existing values
     * under these keys are overwritten.
     */
    public static final Bundle setTitleMessageNewBtn(Bundle bundle, String app_title, String app_msg, String btn_ok) {
        bundle.putString("POPUP_TITLE", app_title);
        bundle.putString("POPUP_MSG", app_msg);
        bundle.putString("POPUP_LEFT_BTN", btn_ok);
        return bundle;
    }

    public static final Bundle setTitleMessageNewBtnTwice(Bundle bundle, String app_title, String app_msg, String btn_left, String btn_right) {
        bundle.putString("POPUP_TITLE", app_title);
        bundle.putString("POPUP_MSG", app_msg);
        bundle.putString("POPUP_LEFT_BTN", btn_left);
        bundle.putString("POPUP_RIGHT_BTN", btn_right);
        return bundle;
    }

    /**
     * The type goes to the four-argument showNewDialog, so only 100 and 101 show anything. For
     * example, passing 102 displays nothing.
     */
    public static void showDialogCommonTitleMsg(Activity mContext, int type, String app_title, String app_msg, ServiceAppBaseDialog.DialogClickListener listener) {
        showNewDialog(mContext, type, setTitleMessageNewBtn(new Bundle(), app_title, app_msg, mContext.getString(R.string.popup_btn_ok)), listener);
    }

    public static void showDialogCommonTitleMsgTwiceButton(Activity mContext, int type, String app_title, String app_msg, ServiceAppBaseDialog.DialogClickListener listener) {
        // The cancel label goes under the left key and OK under the right key. TwoButtonDialog
        // turns these into its negative and positive buttons, which call onCancel and onOk.
        showNewDialog(mContext, type, setTitleMessageNewBtnTwice(new Bundle(), app_title, app_msg, mContext.getString(R.string.popup_btn_cancel), mContext.getString(R.string.popup_btn_ok)), listener);
    }

    /**
     * A JSONException is only printed, so the caller gets back whatever keys were added before it.
     */
    public static final JSONObject setTitleMessageBtn(String app_title, String app_msg, String btn_ok) {
        JSONObject tmpJson = new JSONObject();
        try {
            tmpJson.put("POPUP_TITLE", app_title);
            tmpJson.put("POPUP_MSG", app_msg);
            tmpJson.put("POPUP_LEFT_BTN", btn_ok);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  tmpJson;
    }

    public static final JSONObject setTitleMessageBtnTwice(String app_title, String app_msg, String btn_left, String btn_right) {
        JSONObject tmpJson = new JSONObject();
        try {
            tmpJson.put("POPUP_TITLE", app_title);
            tmpJson.put("POPUP_MSG", app_msg);
            tmpJson.put("POPUP_LEFT_BTN", btn_left);
            tmpJson.put("POPUP_RIGHT_BTN", btn_right);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  tmpJson;
    }

    public static void showDialogTitleMsg(Context context, String title, String message, ServiceAppBaseDialog.DialogClickListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("POPUP_TITLE", title);
        bundle.putString("POPUP_MSG", message);
        // OneButtonDialog labels its button from the popup_btn_ok resource, so this value is not
        // read by it.
        bundle.putString("POPUP_RIGHT_BTN", context.getString(R.string.popup_btn_ok));
        showNewDialog(context, POPUP_TYPE_ONE_BUTTON, bundle, listener, null);
    }

    public static void showDialogTitleMsgTwoButton(Context context, String title, String message, String leftBtn, String rightBtn, ServiceAppBaseDialog.DialogClickListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("POPUP_TITLE", title);
        bundle.putString("POPUP_MSG", message);
        bundle.putString("POPUP_LEFT_BTN", leftBtn);
        bundle.putString("POPUP_RIGHT_BTN", rightBtn);
        showNewDialog(context, POPUP_TYPE_TWO_BUTTON, bundle, listener, null);
    }

    /**
     * The layout view is passed unchanged to the custom dialog class.
     */
    public static void showDialogCustomTwoButton(Context context, String title, String leftBtn, String rightBtn, ServiceAppBaseDialog.DialogClickListener listener, View layoutView) {
        Bundle bundle = new Bundle();
        bundle.putString("POPUP_TITLE", title);
        bundle.putString("POPUP_LEFT_BTN", leftBtn);
        bundle.putString("POPUP_RIGHT_BTN", rightBtn);
        showNewDialog(context, POPUP_TYPE_CUSTOM_TWO_BUTTON, bundle, listener, layoutView);
    }

    public static void showDialogCustomThreeButton(Context context, String title, String leftBtn, String rightBtn, String neutralBtn, ServiceAppBaseDialog.DialogClickListener listener, View layoutView) {
        Bundle bundle = new Bundle();
        bundle.putString("POPUP_TITLE", title);
        bundle.putString("POPUP_LEFT_BTN", leftBtn);
        bundle.putString("POPUP_RIGHT_BTN", rightBtn);
        bundle.putString("POPUP_NEUTRAL_BTN", neutralBtn);
        showNewDialog(context, POPUP_TYPE_CUSTOM_THREE_BUTTON, bundle, listener, layoutView);
    }

    public static void showDialogCustomOneButton(Context context, String title, String rightBtn, ServiceAppBaseDialog.DialogClickListener listener, View layoutView) {
        Bundle bundle = new Bundle();
        bundle.putString("POPUP_TITLE", title);
        bundle.putString("POPUP_RIGHT_BTN", rightBtn);
        showNewDialog(context, POPUP_TYPE_CUSTOM_ONE_BUTTON, bundle, listener, layoutView);
    }

    /**
     * Only the item list is stored. SelectionListDialog therefore gets a null title and 0 for both
     * the preselected index and the request code.
     */
    public static void showDialogListOneButton(Context context, ArrayList<CharSequence> listArr, ListViewBaseDialog.OnCustomItemClickListener listener) {
        Bundle bundle = new Bundle();
        bundle.putCharSequenceArrayList("POPUP_SPECIFICATION_DATA", listArr);
        new SelectionListDialog(context, bundle, listener).show();
    }

    /**
     * The literals 100 and 101 match POPUP_TYPE_ONE_BUTTON and POPUP_TYPE_TWO_BUTTON. This
     * overload has no layout view, so the custom types fall to the default branch.
     */
    private static void showNewDialog(Activity mContext, int type, Bundle bundle, ServiceAppBaseDialog.DialogClickListener listener) {
        switch (type) {
            case 100: {
                new OneButtonDialog(mContext, bundle, listener).show();
            }
            break;
            case 101: {
                new TwoButtonDialog(mContext, bundle, listener).show();
            }
            break;
            default: {
            }
        }
    }

    /**
     * The type code picks the class. For example, POPUP_TYPE_CUSTOM_TWO_BUTTON (103) builds a
     * CustomTwoButtonDialog with the caller's layout view.
     */
    private static void showNewDialog(final Context mContext, int type, Bundle bundle, ServiceAppBaseDialog.DialogClickListener listener, View layoutView) {
        switch (type) {
            case POPUP_TYPE_ONE_BUTTON: {
                new OneButtonDialog(mContext, bundle, listener).show();
            } break;
            case POPUP_TYPE_TWO_BUTTON: {
                new TwoButtonDialog(mContext, bundle, listener).show();
            } break;
            case POPUP_TYPE_CUSTOM_ONE_BUTTON: {
                new CustomOneButtonDialog(mContext, bundle, listener, layoutView).show();
            } break;
            case POPUP_TYPE_CUSTOM_TWO_BUTTON: {
                new CustomTwoButtonDialog(mContext, bundle, listener, layoutView).show();
            } break;
            case POPUP_TYPE_CUSTOM_THREE_BUTTON: {
                new CustomThreeButtonDialog(mContext, bundle, listener, layoutView).show();
            } break;
            default: {
            }
            break;
        }
    }

}
