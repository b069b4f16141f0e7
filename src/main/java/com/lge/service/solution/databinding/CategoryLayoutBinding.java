/*
 * Gives typed access to the category_layout layout, a RelativeLayout root with one ImageView. The
 * inflate overloads build the tree and pass its root to bind. bind requires the category_image
 * child and throws a NullPointerException naming that id when it is absent.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class CategoryLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by id below the root; it must be an ImageView or the assignment from the lookup fails
     * with ClassCastException.
     */
    @NonNull
    public final ImageView categoryImage;

    private CategoryLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView categoryImage) {
        this.rootView = rootView;
        this.categoryImage = categoryImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout parameters; attaching happens through addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.category_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryLayoutBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the throw below is reached only for a missing category_image.
        missingId: {
            id = R.id.category_image;
            ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
            if (categoryImage == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after the image
            // was found.
            return new CategoryLayoutBinding((RelativeLayout) rootView, categoryImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
