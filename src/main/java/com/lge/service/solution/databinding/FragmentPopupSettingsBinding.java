/*
 * Wraps the fragment_popup_settings layout: a LinearLayout root holding two Spinners. inflate
 * builds the tree and passes its root to bind. bind finds both spinners under it and throws,
 * naming the first missing id; otherwise it builds the binding.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class FragmentPopupSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Spinner spinner2;

  /**
   * Not a child lookup: bind stores the root itself here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout spinnerLayout;

  private FragmentPopupSettingsBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinner,
      @NonNull Spinner spinner2, @NonNull LinearLayout spinnerLayout) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.spinner2 = spinner2;
    this.spinnerLayout = spinnerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; attaching to parent, if requested,
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_popup_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.spinner;
      // Only views below rootView are searched, and the result is cast to Spinner, so a
      // non-Spinner with this id throws ClassCastException.
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      LinearLayout spinnerLayout = (LinearLayout) rootView;

      return new FragmentPopupSettingsBinding((LinearLayout) rootView, spinner, spinner2,
          spinnerLayout);
    }
    // Example: if spinner2 is missing, spinner is found, id is R.id.spinner2, and the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
