/*
 * Holds the two text views of the service_app_refrigerant_model_row_item layout, whose root is a
 * LinearLayout. inflate builds the tree and passes its root to bind, which finds both children by
 * id and throws if either is absent.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ServiceAppRefrigerantModelRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCapacityUnit;

  @NonNull
  public final TextView tvIduUnitModel;

  private ServiceAppRefrigerantModelRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCapacityUnit, @NonNull TextView tvIduUnitModel) {
    this.rootView = rootView;
    this.btnCapacityUnit = btnCapacityUnit;
    this.tvIduUnitModel = tvIduUnitModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAppRefrigerantModelRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppRefrigerantModelRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root and not the parent; a
    // true flag needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.service_app_refrigerant_model_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppRefrigerantModelRowItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's id;
    // btn_capacity_unit is checked first, so if both views are absent only that one is reported.
    missingId: {
      id = R.id.btn_capacity_unit;
      TextView btnCapacityUnit = ViewBindings.findChildViewById(rootView, id);
      if (btnCapacityUnit == null) {
        break missingId;
      }

      id = R.id.tv_idu_unit_model;
      TextView tvIduUnitModel = ViewBindings.findChildViewById(rootView, id);
      if (tvIduUnitModel == null) {
        break missingId;
      }

      return new ServiceAppRefrigerantModelRowItemBinding((LinearLayout) rootView, btnCapacityUnit,
          tvIduUnitModel);
    }
    // The resource name of the missing id, in package:type/entry form, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
