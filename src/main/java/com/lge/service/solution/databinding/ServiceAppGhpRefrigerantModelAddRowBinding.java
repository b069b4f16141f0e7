/*
 * Holds typed references to the views of one inflated row layout, so callers can reach them
 * without repeated ID lookups. A caller gets an instance either from inflate, which inflates the
 * layout and hands its root to bind, or by calling bind on a view tree it already has. bind
 * searches that tree for seventy-seven required children and throws if any is absent: fifteen each
 * of add images, delete images, edit texts, item layouts and item text views, plus two plain
 * views. Once built, the object exposes only the root and those fixed references and keeps no
 * other state.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

/**
 * Instances can only come from bind, because the constructor is private, so every field a caller
 * sees has already passed bind's null checks. Implementing ViewBinding lets generic code treat
 * this object like any other binding through getRoot.
 */
public final class ServiceAppGhpRefrigerantModelAddRowBinding implements ViewBinding {
  /**
   * Root of the row. bind casts the view it receives to LinearLayout before storing it here, so
   * getRoot can return that type without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fifteen add images, addBtn101 through addBtn115, map in order to the IDs add_btn_1_01
   * through add_btn_1_15. The field suffix drops the underscores, so addBtn110 is add_btn_1_10.
   */
  @NonNull
  public final ImageView addBtn101;

  @NonNull
  public final ImageView addBtn102;

  @NonNull
  public final ImageView addBtn103;

  @NonNull
  public final ImageView addBtn104;

  @NonNull
  public final ImageView addBtn105;

  @NonNull
  public final ImageView addBtn106;

  @NonNull
  public final ImageView addBtn107;

  @NonNull
  public final ImageView addBtn108;

  @NonNull
  public final ImageView addBtn109;

  @NonNull
  public final ImageView addBtn110;

  @NonNull
  public final ImageView addBtn111;

  @NonNull
  public final ImageView addBtn112;

  @NonNull
  public final ImageView addBtn113;

  @NonNull
  public final ImageView addBtn114;

  @NonNull
  public final ImageView addBtn115;

  /**
   * Delete images follow the same scheme as the add images: deleteBtn101 to deleteBtn115 map to
   * delete_btn_1_01 to delete_btn_1_15, one per numbered slot.
   */
  @NonNull
  public final ImageView deleteBtn101;

  @NonNull
  public final ImageView deleteBtn102;

  @NonNull
  public final ImageView deleteBtn103;

  @NonNull
  public final ImageView deleteBtn104;

  @NonNull
  public final ImageView deleteBtn105;

  @NonNull
  public final ImageView deleteBtn106;

  @NonNull
  public final ImageView deleteBtn107;

  @NonNull
  public final ImageView deleteBtn108;

  @NonNull
  public final ImageView deleteBtn109;

  @NonNull
  public final ImageView deleteBtn110;

  @NonNull
  public final ImageView deleteBtn111;

  @NonNull
  public final ImageView deleteBtn112;

  @NonNull
  public final ImageView deleteBtn113;

  @NonNull
  public final ImageView deleteBtn114;

  @NonNull
  public final ImageView deleteBtn115;

  /**
   * Editable text fields for slots 1_01 through 1_15. Like every field here they are final
   * references, so the binding never swaps a view, while the text inside each is whatever is set
   * on that view itself.
   */
  @NonNull
  public final EditText editTxt101;

  @NonNull
  public final EditText editTxt102;

  @NonNull
  public final EditText editTxt103;

  @NonNull
  public final EditText editTxt104;

  @NonNull
  public final EditText editTxt105;

  @NonNull
  public final EditText editTxt106;

  @NonNull
  public final EditText editTxt107;

  @NonNull
  public final EditText editTxt108;

  @NonNull
  public final EditText editTxt109;

  @NonNull
  public final EditText editTxt110;

  @NonNull
  public final EditText editTxt111;

  @NonNull
  public final EditText editTxt112;

  @NonNull
  public final EditText editTxt113;

  @NonNull
  public final EditText editTxt114;

  @NonNull
  public final EditText editTxt115;

  /**
   * LinearLayout children with IDs item_layout_1_01 to item_layout_1_15. If the view under one of
   * these IDs is some other type, the assignment in bind throws ClassCastException instead of
   * treating the view as missing.
   */
  @NonNull
  public final LinearLayout itemLayout101;

  @NonNull
  public final LinearLayout itemLayout102;

  @NonNull
  public final LinearLayout itemLayout103;

  @NonNull
  public final LinearLayout itemLayout104;

  @NonNull
  public final LinearLayout itemLayout105;

  @NonNull
  public final LinearLayout itemLayout106;

  @NonNull
  public final LinearLayout itemLayout107;

  @NonNull
  public final LinearLayout itemLayout108;

  @NonNull
  public final LinearLayout itemLayout109;

  @NonNull
  public final LinearLayout itemLayout110;

  @NonNull
  public final LinearLayout itemLayout111;

  @NonNull
  public final LinearLayout itemLayout112;

  @NonNull
  public final LinearLayout itemLayout113;

  @NonNull
  public final LinearLayout itemLayout114;

  @NonNull
  public final LinearLayout itemLayout115;

  /**
   * Text views use different numbering: itemTextView01 to itemTextView15 map to item_text_view_01
   * to item_text_view_15, with no 1_ segment. Code that builds names from a slot number must
   * handle this group separately.
   */
  @NonNull
  public final TextView itemTextView01;

  @NonNull
  public final TextView itemTextView02;

  @NonNull
  public final TextView itemTextView03;

  @NonNull
  public final TextView itemTextView04;

  @NonNull
  public final TextView itemTextView05;

  @NonNull
  public final TextView itemTextView06;

  @NonNull
  public final TextView itemTextView07;

  @NonNull
  public final TextView itemTextView08;

  @NonNull
  public final TextView itemTextView09;

  @NonNull
  public final TextView itemTextView10;

  @NonNull
  public final TextView itemTextView11;

  @NonNull
  public final TextView itemTextView12;

  @NonNull
  public final TextView itemTextView13;

  @NonNull
  public final TextView itemTextView14;

  @NonNull
  public final TextView itemTextView15;

  /**
   * Only two plain View children are bound, from line_view_1_01 and line_view_1_05. A view under
   * any other ID in that numbering gets no field here.
   */
  @NonNull
  public final View lineView101;

  @NonNull
  public final View lineView105;

  /**
   * Takes the root followed by the seventy-seven children in the same group order in which bind
   * finds them: add, delete, edit, item layout, item text view, then the two line views. The
   * parameters are positional and many share a type, so reordering a group here without matching
   * the call in bind would silently wire views to the wrong fields.
   */
  private ServiceAppGhpRefrigerantModelAddRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addBtn101, @NonNull ImageView addBtn102, @NonNull ImageView addBtn103,
      @NonNull ImageView addBtn104, @NonNull ImageView addBtn105, @NonNull ImageView addBtn106,
      @NonNull ImageView addBtn107, @NonNull ImageView addBtn108, @NonNull ImageView addBtn109,
      @NonNull ImageView addBtn110, @NonNull ImageView addBtn111, @NonNull ImageView addBtn112,
      @NonNull ImageView addBtn113, @NonNull ImageView addBtn114, @NonNull ImageView addBtn115,
      @NonNull ImageView deleteBtn101, @NonNull ImageView deleteBtn102,
      @NonNull ImageView deleteBtn103, @NonNull ImageView deleteBtn104,
      @NonNull ImageView deleteBtn105, @NonNull ImageView deleteBtn106,
      @NonNull ImageView deleteBtn107, @NonNull ImageView deleteBtn108,
      @NonNull ImageView deleteBtn109, @NonNull ImageView deleteBtn110,
      @NonNull ImageView deleteBtn111, @NonNull ImageView deleteBtn112,
      @NonNull ImageView deleteBtn113, @NonNull ImageView deleteBtn114,
      @NonNull ImageView deleteBtn115, @NonNull EditText editTxt101, @NonNull EditText editTxt102,
      @NonNull EditText editTxt103, @NonNull EditText editTxt104, @NonNull EditText editTxt105,
      @NonNull EditText editTxt106, @NonNull EditText editTxt107, @NonNull EditText editTxt108,
      @NonNull EditText editTxt109, @NonNull EditText editTxt110, @NonNull EditText editTxt111,
      @NonNull EditText editTxt112, @NonNull EditText editTxt113, @NonNull EditText editTxt114,
      @NonNull EditText editTxt115, @NonNull LinearLayout itemLayout101,
      @NonNull LinearLayout itemLayout102, @NonNull LinearLayout itemLayout103,
      @NonNull LinearLayout itemLayout104, @NonNull LinearLayout itemLayout105,
      @NonNull LinearLayout itemLayout106, @NonNull LinearLayout itemLayout107,
      @NonNull LinearLayout itemLayout108, @NonNull LinearLayout itemLayout109,
      @NonNull LinearLayout itemLayout110, @NonNull LinearLayout itemLayout111,
      @NonNull LinearLayout itemLayout112, @NonNull LinearLayout itemLayout113,
      @NonNull LinearLayout itemLayout114, @NonNull LinearLayout itemLayout115,
      @NonNull TextView itemTextView01, @NonNull TextView itemTextView02,
      @NonNull TextView itemTextView03, @NonNull TextView itemTextView04,
      @NonNull TextView itemTextView05, @NonNull TextView itemTextView06,
      @NonNull TextView itemTextView07, @NonNull TextView itemTextView08,
      @NonNull TextView itemTextView09, @NonNull TextView itemTextView10,
      @NonNull TextView itemTextView11, @NonNull TextView itemTextView12,
      @NonNull TextView itemTextView13, @NonNull TextView itemTextView14,
      @NonNull TextView itemTextView15, @NonNull View lineView101, @NonNull View lineView105) {
    // Stores each argument unchanged. Nothing is validated here because bind has already rejected
    // nulls before calling.
    this.rootView = rootView;
    this.addBtn101 = addBtn101;
    this.addBtn102 = addBtn102;
    this.addBtn103 = addBtn103;
    this.addBtn104 = addBtn104;
    this.addBtn105 = addBtn105;
    this.addBtn106 = addBtn106;
    this.addBtn107 = addBtn107;
    this.addBtn108 = addBtn108;
    this.addBtn109 = addBtn109;
    this.addBtn110 = addBtn110;
    this.addBtn111 = addBtn111;
    this.addBtn112 = addBtn112;
    this.addBtn113 = addBtn113;
    this.addBtn114 = addBtn114;
    this.addBtn115 = addBtn115;
    this.deleteBtn101 = deleteBtn101;
    this.deleteBtn102 = deleteBtn102;
    this.deleteBtn103 = deleteBtn103;
    this.deleteBtn104 = deleteBtn104;
    this.deleteBtn105 = deleteBtn105;
    this.deleteBtn106 = deleteBtn106;
    this.deleteBtn107 = deleteBtn107;
    this.deleteBtn108 = deleteBtn108;
    this.deleteBtn109 = deleteBtn109;
    this.deleteBtn110 = deleteBtn110;
    this.deleteBtn111 = deleteBtn111;
    this.deleteBtn112 = deleteBtn112;
    this.deleteBtn113 = deleteBtn113;
    this.deleteBtn114 = deleteBtn114;
    this.deleteBtn115 = deleteBtn115;
    this.editTxt101 = editTxt101;
    this.editTxt102 = editTxt102;
    this.editTxt103 = editTxt103;
    this.editTxt104 = editTxt104;
    this.editTxt105 = editTxt105;
    this.editTxt106 = editTxt106;
    this.editTxt107 = editTxt107;
    this.editTxt108 = editTxt108;
    this.editTxt109 = editTxt109;
    this.editTxt110 = editTxt110;
    this.editTxt111 = editTxt111;
    this.editTxt112 = editTxt112;
    this.editTxt113 = editTxt113;
    this.editTxt114 = editTxt114;
    this.editTxt115 = editTxt115;
    this.itemLayout101 = itemLayout101;
    this.itemLayout102 = itemLayout102;
    this.itemLayout103 = itemLayout103;
    this.itemLayout104 = itemLayout104;
    this.itemLayout105 = itemLayout105;
    this.itemLayout106 = itemLayout106;
    this.itemLayout107 = itemLayout107;
    this.itemLayout108 = itemLayout108;
    this.itemLayout109 = itemLayout109;
    this.itemLayout110 = itemLayout110;
    this.itemLayout111 = itemLayout111;
    this.itemLayout112 = itemLayout112;
    this.itemLayout113 = itemLayout113;
    this.itemLayout114 = itemLayout114;
    this.itemLayout115 = itemLayout115;
    this.itemTextView01 = itemTextView01;
    this.itemTextView02 = itemTextView02;
    this.itemTextView03 = itemTextView03;
    this.itemTextView04 = itemTextView04;
    this.itemTextView05 = itemTextView05;
    this.itemTextView06 = itemTextView06;
    this.itemTextView07 = itemTextView07;
    this.itemTextView08 = itemTextView08;
    this.itemTextView09 = itemTextView09;
    this.itemTextView10 = itemTextView10;
    this.itemTextView11 = itemTextView11;
    this.itemTextView12 = itemTextView12;
    this.itemTextView13 = itemTextView13;
    this.itemTextView14 = itemTextView14;
    this.itemTextView15 = itemTextView15;
    this.lineView101 = lineView101;
    this.lineView105 = lineView105;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, so for a binding made by inflate this
   * is the freshly inflated root. The covariant return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent, so the root's layout_ attributes get no
   * container to resolve against and the root is not attached. The caller must add it to a
   * hierarchy itself.
   */
  @NonNull
  public static ServiceAppGhpRefrigerantModelAddRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, which keeps the three-argument overload's addView
    // branch from running against the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the row layout and binds it. parent may be null only when attachToParent is false;
   * with a null parent and true, the addView call dereferences null and throws
   * NullPointerException.
   */
  @NonNull
  public static ServiceAppGhpRefrigerantModelAddRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes the inflater return the inflated root rather than the parent,
    // which is the view bind needs. Passing parent still lets the inflater build layout params
    // suited to that container.
    View root = inflater.inflate(R.layout.service_app_ghp_refrigerant_model_add_row, parent, false);
    // Attachment is done by hand after inflation, so the root is added to parent once and the
    // method can still bind the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required child is missing, the root may already
    // sit in parent when the NullPointerException escapes.
    return bind(root);
  }

  /**
   * Builds a binding for an existing view tree, such as one inflated elsewhere. rootView must be a
   * LinearLayout with all seventy-seven IDs somewhere beneath it. Otherwise the method throws
   * NullPointerException naming a missing ID, or ClassCastException for a view of the wrong type.
   */
  @NonNull
  public static ServiceAppGhpRefrigerantModelAddRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with break. Since
    // the block ends in return, control reaches the code after it only through one of those
    // breaks, with id still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup rather than after, so that at the moment of a break it
      // names the view just searched for. For example, if add_btn_1_01 and add_btn_1_02 exist but
      // add_btn_1_03 does not, the third check breaks with id equal to R.id.add_btn_1_03, and that
      // is the name reported.
      id = R.id.add_btn_1_01;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. It returns null when nothing matches or when rootView is not a ViewGroup, in which
      // case this very first check already fails.
      ImageView addBtn101 = ViewBindings.findChildViewById(rootView, id);
      // The order of these checks decides which ID is reported when several are absent. Only the
      // first missing one reaches the message, in the order add, delete, edit, layout, text view,
      // line view.
      if (addBtn101 == null) {
        break missingId;
      }

      id = R.id.add_btn_1_02;
      ImageView addBtn102 = ViewBindings.findChildViewById(rootView, id);
      if (addBtn102 == null) {
        break missingId;
      }

      id = R.id.add_btn_1_03;
      ImageView addBtn103 = ViewBindings.findChildViewById(rootView, id);
      if (addBtn103 == null) {
        break missingId;
      }

      id = R.id.add_btn_1_04;
      ImageView addBtn104 = ViewBindings.findChildViewById(rootView, id);
      if (addBtn104 == null) {
        break missingId;
      }

      id = R.id.add_btn_1_05;
      ImageView addBtn105 = ViewBindings.findChildViewById(rootView, id);
      if (addBtn105 == null) {
        break missingId;
      }

      id = R.id.add_btn_1_06;
      ImageView addBtn106 = ViewBindings.findChildViewById(rootView, id);
      if (addBtn106 == null) {
        break missingId;
      }

      id = R.id.add_btn_1_07;
      ImageView addBtn107 = ViewBindings.findChildViewById(rootView, id);
      if (addBtn107 == null) {
        break missingId;
      }

      id = R.id.add_btn_1_08;
      ImageView addBtn108 = ViewBindings.findChildViewById(rootView, id);
      if (addBtn108 == null) {
        break missingId;
      }

      id = R.id.add_btn_1_09;
      ImageView addBtn109 = ViewBindings.findChildViewById(rootView, id);
      if (addBtn109 == null) {
        break missingId;
      }

      id = R.id.add_btn_1_10;
      ImageView addBtn110 = ViewBindings.findChildViewById(rootView, id);
      if (addBtn110 == null) {
        break missingId;
      }

      id = R.id.add_btn_1_11;
      ImageView addBtn111 = ViewBindings.findChildViewById(rootView, id);
      if (addBtn111 == null) {
        break missingId;
      }

      id = R.id.add_btn_1_12;
      ImageView addBtn112 = ViewBindings.findChildViewById(rootView, id);
      if (addBtn112 == null) {
        break missingId;
      }

      id = R.id.add_btn_1_13;
      ImageView addBtn113 = ViewBindings.findChildViewById(rootView, id);
      if (addBtn113 == null) {
        break missingId;
      }

      id = R.id.add_btn_1_14;
      ImageView addBtn114 = ViewBindings.findChildViewById(rootView, id);
      if (addBtn114 == null) {
        break missingId;
      }

      id = R.id.add_btn_1_15;
      ImageView addBtn115 = ViewBindings.findChildViewById(rootView, id);
      if (addBtn115 == null) {
        break missingId;
      }

      // Delete images are checked only after all fifteen add images were found, so a layout
      // missing both add_btn_1_15 and delete_btn_1_01 reports add_btn_1_15.
      id = R.id.delete_btn_1_01;
      ImageView deleteBtn101 = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn101 == null) {
        break missingId;
      }

      id = R.id.delete_btn_1_02;
      ImageView deleteBtn102 = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn102 == null) {
        break missingId;
      }

      id = R.id.delete_btn_1_03;
      ImageView deleteBtn103 = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn103 == null) {
        break missingId;
      }

      id = R.id.delete_btn_1_04;
      ImageView deleteBtn104 = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn104 == null) {
        break missingId;
      }

      id = R.id.delete_btn_1_05;
      ImageView deleteBtn105 = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn105 == null) {
        break missingId;
      }

      id = R.id.delete_btn_1_06;
      ImageView deleteBtn106 = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn106 == null) {
        break missingId;
      }

      id = R.id.delete_btn_1_07;
      ImageView deleteBtn107 = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn107 == null) {
        break missingId;
      }

      id = R.id.delete_btn_1_08;
      ImageView deleteBtn108 = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn108 == null) {
        break missingId;
      }

      id = R.id.delete_btn_1_09;
      ImageView deleteBtn109 = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn109 == null) {
        break missingId;
      }

      id = R.id.delete_btn_1_10;
      ImageView deleteBtn110 = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn110 == null) {
        break missingId;
      }

      id = R.id.delete_btn_1_11;
      ImageView deleteBtn111 = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn111 == null) {
        break missingId;
      }

      id = R.id.delete_btn_1_12;
      ImageView deleteBtn112 = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn112 == null) {
        break missingId;
      }

      id = R.id.delete_btn_1_13;
      ImageView deleteBtn113 = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn113 == null) {
        break missingId;
      }

      id = R.id.delete_btn_1_14;
      ImageView deleteBtn114 = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn114 == null) {
        break missingId;
      }

      id = R.id.delete_btn_1_15;
      ImageView deleteBtn115 = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn115 == null) {
        break missingId;
      }

      // A view whose class extends EditText also satisfies these lookups, since only assignability
      // to the declared local type matters.
      id = R.id.edit_txt_1_01;
      EditText editTxt101 = ViewBindings.findChildViewById(rootView, id);
      if (editTxt101 == null) {
        break missingId;
      }

      id = R.id.edit_txt_1_02;
      EditText editTxt102 = ViewBindings.findChildViewById(rootView, id);
      if (editTxt102 == null) {
        break missingId;
      }

      id = R.id.edit_txt_1_03;
      EditText editTxt103 = ViewBindings.findChildViewById(rootView, id);
      if (editTxt103 == null) {
        break missingId;
      }

      id = R.id.edit_txt_1_04;
      EditText editTxt104 = ViewBindings.findChildViewById(rootView, id);
      if (editTxt104 == null) {
        break missingId;
      }

      id = R.id.edit_txt_1_05;
      EditText editTxt105 = ViewBindings.findChildViewById(rootView, id);
      if (editTxt105 == null) {
        break missingId;
      }

      id = R.id.edit_txt_1_06;
      EditText editTxt106 = ViewBindings.findChildViewById(rootView, id);
      if (editTxt106 == null) {
        break missingId;
      }

      id = R.id.edit_txt_1_07;
      EditText editTxt107 = ViewBindings.findChildViewById(rootView, id);
      if (editTxt107 == null) {
        break missingId;
      }

      id = R.id.edit_txt_1_08;
      EditText editTxt108 = ViewBindings.findChildViewById(rootView, id);
      if (editTxt108 == null) {
        break missingId;
      }

      id = R.id.edit_txt_1_09;
      EditText editTxt109 = ViewBindings.findChildViewById(rootView, id);
      if (editTxt109 == null) {
        break missingId;
      }

      id = R.id.edit_txt_1_10;
      EditText editTxt110 = ViewBindings.findChildViewById(rootView, id);
      if (editTxt110 == null) {
        break missingId;
      }

      id = R.id.edit_txt_1_11;
      EditText editTxt111 = ViewBindings.findChildViewById(rootView, id);
      if (editTxt111 == null) {
        break missingId;
      }

      id = R.id.edit_txt_1_12;
      EditText editTxt112 = ViewBindings.findChildViewById(rootView, id);
      if (editTxt112 == null) {
        break missingId;
      }

      id = R.id.edit_txt_1_13;
      EditText editTxt113 = ViewBindings.findChildViewById(rootView, id);
      if (editTxt113 == null) {
        break missingId;
      }

      id = R.id.edit_txt_1_14;
      EditText editTxt114 = ViewBindings.findChildViewById(rootView, id);
      if (editTxt114 == null) {
        break missingId;
      }

      id = R.id.edit_txt_1_15;
      EditText editTxt115 = ViewBindings.findChildViewById(rootView, id);
      if (editTxt115 == null) {
        break missingId;
      }

      // Item layouts are looked up from rootView like every other child, not from one another, so
      // each only needs to exist somewhere under the root, however deeply nested.
      id = R.id.item_layout_1_01;
      LinearLayout itemLayout101 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout101 == null) {
        break missingId;
      }

      id = R.id.item_layout_1_02;
      LinearLayout itemLayout102 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout102 == null) {
        break missingId;
      }

      id = R.id.item_layout_1_03;
      LinearLayout itemLayout103 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout103 == null) {
        break missingId;
      }

      id = R.id.item_layout_1_04;
      LinearLayout itemLayout104 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout104 == null) {
        break missingId;
      }

      id = R.id.item_layout_1_05;
      LinearLayout itemLayout105 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout105 == null) {
        break missingId;
      }

      id = R.id.item_layout_1_06;
      LinearLayout itemLayout106 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout106 == null) {
        break missingId;
      }

      id = R.id.item_layout_1_07;
      LinearLayout itemLayout107 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout107 == null) {
        break missingId;
      }

      id = R.id.item_layout_1_08;
      LinearLayout itemLayout108 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout108 == null) {
        break missingId;
      }

      id = R.id.item_layout_1_09;
      LinearLayout itemLayout109 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout109 == null) {
        break missingId;
      }

      id = R.id.item_layout_1_10;
      LinearLayout itemLayout110 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout110 == null) {
        break missingId;
      }

      id = R.id.item_layout_1_11;
      LinearLayout itemLayout111 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout111 == null) {
        break missingId;
      }

      id = R.id.item_layout_1_12;
      LinearLayout itemLayout112 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout112 == null) {
        break missingId;
      }

      id = R.id.item_layout_1_13;
      LinearLayout itemLayout113 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout113 == null) {
        break missingId;
      }

      id = R.id.item_layout_1_14;
      LinearLayout itemLayout114 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout114 == null) {
        break missingId;
      }

      id = R.id.item_layout_1_15;
      LinearLayout itemLayout115 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout115 == null) {
        break missingId;
      }

      // These IDs have no 1_ segment, unlike the rest. Renaming them in the layout to match the
      // other groups would change the R.id names and break these references at build time.
      id = R.id.item_text_view_01;
      TextView itemTextView01 = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView01 == null) {
        break missingId;
      }

      id = R.id.item_text_view_02;
      TextView itemTextView02 = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView02 == null) {
        break missingId;
      }

      id = R.id.item_text_view_03;
      TextView itemTextView03 = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView03 == null) {
        break missingId;
      }

      id = R.id.item_text_view_04;
      TextView itemTextView04 = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView04 == null) {
        break missingId;
      }

      id = R.id.item_text_view_05;
      TextView itemTextView05 = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView05 == null) {
        break missingId;
      }

      id = R.id.item_text_view_06;
      TextView itemTextView06 = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView06 == null) {
        break missingId;
      }

      id = R.id.item_text_view_07;
      TextView itemTextView07 = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView07 == null) {
        break missingId;
      }

      id = R.id.item_text_view_08;
      TextView itemTextView08 = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView08 == null) {
        break missingId;
      }

      id = R.id.item_text_view_09;
      TextView itemTextView09 = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView09 == null) {
        break missingId;
      }

      id = R.id.item_text_view_10;
      TextView itemTextView10 = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView10 == null) {
        break missingId;
      }

      id = R.id.item_text_view_11;
      TextView itemTextView11 = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView11 == null) {
        break missingId;
      }

      id = R.id.item_text_view_12;
      TextView itemTextView12 = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView12 == null) {
        break missingId;
      }

      id = R.id.item_text_view_13;
      TextView itemTextView13 = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView13 == null) {
        break missingId;
      }

      id = R.id.item_text_view_14;
      TextView itemTextView14 = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView14 == null) {
        break missingId;
      }

      id = R.id.item_text_view_15;
      TextView itemTextView15 = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView15 == null) {
        break missingId;
      }

      // Only 1_01 and 1_05 are required for the line views. A layout without line_view_1_02
      // through 1_04 still binds, because those IDs are never searched.
      id = R.id.line_view_1_01;
      View lineView101 = ViewBindings.findChildViewById(rootView, id);
      if (lineView101 == null) {
        break missingId;
      }

      id = R.id.line_view_1_05;
      View lineView105 = ViewBindings.findChildViewById(rootView, id);
      if (lineView105 == null) {
        break missingId;
      }

      // Reached only when all seventy-seven lookups returned non-null. The locals exist only
      // inside the labeled block, so the constructor call must stay here. The cast of rootView
      // runs last, so a non-LinearLayout root that still contains every child fails with
      // ClassCastException only after all the searches.
      return new ServiceAppGhpRefrigerantModelAddRowBinding((LinearLayout) rootView, addBtn101,
          addBtn102, addBtn103, addBtn104, addBtn105, addBtn106, addBtn107, addBtn108, addBtn109,
          addBtn110, addBtn111, addBtn112, addBtn113, addBtn114, addBtn115, deleteBtn101,
          deleteBtn102, deleteBtn103, deleteBtn104, deleteBtn105, deleteBtn106, deleteBtn107,
          deleteBtn108, deleteBtn109, deleteBtn110, deleteBtn111, deleteBtn112, deleteBtn113,
          deleteBtn114, deleteBtn115, editTxt101, editTxt102, editTxt103, editTxt104, editTxt105,
          editTxt106, editTxt107, editTxt108, editTxt109, editTxt110, editTxt111, editTxt112,
          editTxt113, editTxt114, editTxt115, itemLayout101, itemLayout102, itemLayout103,
          itemLayout104, itemLayout105, itemLayout106, itemLayout107, itemLayout108, itemLayout109,
          itemLayout110, itemLayout111, itemLayout112, itemLayout113, itemLayout114, itemLayout115,
          itemTextView01, itemTextView02, itemTextView03, itemTextView04, itemTextView05,
          itemTextView06, itemTextView07, itemTextView08, itemTextView09, itemTextView10,
          itemTextView11, itemTextView12, itemTextView13, itemTextView14, itemTextView15,
          lineView101, lineView105);
    }
    // Converts the failing integer ID back to its full resource name, of the form
    // package:id/entry, such as one ending in id/add_btn_1_03 in the trace above, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // partial binding. The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
