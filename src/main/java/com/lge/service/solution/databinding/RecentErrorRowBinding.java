/*
 * Wraps the recent_error_row layout, whose root is a CardView, and exposes that root card and its
 * num_error text view as typed fields. Callers either call inflate, which always inflates detached
 * and then optionally adds the root to the parent, or pass an already-inflated view to bind. bind
 * looks up the text view and fails at once if it is absent.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class RecentErrorRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView numError;

  private RecentErrorRowBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView numError) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.numError = numError;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentErrorRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentErrorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the return value the
    // layout root rather than the parent. If attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.recent_error_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentErrorRowBinding bind(@NonNull View rootView) {
    // cardView and rootView end up as the same object, because the root itself is cast. A root
    // that is not a CardView throws ClassCastException here, before any lookup.
    CardView cardView = (CardView) rootView;

    TextView numError = ViewBindings.findChildViewById(rootView, R.id.num_error);
    // A layout without num_error ends here with a NullPointerException whose message carries the
    // id's full resource name.
    if (numError == null) {
      String missingId = rootView.getResources().getResourceName(R.id.num_error);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RecentErrorRowBinding((CardView) rootView, cardView, numError);
  }
}
