/*
 * Builds the tools menu of four rows that share one row layout, and sends taps on them to local
 * screens, to another app or to a confirmation dialog. onCreateView reads guest mode from the
 * config flag only, then initView fills each row and gives the remote row a disabled look for
 * guests, after which the fragment listens to all four rows. onClick picks an intent for each row
 * and then records the menu name as a usage pattern unless its branch returned early. Two helpers
 * build the intents for other apps and fall back to a store listing when the target package has no
 * launch intent.
 */
package com.lge.service.solution.home.fragment;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.lge.service.solution.dipswitch.ServiceDipSwitchMenuActivity;
import com.lge.service.solution.home.ServiceBottomNaviActivity;
import com.lge.service.solution.home.ServiceBottomNaviActivity.BottomNavigationListener;
import com.lge.service.solution.popup.ServiceAppBaseDialog;
import com.lge.service.solution.popup.ServiceAppPopupUtil;
import com.lge.service.solution.unitconversion.ServiceAppUnitConversionActivity;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;

public class ToolsFragment extends Fragment implements View.OnClickListener {
    private View mToolsRefrigerant , mToolsUnit , mToolsDip , mToolsRemote ;
    private boolean mGuestMode;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Unlike the check in EtcFragment, the saved login preference is not consulted here.
        mGuestMode = Config.get("guest", getActivity()).equals("Y");
        View v = inflater.inflate(R.layout.fragment_tools, container, false);
        initView(v);
        mToolsRefrigerant.setOnClickListener(this);
        mToolsUnit.setOnClickListener(this);
        mToolsDip.setOnClickListener(this);
        mToolsRemote.setOnClickListener(this);
        return v;
    }

    private void initView(View v) {
        // Every row reuses the same child ids, so children are looked up within each row rather
        // than from the root.
        mToolsRefrigerant = v.findViewById(R.id.tools_refrigerant);
        TextView title1 = mToolsRefrigerant.findViewById(R.id.main_menu_title);
        title1.setText(R.string.tools_title_refrigerant);
        TextView subTitle1 = mToolsRefrigerant.findViewById(R.id.main_menu_sub_title);
        subTitle1.setText(R.string.tools_sub_title_refrigerant);
        ImageView icon1 = mToolsRefrigerant.findViewById(R.id.main_menu_img);
        icon1.setImageResource(R.drawable.ic_list_refri);

        mToolsUnit = v.findViewById(R.id.tools_unit);
        TextView title2 = mToolsUnit.findViewById(R.id.main_menu_title);
        title2.setText(R.string.tools_title_unit);
        TextView subTitle2 = mToolsUnit.findViewById(R.id.main_menu_sub_title);
        subTitle2.setText(R.string.tools_sub_title_unit);
        ImageView icon2 = mToolsUnit.findViewById(R.id.main_menu_img);
        icon2.setImageResource(R.drawable.ic_list_unit);

        mToolsDip = v.findViewById(R.id.tools_dip);
        TextView title3 = mToolsDip.findViewById(R.id.main_menu_title);
        title3.setText(R.string.tools_title_dip);
        TextView subTitle3 = mToolsDip.findViewById(R.id.main_menu_sub_title);
        subTitle3.setText(R.string.tools_sub_title_dip);
        ImageView icon3 = mToolsDip.findViewById(R.id.main_menu_img);
        icon3.setImageResource(R.drawable.ic_list_switch);

        mToolsRemote = v.findViewById(R.id.tools_remote);
        TextView title4= mToolsRemote.findViewById(R.id.main_menu_title);
        TextView subTitle4 = mToolsRemote.findViewById(R.id.main_menu_sub_title);
        title4.setText(R.string.tools_title_remote);
        subTitle4.setText(R.string.tools_sub_title_remote);

        final int disabledColor = getResources().getColor(R.color.disabled_color, null);

        final int titleColor = getResources().getColor(R.color.material_light_primary_text_color, null);

        final int subTitleColor = getResources().getColor(R.color.material_light_secondary_text_color, null);

        title4.setTextColor(mGuestMode ? disabledColor : titleColor);
        subTitle4.setTextColor(mGuestMode ? disabledColor : subTitleColor);

        ImageView icon4 = mToolsRemote.findViewById(R.id.main_menu_img);
        // Guests get a separate drawable instead of a colour filter on the icon.
        icon4.setImageResource(mGuestMode ? R.drawable.ic_list_call_d : R.drawable.ic_list_call);
    }

    @Override
    public void onClick(View v) {
        String MENU_NAME = null;
        switch (v.getId()) {
            case R.id.tools_refrigerant:
                // requireActivity throws if the fragment is not attached, instead of returning
                // null.
                String regionCode = Config.get("REGION_CODE", requireActivity());
                // Region "kr" opens a fixed activity in another package; any other region opens a
                // deep link carrying the upper-cased region. Example: "eu" gives nationCode=EU,
                // and an empty code gives nationCode=GLOBAL.
                Intent intentRefri = "kr".equals(regionCode) ?
                        getIntentWithComponent("com.lge.sac.sacsales",
                                "com.lge.sac.sacsales.refrigerant.SalesRefrigerantMenuActivity") :
                        getIntentWithUri("com.lge.cac.partner",
                                Uri.parse("com.lge.cac.partner://install" + "?nationCode=" + (TextUtils.isEmpty(regionCode) ? "GLOBAL" :
                                        regionCode.toUpperCase())));
                startActivity(intentRefri);
                // for statistics
                MENU_NAME = getActivity().getString(R.string.logging_menu_refrigerant);
                break;
            case R.id.tools_unit:
                Intent intentUnit = new Intent(getActivity(), ServiceAppUnitConversionActivity.class);
                startActivity(intentUnit);
                // for statistics
                MENU_NAME = getActivity().getString(R.string.logging_menu_unit);
                break;
            case R.id.tools_dip:
                Intent intentDip = new Intent(getActivity(), ServiceDipSwitchMenuActivity.class);
                startActivity(intentDip);
                // for statistics
                MENU_NAME = getActivity().getString(R.string.logging_menu_dip);
                break;
            case R.id.tools_remote:

                // Set before the guest check, but the early return for guests means it is never
                // recorded for them.
                MENU_NAME = getActivity().getString(R.string.logging_menu_remote);
                if (mGuestMode) {
                    Util.showToast(getActivity(), getActivity().getString(R.string.sp_only_logged_in));
                    return;
                } else {
                    Bundle params1 = new Bundle();
                    params1.putString("ACTIVITY_LOG", getString(R.string.title_tools) + " > " +
                            getString(R.string.tools_title_remote));
                    mFirebaseAnalytics.logEvent("CAC_Service_Logging", params1);
                    // The usage pattern is recorded once the dialog is shown, whichever button the
                    // user then picks.
                    showDialogPopUp();
                }
                break;
            default:
                break;
        }
        if(!TextUtils.isEmpty(MENU_NAME)) {
            UserPattern.document(ServiceBottomNaviActivity.buildPatternWithMenu(MENU_NAME),
                    getActivity());
        }
    }

    /**
     * Checks only whether the package has a launch intent; if it has none, this returns a store
     * page intent, otherwise an explicit ACTION_MAIN intent to the given class.
     */
    private Intent getIntentWithComponent(String packageName, String className){
        Intent intent;
        Intent marketIntent = getActivity().getPackageManager()
                .getLaunchIntentForPackage(packageName);

        if(marketIntent == null) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
        } else {
            ComponentName componentName =
                    new ComponentName(packageName,className);
            intent = new Intent(Intent.ACTION_MAIN);
            // The extra is always true, whatever mGuestMode holds.
            intent.putExtra("guest_mode", true);
            intent.setComponent(componentName);
        }
        return intent;
    }

    /**
     * Same fallback rule as getIntentWithComponent, but the installed case opens the given URI
     * with ACTION_VIEW, leaving the system to resolve the handler.
     */
    private Intent getIntentWithUri(String packageName, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Intent marketIntent = getActivity().getPackageManager()
                .getLaunchIntentForPackage(packageName);
        if(marketIntent == null){
            intent.setData(Uri.parse("market://details?id=" + packageName));
        }else{
            intent.setData(uri);
        }
        return intent;
    }


    /**
     * Confirms before leaving the app. OK launches a fixed package if it has a launch intent;
     * otherwise a second dialog offers its store page, whose cancel and neutral actions do
     * nothing.
     */
    private void showDialogPopUp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.popup_msg_guide_launch_meet);

        builder.setPositiveButton(R.string.popup_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.google.android.apps.meetings");
                if(launchIntent == null ) {
                    ServiceAppPopupUtil.showDialogTitleMsg(getActivity(),
                            getActivity().getResources().getString(R.string.popup_info_title),
                            getActivity().getResources().getString(R.string.popup_msg_guide_install_duo),
                            new ServiceAppBaseDialog.DialogClickListener() {
                                @Override
                                public void onOk() {
                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.meetings");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onNeutral() {

                                }
                            });
                }else{
                    startActivity(launchIntent);
                }

            }
        });

        // Cancel only closes the dialog; the usage pattern was already recorded in onClick.
        builder.setNegativeButton(R.string.popup_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    public void getData() {
    }

    public BottomNavigationListener bottomNavigationListener = new BottomNavigationListener() {
        @Override
        public void onNavigate() {
        }
    };

    /**
     * Returns the same field instance on every call, so callers share one listener per fragment.
     */
    public BottomNavigationListener getBottomNavigationListener(){
        return bottomNavigationListener;
    }
}
