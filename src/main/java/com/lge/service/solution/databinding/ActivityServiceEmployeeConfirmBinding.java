/*
 * Binds the activity_service_employee_confirm layout: a LinearLayout root holding a centered
 * action bar, an EditText for a code, a TextView named email and an OK button. Instances come only
 * from bind, reached directly or through the inflate overloads. bind checks the children in the
 * order action bar, edit_code, email, ok_button and throws for the first one that is absent.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ActivityServiceEmployeeConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final TextView email;

  @NonNull
  public final Button okButton;

  private ActivityServiceEmployeeConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull EditText editCode,
      @NonNull TextView email, @NonNull Button okButton) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.editCode = editCode;
    this.email = email;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceEmployeeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceEmployeeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from parent without attaching it,
    // so bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_service_employee_confirm, parent, false);
    // With attachToParent true, parent must not be null, since the next line calls addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceEmployeeConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The action bar is wrapped in its own nested binding rather than kept as a raw view.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.ok_button;
      // The typed locals are cast on assignment, so a view with id ok_button that is not a Button
      // throws ClassCastException here.
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new ActivityServiceEmployeeConfirmBinding((LinearLayout) rootView, binding_actionBar,
          editCode, email, okButton);
    }
    // Example: if only email is missing, the two earlier checks pass, id is R.id.email when the
    // block is left, and the message ends with id/email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
