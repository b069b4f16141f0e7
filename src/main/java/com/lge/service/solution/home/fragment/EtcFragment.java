/*
 * Builds the miscellaneous menu screen from five rows that share one row layout, and sends taps on
 * them to other screens. onCreateView first works out guest mode, then fills each row's title,
 * subtitle and icon through initView, with the file row greyed for guests. It then registers the
 * fragment as click listener of all five rows. onResume shows or hides the contact row by region,
 * so it relies on onCreateView having already set the row fields. Taps that pass their checks
 * start a screen, log a Firebase Analytics event and may record a usage pattern.
 */
package com.lge.service.solution.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lge.service.solution.R;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.etc.ServiceAboutAppActivity;
import com.lge.service.solution.etc.ServiceDownloadAllActivity;
import com.lge.service.solution.etc.ServiceFileSearchActivity;
import com.lge.service.solution.etc.ServiceNoticeActivity;
import com.lge.service.solution.etc.contact.ServiceContactInformationMenuActivity;
import com.lge.service.solution.home.ServiceBottomNaviActivity;
import com.lge.service.solution.network.WifiSetting;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;

public class EtcFragment extends Fragment implements View.OnClickListener {
    private TextView mFileManagerTitle , mFileManagerSubTitle;
    private ImageView mFileManagerImg;
    private View mNotice , mContact , mDownloadAll, mFileManager , mAboutSVC;
    private int mLocale = -1;
    /**
     * True when the config flag "guest" is "Y" or the saved login preferences mark guest mode; set
     * on each view creation and read by updateFileManager and onClick.
     */
    private boolean mGuestMode;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so a region code changed while another screen was
        // on top takes effect when the user comes back.
        setLocaleMenu();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Obtained before the listeners are attached, so every click handler can log without a
        // null check.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        View v = inflater.inflate(R.layout.fragment_etc, container, false);
        initView(v);
        mNotice.setOnClickListener(this);
        mContact.setOnClickListener(this);
        mDownloadAll.setOnClickListener(this);
        mFileManager.setOnClickListener(this);
        mAboutSVC.setOnClickListener(this);
        return v;
    }

    private void initView(View v) {
        // The config flag wins; the "login_info" preference is consulted only when the flag is not
        // "Y", and a missing preference counts as not guest.
        mGuestMode = Config.get("guest", getActivity()).equals("Y");
        if(!mGuestMode){
            mGuestMode = getContext().getSharedPreferences("login_info",Context.MODE_PRIVATE).getBoolean("guest_mode", false);
        }

        // All five rows reuse the same child ids, so each child is looked up inside its own row;
        // searching from the root view would always find the first row's children.
        mNotice =  v.findViewById(R.id.etc_notice);
        TextView title1 =  mNotice.findViewById(R.id.main_menu_title);
        title1.setText(R.string.etc_notice);
        TextView subTitle1 = mNotice.findViewById(R.id.main_menu_sub_title);
        subTitle1.setText(R.string.etc_sub_notice);
        ImageView icon1 = mNotice.findViewById(R.id.main_menu_img);
        icon1.setImageResource(R.drawable.ic_list_notice);

        mContact =  v.findViewById(R.id.etc_contact);
        TextView title2 =  mContact.findViewById(R.id.main_menu_title);
        title2.setText(R.string.etc_title_contact);
        TextView subTitle2 = mContact.findViewById(R.id.main_menu_sub_title);
        subTitle2.setText(R.string.etc_sub_title_contact);
        ImageView icon2 = mContact.findViewById(R.id.main_menu_img);
        icon2.setImageResource(R.drawable.ic_list_contact);

        mDownloadAll =  v.findViewById(R.id.etc_download_all);
        TextView title3 =  mDownloadAll.findViewById(R.id.main_menu_title);
        title3.setText(R.string.etc_title_download_all);
        TextView subTitle3 = mDownloadAll.findViewById(R.id.main_menu_sub_title);
        subTitle3.setText(R.string.etc_title_download_all);
        ImageView icon3 = mDownloadAll.findViewById(R.id.main_menu_img);
        icon3.setImageResource(R.drawable.ic_list_error_download_all);

        mFileManager =  v.findViewById(R.id.etc_file);
        TextView title4 =  mFileManager.findViewById(R.id.main_menu_title);
        title4.setText(R.string.etc_title_file);
        TextView subTitle4 = mFileManager.findViewById(R.id.main_menu_sub_title);
        subTitle4.setText(R.string.etc_sub_title_file);
        ImageView icon4 = mFileManager.findViewById(R.id.main_menu_img);
        icon4.setImageResource(R.drawable.ic_list_file);
        // Must run after mFileManager is assigned just above and after mGuestMode is resolved at
        // the top, since it reads both.
        updateFileManager();

        mAboutSVC =  v.findViewById(R.id.etc_about);
        TextView title5 =  mAboutSVC.findViewById(R.id.main_menu_title);
        title5.setText(R.string.etc_title_about);
        TextView subTitle5 = mAboutSVC.findViewById(R.id.main_menu_sub_title);
        subTitle5.setText(R.string.etc_sub_title_about);
        ImageView icon5 = mAboutSVC.findViewById(R.id.main_menu_img);
        icon5.setImageResource(R.drawable.ic_list_app);
    }

    /**
     * Colours the file row's text with the disabled colour for guests and with the normal primary
     * and secondary text colours otherwise; only guests also get a fixed colour filter on the
     * icon.
     */
    private void updateFileManager() {
        mFileManagerTitle =  mFileManager.findViewById(R.id.main_menu_title);
        mFileManagerSubTitle = mFileManager.findViewById(R.id.main_menu_sub_title);

        final int disabledColor = getResources().getColor(R.color.disabled_color, null);
        final int titleColor = getResources().getColor(R.color.material_light_primary_text_color, null);
        final int subTitleColor = getResources().getColor(R.color.material_light_secondary_text_color, null);
        mFileManagerTitle.setTextColor(mGuestMode ? disabledColor : titleColor);
        mFileManagerSubTitle.setTextColor(mGuestMode ? disabledColor : subTitleColor);
        if (mGuestMode) {
            mFileManagerImg = mFileManager.findViewById(R.id.main_menu_img);
            mFileManagerImg.setColorFilter(Color.parseColor("#C8C8C8"), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onClick(View v) {

        // Stays null for branches that record nothing, which makes the shared step after the
        // switch skip recording.
        String MENU_NAME = null;
        switch (v.getId()) {
            case R.id.etc_notice:
                // The notice screen needs a usable network that is not the one checkMVWifi
                // matches; otherwise an offline message is shown and the early return also skips
                // the usage pattern.
                if(!WifiSetting.checkMVWifi(getContext()) && WifiSetting.checkNetworkState(getContext())){
                    MENU_NAME = getActivity().getString(R.string.logging_menu_notice);
                    Bundle params1 = new Bundle();
                    params1.putString("ACTIVITY_LOG" , getString(R.string.title_etc) + " > " +
                            getString(R.string.etc_notice));
                    mFirebaseAnalytics.logEvent("CAC_Service_Logging", params1);

                    Intent intentNotice = new Intent(getActivity(), ServiceNoticeActivity.class);
                    startActivity(intentNotice);
                }else{
                    Util.showOfflineModeMessage(getContext());
                    return;
                }
                break;
            case R.id.etc_contact:
                // Contact has no network or guest check and always opens.
                MENU_NAME = getActivity().getString(R.string.logging_menu_contact);

                Bundle params2 = new Bundle();
                params2.putString("ACTIVITY_LOG" , getString(R.string.title_etc) + " > " +
                        getString(R.string.etc_title_contact));
                mFirebaseAnalytics.logEvent("CAC_Service_Logging", params2);

                Intent intentContact = new Intent(getActivity(), ServiceContactInformationMenuActivity.class);
                startActivity(intentContact);
                break;
            case R.id.etc_download_all:
                if(!WifiSetting.checkMVWifi(getContext()) && WifiSetting.checkNetworkState(getContext())){
                    MENU_NAME = getActivity().getString(R.string.logging_menu_down_error);

                    Bundle params3 = new Bundle();
                    params3.putString("ACTIVITY_LOG" , getString(R.string.title_etc) + " > " +
                            getString(R.string.etc_title_download_all));
                    mFirebaseAnalytics.logEvent("CAC_Service_Logging", params3);

                    Intent intentDownloadAll = new Intent(getActivity(), ServiceDownloadAllActivity.class);
                    startActivity(intentDownloadAll);
                }else{
                    Util.showOfflineModeMessage(getContext());
                    return;
                }
                break;
            case R.id.etc_file:
                // Guest taps are ignored without any message. This branch records its usage
                // pattern itself and leaves MENU_NAME null, so the shared step below does not
                // record it a second time.
                if (!mGuestMode) {
                    Intent intentFile = new Intent(getActivity(), ServiceFileSearchActivity.class);
                    startActivity(intentFile);
                    UserPattern.document(ServiceBottomNaviActivity.buildPatternWithMenu(
                            getActivity().getString(R.string.logging_menu_file)),getActivity());
                    Bundle params4 = new Bundle();
                    params4.putString("ACTIVITY_LOG" , getString(R.string.title_etc) + " > " +
                            getString(R.string.etc_title_file));
                    mFirebaseAnalytics.logEvent("CAC_Service_Logging", params4);
                } else return;
                break;
            case R.id.etc_about:
                MENU_NAME = getActivity().getString(R.string.logging_menu_about);

                Bundle params5 = new Bundle();
                params5.putString("ACTIVITY_LOG" , getString(R.string.title_etc) + " > " +
                        getString(R.string.etc_title_about));
                mFirebaseAnalytics.logEvent("CAC_Service_Logging", params5);

                Intent intentAbout = new Intent(getActivity(), ServiceAboutAppActivity.class);
                startActivity(intentAbout);
                break;
            default:
                break;

        }

        // TextUtils.isEmpty treats null as empty, so this covers both an unset and a blank menu
        // name.
        if(!TextUtils.isEmpty(MENU_NAME)) {
            UserPattern.document(ServiceBottomNaviActivity.buildPatternWithMenu(MENU_NAME),
                    getActivity());
        }

    }

    /**
     * Shows the contact row unless the region code exactly equals one of the listed codes.
     * Example: "EU" hides the row, but "eu", an empty code or a missing code all leave it visible,
     * because the comparison is case-sensitive and empty codes never match.
     */
    private void setLocaleMenu() {
        String regionCode = Config.get("REGION_CODE", getContext());
        String[] regionExceptList = new String[] {"global","EU","MEA","AS"};

        boolean isLocal = true;
        for (String nation : regionExceptList) {
            if (!TextUtils.isEmpty(regionCode) && nation.equals(regionCode)) {
                isLocal = false;
                break;
            }
        }

        mContact.setVisibility(isLocal ? View.VISIBLE : View.GONE);
    }
}
