/*
 * Lets the user change their Q&A nickname: it shows the current nickname passed in the "nickname"
 * intent extra, reads a new one from a text field and sends it to the server through QnA. The
 * server's reply comes back to mCACSetNicknameHttpListener. On success the screen closes;
 * otherwise a toast shows a message. The OK click stores the typed text in mEditNickname before
 * setNicknametData reads it.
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

public class ServiceQnAMyNicknameActivity extends ServiceBaseActivity {

    private TextView tv_current_mynickname;
    private EditText ed_nickname;
    private Button ok_button;

    private String mMyNickname;
    /**
     * Set on each OK click and read by setNicknametData as the "new_nickname" value.
     */
    private String mEditNickname;
    /**
     * A new QnA client is created on every submit, each bound to the same listener.
     */
    private QnA mQnAServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_qna_my_nickname);

        Intent intent = getIntent();
        mMyNickname = intent.getStringExtra("nickname");

        setActionBar();

        tv_current_mynickname = (TextView) findViewById(R.id.tv_current_mynickname);
        tv_current_mynickname.setText(getString(R.string.qna_current_nickname_title) +  mMyNickname);

        ed_nickname = (EditText) findViewById(R.id.ed_nickname);
        ed_nickname.setInputType(InputType.TYPE_CLASS_TEXT);

        ok_button = (Button) findViewById(R.id.ok_button);
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mEditNickname = ed_nickname.getText().toString();

                // An empty field shows a prompt toast and sends nothing. A string of spaces is not
                // empty, so it is still sent.
                if (mEditNickname == null || mEditNickname.isEmpty()) {
                    Toast.makeText(mContext, getString(R.string.qna_nickname_title), Toast.LENGTH_SHORT).show();
                }
                else {
                    setNicknametData();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }


    /**
     * Replaces the default action bar title with the custom toolbar_title view and shows
     * toolbar_home, which acts like the back button.
     */
    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getString(R.string.qna_mypage_nickname_title));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View toolbar_home = toolbar.findViewById(R.id.toolbar_home);
        toolbar_home.setVisibility(View.VISIBLE);
        toolbar_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private String getPreferences() {
        return Config.get("DB_VERSION", this);
    }

    /**
     * Sends the region code from Config and the typed nickname with NICKNAME_SET. The reply is
     * handled asynchronously by mCACSetNicknameHttpListener, not returned here.
     */
    public void setNicknametData() {
        mQnAServer = new QnA(mContext, mCACSetNicknameHttpListener);

        Bundle mCACLoginParam = new Bundle();
        mCACLoginParam.putString( "cac_rc", Config.get("REGION_CODE", mContext));
        mCACLoginParam.putString( "new_nickname", mEditNickname );

        mQnAServer.queryQnANickname(mCACLoginParam, ServiceQnAContentsActivity.NicknameType.NICKNAME_SET);
    }

    private CACHttpClient.CACHttpListener mCACSetNicknameHttpListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle bundle) {
            // Missing keys fall back to failure-like defaults: result false, result_code 1 and an
            // empty msg. A bundle with no msg therefore produces an empty toast.
            boolean result = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            int resultCode = bundle.getInt("result_code", 1);
            String type = bundle.getString("type", CACHttpClient.LIKE);
            String state = bundle.getString("state", CACHttpClient.REG);
            String msg = bundle.getString("msg", "");
            Logger.d("CACHttpListener QnA loading success ? : " + result );

            if (result) {
                // Both branches post their work with runOnUiThread, so finish and the toasts run
                // on the main thread whatever thread delivers the response. For example, result
                // true with result_code 0 closes the screen.
                runOnUiThread(()-> {
                    if(resultCode == 0) {
                        finish();
                    }
                    else if(resultCode == 1) {
                        // An exact, case-sensitive match of the server text swaps in the localized
                        // duplicate-nickname message. Any other code-1 text is shown as sent.
                        if(msg.equals("This nickname is already regist") == true) {
                            Toast.makeText(mContext, getString(R.string.qna_mypage_nickname_overlap), Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {@Override public void run() {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }});
            }
        }
    };

    /**
     * Resets only the toolbar title text to the nickname page title. Unlike setActionBar, it does
     * not install the toolbar as the action bar.
     */
    private void nicknameChange() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tv_toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tv_toolbar_title.setText(getString(R.string.qna_mypage_nickname_title));
    }
}
