/*
 * Binds the file_list_item row: a LinearLayout root with a CheckedTextView, an ImageView and the
 * listTitle, listDate and listMb text views. inflate creates the row, and bind looks up the five
 * children in order. bind returns a binding only when all exist and otherwise throws a
 * NullPointerException that names the first missing id.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class FileListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView checklist;

  @NonNull
  public final TextView listDate;

  @NonNull
  public final ImageView listImage;

  @NonNull
  public final TextView listMb;

  @NonNull
  public final TextView listTitle;

  /**
   * Private; instances come only from bind, which has already rejected any null view.
   */
  private FileListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckedTextView checklist,
      @NonNull TextView listDate, @NonNull ImageView listImage, @NonNull TextView listMb,
      @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.checklist = checklist;
    this.listDate = listDate;
    this.listImage = listImage;
    this.listMb = listMb;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout parameters during inflation; addView below attaches the row and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.file_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileListItemBinding bind(@NonNull View rootView) {
    // Keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    missingId: {
      // DownloadAllListBinding also looks up the id name checklist. Each binding searches only its
      // own root, so the two lookups do not interfere.
      id = R.id.checklist;
      CheckedTextView checklist = ViewBindings.findChildViewById(rootView, id);
      if (checklist == null) {
        break missingId;
      }

      id = R.id.list_date;
      TextView listDate = ViewBindings.findChildViewById(rootView, id);
      if (listDate == null) {
        break missingId;
      }

      id = R.id.list_image;
      ImageView listImage = ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
        break missingId;
      }

      id = R.id.list_mb;
      TextView listMb = ViewBindings.findChildViewById(rootView, id);
      if (listMb == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      return new FileListItemBinding((LinearLayout) rootView, checklist, listDate, listImage,
          listMb, listTitle);
    }
    // With checklist, list_date and list_image found but list_mb missing, id is list_mb here and
    // the message ends in id/list_mb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
