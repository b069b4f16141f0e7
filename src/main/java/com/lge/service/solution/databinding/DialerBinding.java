/*
 * Holds the views of the dialer layout: twelve LinearLayout children named for the digits zero to
 * nine plus delete and enter, under a LinearLayout root. Both inflate overloads inflate the layout
 * and call bind. bind looks up all twelve children once and either builds the holder or throws
 * naming the first id it could not find. Callers then reach each key through a final field, with
 * no further searching of the tree.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class DialerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout eight;

  @NonNull
  public final LinearLayout enter;

  @NonNull
  public final LinearLayout five;

  @NonNull
  public final LinearLayout four;

  @NonNull
  public final LinearLayout nine;

  @NonNull
  public final LinearLayout one;

  @NonNull
  public final LinearLayout seven;

  @NonNull
  public final LinearLayout six;

  @NonNull
  public final LinearLayout three;

  @NonNull
  public final LinearLayout two;

  @NonNull
  public final LinearLayout zero;

  /**
   * Private, so only bind creates instances, and each of the twelve fields holds a view that was
   * found.
   */
  private DialerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout delete,
      @NonNull LinearLayout eight, @NonNull LinearLayout enter, @NonNull LinearLayout five,
      @NonNull LinearLayout four, @NonNull LinearLayout nine, @NonNull LinearLayout one,
      @NonNull LinearLayout seven, @NonNull LinearLayout six, @NonNull LinearLayout three,
      @NonNull LinearLayout two, @NonNull LinearLayout zero) {
    this.rootView = rootView;
    this.delete = delete;
    this.eight = eight;
    this.enter = enter;
    this.five = five;
    this.four = four;
    this.nine = nine;
    this.one = one;
    this.seven = seven;
    this.six = six;
    this.three = three;
    this.two = two;
    this.zero = zero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only. When attachToParent is true, addView attaches
    // the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The twelve lookups run in the order written, which is alphabetical by name rather than
    // keypad order. If one and nine are both missing, nine is reported, because its check comes
    // first.
    missingId: {
      id = R.id.delete;
      // Every key is looked up as a LinearLayout. A view of another class under one of these ids
      // throws ClassCastException instead of being reported as missing.
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.eight;
      LinearLayout eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }

      id = R.id.enter;
      LinearLayout enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.five;
      LinearLayout five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      LinearLayout four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.nine;
      LinearLayout nine = ViewBindings.findChildViewById(rootView, id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.one;
      LinearLayout one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.seven;
      LinearLayout seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.six;
      LinearLayout six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.three;
      LinearLayout three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      LinearLayout two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.zero;
      LinearLayout zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root must also be a LinearLayout, or
      // the cast throws.
      return new DialerBinding((LinearLayout) rootView, delete, eight, enter, five, four, nine, one,
          seven, six, three, two, zero);
    }
    // id holds the first failed lookup, and getResourceName turns it into a package:id/entry name,
    // for example one ending in id/nine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
