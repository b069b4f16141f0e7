/*
 * Holds typed references to the views of the activity_service_search layout, so callers need no id
 * lookups of their own. Either inflate overload builds the view tree from that layout and passes
 * its root to bind. bind finds each required child by id in a fixed order and stops at the first
 * one missing with a NullPointerException naming that id. The action bar child is wrapped in its
 * own ActionBarCenterLayoutBinding rather than kept as a raw view. All fields are final and set
 * once in the private constructor, so a binding object refers to one fixed view tree.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ActivityServiceSearchBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot; rootLayout holds the
     * same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nested binding built by ActionBarCenterLayoutBinding.bind from the child found under
     * R.id.actionBar.
     */
    @NonNull
    public final ActionBarCenterLayoutBinding actionBar;

    @NonNull
    public final ExpandableListView expandableListView;

    @NonNull
    public final RelativeLayout infoLayout;

    @NonNull
    public final TextView qrModel;

    @NonNull
    public final TextView qrModelInfo;

    @NonNull
    public final TextView qrModelInfoSub;

    @NonNull
    public final TextView qrModelName;

    /**
     * Same object as rootView; bind takes it from the root itself rather than from a child lookup.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ListView searchList;

    private ActivityServiceSearchBinding(@NonNull RelativeLayout rootView,
            @NonNull ActionBarCenterLayoutBinding actionBar,
            @NonNull ExpandableListView expandableListView, @NonNull RelativeLayout infoLayout,
            @NonNull TextView qrModel, @NonNull TextView qrModelInfo,
            @NonNull TextView qrModelInfoSub, @NonNull TextView qrModelName,
            @NonNull RelativeLayout rootLayout, @NonNull ListView searchList) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.expandableListView = expandableListView;
        this.infoLayout = infoLayout;
        this.qrModel = qrModel;
        this.qrModelInfo = qrModelInfo;
        this.qrModelInfoSub = qrModelInfoSub;
        this.qrModelName = qrModelName;
        this.rootLayout = rootLayout;
        this.searchList = searchList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root gets no layout parameters from a container and is attached
     * nowhere.
     */
    @NonNull
    public static ActivityServiceSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout parameters; the root is
     * added by hand when attachToParent is set, and parent must then be non-null or addView
     * throws.
     */
    @NonNull
    public static ActivityServiceSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_service_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityServiceSearchBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block to the throw below with id still holding the
        // missing view's id; only a full pass reaches the return.
        missingId: {
            id = R.id.actionBar;
            View actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }
            // The found view is handed to the nested binding's bind, which resolves the action
            // bar's own children.
            ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

            id = R.id.expandableListView;
            ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
            if (expandableListView == null) {
                break missingId;
            }

            id = R.id.info_layout;
            RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.qr_model;
            TextView qrModel = ViewBindings.findChildViewById(rootView, id);
            if (qrModel == null) {
                break missingId;
            }

            id = R.id.qr_model_info;
            TextView qrModelInfo = ViewBindings.findChildViewById(rootView, id);
            if (qrModelInfo == null) {
                break missingId;
            }

            id = R.id.qr_model_info_sub;
            TextView qrModelInfoSub = ViewBindings.findChildViewById(rootView, id);
            if (qrModelInfoSub == null) {
                break missingId;
            }

            id = R.id.qr_model_name;
            TextView qrModelName = ViewBindings.findChildViewById(rootView, id);
            if (qrModelName == null) {
                break missingId;
            }

            // Cast of the root itself; a root that is not a RelativeLayout fails here with
            // ClassCastException before search_list is looked up.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.search_list;
            ListView searchList = ViewBindings.findChildViewById(rootView, id);
            if (searchList == null) {
                break missingId;
            }

            // The root is cast again for rootView, so rootView and rootLayout end up as the same
            // object.
            return new ActivityServiceSearchBinding((RelativeLayout) rootView, binding_actionBar,
                    expandableListView, infoLayout, qrModel, qrModelInfo, qrModelInfoSub,
                    qrModelName, rootLayout, searchList);
        }
        // Turns the numeric id left by the failed lookup into its resource name; for example, a
        // layout without search_list yields a name ending in id/search_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
