/*
 * Holds typed references to the views of the activity_service_tab layout: the included action bar,
 * the bottom navigation and the root itself. The inflate overloads build that tree and pass its
 * root to bind. bind finds the action bar and the navigation by id in that order and wraps the
 * action bar in ActionBarCenterLayoutBinding. It throws a NullPointerException naming the first id
 * not found.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lge.service.solution.R;

public final class ActivityServiceTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ActionBarCenterLayoutBinding actionBar;

    /**
     * Not a separate child: bind sets it to the root ConstraintLayout, so it is the same object
     * that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final BottomNavigationView navigation;

    private ActivityServiceTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull ConstraintLayout container,
            @NonNull BottomNavigationView navigation) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.container = container;
        this.navigation = navigation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityServiceTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityServiceTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; when attachToParent is true the root is added to parent
        // below, which must then be non-null.
        View root = inflater.inflate(R.layout.activity_service_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityServiceTabBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.actionBar;
            View actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }
            ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

            // Taken from the root by cast, so a root of another type fails here with
            // ClassCastException before navigation is sought.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.navigation;
            BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            return new ActivityServiceTabBinding((ConstraintLayout) rootView, binding_actionBar,
                    container, navigation);
        }
        // id holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
