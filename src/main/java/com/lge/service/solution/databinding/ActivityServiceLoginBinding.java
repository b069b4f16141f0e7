/*
 * Collects typed references to the ten child views of the activity_service_login layout, whose
 * root is a RelativeLayout. They are two text inputs, three buttons, a check box, an image view, a
 * text view and two linear layouts. inflate creates the view tree and passes its root to bind.
 * bind looks each child up by id in a fixed order and either builds the holder or throws
 * NullPointerException naming the first id not found. No nested binding is created for this
 * layout.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ActivityServiceLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout b2bLogo;

  @NonNull
  public final ImageView btnLocalChange;

  @NonNull
  public final Button employeeLoginButton;

  @NonNull
  public final Button guestLoginButton;

  @NonNull
  public final EditText idView;

  @NonNull
  public final TextView loginNotice;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final CheckBox stayLoginCheck;

  @NonNull
  public final LinearLayout upperLayout;

  /**
   * Private, so instances come only from bind, after every reference has been checked as non-null.
   */
  private ActivityServiceLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout b2bLogo, @NonNull ImageView btnLocalChange,
      @NonNull Button employeeLoginButton, @NonNull Button guestLoginButton,
      @NonNull EditText idView, @NonNull TextView loginNotice, @NonNull EditText password,
      @NonNull Button signInButton, @NonNull CheckBox stayLoginCheck,
      @NonNull LinearLayout upperLayout) {
    this.rootView = rootView;
    this.b2bLogo = b2bLogo;
    this.btnLocalChange = btnLocalChange;
    this.employeeLoginButton = employeeLoginButton;
    this.guestLoginButton = guestLoginButton;
    this.idView = idView;
    this.loginNotice = loginNotice;
    this.password = password;
    this.signInButton = signInButton;
    this.stayLoginCheck = stayLoginCheck;
    this.upperLayout = upperLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps control of attachment here, while parent still
    // provides layout parameters. addView runs only when attachToParent is true, so a null parent
    // with true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_service_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceLoginBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The check order follows the field order. If id_view and password were both absent, id_view
    // is checked first and is the one reported.
    missingId: {
      id = R.id.b2b_logo;
      LinearLayout b2bLogo = ViewBindings.findChildViewById(rootView, id);
      if (b2bLogo == null) {
        break missingId;
      }

      id = R.id.btn_local_change;
      ImageView btnLocalChange = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalChange == null) {
        break missingId;
      }

      id = R.id.employee_login_button;
      Button employeeLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (employeeLoginButton == null) {
        break missingId;
      }

      id = R.id.guest_login_button;
      Button guestLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginButton == null) {
        break missingId;
      }

      id = R.id.id_view;
      EditText idView = ViewBindings.findChildViewById(rootView, id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.login_notice;
      TextView loginNotice = ViewBindings.findChildViewById(rootView, id);
      if (loginNotice == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.stay_login_check;
      CheckBox stayLoginCheck = ViewBindings.findChildViewById(rootView, id);
      if (stayLoginCheck == null) {
        break missingId;
      }

      id = R.id.upper_layout;
      LinearLayout upperLayout = ViewBindings.findChildViewById(rootView, id);
      if (upperLayout == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if bind is given a view of
      // another type.
      return new ActivityServiceLoginBinding((RelativeLayout) rootView, b2bLogo, btnLocalChange,
          employeeLoginButton, guestLoginButton, idView, loginNotice, password, signInButton,
          stayLoginCheck, upperLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // exception type is NullPointerException even though no null reference was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
