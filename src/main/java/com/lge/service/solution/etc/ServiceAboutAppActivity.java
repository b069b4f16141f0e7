/*
 * Builds the "about" menu screen from rows that share one row layout, and opens a different screen
 * or action for each row through a single onClick switch. onCreate looks up the rows, gives each
 * its icon and title, and decides from stored Config flags whether the region and notification
 * rows appear. onResume refreshes the user id, region and user type text from Config each time the
 * screen comes back to the front. mGuestMode is set in onCreate and read in onResume, and the
 * activity lifecycle always runs onCreate first.
 */
package com.lge.service.solution.etc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.home.ServiceLocaleActivity;
import com.lge.service.solution.home.ServiceLoginActivity;
import com.lge.service.solution.home.ServiceTermsActivity;
import com.lge.service.solution.popup.ServiceAppBaseDialog;
import com.lge.service.solution.popup.ServiceAppPopupUtil;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;

public class ServiceAboutAppActivity extends ServiceBaseActivity implements View.OnClickListener {

    private View mTerms, mOSL, mVersion, mContact, mChangeRegion, mNotification, mLogOut;
    private TextView mUserID, mUserRegion, mUserType;
    /**
     * True only when the stored "guest" value equals "Y". It is set once in onCreate and decides
     * both the notification row and the user id text.
     */
    private boolean mGuestMode;

    @Override
    protected void onResume() {
        super.onResume();

        // The text is re-read on every resume, so changes made on screens opened from here, such
        // as a region change, show up on return.
        String userId = Config.get("memberid", mContext);
        // In guest mode the stored member id is ignored and the guest label is shown in its place.
        mUserID.setText(mGuestMode ? getString(R.string.user_type_guest) : userId);

        String countryName = Config.get("COUNTRY_NAME_", mContext);
        mUserRegion.setText(countryName);

        mUserType.setText(Util.getUserType(mContext));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_service_etc_menu);
        setActionBar();

        mTerms = findViewById(R.id.about_terms);
        mOSL = findViewById(R.id.about_osl);
        mVersion = findViewById(R.id.about_version);
        mContact = findViewById(R.id.about_contact);
        mChangeRegion = findViewById(R.id.change_region);
        mNotification = findViewById(R.id.about_notification);
        mLogOut = findViewById(R.id.logout);
        mUserID = findViewById(R.id.user_id);
        mUserRegion = findViewById(R.id.user_region);
        mUserType = findViewById(R.id.user_type);

        // Only five rows get their listener here. The notification row's listener depends on guest
        // mode, and the logout row's listener is attached just after that check.
        mTerms.setOnClickListener(this);
        mOSL.setOnClickListener(this);
        mVersion.setOnClickListener(this);
        mContact.setOnClickListener(this);
        mChangeRegion.setOnClickListener(this);

        // Any stored value other than exactly "Y" leaves guest mode off.
        mGuestMode = Config.get("guest", mContext).equals("Y");
        if (mGuestMode) {
            // The row is both disabled and removed from the layout, and it never gets a click
            // listener, so guests cannot reach the push settings.
            mNotification.setEnabled(false);
            mNotification.setVisibility(View.GONE);
        } else {
            mNotification.setOnClickListener(this);
        }

        mLogOut.setOnClickListener(this);

        ((ImageView) mTerms.findViewById(R.id.sub_menu_img)).setImageResource(R.drawable
                .ico_list_terms);
        ((TextView) mTerms.findViewById(R.id.sub_menu_title)).setText(R.string.about_term);

        ((ImageView) mOSL.findViewById(R.id.sub_menu_img)).setImageResource(R.drawable
                .ico_list_opensource);
        ((TextView) mOSL.findViewById(R.id.sub_menu_title)).setText(R.string.about_osl);

        ((ImageView) mVersion.findViewById(R.id.sub_menu_img)).setImageResource(R.drawable
                .ico_list_check);
        ((TextView) mVersion.findViewById(R.id.sub_menu_title)).setText(R.string.about_version);

        ((ImageView) mContact.findViewById(R.id.sub_menu_img)).setImageResource(R.drawable
                .ico_list_contact);
        ((TextView) mContact.findViewById(R.id.sub_menu_title)).setText(R.string.about_contact);

        ((ImageView) mChangeRegion.findViewById(R.id.sub_menu_img)).setImageResource(R.drawable
                .ico_list_region);
        ((TextView) mChangeRegion.findViewById(R.id.sub_menu_title)).setText(R.string
                .about_region);
        // The region row is shown to "super_guest" members and to guests. It re-reads the stored
        // "guest" value rather than using mGuestMode, which gives the same result.
        if (Config.get("member_type", mContext).equals("super_guest") ||
                Config.get("guest", mContext).equals("Y")) {
            mChangeRegion.setVisibility(View.VISIBLE);
        } else {
            mChangeRegion.setVisibility(View.GONE);
        }

        // A hidden notification row in guest mode needs no icon or title, so that setup is
        // skipped.
        if (!mGuestMode) {
            ((ImageView) mNotification.findViewById(R.id.sub_menu_img)).setImageResource(R
                    .drawable
                    .ico_list_push);
            ((TextView) mNotification.findViewById(R.id.sub_menu_title)).setText(R.string
                    .about_notification);
        }

        ((ImageView) mLogOut.findViewById(R.id.sub_menu_img)).setImageResource(R.drawable
                .ico_list_logout);
        ((TextView) mLogOut.findViewById(R.id.sub_menu_title)).setText(R.string
                .about_logout);
    }

    /**
     * Must run after setContentView because it looks up the toolbar in the inflated layout. The
     * title goes into the toolbar's own title view, the built-in title is turned off, and the home
     * view acts as a back button.
     */
    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getString(R.string
                .etc_title_about));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View view = (View) toolbar.findViewById(R.id.toolbar_home);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared action menu is reused with its drawer item hidden, because this screen has no
        // drawer.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        MenuItem item = menu.findItem(R.id.drawer_menu);
        item.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Dispatches on the clicked row's id; each row id matches one case.
        switch (view.getId()) {
            case R.id.about_terms:
                intent = new Intent(this, ServiceTermsActivity.class);
                startActivity(intent);
                break;
            case R.id.about_osl:
                intent = new Intent(this, ServiceAppOpenSourceActivity.class);
                startActivity(intent);
                break;
            case R.id.about_version:
                intent = new Intent(this, ServiceUpdateCheckActivity.class);
                startActivity(intent);
                break;
            case R.id.about_contact:
                // The region code only picks the body template; "kr".equals(region) also handles a
                // null region by falling back to the English template.
                String region = Config.get("REGION_CODE", mContext);
                // ACTION_SENDTO with a mailto URI limits handlers to mail apps. The recipient,
                // subject and body are URI-encoded so that spaces and line breaks survive as query
                // parameters.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + Uri.encode("appsupport@mail.example")
                        + "?subject=" + Uri.encode(getString(R.string.about_contact)) +
                        "&body=" + Uri.encode(("kr".equals(region) ?
                        "1) \uad6d\uac00 : \ub300\ud55c\ubbfc\uad6d\n2) \ud68c\uc0ac\uba85 : \n3) \uc9c1\uc5c5 : \n4) \uc9c8\ubb38\ud560 \uc81c\ud488 : \n5) \uc9c8\ubb38\uc0ac\ud56d : " :
                        "1) Country : \n2) Company name : \n3) Position(Your job) : \n4) Product you would like to inquire about : \n5) Inquiry details :"))));
                // The chooser lets the user pick a mail app, titled with the same contact label.
                startActivity(Intent.createChooser(emailIntent, getString(R.string.about_contact)));
                break;
            case R.id.change_region:
                intent = new Intent(this, ServiceLocaleActivity.class);
                startActivity(intent);
                break;
            case R.id.about_notification:
                intent = new Intent(this, ServicePushSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.logout:
                // Two-button confirmation dialog with request id 101; only onOk acts, and cancel
                // or neutral leave the user logged in.
                ServiceAppPopupUtil.showDialogCommonTitleMsgTwiceButton(this, 101,
                        getResources()
                                .getString(R.string.about_logout), getResources()
                                .getString(R.string
                                        .sp_logout_content), new ServiceAppBaseDialog
                        .DialogClickListener() {
                    @Override
                    public void onOk() {
                        // Clears the stored credentials, the stay-logged-in flag, the member type
                        // and the employee flag before leaving.
                        Config.set("userid_", "", mContext);
                        Config.set("userpw_", "", mContext);
                        Config.set("stay_logged_in_", "", mContext);
                        Config.set("member_type", "", mContext);
                        Config.set("employee_", "", mContext);
                        // finishAffinity closes this task's activities, the login screen is
                        // started, and System.exit then ends the process, so no in-memory state
                        // from this session remains.
                        finishAffinity();
                        Intent intent = new Intent(mContext, ServiceLoginActivity.class);
                        startActivity(intent);
                        System.exit(0);

                    }

                    @Override
                    public void onCancel() {
                        //No Process
                    }

                    @Override
                    public void onNeutral() {
                        //No Process
                    }
                });
                break;
        }
    }
}
