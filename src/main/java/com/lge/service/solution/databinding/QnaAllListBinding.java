/*
 * Binds the qna_all_list layout, a LinearLayout row holding a CheckedTextView plus product-name
 * and remaining-number texts. inflate builds the tree and bind wraps it, and bind can also be
 * called on an existing row. bind resolves checklist, product_name and remaining_num in that order
 * and throws a NullPointerException naming the first id it cannot find. A returned binding always
 * has all three views.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class QnaAllListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView checklist;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView remainingNum;

  private QnaAllListBinding(@NonNull LinearLayout rootView, @NonNull CheckedTextView checklist,
      @NonNull TextView productName, @NonNull TextView remainingNum) {
    this.rootView = rootView;
    this.checklist = checklist;
    this.productName = productName;
    this.remainingNum = remainingNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QnaAllListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QnaAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching is separate and happens only
    // when attachToParent is true, so a null parent then fails at addView.
    View root = inflater.inflate(R.layout.qna_all_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QnaAllListBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.checklist;
      // checklist is typed as CheckedTextView, and findChildViewById returns it without a type
      // check. A view with this id of another type throws ClassCastException on assignment instead
      // of reaching the missing-view message.
      CheckedTextView checklist = ViewBindings.findChildViewById(rootView, id);
      if (checklist == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.remaining_num;
      TextView remainingNum = ViewBindings.findChildViewById(rootView, id);
      if (remainingNum == null) {
        break missingId;
      }

      return new QnaAllListBinding((LinearLayout) rootView, checklist, productName,
          remainingNum);
    }
    // Only the first failed lookup is reported. With both product_name and remaining_num absent,
    // the message names product_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
