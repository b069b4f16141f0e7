/*
 * Wraps the activity_service_noise_help layout in an object whose final fields point at its action
 * bar, two buttons, an image and three title and description text pairs. Both inflate overloads
 * build the view tree and pass it to bind, and bind can also take a tree inflated elsewhere. bind
 * looks up every required child by id and throws on the first one it cannot find. The fields are
 * set once in the private constructor, so a binding stays tied to the one tree it was built from.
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

public final class ActivityServiceNoiseHelpBinding implements ViewBinding {
  /**
   * The layout's outermost view. It is reachable only through getRoot, and bind needs it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding made from the view with id actionBar rather than the raw view, so the
   * bar's children are reached through that object.
   */
  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final Button commandDoNotShowAgain;

  @NonNull
  public final Button commandOk;

  @NonNull
  public final TextView guideDescription01;

  @NonNull
  public final TextView guideDescription02;

  @NonNull
  public final TextView guideDescription03;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView guideTitle01;

  @NonNull
  public final TextView guideTitle02;

  @NonNull
  public final TextView guideTitle03;

  /**
   * Private, so every instance comes from bind after each view has been found non-null.
   */
  private ActivityServiceNoiseHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull Button commandDoNotShowAgain,
      @NonNull Button commandOk, @NonNull TextView guideDescription01,
      @NonNull TextView guideDescription02, @NonNull TextView guideDescription03,
      @NonNull ImageView guideImage, @NonNull TextView guideTitle01, @NonNull TextView guideTitle02,
      @NonNull TextView guideTitle03) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.commandDoNotShowAgain = commandDoNotShowAgain;
    this.commandOk = commandOk;
    this.guideDescription01 = guideDescription01;
    this.guideDescription02 = guideDescription02;
    this.guideDescription03 = guideDescription03;
    this.guideImage = guideImage;
    this.guideTitle01 = guideTitle01;
    this.guideTitle02 = guideTitle02;
    this.guideTitle03 = guideTitle03;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root is left detached and gets no layout params
   * from a container.
   */
  @NonNull
  public static ActivityServiceNoiseHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityServiceNoiseHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the inflated layout root. With true, LayoutInflater
    // would return parent instead, and bind would then search the wrong tree. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_service_noise_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ten children in field order and stops at the first lookup that returns null, so later
   * views go unchecked. For example, if command_ok is absent, id still equals R.id.command_ok at
   * the break, and the error names that view even if guide_image is also missing.
   */
  @NonNull
  public static ActivityServiceNoiseHelpBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The found view is handed to ActionBarCenterLayoutBinding.bind, and its result fills the
      // actionBar field.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.command_do_not_show_again;
      Button commandDoNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (commandDoNotShowAgain == null) {
        break missingId;
      }

      id = R.id.command_ok;
      Button commandOk = ViewBindings.findChildViewById(rootView, id);
      if (commandOk == null) {
        break missingId;
      }

      id = R.id.guide_description_01;
      TextView guideDescription01 = ViewBindings.findChildViewById(rootView, id);
      if (guideDescription01 == null) {
        break missingId;
      }

      id = R.id.guide_description_02;
      TextView guideDescription02 = ViewBindings.findChildViewById(rootView, id);
      if (guideDescription02 == null) {
        break missingId;
      }

      id = R.id.guide_description_03;
      TextView guideDescription03 = ViewBindings.findChildViewById(rootView, id);
      if (guideDescription03 == null) {
        break missingId;
      }

      id = R.id.guide_image;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.guide_title_01;
      TextView guideTitle01 = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle01 == null) {
        break missingId;
      }

      id = R.id.guide_title_02;
      TextView guideTitle02 = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle02 == null) {
        break missingId;
      }

      id = R.id.guide_title_03;
      TextView guideTitle03 = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle03 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. This happens only
      // after all ten child lookups have succeeded.
      return new ActivityServiceNoiseHelpBinding((RelativeLayout) rootView, binding_actionBar,
          commandDoNotShowAgain, commandOk, guideDescription01, guideDescription02,
          guideDescription03, guideImage, guideTitle01, guideTitle02, guideTitle03);
    }
    // Reached only through a break, so id holds one of the looked-up R.id values. getResourceName
    // turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
