/*
 * Lets the user pick a Q&A nickname and submit it to the server. Tapping OK reads the text field,
 * and setNicknametData sends that text with the stored region code through a new QnA client. The
 * client answers through mCACSetNicknameHttpListener, which switches to the UI thread. A result
 * code of 0 opens the Q&A list with the nickname the server returned and closes this screen. Any
 * other outcome shows the server's message as a toast.
 */
package com.lge.service.solution.qna;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.QnA;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.util.Config;
import com.orhanobut.logger.Logger;

public class ServiceQnANicknameActivity extends ServiceBaseActivity {

    private EditText mEditNickname;
    private String mNickname;
    private Button mOKBtn;

    private String mCode;

    private QnA mQnAServer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_qna_nickname);
        setActionBar();

        mEditNickname = findViewById(R.id.ed_nickname);
        mEditNickname.setInputType(InputType.TYPE_CLASS_TEXT);

        mOKBtn = findViewById(R.id.ok_button);
        mOKBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read only at tap time, and no emptiness check is made, so an empty
                // field is sent as an empty nickname.
                mNickname = mEditNickname.getText().toString();
                setNicknametData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }

    /**
     * The toolbar's built-in title is hidden and its toolbar_title view shows the Q&A title
     * instead; the home view acts like the system back button.
     */
    protected void setActionBar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        TextView tvTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText(getString(R.string.etc_title_qna));

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View bar = mToolbar.findViewById(R.id.toolbar_home);
        bar.setVisibility(View.VISIBLE);
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setNicknametData() {
        // A fresh QnA client is built for each submission, and each one reports to the same
        // listener field.
        mQnAServer = new QnA(mContext, mCACSetNicknameHttpListener);

        Bundle param = new Bundle();
        param.putString("cac_rc", Config.get("REGION_CODE", mContext));
        param.putString("new_nickname", mNickname);

        // NICKNAME_SET selects the set-nickname request, as opposed to other NicknameType
        // requests.
        mQnAServer.queryQnANickname(param, ServiceQnAContentsActivity.NicknameType.NICKNAME_SET);
    }

    private CACHttpClient.CACHttpListener mCACSetNicknameHttpListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle response) {
            // A missing RESPONSE_TYPE key defaults to false and is handled as a failed load.
            boolean loadSuccess = response.getBoolean(CACHttpClient.RESPONSE_TYPE, false);

            // The default of 1 means a response without result_code is never taken as success,
            // because only 0 is.
            final int resultCode = response.getInt("result_code", 1);
            final String msg = response.getString("msg", "");
            final String nickname = response.getString("nickname", "");
            Logger.d("CACHttpListener QnA loading success ? : " + loadSuccess);
            if (loadSuccess) {
                runOnUiThread(() -> {
                    // For example, result_code 0 with nickname "abc" opens the list carrying
                    // "abc", while result_code 2 keeps this screen and toasts msg.
                    if (resultCode == 0) {
                        Intent intent = new Intent(mContext, ServiceQnAListActivity.class);
                        intent.putExtra("nickname", nickname);
                        startActivity(intent);
                        finish();
                    } else {
                        //show fail message
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // On a failed load the toast shows msg, which is an empty string when the response
                // carries no msg.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //show fail message
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    };

    private String getPreferences() {
        String version = Config.get("DB_VERSION",this);
        return version;
    }
}
