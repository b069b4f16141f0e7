/*
 * Holds typed references to the views of the activity_service_noise layout, so callers reach each
 * one without repeated lookups or casts. An instance comes from inflate, which inflates the layout
 * and passes its root to bind, or from bind called directly on a view tree that is already
 * inflated. bind looks up each required id in a fixed order and wraps included sub-layouts in
 * their own binding classes. It then hands everything to the private constructor, and getRoot
 * returns the RelativeLayout the caller attaches or shows. If any id cannot be found, bind stops
 * at that id and throws, so no instance ever exists with a field missing.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;
import com.lge.service.solution.noise.FileSpinner;

/**
 * Instances never change after construction: every field is final and is assigned exactly once in
 * the constructor. The only way to get an instance is through the static inflate and bind
 * factories.
 */
public final class ActivityServiceNoiseBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and exposed through getRoot. It comes from the
   * View given to bind, which casts it to RelativeLayout, so a root of any other type makes bind
   * throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for an included layout rather than a plain View. The views inside that layout
   * are reached through this object's own fields, not through fields of this class.
   */
  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final LinearLayout attachmentLayout;

  @NonNull
  public final ImageView btnFileDeleteBtn;

  @NonNull
  public final ImageView btnMvFileDeleteBtn;

  @NonNull
  public final LinearLayout categoryLayout;

  /**
   * One of three CommonSpinnerLayoutBinding fields, along with subTypeSpinnerView and
   * typeSpinnerView. Each wraps a separate copy of the same included layout, so their inner views
   * are distinct objects even though they have the same field names.
   */
  @NonNull
  public final CommonSpinnerLayoutBinding categorySpinnerView;

  /**
   * One of several CommonMainTitleLayoutBinding fields. Like the other nested bindings, it is
   * built from the found View inside bind, and only the wrapper is kept here.
   */
  @NonNull
  public final CommonMainTitleLayoutBinding categoryTitle;

  /**
   * checkModeNo and checkModeYes are two independent CheckBox views. Nothing in this class links
   * their checked states, so any rule that only one may be checked must be enforced by the code
   * that uses the binding.
   */
  @NonNull
  public final CheckBox checkModeNo;

  @NonNull
  public final CheckBox checkModeYes;

  @NonNull
  public final RelativeLayout fileBtnLayout;

  @NonNull
  public final RelativeLayout fileLayout;

  /**
   * Typed as the project's FileSpinner subclass, unlike mvFileSpinner, which is a plain Spinner.
   * bind assigns the lookup result straight to this type, so the layout must declare this view as
   * a FileSpinner or bind fails with ClassCastException.
   */
  @NonNull
  public final FileSpinner fileSpinner;

  @NonNull
  public final CommonMainTitleLayoutBinding fileTitleLayout;

  /**
   * One of seven CommonEditLayoutBinding fields. Each wraps its own instance of the same included
   * edit layout, so the input views for humidity, the two temperatures, location, model, svcNum
   * and symptom can be told apart only by which field they are reached through.
   */
  @NonNull
  public final CommonEditLayoutBinding humidityView;

  @NonNull
  public final CommonEditLayoutBinding inTemperatureView;

  @NonNull
  public final CommonEditLayoutBinding locationEditView;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final CommonMainTitleLayoutBinding locationTitle;

  @NonNull
  public final LinearLayout modeLayout;

  /**
   * The only CommonRadioLayoutBinding field. It is wrapped the same way as the spinner, edit and
   * title includes.
   */
  @NonNull
  public final CommonRadioLayoutBinding modeRadioView;

  @NonNull
  public final RelativeLayout modeStepLayout;

  @NonNull
  public final LinearLayout modeSubLayout;

  @NonNull
  public final CommonMainTitleLayoutBinding modeTitle;

  @NonNull
  public final CommonEditLayoutBinding modelEditView;

  @NonNull
  public final RelativeLayout modelLayout;

  @NonNull
  public final CommonMainTitleLayoutBinding modelTitle;

  @NonNull
  public final LinearLayout mvAttachmentLayout;

  @NonNull
  public final RelativeLayout mvBtnLayout;

  /**
   * A plain Spinner, so anything FileSpinner adds is not available through this field.
   */
  @NonNull
  public final Spinner mvFileSpinner;

  @NonNull
  public final RelativeLayout mvLayout;

  @NonNull
  public final RelativeLayout mvUploadBtnLayout;

  /**
   * Held as a field like the rest. bind finds views by searching the whole tree below the root, so
   * views nested inside this scroll container are still found by their own ids.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView operationNoticeTitle;

  @NonNull
  public final CommonEditLayoutBinding outTemperatureView;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final RelativeLayout sendLayout;

  @NonNull
  public final RelativeLayout step1Layout;

  @NonNull
  public final LinearLayout step1Sub1Layout;

  @NonNull
  public final RelativeLayout step2Layout;

  @NonNull
  public final LinearLayout subTypeLayout;

  @NonNull
  public final CommonSpinnerLayoutBinding subTypeSpinnerView;

  @NonNull
  public final CommonMainTitleLayoutBinding subTypeTitle;

  @NonNull
  public final CommonEditLayoutBinding svcNumEditView;

  @NonNull
  public final RelativeLayout svcNumLayout;

  @NonNull
  public final CommonMainTitleLayoutBinding svcNumTitle;

  @NonNull
  public final CommonEditLayoutBinding symptomEditView;

  @NonNull
  public final RelativeLayout symptomLayout;

  @NonNull
  public final CommonMainTitleLayoutBinding symptomTitle;

  @NonNull
  public final RelativeLayout temperatureLayout;

  @NonNull
  public final CommonMainTitleLayoutBinding temperatureTitle;

  @NonNull
  public final TextView tvAttachmentName;

  @NonNull
  public final TextView tvMvAttachmentName;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final CommonSpinnerLayoutBinding typeSpinnerView;

  @NonNull
  public final CommonMainTitleLayoutBinding typeTitle;

  @NonNull
  public final RelativeLayout uploadBtnLayout;

  /**
   * Private, so callers cannot build a binding with arbitrary views. It does no checks of its own
   * and relies on bind having already confirmed that every argument is non-null.
   */
  private ActivityServiceNoiseBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull LinearLayout attachmentLayout,
      @NonNull ImageView btnFileDeleteBtn, @NonNull ImageView btnMvFileDeleteBtn,
      @NonNull LinearLayout categoryLayout, @NonNull CommonSpinnerLayoutBinding categorySpinnerView,
      @NonNull CommonMainTitleLayoutBinding categoryTitle, @NonNull CheckBox checkModeNo,
      @NonNull CheckBox checkModeYes, @NonNull RelativeLayout fileBtnLayout,
      @NonNull RelativeLayout fileLayout, @NonNull FileSpinner fileSpinner,
      @NonNull CommonMainTitleLayoutBinding fileTitleLayout,
      @NonNull CommonEditLayoutBinding humidityView,
      @NonNull CommonEditLayoutBinding inTemperatureView,
      @NonNull CommonEditLayoutBinding locationEditView, @NonNull RelativeLayout locationLayout,
      @NonNull CommonMainTitleLayoutBinding locationTitle, @NonNull LinearLayout modeLayout,
      @NonNull CommonRadioLayoutBinding modeRadioView, @NonNull RelativeLayout modeStepLayout,
      @NonNull LinearLayout modeSubLayout, @NonNull CommonMainTitleLayoutBinding modeTitle,
      @NonNull CommonEditLayoutBinding modelEditView, @NonNull RelativeLayout modelLayout,
      @NonNull CommonMainTitleLayoutBinding modelTitle, @NonNull LinearLayout mvAttachmentLayout,
      @NonNull RelativeLayout mvBtnLayout, @NonNull Spinner mvFileSpinner,
      @NonNull RelativeLayout mvLayout, @NonNull RelativeLayout mvUploadBtnLayout,
      @NonNull NestedScrollView nestedScroll, @NonNull TextView operationNoticeTitle,
      @NonNull CommonEditLayoutBinding outTemperatureView, @NonNull Button sendBtn,
      @NonNull RelativeLayout sendLayout, @NonNull RelativeLayout step1Layout,
      @NonNull LinearLayout step1Sub1Layout, @NonNull RelativeLayout step2Layout,
      @NonNull LinearLayout subTypeLayout, @NonNull CommonSpinnerLayoutBinding subTypeSpinnerView,
      @NonNull CommonMainTitleLayoutBinding subTypeTitle,
      @NonNull CommonEditLayoutBinding svcNumEditView, @NonNull RelativeLayout svcNumLayout,
      @NonNull CommonMainTitleLayoutBinding svcNumTitle,
      @NonNull CommonEditLayoutBinding symptomEditView, @NonNull RelativeLayout symptomLayout,
      @NonNull CommonMainTitleLayoutBinding symptomTitle, @NonNull RelativeLayout temperatureLayout,
      @NonNull CommonMainTitleLayoutBinding temperatureTitle, @NonNull TextView tvAttachmentName,
      @NonNull TextView tvMvAttachmentName, @NonNull LinearLayout typeLayout,
      @NonNull CommonSpinnerLayoutBinding typeSpinnerView,
      @NonNull CommonMainTitleLayoutBinding typeTitle,
      @NonNull RelativeLayout uploadBtnLayout) {
    // Fields are assigned in parameter order. Many parameters share a type, such as RelativeLayout
    // or CommonMainTitleLayoutBinding, so two swapped arguments would still compile. When adding a
    // view, keep the field, the parameter and the argument in bind's constructor call in matching
    // positions.
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.attachmentLayout = attachmentLayout;
    this.btnFileDeleteBtn = btnFileDeleteBtn;
    this.btnMvFileDeleteBtn = btnMvFileDeleteBtn;
    this.categoryLayout = categoryLayout;
    this.categorySpinnerView = categorySpinnerView;
    this.categoryTitle = categoryTitle;
    this.checkModeNo = checkModeNo;
    this.checkModeYes = checkModeYes;
    this.fileBtnLayout = fileBtnLayout;
    this.fileLayout = fileLayout;
    this.fileSpinner = fileSpinner;
    this.fileTitleLayout = fileTitleLayout;
    this.humidityView = humidityView;
    this.inTemperatureView = inTemperatureView;
    this.locationEditView = locationEditView;
    this.locationLayout = locationLayout;
    this.locationTitle = locationTitle;
    this.modeLayout = modeLayout;
    this.modeRadioView = modeRadioView;
    this.modeStepLayout = modeStepLayout;
    this.modeSubLayout = modeSubLayout;
    this.modeTitle = modeTitle;
    this.modelEditView = modelEditView;
    this.modelLayout = modelLayout;
    this.modelTitle = modelTitle;
    this.mvAttachmentLayout = mvAttachmentLayout;
    this.mvBtnLayout = mvBtnLayout;
    this.mvFileSpinner = mvFileSpinner;
    this.mvLayout = mvLayout;
    this.mvUploadBtnLayout = mvUploadBtnLayout;
    this.nestedScroll = nestedScroll;
    this.operationNoticeTitle = operationNoticeTitle;
    this.outTemperatureView = outTemperatureView;
    this.sendBtn = sendBtn;
    this.sendLayout = sendLayout;
    this.step1Layout = step1Layout;
    this.step1Sub1Layout = step1Sub1Layout;
    this.step2Layout = step2Layout;
    this.subTypeLayout = subTypeLayout;
    this.subTypeSpinnerView = subTypeSpinnerView;
    this.subTypeTitle = subTypeTitle;
    this.svcNumEditView = svcNumEditView;
    this.svcNumLayout = svcNumLayout;
    this.svcNumTitle = svcNumTitle;
    this.symptomEditView = symptomEditView;
    this.symptomLayout = symptomLayout;
    this.symptomTitle = symptomTitle;
    this.temperatureLayout = temperatureLayout;
    this.temperatureTitle = temperatureTitle;
    this.tvAttachmentName = tvAttachmentName;
    this.tvMvAttachmentName = tvMvAttachmentName;
    this.typeLayout = typeLayout;
    this.typeSpinnerView = typeSpinnerView;
    this.typeTitle = typeTitle;
    this.uploadBtnLayout = uploadBtnLayout;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Because LayoutInflater gets no parent, it does not
   * generate layout params for the root from its XML width and height attributes.
   */
  @NonNull
  public static ActivityServiceNoiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, the addView call below throws NullPointerException.
   */
  @NonNull
  public static ActivityServiceNoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when the caller asked to attach. Inflating with
    // attachToRoot true would return the parent instead of the inflated root, and bind would then
    // search and cast the wrong view. Passing parent still lets the inflater build layout params
    // suited to it.
    View root = inflater.inflate(R.layout.activity_service_noise, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating gives the same visible result as attaching during
      // inflation, while root still refers to the layout's own root view.
      parent.addView(root);
    }
    // Binding goes through the same path as a direct bind call, so a layout missing any required
    // id fails here too.
    return bind(root);
  }

  /**
   * Expects the root of an activity_service_noise tree. It returns a fully populated binding or
   * throws; it never returns null.
   */
  @NonNull
  public static ActivityServiceNoiseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block and skips the return at its end, so the code
    // after the block runs only when some view is missing. For example, if file_layout is absent,
    // id is left at R.id.file_layout, the later lookups are skipped and the exception names
    // file_layout.
    missingId: {
      id = R.id.actionBar;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // That is why the root is taken straight from the argument instead of being looked up by id.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Wrapping happens right after the null check. The raw View is kept only long enough to
      // build the nested binding, and the field stores the wrapper.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.attachment_layout;
      // The result is assigned straight to the declared widget type. A view found under this id
      // but of a different class fails here with ClassCastException instead of being reported as
      // missing.
      LinearLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.btn_file_delete_btn;
      ImageView btnFileDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnFileDeleteBtn == null) {
        break missingId;
      }

      id = R.id.btn_mv_file_delete_btn;
      ImageView btnMvFileDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnMvFileDeleteBtn == null) {
        break missingId;
      }

      id = R.id.category_layout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.category_spinner_view;
      View categorySpinnerView = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinnerView == null) {
        break missingId;
      }
      // Same wrapping step as for actionBar. The found View becomes a CommonSpinnerLayoutBinding
      // before the next lookup starts.
      CommonSpinnerLayoutBinding binding_categorySpinnerView = CommonSpinnerLayoutBinding.bind(categorySpinnerView);

      id = R.id.category_title;
      View categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }
      CommonMainTitleLayoutBinding binding_categoryTitle = CommonMainTitleLayoutBinding.bind(categoryTitle);

      // The two checkboxes are looked up separately, so a layout missing either one fails bind and
      // names that one id.
      id = R.id.check_mode_no;
      CheckBox checkModeNo = ViewBindings.findChildViewById(rootView, id);
      if (checkModeNo == null) {
        break missingId;
      }

      id = R.id.check_mode_yes;
      CheckBox checkModeYes = ViewBindings.findChildViewById(rootView, id);
      if (checkModeYes == null) {
        break missingId;
      }

      id = R.id.file_btn_layout;
      RelativeLayout fileBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileBtnLayout == null) {
        break missingId;
      }

      id = R.id.file_layout;
      RelativeLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = R.id.file_spinner;
      // The implicit cast to FileSpinner is where a layout change to a plain Spinner would
      // surface, as a ClassCastException instead of the missing-view exception.
      FileSpinner fileSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fileSpinner == null) {
        break missingId;
      }

      id = R.id.file_title_layout;
      View fileTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileTitleLayout == null) {
        break missingId;
      }
      CommonMainTitleLayoutBinding binding_fileTitleLayout = CommonMainTitleLayoutBinding.bind(fileTitleLayout);

      id = R.id.humidity_view;
      View humidityView = ViewBindings.findChildViewById(rootView, id);
      if (humidityView == null) {
        break missingId;
      }
      // First of the CommonEditLayoutBinding lookups. The same include binding class is used for
      // every edit field, each bound to its own found View.
      CommonEditLayoutBinding binding_humidityView = CommonEditLayoutBinding.bind(humidityView);

      id = R.id.in_temperature_view;
      View inTemperatureView = ViewBindings.findChildViewById(rootView, id);
      if (inTemperatureView == null) {
        break missingId;
      }
      CommonEditLayoutBinding binding_inTemperatureView = CommonEditLayoutBinding.bind(inTemperatureView);

      id = R.id.location_edit_view;
      View locationEditView = ViewBindings.findChildViewById(rootView, id);
      if (locationEditView == null) {
        break missingId;
      }
      CommonEditLayoutBinding binding_locationEditView = CommonEditLayoutBinding.bind(locationEditView);

      id = R.id.location_layout;
      RelativeLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.location_title;
      View locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }
      CommonMainTitleLayoutBinding binding_locationTitle = CommonMainTitleLayoutBinding.bind(locationTitle);

      id = R.id.mode_layout;
      LinearLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      id = R.id.mode_radio_view;
      View modeRadioView = ViewBindings.findChildViewById(rootView, id);
      if (modeRadioView == null) {
        break missingId;
      }
      // The radio include is wrapped with CommonRadioLayoutBinding, the only place that binding
      // type is used in this class.
      CommonRadioLayoutBinding binding_modeRadioView = CommonRadioLayoutBinding.bind(modeRadioView);

      id = R.id.mode_step_layout;
      RelativeLayout modeStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeStepLayout == null) {
        break missingId;
      }

      id = R.id.mode_sub_layout;
      LinearLayout modeSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeSubLayout == null) {
        break missingId;
      }

      id = R.id.mode_title;
      View modeTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeTitle == null) {
        break missingId;
      }
      CommonMainTitleLayoutBinding binding_modeTitle = CommonMainTitleLayoutBinding.bind(modeTitle);

      id = R.id.model_edit_view;
      View modelEditView = ViewBindings.findChildViewById(rootView, id);
      if (modelEditView == null) {
        break missingId;
      }
      CommonEditLayoutBinding binding_modelEditView = CommonEditLayoutBinding.bind(modelEditView);

      id = R.id.model_layout;
      RelativeLayout modelLayout = ViewBindings.findChildViewById(rootView, id);
      if (modelLayout == null) {
        break missingId;
      }

      id = R.id.model_title;
      View modelTitle = ViewBindings.findChildViewById(rootView, id);
      if (modelTitle == null) {
        break missingId;
      }
      CommonMainTitleLayoutBinding binding_modelTitle = CommonMainTitleLayoutBinding.bind(modelTitle);

      id = R.id.mv_attachment_layout;
      LinearLayout mvAttachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvAttachmentLayout == null) {
        break missingId;
      }

      id = R.id.mv_btn_layout;
      RelativeLayout mvBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvBtnLayout == null) {
        break missingId;
      }

      id = R.id.mv_file_spinner;
      // Lookup uses the general Spinner type, matching the field, so any Spinner subclass in the
      // layout is accepted here.
      Spinner mvFileSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mvFileSpinner == null) {
        break missingId;
      }

      id = R.id.mv_layout;
      RelativeLayout mvLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvLayout == null) {
        break missingId;
      }

      id = R.id.mv_upload_btn_layout;
      RelativeLayout mvUploadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvUploadBtnLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      // The scroll container is required like every other view. Removing its id from the layout
      // makes bind throw here even though its children are still found on their own.
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.operation_notice_title;
      TextView operationNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (operationNoticeTitle == null) {
        break missingId;
      }

      id = R.id.out_temperature_view;
      View outTemperatureView = ViewBindings.findChildViewById(rootView, id);
      if (outTemperatureView == null) {
        break missingId;
      }
      CommonEditLayoutBinding binding_outTemperatureView = CommonEditLayoutBinding.bind(outTemperatureView);

      id = R.id.send_btn;
      // sendBtn must be a Button or a subclass of it. Any other view type under this id fails with
      // ClassCastException.
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.send_layout;
      RelativeLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.step1_layout;
      RelativeLayout step1Layout = ViewBindings.findChildViewById(rootView, id);
      if (step1Layout == null) {
        break missingId;
      }

      id = R.id.step1_sub1_layout;
      LinearLayout step1Sub1Layout = ViewBindings.findChildViewById(rootView, id);
      if (step1Sub1Layout == null) {
        break missingId;
      }

      id = R.id.step2_layout;
      RelativeLayout step2Layout = ViewBindings.findChildViewById(rootView, id);
      if (step2Layout == null) {
        break missingId;
      }

      id = R.id.sub_type_layout;
      LinearLayout subTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTypeLayout == null) {
        break missingId;
      }

      id = R.id.sub_type_spinner_view;
      View subTypeSpinnerView = ViewBindings.findChildViewById(rootView, id);
      if (subTypeSpinnerView == null) {
        break missingId;
      }
      // Second CommonSpinnerLayoutBinding. It is bound from a different View than
      // categorySpinnerView, so the two never share inner views.
      CommonSpinnerLayoutBinding binding_subTypeSpinnerView = CommonSpinnerLayoutBinding.bind(subTypeSpinnerView);

      id = R.id.sub_type_title;
      View subTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTypeTitle == null) {
        break missingId;
      }
      CommonMainTitleLayoutBinding binding_subTypeTitle = CommonMainTitleLayoutBinding.bind(subTypeTitle);

      id = R.id.svc_num_edit_view;
      View svcNumEditView = ViewBindings.findChildViewById(rootView, id);
      if (svcNumEditView == null) {
        break missingId;
      }
      // Wrapped like the other edit includes. Its inner views belong to this wrapper only.
      CommonEditLayoutBinding binding_svcNumEditView = CommonEditLayoutBinding.bind(svcNumEditView);

      id = R.id.svc_num_layout;
      RelativeLayout svcNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (svcNumLayout == null) {
        break missingId;
      }

      id = R.id.svc_num_title;
      View svcNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (svcNumTitle == null) {
        break missingId;
      }
      CommonMainTitleLayoutBinding binding_svcNumTitle = CommonMainTitleLayoutBinding.bind(svcNumTitle);

      id = R.id.symptom_edit_view;
      View symptomEditView = ViewBindings.findChildViewById(rootView, id);
      if (symptomEditView == null) {
        break missingId;
      }
      CommonEditLayoutBinding binding_symptomEditView = CommonEditLayoutBinding.bind(symptomEditView);

      id = R.id.symptom_layout;
      RelativeLayout symptomLayout = ViewBindings.findChildViewById(rootView, id);
      if (symptomLayout == null) {
        break missingId;
      }

      id = R.id.symptom_title;
      View symptomTitle = ViewBindings.findChildViewById(rootView, id);
      if (symptomTitle == null) {
        break missingId;
      }
      CommonMainTitleLayoutBinding binding_symptomTitle = CommonMainTitleLayoutBinding.bind(symptomTitle);

      id = R.id.temperature_layout;
      RelativeLayout temperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLayout == null) {
        break missingId;
      }

      id = R.id.temperature_title;
      View temperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTitle == null) {
        break missingId;
      }
      CommonMainTitleLayoutBinding binding_temperatureTitle = CommonMainTitleLayoutBinding.bind(temperatureTitle);

      id = R.id.tv_attachment_name;
      // The two attachment name TextViews are separate lookups, so each can fail with its own id
      // named.
      TextView tvAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentName == null) {
        break missingId;
      }

      id = R.id.tv_mv_attachment_name;
      TextView tvMvAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvMvAttachmentName == null) {
        break missingId;
      }

      id = R.id.type_layout;
      LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.type_spinner_view;
      View typeSpinnerView = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinnerView == null) {
        break missingId;
      }
      CommonSpinnerLayoutBinding binding_typeSpinnerView = CommonSpinnerLayoutBinding.bind(typeSpinnerView);

      id = R.id.type_title;
      View typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }
      CommonMainTitleLayoutBinding binding_typeTitle = CommonMainTitleLayoutBinding.bind(typeTitle);

      id = R.id.upload_btn_layout;
      // Last lookup. Only when it succeeds has every required id been found, and the code goes on
      // to build the instance.
      RelativeLayout uploadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtnLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root happens only after all lookups succeed, so a missing
      // id is always reported before a wrong root type. Arguments must stay in the constructor's
      // parameter order.
      return new ActivityServiceNoiseBinding((RelativeLayout) rootView, binding_actionBar,
          attachmentLayout, btnFileDeleteBtn, btnMvFileDeleteBtn, categoryLayout,
          binding_categorySpinnerView, binding_categoryTitle, checkModeNo, checkModeYes,
          fileBtnLayout, fileLayout, fileSpinner, binding_fileTitleLayout, binding_humidityView,
          binding_inTemperatureView, binding_locationEditView, locationLayout, binding_locationTitle,
          modeLayout, binding_modeRadioView, modeStepLayout, modeSubLayout, binding_modeTitle,
          binding_modelEditView, modelLayout, binding_modelTitle, mvAttachmentLayout, mvBtnLayout,
          mvFileSpinner, mvLayout, mvUploadBtnLayout, nestedScroll, operationNoticeTitle,
          binding_outTemperatureView, sendBtn, sendLayout, step1Layout, step1Sub1Layout,
          step2Layout, subTypeLayout, binding_subTypeSpinnerView, binding_subTypeTitle,
          binding_svcNumEditView, svcNumLayout, binding_svcNumTitle, binding_symptomEditView,
          symptomLayout, binding_symptomTitle, temperatureLayout, binding_temperatureTitle,
          tvAttachmentName, tvMvAttachmentName, typeLayout, binding_typeSpinnerView,
          binding_typeTitle, uploadBtnLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing send_btn produces a message ending in ":id/send_btn"
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and inflate, so
    // callers never receive a partly populated binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
