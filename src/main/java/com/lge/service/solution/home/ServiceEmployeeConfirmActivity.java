/*
 * Second step of employee verification, where the user confirms an emailed code. The screen shows
 * the target address, built from the id saved under "ep_id" plus the domain passed in the intent.
 * It compares the typed number with the code saved under "random_code". On a match it writes the
 * logged-in employee flags to Config and closes. On a mismatch it shows a warning dialog and stays
 * open so the user can try again.
 */
package com.lge.service.solution.home;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.popup.ServiceAppPopupUtil;
import com.lge.service.solution.util.Config;

public class ServiceEmployeeConfirmActivity extends ServiceBaseActivity {

    private static final String TAG = "ServiceEmployeeConfirmActivity";

    private TextView mEmailAddress;
    private EditText mEditCode;
    private Button mOKBtn;
    private String  mRandomCode;
    private String  mDomain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_employee_confirm);

        setActionBar();

        // The expected code is read once, when the screen is created, so it must already be saved
        // in Config before this activity starts.
        mRandomCode = Config.get("random_code", this);
        // The domain is appended directly after the id. If the extra is absent, getStringExtra
        // returns null and string concatenation inserts the text "null".
        mDomain = getIntent().getStringExtra("KEY_DOMAIN");
        String mLoginId = Config.get("ep_id", this);

        mEmailAddress = findViewById(R.id.email);
        mEmailAddress.setText("\"" + mLoginId + mDomain + "\".");

        mEditCode = findViewById(R.id.edit_code);
        mEditCode.setInputType(InputType.TYPE_CLASS_NUMBER);

        mOKBtn = findViewById(R.id.ok_button);
        mOKBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exact string comparison, so leading zeros count: "04197" must be typed in
                // full, and an empty field never matches a non-empty code.
                if (mRandomCode.equals(mEditCode.getText().toString() )) {
                    Config.setBoolean("employee", true, mContext);
                    Config.set("member_type", "super_guest", mContext);
                    String mLoginId = Config.get("ep_id", mContext);
                    // The stored user id is the full address, meaning the saved id followed by the
                    // domain from the intent.
                    Config.set("userid_", mLoginId+mDomain, mContext);
                    Config.set("userpw_", "*****", mContext);
                    Config.set("stay_logged_in_", "Y", mContext);
                    Config.set("employee_", "Y", mContext);
                    // Closing returns to whatever started the login screen, because the login
                    // screen finished itself when it opened this one.
                    finish();
                } else {
                    ServiceAppPopupUtil.showDialogTitleMsg(mContext, getResources().getString(R.string.popup_warn_title2),
                            getResources().getString(R.string.popup_verification_fail_message),null);
                }
            }
        });

    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView mTitleTextView = toolbar.findViewById(R.id.toolbar_title);
        mTitleTextView.setText(getString(R.string.login_employee_title));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View backButton = toolbar.findViewById(R.id.toolbar_home);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back this way leaves every login flag unchanged.
                onBackPressed();
            }
        });
    }
}
