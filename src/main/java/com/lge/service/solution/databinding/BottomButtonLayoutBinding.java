/*
 * Holds typed references to the six command buttons of the bottom_button_layout layout under its
 * LinearLayout root. It can be inflated on its own through the inflate overloads, and other
 * bindings here call its bind directly on an included view. bind looks up cancel, delete,
 * download, next, ok and share in that order and throws a NullPointerException naming the first id
 * not found. Any view handed to bind must therefore contain all six buttons.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class BottomButtonLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button commandCancel;

    @NonNull
    public final Button commandDelete;

    @NonNull
    public final Button commandDownload;

    @NonNull
    public final Button commandNext;

    @NonNull
    public final Button commandOk;

    @NonNull
    public final Button commandShare;

    private BottomButtonLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button commandCancel,
            @NonNull Button commandDelete, @NonNull Button commandDownload,
            @NonNull Button commandNext, @NonNull Button commandOk, @NonNull Button commandShare) {
        this.rootView = rootView;
        this.commandCancel = commandCancel;
        this.commandDelete = commandDelete;
        this.commandDownload = commandDownload;
        this.commandNext = commandNext;
        this.commandOk = commandOk;
        this.commandShare = commandShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false; addView below attaches the root only when
        // attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.bottom_button_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomButtonLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Six lookups in a row; for example, a view that has cancel and delete but no download
        // stops at the third lookup and reports command_download, without checking next, ok or
        // share.
        missingId: {
            id = R.id.command_cancel;
            Button commandCancel = ViewBindings.findChildViewById(rootView, id);
            if (commandCancel == null) {
                break missingId;
            }

            id = R.id.command_delete;
            Button commandDelete = ViewBindings.findChildViewById(rootView, id);
            if (commandDelete == null) {
                break missingId;
            }

            id = R.id.command_download;
            Button commandDownload = ViewBindings.findChildViewById(rootView, id);
            if (commandDownload == null) {
                break missingId;
            }

            id = R.id.command_next;
            Button commandNext = ViewBindings.findChildViewById(rootView, id);
            if (commandNext == null) {
                break missingId;
            }

            id = R.id.command_ok;
            Button commandOk = ViewBindings.findChildViewById(rootView, id);
            if (commandOk == null) {
                break missingId;
            }

            id = R.id.command_share;
            Button commandShare = ViewBindings.findChildViewById(rootView, id);
            if (commandShare == null) {
                break missingId;
            }

            // The cast assumes the view given to bind is a LinearLayout; an included view of
            // another type throws ClassCastException here.
            return new BottomButtonLayoutBinding((LinearLayout) rootView, commandCancel,
                    commandDelete, commandDownload, commandNext, commandOk, commandShare);
        }
        // id still holds the failed lookup's id, which is resolved to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
