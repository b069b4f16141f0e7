/*
 * Binds one country list row, exposing its flag image, radio button and region text as final
 * fields. The inflate overloads build the row from its layout and hand the root to bind. bind
 * checks the three children in a fixed order and either builds the binding or throws, naming the
 * first view it could not find.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ServiceAppListItemCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final TextView regionTxt;

  private ServiceAppListItemCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFlag, @NonNull RadioButton radioBtn, @NonNull TextView regionTxt) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.radioBtn = radioBtn;
    this.regionTxt = regionTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAppListItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppListItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the row itself even when a parent is given. Attaching is
    // then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.service_app_list_item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppListItemCountryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it still holds the ID that failed. For
    // example, if img_flag is present but radioBtn is not, the message names radioBtn and
    // region_txt is never checked.
    missingId: {
      id = R.id.img_flag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.radioBtn;
      RadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.region_txt;
      TextView regionTxt = ViewBindings.findChildViewById(rootView, id);
      if (regionTxt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, since getRoot is typed to
      // return one.
      return new ServiceAppListItemCountryBinding((RelativeLayout) rootView, imgFlag, radioBtn,
          regionTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
