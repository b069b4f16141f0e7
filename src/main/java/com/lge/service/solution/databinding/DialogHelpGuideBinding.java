/*
 * Binds the dialog_help_guide layout, whose RelativeLayout root wraps five message text views, a
 * scroll view with an inner RelativeLayout, and the privacyUrl text view. inflate creates the tree
 * and passes it to bind. bind checks eight child ids one after another and stops at the first one
 * not found. A successful bind yields a binding whose fields never change; a failed one throws a
 * NullPointerException carrying that id's resource name.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class DialogHelpGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView helpMsg1;

  @NonNull
  public final TextView helpMsg2;

  @NonNull
  public final TextView helpMsg3;

  @NonNull
  public final TextView helpMsgNoti;

  @NonNull
  public final TextView helpMsgReceive;

  @NonNull
  public final RelativeLayout helpimg;

  @NonNull
  public final ScrollView helpimgScroll;

  @NonNull
  public final RelativeLayout helpimgScrollSublayout;

  @NonNull
  public final TextView privacyUrl;

  private DialogHelpGuideBinding(@NonNull RelativeLayout rootView, @NonNull TextView helpMsg1,
      @NonNull TextView helpMsg2, @NonNull TextView helpMsg3, @NonNull TextView helpMsgNoti,
      @NonNull TextView helpMsgReceive, @NonNull RelativeLayout helpimg,
      @NonNull ScrollView helpimgScroll, @NonNull RelativeLayout helpimgScrollSublayout,
      @NonNull TextView privacyUrl) {
    this.rootView = rootView;
    this.helpMsg1 = helpMsg1;
    this.helpMsg2 = helpMsg2;
    this.helpMsg3 = helpMsg3;
    this.helpMsgNoti = helpMsgNoti;
    this.helpMsgReceive = helpMsgReceive;
    this.helpimg = helpimg;
    this.helpimgScroll = helpimgScroll;
    this.helpimgScrollSublayout = helpimgScrollSublayout;
    this.privacyUrl = privacyUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only lends layout parameters, and addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_help_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpGuideBinding bind(@NonNull View rootView) {
    // Keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.help_msg_1;
      TextView helpMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (helpMsg1 == null) {
        break missingId;
      }

      id = R.id.help_msg_2;
      TextView helpMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (helpMsg2 == null) {
        break missingId;
      }

      id = R.id.help_msg_3;
      TextView helpMsg3 = ViewBindings.findChildViewById(rootView, id);
      if (helpMsg3 == null) {
        break missingId;
      }

      id = R.id.help_msg_noti;
      TextView helpMsgNoti = ViewBindings.findChildViewById(rootView, id);
      if (helpMsgNoti == null) {
        break missingId;
      }

      id = R.id.help_msg_receive;
      TextView helpMsgReceive = ViewBindings.findChildViewById(rootView, id);
      if (helpMsgReceive == null) {
        break missingId;
      }

      // helpimg is the root cast again, so helpimg and getRoot() refer to the same RelativeLayout
      // and no lookup can fail at this step.
      RelativeLayout helpimg = (RelativeLayout) rootView;

      id = R.id.helpimg_scroll;
      ScrollView helpimgScroll = ViewBindings.findChildViewById(rootView, id);
      if (helpimgScroll == null) {
        break missingId;
      }

      id = R.id.helpimg_scroll_sublayout;
      // The lookup searches the whole tree under the root, so the sublayout is matched even when
      // it sits inside helpimg_scroll.
      RelativeLayout helpimgScrollSublayout = ViewBindings.findChildViewById(rootView, id);
      if (helpimgScrollSublayout == null) {
        break missingId;
      }

      id = R.id.privacy_url;
      TextView privacyUrl = ViewBindings.findChildViewById(rootView, id);
      if (privacyUrl == null) {
        break missingId;
      }

      return new DialogHelpGuideBinding((RelativeLayout) rootView, helpMsg1, helpMsg2, helpMsg3,
          helpMsgNoti, helpMsgReceive, helpimg, helpimgScroll, helpimgScrollSublayout, privacyUrl);
    }
    // Only reached through break. If both help_msg_2 and privacy_url are missing, the message
    // names help_msg_2, because the lookups run in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
