/*
 * Binds one QR result list row, giving typed references to its text fields for buyer model,
 * factory model, suffix, date, file name and language, plus the layouts that group them and a
 * download button. The inflate overloads create the row from its layout and give the root to bind.
 * bind resolves all eleven children in a fixed order, then calls the private constructor with the
 * root cast to RelativeLayout. The first child it cannot find ends the sequence with a
 * NullPointerException naming that ID. Every field is final and non-null in any instance returned.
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

/**
 * Instances come only from bind, directly or through inflate, since the constructor is private.
 */
public final class ServiceAppListQrResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buyerModel;

  @NonNull
  public final LinearLayout contentsArea;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageButton downloadBtn;

  @NonNull
  public final LinearLayout downloadBtnLayout;

  @NonNull
  public final TextView factoryModel;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView language;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final RelativeLayout qrListLayout;

  @NonNull
  public final TextView suffix;

  private ServiceAppListQrResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buyerModel, @NonNull LinearLayout contentsArea, @NonNull TextView date,
      @NonNull ImageButton downloadBtn, @NonNull LinearLayout downloadBtnLayout,
      @NonNull TextView factoryModel, @NonNull TextView fileName, @NonNull TextView language,
      @NonNull LinearLayout languageLayout, @NonNull RelativeLayout qrListLayout,
      @NonNull TextView suffix) {
    this.rootView = rootView;
    this.buyerModel = buyerModel;
    this.contentsArea = contentsArea;
    this.date = date;
    this.downloadBtn = downloadBtn;
    this.downloadBtnLayout = downloadBtnLayout;
    this.factoryModel = factoryModel;
    this.fileName = fileName;
    this.language = language;
    this.languageLayout = languageLayout;
    this.qrListLayout = qrListLayout;
    this.suffix = suffix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAppListQrResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the row has no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppListQrResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the row root even when parent is non-null, and the row is
    // added to parent only when asked. A true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.service_app_list_qr_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppListQrResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means a break always leaves it on the view that was not found.
    // For example, a layout lacking only language_layout reports that ID, and qr_list_layout and
    // suffix are never looked up.
    missingId: {
      id = R.id.buyer_model;
      TextView buyerModel = ViewBindings.findChildViewById(rootView, id);
      if (buyerModel == null) {
        break missingId;
      }

      id = R.id.contents_area;
      LinearLayout contentsArea = ViewBindings.findChildViewById(rootView, id);
      if (contentsArea == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.download_btn;
      ImageButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.download_btn_layout;
      LinearLayout downloadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtnLayout == null) {
        break missingId;
      }

      id = R.id.factory_model;
      TextView factoryModel = ViewBindings.findChildViewById(rootView, id);
      if (factoryModel == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.language_layout;
      LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      // This child is cast to RelativeLayout, while contents_area, download_btn_layout and
      // language_layout are cast to LinearLayout. A view whose type differs from its cast throws
      // ClassCastException rather than being reported as missing.
      id = R.id.qr_list_layout;
      RelativeLayout qrListLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrListLayout == null) {
        break missingId;
      }

      id = R.id.suffix;
      TextView suffix = ViewBindings.findChildViewById(rootView, id);
      if (suffix == null) {
        break missingId;
      }

      // Runs only once all eleven lookups have found a view. The root must also be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new ServiceAppListQrResultBinding((RelativeLayout) rootView, buyerModel, contentsArea,
          date, downloadBtn, downloadBtnLayout, factoryModel, fileName, language, languageLayout,
          qrListLayout, suffix);
    }
    // Maps the stored numeric ID to its resource name so the exception message identifies which of
    // the eleven views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
