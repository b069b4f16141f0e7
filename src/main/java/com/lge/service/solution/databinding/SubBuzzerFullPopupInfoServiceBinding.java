/*
 * Holds final references to every view a popup layout needs, so callers can read or update them
 * without repeated ID searches. An instance is built in one order: inflate builds the view tree
 * and can add it to a parent, bind finds each required view below the root by ID, and the private
 * constructor only stores what bind found. bind stops at the first ID it cannot find and throws,
 * so no instance with a null field can exist. The root must be a RelativeLayout, and the same root
 * object is returned by getRoot and also held in resultServiceTotalLayout. Every field is set
 * once, so a binding always points at the single view tree it was built from.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class SubBuzzerFullPopupInfoServiceBinding implements ViewBinding {

  /**
   * Same object as resultServiceTotalLayout: bind casts the view it was given to RelativeLayout
   * for both, so there is one root and two references to it. getRoot returns this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the btn_moreInfo ID. Like every public view field here it is final and non-null once
   * construction succeeds, so callers need no null checks before using it.
   */
  @NonNull
  public final RelativeLayout btnMoreInfo;

  /**
   * Found by the btn_moreInfo_arrow ID; it is the only ImageView in this binding, every other leaf
   * field is a TextView or a plain View.
   */
  @NonNull
  public final ImageView btnMoreInfoArrow;

  /**
   * The line fields are typed as plain View, so only View members such as visibility or background
   * are reachable through them without a cast, and bind accepts any view class for their IDs.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line11;

  @NonNull
  public final View line2;

  @NonNull
  public final View line22;

  @NonNull
  public final View line3;

  @NonNull
  public final View line33;

  @NonNull
  public final View line4;

  @NonNull
  public final View line44;

  @NonNull
  public final View line5;

  @NonNull
  public final View line55;

  /**
   * line66New is declared before line6New, and the constructor parameters and bind lookups use the
   * same order; keep the field list, the parameter list and the lookup sequence aligned when
   * adding or removing a view.
   */
  @NonNull
  public final View line66New;

  @NonNull
  public final View line6New;

  /**
   * The compfreq Title, Txt and Unit fields form one trio of TextViews; most result_service rows
   * here follow this Title/Txt/Unit pattern, so a row's label, value and unit can be changed
   * independently.
   */
  @NonNull
  public final TextView resultServiceCompfreqTitle;

  @NonNull
  public final TextView resultServiceCompfreqTxt;

  @NonNull
  public final TextView resultServiceCompfreqUnit;

  @NonNull
  public final TextView resultServiceComptempTitle;

  @NonNull
  public final TextView resultServiceComptempTxt;

  @NonNull
  public final TextView resultServiceComptempUnit;

  @NonNull
  public final TextView resultServiceComptimeTitle;

  @NonNull
  public final TextView resultServiceComptimeTxt;

  @NonNull
  public final TextView resultServiceComptimeUnit;

  @NonNull
  public final TextView resultServiceDclinkpeakTitle;

  @NonNull
  public final TextView resultServiceDclinkpeakTxt;

  @NonNull
  public final TextView resultServiceDclinkpeakUnit;

  @NonNull
  public final TextView resultServiceDclinkvolTitle;

  @NonNull
  public final TextView resultServiceDclinkvolTxt;

  @NonNull
  public final TextView resultServiceDclinkvolUnit;

  /**
   * Rows such as defrost, eev, fanspeed and mode have only a Title and a Txt field, with no Unit
   * TextView to update.
   */
  @NonNull
  public final TextView resultServiceDefrostTitle;

  @NonNull
  public final TextView resultServiceDefrostTxt;

  @NonNull
  public final TextView resultServiceEevTitle;

  @NonNull
  public final TextView resultServiceEevTxt;

  /**
   * Extra TextView beside the error Title and Txt pair, so the error row has three text fields
   * without a Unit among them.
   */
  @NonNull
  public final TextView resultServiceErrorExplainTxt;

  /**
   * RelativeLayout container held as its own field, so its visibility can be set as a whole rather
   * than view by view.
   */
  @NonNull
  public final RelativeLayout resultServiceErrorLayout1;

  @NonNull
  public final TextView resultServiceErrorTitle;

  @NonNull
  public final TextView resultServiceErrorTxt;

  @NonNull
  public final TextView resultServiceFan1Title;

  @NonNull
  public final TextView resultServiceFan1Txt;

  @NonNull
  public final TextView resultServiceFan1Unit;

  @NonNull
  public final TextView resultServiceFanspeedTitle;

  @NonNull
  public final TextView resultServiceFanspeedTxt;

  @NonNull
  public final TextView resultServiceHeatsinkpeakTitle;

  @NonNull
  public final TextView resultServiceHeatsinkpeakTxt;

  @NonNull
  public final TextView resultServiceHeatsinkpeakUnit;

  @NonNull
  public final TextView resultServiceInputcurTitle;

  @NonNull
  public final TextView resultServiceInputcurTxt;

  @NonNull
  public final TextView resultServiceInputcurUnit;

  @NonNull
  public final TextView resultServiceInputvolTitle;

  @NonNull
  public final TextView resultServiceInputvolTxt;

  @NonNull
  public final TextView resultServiceInputvolUnit;

  @NonNull
  public final TextView resultServiceIntempTitle;

  @NonNull
  public final TextView resultServiceIntempTxt;

  @NonNull
  public final TextView resultServiceIntempUnit;

  /**
   * Three in-unit container layouts, numbered 1 and 2 plus one suffixed New; each is a
   * RelativeLayout found below the root.
   */
  @NonNull
  public final RelativeLayout resultServiceInunitLayout1;

  @NonNull
  public final RelativeLayout resultServiceInunitLayout2;

  @NonNull
  public final RelativeLayout resultServiceInunitLayoutNew;

  @NonNull
  public final TextView resultServiceMidpipetempTitle;

  @NonNull
  public final TextView resultServiceMidpipetempTxt;

  @NonNull
  public final TextView resultServiceMidpipetempUnit;

  @NonNull
  public final TextView resultServiceModeTitle;

  @NonNull
  public final TextView resultServiceModeTxt;

  @NonNull
  public final TextView resultServiceOutmidpipetempTitle;

  @NonNull
  public final TextView resultServiceOutmidpipetempTxt;

  @NonNull
  public final TextView resultServiceOutmidpipetempUnit;

  @NonNull
  public final TextView resultServiceOuttempTitle;

  @NonNull
  public final TextView resultServiceOuttempTxt;

  @NonNull
  public final TextView resultServiceOuttempUnit;

  /**
   * Out-unit container layouts run from 1 to 5, followed by one suffixed 6New; bind looks them up
   * in this same order.
   */
  @NonNull
  public final RelativeLayout resultServiceOutunitLayout1;

  @NonNull
  public final RelativeLayout resultServiceOutunitLayout2;

  @NonNull
  public final RelativeLayout resultServiceOutunitLayout3;

  @NonNull
  public final RelativeLayout resultServiceOutunitLayout4;

  @NonNull
  public final RelativeLayout resultServiceOutunitLayout5;

  @NonNull
  public final RelativeLayout resultServiceOutunitLayout6New;

  @NonNull
  public final TextView resultServicePowerTitle;

  @NonNull
  public final TextView resultServicePowerTxt;

  @NonNull
  public final TextView resultServicePowerUnit;

  /**
   * RelativeLayout for the basic sub-layout, paired with the resultServiceSubtitleBasic TextView
   * declared just below.
   */
  @NonNull
  public final RelativeLayout resultServiceSublayoutBasic;

  /**
   * Four subtitle TextViews: basic, error, inunit info and outunit info, each bound by its own ID.
   */
  @NonNull
  public final TextView resultServiceSubtitleBasic;

  @NonNull
  public final TextView resultServiceSubtitleError;

  @NonNull
  public final TextView resultServiceSubtitleInunitInfo;

  @NonNull
  public final TextView resultServiceSubtitleOutunitInfo;

  /**
   * Not found by an ID search: bind assigns the root view itself here, so any change through this
   * field also changes the object returned by getRoot.
   */
  @NonNull
  public final RelativeLayout resultServiceTotalLayout;

  /**
   * The split fields are plain Views like the line fields; several come in pairs with a doubled
   * digit, and some carry a New suffix, all bound separately.
   */
  @NonNull
  public final View split1;

  @NonNull
  public final View split11;

  @NonNull
  public final View split2;

  @NonNull
  public final View split22;

  @NonNull
  public final View split2New;

  @NonNull
  public final View split3;

  @NonNull
  public final View split33;

  @NonNull
  public final View split4;

  @NonNull
  public final View split44;

  @NonNull
  public final View split5;

  @NonNull
  public final View split55;

  @NonNull
  public final View split6;

  @NonNull
  public final View split66;

  @NonNull
  public final View split7;

  @NonNull
  public final View split77;

  @NonNull
  public final View split77New;

  @NonNull
  public final View split7New;

  @NonNull
  public final View splitNew;

  /**
   * Five subReport subtitle TextViews, the last group bind looks up, so a missing one is reported
   * only if every earlier view was found.
   */
  @NonNull
  public final TextView subReportSubtitleDiagnosisTime;

  @NonNull
  public final TextView subReportSubtitleEngineername;

  @NonNull
  public final TextView subReportSubtitleLocation;

  @NonNull
  public final TextView subReportSubtitleModelname;

  @NonNull
  public final TextView subReportSubtitleRemark;

  /**
   * Private, so only bind can create an instance, and only after every argument passed its null
   * check. The parameter order must match the argument list in bind exactly: many neighbouring
   * parameters share a type such as View or TextView, so a swapped pair would still compile and
   * quietly store the wrong view in a field.
   */
  private SubBuzzerFullPopupInfoServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnMoreInfo, @NonNull ImageView btnMoreInfoArrow,
      @NonNull View line1, @NonNull View line11, @NonNull View line2, @NonNull View line22,
      @NonNull View line3, @NonNull View line33, @NonNull View line4, @NonNull View line44,
      @NonNull View line5, @NonNull View line55, @NonNull View line66New, @NonNull View line6New,
      @NonNull TextView resultServiceCompfreqTitle, @NonNull TextView resultServiceCompfreqTxt,
      @NonNull TextView resultServiceCompfreqUnit, @NonNull TextView resultServiceComptempTitle,
      @NonNull TextView resultServiceComptempTxt, @NonNull TextView resultServiceComptempUnit,
      @NonNull TextView resultServiceComptimeTitle, @NonNull TextView resultServiceComptimeTxt,
      @NonNull TextView resultServiceComptimeUnit,
      @NonNull TextView resultServiceDclinkpeakTitle, @NonNull TextView resultServiceDclinkpeakTxt,
      @NonNull TextView resultServiceDclinkpeakUnit, @NonNull TextView resultServiceDclinkvolTitle,
      @NonNull TextView resultServiceDclinkvolTxt, @NonNull TextView resultServiceDclinkvolUnit,
      @NonNull TextView resultServiceDefrostTitle, @NonNull TextView resultServiceDefrostTxt,
      @NonNull TextView resultServiceEevTitle, @NonNull TextView resultServiceEevTxt,
      @NonNull TextView resultServiceErrorExplainTxt,
      @NonNull RelativeLayout resultServiceErrorLayout1,
      @NonNull TextView resultServiceErrorTitle, @NonNull TextView resultServiceErrorTxt,
      @NonNull TextView resultServiceFan1Title, @NonNull TextView resultServiceFan1Txt,
      @NonNull TextView resultServiceFan1Unit, @NonNull TextView resultServiceFanspeedTitle,
      @NonNull TextView resultServiceFanspeedTxt,
      @NonNull TextView resultServiceHeatsinkpeakTitle,
      @NonNull TextView resultServiceHeatsinkpeakTxt,
      @NonNull TextView resultServiceHeatsinkpeakUnit,
      @NonNull TextView resultServiceInputcurTitle, @NonNull TextView resultServiceInputcurTxt,
      @NonNull TextView resultServiceInputcurUnit, @NonNull TextView resultServiceInputvolTitle,
      @NonNull TextView resultServiceInputvolTxt, @NonNull TextView resultServiceInputvolUnit,
      @NonNull TextView resultServiceIntempTitle, @NonNull TextView resultServiceIntempTxt,
      @NonNull TextView resultServiceIntempUnit,
      @NonNull RelativeLayout resultServiceInunitLayout1,
      @NonNull RelativeLayout resultServiceInunitLayout2,
      @NonNull RelativeLayout resultServiceInunitLayoutNew,
      @NonNull TextView resultServiceMidpipetempTitle,
      @NonNull TextView resultServiceMidpipetempTxt,
      @NonNull TextView resultServiceMidpipetempUnit, @NonNull TextView resultServiceModeTitle,
      @NonNull TextView resultServiceModeTxt, @NonNull TextView resultServiceOutmidpipetempTitle,
      @NonNull TextView resultServiceOutmidpipetempTxt,
      @NonNull TextView resultServiceOutmidpipetempUnit,
      @NonNull TextView resultServiceOuttempTitle, @NonNull TextView resultServiceOuttempTxt,
      @NonNull TextView resultServiceOuttempUnit,
      @NonNull RelativeLayout resultServiceOutunitLayout1,
      @NonNull RelativeLayout resultServiceOutunitLayout2,
      @NonNull RelativeLayout resultServiceOutunitLayout3,
      @NonNull RelativeLayout resultServiceOutunitLayout4,
      @NonNull RelativeLayout resultServiceOutunitLayout5,
      @NonNull RelativeLayout resultServiceOutunitLayout6New,
      @NonNull TextView resultServicePowerTitle, @NonNull TextView resultServicePowerTxt,
      @NonNull TextView resultServicePowerUnit,
      @NonNull RelativeLayout resultServiceSublayoutBasic,
      @NonNull TextView resultServiceSubtitleBasic, @NonNull TextView resultServiceSubtitleError,
      @NonNull TextView resultServiceSubtitleInunitInfo,
      @NonNull TextView resultServiceSubtitleOutunitInfo,
      @NonNull RelativeLayout resultServiceTotalLayout, @NonNull View split1, @NonNull View split11,
      @NonNull View split2, @NonNull View split22, @NonNull View split2New, @NonNull View split3,
      @NonNull View split33, @NonNull View split4, @NonNull View split44, @NonNull View split5,
      @NonNull View split55, @NonNull View split6, @NonNull View split66, @NonNull View split7,
      @NonNull View split77, @NonNull View split77New, @NonNull View split7New,
      @NonNull View splitNew, @NonNull TextView subReportSubtitleDiagnosisTime,
      @NonNull TextView subReportSubtitleEngineername,
      @NonNull TextView subReportSubtitleLocation, @NonNull TextView subReportSubtitleModelname,
      @NonNull TextView subReportSubtitleRemark) {
    // The assignments only store references; no view is changed, so building the binding leaves
    // text, visibility and layout untouched.
    this.rootView = rootView;
    this.btnMoreInfo = btnMoreInfo;
    this.btnMoreInfoArrow = btnMoreInfoArrow;
    this.line1 = line1;
    this.line11 = line11;
    this.line2 = line2;
    this.line22 = line22;
    this.line3 = line3;
    this.line33 = line33;
    this.line4 = line4;
    this.line44 = line44;
    this.line5 = line5;
    this.line55 = line55;
    this.line66New = line66New;
    this.line6New = line6New;
    // Each result_service trio is stored Title, Txt, Unit in turn, matching the parameter list
    // above.
    this.resultServiceCompfreqTitle = resultServiceCompfreqTitle;
    this.resultServiceCompfreqTxt = resultServiceCompfreqTxt;
    this.resultServiceCompfreqUnit = resultServiceCompfreqUnit;
    this.resultServiceComptempTitle = resultServiceComptempTitle;
    this.resultServiceComptempTxt = resultServiceComptempTxt;
    this.resultServiceComptempUnit = resultServiceComptempUnit;
    this.resultServiceComptimeTitle = resultServiceComptimeTitle;
    this.resultServiceComptimeTxt = resultServiceComptimeTxt;
    this.resultServiceComptimeUnit = resultServiceComptimeUnit;
    this.resultServiceDclinkpeakTitle = resultServiceDclinkpeakTitle;
    this.resultServiceDclinkpeakTxt = resultServiceDclinkpeakTxt;
    this.resultServiceDclinkpeakUnit = resultServiceDclinkpeakUnit;
    this.resultServiceDclinkvolTitle = resultServiceDclinkvolTitle;
    this.resultServiceDclinkvolTxt = resultServiceDclinkvolTxt;
    this.resultServiceDclinkvolUnit = resultServiceDclinkvolUnit;
    this.resultServiceDefrostTitle = resultServiceDefrostTitle;
    this.resultServiceDefrostTxt = resultServiceDefrostTxt;
    this.resultServiceEevTitle = resultServiceEevTitle;
    this.resultServiceEevTxt = resultServiceEevTxt;
    this.resultServiceErrorExplainTxt = resultServiceErrorExplainTxt;
    this.resultServiceErrorLayout1 = resultServiceErrorLayout1;
    this.resultServiceErrorTitle = resultServiceErrorTitle;
    this.resultServiceErrorTxt = resultServiceErrorTxt;
    this.resultServiceFan1Title = resultServiceFan1Title;
    this.resultServiceFan1Txt = resultServiceFan1Txt;
    this.resultServiceFan1Unit = resultServiceFan1Unit;
    this.resultServiceFanspeedTitle = resultServiceFanspeedTitle;
    this.resultServiceFanspeedTxt = resultServiceFanspeedTxt;
    this.resultServiceHeatsinkpeakTitle = resultServiceHeatsinkpeakTitle;
    this.resultServiceHeatsinkpeakTxt = resultServiceHeatsinkpeakTxt;
    this.resultServiceHeatsinkpeakUnit = resultServiceHeatsinkpeakUnit;
    this.resultServiceInputcurTitle = resultServiceInputcurTitle;
    this.resultServiceInputcurTxt = resultServiceInputcurTxt;
    this.resultServiceInputcurUnit = resultServiceInputcurUnit;
    this.resultServiceInputvolTitle = resultServiceInputvolTitle;
    this.resultServiceInputvolTxt = resultServiceInputvolTxt;
    this.resultServiceInputvolUnit = resultServiceInputvolUnit;
    this.resultServiceIntempTitle = resultServiceIntempTitle;
    this.resultServiceIntempTxt = resultServiceIntempTxt;
    this.resultServiceIntempUnit = resultServiceIntempUnit;
    this.resultServiceInunitLayout1 = resultServiceInunitLayout1;
    this.resultServiceInunitLayout2 = resultServiceInunitLayout2;
    this.resultServiceInunitLayoutNew = resultServiceInunitLayoutNew;
    this.resultServiceMidpipetempTitle = resultServiceMidpipetempTitle;
    this.resultServiceMidpipetempTxt = resultServiceMidpipetempTxt;
    this.resultServiceMidpipetempUnit = resultServiceMidpipetempUnit;
    this.resultServiceModeTitle = resultServiceModeTitle;
    this.resultServiceModeTxt = resultServiceModeTxt;
    this.resultServiceOutmidpipetempTitle = resultServiceOutmidpipetempTitle;
    this.resultServiceOutmidpipetempTxt = resultServiceOutmidpipetempTxt;
    this.resultServiceOutmidpipetempUnit = resultServiceOutmidpipetempUnit;
    this.resultServiceOuttempTitle = resultServiceOuttempTitle;
    this.resultServiceOuttempTxt = resultServiceOuttempTxt;
    this.resultServiceOuttempUnit = resultServiceOuttempUnit;
    this.resultServiceOutunitLayout1 = resultServiceOutunitLayout1;
    this.resultServiceOutunitLayout2 = resultServiceOutunitLayout2;
    this.resultServiceOutunitLayout3 = resultServiceOutunitLayout3;
    this.resultServiceOutunitLayout4 = resultServiceOutunitLayout4;
    this.resultServiceOutunitLayout5 = resultServiceOutunitLayout5;
    this.resultServiceOutunitLayout6New = resultServiceOutunitLayout6New;
    this.resultServicePowerTitle = resultServicePowerTitle;
    this.resultServicePowerTxt = resultServicePowerTxt;
    this.resultServicePowerUnit = resultServicePowerUnit;
    this.resultServiceSublayoutBasic = resultServiceSublayoutBasic;
    this.resultServiceSubtitleBasic = resultServiceSubtitleBasic;
    this.resultServiceSubtitleError = resultServiceSubtitleError;
    this.resultServiceSubtitleInunitInfo = resultServiceSubtitleInunitInfo;
    this.resultServiceSubtitleOutunitInfo = resultServiceSubtitleOutunitInfo;
    // Receives the same object as rootView above, because bind passes the cast root for both
    // parameters.
    this.resultServiceTotalLayout = resultServiceTotalLayout;
    this.split1 = split1;
    this.split11 = split11;
    this.split2 = split2;
    this.split22 = split22;
    this.split2New = split2New;
    this.split3 = split3;
    this.split33 = split33;
    this.split4 = split4;
    this.split44 = split44;
    this.split5 = split5;
    this.split55 = split55;
    this.split6 = split6;
    this.split66 = split66;
    this.split7 = split7;
    this.split77 = split77;
    this.split77New = split77New;
    this.split7New = split7New;
    this.splitNew = splitNew;
    // The subReport TextViews are stored last, in the same order they are declared and looked up.
    this.subReportSubtitleDiagnosisTime = subReportSubtitleDiagnosisTime;
    this.subReportSubtitleEngineername = subReportSubtitleEngineername;
    this.subReportSubtitleLocation = subReportSubtitleLocation;
    this.subReportSubtitleModelname = subReportSubtitleModelname;
    this.subReportSubtitleRemark = subReportSubtitleRemark;
  }

  /**
   * Meets the ViewBinding contract, with a RelativeLayout return type narrower than View so
   * callers get layout members without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; without a parent, inflater.inflate has nothing to
   * build layout params for the root from, so whoever adds the root later decides its params.
   */
  @NonNull
  public static SubBuzzerFullPopupInfoServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, otherwise the addView call below throws
   * NullPointerException. A non-null parent with attachToParent false still lets the inflater give
   * the root layout params that fit that parent's type.
   */
  @NonNull
  public static SubBuzzerFullPopupInfoServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflater.inflate returns the inflated root itself and not the parent;
    // that keeps root pointing at the layout's own top view, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.sub_buzzer_full_popup_info_service, parent, false);
    // Attaching by hand after inflating gives the same tree as attaching during inflation, while
    // root still refers to the layout's root and not to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after attachToParent was true, the view has already been added to
    // parent, so the exception leaves an extra child in that container.
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, for example one included in a larger
   * screen. rootView must be a RelativeLayout and must contain every required ID below it;
   * otherwise a NullPointerException names the first missing ID, or a ClassCastException reports a
   * wrong type.
   */
  @NonNull
  public static SubBuzzerFullPopupInfoServiceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Labelled block: each break skips the return at the end of the block and jumps to the error
    // code after it, with id still holding the ID that failed.
    missingId: {
      // id is reassigned just before each lookup so that, at a break, it names the view that was
      // not found; the error message relies on this ordering.
      id = R.id.btn_moreInfo;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches; if an ID occurs more than once, only the first match found is bound.
      RelativeLayout btnMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfo == null) {
        break missingId;
      }

      id = R.id.btn_moreInfo_arrow;
      ImageView btnMoreInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfoArrow == null) {
        break missingId;
      }

      id = R.id.line1;
      // View-typed lookups accept any view class, so for the line and split IDs only absence can
      // make bind fail.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line11;
      View line11 = ViewBindings.findChildViewById(rootView, id);
      if (line11 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line22;
      View line22 = ViewBindings.findChildViewById(rootView, id);
      if (line22 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line33;
      View line33 = ViewBindings.findChildViewById(rootView, id);
      if (line33 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line44;
      View line44 = ViewBindings.findChildViewById(rootView, id);
      if (line44 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line55;
      View line55 = ViewBindings.findChildViewById(rootView, id);
      if (line55 == null) {
        break missingId;
      }

      // line66_new is looked up before line6_new; if both are missing, the message names
      // line66_new because the first failing lookup ends the search.
      id = R.id.line66_new;
      View line66New = ViewBindings.findChildViewById(rootView, id);
      if (line66New == null) {
        break missingId;
      }

      id = R.id.line6_new;
      View line6New = ViewBindings.findChildViewById(rootView, id);
      if (line6New == null) {
        break missingId;
      }

      id = R.id.result_service_compfreq_title;
      // The result is cast to the declared TextView type on assignment; if the view with this ID
      // has some other class, a ClassCastException is thrown here instead of the missing-view
      // error.
      TextView resultServiceCompfreqTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceCompfreqTitle == null) {
        break missingId;
      }

      id = R.id.result_service_compfreq_txt;
      TextView resultServiceCompfreqTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceCompfreqTxt == null) {
        break missingId;
      }

      id = R.id.result_service_compfreq_unit;
      TextView resultServiceCompfreqUnit = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceCompfreqUnit == null) {
        break missingId;
      }

      id = R.id.result_service_comptemp_title;
      TextView resultServiceComptempTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceComptempTitle == null) {
        break missingId;
      }

      id = R.id.result_service_comptemp_txt;
      TextView resultServiceComptempTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceComptempTxt == null) {
        break missingId;
      }

      id = R.id.result_service_comptemp_unit;
      TextView resultServiceComptempUnit = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceComptempUnit == null) {
        break missingId;
      }

      id = R.id.result_service_comptime_title;
      TextView resultServiceComptimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceComptimeTitle == null) {
        break missingId;
      }

      id = R.id.result_service_comptime_txt;
      TextView resultServiceComptimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceComptimeTxt == null) {
        break missingId;
      }

      id = R.id.result_service_comptime_unit;
      TextView resultServiceComptimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceComptimeUnit == null) {
        break missingId;
      }

      id = R.id.result_service_dclinkpeak_title;
      TextView resultServiceDclinkpeakTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceDclinkpeakTitle == null) {
        break missingId;
      }

      id = R.id.result_service_dclinkpeak_txt;
      TextView resultServiceDclinkpeakTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceDclinkpeakTxt == null) {
        break missingId;
      }

      id = R.id.result_service_dclinkpeak_unit;
      TextView resultServiceDclinkpeakUnit = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceDclinkpeakUnit == null) {
        break missingId;
      }

      id = R.id.result_service_dclinkvol_title;
      TextView resultServiceDclinkvolTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceDclinkvolTitle == null) {
        break missingId;
      }

      id = R.id.result_service_dclinkvol_txt;
      TextView resultServiceDclinkvolTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceDclinkvolTxt == null) {
        break missingId;
      }

      id = R.id.result_service_dclinkvol_unit;
      TextView resultServiceDclinkvolUnit = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceDclinkvolUnit == null) {
        break missingId;
      }

      id = R.id.result_service_defrost_title;
      TextView resultServiceDefrostTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceDefrostTitle == null) {
        break missingId;
      }

      id = R.id.result_service_defrost_txt;
      TextView resultServiceDefrostTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceDefrostTxt == null) {
        break missingId;
      }

      id = R.id.result_service_eev_title;
      TextView resultServiceEevTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceEevTitle == null) {
        break missingId;
      }

      id = R.id.result_service_eev_txt;
      TextView resultServiceEevTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceEevTxt == null) {
        break missingId;
      }

      // The error explain TextView is looked up before the error layout, title and txt, following
      // the alphabetical order of the fields.
      id = R.id.result_service_error_explain_txt;
      TextView resultServiceErrorExplainTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceErrorExplainTxt == null) {
        break missingId;
      }

      id = R.id.result_service_error_layout1;
      // RelativeLayout lookups cast the same way as the TextView lookups: a view of another class
      // under this ID fails with ClassCastException, not with the missing-ID message.
      RelativeLayout resultServiceErrorLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceErrorLayout1 == null) {
        break missingId;
      }

      id = R.id.result_service_error_title;
      TextView resultServiceErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceErrorTitle == null) {
        break missingId;
      }

      id = R.id.result_service_error_txt;
      TextView resultServiceErrorTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceErrorTxt == null) {
        break missingId;
      }

      id = R.id.result_service_fan1_title;
      TextView resultServiceFan1Title = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceFan1Title == null) {
        break missingId;
      }

      id = R.id.result_service_fan1_txt;
      TextView resultServiceFan1Txt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceFan1Txt == null) {
        break missingId;
      }

      id = R.id.result_service_fan1_unit;
      TextView resultServiceFan1Unit = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceFan1Unit == null) {
        break missingId;
      }

      id = R.id.result_service_fanspeed_title;
      TextView resultServiceFanspeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceFanspeedTitle == null) {
        break missingId;
      }

      id = R.id.result_service_fanspeed_txt;
      TextView resultServiceFanspeedTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceFanspeedTxt == null) {
        break missingId;
      }

      id = R.id.result_service_heatsinkpeak_title;
      TextView resultServiceHeatsinkpeakTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceHeatsinkpeakTitle == null) {
        break missingId;
      }

      id = R.id.result_service_heatsinkpeak_txt;
      TextView resultServiceHeatsinkpeakTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceHeatsinkpeakTxt == null) {
        break missingId;
      }

      id = R.id.result_service_heatsinkpeak_unit;
      TextView resultServiceHeatsinkpeakUnit = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceHeatsinkpeakUnit == null) {
        break missingId;
      }

      id = R.id.result_service_inputcur_title;
      TextView resultServiceInputcurTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceInputcurTitle == null) {
        break missingId;
      }

      id = R.id.result_service_inputcur_txt;
      TextView resultServiceInputcurTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceInputcurTxt == null) {
        break missingId;
      }

      id = R.id.result_service_inputcur_unit;
      TextView resultServiceInputcurUnit = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceInputcurUnit == null) {
        break missingId;
      }

      id = R.id.result_service_inputvol_title;
      TextView resultServiceInputvolTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceInputvolTitle == null) {
        break missingId;
      }

      id = R.id.result_service_inputvol_txt;
      TextView resultServiceInputvolTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceInputvolTxt == null) {
        break missingId;
      }

      id = R.id.result_service_inputvol_unit;
      TextView resultServiceInputvolUnit = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceInputvolUnit == null) {
        break missingId;
      }

      id = R.id.result_service_intemp_title;
      TextView resultServiceIntempTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceIntempTitle == null) {
        break missingId;
      }

      id = R.id.result_service_intemp_txt;
      TextView resultServiceIntempTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceIntempTxt == null) {
        break missingId;
      }

      id = R.id.result_service_intemp_unit;
      TextView resultServiceIntempUnit = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceIntempUnit == null) {
        break missingId;
      }

      // The in-unit layouts are found by ID like any other child, so they must sit below the root,
      // not be the root.
      id = R.id.result_service_inunit_layout1;
      RelativeLayout resultServiceInunitLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceInunitLayout1 == null) {
        break missingId;
      }

      id = R.id.result_service_inunit_layout2;
      RelativeLayout resultServiceInunitLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceInunitLayout2 == null) {
        break missingId;
      }

      id = R.id.result_service_inunit_layout_new;
      RelativeLayout resultServiceInunitLayoutNew = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceInunitLayoutNew == null) {
        break missingId;
      }

      id = R.id.result_service_midpipetemp_title;
      TextView resultServiceMidpipetempTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceMidpipetempTitle == null) {
        break missingId;
      }

      id = R.id.result_service_midpipetemp_txt;
      TextView resultServiceMidpipetempTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceMidpipetempTxt == null) {
        break missingId;
      }

      id = R.id.result_service_midpipetemp_unit;
      TextView resultServiceMidpipetempUnit = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceMidpipetempUnit == null) {
        break missingId;
      }

      id = R.id.result_service_mode_title;
      TextView resultServiceModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceModeTitle == null) {
        break missingId;
      }

      id = R.id.result_service_mode_txt;
      TextView resultServiceModeTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceModeTxt == null) {
        break missingId;
      }

      id = R.id.result_service_outmidpipetemp_title;
      TextView resultServiceOutmidpipetempTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceOutmidpipetempTitle == null) {
        break missingId;
      }

      id = R.id.result_service_outmidpipetemp_txt;
      TextView resultServiceOutmidpipetempTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceOutmidpipetempTxt == null) {
        break missingId;
      }

      id = R.id.result_service_outmidpipetemp_unit;
      TextView resultServiceOutmidpipetempUnit = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceOutmidpipetempUnit == null) {
        break missingId;
      }

      id = R.id.result_service_outtemp_title;
      TextView resultServiceOuttempTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceOuttempTitle == null) {
        break missingId;
      }

      id = R.id.result_service_outtemp_txt;
      TextView resultServiceOuttempTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceOuttempTxt == null) {
        break missingId;
      }

      id = R.id.result_service_outtemp_unit;
      TextView resultServiceOuttempUnit = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceOuttempUnit == null) {
        break missingId;
      }

      // The out-unit layouts 1 to 5 and 6_new must all be present; a layout that leaves out one of
      // them fails bind at the first gap, even if later ones exist.
      id = R.id.result_service_outunit_layout1;
      RelativeLayout resultServiceOutunitLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceOutunitLayout1 == null) {
        break missingId;
      }

      id = R.id.result_service_outunit_layout2;
      RelativeLayout resultServiceOutunitLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceOutunitLayout2 == null) {
        break missingId;
      }

      id = R.id.result_service_outunit_layout3;
      RelativeLayout resultServiceOutunitLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceOutunitLayout3 == null) {
        break missingId;
      }

      id = R.id.result_service_outunit_layout4;
      RelativeLayout resultServiceOutunitLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceOutunitLayout4 == null) {
        break missingId;
      }

      id = R.id.result_service_outunit_layout5;
      RelativeLayout resultServiceOutunitLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceOutunitLayout5 == null) {
        break missingId;
      }

      id = R.id.result_service_outunit_layout6_new;
      RelativeLayout resultServiceOutunitLayout6New = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceOutunitLayout6New == null) {
        break missingId;
      }

      id = R.id.result_service_power_title;
      TextView resultServicePowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultServicePowerTitle == null) {
        break missingId;
      }

      id = R.id.result_service_power_txt;
      TextView resultServicePowerTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultServicePowerTxt == null) {
        break missingId;
      }

      id = R.id.result_service_power_unit;
      TextView resultServicePowerUnit = ViewBindings.findChildViewById(rootView, id);
      if (resultServicePowerUnit == null) {
        break missingId;
      }

      // The basic sub-layout and its subtitle are separate IDs, so each one must exist on its own
      // for bind to succeed.
      id = R.id.result_service_sublayout_basic;
      RelativeLayout resultServiceSublayoutBasic = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceSublayoutBasic == null) {
        break missingId;
      }

      id = R.id.result_service_subtitle_basic;
      TextView resultServiceSubtitleBasic = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceSubtitleBasic == null) {
        break missingId;
      }

      id = R.id.result_service_subtitle_error;
      TextView resultServiceSubtitleError = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceSubtitleError == null) {
        break missingId;
      }

      id = R.id.result_service_subtitle_inunit_info;
      TextView resultServiceSubtitleInunitInfo = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceSubtitleInunitInfo == null) {
        break missingId;
      }

      id = R.id.result_service_subtitle_outunit_info;
      TextView resultServiceSubtitleOutunitInfo = ViewBindings.findChildViewById(rootView, id);
      if (resultServiceSubtitleOutunitInfo == null) {
        break missingId;
      }

      // The root fills this field without a lookup, since findChildViewById only searches below
      // the root. The cast runs after all earlier lookups succeeded, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout resultServiceTotalLayout = (RelativeLayout) rootView;

      // Lookups resume after the root cast; a missing split is reported only when every view
      // before it, and the cast, succeeded.
      id = R.id.split1;
      View split1 = ViewBindings.findChildViewById(rootView, id);
      if (split1 == null) {
        break missingId;
      }

      id = R.id.split11;
      View split11 = ViewBindings.findChildViewById(rootView, id);
      if (split11 == null) {
        break missingId;
      }

      id = R.id.split2;
      View split2 = ViewBindings.findChildViewById(rootView, id);
      if (split2 == null) {
        break missingId;
      }

      id = R.id.split22;
      View split22 = ViewBindings.findChildViewById(rootView, id);
      if (split22 == null) {
        break missingId;
      }

      id = R.id.split2_new;
      View split2New = ViewBindings.findChildViewById(rootView, id);
      if (split2New == null) {
        break missingId;
      }

      id = R.id.split3;
      View split3 = ViewBindings.findChildViewById(rootView, id);
      if (split3 == null) {
        break missingId;
      }

      id = R.id.split33;
      View split33 = ViewBindings.findChildViewById(rootView, id);
      if (split33 == null) {
        break missingId;
      }

      id = R.id.split4;
      View split4 = ViewBindings.findChildViewById(rootView, id);
      if (split4 == null) {
        break missingId;
      }

      id = R.id.split44;
      View split44 = ViewBindings.findChildViewById(rootView, id);
      if (split44 == null) {
        break missingId;
      }

      id = R.id.split5;
      View split5 = ViewBindings.findChildViewById(rootView, id);
      if (split5 == null) {
        break missingId;
      }

      id = R.id.split55;
      View split55 = ViewBindings.findChildViewById(rootView, id);
      if (split55 == null) {
        break missingId;
      }

      id = R.id.split6;
      View split6 = ViewBindings.findChildViewById(rootView, id);
      if (split6 == null) {
        break missingId;
      }

      id = R.id.split66;
      View split66 = ViewBindings.findChildViewById(rootView, id);
      if (split66 == null) {
        break missingId;
      }

      id = R.id.split7;
      View split7 = ViewBindings.findChildViewById(rootView, id);
      if (split7 == null) {
        break missingId;
      }

      id = R.id.split77;
      View split77 = ViewBindings.findChildViewById(rootView, id);
      if (split77 == null) {
        break missingId;
      }

      // split77_new is looked up before split7_new, so with both missing the error names
      // split77_new.
      id = R.id.split77_new;
      View split77New = ViewBindings.findChildViewById(rootView, id);
      if (split77New == null) {
        break missingId;
      }

      id = R.id.split7_new;
      View split7New = ViewBindings.findChildViewById(rootView, id);
      if (split7New == null) {
        break missingId;
      }

      id = R.id.split_new;
      View splitNew = ViewBindings.findChildViewById(rootView, id);
      if (splitNew == null) {
        break missingId;
      }

      // The subReport subtitles are the last group checked; reaching the return below needs all
      // five.
      id = R.id.sub_report_subtitle_diagnosis_time;
      TextView subReportSubtitleDiagnosisTime = ViewBindings.findChildViewById(rootView, id);
      if (subReportSubtitleDiagnosisTime == null) {
        break missingId;
      }

      id = R.id.sub_report_subtitle_engineername;
      TextView subReportSubtitleEngineername = ViewBindings.findChildViewById(rootView, id);
      if (subReportSubtitleEngineername == null) {
        break missingId;
      }

      id = R.id.sub_report_subtitle_location;
      TextView subReportSubtitleLocation = ViewBindings.findChildViewById(rootView, id);
      if (subReportSubtitleLocation == null) {
        break missingId;
      }

      id = R.id.sub_report_subtitle_modelname;
      TextView subReportSubtitleModelname = ViewBindings.findChildViewById(rootView, id);
      if (subReportSubtitleModelname == null) {
        break missingId;
      }

      id = R.id.sub_report_subtitle_remark;
      TextView subReportSubtitleRemark = ViewBindings.findChildViewById(rootView, id);
      if (subReportSubtitleRemark == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; arguments follow the constructor's
      // parameter order, and the cast root is passed both as rootView and as
      // resultServiceTotalLayout.
      return new SubBuzzerFullPopupInfoServiceBinding((RelativeLayout) rootView, btnMoreInfo,
          btnMoreInfoArrow, line1, line11, line2, line22, line3, line33, line4, line44, line5,
          line55, line66New, line6New, resultServiceCompfreqTitle, resultServiceCompfreqTxt,
          resultServiceCompfreqUnit, resultServiceComptempTitle, resultServiceComptempTxt,
          resultServiceComptempUnit, resultServiceComptimeTitle, resultServiceComptimeTxt,
          resultServiceComptimeUnit, resultServiceDclinkpeakTitle, resultServiceDclinkpeakTxt,
          resultServiceDclinkpeakUnit, resultServiceDclinkvolTitle, resultServiceDclinkvolTxt,
          resultServiceDclinkvolUnit, resultServiceDefrostTitle, resultServiceDefrostTxt,
          resultServiceEevTitle, resultServiceEevTxt, resultServiceErrorExplainTxt,
          resultServiceErrorLayout1, resultServiceErrorTitle, resultServiceErrorTxt,
          resultServiceFan1Title, resultServiceFan1Txt, resultServiceFan1Unit,
          resultServiceFanspeedTitle, resultServiceFanspeedTxt, resultServiceHeatsinkpeakTitle,
          resultServiceHeatsinkpeakTxt, resultServiceHeatsinkpeakUnit, resultServiceInputcurTitle,
          resultServiceInputcurTxt, resultServiceInputcurUnit, resultServiceInputvolTitle,
          resultServiceInputvolTxt, resultServiceInputvolUnit, resultServiceIntempTitle,
          resultServiceIntempTxt, resultServiceIntempUnit, resultServiceInunitLayout1,
          resultServiceInunitLayout2, resultServiceInunitLayoutNew, resultServiceMidpipetempTitle,
          resultServiceMidpipetempTxt, resultServiceMidpipetempUnit, resultServiceModeTitle,
          resultServiceModeTxt, resultServiceOutmidpipetempTitle, resultServiceOutmidpipetempTxt,
          resultServiceOutmidpipetempUnit, resultServiceOuttempTitle, resultServiceOuttempTxt,
          resultServiceOuttempUnit, resultServiceOutunitLayout1, resultServiceOutunitLayout2,
          resultServiceOutunitLayout3, resultServiceOutunitLayout4, resultServiceOutunitLayout5,
          resultServiceOutunitLayout6New, resultServicePowerTitle, resultServicePowerTxt,
          resultServicePowerUnit, resultServiceSublayoutBasic, resultServiceSubtitleBasic,
          resultServiceSubtitleError, resultServiceSubtitleInunitInfo,
          resultServiceSubtitleOutunitInfo, resultServiceTotalLayout, split1, split11, split2,
          split22, split2New, split3, split33, split4, split44, split5, split55, split6, split66,
          split7, split77, split77New, split7New, splitNew, subReportSubtitleDiagnosisTime,
          subReportSubtitleEngineername, subReportSubtitleLocation, subReportSubtitleModelname,
          subReportSubtitleRemark);
    }
    // getResourceName turns the numeric ID into a string of the form package:type/entry. Trace: if
    // line1 and line11 are found but line2 is not, id was last set to the line2 ID, the break
    // jumps here, and the message ends in id/line2. Only the first missing ID is reported; adding
    // it back may reveal the next one.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout which does not match this binding must catch
    // NullPointerException for a missing view and ClassCastException for a view of the wrong type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
