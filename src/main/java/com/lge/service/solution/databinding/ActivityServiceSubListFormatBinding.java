/*
 * Holds typed references to the views of the activity_service_sub_list_format layout, including
 * two included sections bound through their own binding classes. The inflate overloads build the
 * tree and hand its root to bind. bind resolves each child by id in a fixed order, wraps the
 * action bar and command layout views in ActionBarCenterLayoutBinding and
 * BottomButtonLayoutBinding, and takes rootLayout from the root itself. The first id not found
 * ends the pass with a NullPointerException naming it, so a partly filled binding is never
 * returned.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ActivityServiceSubListFormatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ActionBarCenterLayoutBinding actionBar;

    /**
     * Binding for the included bottom buttons; BottomButtonLayoutBinding.bind requires all six
     * command buttons, so a missing one throws with that button's id.
     */
    @NonNull
    public final BottomButtonLayoutBinding commandLayout;

    @NonNull
    public final ListView listView;

    @NonNull
    public final ProgressBar progressbar;

    /**
     * Same object as rootView, taken from the root rather than found by id.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView selectedItems;

    @NonNull
    public final RelativeLayout selectedItemsLayout;

    /**
     * Found by id like the other children, so the view under swipe_layout must be a
     * SwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    private ActivityServiceSubListFormatBinding(@NonNull RelativeLayout rootView,
            @NonNull ActionBarCenterLayoutBinding actionBar,
            @NonNull BottomButtonLayoutBinding commandLayout, @NonNull ListView listView,
            @NonNull ProgressBar progressbar, @NonNull RelativeLayout rootLayout,
            @NonNull TextView selectedItems, @NonNull RelativeLayout selectedItemsLayout,
            @NonNull SwipeRefreshLayout swipeLayout) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.commandLayout = commandLayout;
        this.listView = listView;
        this.progressbar = progressbar;
        this.rootLayout = rootLayout;
        this.selectedItems = selectedItems;
        this.selectedItemsLayout = selectedItemsLayout;
        this.swipeLayout = swipeLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityServiceSubListFormatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityServiceSubListFormatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only lends layout parameters here; the view joins it through addView below when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_service_sub_list_format, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityServiceSubListFormatBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks here with id set to the view being sought; for example, a layout
        // lacking selected_items breaks with id equal to R.id.selected_items, after the action
        // bar, command layout, list and progress bar were already found.
        missingId: {
            id = R.id.actionBar;
            View actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }
            ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

            id = R.id.command_layout;
            View commandLayout = ViewBindings.findChildViewById(rootView, id);
            if (commandLayout == null) {
                break missingId;
            }
            // The bottom buttons are bound before list_view is checked, so a layout missing both a
            // command button and list_view reports the command button.
            BottomButtonLayoutBinding binding_commandLayout = BottomButtonLayoutBinding.bind(commandLayout);

            id = R.id.list_view;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            // The root itself, cast without a lookup; a root that is not a RelativeLayout throws
            // ClassCastException at this point.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.selected_items;
            TextView selectedItems = ViewBindings.findChildViewById(rootView, id);
            if (selectedItems == null) {
                break missingId;
            }

            id = R.id.selected_items_layout;
            RelativeLayout selectedItemsLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectedItemsLayout == null) {
                break missingId;
            }

            id = R.id.swipe_layout;
            SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) {
                break missingId;
            }

            // rootView and rootLayout receive the same RelativeLayout.
            return new ActivityServiceSubListFormatBinding((RelativeLayout) rootView,
                    binding_actionBar, binding_commandLayout, listView, progressbar, rootLayout,
                    selectedItems, selectedItemsLayout, swipeLayout);
        }
        // Resolves the id left by the failed lookup to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
