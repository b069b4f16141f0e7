/*
 * Wraps the fragment_etc layout, a FrameLayout root with five LinearLayout children exposed as
 * fields. inflate creates the tree and calls bind, which finds the five children in order, throws
 * on the first one missing, then builds the binding around the root.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class FragmentEtcBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout etcAbout;

  @NonNull
  public final LinearLayout etcContact;

  @NonNull
  public final LinearLayout etcDownloadAll;

  @NonNull
  public final LinearLayout etcFile;

  @NonNull
  public final LinearLayout etcNotice;

  private FragmentEtcBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout etcAbout,
      @NonNull LinearLayout etcContact, @NonNull LinearLayout etcDownloadAll,
      @NonNull LinearLayout etcFile, @NonNull LinearLayout etcNotice) {
    this.rootView = rootView;
    this.etcAbout = etcAbout;
    this.etcContact = etcContact;
    this.etcDownloadAll = etcDownloadAll;
    this.etcFile = etcFile;
    this.etcNotice = etcNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtcBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is not attached
    // to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, which is what
    // bind expects; when attaching, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_etc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup a single exit, and the id assigned just before
    // the failing lookup survives into the code after the block.
    missingId: {
      id = R.id.etc_about;
      // A view found with this id that is not a LinearLayout throws ClassCastException here.
      LinearLayout etcAbout = ViewBindings.findChildViewById(rootView, id);
      if (etcAbout == null) {
        break missingId;
      }

      id = R.id.etc_contact;
      LinearLayout etcContact = ViewBindings.findChildViewById(rootView, id);
      if (etcContact == null) {
        break missingId;
      }

      id = R.id.etc_download_all;
      LinearLayout etcDownloadAll = ViewBindings.findChildViewById(rootView, id);
      if (etcDownloadAll == null) {
        break missingId;
      }

      id = R.id.etc_file;
      LinearLayout etcFile = ViewBindings.findChildViewById(rootView, id);
      if (etcFile == null) {
        break missingId;
      }

      id = R.id.etc_notice;
      LinearLayout etcNotice = ViewBindings.findChildViewById(rootView, id);
      if (etcNotice == null) {
        break missingId;
      }

      return new FragmentEtcBinding((FrameLayout) rootView, etcAbout, etcContact, etcDownloadAll,
          etcFile, etcNotice);
    }
    // Example: with etc_file absent, etc_about, etc_contact and etc_download_all pass, id is
    // R.id.etc_file, and the message ends in id/etc_file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
