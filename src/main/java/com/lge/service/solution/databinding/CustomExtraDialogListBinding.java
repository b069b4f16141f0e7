/*
 * Holds the views of the custom_extra_dialog_list layout under a LinearLayout root: a cancel text
 * view, two table layouts, three image views and two text views. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up all eight children once, in a fixed order,
 * and either returns the filled holder or throws naming the first id it could not find. Every
 * public field is final and set only from a successful lookup.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class CustomExtraDialogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDialogCancle;

  @NonNull
  public final TableLayout extraContentsDeleteButton;

  @NonNull
  public final TableLayout extraContentsModifyButton;

  @NonNull
  public final ImageView imgBtnGotoFirst;

  @NonNull
  public final ImageView imgBtnGotoSecond;

  @NonNull
  public final ImageView ivCommnetLine;

  @NonNull
  public final TextView tvExtraContentsDelete;

  @NonNull
  public final TextView tvExtraContentsModify;

  /**
   * Private, so the fields can only come from bind, where each one was checked for null first.
   */
  private CustomExtraDialogListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDialogCancle, @NonNull TableLayout extraContentsDeleteButton,
      @NonNull TableLayout extraContentsModifyButton, @NonNull ImageView imgBtnGotoFirst,
      @NonNull ImageView imgBtnGotoSecond, @NonNull ImageView ivCommnetLine,
      @NonNull TextView tvExtraContentsDelete, @NonNull TextView tvExtraContentsModify) {
    this.rootView = rootView;
    this.btnDialogCancle = btnDialogCancle;
    this.extraContentsDeleteButton = extraContentsDeleteButton;
    this.extraContentsModifyButton = extraContentsModifyButton;
    this.imgBtnGotoFirst = imgBtnGotoFirst;
    this.imgBtnGotoSecond = imgBtnGotoSecond;
    this.ivCommnetLine = ivCommnetLine;
    this.tvExtraContentsDelete = tvExtraContentsDelete;
    this.tvExtraContentsModify = tvExtraContentsModify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExtraDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExtraDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters while attaching stays false. addView does the
    // attaching afterwards, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.custom_extra_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExtraDialogListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its search, so the break leaves id pointing at the first failed
    // lookup. With img_btn_goto_second and tv_extra_contents_modify both absent, the exception
    // names img_btn_goto_second.
    missingId: {
      id = R.id.btn_dialog_cancle;
      TextView btnDialogCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancle == null) {
        break missingId;
      }

      id = R.id.extra_contents_delete_button;
      // The generic lookup is cast to TableLayout at this assignment. A view of a different class
      // with this id throws ClassCastException instead of reaching the missing-id message.
      TableLayout extraContentsDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (extraContentsDeleteButton == null) {
        break missingId;
      }

      id = R.id.extra_contents_modify_button;
      TableLayout extraContentsModifyButton = ViewBindings.findChildViewById(rootView, id);
      if (extraContentsModifyButton == null) {
        break missingId;
      }

      id = R.id.img_btn_goto_first;
      ImageView imgBtnGotoFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnGotoFirst == null) {
        break missingId;
      }

      id = R.id.img_btn_goto_second;
      ImageView imgBtnGotoSecond = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnGotoSecond == null) {
        break missingId;
      }

      id = R.id.iv_commnet_line;
      // Like every lookup here, this searches the views below the root, so the root's own id is
      // not matched.
      ImageView ivCommnetLine = ViewBindings.findChildViewById(rootView, id);
      if (ivCommnetLine == null) {
        break missingId;
      }

      id = R.id.tv_extra_contents_delete;
      TextView tvExtraContentsDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraContentsDelete == null) {
        break missingId;
      }

      id = R.id.tv_extra_contents_modify;
      TextView tvExtraContentsModify = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraContentsModify == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The root cast to LinearLayout still throws
      // if the root is of another type.
      return new CustomExtraDialogListBinding((LinearLayout) rootView, btnDialogCancle,
          extraContentsDeleteButton, extraContentsModifyButton, imgBtnGotoFirst, imgBtnGotoSecond,
          ivCommnetLine, tvExtraContentsDelete, tvExtraContentsModify);
    }
    // getResourceName converts the remaining id into a package:id/entry string, so the message
    // identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
