/*
 * Wraps one noise-diagnosis list row, exposing two image buttons, the layout holding them, an
 * inner item layout and a model-ID text. The inflate overloads create the row from its layout
 * resource and hand the root to bind. bind checks the five children in a fixed order and builds
 * the binding only when all five are found. On the first absent view it throws
 * NullPointerException carrying that view's resource name. The resulting object is immutable, and
 * getRoot returns the RelativeLayout passed to the constructor.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ServiceAppListItemNosieDiagnosisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton downloadBtn1;

  @NonNull
  public final ImageButton downloadBtn2;

  @NonNull
  public final LinearLayout downloadBtnLayout;

  @NonNull
  public final LinearLayout listItemView;

  @NonNull
  public final TextView modelIdTxt;

  private ServiceAppListItemNosieDiagnosisBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton downloadBtn1, @NonNull ImageButton downloadBtn2,
      @NonNull LinearLayout downloadBtnLayout, @NonNull LinearLayout listItemView,
      @NonNull TextView modelIdTxt) {
    this.rootView = rootView;
    this.downloadBtn1 = downloadBtn1;
    this.downloadBtn2 = downloadBtn2;
    this.downloadBtnLayout = downloadBtnLayout;
    this.listItemView = listItemView;
    this.modelIdTxt = modelIdTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAppListItemNosieDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no parent layout parameters are applied and the row is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppListItemNosieDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind receives the row root. When
    // attachToParent is true, the row is added to parent afterwards, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.service_app_list_item_nosie_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppListItemNosieDiagnosisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each lookup first records its ID in id, and a null result jumps past the
    // return to the error code with id still naming that view. For example, if download_btn1 and
    // download_btn2 exist but download_btn_layout does not, the message names download_btn_layout
    // and the last two IDs are never checked.
    missingId: {
      id = R.id.download_btn1;
      ImageButton downloadBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn1 == null) {
        break missingId;
      }

      id = R.id.download_btn2;
      ImageButton downloadBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn2 == null) {
        break missingId;
      }

      id = R.id.download_btn_layout;
      LinearLayout downloadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtnLayout == null) {
        break missingId;
      }

      id = R.id.list_item_view;
      // The found view is cast to LinearLayout on assignment, so a view of another type with this
      // ID throws ClassCastException instead of being reported as missing.
      LinearLayout listItemView = ViewBindings.findChildViewById(rootView, id);
      if (listItemView == null) {
        break missingId;
      }

      id = R.id.model_id_txt;
      TextView modelIdTxt = ViewBindings.findChildViewById(rootView, id);
      if (modelIdTxt == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so bind fails with ClassCastException for any
      // other root type even when all children are present.
      return new ServiceAppListItemNosieDiagnosisBinding((RelativeLayout) rootView, downloadBtn1,
          downloadBtn2, downloadBtnLayout, listItemView, modelIdTxt);
    }
    // Converts the recorded numeric ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
