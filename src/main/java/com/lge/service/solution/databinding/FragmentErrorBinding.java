/*
 * Wraps the fragment_error layout: a ScrollView root containing nineteen required child views.
 * They include four ImageViews, three TextViews, an ImageButton, a ListView, a RecyclerView, a
 * Spinner and several LinearLayout, RelativeLayout and FrameLayout containers. inflate builds the
 * view tree and passes its root to bind. bind resolves each child by id in a fixed order and
 * either constructs the binding or throws, naming the first id that is missing. All references are
 * final, so a binding stays tied to the one tree it was created from.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class FragmentErrorBinding implements ViewBinding {
  /**
   * The ScrollView root; unlike the other views it is not looked up, it is the view bind receives.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton changeLanguage;

  @NonNull
  public final LinearLayout dialerLayout;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView errorMsgSub;

  @NonNull
  public final ImageView firstDigit;

  @NonNull
  public final ImageView fourthDigit;

  @NonNull
  public final LinearLayout inputArea;

  @NonNull
  public final LinearLayout inputCodeLayout;

  @NonNull
  public final TextView inputErrorCode;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout listViewLayout;

  @NonNull
  public final RelativeLayout noErrorLayout;

  @NonNull
  public final RelativeLayout recentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView secondDigit;

  @NonNull
  public final FrameLayout selectProduct;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final ImageView thirdDigit;

  /**
   * Private: instances come only from bind, so every field is non-null once a binding exists.
   */
  private FragmentErrorBinding(@NonNull ScrollView rootView, @NonNull ImageButton changeLanguage,
      @NonNull LinearLayout dialerLayout, @NonNull TextView errorMsg, @NonNull TextView errorMsgSub,
      @NonNull ImageView firstDigit, @NonNull ImageView fourthDigit, @NonNull LinearLayout inputArea,
      @NonNull LinearLayout inputCodeLayout, @NonNull TextView inputErrorCode,
      @NonNull RelativeLayout inputLayout, @NonNull ListView listView,
      @NonNull RelativeLayout listViewLayout, @NonNull RelativeLayout noErrorLayout,
      @NonNull RelativeLayout recentLayout, @NonNull RecyclerView recyclerView,
      @NonNull ImageView secondDigit, @NonNull FrameLayout selectProduct, @NonNull Spinner spinner,
      @NonNull ImageView thirdDigit) {
    this.rootView = rootView;
    this.changeLanguage = changeLanguage;
    this.dialerLayout = dialerLayout;
    this.errorMsg = errorMsg;
    this.errorMsgSub = errorMsgSub;
    this.firstDigit = firstDigit;
    this.fourthDigit = fourthDigit;
    this.inputArea = inputArea;
    this.inputCodeLayout = inputCodeLayout;
    this.inputErrorCode = inputErrorCode;
    this.inputLayout = inputLayout;
    this.listView = listView;
    this.listViewLayout = listViewLayout;
    this.noErrorLayout = noErrorLayout;
    this.recentLayout = recentLayout;
    this.recyclerView = recyclerView;
    this.secondDigit = secondDigit;
    this.selectProduct = selectProduct;
    this.spinner = spinner;
    this.thirdDigit = thirdDigit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not derived from any container
    // and the result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // still returning the root itself, which bind requires.
    View root = inflater.inflate(R.layout.fragment_error, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.change_language;
      // findChildViewById looks below rootView, not at rootView itself. Its result is cast to the
      // declared type, so a view of the wrong class here throws ClassCastException instead of
      // breaking.
      ImageButton changeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguage == null) {
        break missingId;
      }

      id = R.id.dialer_layout;
      LinearLayout dialerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialerLayout == null) {
        break missingId;
      }

      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.error_msg_sub;
      TextView errorMsgSub = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgSub == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the id names (first, fourth, then later second
      // and third), so a missing fourth_digit is reported before a missing second_digit.
      id = R.id.first_digit;
      ImageView firstDigit = ViewBindings.findChildViewById(rootView, id);
      if (firstDigit == null) {
        break missingId;
      }

      id = R.id.fourth_digit;
      ImageView fourthDigit = ViewBindings.findChildViewById(rootView, id);
      if (fourthDigit == null) {
        break missingId;
      }

      id = R.id.input_area;
      LinearLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      id = R.id.input_code_layout;
      LinearLayout inputCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeLayout == null) {
        break missingId;
      }

      id = R.id.input_error_code;
      TextView inputErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (inputErrorCode == null) {
        break missingId;
      }

      id = R.id.input_layout;
      RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.list_view_layout;
      RelativeLayout listViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (listViewLayout == null) {
        break missingId;
      }

      id = R.id.no_error_layout;
      RelativeLayout noErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (noErrorLayout == null) {
        break missingId;
      }

      id = R.id.recent_layout;
      RelativeLayout recentLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.second_digit;
      ImageView secondDigit = ViewBindings.findChildViewById(rootView, id);
      if (secondDigit == null) {
        break missingId;
      }

      id = R.id.select_product;
      FrameLayout selectProduct = ViewBindings.findChildViewById(rootView, id);
      if (selectProduct == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.third_digit;
      ImageView thirdDigit = ViewBindings.findChildViewById(rootView, id);
      if (thirdDigit == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a root of the wrong type only fails after all nineteen
      // children were found.
      return new FragmentErrorBinding((ScrollView) rootView, changeLanguage, dialerLayout,
          errorMsg, errorMsgSub, firstDigit, fourthDigit, inputArea, inputCodeLayout,
          inputErrorCode, inputLayout, listView, listViewLayout, noErrorLayout, recentLayout,
          recyclerView, secondDigit, selectProduct, spinner, thirdDigit);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message. Example: if only spinner is absent, the first seventeen lookups pass and the
    // message ends with id/spinner.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
