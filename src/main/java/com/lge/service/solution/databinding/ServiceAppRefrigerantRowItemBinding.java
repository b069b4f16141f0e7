/*
 * Holds typed references to the add and delete controls, the editable length field and two text
 * views of the service_app_refrigerant_row_item layout, whose root is a RelativeLayout. inflate
 * produces the view tree from that layout, and bind resolves the five children by id into public
 * final fields. bind throws as soon as one child is absent, so a returned binding never has a null
 * field.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ServiceAppRefrigerantRowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout refrigerantRowItemLengthAddBtn;

  @NonNull
  public final LinearLayout refrigerantRowItemLengthDeleteBtn;

  @NonNull
  public final EditText refrigerantRowItemLengthTxt;

  @NonNull
  public final TextView refrigerantRowItemLiquidTxt;

  @NonNull
  public final TextView refrigerantRowItemPipeTxt;

  private ServiceAppRefrigerantRowItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout refrigerantRowItemLengthAddBtn,
      @NonNull LinearLayout refrigerantRowItemLengthDeleteBtn,
      @NonNull EditText refrigerantRowItemLengthTxt,
      @NonNull TextView refrigerantRowItemLiquidTxt, @NonNull TextView refrigerantRowItemPipeTxt) {
    this.rootView = rootView;
    this.refrigerantRowItemLengthAddBtn = refrigerantRowItemLengthAddBtn;
    this.refrigerantRowItemLengthDeleteBtn = refrigerantRowItemLengthDeleteBtn;
    this.refrigerantRowItemLengthTxt = refrigerantRowItemLengthTxt;
    this.refrigerantRowItemLiquidTxt = refrigerantRowItemLiquidTxt;
    this.refrigerantRowItemPipeTxt = refrigerantRowItemPipeTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAppRefrigerantRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppRefrigerantRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // parent type while keeping this layout's root as the returned view.
    View root = inflater.inflate(R.layout.service_app_refrigerant_row_item, parent, false);
    // Attaches only when asked; a true flag with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppRefrigerantRowItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in field order, and the first null breaks out with id still naming that
    // view.
    missingId: {
      id = R.id.refrigerant_row_item_length_add_btn;
      LinearLayout refrigerantRowItemLengthAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantRowItemLengthAddBtn == null) {
        break missingId;
      }

      id = R.id.refrigerant_row_item_length_delete_btn;
      LinearLayout refrigerantRowItemLengthDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantRowItemLengthDeleteBtn == null) {
        break missingId;
      }

      id = R.id.refrigerant_row_item_length_txt;
      EditText refrigerantRowItemLengthTxt = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantRowItemLengthTxt == null) {
        break missingId;
      }

      id = R.id.refrigerant_row_item_liquid_txt;
      TextView refrigerantRowItemLiquidTxt = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantRowItemLiquidTxt == null) {
        break missingId;
      }

      id = R.id.refrigerant_row_item_pipe_txt;
      TextView refrigerantRowItemPipeTxt = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantRowItemPipeTxt == null) {
        break missingId;
      }

      // All five views were found, so every constructor argument is non-null.
      return new ServiceAppRefrigerantRowItemBinding((RelativeLayout) rootView,
          refrigerantRowItemLengthAddBtn, refrigerantRowItemLengthDeleteBtn,
          refrigerantRowItemLengthTxt, refrigerantRowItemLiquidTxt, refrigerantRowItemPipeTxt);
    }
    // For example, if refrigerant_row_item_length_txt is absent, the add and delete lookups pass,
    // the break leaves id at that entry, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
