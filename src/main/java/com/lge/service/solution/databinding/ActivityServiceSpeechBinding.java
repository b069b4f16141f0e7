/*
 * Holds typed references to the two buttons and the RecognitionProgressView of the
 * activity_service_speech layout. The inflate overloads build the tree from that layout and pass
 * its root to bind. bind looks up listen, recognition_view and reset in that order and throws a
 * NullPointerException naming the first id not found. The root must be a RelativeLayout, since
 * bind casts it to one when building the object.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;
import com.lge.service.solution.speech.RecognitionProgressView;

public final class ActivityServiceSpeechBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button listen;

    /**
     * Typed as RecognitionProgressView, so the view under recognition_view must be that class or
     * the assignment from the lookup fails with ClassCastException.
     */
    @NonNull
    public final RecognitionProgressView recognitionView;

    @NonNull
    public final Button reset;

    private ActivityServiceSpeechBinding(@NonNull RelativeLayout rootView, @NonNull Button listen,
            @NonNull RecognitionProgressView recognitionView, @NonNull Button reset) {
        this.rootView = rootView;
        this.listen = listen;
        this.recognitionView = recognitionView;
        this.reset = reset;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityServiceSpeechBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityServiceSpeechBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching, when asked, happens through addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_service_speech, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityServiceSpeechBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in field order; the first null jumps past the return to the throw, and views
        // already found are discarded.
        missingId: {
            id = R.id.listen;
            Button listen = ViewBindings.findChildViewById(rootView, id);
            if (listen == null) {
                break missingId;
            }

            id = R.id.recognition_view;
            RecognitionProgressView recognitionView = ViewBindings.findChildViewById(rootView, id);
            if (recognitionView == null) {
                break missingId;
            }

            id = R.id.reset;
            Button reset = ViewBindings.findChildViewById(rootView, id);
            if (reset == null) {
                break missingId;
            }

            return new ActivityServiceSpeechBinding((RelativeLayout) rootView, listen,
                    recognitionView, reset);
        }
        // id still holds the id of the failed lookup, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
