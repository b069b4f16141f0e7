/*
 * Binds the views of the sub_buzzer_full_popup_info_user layout to typed fields, so callers can
 * reach each widget without their own findViewById calls. Callers start from one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or call bind directly on a root
 * they already hold. bind looks up every required child by resource id in a fixed order and hands
 * them all to the private constructor, which only stores them. The resulting object holds final
 * references and no other state, and getRoot gives back the same root view that was bound.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

/**
 * Holds one final reference per required view of the layout. An instance exists only after bind
 * has found every one of them, so none of the public fields is null. The fields point at views
 * owned by the inflated hierarchy, so text or visibility set through them shows up in that
 * hierarchy directly.
 */
public final class SubBuzzerFullPopupInfoUserBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, kept private and exposed through getRoot. It is the same object
     * as resultUserTotalLayout, because bind casts the root rather than searching for it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found under the root by the disp_degree1 to disp_degree4 ids. Like every public field here,
     * each is set once in the constructor and never reassigned.
     */
    @NonNull
    public final TextView dispDegree1;

    @NonNull
    public final TextView dispDegree2;

    @NonNull
    public final TextView dispDegree3;

    @NonNull
    public final TextView dispDegree4;

    /**
     * dispKwh and dispW come from the disp_kwh and disp_w ids. Their declared type is TextView, so
     * the layout must supply a TextView or a subclass there, or the assignment in bind fails with
     * a ClassCastException.
     */
    @NonNull
    public final TextView dispKwh;

    @NonNull
    public final TextView dispW;

    /**
     * line1 through line55 are typed as plain View, so a widget of any class with these ids is
     * accepted. bind only requires that they exist.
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
    public final View line4;

    @NonNull
    public final View line44;

    @NonNull
    public final View line5;

    @NonNull
    public final View line55;

    /**
     * Each section container must be a RelativeLayout, since bind assigns the found view to a
     * RelativeLayout variable before the null check.
     */
    @NonNull
    public final RelativeLayout resultUserErrorLayout1;

    @NonNull
    public final RelativeLayout resultUserOpinfoLayout1;

    @NonNull
    public final RelativeLayout resultUserOpinfoLayout2;

    @NonNull
    public final RelativeLayout resultUserOpinfoLayout3;

    @NonNull
    public final RelativeLayout resultUserPowerLayout1;

    @NonNull
    public final RelativeLayout resultUserPowerLayout2;

    @NonNull
    public final RelativeLayout resultUserPowerLayout3;

    @NonNull
    public final RelativeLayout resultUserRecommandLayout1;

    @NonNull
    public final RelativeLayout resultUserRecommandLayout2;

    /**
     * Typed as plain View like the line and split fields, so only the presence of
     * result_user_recommand_line1 and result_user_recommand_line2 is checked.
     */
    @NonNull
    public final View resultUserRecommandLine1;

    @NonNull
    public final View resultUserRecommandLine2;

    /**
     * The subtitle views are required TextViews. A missing one stops bind at that id, and the ones
     * after it in the lookup order are never searched.
     */
    @NonNull
    public final TextView resultUserSubtitleError;

    @NonNull
    public final TextView resultUserSubtitleOpinfo;

    @NonNull
    public final TextView resultUserSubtitlePower;

    @NonNull
    public final TextView resultUserSubtitlePowerNoti;

    @NonNull
    public final TextView resultUserSubtitleRecommand;

    /**
     * Not searched for. bind assigns the root view itself, so this field and rootView refer to one
     * object, and the layout's root must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout resultUserTotalLayout;

    /**
     * split1 through split33 are plain Views found by id. As with the line fields, their paired
     * names map to distinct ids, so each is a separate widget.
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
    public final View split3;

    @NonNull
    public final View split33;

    /**
     * Each title and its matching txt view is found by its own id and stored separately, so a pair
     * is two independent widgets that must both exist.
     */
    @NonNull
    public final TextView userRecommandDesiredtempTitle;

    @NonNull
    public final TextView userRecommandDesiredtempTxt;

    @NonNull
    public final TextView userRecommandFanspeedTitle;

    @NonNull
    public final TextView userRecommandFanspeedTxt;

    @NonNull
    public final TextView userRecommandOpmodeTitle;

    @NonNull
    public final TextView userRecommandOpmodeTxt;

    /**
     * The user_result_ views follow the same title and txt pattern. All of them are required, and
     * each is typed TextView, so a different widget class under one of these ids breaks bind.
     */
    @NonNull
    public final TextView userResultAccumpowerTitle;

    @NonNull
    public final TextView userResultAccumpowerTxt;

    @NonNull
    public final TextView userResultDesiredtempTitle;

    @NonNull
    public final TextView userResultDesiredtempTxt;

    /**
     * The three error views are looked up in the order code, explain, title, which is the order in
     * which a missing one would be reported.
     */
    @NonNull
    public final TextView userResultErrorCodeTxt;

    @NonNull
    public final TextView userResultErrorExplainTxt;

    @NonNull
    public final TextView userResultErrorTitle;

    @NonNull
    public final TextView userResultFanspeedTitle;

    @NonNull
    public final TextView userResultFanspeedTxt;

    @NonNull
    public final TextView userResultInstantpowerTitle;

    @NonNull
    public final TextView userResultInstantpowerTxt;

    @NonNull
    public final TextView userResultIntempTitle;

    @NonNull
    public final TextView userResultIntempTxt;

    @NonNull
    public final TextView userResultOpmodeTitle;

    @NonNull
    public final TextView userResultOpmodeTxt;

    /**
     * Optime has a third view, userResultOptimeUnit, found under its own id and stored separately
     * from the title and txt views.
     */
    @NonNull
    public final TextView userResultOptimeTitle;

    @NonNull
    public final TextView userResultOptimeTxt;

    @NonNull
    public final TextView userResultOptimeUnit;

    @NonNull
    public final TextView userResultOuttempTitle;

    @NonNull
    public final TextView userResultOuttempTxt;

    /**
     * Private, so instances come only from bind, which has checked every argument for null first.
     * The constructor only stores the references and does not copy or validate them. Adding a view
     * means adding a field, a parameter here, an assignment, and a matching lookup and argument in
     * bind, each in the same position in the order.
     */
    private SubBuzzerFullPopupInfoUserBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView dispDegree1, @NonNull TextView dispDegree2,
            @NonNull TextView dispDegree3, @NonNull TextView dispDegree4, @NonNull TextView dispKwh,
            @NonNull TextView dispW, @NonNull View line1, @NonNull View line11,
            @NonNull View line2, @NonNull View line22, @NonNull View line4, @NonNull View line44,
            @NonNull View line5, @NonNull View line55,
            @NonNull RelativeLayout resultUserErrorLayout1,
            @NonNull RelativeLayout resultUserOpinfoLayout1,
            @NonNull RelativeLayout resultUserOpinfoLayout2,
            @NonNull RelativeLayout resultUserOpinfoLayout3,
            @NonNull RelativeLayout resultUserPowerLayout1,
            @NonNull RelativeLayout resultUserPowerLayout2,
            @NonNull RelativeLayout resultUserPowerLayout3,
            @NonNull RelativeLayout resultUserRecommandLayout1,
            @NonNull RelativeLayout resultUserRecommandLayout2,
            @NonNull View resultUserRecommandLine1, @NonNull View resultUserRecommandLine2,
            @NonNull TextView resultUserSubtitleError, @NonNull TextView resultUserSubtitleOpinfo,
            @NonNull TextView resultUserSubtitlePower,
            @NonNull TextView resultUserSubtitlePowerNoti,
            @NonNull TextView resultUserSubtitleRecommand,
            @NonNull RelativeLayout resultUserTotalLayout, @NonNull View split1, @NonNull View split11,
            @NonNull View split2, @NonNull View split22, @NonNull View split3,
            @NonNull View split33, @NonNull TextView userRecommandDesiredtempTitle,
            @NonNull TextView userRecommandDesiredtempTxt,
            @NonNull TextView userRecommandFanspeedTitle, @NonNull TextView userRecommandFanspeedTxt,
            @NonNull TextView userRecommandOpmodeTitle, @NonNull TextView userRecommandOpmodeTxt,
            @NonNull TextView userResultAccumpowerTitle,
            @NonNull TextView userResultAccumpowerTxt,
            @NonNull TextView userResultDesiredtempTitle,
            @NonNull TextView userResultDesiredtempTxt, @NonNull TextView userResultErrorCodeTxt,
            @NonNull TextView userResultErrorExplainTxt, @NonNull TextView userResultErrorTitle,
            @NonNull TextView userResultFanspeedTitle, @NonNull TextView userResultFanspeedTxt,
            @NonNull TextView userResultInstantpowerTitle,
            @NonNull TextView userResultInstantpowerTxt, @NonNull TextView userResultIntempTitle,
            @NonNull TextView userResultIntempTxt, @NonNull TextView userResultOpmodeTitle,
            @NonNull TextView userResultOpmodeTxt, @NonNull TextView userResultOptimeTitle,
            @NonNull TextView userResultOptimeTxt, @NonNull TextView userResultOptimeUnit,
            @NonNull TextView userResultOuttempTitle, @NonNull TextView userResultOuttempTxt) {
        // The assignments follow the parameter order. Many parameters share a type, so swapping
        // two arguments in the call at the end of bind would still compile and quietly bind the
        // wrong widget to a field.
        this.rootView = rootView;
        this.dispDegree1 = dispDegree1;
        this.dispDegree2 = dispDegree2;
        this.dispDegree3 = dispDegree3;
        this.dispDegree4 = dispDegree4;
        this.dispKwh = dispKwh;
        this.dispW = dispW;
        this.line1 = line1;
        this.line11 = line11;
        this.line2 = line2;
        this.line22 = line22;
        this.line4 = line4;
        this.line44 = line44;
        this.line5 = line5;
        this.line55 = line55;
        this.resultUserErrorLayout1 = resultUserErrorLayout1;
        this.resultUserOpinfoLayout1 = resultUserOpinfoLayout1;
        this.resultUserOpinfoLayout2 = resultUserOpinfoLayout2;
        this.resultUserOpinfoLayout3 = resultUserOpinfoLayout3;
        this.resultUserPowerLayout1 = resultUserPowerLayout1;
        this.resultUserPowerLayout2 = resultUserPowerLayout2;
        this.resultUserPowerLayout3 = resultUserPowerLayout3;
        this.resultUserRecommandLayout1 = resultUserRecommandLayout1;
        this.resultUserRecommandLayout2 = resultUserRecommandLayout2;
        this.resultUserRecommandLine1 = resultUserRecommandLine1;
        this.resultUserRecommandLine2 = resultUserRecommandLine2;
        this.resultUserSubtitleError = resultUserSubtitleError;
        this.resultUserSubtitleOpinfo = resultUserSubtitleOpinfo;
        this.resultUserSubtitlePower = resultUserSubtitlePower;
        this.resultUserSubtitlePowerNoti = resultUserSubtitlePowerNoti;
        this.resultUserSubtitleRecommand = resultUserSubtitleRecommand;
        this.resultUserTotalLayout = resultUserTotalLayout;
        this.split1 = split1;
        this.split11 = split11;
        this.split2 = split2;
        this.split22 = split22;
        this.split3 = split3;
        this.split33 = split33;
        this.userRecommandDesiredtempTitle = userRecommandDesiredtempTitle;
        this.userRecommandDesiredtempTxt = userRecommandDesiredtempTxt;
        this.userRecommandFanspeedTitle = userRecommandFanspeedTitle;
        this.userRecommandFanspeedTxt = userRecommandFanspeedTxt;
        this.userRecommandOpmodeTitle = userRecommandOpmodeTitle;
        this.userRecommandOpmodeTxt = userRecommandOpmodeTxt;
        this.userResultAccumpowerTitle = userResultAccumpowerTitle;
        this.userResultAccumpowerTxt = userResultAccumpowerTxt;
        this.userResultDesiredtempTitle = userResultDesiredtempTitle;
        this.userResultDesiredtempTxt = userResultDesiredtempTxt;
        this.userResultErrorCodeTxt = userResultErrorCodeTxt;
        this.userResultErrorExplainTxt = userResultErrorExplainTxt;
        this.userResultErrorTitle = userResultErrorTitle;
        this.userResultFanspeedTitle = userResultFanspeedTitle;
        this.userResultFanspeedTxt = userResultFanspeedTxt;
        this.userResultInstantpowerTitle = userResultInstantpowerTitle;
        this.userResultInstantpowerTxt = userResultInstantpowerTxt;
        this.userResultIntempTitle = userResultIntempTitle;
        this.userResultIntempTxt = userResultIntempTxt;
        this.userResultOpmodeTitle = userResultOpmodeTitle;
        this.userResultOpmodeTxt = userResultOpmodeTxt;
        this.userResultOptimeTitle = userResultOptimeTitle;
        this.userResultOptimeTxt = userResultOptimeTxt;
        this.userResultOptimeUnit = userResultOptimeUnit;
        this.userResultOuttempTitle = userResultOuttempTitle;
        this.userResultOuttempTxt = userResultOuttempTxt;
    }

    /**
     * Satisfies ViewBinding by returning the root stored at construction. That is the view passed
     * to bind, or, after inflate, the freshly inflated layout root.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubBuzzerFullPopupInfoUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // attached nowhere. The caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout under an optional parent and then binds it. The parent may be null only
     * when attachToParent is false.
     */
    @NonNull
    public static SubBuzzerFullPopupInfoUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout's own root,
        // which bind expects. A non-null parent is still used by LayoutInflater to build layout
        // parameters for that root.
        View root = inflater.inflate(R.layout.sub_buzzer_full_popup_info_user, parent, false);
        // Attaching is done by hand after inflation. With a null parent and attachToParent true,
        // this call dereferences null and throws NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching. If a required view is missing, the exception is thrown
        // with the root already added to the parent.
        return bind(root);
    }

    /**
     * Builds a binding for a view that already holds this layout, for example one inflated
     * elsewhere. rootView must be a RelativeLayout with every required id below it; otherwise the
     * method throws rather than returning a partial binding.
     */
    @NonNull
    public static SubBuzzerFullPopupInfoUserBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing ends the lookup
        // and its resource name is reported.
        int id;
        // The labeled block gives all failed lookups one exit: break jumps past the return
        // straight to the code that reports id. id is overwritten just before each lookup, so at a
        // break it still holds the id that was missing.
        missingId: {
            // Worked case: if disp_degree1 and disp_degree2 are present but disp_degree3 is
            // absent, id is R.id.disp_degree3 at the break, the later lookups never run, and the
            // exception names disp_degree3 even when other ids are missing too.
            id = R.id.disp_degree1;
            // findChildViewById returns null when no view with the id is found under rootView. The
            // result is cast to TextView by this assignment, so a view of another class under this
            // id throws ClassCastException instead of taking the missing-view path.
            TextView dispDegree1 = ViewBindings.findChildViewById(rootView, id);
            // Every lookup in this block is followed by this same null check, so all of them are
            // required and none has a fallback.
            if (dispDegree1 == null) {
                break missingId;
            }

            id = R.id.disp_degree2;
            TextView dispDegree2 = ViewBindings.findChildViewById(rootView, id);
            if (dispDegree2 == null) {
                break missingId;
            }

            id = R.id.disp_degree3;
            TextView dispDegree3 = ViewBindings.findChildViewById(rootView, id);
            if (dispDegree3 == null) {
                break missingId;
            }

            id = R.id.disp_degree4;
            TextView dispDegree4 = ViewBindings.findChildViewById(rootView, id);
            if (dispDegree4 == null) {
                break missingId;
            }

            id = R.id.disp_kwh;
            TextView dispKwh = ViewBindings.findChildViewById(rootView, id);
            if (dispKwh == null) {
                break missingId;
            }

            id = R.id.disp_w;
            TextView dispW = ViewBindings.findChildViewById(rootView, id);
            if (dispW == null) {
                break missingId;
            }

            // Plain View lookups involve no narrowing cast, so for these ids only presence
            // matters.
            id = R.id.line1;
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

            // From here the container lookups assign to RelativeLayout, so the class of each of
            // these views is enforced as well as its presence.
            id = R.id.result_user_error_layout1;
            RelativeLayout resultUserErrorLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (resultUserErrorLayout1 == null) {
                break missingId;
            }

            id = R.id.result_user_opinfo_layout1;
            RelativeLayout resultUserOpinfoLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (resultUserOpinfoLayout1 == null) {
                break missingId;
            }

            id = R.id.result_user_opinfo_layout2;
            RelativeLayout resultUserOpinfoLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (resultUserOpinfoLayout2 == null) {
                break missingId;
            }

            id = R.id.result_user_opinfo_layout3;
            RelativeLayout resultUserOpinfoLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (resultUserOpinfoLayout3 == null) {
                break missingId;
            }

            id = R.id.result_user_power_layout1;
            RelativeLayout resultUserPowerLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (resultUserPowerLayout1 == null) {
                break missingId;
            }

            id = R.id.result_user_power_layout2;
            RelativeLayout resultUserPowerLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (resultUserPowerLayout2 == null) {
                break missingId;
            }

            id = R.id.result_user_power_layout3;
            RelativeLayout resultUserPowerLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (resultUserPowerLayout3 == null) {
                break missingId;
            }

            id = R.id.result_user_recommand_layout1;
            RelativeLayout resultUserRecommandLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (resultUserRecommandLayout1 == null) {
                break missingId;
            }

            id = R.id.result_user_recommand_layout2;
            RelativeLayout resultUserRecommandLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (resultUserRecommandLayout2 == null) {
                break missingId;
            }

            id = R.id.result_user_recommand_line1;
            View resultUserRecommandLine1 = ViewBindings.findChildViewById(rootView, id);
            if (resultUserRecommandLine1 == null) {
                break missingId;
            }

            id = R.id.result_user_recommand_line2;
            View resultUserRecommandLine2 = ViewBindings.findChildViewById(rootView, id);
            if (resultUserRecommandLine2 == null) {
                break missingId;
            }

            id = R.id.result_user_subtitle_error;
            TextView resultUserSubtitleError = ViewBindings.findChildViewById(rootView, id);
            if (resultUserSubtitleError == null) {
                break missingId;
            }

            id = R.id.result_user_subtitle_opinfo;
            TextView resultUserSubtitleOpinfo = ViewBindings.findChildViewById(rootView, id);
            if (resultUserSubtitleOpinfo == null) {
                break missingId;
            }

            id = R.id.result_user_subtitle_power;
            TextView resultUserSubtitlePower = ViewBindings.findChildViewById(rootView, id);
            if (resultUserSubtitlePower == null) {
                break missingId;
            }

            id = R.id.result_user_subtitle_power_noti;
            TextView resultUserSubtitlePowerNoti = ViewBindings.findChildViewById(rootView, id);
            if (resultUserSubtitlePowerNoti == null) {
                break missingId;
            }

            id = R.id.result_user_subtitle_recommand;
            TextView resultUserSubtitleRecommand = ViewBindings.findChildViewById(rootView, id);
            if (resultUserSubtitleRecommand == null) {
                break missingId;
            }

            // The root is taken as the total layout instead of being looked up, because
            // ViewBindings.findChildViewById searches only the root's descendants and would not
            // match the root's own id. id is not reassigned here, so a root that is not a
            // RelativeLayout throws ClassCastException from this cast, but only after every
            // earlier lookup has succeeded.
            RelativeLayout resultUserTotalLayout = (RelativeLayout) rootView;

            // Lookups resume after the cast. A failure from here on still reports the split or
            // user_ id that was missing, since id is set again before each search.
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

            // The recommand views are searched in the order desiredtemp, fanspeed, opmode, each
            // title before its txt. That order decides which id is named when several are missing.
            id = R.id.user_recommand_desiredtemp_title;
            TextView userRecommandDesiredtempTitle = ViewBindings.findChildViewById(rootView, id);
            if (userRecommandDesiredtempTitle == null) {
                break missingId;
            }

            id = R.id.user_recommand_desiredtemp_txt;
            TextView userRecommandDesiredtempTxt = ViewBindings.findChildViewById(rootView, id);
            if (userRecommandDesiredtempTxt == null) {
                break missingId;
            }

            id = R.id.user_recommand_fanspeed_title;
            TextView userRecommandFanspeedTitle = ViewBindings.findChildViewById(rootView, id);
            if (userRecommandFanspeedTitle == null) {
                break missingId;
            }

            id = R.id.user_recommand_fanspeed_txt;
            TextView userRecommandFanspeedTxt = ViewBindings.findChildViewById(rootView, id);
            if (userRecommandFanspeedTxt == null) {
                break missingId;
            }

            id = R.id.user_recommand_opmode_title;
            TextView userRecommandOpmodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (userRecommandOpmodeTitle == null) {
                break missingId;
            }

            id = R.id.user_recommand_opmode_txt;
            TextView userRecommandOpmodeTxt = ViewBindings.findChildViewById(rootView, id);
            if (userRecommandOpmodeTxt == null) {
                break missingId;
            }

            // The user_result_ lookups run in alphabetical order of their ids. This is also the
            // order of the matching constructor parameters, which the call below must keep.
            id = R.id.user_result_accumpower_title;
            TextView userResultAccumpowerTitle = ViewBindings.findChildViewById(rootView, id);
            if (userResultAccumpowerTitle == null) {
                break missingId;
            }

            id = R.id.user_result_accumpower_txt;
            TextView userResultAccumpowerTxt = ViewBindings.findChildViewById(rootView, id);
            if (userResultAccumpowerTxt == null) {
                break missingId;
            }

            id = R.id.user_result_desiredtemp_title;
            TextView userResultDesiredtempTitle = ViewBindings.findChildViewById(rootView, id);
            if (userResultDesiredtempTitle == null) {
                break missingId;
            }

            id = R.id.user_result_desiredtemp_txt;
            TextView userResultDesiredtempTxt = ViewBindings.findChildViewById(rootView, id);
            if (userResultDesiredtempTxt == null) {
                break missingId;
            }

            // The error views are looked up in the order code, explain, title. Any one of them
            // missing stops the search here, before the fanspeed and later views are searched.
            id = R.id.user_result_error_code_txt;
            TextView userResultErrorCodeTxt = ViewBindings.findChildViewById(rootView, id);
            if (userResultErrorCodeTxt == null) {
                break missingId;
            }

            id = R.id.user_result_error_explain_txt;
            TextView userResultErrorExplainTxt = ViewBindings.findChildViewById(rootView, id);
            if (userResultErrorExplainTxt == null) {
                break missingId;
            }

            id = R.id.user_result_error_title;
            TextView userResultErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (userResultErrorTitle == null) {
                break missingId;
            }

            id = R.id.user_result_fanspeed_title;
            TextView userResultFanspeedTitle = ViewBindings.findChildViewById(rootView, id);
            if (userResultFanspeedTitle == null) {
                break missingId;
            }

            id = R.id.user_result_fanspeed_txt;
            TextView userResultFanspeedTxt = ViewBindings.findChildViewById(rootView, id);
            if (userResultFanspeedTxt == null) {
                break missingId;
            }

            id = R.id.user_result_instantpower_title;
            TextView userResultInstantpowerTitle = ViewBindings.findChildViewById(rootView, id);
            if (userResultInstantpowerTitle == null) {
                break missingId;
            }

            id = R.id.user_result_instantpower_txt;
            TextView userResultInstantpowerTxt = ViewBindings.findChildViewById(rootView, id);
            if (userResultInstantpowerTxt == null) {
                break missingId;
            }

            id = R.id.user_result_intemp_title;
            TextView userResultIntempTitle = ViewBindings.findChildViewById(rootView, id);
            if (userResultIntempTitle == null) {
                break missingId;
            }

            id = R.id.user_result_intemp_txt;
            TextView userResultIntempTxt = ViewBindings.findChildViewById(rootView, id);
            if (userResultIntempTxt == null) {
                break missingId;
            }

            id = R.id.user_result_opmode_title;
            TextView userResultOpmodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (userResultOpmodeTitle == null) {
                break missingId;
            }

            id = R.id.user_result_opmode_txt;
            TextView userResultOpmodeTxt = ViewBindings.findChildViewById(rootView, id);
            if (userResultOpmodeTxt == null) {
                break missingId;
            }

            // All three optime views are required. A layout that drops the unit view fails at this
            // point, with user_result_optime_unit in the message.
            id = R.id.user_result_optime_title;
            TextView userResultOptimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (userResultOptimeTitle == null) {
                break missingId;
            }

            id = R.id.user_result_optime_txt;
            TextView userResultOptimeTxt = ViewBindings.findChildViewById(rootView, id);
            if (userResultOptimeTxt == null) {
                break missingId;
            }

            id = R.id.user_result_optime_unit;
            TextView userResultOptimeUnit = ViewBindings.findChildViewById(rootView, id);
            if (userResultOptimeUnit == null) {
                break missingId;
            }

            id = R.id.user_result_outtemp_title;
            TextView userResultOuttempTitle = ViewBindings.findChildViewById(rootView, id);
            if (userResultOuttempTitle == null) {
                break missingId;
            }

            // This is the last lookup. If it succeeds, no break has happened, and control reaches
            // the return instead of the error code below the block.
            id = R.id.user_result_outtemp_txt;
            TextView userResultOuttempTxt = ViewBindings.findChildViewById(rootView, id);
            if (userResultOuttempTxt == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. The root cast is repeated for the
            // private root field, so rootView and resultUserTotalLayout end up as one object. The
            // arguments must stay in the constructor's parameter order.
            return new SubBuzzerFullPopupInfoUserBinding((RelativeLayout) rootView, dispDegree1,
                    dispDegree2, dispDegree3, dispDegree4, dispKwh, dispW, line1, line11, line2,
                    line22, line4, line44, line5, line55, resultUserErrorLayout1,
                    resultUserOpinfoLayout1, resultUserOpinfoLayout2, resultUserOpinfoLayout3,
                    resultUserPowerLayout1, resultUserPowerLayout2, resultUserPowerLayout3,
                    resultUserRecommandLayout1, resultUserRecommandLayout2, resultUserRecommandLine1,
                    resultUserRecommandLine2, resultUserSubtitleError, resultUserSubtitleOpinfo,
                    resultUserSubtitlePower, resultUserSubtitlePowerNoti, resultUserSubtitleRecommand,
                    resultUserTotalLayout, split1, split11, split2, split22, split3, split33,
                    userRecommandDesiredtempTitle, userRecommandDesiredtempTxt,
                    userRecommandFanspeedTitle, userRecommandFanspeedTxt, userRecommandOpmodeTitle,
                    userRecommandOpmodeTxt, userResultAccumpowerTitle, userResultAccumpowerTxt,
                    userResultDesiredtempTitle, userResultDesiredtempTxt, userResultErrorCodeTxt,
                    userResultErrorExplainTxt, userResultErrorTitle, userResultFanspeedTitle,
                    userResultFanspeedTxt, userResultInstantpowerTitle, userResultInstantpowerTxt,
                    userResultIntempTitle, userResultIntempTxt, userResultOpmodeTitle,
                    userResultOpmodeTxt, userResultOptimeTitle, userResultOptimeTxt,
                    userResultOptimeUnit, userResultOuttempTitle, userResultOuttempTxt);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full name in
        // package:type/entry form, so the message points at the id in the layout rather than at a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException instead of returning null, which keeps the @NonNull
        // result of bind. Callers that can accept an incomplete layout must catch this exception,
        // since there is no partial binding to fall back on.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
