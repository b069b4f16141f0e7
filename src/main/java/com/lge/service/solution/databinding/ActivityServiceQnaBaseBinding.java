/*
 * Wraps the view tree inflated from activity_service_qna_base in an object whose final fields hold
 * the views the activity code reaches by id. Callers either inflate the layout through one of the
 * two inflate overloads or hand an already-inflated root to bind, and both routes end in bind.
 * bind looks up each required view under the root in a fixed order and fails fast with a
 * NullPointerException naming the first id it cannot find. It exposes the included action bar
 * through its own binding, three LinearLayout rows each paired with a title TextView and an
 * underline ImageView, a ListView, a SwipeRefreshLayout and the floating button views, and getRoot
 * returns the RelativeLayout at the top of the tree.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lge.service.solution.R;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an instance exists.
 */
public final class ActivityServiceQnaBaseBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the included action bar layout, built from the view found under R.id.actionBar
   * rather than that view itself.
   */
  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final TextView chatFabText;

  @NonNull
  public final LinearLayout fabFullBtn;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final ImageView ivEditNickname;

  /**
   * ivMyBookmarks, ivMyContents and ivMyReplys are each a LinearLayout with a title TextView and
   * an underline ImageView of the same prefix, and bind looks up each of the nine separately under
   * the root.
   */
  @NonNull
  public final LinearLayout ivMyBookmarks;

  @NonNull
  public final TextView ivMyBookmarksTitle;

  @NonNull
  public final ImageView ivMyBookmarksUnderline;

  @NonNull
  public final LinearLayout ivMyContents;

  @NonNull
  public final TextView ivMyContentsTitle;

  @NonNull
  public final ImageView ivMyContentsUnderline;

  @NonNull
  public final LinearLayout ivMyReplys;

  @NonNull
  public final TextView ivMyReplysTitle;

  @NonNull
  public final ImageView ivMyReplysUnderline;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llFloatingActionBtn;

  @NonNull
  public final LinearLayout mypageHeader;

  @NonNull
  public final TextView noDataTxt;

  /**
   * Same object as rootView, exposed as a public field while rootView stays private behind
   * getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvQnaMypageId;

  @NonNull
  public final TextView tvQnaMypageLevel;

  @NonNull
  public final TextView tvQnaMypageLocal;

  /**
   * Private, so it runs only after bind has found every view; it stores the views as given without
   * checking them again.
   */
  private ActivityServiceQnaBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull TextView chatFabText,
      @NonNull LinearLayout fabFullBtn, @NonNull FloatingActionButton floatingActionButton,
      @NonNull ImageView ivEditNickname, @NonNull LinearLayout ivMyBookmarks,
      @NonNull TextView ivMyBookmarksTitle, @NonNull ImageView ivMyBookmarksUnderline,
      @NonNull LinearLayout ivMyContents, @NonNull TextView ivMyContentsTitle,
      @NonNull ImageView ivMyContentsUnderline, @NonNull LinearLayout ivMyReplys,
      @NonNull TextView ivMyReplysTitle, @NonNull ImageView ivMyReplysUnderline,
      @NonNull ListView listView, @NonNull LinearLayout llFloatingActionBtn,
      @NonNull LinearLayout mypageHeader, @NonNull TextView noDataTxt,
      @NonNull RelativeLayout rootLayout, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView tvQnaMypageId, @NonNull TextView tvQnaMypageLevel,
      @NonNull TextView tvQnaMypageLocal) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.chatFabText = chatFabText;
    this.fabFullBtn = fabFullBtn;
    this.floatingActionButton = floatingActionButton;
    this.ivEditNickname = ivEditNickname;
    this.ivMyBookmarks = ivMyBookmarks;
    this.ivMyBookmarksTitle = ivMyBookmarksTitle;
    this.ivMyBookmarksUnderline = ivMyBookmarksUnderline;
    this.ivMyContents = ivMyContents;
    this.ivMyContentsTitle = ivMyContentsTitle;
    this.ivMyContentsUnderline = ivMyContentsUnderline;
    this.ivMyReplys = ivMyReplys;
    this.ivMyReplysTitle = ivMyReplysTitle;
    this.ivMyReplysUnderline = ivMyReplysUnderline;
    this.listView = listView;
    this.llFloatingActionBtn = llFloatingActionBtn;
    this.mypageHeader = mypageHeader;
    this.noDataTxt = noDataTxt;
    this.rootLayout = rootLayout;
    this.swipeLayout = swipeLayout;
    this.tvQnaMypageId = tvQnaMypageId;
    this.tvQnaMypageLevel = tvQnaMypageLevel;
    this.tvQnaMypageLocal = tvQnaMypageLocal;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add it somewhere.
   */
  @NonNull
  public static ActivityServiceQnaBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceQnaBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout parameters for the root, and always with
    // attach false; attaching is done just below, so bind receives the inflated root whichever way
    // it is called.
    View root = inflater.inflate(R.layout.activity_service_qna_base, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in declaration order and stops at the first one not found; a root
   * that is not a RelativeLayout throws ClassCastException at the cast further down.
   */
  @NonNull
  public static ActivityServiceQnaBaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.actionBar;
      // findChildViewById searches only the root's descendants, not the root itself, and returns
      // null when nothing under it has the id.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The included layout's root view goes to that layout's own binding class, so actionBar
      // exposes the inner views instead of one plain View.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      // Each id is assigned before its lookup. For example, if the action bar is found but
      // chat_fab_text is not, the break leaves id equal to R.id.chat_fab_text and the error
      // message names that view.
      id = R.id.chat_fab_text;
      TextView chatFabText = ViewBindings.findChildViewById(rootView, id);
      if (chatFabText == null) {
        break missingId;
      }

      id = R.id.fab_full_btn;
      LinearLayout fabFullBtn = ViewBindings.findChildViewById(rootView, id);
      if (fabFullBtn == null) {
        break missingId;
      }

      id = R.id.floating_action_button;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.iv_edit_nickname;
      ImageView ivEditNickname = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNickname == null) {
        break missingId;
      }

      id = R.id.iv_my_bookmarks;
      LinearLayout ivMyBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (ivMyBookmarks == null) {
        break missingId;
      }

      id = R.id.iv_my_bookmarks_title;
      TextView ivMyBookmarksTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivMyBookmarksTitle == null) {
        break missingId;
      }

      id = R.id.iv_my_bookmarks_underline;
      ImageView ivMyBookmarksUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ivMyBookmarksUnderline == null) {
        break missingId;
      }

      id = R.id.iv_my_contents;
      LinearLayout ivMyContents = ViewBindings.findChildViewById(rootView, id);
      if (ivMyContents == null) {
        break missingId;
      }

      id = R.id.iv_my_contents_title;
      TextView ivMyContentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivMyContentsTitle == null) {
        break missingId;
      }

      id = R.id.iv_my_contents_underline;
      ImageView ivMyContentsUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ivMyContentsUnderline == null) {
        break missingId;
      }

      id = R.id.iv_my_replys;
      LinearLayout ivMyReplys = ViewBindings.findChildViewById(rootView, id);
      if (ivMyReplys == null) {
        break missingId;
      }

      id = R.id.iv_my_replys_title;
      TextView ivMyReplysTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivMyReplysTitle == null) {
        break missingId;
      }

      id = R.id.iv_my_replys_underline;
      ImageView ivMyReplysUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ivMyReplysUnderline == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_floating_action_btn;
      LinearLayout llFloatingActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (llFloatingActionBtn == null) {
        break missingId;
      }

      id = R.id.mypage_header;
      LinearLayout mypageHeader = ViewBindings.findChildViewById(rootView, id);
      if (mypageHeader == null) {
        break missingId;
      }

      id = R.id.no_data_txt;
      TextView noDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (noDataTxt == null) {
        break missingId;
      }

      // rootLayout is the root itself, which findChildViewById would never match, so it is cast
      // instead of searched for; this step cannot break the block and sets no id.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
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

      // Reached only when every lookup returned a view; the root is cast again for the private
      // rootView field.
      return new ActivityServiceQnaBaseBinding((RelativeLayout) rootView, binding_actionBar,
          chatFabText, fabFullBtn, floatingActionButton, ivEditNickname, ivMyBookmarks,
          ivMyBookmarksTitle, ivMyBookmarksUnderline, ivMyContents, ivMyContentsTitle,
          ivMyContentsUnderline, ivMyReplys, ivMyReplysTitle, ivMyReplysUnderline, listView,
          llFloatingActionBtn, mypageHeader, noDataTxt, rootLayout, swipeLayout, tvQnaMypageId,
          tvQnaMypageLevel, tvQnaMypageLocal);
    }
    // Runs only after a break, when id still holds the last id tried, which is the missing one;
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
