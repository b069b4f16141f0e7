/*
 * Binds the view tree from activity_service_qna_my_nickname, a LinearLayout root holding an
 * included action bar, a nickname EditText, an OK button, a RelativeLayout and three TextViews.
 * The inflate overloads create the tree and pass its root to bind. bind finds each view under the
 * root in declaration order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first id missing.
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
 * Shares the ids ed_nickname, ok_button, refrigerant_bottom_layout and tv_mynickname_change with
 * ActivityServiceQnaNicknameBinding, and adds tv_current_mynickname and tv_mynickname_change_hint.
 */
public final class ActivityServiceQnaMyNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included action bar through its own binding, not as a plain View.
   */
  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final EditText edNickname;

  @NonNull
  public final Button okButton;

  @NonNull
  public final RelativeLayout refrigerantBottomLayout;

  @NonNull
  public final TextView tvCurrentMynickname;

  @NonNull
  public final TextView tvMynicknameChange;

  @NonNull
  public final TextView tvMynicknameChangeHint;

  /**
   * Private, so only bind calls it, after every lookup has succeeded.
   */
  private ActivityServiceQnaMyNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull EditText edNickname,
      @NonNull Button okButton, @NonNull RelativeLayout refrigerantBottomLayout,
      @NonNull TextView tvCurrentMynickname, @NonNull TextView tvMynicknameChange,
      @NonNull TextView tvMynicknameChangeHint) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.edNickname = edNickname;
    this.okButton = okButton;
    this.refrigerantBottomLayout = refrigerantBottomLayout;
    this.tvCurrentMynickname = tvCurrentMynickname;
    this.tvMynicknameChange = tvMynicknameChange;
    this.tvMynicknameChangeHint = tvMynicknameChangeHint;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceQnaMyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceQnaMyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent only supplies layout
    // parameters. Attaching happens below, and a true attachToParent with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.activity_service_qna_my_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceQnaMyNicknameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The included layout's binding is given only the action bar subtree found above.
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

      id = R.id.tv_current_mynickname;
      TextView tvCurrentMynickname = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMynickname == null) {
        break missingId;
      }

      id = R.id.tv_mynickname_change;
      TextView tvMynicknameChange = ViewBindings.findChildViewById(rootView, id);
      if (tvMynicknameChange == null) {
        break missingId;
      }

      id = R.id.tv_mynickname_change_hint;
      TextView tvMynicknameChangeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMynicknameChangeHint == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityServiceQnaMyNicknameBinding((LinearLayout) rootView, binding_actionBar,
          edNickname, okButton, refrigerantBottomLayout, tvCurrentMynickname, tvMynicknameChange,
          tvMynicknameChangeHint);
    }
    // id holds the last id assigned before the break. For example, it is R.id.ok_button when the
    // EditText was found but the button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
