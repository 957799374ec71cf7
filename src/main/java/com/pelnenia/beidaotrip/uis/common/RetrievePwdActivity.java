/*
 * Resets a forgotten password using an SMS code. The verify button reaches sendCode, which
 * requests a code for the entered phone and starts the field's countdown on success. retrieve
 * checks the phone, code, new password and confirmation in order, requires the two passwords to
 * match, encrypts the new one through AESUtil and calls ApiClient.retrievePassword. A success
 * dialog closes the screen once confirmed; a failure only shows the server's message.
 */
package com.pelnenia.beidaotrip.uis.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.dialog.DialogUtils;
import com.pelnenia.beidaotrip.globals.Const;
import com.pelnenia.beidaotrip.models.api.ApiClient;
import com.pelnenia.beidaotrip.models.api.ResponseListener;
import com.pelnenia.beidaotrip.models.api.bean.request.ApiRequest;
import com.pelnenia.beidaotrip.models.api.bean.result.ApiResponse;
import com.pelnenia.beidaotrip.uis.base.TntNavigatorActivity;
import com.pelnenia.beidaotrip.utils.AESUtil;
import com.pelnenia.beidaotrip.views.InputCommon;
import com.pelnenia.beidaotrip.views.InputVerify;

/**
 * 找回密码
 */
public class RetrievePwdActivity extends TntNavigatorActivity implements InputVerify.OnBtnVerifyClickListener {

    @BindView(R.id.input_phone)
    InputCommon mInputPhone;
    @BindView(R.id.input_verify)
    InputVerify mInputVerify;
    @BindView(R.id.input_set_password)
    InputCommon mInputSetPassword;
    @BindView(R.id.input_confirm_password)
    InputCommon mInputConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_pwd);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitle(R.string.retrieve_pwd_title);
        // Without this listener the verify button would never reach sendCode.
        mInputVerify.setOnBtnVerifyClickListener(this);
    }

    @Override
    public void onBtnVerifyClick(View v) {
        sendCode();
    }

    @OnClick(R.id.btn_retrieve_password)
    public void retrieve() {
        // The first empty field wins: its hint is shown and nothing is sent. For example, with
        // phone and code filled but no new password, only the new-password hint appears.
        String phone = mInputPhone.getInputText();
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.input_hint_phone));
            return;
        }

        String verifyCode = mInputVerify.getVerifyText();
        if (TextUtils.isEmpty(verifyCode)) {
            showMessage(getString(R.string.input_verify_hint));
            return;
        }

        String setPassword = mInputSetPassword.getInputText();
        if (TextUtils.isEmpty(setPassword)) {
            showMessage(getString(R.string.input_hint_set_new_password));
            return;
        }

        String confirmPassword = mInputConfirmPassword.getInputText();
        if (TextUtils.isEmpty(confirmPassword)) {
            showMessage(getString(R.string.input_hint_confirm_new_password));
            return;
        }

        // The raw texts are compared before encryption, so a mismatch never reaches the server.
        if (!setPassword.equals(confirmPassword)) {
            showMessage(getString(R.string.msg_confirm_pwd_error));
            return;
        }

        try {
            // Only the encrypted new password goes into the request, under the same parameter
            // names that registration uses.
            setPassword = AESUtil.encrypt(setPassword, "AES_KEY_16_BYTES");
        } catch (Exception e) {
        }

        ApiRequest request = new ApiRequest();
        request.addParam("tel", phone);
        request.addParam("verificationCode", verifyCode);
        request.addParam("password", setPassword);

        ApiClient.getInstance().retrievePassword(request, this, new ResponseListener<ApiResponse>() {
            @Override
            public void onSuccess(String message, ApiResponse data) {
                // The screen is closed only from the dialog's confirm button, so the user sees the
                // success message first.
                DialogUtils.showDialogSucc(RetrievePwdActivity.this, false, message,
                        RetrievePwdActivity.this.getString(R.string.dialog_btn_confirm),
                        new DialogUtils.BtnListener() {
                            @Override
                            public void onBtn() {
                                finish();
                            }
                        });
            }

            @Override
            public void onFail(String message) {
                // On failure the form stays filled, so the user can correct it and send again.
                showMessage(message);
            }
        });
    }

    /**
     * Reads the phone again at tap time, independently of retrieve. An empty phone stops before
     * any request is made.
     */
    private void sendCode() {
        String phone = mInputPhone.getInputText();
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.input_hint_phone));
            return;
        }

        ApiClient.getInstance().sendCode(phone, this, new ResponseListener<ApiResponse>() {
            @Override
            public void onSuccess(String message, ApiResponse data) {
                showMessage(message);
                // The countdown starts only after the send request succeeds, so a failed send
                // leaves the field without a countdown.
                mInputVerify.countDown(Const.SECOND_VERIFY_COUNT_DOWN);
            }

            @Override
            public void onFail(String message) {
                showMessage(message);
            }
        });
    }
}
