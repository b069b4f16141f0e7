/*
 * Holds the views of the common_radio_layout layout so callers reach its radio group and three
 * radio buttons through final fields instead of repeated id lookups. Both inflate overloads
 * inflate the layout and hand the root to bind, which looks up every required child once and
 * either builds the holder or throws. Callers may also call bind directly on a view they inflated
 * themselves, provided the root is a LinearLayout containing all four ids.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class CommonRadioLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton first;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton second;

  @NonNull
  public final RadioButton third;

  /**
   * Private, so bind is the only way to create an instance, and every field is set only after its
   * lookup has succeeded.
   */
  private CommonRadioLayoutBinding(@NonNull LinearLayout rootView, @NonNull RadioButton first,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton second, @NonNull RadioButton third) {
    this.rootView = rootView;
    this.first = first;
    this.radioGroup = radioGroup;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRadioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRadioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the parent supply layout parameters for the root.
    // Attaching is left to addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_radio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRadioLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so on break id still holds the id that was not found. If
    // first and third are both absent, the message names first, because the checks run in the
    // order written.
    missingId: {
      id = R.id.first;
      RadioButton first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.second;
      RadioButton second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      RadioButton third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new CommonRadioLayoutBinding((LinearLayout) rootView, first, radioGroup, second,
          third);
    }
    // getResourceName turns the integer id into a package:id/entry name, for example one ending in
    // id/third, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
