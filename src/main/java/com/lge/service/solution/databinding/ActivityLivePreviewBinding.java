/*
 * Binds the live preview screen: a CameraSourcePreview with a GraphicOverlay, country and model
 * info texts, a keyboard button, several RelativeLayout containers and an included action bar with
 * its own nested binding. Both inflate overloads end in bind, which looks up each id in turn and
 * builds the object only when every view is present. rootView and rootLayout end up as the same
 * RelativeLayout, so changes made through either field affect the one root.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;
import com.lge.service.solution.qrcode.common.CameraSourcePreview;
import com.lge.service.solution.qrcode.common.GraphicOverlay;

public final class ActivityLivePreviewBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind passes the same root for rootLayout too.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final RelativeLayout control;

  @NonNull
  public final TextView controlText;

  @NonNull
  public final ImageView countryImg;

  @NonNull
  public final RelativeLayout countryLayout;

  @NonNull
  public final TextView countryTitle;

  @NonNull
  public final GraphicOverlay fireFaceOverlay;

  @NonNull
  public final CameraSourcePreview firePreview;

  @NonNull
  public final RelativeLayout fireTopLayout;

  @NonNull
  public final Button inputKeyboard;

  @NonNull
  public final TextView qrModelInfo;

  @NonNull
  public final TextView qrModelInfoSub;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView text;

  /**
   * The constructor is private, so instances come only from bind, after every reference has been
   * found.
   */
  private ActivityLivePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull RelativeLayout control,
      @NonNull TextView controlText, @NonNull ImageView countryImg,
      @NonNull RelativeLayout countryLayout, @NonNull TextView countryTitle,
      @NonNull GraphicOverlay fireFaceOverlay, @NonNull CameraSourcePreview firePreview,
      @NonNull RelativeLayout fireTopLayout, @NonNull Button inputKeyboard,
      @NonNull TextView qrModelInfo, @NonNull TextView qrModelInfoSub,
      @NonNull RelativeLayout rootLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.control = control;
    this.controlText = controlText;
    this.countryImg = countryImg;
    this.countryLayout = countryLayout;
    this.countryTitle = countryTitle;
    this.fireFaceOverlay = fireFaceOverlay;
    this.firePreview = firePreview;
    this.fireTopLayout = fireTopLayout;
    this.inputKeyboard = inputKeyboard;
    this.qrModelInfo = qrModelInfo;
    this.qrModelInfoSub = qrModelInfoSub;
    this.rootLayout = rootLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the new tree unattached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by an explicit addView below rather than by the inflater, so the
    // root handed to bind is always the inflated layout. If the flag is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_live_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before the search, and a null result breaks out of this labelled
    // block. This leaves id holding the failed view's id for the error message after the block.
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested binding resolves the action bar's own children, and any exception it throws
      // propagates unchanged, so a problem inside the action bar surfaces here.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.control;
      RelativeLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.control_text;
      TextView controlText = ViewBindings.findChildViewById(rootView, id);
      if (controlText == null) {
        break missingId;
      }

      id = R.id.country_img;
      ImageView countryImg = ViewBindings.findChildViewById(rootView, id);
      if (countryImg == null) {
        break missingId;
      }

      id = R.id.country_layout;
      RelativeLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.country_title;
      TextView countryTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryTitle == null) {
        break missingId;
      }

      id = R.id.fireFaceOverlay;
      GraphicOverlay fireFaceOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fireFaceOverlay == null) {
        break missingId;
      }

      id = R.id.firePreview;
      // The preview and the overlay are custom view classes, so an id that matches a view of
      // another class fails with ClassCastException at the assignment.
      CameraSourcePreview firePreview = ViewBindings.findChildViewById(rootView, id);
      if (firePreview == null) {
        break missingId;
      }

      id = R.id.fireTopLayout;
      RelativeLayout fireTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (fireTopLayout == null) {
        break missingId;
      }

      id = R.id.input_keyboard;
      Button inputKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (inputKeyboard == null) {
        break missingId;
      }

      id = R.id.qr_model_info;
      TextView qrModelInfo = ViewBindings.findChildViewById(rootView, id);
      if (qrModelInfo == null) {
        break missingId;
      }

      id = R.id.qr_model_info_sub;
      TextView qrModelInfoSub = ViewBindings.findChildViewById(rootView, id);
      if (qrModelInfoSub == null) {
        break missingId;
      }

      // rootLayout is the root view itself and is taken by casting rather than by searching. A
      // root that is not a RelativeLayout throws here, before text is looked up.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ActivityLivePreviewBinding((RelativeLayout) rootView, binding_actionBar, control,
          controlText, countryImg, countryLayout, countryTitle, fireFaceOverlay, firePreview,
          fireTopLayout, inputKeyboard, qrModelInfo, qrModelInfoSub, rootLayout, text);
    }
    // For example, if every view up to country_img is found but country_layout is absent, id is
    // R.id.country_layout, the later lookups never run, and the message ends with that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
