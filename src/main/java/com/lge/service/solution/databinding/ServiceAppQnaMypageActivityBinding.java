/*
 * Holds typed references to the views of the service_app_qna_mypage_activity layout, whose root is
 * a RelativeLayout. inflate builds the view tree from that layout and hands its root to bind,
 * which finds each required child by id and stores it in a public final field. The included action
 * bar is kept as an ActionBarCenterLayoutBinding rather than as a plain view. The constructor is
 * private, so instances come only from inflate or bind, and bind throws rather than returning a
 * binding with a missing view.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ServiceAppQnaMypageActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final ImageView ivEditNickname;

  @NonNull
  public final LinearLayout ivMyContents;

  @NonNull
  public final LinearLayout ivMyFavorites;

  @NonNull
  public final RelativeLayout refrigerantTopLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvQnaMypageB2b;

  @NonNull
  public final TextView tvQnaMypageId;

  @NonNull
  public final TextView tvQnaMypageLevel;

  @NonNull
  public final TextView tvQnaMypageLocal;

  /**
   * Private, so every instance goes through bind, which passes only non-null views.
   */
  private ServiceAppQnaMypageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull ImageView ivEditNickname,
      @NonNull LinearLayout ivMyContents, @NonNull LinearLayout ivMyFavorites,
      @NonNull RelativeLayout refrigerantTopLayout, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvQnaMypageB2b, @NonNull TextView tvQnaMypageId,
      @NonNull TextView tvQnaMypageLevel, @NonNull TextView tvQnaMypageLocal) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.ivEditNickname = ivEditNickname;
    this.ivMyContents = ivMyContents;
    this.ivMyFavorites = ivMyFavorites;
    this.refrigerantTopLayout = refrigerantTopLayout;
    this.rootLayout = rootLayout;
    this.tvQnaMypageB2b = tvQnaMypageB2b;
    this.tvQnaMypageId = tvQnaMypageId;
    this.tvQnaMypageLevel = tvQnaMypageLevel;
    this.tvQnaMypageLocal = tvQnaMypageLocal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAppQnaMypageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppQnaMypageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is this layout's root and not the
    // parent; a given parent only shapes the layout params, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.service_app_qna_mypage_activity, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppQnaMypageActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break out of this block leaves id naming the view that
    // was not found; lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The action bar include is wrapped in its own binding, and only that binding is kept.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.iv_edit_nickname;
      ImageView ivEditNickname = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNickname == null) {
        break missingId;
      }

      id = R.id.iv_my_contents;
      LinearLayout ivMyContents = ViewBindings.findChildViewById(rootView, id);
      if (ivMyContents == null) {
        break missingId;
      }

      id = R.id.iv_my_favorites;
      LinearLayout ivMyFavorites = ViewBindings.findChildViewById(rootView, id);
      if (ivMyFavorites == null) {
        break missingId;
      }

      id = R.id.refrigerant_top_layout;
      RelativeLayout refrigerantTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantTopLayout == null) {
        break missingId;
      }

      // The root is reused here with no lookup; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_qna_mypage_b2b;
      TextView tvQnaMypageB2b = ViewBindings.findChildViewById(rootView, id);
      if (tvQnaMypageB2b == null) {
        break missingId;
      }

      id = R.id.tv_qna_mypage_id;
      TextView tvQnaMypageId = ViewBindings.findChildViewById(rootView, id);
      if (tvQnaMypageId == null) {
        break missingId;
      }

      id = R.id.tv_qna_mypage_level;
      TextView tvQnaMypageLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvQnaMypageLevel == null) {
        break missingId;
      }

      id = R.id.tv_qna_mypage_local;
      TextView tvQnaMypageLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvQnaMypageLocal == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their view.
      return new ServiceAppQnaMypageActivityBinding((RelativeLayout) rootView, binding_actionBar,
          ivEditNickname, ivMyContents, ivMyFavorites, refrigerantTopLayout, rootLayout,
          tvQnaMypageB2b, tvQnaMypageId, tvQnaMypageLevel, tvQnaMypageLocal);
    }
    // Turns the id left by the break into its full resource name, such as
    // package:id/tv_qna_mypage_level when that view is absent, so the message names the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
