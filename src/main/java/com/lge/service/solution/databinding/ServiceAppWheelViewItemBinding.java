/*
 * Wraps the service_app_wheel_view_item layout, a RelativeLayout holding a single text view, and
 * exposes that view as tvTitleTimeItem after inflate or bind.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ServiceAppWheelViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitleTimeItem;

  private ServiceAppWheelViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTitleTimeItem) {
    this.rootView = rootView;
    this.tvTitleTimeItem = tvTitleTimeItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAppWheelViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppWheelViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root reaches bind; attaching, if requested, needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.service_app_wheel_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppWheelViewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break always means tvTitleTimeItem was not found, and id holds
    // R.id.tvTitleTimeItem for the message.
    missingId: {
      id = R.id.tvTitleTimeItem;
      TextView tvTitleTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTimeItem == null) {
        break missingId;
      }

      return new ServiceAppWheelViewItemBinding((RelativeLayout) rootView, tvTitleTimeItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
