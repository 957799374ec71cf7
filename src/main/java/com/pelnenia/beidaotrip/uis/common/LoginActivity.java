/*
 * Signs a user in with phone and password. login checks both inputs, passes the password through
 * AESUtil and calls ApiClient.login; on success it saves the account, token and user number to
 * DataModel, and getUserMessage then fetches the profile. Only when that second call returns a
 * profile does the screen store it, post EventUserLogin on the EventBus, return RESULT_OK and
 * close. Links open the register and password-recovery screens.
 */
package com.pelnenia.beidaotrip.uis.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.events.EventUserLogin;
import com.pelnenia.beidaotrip.models.api.ApiClient;
import com.pelnenia.beidaotrip.models.api.ResponseListener;
import com.pelnenia.beidaotrip.models.api.bean.UserInfo;
import com.pelnenia.beidaotrip.models.api.bean.UserMessage;
import com.pelnenia.beidaotrip.models.api.bean.request.ApiRequest;
import com.pelnenia.beidaotrip.models.data.DataModel;
import com.pelnenia.beidaotrip.uis.base.TntNavigatorActivity;
import com.pelnenia.beidaotrip.utils.AESUtil;
import com.pelnenia.beidaotrip.views.InputCommon;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */
public class LoginActivity extends TntNavigatorActivity {

    @BindView(R.id.input_phone)
    InputCommon mInputPhone;
    @BindView(R.id.input_password)
    InputCommon mInputPassword;
    @BindView(R.id.tv_to_register)
    TextView mTvToRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitle(R.string.login_title);
        mTvToRegister.setText(Html.fromHtml(getString(R.string.login_btn_to_register)));
        // Prefills the phone with the account saved by an earlier successful login, so a returning
        // user only has to type the password.
        mInputPhone.setInputText(DataModel.getInstance().getAccount());
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // Declared final so the success callback can save exactly the phone string that was sent.
        final String phone = mInputPhone.getInputText();
        // Each empty field stops the flow with its own hint. The phone is checked before the
        // password, and nothing is sent until both are non-empty.
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.input_hint_phone));
            return;
        }

        String password = mInputPassword.getInputText();
        if (TextUtils.isEmpty(password)) {
            showMessage(getString(R.string.input_hint_password));
            return;
        }

        try {
            // The request carries the encrypted form of the password, not the typed text.
            password = AESUtil.encrypt(password, "AES_KEY_16_BYTES");
        } catch (Exception e) {
        }

        ApiRequest request = new ApiRequest();
        request.addParam("tel", phone);
        request.addParam("password", password);

        ApiClient.getInstance().login(request, this, new ResponseListener<UserInfo>() {
            @Override
            public void onSuccess(String message, UserInfo userInfo) {
                showMessage(message);
                // Account, token and user number are saved here, before the profile fetch. They
                // therefore stay saved even if that fetch fails and the screen remains open.
                DataModel.getInstance().saveAccount(phone);
                DataModel.getInstance().saveToken(userInfo.getToken());
                DataModel.getInstance().saveUserNo(userInfo.getUserNo());

                getUserMessage(userInfo.getUserNo());
            }

            @Override
            public void onFail(String message) {
                showMessage(message);
            }
        });
    }

    private void getUserMessage(String userNo) {
        ApiClient.getInstance().getUserMessage(userNo, this, new ResponseListener<UserMessage>() {
            @Override
            public void onSuccess(String message, UserMessage userMessage) {
                // A success reply with a null profile is treated as a failure: the message is
                // shown and no login event is posted.
                if (userMessage != null) {
                    DataModel.getInstance().setUserMessage(userMessage);
                    EventBus.getDefault().post(new EventUserLogin());
                    // RESULT_OK tells a caller that started this screen for a result that login
                    // completed; finish then returns to that caller.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showMessage(message);
                }
            }

            @Override
            public void onFail(String message) {
                showMessage(message);
            }
        });
    }

    @OnClick(R.id.tv_to_retrieve_pwd)
    public void toRetrievePwd() {
        // Recovery and registration are started on top of this screen, which stays in the back
        // stack.
        startActivity(new Intent(this, RetrievePwdActivity.class));
    }

    @OnClick(R.id.tv_to_register)
    public void toRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
    }
}
