/*
 * Null-tolerant helpers that switch View visibility only when it would change, apply the
 * application's shared bold or medium typeface to TextViews, and fade a view in.
 */
package com.lge.service.solution.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.lge.service.solution.ServiceApplication;

public class ViewUtils {
    private ViewUtils() {
    }

    /**
     * show and gone also invalidate the view after changing it, while invisible does not.
     */
    public static View show(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.invalidate();
        }
        return view;
    }

    public static View gone(View view) {
        if (view != null && View.GONE != view.getVisibility()) {
            view.setVisibility(View.GONE);
            view.invalidate();
        }
        return view;
    }

    public static View invisible(View view) {
        if (view != null && View.INVISIBLE != view.getVisibility()) {
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * The application context must be a ServiceApplication, otherwise the cast throws; views that
     * are not TextViews are left unchanged.
     */
    public static void setFont(Context context, View _view, boolean bold) {
        if (context != null && _view != null && _view instanceof TextView) {
            ServiceApplication application = (ServiceApplication) context.getApplicationContext();
            if (bold)
                ((TextView) _view).setTypeface(application.mBoldTypeface);
            else
                ((TextView) _view).setTypeface(application.mMedTypeface);
        }
    }

    /**
     * Makes the view visible, then fades it from fully transparent to opaque over 1000 ms; a null
     * view throws.
     */
    public static void setVisibleWithAnimation(View v) {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(1000);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(animation);
    }

}
