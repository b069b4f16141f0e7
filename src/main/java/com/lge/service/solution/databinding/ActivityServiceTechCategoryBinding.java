/*
 * Holds typed references to the activity_service_tech_category layout: its LinearLayout root, the
 * included action bar and a list view. The inflate overloads build the tree and give its root to
 * bind. bind finds actionBar, then list_view, by id and wraps the action bar in
 * ActionBarCenterLayoutBinding. It throws a NullPointerException naming the first id that is not
 * found.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ActivityServiceTechCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Built from the child under R.id.actionBar; the raw view itself is not kept.
     */
    @NonNull
    public final ActionBarCenterLayoutBinding actionBar;

    @NonNull
    public final ListView listView;

    private ActivityServiceTechCategoryBinding(@NonNull LinearLayout rootView,
            @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull ListView listView) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityServiceTechCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityServiceTechCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; attaching is done by addView below, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_service_tech_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityServiceTechCategoryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A null from either lookup breaks to the throw; if both views are missing, only actionBar
        // is reported, since it is sought first.
        missingId: {
            id = R.id.actionBar;
            View actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }
            ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

            id = R.id.list_view;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails at this cast only after both lookups have
            // passed.
            return new ActivityServiceTechCategoryBinding((LinearLayout) rootView,
                    binding_actionBar, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
