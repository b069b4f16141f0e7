/*
 * Binds service_app_ghp_card_view: a LinearLayout root with a LinearLayout child, card_view_item,
 * and an included row that is wrapped as ServiceAppRefrigerantModelRowItemBinding. inflate always
 * inflates detached, optionally adds the root to the parent, then calls bind. bind sets id before
 * each lookup, and the first null breaks out of the labelled block to a NullPointerException
 * naming that id. Only when both lookups succeed is the binding built.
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

public final class ServiceAppGhpCardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardViewItem;

  /**
   * A nested binding for the include with id kw_1_layout, not a View; the row's own views hang off
   * this object.
   */
  @NonNull
  public final ServiceAppRefrigerantModelRowItemBinding kw1Layout;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ServiceAppGhpCardViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardViewItem,
      @NonNull ServiceAppRefrigerantModelRowItemBinding kw1Layout,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.cardViewItem = cardViewItem;
    this.kw1Layout = kw1Layout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAppGhpCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppGhpCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.service_app_ghp_card_view, parent, false);
    // Only a true attachToParent touches parent, so a null parent is fine when not attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppGhpCardViewBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named
    int id;
    missingId: {
      // Lookups run in this order, so if both views are missing the message names card_view_item.
      id = R.id.card_view_item;
      LinearLayout cardViewItem = ViewBindings.findChildViewById(rootView, id);
      if (cardViewItem == null) {
        break missingId;
      }

      id = R.id.kw_1_layout;
      // Found as a plain View, since the nested binding needs only the include's root.
      View kw1Layout = ViewBindings.findChildViewById(rootView, id);
      if (kw1Layout == null) {
        break missingId;
      }
      ServiceAppRefrigerantModelRowItemBinding binding_kw1Layout = ServiceAppRefrigerantModelRowItemBinding.bind(kw1Layout);

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // passed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ServiceAppGhpCardViewBinding((LinearLayout) rootView, cardViewItem,
          binding_kw1Layout, rootLayout);
    }
    // id still holds the failed lookup, and getResourceName turns it into the full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
