/*
 * Binds the common_edit_layout tree, rooted at a RelativeLayout, to an EditText, a TextView, a
 * nested RelativeLayout and an ImageView. The inflate overloads create the tree and call bind.
 * bind finds each view among the root's descendants in ID order and constructs the object only
 * when all four are present.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class CommonEditLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText commonEdit;

  @NonNull
  public final TextView commonUnit;

  /**
   * Also a RelativeLayout, but a different view from the root: bind finds it through the child
   * search, which never returns the root.
   */
  @NonNull
  public final RelativeLayout editGroup;

  @NonNull
  public final ImageView imgReference;

  private CommonEditLayoutBinding(@NonNull RelativeLayout rootView, @NonNull EditText commonEdit,
      @NonNull TextView commonUnit, @NonNull RelativeLayout editGroup,
      @NonNull ImageView imgReference) {
    this.rootView = rootView;
    this.commonEdit = commonEdit;
    this.commonUnit = commonUnit;
    this.editGroup = editGroup;
    this.imgReference = imgReference;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and addView below does the attaching, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.common_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEditLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // The order is alphabetical by ID, so with common_unit and img_reference both missing, the
      // message names common_unit.
      id = R.id.common_edit;
      EditText commonEdit = ViewBindings.findChildViewById(rootView, id);
      if (commonEdit == null) {
        break missingId;
      }

      id = R.id.common_unit;
      TextView commonUnit = ViewBindings.findChildViewById(rootView, id);
      if (commonUnit == null) {
        break missingId;
      }

      id = R.id.edit_group;
      RelativeLayout editGroup = ViewBindings.findChildViewById(rootView, id);
      if (editGroup == null) {
        break missingId;
      }

      // img_reference is also looked up by CommonMainTitleLayoutBinding. Each bind searches only
      // under its own root, so the shared ID does not mix the two layouts.
      id = R.id.img_reference;
      ImageView imgReference = ViewBindings.findChildViewById(rootView, id);
      if (imgReference == null) {
        break missingId;
      }

      return new CommonEditLayoutBinding((RelativeLayout) rootView, commonEdit, commonUnit,
          editGroup, imgReference);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
