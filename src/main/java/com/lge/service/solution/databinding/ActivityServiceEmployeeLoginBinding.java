/*
 * Binds the activity_service_employee_login layout. Its LinearLayout root holds a centered action
 * bar, an id input field, an email domain label, a radio group with two radio buttons, and a send
 * button. The inflate overloads inflate the layout and route the root through bind, the only place
 * instances are built. bind resolves each view in a fixed order and stops at the first id it
 * cannot find, reporting that id's resource name in a NullPointerException. When all views are
 * present it returns a binding whose public fields are final.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ActivityServiceEmployeeLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final EditText editId;

  @NonNull
  public final TextView emailDomain;

  @NonNull
  public final RadioButton first;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton second;

  @NonNull
  public final Button sendButton;

  private ActivityServiceEmployeeLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull EditText editId,
      @NonNull TextView emailDomain, @NonNull RadioButton first, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton second, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.editId = editId;
    this.emailDomain = emailDomain;
    this.first = first;
    this.radioGroup = radioGroup;
    this.second = second;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceEmployeeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceEmployeeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed through, so the inflater returns the layout root and not
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_service_employee_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceEmployeeLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup is what lets the code after this block report the right view
    // after any break.
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.edit_id;
      EditText editId = ViewBindings.findChildViewById(rootView, id);
      if (editId == null) {
        break missingId;
      }

      id = R.id.email_domain;
      TextView emailDomain = ViewBindings.findChildViewById(rootView, id);
      if (emailDomain == null) {
        break missingId;
      }

      id = R.id.first;
      // The search covers the tree below rootView, so first and second are found by their own ids
      // whether or not they sit inside radioGroup; nothing here checks that they do.
      RadioButton first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.second;
      RadioButton second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Reached only after all seven checks pass; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivityServiceEmployeeLoginBinding((LinearLayout) rootView, binding_actionBar,
          editId, emailDomain, first, radioGroup, second, sendButton);
    }
    // Example: with send_button as the only missing view, id is R.id.send_button here, and the
    // message ends with id/send_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
