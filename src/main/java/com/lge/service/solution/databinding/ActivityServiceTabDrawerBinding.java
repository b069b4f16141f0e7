/*
 * Wraps the activity_service_tab_drawer layout, whose root must be a DrawerLayout. No children are
 * looked up, so bind never fails on a missing view, only on a null or wrongly typed root.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.lge.service.solution.R;

public final class ActivityServiceTabDrawerBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    /**
     * Same object as rootView; bind fills both from the one root.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    private ActivityServiceTabDrawerBinding(@NonNull DrawerLayout rootView,
            @NonNull DrawerLayout drawerLayout) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityServiceTabDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityServiceTabDrawerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_service_tab_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityServiceTabDrawerBinding bind(@NonNull View rootView) {
        // With no lookups there is no id to report, so a null root is named directly as rootView
        // in the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a DrawerLayout.
        DrawerLayout drawerLayout = (DrawerLayout) rootView;

        return new ActivityServiceTabDrawerBinding((DrawerLayout) rootView, drawerLayout);
    }
}
