/*
 * Creates an account from a phone number, an SMS verification code and a password typed twice. The
 * verify button reaches sendCode, which requests a code for the phone and starts the field's
 * countdown on success. regist checks each field, the password match and the agreement checkbox in
 * order, encrypts the password through AESUtil and calls ApiClient.register; a success dialog
 * closes the screen once confirmed. The privacy link shows an assets policy file in
 * AgreementActivity.
 */
package com.pelnenia.beidaotrip.uis.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ResourceUtils;
import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.dialog.DialogUtils;
import com.pelnenia.beidaotrip.globals.AppParam;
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
 * 注册
 */
public class RegisterActivity extends TntNavigatorActivity implements InputVerify.OnBtnVerifyClickListener {

    @BindView(R.id.input_phone)
    InputCommon mInputPhone;
    @BindView(R.id.input_verify)
    InputVerify mInputVerify;
    @BindView(R.id.input_set_password)
    InputCommon mInputSetPassword;
    @BindView(R.id.input_confirm_password)
    InputCommon mInputConfirmPassword;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.tv_privacy)
    TextView mTvPrivacy;
    @BindView(R.id.tv_to_login)
    TextView mTvToLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitle(R.string.register_title);
        // Routes the InputVerify button to onBtnVerifyClick; this is the only path to sendCode.
        mInputVerify.setOnBtnVerifyClickListener(this);
        // The string resources are parsed as HTML, so their markup appears as styling in the text
        // views.
        mTvPrivacy.setText(Html.fromHtml(getString(R.string.register_text_privacy)));
        mTvToLogin.setText(Html.fromHtml(getString(R.string.register_btn_to_login)));
    }

    @Override
    public void onBtnVerifyClick(View v) {
        sendCode();
    }

    @OnClick(R.id.btn_register)
    public void regist() {
        // Checks run in a fixed order, and the first failure shows its hint and returns. For
        // example, a filled phone with an empty code shows only the code hint.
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
            showMessage(getString(R.string.input_hint_set_password));
            return;
        }

        String confirmPassword = mInputConfirmPassword.getInputText();
        if (TextUtils.isEmpty(confirmPassword)) {
            showMessage(getString(R.string.input_hint_confirm_password));
            return;
        }

        // The raw typed passwords are compared with case-sensitive equals, so "Abc" and "abc"
        // count as a mismatch.
        if (!setPassword.equals(confirmPassword)) {
            showMessage(getString(R.string.msg_confirm_pwd_error));
            return;
        }

        // The agreement box is checked last, so field errors appear before the agreement message.
        if (!mCbAgree.isChecked()) {
            showMessage(getString(R.string.register_msg_privacy));
            return;
        }

        try {
            // The confirmation has already matched, so only setPassword is encrypted and sent.
            setPassword = AESUtil.encrypt(setPassword, "AES_KEY_16_BYTES");
        } catch (Exception e) {
        }

        ApiRequest request = new ApiRequest();
        request.addParam("tel", phone);
        request.addParam("verificationCode", verifyCode);
        request.addParam("password", setPassword);

        ApiClient.getInstance().register(request, this, new ResponseListener<ApiResponse>() {
            @Override
            public void onSuccess(String message, ApiResponse data) {
                // The screen closes only when the user presses the dialog's confirm button, not as
                // soon as the request succeeds.
                DialogUtils.showDialogSucc(RegisterActivity.this, false, message,
                        getString(R.string.dialog_btn_confirm), new DialogUtils.BtnListener() {
                            @Override
                            public void onBtn() {
                                finish();
                            }
                        });
            }

            @Override
            public void onFail(String message) {
                showMessage(message);
            }
        });
    }

    @OnClick(R.id.tv_privacy)
    public void toPrivacy() {
        // Reads the assets file as GB2312 text, so the file must be stored in that encoding for
        // its characters to show correctly.
        String privacy = ResourceUtils.readAssets2String(AppParam.FILE_PATH_POLICY_PRIVACY, "GB2312");
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra(AgreementActivity.EXTRA_TITLE, "用户协议和隐私政策");
        intent.putExtra(AgreementActivity.EXTRA_CONTENT, privacy);
        startActivity(intent);
    }

    @OnClick(R.id.tv_to_login)
    public void toLogin() {
        // Finishing, rather than starting LoginActivity, returns to the login screen when
        // LoginActivity.toRegister opened this one.
        finish();
    }

    /**
     * Needs only the phone. On success it starts the verify field's countdown with
     * Const.SECOND_VERIFY_COUNT_DOWN; on failure it shows the message and starts no countdown.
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
                mInputVerify.countDown(Const.SECOND_VERIFY_COUNT_DOWN);
            }

            @Override
            public void onFail(String message) {
                showMessage(message);
            }
        });
    }
}
