/*
 * Binds a list row that shows a model entry with a checkable item, date, product name and model-ID
 * texts, two image buttons with their labels and container, an image and a marker image. inflate
 * builds the row from its layout resource and passes the root to bind. bind resolves all twelve
 * children one by one in a fixed order and passes them, with the root cast to RelativeLayout, to
 * the private constructor. A missing child stops the sequence and makes bind throw
 * NullPointerException naming that child's resource ID. Later lookups are skipped, so a returned
 * instance always has every field set.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

/**
 * All twelve public fields are final and non-null once built. Callers read and change the views'
 * state, but the references themselves never change.
 */
public final class ServiceAppListItemSpecModelId1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckedTextView checklist;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final ImageButton downloadBtn;

  @NonNull
  public final ImageButton downloadBtn2;

  @NonNull
  public final LinearLayout downloadBtnLayout;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView downloadText2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout listItemView;

  @NonNull
  public final TextView modelIdTxt;

  @NonNull
  public final ImageView newMark;

  @NonNull
  public final TextView productNameTxt;

  /**
   * Only bind calls this, after confirming every argument was found, so the constructor does no
   * checks of its own.
   */
  private ServiceAppListItemSpecModelId1Binding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView checklist, @NonNull TextView dateTxt,
      @NonNull ImageButton downloadBtn, @NonNull ImageButton downloadBtn2,
      @NonNull LinearLayout downloadBtnLayout, @NonNull TextView downloadText,
      @NonNull TextView downloadText2, @NonNull ImageView imageView,
      @NonNull LinearLayout listItemView, @NonNull TextView modelIdTxt, @NonNull ImageView newMark,
      @NonNull TextView productNameTxt) {
    this.rootView = rootView;
    this.checklist = checklist;
    this.dateTxt = dateTxt;
    this.downloadBtn = downloadBtn;
    this.downloadBtn2 = downloadBtn2;
    this.downloadBtnLayout = downloadBtnLayout;
    this.downloadText = downloadText;
    this.downloadText2 = downloadText2;
    this.imageView = imageView;
    this.listItemView = listItemView;
    this.modelIdTxt = modelIdTxt;
    this.newMark = newMark;
    this.productNameTxt = productNameTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAppListItemSpecModelId1Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no parent layout parameters. It is the same as passing a null
    // parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppListItemSpecModelId1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row's own root instead of the parent, which bind needs for its
    // lookups. The manual addView afterwards requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.service_app_list_item_spec_model_id1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppListItemSpecModelId1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so breaking out leaves id on the first
    // view that was not found. If checklist and date_txt exist but download_btn does not, the
    // error names download_btn and the remaining nine lookups never run.
    missingId: {
      id = R.id.checklist;
      // The generic lookup result is cast to CheckedTextView on assignment. A view with this ID of
      // another type throws ClassCastException rather than taking the missing-view path.
      CheckedTextView checklist = ViewBindings.findChildViewById(rootView, id);
      if (checklist == null) {
        break missingId;
      }

      id = R.id.date_txt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.download_btn;
      ImageButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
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

      id = R.id.download_text;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.download_text2;
      TextView downloadText2 = ViewBindings.findChildViewById(rootView, id);
      if (downloadText2 == null) {
        break missingId;
      }

      // The image lookups here and for new_mark cast to ImageView, and the download_btn lookups
      // cast to ImageButton; the cast must match the view's type in the layout.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.list_item_view;
      LinearLayout listItemView = ViewBindings.findChildViewById(rootView, id);
      if (listItemView == null) {
        break missingId;
      }

      id = R.id.model_id_txt;
      TextView modelIdTxt = ViewBindings.findChildViewById(rootView, id);
      if (modelIdTxt == null) {
        break missingId;
      }

      id = R.id.new_mark;
      ImageView newMark = ViewBindings.findChildViewById(rootView, id);
      if (newMark == null) {
        break missingId;
      }

      id = R.id.product_name_txt;
      TextView productNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (productNameTxt == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded. The root cast throws ClassCastException
      // if the row's root is not a RelativeLayout.
      return new ServiceAppListItemSpecModelId1Binding((RelativeLayout) rootView, checklist,
          dateTxt, downloadBtn, downloadBtn2, downloadBtnLayout, downloadText, downloadText2,
          imageView, listItemView, modelIdTxt, newMark, productNameTxt);
    }
    // Runs only via a break. id then holds the failing ID, and getResourceName turns it into a
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
