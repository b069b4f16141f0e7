/*
 * Binds the view tree from activity_service_qna_nickname, whose LinearLayout root holds an
 * included action bar, a nickname EditText, an OK button, a RelativeLayout and one TextView. Both
 * inflate overloads end in bind. bind finds those views under the root in declaration order and
 * returns the binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

/**
 * Holds five of the seven views that ActivityServiceQnaMyNicknameBinding holds under the same ids;
 * it has no tv_current_mynickname or tv_mynickname_change_hint.
 */
public final class ActivityServiceQnaNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final EditText edNickname;

  @NonNull
  public final Button okButton;

  @NonNull
  public final RelativeLayout refrigerantBottomLayout;

  @NonNull
  public final TextView tvMynicknameChange;

  private ActivityServiceQnaNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull EditText edNickname,
      @NonNull Button okButton, @NonNull RelativeLayout refrigerantBottomLayout,
      @NonNull TextView tvMynicknameChange) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.edNickname = edNickname;
    this.okButton = okButton;
    this.refrigerantBottomLayout = refrigerantBottomLayout;
    this.tvMynicknameChange = tvMynicknameChange;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceQnaNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceQnaNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here whatever attachToParent says; when attachToParent is true the root is
    // added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_service_qna_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceQnaNicknameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.actionBar;
      // Only descendants of rootView are searched, and a root that is not a ViewGroup yields null
      // for every id, so bind would fail on actionBar first.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.ed_nickname;
      EditText edNickname = ViewBindings.findChildViewById(rootView, id);
      if (edNickname == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.refrigerant_bottom_layout;
      RelativeLayout refrigerantBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantBottomLayout == null) {
        break missingId;
      }

      id = R.id.tv_mynickname_change;
      TextView tvMynicknameChange = ViewBindings.findChildViewById(rootView, id);
      if (tvMynicknameChange == null) {
        break missingId;
      }

      // Cast to LinearLayout; any other root type throws ClassCastException here.
      return new ActivityServiceQnaNicknameBinding((LinearLayout) rootView, binding_actionBar,
          edNickname, okButton, refrigerantBottomLayout, tvMynicknameChange);
    }
    // For example, if actionBar and ed_nickname were found but ok_button was not, id is
    // R.id.ok_button here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
