/*
 * Collects a phone number and an SMS code, then passes both on to ChangePasswordActivity. Each
 * edit in either field calls checkBtnEnable, and a trimmed number of exactly 11 characters makes
 * the get-code label clickable. Tapping the label posts the number with request tag 0. When
 * onSucceed sees code "0" for that tag, a 60-second CountDownTimer takes over the label, greying
 * it and showing the seconds left, then restores it when it finishes. The code is never verified
 * here; it is only carried forward in the Bundle.
 */
package com.dalretec.business;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalretec.R;
import com.dalretec.base.BaseTitleActivity;
import com.dalretec.constant.UrlConstant;
import com.dalretec.custom_view.ClearEditText;
import com.dalretec.custom_view.TextInputLayout;
import com.dalretec.tools.EmptyUtils;
import com.dalretec.tools.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountCheckActivity extends BaseTitleActivity implements View.OnClickListener {

    private TextInputLayout phoneNumberTextInputLayout;
    private ClearEditText etPhone;
    private TextInputLayout codeTextInputLayout;
    private ClearEditText etCode;
    private TextView tvGetCode;
    private Button btnNext;

    private CountDownTimer mCountDownTimer;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_check;
    }

    @Override
    protected void initContentView(View view) {
        hideLine();
        phoneNumberTextInputLayout = (TextInputLayout) findViewById(R.id.phone_number_text_input_layout);
        etPhone = (ClearEditText) findViewById(R.id.et_phone);
        codeTextInputLayout = (TextInputLayout) findViewById(R.id.code_text_input_layout);
        etCode = (ClearEditText) findViewById(R.id.et_code);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        btnNext = (Button) findViewById(R.id.btn_next);


        tvGetCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        // Runs 60 000 ms in 1 000 ms ticks; onTick shows millisUntilFinished / 1000 plus "s", so
        // 42 500 ms left shows "42s" because integer division drops the fraction.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setClickable(false);
                tvGetCode.setTextColor(getResources().getColor(R.color.common_color_d2d4dd));
                tvGetCode.setText(String.format(getResources().getString(R.string.get_code_time), millisUntilFinished / 1000 + "s"));
            }

            @Override
            public void onFinish() {
                tvGetCode.setClickable(true);
                tvGetCode.setTextColor(getResources().getColor(R.color.common_color_42CC8B));
                tvGetCode.setText(R.string.send_identify_code);
            }
        };

        etPhone.setOnTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String s) {
                String trim = s.trim();
                LogUtils.showLog("trim=" + trim);
                // While the countdown runs, it alone sets the button.
                if (EmptyUtils.notEmpty(trim) && getString(R.string.send_identify_code).contentEquals(tvGetCode.getText())) {
                    // Exactly 11 characters makes the label clickable and green; any other length
                    // only greys it and leaves clickability as it was, which is why onClick checks
                    // the length again.
                    if (trim.length() == 11) {
                        tvGetCode.setClickable(true);
                        tvGetCode.setTextColor(getResources().getColor(R.color.common_color_42CC8B));
                    } else {
                        tvGetCode.setTextColor(getResources().getColor(R.color.common_color_d2d4dd));
                    }
                }
                checkBtnEnable();
            }
        });
        etCode.setOnTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String s) {
                checkBtnEnable();
            }
        });

    }


    /**
     * 判断button.enable
     */
    private void checkBtnEnable() {
        // Enables next only when both trimmed fields have text, so input made only of spaces
        // counts as empty and keeps the button disabled.
        String phoneNumber = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (EmptyUtils.isEmpty(phoneNumber)) {
            btnNext.setEnabled(false);
            return;
        }
        if (EmptyUtils.isEmpty(code)) {
            btnNext.setEnabled(false);
            return;
        }
        btnNext.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                String number = etPhone.getText().toString().trim();
                // This guard is needed because the label can still be clickable after an earlier
                // 11-character entry was shortened.
                if (number.length() == 11) {
                    getCode();
                }
                break;
            case R.id.btn_next:
                String phoneNumber = etPhone.getText().toString().trim();
                String smsCode = etCode.getText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putString("number", phoneNumber);
                bundle.putString("code", smsCode);
                // ChangePasswordActivity reads the keys "number" and "code" back in
                // initContentView, so they must match there.
                startActivity(ChangePasswordActivity.class, bundle, true);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String phone = etPhone.getText().toString().trim();
        Map<String, Object> dataParam = new HashMap<>();
        dataParam.put("phone", phone);
        // Tag 0 is what onSucceed checks to recognise this reply; the remaining arguments go to
        // the base class as given.
        httpPost(UrlConstant.GET_CODE_URL, 0, dataParam, false, "");
    }

    @Override
    protected void onSucceed(String response, int tag) {
        super.onSucceed(response, tag);
        if (tag == 0) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String code = jsonObject.optString("code");
                String msg = jsonObject.optString("msg");
                // Only code "0" starts the countdown; any other code shows msg, which optString
                // returns as empty when absent, and parse errors are printed while the label stays
                // usable.
                if ("0".equals(code)) {
                    mCountDownTimer.start();
                } else {
                    toast(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching views of the destroyed
        // activity.
        mCountDownTimer.cancel();
    }
}
