/*
 * Holds the views of the contents_attachment_list_item layout: delete and download images, two
 * frame layouts, a clip icon, an attachment image, a menu layout and a name text view under a
 * LinearLayout root. Both inflate overloads inflate the layout and call bind. bind looks up all
 * eight children once, in a fixed order, and either builds the holder or throws naming the first
 * id it could not find. Callers can then reach any child through a final field without searching
 * the tree again.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ContentsAttachmentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFileDeleteBtn;

  @NonNull
  public final ImageView btnFileDownloadBtn;

  @NonNull
  public final FrameLayout flAttachmentFile;

  @NonNull
  public final FrameLayout flAttachmentImage;

  @NonNull
  public final ImageView icnFileClip;

  @NonNull
  public final ImageView ivAttachmentImage;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView tvAttachmentName;

  /**
   * Private, so bind is the only way to create an instance, and every field holds a view that was
   * found.
   */
  private ContentsAttachmentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnFileDeleteBtn, @NonNull ImageView btnFileDownloadBtn,
      @NonNull FrameLayout flAttachmentFile, @NonNull FrameLayout flAttachmentImage,
      @NonNull ImageView icnFileClip, @NonNull ImageView ivAttachmentImage,
      @NonNull LinearLayout menuLayout, @NonNull TextView tvAttachmentName) {
    this.rootView = rootView;
    this.btnFileDeleteBtn = btnFileDeleteBtn;
    this.btnFileDownloadBtn = btnFileDownloadBtn;
    this.flAttachmentFile = flAttachmentFile;
    this.flAttachmentImage = flAttachmentImage;
    this.icnFileClip = icnFileClip;
    this.ivAttachmentImage = ivAttachmentImage;
    this.menuLayout = menuLayout;
    this.tvAttachmentName = tvAttachmentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentsAttachmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentsAttachmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets its layout parameters. addView attaches it
    // separately, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.contents_attachment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentsAttachmentListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The eight lookups run in the order written, and each first sets id. If, say, both
    // icn_file_clip and tv_attachment_name are missing, id still holds icn_file_clip at the break,
    // and that is the name reported.
    missingId: {
      id = R.id.btn_file_delete_btn;
      ImageView btnFileDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnFileDeleteBtn == null) {
        break missingId;
      }

      id = R.id.btn_file_download_btn;
      ImageView btnFileDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnFileDownloadBtn == null) {
        break missingId;
      }

      id = R.id.fl_attachment_file;
      // The generic lookup is cast to FrameLayout here. A view of another class under this id
      // throws ClassCastException instead of being reported as missing.
      FrameLayout flAttachmentFile = ViewBindings.findChildViewById(rootView, id);
      if (flAttachmentFile == null) {
        break missingId;
      }

      id = R.id.fl_attachment_image;
      FrameLayout flAttachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (flAttachmentImage == null) {
        break missingId;
      }

      id = R.id.icn_file_clip;
      ImageView icnFileClip = ViewBindings.findChildViewById(rootView, id);
      if (icnFileClip == null) {
        break missingId;
      }

      id = R.id.iv_attachment_image;
      ImageView ivAttachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentImage == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.tv_attachment_name;
      TextView tvAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast to LinearLayout still throws if
      // the root is of another class.
      return new ContentsAttachmentListItemBinding((LinearLayout) rootView, btnFileDeleteBtn,
          btnFileDownloadBtn, flAttachmentFile, flAttachmentImage, icnFileClip, ivAttachmentImage,
          menuLayout, tvAttachmentName);
    }
    // getResourceName gives a package:id/entry string for the id left over from the loop, so the
    // exception names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
