/*
 * Holds the views of the service_app_qna_edit_activity layout, rooted in a RelativeLayout: the
 * actionBar child, title and contents EditTexts, a Spinner, two RecyclerViews, three ImageButtons
 * with matching ll_btn LinearLayouts, and the top and bottom layouts. inflate loads the layout and
 * passes the root to bind. bind checks nineteen child ids in a fixed order and stops at the first
 * absent one with a NullPointerException naming it; otherwise it calls the private constructor.
 * bind also works on a root inflated elsewhere, as long as that root is a RelativeLayout holding
 * all those ids.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ServiceAppQnaEditActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as rootLayout. Both name one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final RecyclerView attachmentFileImage;

  @NonNull
  public final RecyclerView attachmentListView;

  @NonNull
  public final ImageButton btnEditCamera;

  @NonNull
  public final ImageButton btnEditLgmv;

  @NonNull
  public final ImageButton btnEditUpload;

  @NonNull
  public final NestedScrollView editScrollView;

  @NonNull
  public final EditText etInputContents;

  @NonNull
  public final EditText etInputTitle;

  @NonNull
  public final ImageView ivAttachmentListLine;

  /**
   * Spelled as in the id iv_attacment_img_sample that bind looks up.
   */
  @NonNull
  public final ImageView ivAttacmentImgSample;

  @NonNull
  public final LinearLayout llAttachmentFiles;

  @NonNull
  public final LinearLayout llBtnEditCamera;

  @NonNull
  public final LinearLayout llBtnEditLgmv;

  @NonNull
  public final LinearLayout llBtnEditUpload;

  @NonNull
  public final TextView mvDiagInfo;

  @NonNull
  public final RelativeLayout refrigerantBottomLayout;

  @NonNull
  public final LinearLayout refrigerantTopLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Found under R.id.spinner, the last lookup in bind, which comes after the root cast.
   */
  @NonNull
  public final Spinner spinner;

  /**
   * Only bind calls this, after null-checking each looked-up view. It stores the references as
   * given.
   */
  private ServiceAppQnaEditActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar,
      @NonNull RecyclerView attachmentFileImage, @NonNull RecyclerView attachmentListView,
      @NonNull ImageButton btnEditCamera, @NonNull ImageButton btnEditLgmv,
      @NonNull ImageButton btnEditUpload, @NonNull NestedScrollView editScrollView,
      @NonNull EditText etInputContents, @NonNull EditText etInputTitle,
      @NonNull ImageView ivAttachmentListLine, @NonNull ImageView ivAttacmentImgSample,
      @NonNull LinearLayout llAttachmentFiles, @NonNull LinearLayout llBtnEditCamera,
      @NonNull LinearLayout llBtnEditLgmv, @NonNull LinearLayout llBtnEditUpload,
      @NonNull TextView mvDiagInfo, @NonNull RelativeLayout refrigerantBottomLayout,
      @NonNull LinearLayout refrigerantTopLayout, @NonNull RelativeLayout rootLayout,
      @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.attachmentFileImage = attachmentFileImage;
    this.attachmentListView = attachmentListView;
    this.btnEditCamera = btnEditCamera;
    this.btnEditLgmv = btnEditLgmv;
    this.btnEditUpload = btnEditUpload;
    this.editScrollView = editScrollView;
    this.etInputContents = etInputContents;
    this.etInputTitle = etInputTitle;
    this.ivAttachmentListLine = ivAttachmentListLine;
    this.ivAttacmentImgSample = ivAttacmentImgSample;
    this.llAttachmentFiles = llAttachmentFiles;
    this.llBtnEditCamera = llBtnEditCamera;
    this.llBtnEditLgmv = llBtnEditLgmv;
    this.llBtnEditUpload = llBtnEditUpload;
    this.mvDiagInfo = mvDiagInfo;
    this.refrigerantBottomLayout = refrigerantBottomLayout;
    this.refrigerantTopLayout = refrigerantTopLayout;
    this.rootLayout = rootLayout;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The caller must attach getRoot
   * itself.
   */
  @NonNull
  public static ServiceAppQnaEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppQnaEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than the parent, which
    // bind depends on for its cast to RelativeLayout.
    View root = inflater.inflate(R.layout.service_app_qna_edit_activity, parent, false);
    if (attachToParent) {
      // Manual attach. It needs a non-null parent, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppQnaEditActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so on a break id names the view that was missing.
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // ActionBarCenterLayoutBinding.bind receives the found actionBar view, not rootView.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.attachment_file_image;
      RecyclerView attachmentFileImage = ViewBindings.findChildViewById(rootView, id);
      if (attachmentFileImage == null) {
        break missingId;
      }

      // attachment_list_view is also looked up by the QnA contents binding. Here the search covers
      // only this root, so the two lookups are independent.
      id = R.id.attachment_list_view;
      RecyclerView attachmentListView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentListView == null) {
        break missingId;
      }

      id = R.id.btn_edit_camera;
      ImageButton btnEditCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCamera == null) {
        break missingId;
      }

      id = R.id.btn_edit_lgmv;
      ImageButton btnEditLgmv = ViewBindings.findChildViewById(rootView, id);
      if (btnEditLgmv == null) {
        break missingId;
      }

      id = R.id.btn_edit_upload;
      ImageButton btnEditUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnEditUpload == null) {
        break missingId;
      }

      id = R.id.edit_scroll_view;
      NestedScrollView editScrollView = ViewBindings.findChildViewById(rootView, id);
      if (editScrollView == null) {
        break missingId;
      }

      // et_input_contents and et_input_title are two distinct EditTexts. When both are absent,
      // lookup order decides which is reported, and contents comes first.
      id = R.id.et_input_contents;
      EditText etInputContents = ViewBindings.findChildViewById(rootView, id);
      if (etInputContents == null) {
        break missingId;
      }

      id = R.id.et_input_title;
      EditText etInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (etInputTitle == null) {
        break missingId;
      }

      id = R.id.iv_attachment_list_line;
      ImageView ivAttachmentListLine = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentListLine == null) {
        break missingId;
      }

      id = R.id.iv_attacment_img_sample;
      ImageView ivAttacmentImgSample = ViewBindings.findChildViewById(rootView, id);
      if (ivAttacmentImgSample == null) {
        break missingId;
      }

      // ll_attachment_files is looked up after the two attachment lists. Finding it does not check
      // that it contains them.
      id = R.id.ll_attachment_files;
      LinearLayout llAttachmentFiles = ViewBindings.findChildViewById(rootView, id);
      if (llAttachmentFiles == null) {
        break missingId;
      }

      id = R.id.ll_btn_edit_camera;
      LinearLayout llBtnEditCamera = ViewBindings.findChildViewById(rootView, id);
      if (llBtnEditCamera == null) {
        break missingId;
      }

      id = R.id.ll_btn_edit_lgmv;
      LinearLayout llBtnEditLgmv = ViewBindings.findChildViewById(rootView, id);
      if (llBtnEditLgmv == null) {
        break missingId;
      }

      id = R.id.ll_btn_edit_upload;
      LinearLayout llBtnEditUpload = ViewBindings.findChildViewById(rootView, id);
      if (llBtnEditUpload == null) {
        break missingId;
      }

      id = R.id.mv_diag_info;
      TextView mvDiagInfo = ViewBindings.findChildViewById(rootView, id);
      if (mvDiagInfo == null) {
        break missingId;
      }

      // refrigerant_bottom_layout is a RelativeLayout here, while refrigerant_top_layout is a
      // LinearLayout. The typed locals cast accordingly, so swapping the widget type in the layout
      // makes that assignment throw ClassCastException.
      id = R.id.refrigerant_bottom_layout;
      RelativeLayout refrigerantBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantBottomLayout == null) {
        break missingId;
      }

      id = R.id.refrigerant_top_layout;
      LinearLayout refrigerantTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantTopLayout == null) {
        break missingId;
      }

      // Example: if the root is some other ViewGroup and all eighteen earlier ids are present,
      // this cast throws ClassCastException and spinner is never looked up. A missing earlier id
      // raises the NullPointerException first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // All nineteen lookups succeeded. The root is passed twice, as rootView and as rootLayout.
      return new ServiceAppQnaEditActivityBinding((RelativeLayout) rootView, binding_actionBar,
          attachmentFileImage, attachmentListView, btnEditCamera, btnEditLgmv, btnEditUpload,
          editScrollView, etInputContents, etInputTitle, ivAttachmentListLine, ivAttacmentImgSample,
          llAttachmentFiles, llBtnEditCamera, llBtnEditLgmv, llBtnEditUpload, mvDiagInfo,
          refrigerantBottomLayout, refrigerantTopLayout, rootLayout, spinner);
    }
    // id is the value set just before the failed lookup. For example, a layout without the spinner
    // yields a message ending in id/spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
