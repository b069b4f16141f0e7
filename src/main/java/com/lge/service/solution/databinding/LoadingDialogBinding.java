/*
 * Inflates or wraps the loading_dialog layout and exposes its LinearLayout root, a RelativeLayout
 * and a ProgressBar as typed fields. bind looks up only those two children; loadingCont is the
 * root itself, so the object is built only when both children are found.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout loadingCont;

  @NonNull
  public final RelativeLayout loadingDialogContainer;

  @NonNull
  public final ProgressBar loginProgress;

  private LoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loadingCont,
      @NonNull RelativeLayout loadingDialogContainer, @NonNull ProgressBar loginProgress) {
    this.rootView = rootView;
    this.loadingCont = loadingCont;
    this.loadingDialogContainer = loadingDialogContainer;
    this.loginProgress = loginProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the parent only lends layout params; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before missing children are checked.
      LinearLayout loadingCont = (LinearLayout) rootView;

      // id is set before each lookup, so if loading_dialog_container is absent the message names
      // it and login_progress is never looked up.
      id = R.id.loading_dialog_container;
      RelativeLayout loadingDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingDialogContainer == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      return new LoadingDialogBinding((LinearLayout) rootView, loadingCont,
          loadingDialogContainer, loginProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
