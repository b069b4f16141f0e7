/*
 * Binds service_app_ghp_refrigerant_activity, a RelativeLayout screen, to twenty typed public
 * fields. These are plain views (a radio group with two buttons, a RecyclerView, a CardView, text
 * views and layouts), an included action bar, and seven included rows, each wrapped as its own
 * ServiceAppRefrigerantRowItemBinding. inflate always inflates detached, optionally adds the root
 * to the parent, and calls bind. bind looks the views up one by one in a fixed order inside a
 * labelled block, storing each id before its lookup. On the first null it leaves the block and
 * throws a NullPointerException naming that id, so only a complete set reaches the private
 * constructor.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ServiceAppGhpRefrigerantActivityBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; the public rootLayout field holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the include with id actionBar; views inside the action bar are reached
   * through it, not through fields here.
   */
  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final CardView cardView;

  /**
   * first and second are found under the root independently of radioGroup; nothing here checks
   * that they sit inside that group.
   */
  @NonNull
  public final RadioButton first;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This and the other text view fields each come from a distinct id, so refrigerantSumTxt and
   * sumTxt are separate views even though their names are alike.
   */
  @NonNull
  public final TextView refrigerantAddIndoor;

  @NonNull
  public final RelativeLayout refrigerantBottomLayout;

  /**
   * The first of seven fields of the same nested type, one for each include
   * refrigerant_row_1_layout through refrigerant_row_7_layout. Each one is bound from a different
   * included root view.
   */
  @NonNull
  public final ServiceAppRefrigerantRowItemBinding refrigerantRow1Layout;

  @NonNull
  public final ServiceAppRefrigerantRowItemBinding refrigerantRow2Layout;

  @NonNull
  public final ServiceAppRefrigerantRowItemBinding refrigerantRow3Layout;

  @NonNull
  public final ServiceAppRefrigerantRowItemBinding refrigerantRow4Layout;

  @NonNull
  public final ServiceAppRefrigerantRowItemBinding refrigerantRow5Layout;

  @NonNull
  public final ServiceAppRefrigerantRowItemBinding refrigerantRow6Layout;

  @NonNull
  public final ServiceAppRefrigerantRowItemBinding refrigerantRow7Layout;

  @NonNull
  public final TextView refrigerantSumTxt;

  @NonNull
  public final RelativeLayout refrigerantTopLayout;

  /**
   * The same object as rootView, obtained by a cast rather than a lookup, so it can never be
   * reported as missing.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RadioButton second;

  @NonNull
  public final TextView sumTxt;

  @NonNull
  public final TextView textView;

  /**
   * Parameters follow the field order, which is alphabetical after rootView. Several share a type,
   * so swapping two same-typed arguments in the call in bind would still compile; keep that call
   * in step with this list.
   */
  private ServiceAppGhpRefrigerantActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull CardView cardView,
      @NonNull RadioButton first, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recyclerView, @NonNull TextView refrigerantAddIndoor,
      @NonNull RelativeLayout refrigerantBottomLayout,
      @NonNull ServiceAppRefrigerantRowItemBinding refrigerantRow1Layout,
      @NonNull ServiceAppRefrigerantRowItemBinding refrigerantRow2Layout,
      @NonNull ServiceAppRefrigerantRowItemBinding refrigerantRow3Layout,
      @NonNull ServiceAppRefrigerantRowItemBinding refrigerantRow4Layout,
      @NonNull ServiceAppRefrigerantRowItemBinding refrigerantRow5Layout,
      @NonNull ServiceAppRefrigerantRowItemBinding refrigerantRow6Layout,
      @NonNull ServiceAppRefrigerantRowItemBinding refrigerantRow7Layout,
      @NonNull TextView refrigerantSumTxt, @NonNull RelativeLayout refrigerantTopLayout,
      @NonNull RelativeLayout rootLayout, @NonNull RadioButton second, @NonNull TextView sumTxt,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.cardView = cardView;
    this.first = first;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.refrigerantAddIndoor = refrigerantAddIndoor;
    this.refrigerantBottomLayout = refrigerantBottomLayout;
    this.refrigerantRow1Layout = refrigerantRow1Layout;
    this.refrigerantRow2Layout = refrigerantRow2Layout;
    this.refrigerantRow3Layout = refrigerantRow3Layout;
    this.refrigerantRow4Layout = refrigerantRow4Layout;
    this.refrigerantRow5Layout = refrigerantRow5Layout;
    this.refrigerantRow6Layout = refrigerantRow6Layout;
    this.refrigerantRow7Layout = refrigerantRow7Layout;
    this.refrigerantSumTxt = refrigerantSumTxt;
    this.refrigerantTopLayout = refrigerantTopLayout;
    this.rootLayout = rootLayout;
    this.second = second;
    this.sumTxt = sumTxt;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAppGhpRefrigerantActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root gets no LayoutParams generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppGhpRefrigerantActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflating detached, with the add done separately below, keeps root as the layout's
    // own root view for bind.
    View root = inflater.inflate(R.layout.service_app_ghp_refrigerant_activity, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent in that case throws
      // NullPointerException after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppGhpRefrigerantActivityBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named
    int id;
    // Because lookups run in the order below, only the first missing view is reported. For
    // example, with card_view and sum_txt both absent, the message names card_view.
    missingId: {
      id = R.id.actionBar;
      // Kept as a plain View, since only the include's root is handed to the nested bind.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Bound at once, before later lookups, so this nested binding is built even if a later view
      // is missing and the whole call throws.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.card_view;
      // The lookup's result is typed by the variable it is assigned to, so a view with this id of
      // another type fails with ClassCastException, not with the missing-view message.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.first;
      RadioButton first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The RecyclerView is returned exactly as found; no adapter or layout manager is set here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refrigerant_add_indoor;
      TextView refrigerantAddIndoor = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantAddIndoor == null) {
        break missingId;
      }

      id = R.id.refrigerant_bottom_layout;
      RelativeLayout refrigerantBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantBottomLayout == null) {
        break missingId;
      }

      id = R.id.refrigerant_row_1_layout;
      // Each included row repeats the same three steps: store the id, find the include's root, and
      // bind it as a ServiceAppRefrigerantRowItemBinding.
      View refrigerantRow1Layout = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantRow1Layout == null) {
        break missingId;
      }
      ServiceAppRefrigerantRowItemBinding binding_refrigerantRow1Layout = ServiceAppRefrigerantRowItemBinding.bind(refrigerantRow1Layout);

      id = R.id.refrigerant_row_2_layout;
      View refrigerantRow2Layout = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantRow2Layout == null) {
        break missingId;
      }
      ServiceAppRefrigerantRowItemBinding binding_refrigerantRow2Layout = ServiceAppRefrigerantRowItemBinding.bind(refrigerantRow2Layout);

      id = R.id.refrigerant_row_3_layout;
      View refrigerantRow3Layout = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantRow3Layout == null) {
        break missingId;
      }
      ServiceAppRefrigerantRowItemBinding binding_refrigerantRow3Layout = ServiceAppRefrigerantRowItemBinding.bind(refrigerantRow3Layout);

      id = R.id.refrigerant_row_4_layout;
      View refrigerantRow4Layout = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantRow4Layout == null) {
        break missingId;
      }
      ServiceAppRefrigerantRowItemBinding binding_refrigerantRow4Layout = ServiceAppRefrigerantRowItemBinding.bind(refrigerantRow4Layout);

      id = R.id.refrigerant_row_5_layout;
      View refrigerantRow5Layout = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantRow5Layout == null) {
        break missingId;
      }
      ServiceAppRefrigerantRowItemBinding binding_refrigerantRow5Layout = ServiceAppRefrigerantRowItemBinding.bind(refrigerantRow5Layout);

      id = R.id.refrigerant_row_6_layout;
      View refrigerantRow6Layout = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantRow6Layout == null) {
        break missingId;
      }
      ServiceAppRefrigerantRowItemBinding binding_refrigerantRow6Layout = ServiceAppRefrigerantRowItemBinding.bind(refrigerantRow6Layout);

      id = R.id.refrigerant_row_7_layout;
      View refrigerantRow7Layout = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantRow7Layout == null) {
        break missingId;
      }
      ServiceAppRefrigerantRowItemBinding binding_refrigerantRow7Layout = ServiceAppRefrigerantRowItemBinding.bind(refrigerantRow7Layout);

      id = R.id.refrigerant_sum_txt;
      TextView refrigerantSumTxt = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantSumTxt == null) {
        break missingId;
      }

      id = R.id.refrigerant_top_layout;
      RelativeLayout refrigerantTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantTopLayout == null) {
        break missingId;
      }

      // This sits between the lookups only to follow field order. A non-RelativeLayout root throws
      // ClassCastException here, after every earlier lookup has run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.second;
      RadioButton second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.sum_txt;
      TextView sumTxt = ViewBindings.findChildViewById(rootView, id);
      if (sumTxt == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ServiceAppGhpRefrigerantActivityBinding((RelativeLayout) rootView, binding_actionBar,
          cardView, first, radioGroup, recyclerView, refrigerantAddIndoor, refrigerantBottomLayout,
          binding_refrigerantRow1Layout, binding_refrigerantRow2Layout,
          binding_refrigerantRow3Layout, binding_refrigerantRow4Layout,
          binding_refrigerantRow5Layout, binding_refrigerantRow6Layout,
          binding_refrigerantRow7Layout, refrigerantSumTxt, refrigerantTopLayout, rootLayout, second,
          sumTxt, textView);
    }
    // id is whichever lookup failed. For example, it is R.id.refrigerant_row_4_layout when that
    // include is absent, and getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
