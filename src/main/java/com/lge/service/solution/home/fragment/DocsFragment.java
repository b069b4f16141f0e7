/*
 * Shows the documents tab's rows (tech, SVC, QR manual, knowledge, diagnosis and file manager),
 * colours each one as open or closed for the current user, and starts the matching activity on a
 * tap. onCreateView works out guest status, inflates the layout and lets initView set the fixed
 * texts. onResume runs updateCountry, updateTechMenu and updateFileManager, and then shows or
 * hides the diagnosis row using mDiagnosisOpenRegionState, which updateTechMenu has just computed,
 * so that order is required. onClick relies on the Korea membership flags that updateTechMenu
 * stores, and logs most taps through UserPattern.
 */
package com.lge.service.solution.home.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lge.service.solution.R;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.cacserver.datatype.DocCategory;
import com.lge.service.solution.etc.ServiceFileSearchActivity;
import com.lge.service.solution.home.ServiceBottomNaviActivity;
import com.lge.service.solution.home.ServiceLocaleActivity;
import com.lge.service.solution.home.document.ServiceDiagnosisGuideListActivity;
import com.lge.service.solution.home.document.ServiceTechnicalBulletinListActivity;
import com.lge.service.solution.home.document.gcac.ServiceTechCategoryActivity;
import com.lge.service.solution.home.document.knowledge.ServiceKnowledgeListActivity;
import com.lge.service.solution.network.WifiSetting;
import com.lge.service.solution.qrcode.ServiceQRDetectActivity;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;

import java.util.Objects;

public class DocsFragment extends Fragment implements View.OnClickListener {
    private boolean mGuestMode;
    /**
     * Set by updateTechMenu when the region code is in mDiagnosisRegionOpen; onResume uses it to
     * decide whether the diagnosis row is shown.
     */
    private boolean mDiagnosisOpenRegionState = false;
    private boolean mCommunityOpenRegionState = false;
    /**
     * Korea user who is logged in with an ID: region "kr", member_type not "super_guest", and not
     * a guest.
     */
    private boolean misKrIdLogin;
    /**
     * Korea user whose member_type is "super_guest"; in "kr" this and misKrIdLogin can be true
     * together only for a guest, and onClick checks guests first.
     */
    private boolean misKrEmployee;
    /**
     * True in "kr" unless the GCAC member type is KEY_GCAC_ETC_GUEST or KEY_GCAC_ETC_PROFESSIONAL;
     * always false in any other region.
     */
    private boolean misKrTechAccessMemberType;
    private FirebaseAnalytics mFirebaseAnalytics;

    private View mDocsTech;
    private View mDocsSVC;
    private View mDocsQRManual;
    private View mDocsKnow;
    private View mDocsDiagnosis;
    private View mDocsFileManager;
    private TextView mTechTitle;
    private TextView mTechSubTitle;

    /**
     * Region codes for which the diagnosis row is shown; with only "kr" listed, every other region
     * hides it.
     */
    private String[] mDiagnosisRegionOpen = new String[] { "kr" };

    private TextView mKnowTitle;
    private TextView mKnowSubTitle;
    private ImageView mKnowRegion;
    private TextView mKnowRegionTitle;
    private TextView mFileManagerTitle;
    private TextView mFileManagerSubTitle;
    private ImageView mFileManagerImg;

    @Override public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(Objects.requireNonNull(getActivity()));
        // A user is a guest when the config value "guest" is "Y"; otherwise the "login_info"
        // preference decides, so either source can turn guest mode on.
        mGuestMode = Config.get("guest", getActivity()).equals("Y");

        if (!mGuestMode) {
            SharedPreferences loginPref = this.getContext().getSharedPreferences("login_info",
                    Context.MODE_PRIVATE);
            mGuestMode = loginPref.getBoolean("guest_mode", false);
        }

        View view = inflater.inflate(R.layout.fragment_docs, container, false);
        initView(view);

        // Listeners are attached after initView because the row fields are still null until it has
        // run.
        mDocsTech.setOnClickListener(this);
        mDocsSVC.setOnClickListener(this);
        mDocsQRManual.setOnClickListener(this);
        mDocsKnow.setOnClickListener(this);
        mDocsDiagnosis.setOnClickListener(this);
        mDocsFileManager.setOnClickListener(this);

        return view;
    }

    /**
     * Recomputes the Korea membership flags that onClick depends on, then colours the tech and
     * diagnosis rows; it must run before onClick can give correct answers.
     */
    private void updateTechMenu() {
        String regionCode = Config.get("REGION_CODE", getActivity());
        String gcacMemberType = Config.get("KEY_GCAC_MEMBER_TYPE", getActivity());

        misKrEmployee = "kr".equals(regionCode)
                && Config.get("member_type", getActivity())
                .equals("super_guest");

        // Because member_type is compared with equals, Config.get must return a non-null value
        // here, as in misKrEmployee above.
        misKrIdLogin = "kr".equals(regionCode)
                && !Config.get("member_type", getActivity()).equals("super_guest")
                && !mGuestMode;

        misKrTechAccessMemberType = "kr".equals(regionCode)
                && !"KEY_GCAC_ETC_GUEST".equals(gcacMemberType)
                && !"KEY_GCAC_ETC_PROFESSIONAL".equals(gcacMemberType);

        // Reset before the search so that moving away from "kr" hides the row on the next resume
        // instead of keeping an earlier true.
        mDiagnosisOpenRegionState = false;
        for (int i = 0; i < mDiagnosisRegionOpen.length; i++) {
            if (mDiagnosisRegionOpen[i].equals(regionCode)) {
                mDiagnosisOpenRegionState = true;
                break;
            }
        }

        boolean closeTech;
        // In Korea the tech row is closed for employees, guests and GCAC ETC member types; for
        // example, a logged-in "kr" user of type KEY_GCAC_ETC_GUEST sees it greyed. Elsewhere only
        // guest mode closes it.
        if ("kr".equals(regionCode)) {
            closeTech = misKrEmployee || mGuestMode || !misKrTechAccessMemberType;
        } else {
            closeTech = mGuestMode;
        }

        int mainMenuTitleColor = closeTech ? getResources()
                .getColor(R.color.disabled_color, null)
                : getResources()
                        .getColor(R.color.material_light_primary_text_color, null);
        int mainMenuSubTitleColor = closeTech ? getResources()
                .getColor(R.color.disabled_color, null)
                : getResources()
                        .getColor(R.color.material_light_secondary_text_color, null);
        mTechTitle.setTextColor(mainMenuTitleColor);
        mTechSubTitle.setTextColor(mainMenuSubTitleColor);
        ((ImageView) mDocsTech.findViewById(R.id.main_menu_img)).setImageResource(
                closeTech? R.drawable.ic_list_tech_d : R.drawable.ic_list_tech);

        // The same variable is reused for the diagnosis row, which looks open only for a Korea ID
        // login or a Korea employee; in other regions it is closed and also hidden by onResume.
        closeTech = misKrIdLogin || misKrEmployee ? false : true;

        ((TextView) mDocsDiagnosis.findViewById(R.id.main_menu_title)).setTextColor(
                closeTech ? getResources()
                        .getColor(R.color.disabled_color, null)
                : getResources()
                        .getColor(R.color.material_light_primary_text_color, null));
        ((TextView) mDocsDiagnosis.findViewById(R.id.main_menu_sub_title)).setTextColor(
                closeTech ? getResources()
                        .getColor(R.color.disabled_color, null)
                : getResources()
                        .getColor(R.color.material_light_secondary_text_color, null));
        ((ImageView) mDocsDiagnosis.findViewById(R.id.main_menu_img)).setImageResource(
                closeTech ? R.drawable.ic_list_download_all_d : R.drawable.ic_list_download_all);
    }

    /**
     * Every row uses the same child ids, so each title and icon is looked up inside its own row;
     * the knowledge row's texts are filled in by updateCountry on each resume instead.
     */
    private void initView(View view) {
        mDocsTech = view.findViewById(R.id.docs_tech);
        mTechTitle = mDocsTech.findViewById(R.id.main_menu_title);
        mTechSubTitle = mDocsTech.findViewById(R.id.main_menu_sub_title);
        mTechTitle.setText(R.string.docs_title_tech);
        mTechSubTitle.setText(R.string.docs_sub_title_tech);

        mDocsSVC = view.findViewById(R.id.docs_svc);
        TextView mSVCTitle = mDocsSVC.findViewById(R.id.main_menu_title);
        TextView mSVCSubTitle = mDocsSVC.findViewById(R.id.main_menu_sub_title);
        mSVCTitle.setText(R.string.docs_title_svc);
        mSVCSubTitle.setText(R.string.docs_title_svc);
        ImageView mSVCImg = mDocsSVC.findViewById(R.id.main_menu_img);
        mSVCImg.setImageResource(R.drawable.ic_list_svc);

        mDocsQRManual = view.findViewById(R.id.docs_qr_manual);
        TextView mQRManualTitle = mDocsQRManual.findViewById(R.id.main_menu_title);
        TextView mQRManualSubTitle = mDocsQRManual.findViewById(R.id.main_menu_sub_title);
        mQRManualTitle.setText(R.string.docs_title_qr_manual);
        mQRManualSubTitle.setText(R.string.docs_sub_title_qr_manual);
        ImageView mQRManualImg = mDocsQRManual.findViewById(R.id.main_menu_img);
        mQRManualImg.setImageResource(R.drawable.ic_list_manual);

        mDocsKnow = view.findViewById(R.id.docs_know);

        mDocsDiagnosis = view.findViewById(R.id.docs_diagnosis);
        TextView mDiagnosisTitle = mDocsDiagnosis.findViewById(R.id.main_menu_title);
        TextView mDiagnosisSubTitle = mDocsDiagnosis.findViewById(R.id.main_menu_sub_title);
        mDiagnosisTitle.setText(R.string.docs_title_diagnosis);
        mDiagnosisSubTitle.setText(R.string.docs_sub_title_diagnosis);
        ImageView mDiagnosisImg = mDocsDiagnosis.findViewById(R.id.main_menu_img);
        mDiagnosisImg.setImageResource(R.drawable.ic_list_download_all);

        mDocsFileManager = view.findViewById(R.id.docs_file);
        TextView mFileTitle = mDocsFileManager.findViewById(R.id.main_menu_title);
        TextView mFileSubTitle = mDocsFileManager.findViewById(R.id.main_menu_sub_title);
        mFileTitle.setText(R.string.etc_title_file);
        mFileSubTitle.setText(R.string.etc_sub_title_file);
        ImageView mFileImg = mDocsFileManager.findViewById(R.id.main_menu_img);
        mFileImg.setImageResource(R.drawable.ic_list_file);
    }

    /**
     * updateTechMenu must come before the visibility line, because that line reads the region flag
     * it computes; all three updates run on each resume so that changes made on other screens
     * show.
     */
    @Override public void onResume() {
        updateCountry();
        updateTechMenu();
        updateFileManager();
        mDocsDiagnosis.setVisibility(mDiagnosisOpenRegionState ? View.VISIBLE : View.GONE);

        super.onResume();
    }

    /**
     * Besides the knowledge row's texts and open or closed colours, this shows the chosen country:
     * the flag drawable is looked up by the name stored under COUNTRY_FLAG_, and the label comes
     * from COUNTRY_NAME_.
     */
    private void updateCountry() {
        mKnowTitle = mDocsKnow.findViewById(R.id.main_menu_title);
        mKnowSubTitle = mDocsKnow.findViewById(R.id.main_menu_sub_title);
        mKnowRegion = mDocsKnow.findViewById(R.id.region_image);
        mKnowRegionTitle = mDocsKnow.findViewById(R.id.region_title);
        mKnowTitle.setText(R.string.docs_title_know);
        mKnowSubTitle.setText(R.string.docs_sub_title_know);

        int knowTitleColor = mGuestMode ? getResources().getColor(
                R.color.disabled_color, null)
                : getResources().getColor(
                        R.color.material_light_primary_text_color, null);
        int knowSubTitleColor = mGuestMode ? getResources().getColor(
                R.color.disabled_color, null)
                : getResources().getColor(
                        R.color.material_light_secondary_text_color, null);
        mKnowTitle.setTextColor(knowTitleColor);
        mKnowSubTitle.setTextColor(knowSubTitleColor);

        ImageView knowImg = mDocsKnow.findViewById(R.id.main_menu_img);
        knowImg.setImageResource(mGuestMode ? R.drawable.ic_list_knowledge_d : R.drawable.ic_list_knowledge);

        // Guests see no country flag or country name on the knowledge row.
        mKnowRegion.setVisibility(mGuestMode ? View.GONE : View.VISIBLE);
        mKnowRegionTitle.setVisibility(mGuestMode ? View.GONE : View.VISIBLE);

        mKnowRegion.setImageResource(
                Util.getResourceId(this.getContext(), "drawable",
                        Config.get("COUNTRY_FLAG_", this.getContext())));
        mKnowRegionTitle.setText(Config.get("COUNTRY_NAME_", this.getContext()));
    }

    /**
     * Greys out the file-manager texts for guests; its icon tint is applied only in the guest
     * case.
     */
    private void updateFileManager() {
        mFileManagerTitle = mDocsFileManager.findViewById(R.id.main_menu_title);
        mFileManagerSubTitle = mDocsFileManager.findViewById(R.id.main_menu_sub_title);

        int fileTitleColor = mGuestMode ? getResources().getColor(
                R.color.disabled_color, null)
                : getResources().getColor(
                        R.color.material_light_primary_text_color, null);
        int fileSubTitleColor = mGuestMode ? getResources().getColor(
                R.color.disabled_color, null)
                : getResources().getColor(
                        R.color.material_light_secondary_text_color, null);
        mFileManagerTitle.setTextColor(fileTitleColor);
        mFileManagerSubTitle.setTextColor(fileSubTitleColor);

        if(mGuestMode){
            mFileManagerImg = mDocsFileManager.findViewById(R.id.main_menu_img);
            mFileManagerImg.setColorFilter(Color.parseColor("#C8C8C8"), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * menuName starts as null, and only branches that set it reach the shared log at the end.
     */
    @Override public void onClick(View v) {
        String menuName = null;
        Intent intent;

        switch (v.getId()) {
            case R.id.docs_tech:
                // A guest is told that the feature needs a login; a Korea employee's tap is
                // ignored without any message.
                if (mGuestMode) {
                    Util.showToast(getActivity(), getActivity().getString(R.string.sp_only_logged_in));
                    return;
                }else if (misKrEmployee) {
                    return;
                }

                // A Korea ID login goes to the GCAC tech categories, but only when the member type
                // allows it; every other user gets the technical bulletin list with
                // REQUEST_DOCUMENT_TYPE 3.
                if (misKrIdLogin) {
                    if (!misKrTechAccessMemberType) {
                        Util.showToast(getActivity(), getActivity().getString(R.string.sp_gcac_user_tech));
                        return;
                    }
                    intent = new Intent(getActivity(), ServiceTechCategoryActivity.class);
                } else {
                    intent = new Intent(getActivity(), ServiceTechnicalBulletinListActivity.class);
                    intent.putExtra("REQUEST_DOCUMENT_TYPE", 3);
                }

                // The target screen is chosen before the network check; with no usable network, or
                // on the MV Wi-Fi, only the offline message is shown and nothing is logged.
                if (!WifiSetting.checkMVWifi(getContext()) && WifiSetting.checkNetworkState(getContext())) {
                    startActivity(intent);
                    menuName = getActivity().getString(R.string.logging_menu_tech);
                } else {
                    Util.showOfflineModeMessage(getContext());
                    return;
                }
                break;

            case R.id.docs_qr_manual:
                String countryIndex = Config.get("COUNTRY_INDEX_", getActivity());
                intent = new Intent(getActivity(), ServiceQRDetectActivity.class);

                // With no country saved, the user is sent to the locale picker instead, flagged
                // with KEY_EMPTY_COUNTRY; both targets receive KEY_FROM_QR.
                if (TextUtils.isEmpty(countryIndex)) {
                    intent = new Intent(getActivity(), ServiceLocaleActivity.class);
                    intent.putExtra("KEY_EMPTY_COUNTRY", true);
                }

                intent.putExtra("KEY_FROM_QR", true);
                startActivity(intent);

                // The manual menu is logged even when the tap was redirected to the locale picker.
                menuName = getActivity().getString(R.string.logging_menu_manual);
                break;

            case R.id.docs_know:
                // The network is checked before guest mode, so an offline guest sees the offline
                // message rather than the login toast.
                if (!WifiSetting.checkMVWifi(getContext()) && WifiSetting.checkNetworkState(getContext())) {
                    if (mGuestMode) {
                        Util.showToast(getActivity(), getActivity().getString(R.string.sp_only_logged_in));
                        return;
                    }else {
                        startActivity(new Intent(getActivity(), ServiceKnowledgeListActivity.class));
                        menuName = getActivity().getString(R.string.logging_menu_knowledge);
                    }
                } else {
                    Util.showOfflineModeMessage(getContext());
                    return;
                }
                break;

            case R.id.docs_diagnosis:
                if (!WifiSetting.checkMVWifi(getContext()) && WifiSetting.checkNetworkState(getContext())) {
                    if (misKrIdLogin || misKrEmployee ) {
                        startActivity(new Intent(getActivity(), ServiceDiagnosisGuideListActivity.class));
                        // The diagnosis visit is logged directly with the DIAGNOSIS category, and
                        // menuName stays null, so the shared log at the end does not record it
                        // again.
                        UserPattern.documentNew(ServiceBottomNaviActivity.buildPatternWithMenu(
                                getActivity().getString(R.string.logging_menu_diagnosis)),
                                getActivity(), DocCategory.DIAGNOSIS, 1, -1, "mvguide");
                    } else {
                        return;
                    }
                } else {
                    Util.showOfflineModeMessage(getContext());
                    return;
                }
                break;
            case R.id.docs_file:
                // A guest's tap does nothing; otherwise the file search opens and is logged both
                // through UserPattern and as a Firebase event whose path joins the docs title and
                // the file title with " > ".
                if (!mGuestMode) {
                    intent = new Intent(getActivity(), ServiceFileSearchActivity.class);
                    startActivity(intent);
                    menuName = getActivity().getString(R.string.logging_menu_file);

                    Bundle firebaseBundle = new Bundle();
                    firebaseBundle.putString("ACTIVITY_LOG", getString(R.string.title_doc)
                        + " > " + getString(R.string.etc_title_file));
                    mFirebaseAnalytics.logEvent("CAC_Service_Logging", firebaseBundle);
                }
                break;

            default:
                return;
        }

        // Taps that return early or that have already logged themselves leave menuName null and
        // skip this step.
        if (menuName != null) {
            ContentValues loggingText = ServiceBottomNaviActivity.buildPatternWithMenu(menuName);
            UserPattern.document(loggingText, getActivity());
        }
    }
}
