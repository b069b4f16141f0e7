/*
 * First step of employee verification. The user enters an id and picks one of two email domains
 * with radio buttons. On send, the screen generates a five-digit code and saves the code and the
 * id in Config. After the user confirms in a dialog, it sends the address and code to the server
 * through Login.mailVCode on a new thread. The server response arrives in mCACHttpListener, which
 * opens the confirm screen on success or shows an error on failure. mRecipientDomain is shared
 * state: the radio listener sets it, and both the send step and the confirm-screen launch read it.
 */
package com.lge.service.solution.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.Login;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.cacserver.datatype.UserType;
import com.lge.service.solution.popup.ServiceAppBaseDialog;
import com.lge.service.solution.popup.ServiceAppPopupUtil;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;

import java.security.SecureRandom;

public class ServiceEmployeeLoginActivity extends ServiceBaseActivity {

    private static final String TAG = "ServiceEmployeeLogin";
    private EditText mEditID;
    private Button mSendButton;
    private Login mLogin;
    private String mRecipient;
    private String mRandomCode;
    private String mRecipientDomain;

    private RadioGroup mRadioGroup;
    private RadioButton mRadioFirst;

    private TextView mEmailDomain;

    /**
     * Receives the mailVCode result. The failure branch posts its message to the UI thread, while
     * the success branch calls employeeConfirmActivity directly.
     */
    private CACHttpClient.CACHttpListener mCACHttpListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle response) {
            boolean isResult = response.getBoolean(CACHttpClient.RESPONSE_TYPE, false);

            Logger.d("EmployeeLogin send email ? : " + isResult);

            if (isResult) {
                // The server's code is only logged. The confirm screen checks the locally
                // generated code stored under "random_code".
                int emailCode = response.getInt(CACHttpClient.EMAIL_CODE);
                Logger.d("vsCode: " + emailCode);

                employeeConfirmActivity();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showErrorMessage(mContext);
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_employee_login);

        setActionBar();

        // Login is bound to mCACHttpListener once, so every mailVCode response on this screen
        // lands there.
        mLogin = new Login(mContext, mCACHttpListener);

        mEditID = findViewById(R.id.edit_id);
        mSendButton = findViewById(R.id.send_button);
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected. Any other text, including spaces, is accepted
                // and gets the domain appended to it.
                if (mEditID.getText().toString().length() != 0) {
                    //랜덤코드 생성
                    mRandomCode = randomCode();
                    //랜덤코드 저장
                    Config.set("random_code", mRandomCode, mContext);
                    //아이디 저장
                    Config.set("ep_id", mEditID.getText().toString(), mContext);

                    // 수신자
                    mRecipient = mEditID.getText().toString() + mRecipientDomain;
                    // The code and id are saved before the user confirms, so cancelling leaves
                    // them in Config. A later tap generates a new code that overwrites the old
                    // one.
                    ServiceAppPopupUtil.showDialogTitleMsgTwoButton(mContext,
                            getResources().getString(R.string.etc_notice),
                            getResources().getString(R.string.popup_msg_send_email) + mRecipient + getResources().getString(R.string.popup_msg_send_email2),
                            getResources().getString(R.string.popup_btn_cancel),
                            getResources().getString(R.string.popup_btn_ok),
                            new ServiceAppBaseDialog.DialogClickListener() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onNeutral() {
                                }

                                @Override
                                public void onOk() {
                                    //서버에 아이디와 인증코드 전송
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The thread reads mRecipient and mRandomCode when it
                                            // runs, so it sends whatever values the latest send
                                            // tap produced.
                                            Bundle paramBundle = new Bundle();
                                            paramBundle.putString("email", mRecipient);
                                            paramBundle.putString("vcode", mRandomCode);

                                            mLogin.mailVCode(paramBundle);
                                        }
                                    }).start();
                                }
                            });
                } else {
                    // The notice appears only for an empty id, and no code is generated in that
                    // case.
                    Toast.makeText(mContext, getResources().getString(R.string.login_edittext_empty_message), Toast.LENGTH_SHORT).show();
                }
            }
        });

        mEmailDomain = findViewById(R.id.email_domain);
        mRadioGroup = findViewById(R.id.radioGroup);
        // The listener is registered before the first button is checked, so that checking it sets
        // mRecipientDomain and user_type. If the order were reversed, the domain would stay null
        // until the user changed the selection.
        mRadioGroup.setOnCheckedChangeListener(mRadioGroupButtonChangeListener);
        mRadioFirst = findViewById(R.id.first);
        mRadioFirst.setChecked(true);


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
                onBackPressed();
            }
        });
    }

    /**
     * Builds five independent decimal digits as a String, so leading zeros are kept and there are
     * 100000 possible codes. For example, draws of 0, 4, 1, 9 and 7 give "04197".
     */
    private String randomCode() {
        String result = "";
        SecureRandom rand = new SecureRandom();
        for (int i = 0; i < 5; i++) {
            result += Integer.toString(rand.nextInt(10));
        }

        return result;

    }

    private RadioGroup.OnCheckedChangeListener mRadioGroupButtonChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Only these two ids are handled. Any other checked id leaves the domain, the label
            // and user_type unchanged.
            if (checkedId == R.id.first) {
                 mRecipientDomain = getResources().getString(R.string.login_employee_domain_lge);

                mEmailDomain.setText(mRecipientDomain);
                // The enum ordinal is stored, so the saved number depends on the declaration order
                // of UserType. Reordering that enum changes what previously saved values mean.
                Config.setInt("user_type", UserType.EMPLOYEE.ordinal(), mContext);
            } else if (checkedId == R.id.second) {
                 mRecipientDomain = getResources().getString(R.string.login_employee_domain_him);

                mEmailDomain.setText(mRecipientDomain);

                Config.setInt("user_type", UserType.HIMSOLUTEK.ordinal(), mContext);
            }
        }
    };

    /**
     * The domain is passed as an extra, which the confirm screen reads, and is also saved under
     * "KEY_DOMAIN". Finishing removes this screen, so Back on the confirm screen does not return
     * here.
     */
    private void employeeConfirmActivity() {
        Intent intent = new Intent(this, ServiceEmployeeConfirmActivity.class);
        intent.putExtra("KEY_DOMAIN", mRecipientDomain);
        Config.set("KEY_DOMAIN", mRecipientDomain, mContext);
        startActivity(intent);
        finish();
    }
}
