/*
 * Shows the diagnosis tab's three menu rows (noise, community Q&A and RAC smart), greys out the
 * ones the user may not use, and starts the matching activity on a tap. onCreateView works out
 * guest status, inflates the layout and lets initView fill in the fixed titles and icons. onResume
 * then calls updateMenu, which reads the region code and the community flag and stores the open or
 * closed state in mSacNoiseOpen and mCommunityOpenRegionState. onClick reads those two flags, so a
 * gated row only opens after updateMenu has marked it open, and most taps are logged through
 * UserPattern.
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lge.service.solution.R;
import com.lge.service.solution.buzzer.activity.BuzzerMain;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.cacserver.datatype.DocCategory;
import com.lge.service.solution.home.ServiceBottomNaviActivity;
import com.lge.service.solution.network.WifiSetting;
import com.lge.service.solution.noise.ServiceNoiseActivity;
import com.lge.service.solution.qna.ServiceQnAListActivity;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;

import java.util.Objects;

public class DiagFragment extends Fragment implements View.OnClickListener {
    private FirebaseAnalytics mFirebaseAnalytics;
    private boolean mGuestMode;
    private View mDiagnosisNoise;
    private View mDiagnosisCommunity;
    private View mDiagnosisRacSmart;
    private TextView mNoiseTitle;
    private TextView mNoiseSubTitle;
    private TextView mCommunityTitle;
    private TextView mCommunitySubTitle;
    private TextView mRacSmartTitle;
    private TextView mRacSmartSubTitle;
    /**
     * True only when the region code is "kr" and the user is not a guest; recomputed on every
     * resume and checked by onClick before the noise screen opens.
     */
    private boolean mSacNoiseOpen;
    /**
     * Index into the kr_community_type arrays for the dialog's checked item; as a field it starts
     * at 0 and keeps the last pick between dialogs.
     */
    private int mSelectRegion;
    /**
     * True only when the KEY_COMMUNITY_STATE config flag is set and the user is not a guest; gates
     * the community row's tap.
     */
    private boolean mCommunityOpenRegionState;
    private ImageView mCommunityImg;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(Objects.requireNonNull(getActivity()));
        // A user is a guest when the config value "guest" is "Y"; otherwise the "guest_mode" flag
        // in the "login_info" preferences decides.
        mGuestMode = Config.get("guest", getActivity()).equals("Y");

        // The preference is read only when the config has not already marked a guest, so either
        // source can turn guest mode on and neither can turn it off.
        if (!mGuestMode) {
            SharedPreferences loginPref = this.getContext().getSharedPreferences("login_info",
                    Context.MODE_PRIVATE);
            mGuestMode = loginPref.getBoolean("guest_mode", false);
        }

        View view = inflater.inflate(R.layout.fragment_diagnosis, container, false);
        initView(view);

        // Listeners are attached after initView because the row fields are still null until it has
        // run.
        mDiagnosisNoise.setOnClickListener(this);
        mDiagnosisCommunity.setOnClickListener(this);
        mDiagnosisRacSmart.setOnClickListener(this);

        return view;
    }

    @Override public void onResume() {
        super.onResume();
        // Recomputed on every resume so that a region or login change made on another screen shows
        // when the user comes back to this tab.
        updateMenu();
    }

    /**
     * Every row uses the same child ids, so titles and icons are looked up inside each row's view;
     * a lookup from the root would return the first row's children.
     */
    private void initView(View view) {
        mDiagnosisNoise = view.findViewById(R.id.diag_noise);
        mNoiseTitle = mDiagnosisNoise.findViewById(R.id.main_menu_title);
        mNoiseSubTitle = mDiagnosisNoise.findViewById(R.id.main_menu_sub_title);
        mNoiseTitle.setText(R.string.tools_title_noise);
        mNoiseSubTitle.setText(R.string.tools_sub_title_noise);
        ImageView img = mDiagnosisNoise.findViewById(R.id.main_menu_img);
        img.setImageResource(R.drawable.ic_list_noise);
        mDiagnosisNoise.setVisibility(View.VISIBLE);

        mDiagnosisCommunity = view.findViewById(R.id.diag_community);
        mCommunityTitle = mDiagnosisCommunity.findViewById(R.id.main_menu_title);
        mCommunitySubTitle = mDiagnosisCommunity.findViewById(R.id.main_menu_sub_title);
        mCommunityTitle.setText(R.string.docs_title_qna_service);
        mCommunitySubTitle.setText(R.string.docs_sub_title_qna_service);
        mCommunityImg = mDiagnosisCommunity.findViewById(R.id.main_menu_img);
        mCommunityImg.setImageResource(R.drawable.ic_list_qna);

        // The RAC row's texts are held only in locals and are never recoloured, so this row always
        // looks enabled and its tap has no gate.
        mDiagnosisRacSmart = view.findViewById(R.id.diag_rac_smart);
        TextView mRacSmartTitle = mDiagnosisRacSmart.findViewById(R.id.main_menu_title);
        TextView mRacSmartSubTitle = mDiagnosisRacSmart.findViewById(R.id.main_menu_sub_title);
        mRacSmartTitle.setText(R.string.menu_title_rac_diagnosis);
        mRacSmartSubTitle.setText(R.string.menu_sub_title_rac_diagnosis);
        ImageView racImg = mDiagnosisRacSmart.findViewById(R.id.main_menu_img);
        racImg.setImageResource(R.drawable.ic_list_rac_diag);
    }

    private void updateMenu() {
        String regionCode = Config.get("REGION_CODE", getActivity());
        // For example, region "kr" with a logged-in user opens the noise row, while region "us" or
        // any guest leaves it greyed.
        mSacNoiseOpen = "kr".equals(regionCode) && !mGuestMode;
        boolean isUS = "us".equals(regionCode);

        // An open row uses the primary and secondary text colours and a closed one uses the
        // disabled colour for both lines; the icon switches to its "_d" variant in the same way.
        int mainMenuTitleColor =
                mSacNoiseOpen ? getResources().getColor(
                        R.color.material_light_primary_text_color, null)
                        : getResources().getColor(R.color.disabled_color, null);
        int mainMenuSubTitleColor =
                mSacNoiseOpen ? getResources().getColor(
                        R.color.material_light_secondary_text_color, null)
                        : getResources().getColor(R.color.disabled_color, null);
        mNoiseTitle.setTextColor(mainMenuTitleColor);
        mNoiseSubTitle.setTextColor(mainMenuSubTitleColor);
        ((ImageView) mDiagnosisNoise.findViewById(R.id.main_menu_img)).setImageResource(
                mSacNoiseOpen ? R.drawable.ic_list_noise : R.drawable.ic_list_noise_d);

        // This flag does not depend on the region; region only decides below whether the row is
        // shown at all.
        mCommunityOpenRegionState = Config.getBoolean("KEY_COMMUNITY_STATE", getActivity()) && !mGuestMode;

        // In the US the community row is removed from the layout, so it cannot be tapped whatever
        // the flag says.
        if (isUS) {
            mDiagnosisCommunity.setVisibility(View.GONE);
        } else {
            mDiagnosisCommunity.setVisibility(View.VISIBLE);
            int communityTitleColor = mCommunityOpenRegionState ? getResources().getColor(
                    R.color.material_light_primary_text_color, null) : getResources().getColor(R.color.disabled_color, null);
            int communitySubTitleColor = mCommunityOpenRegionState ? getResources().getColor(
                    R.color.material_light_secondary_text_color, null) : getResources().getColor(R.color.disabled_color, null);
            mCommunityTitle.setTextColor(communityTitleColor);
            mCommunitySubTitle.setTextColor(communitySubTitleColor);
            // The icon is set again before the tint, and the tint is then chosen to match the open
            // or closed state: one fixed colour for open, another for closed.
            mCommunityImg.setImageResource(R.drawable.ic_list_qna);
            if(mCommunityOpenRegionState){
                mCommunityImg.setColorFilter(Color.parseColor("#C371D2"), PorterDuff.Mode.SRC_IN);
            }else{
                mCommunityImg.setColorFilter(Color.parseColor("#C8C8C8"), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override public void onClick(View v) {
        final String menuName;

        switch (v.getId()) {
            case R.id.diag_noise:
                // A tap on a closed noise row returns without opening anything or logging.
                if(!mSacNoiseOpen) return;
                startActivity(new Intent(getActivity(), ServiceNoiseActivity.class));
                menuName = getActivity().getString(R.string.logging_menu_noise);
                break;

            case R.id.diag_community:
                if(!mCommunityOpenRegionState) return;

                // The community list needs a network connection that is not the MV Wi-Fi; without
                // one, only the offline message is shown.
                if(!WifiSetting.checkMVWifi(getContext()) && WifiSetting.checkNetworkState(getContext())) {
                    // Guests stop here with nothing opened and nothing logged.
                    if(!mGuestMode) {
                        ContentValues loggingText =
                                ServiceBottomNaviActivity.buildPatternWithMenu(
                                        getActivity().getString(R.string.logging_menu_qna));

                        // The community visit is logged here with the COMMUNITY category, which is
                        // why menuName is set to null below, so the generic log at the end does
                        // not record it a second time.
                        UserPattern.documentNew(loggingText, getActivity(), DocCategory.COMMUNITY, 1, -1, "community");
                        String regionCode = Config.get("REGION_CODE", getActivity());
                        String countryIndex = Config.get("KEY_KR_COMMUNITY_TYPE", getActivity());

                        // In Korea the user must first pick a community type when none has been
                        // saved; the choice is stored and reused on later taps, which then go
                        // straight to the list.
                        if ("kr".equals(regionCode) && TextUtils.isEmpty(countryIndex)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(R.string.sp_community_select);
                            String[] region_list = getResources().getStringArray(R.array.kr_community_type_list);
                            String[] region_values = getResources().getStringArray(R.array.kr_community_type_value);

                            // Checks the saved value against the value array and, on a match,
                            // selects that index as the dialog's initial choice; with no match
                            // mSelectRegion stays at its previous value.
                            for (int i=0; i<region_values.length; ++i) {
                                if (region_values[i].equals(countryIndex)) {
                                    mSelectRegion = i;
                                }
                            }

                            // Tapping a radio item only records its index; nothing is saved until
                            // OK.
                            builder.setSingleChoiceItems(region_list, mSelectRegion, (dialog, which) -> {
                                mSelectRegion = which;
                            });
                            // OK saves the matching value to KEY_KR_COMMUNITY_TYPE and then opens
                            // the list; the dialog has no negative button, so dismissing it opens
                            // nothing and saves nothing.
                            builder.setPositiveButton(R.string.popup_btn_ok, (dialog, which) -> {
                                Logger.d("select region : " + region_values[mSelectRegion]);
                                Config.set("KEY_KR_COMMUNITY_TYPE", region_values[mSelectRegion], getActivity());
                                startActivity(new Intent(getActivity(), ServiceQnAListActivity.class));
                            });

                            builder.show();
                        } else {
                            startActivity(new Intent(getActivity(), ServiceQnAListActivity.class));
                        }
                    } else {
                        return;
                    }

                    menuName = null;
                } else {
                    Util.showOfflineModeMessage(getContext());
                    return;
                }
                break;

            case R.id.diag_rac_smart:
                // The RAC screen opens with no network, guest or region check.
                startActivity(new Intent(getActivity(), BuzzerMain.class));
                menuName = getActivity().getString(R.string.logging_menu_rac_smart);
                break;

            default:
                return;
        }

        // Only the noise and RAC branches reach this point with a name, so each of their taps is
        // logged exactly once.
        if (!TextUtils.isEmpty(menuName)) {
            ContentValues loggingText = ServiceBottomNaviActivity.buildPatternWithMenu(menuName);
            UserPattern.document(loggingText, getActivity());
        }
    }
}
