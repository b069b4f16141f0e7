/*
 * Shows a menu of six DIP switch documents and opens the chosen one as a bundled PDF. onCreate
 * sets the layout, configures the toolbar, finds the six row containers, makes this activity their
 * shared click listener, and fills each row's icon and title. onClick maps the clicked row's id to
 * an asset path and title. It logs an analytics event and starts ServicePDFViewActivity with those
 * extras. The toolbar's home view and the back button both leave through onBackPressed.
 */
package com.lge.service.solution.dipswitch;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.viewer.ServicePDFViewActivity;

public class ServiceDipSwitchMenuActivity extends ServiceBaseActivity implements View.OnClickListener{
	/**
	 * The six row containers. Each holds sub_menu_img and sub_menu_title children that onCreate
	 * fills.
	 */
	private LinearLayout mMulti, mSingle, mAWHP, mMultiV, mIndoor, mHrUnit;
	/**
	 * Assigned in onCreate before any row gets a listener, so onClick always finds it set.
	 */
	private FirebaseAnalytics mFirebaseAnalytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_service_dipswitch_menu);

		// Must follow setContentView, because setActionBar finds the toolbar in the inflated
		// layout.
		setActionBar();

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		mMulti = (LinearLayout) findViewById(R.id.dip_multi);
		mSingle = (LinearLayout) findViewById(R.id.dip_single);
		mAWHP = (LinearLayout) findViewById(R.id.dip_awhp);
		mMultiV = (LinearLayout) findViewById(R.id.dip_multiv);
		mIndoor = (LinearLayout) findViewById(R.id.dip_indoor);
		mHrUnit = (LinearLayout) findViewById(R.id.dip_hrunit);

		// One listener serves all six rows, and onClick tells them apart by id. Below, icons and
		// titles are looked up inside each row, because all rows reuse the same child ids; a
		// lookup on the activity would return only the first match. Three rows share
		// ico_list_multi and two share ico_list_awhp.
		mMulti.setOnClickListener(this);
		mSingle.setOnClickListener(this);
		mAWHP.setOnClickListener(this);
		mMultiV.setOnClickListener(this);
		mIndoor.setOnClickListener(this);
		mHrUnit.setOnClickListener(this);

		((ImageView) mMulti.findViewById(R.id.sub_menu_img)).setImageResource(R.drawable.ico_list_multi);
		((TextView) mMulti.findViewById(R.id.sub_menu_title)).setText(R.string.title_dip_switch_multi);

		((ImageView) mSingle.findViewById(R.id.sub_menu_img)).setImageResource(R.drawable.ico_list_single);
		((TextView) mSingle.findViewById(R.id.sub_menu_title)).setText(R.string.title_dip_switch_single);

		((ImageView) mAWHP.findViewById(R.id.sub_menu_img)).setImageResource(R.drawable.ico_list_awhp);
		((TextView) mAWHP.findViewById(R.id.sub_menu_title)).setText(R.string.title_dip_switch_awhp);

		((ImageView) mMultiV.findViewById(R.id.sub_menu_img)).setImageResource(R.drawable.ico_list_multi);
		((TextView) mMultiV.findViewById(R.id.sub_menu_title)).setText(R.string.title_dip_switch_multiv);

		((ImageView) mIndoor.findViewById(R.id.sub_menu_img)).setImageResource(R.drawable.ico_list_awhp);
		((TextView) mIndoor.findViewById(R.id.sub_menu_title)).setText(R.string.title_dip_switch_indoor);

		((ImageView) mHrUnit.findViewById(R.id.sub_menu_img)).setImageResource(R.drawable.ico_list_multi);
		((TextView) mHrUnit.findViewById(R.id.sub_menu_title)).setText(R.string.title_dip_switch_hrunit);
	}


	protected void setActionBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// Installs the toolbar as the support action bar; the getSupportActionBar call below
		// relies on this having run first.
		setSupportActionBar(toolbar);
		((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getString(R.string.tools_title_dip));
		// Hides the default title, so only the custom toolbar_title view shows the screen name.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		View homeView = (View) toolbar.findViewById(R.id.toolbar_home);
		// Shows the home view on this screen and makes it act like the system back button.
		homeView.setVisibility(View.VISIBLE);
		homeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
		// Hides the drawer item from the shared action menu on this screen.
		menu.findItem(R.id.drawer_menu).setVisible(false);
		return super.onCreateOptionsMenu(menu);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// The intent and its INTENT_FROM_ASSET flag are built before the switch and shared by
		// every case. An id with no case leaves the intent unstarted and logs nothing.
		Intent intent = new Intent(this, ServicePDFViewActivity.class);
		intent.putExtra("INTENT_FROM_ASSET", true);

		// Each case does the same three steps: log, add the path and title, start the viewer. The
		// log text joins the tools title and the row title with " > ".
		switch(id) {
			case R.id.dip_multi:
				Bundle multi = new Bundle();
				multi.putString("ACTIVITY_LOG", getString(R.string.title_tools) + " > " + getString(R.string.title_dip_switch_multi));
				// All six cases log under this one event name and differ only in the ACTIVITY_LOG
				// value.
				mFirebaseAnalytics.logEvent("CAC_Service_Logging", multi);

				// The path is passed verbatim, so any rename of the PDF must be matched here.
				intent.putExtra("INTENT_ASSET_PATH", "dip_switch/DipSwitch_Multi.pdf");
				intent.putExtra("INTENT_DIPSWITCH_LIST_TITLE", getString(R.string.title_dip_switch_multi));
				startActivity(intent);

				break;

			case R.id.dip_single:
				Bundle bundle = new Bundle();
				bundle.putString("ACTIVITY_LOG", getString(R.string.title_tools) + " > " + getString(R.string.title_dip_switch_single));
				mFirebaseAnalytics.logEvent("CAC_Service_Logging", bundle);

				intent.putExtra("INTENT_ASSET_PATH", "dip_switch/DipSwitch_Single.pdf");
				intent.putExtra("INTENT_DIPSWITCH_LIST_TITLE", getString(R.string.title_dip_switch_single));
				startActivity(intent);

				break;

			case R.id.dip_awhp:
				Bundle awhp = new Bundle();
				awhp.putString("ACTIVITY_LOG", getString(R.string.title_tools) + " > " + getString(R.string.title_dip_switch_awhp));
				mFirebaseAnalytics.logEvent("CAC_Service_Logging", awhp);

				intent.putExtra("INTENT_ASSET_PATH", "dip_switch/DipSwitch_AWHP_V2.1_ODU_240913.pdf");
				intent.putExtra("INTENT_DIPSWITCH_LIST_TITLE", getString(R.string.title_dip_switch_awhp));
				startActivity(intent);

				break;

			case R.id.dip_multiv:
				Bundle multiv = new Bundle();
				multiv.putString("ACTIVITY_LOG", getString(R.string.title_tools) + " > " + getString(R.string.title_dip_switch_multiv));
				mFirebaseAnalytics.logEvent("CAC_Service_Logging", multiv);

				// Spaces and commas in this path are part of the file name and must stay exactly
				// as written.
				intent.putExtra("INTENT_ASSET_PATH", "dip_switch/Multi V 4, 5, Pro Dipswitch Setting_V6.pdf");
				intent.putExtra("INTENT_DIPSWITCH_LIST_TITLE", getString(R.string.title_dip_switch_multiv));
				startActivity(intent);

				break;

			case R.id.dip_indoor:
				Bundle indoor = new Bundle();
				indoor.putString("ACTIVITY_LOG", getString(R.string.title_tools) + " > " + getString(R.string.title_dip_switch_indoor));
				mFirebaseAnalytics.logEvent("CAC_Service_Logging", indoor);

				intent.putExtra("INTENT_ASSET_PATH", "dip_switch/Indoor Unit_Dipswitch Setting_V1.pdf");
				intent.putExtra("INTENT_DIPSWITCH_LIST_TITLE", getString(R.string.title_dip_switch_indoor));
				startActivity(intent);

				break;

			case R.id.dip_hrunit:
				Bundle hrUnit = new Bundle();
				hrUnit.putString("ACTIVITY_LOG", getString(R.string.title_tools) + " > " + getString(R.string.title_dip_switch_hrunit));
				mFirebaseAnalytics.logEvent("CAC_Service_Logging", hrUnit);

				intent.putExtra("INTENT_ASSET_PATH", "dip_switch/HR Unit Dipswitch Setting_V2.pdf");
				intent.putExtra("INTENT_DIPSWITCH_LIST_TITLE", getString(R.string.title_dip_switch_hrunit));
				startActivity(intent);

				break;
		}
	}
}
