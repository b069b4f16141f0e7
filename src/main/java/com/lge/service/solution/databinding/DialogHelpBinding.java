/*
 * Binds the dialog_help layout: a RelativeLayout root holding three text views, an image view and
 * a progress bar. The inflate overloads build the view tree and hand it to bind. bind resolves the
 * children in a fixed order and either returns a fully populated binding or throws a
 * NullPointerException naming the missing id.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class DialogHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView helpSec;

  @NonNull
  public final ImageView helpbg;

  @NonNull
  public final ProgressBar progCircle;

  @NonNull
  public final TextView progMsg;

  @NonNull
  public final RelativeLayout rLayoutMain;

  @NonNull
  public final TextView static1;

  private DialogHelpBinding(@NonNull RelativeLayout rootView, @NonNull TextView helpSec,
      @NonNull ImageView helpbg, @NonNull ProgressBar progCircle, @NonNull TextView progMsg,
      @NonNull RelativeLayout rLayoutMain, @NonNull TextView static1) {
    this.rootView = rootView;
    this.helpSec = helpSec;
    this.helpbg = helpbg;
    this.progCircle = progCircle;
    this.progMsg = progMsg;
    this.rLayoutMain = rLayoutMain;
    this.static1 = static1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that parent only supplies layout parameters. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpBinding bind(@NonNull View rootView) {
    // Keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.help_sec;
      TextView helpSec = ViewBindings.findChildViewById(rootView, id);
      if (helpSec == null) {
        break missingId;
      }

      id = R.id.helpbg;
      ImageView helpbg = ViewBindings.findChildViewById(rootView, id);
      if (helpbg == null) {
        break missingId;
      }

      id = R.id.progCircle;
      ProgressBar progCircle = ViewBindings.findChildViewById(rootView, id);
      if (progCircle == null) {
        break missingId;
      }

      id = R.id.progMsg;
      TextView progMsg = ViewBindings.findChildViewById(rootView, id);
      if (progMsg == null) {
        break missingId;
      }

      // rLayoutMain is the root itself rather than a looked-up child, so it and getRoot() return
      // the same object. This step cannot fail and leaves id untouched.
      RelativeLayout rLayoutMain = (RelativeLayout) rootView;

      id = R.id.static1;
      TextView static1 = ViewBindings.findChildViewById(rootView, id);
      if (static1 == null) {
        break missingId;
      }

      return new DialogHelpBinding((RelativeLayout) rootView, helpSec, helpbg, progCircle, progMsg,
          rLayoutMain, static1);
    }
    // id holds the value set just before the failed lookup. With help_sec present and helpbg
    // missing, the exception names helpbg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
