/*
 * Inflates or wraps the fragment_capture layout and holds typed references to its preview,
 * buttons, labels, quality list, audio checkbox and guidelines. Both inflate overloads lead into
 * bind. bind looks up each required child under the root and stops at the first one that is
 * absent, reporting it by resource name; otherwise it builds the binding. The references are fixed
 * at construction, so a binding describes one inflated tree and must be recreated if the layout is
 * inflated again.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class FragmentCaptureBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox audioSelection;

  @NonNull
  public final ImageButton cameraButton;

  @NonNull
  public final ImageButton captureButton;

  @NonNull
  public final TextView captureNotice;

  @NonNull
  public final TextView captureStatus;

  /**
   * Not looked up by id: bind stores the root view itself here, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RecyclerView qualitySelection;

  @NonNull
  public final ImageButton stopButton;

  @NonNull
  public final Guideline verticalGuideline;

  private FragmentCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox audioSelection, @NonNull ImageButton cameraButton,
      @NonNull ImageButton captureButton, @NonNull TextView captureNotice,
      @NonNull TextView captureStatus, @NonNull ConstraintLayout container,
      @NonNull Guideline horizontalGuideline, @NonNull PreviewView previewView,
      @NonNull RecyclerView qualitySelection, @NonNull ImageButton stopButton,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.audioSelection = audioSelection;
    this.cameraButton = cameraButton;
    this.captureButton = captureButton;
    this.captureNotice = captureNotice;
    this.captureStatus = captureStatus;
    this.container = container;
    this.horizontalGuideline = horizontalGuideline;
    this.previewView = previewView;
    this.qualitySelection = qualitySelection;
    this.stopButton = stopButton;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning the layout root, which bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_capture, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.audio_selection;
      // findChildViewById searches below rootView, and its result is cast to the declared type, so
      // a view with this id but of another class throws ClassCastException instead of breaking.
      CheckBox audioSelection = ViewBindings.findChildViewById(rootView, id);
      if (audioSelection == null) {
        break missingId;
      }

      id = R.id.camera_button;
      ImageButton cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.capture_button;
      ImageButton captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.capture_notice;
      TextView captureNotice = ViewBindings.findChildViewById(rootView, id);
      if (captureNotice == null) {
        break missingId;
      }

      id = R.id.capture_status;
      TextView captureStatus = ViewBindings.findChildViewById(rootView, id);
      if (captureStatus == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the five
      // earlier lookups have passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.quality_selection;
      RecyclerView qualitySelection = ViewBindings.findChildViewById(rootView, id);
      if (qualitySelection == null) {
        break missingId;
      }

      id = R.id.stop_button;
      ImageButton stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      return new FragmentCaptureBinding((ConstraintLayout) rootView, audioSelection, cameraButton,
          captureButton, captureNotice, captureStatus, container, horizontalGuideline, previewView,
          qualitySelection, stopButton, verticalGuideline);
    }
    // Reached only by a break, and only the first missing view in lookup order is named. Example:
    // if the layout lacks stop_button, the eight lookups before it succeed, id holds
    // R.id.stop_button, and the message ends with a name of the form package:id/stop_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
