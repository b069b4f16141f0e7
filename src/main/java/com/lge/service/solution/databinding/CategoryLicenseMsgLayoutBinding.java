/*
 * Gives typed access to the category_license_msg_layout layout, a RelativeLayout root with one
 * TextView. The inflate overloads build the tree and pass its root to bind. bind requires the
 * title child and throws a NullPointerException naming that id when it is absent.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class CategoryLicenseMsgLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by id below the root; it must be a TextView or the assignment from the lookup fails
     * with ClassCastException.
     */
    @NonNull
    public final TextView title;

    private CategoryLicenseMsgLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryLicenseMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryLicenseMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout parameters; attaching happens through addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.category_license_msg_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryLicenseMsgLayoutBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the throw below is reached only for a missing title view.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after the title
            // was found.
            return new CategoryLicenseMsgLayoutBinding((RelativeLayout) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
