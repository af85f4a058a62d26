/*
 * Lets the user set a new password, using the number and SMS code that AccountCheckActivity put in
 * the Bundle. Two masked fields each have a show/hide label that is visible only while that field
 * has text. checkBtnEnable enables confirm once both fields are non-empty after trimming. submit
 * requires the two trimmed entries to be equal, then posts them with the phone and code nested
 * under "userdto". A reply with code "0" closes the screen and posts a LogoutEvent on the default
 * EventBus; any other code shows the server message.
 */
package com.dalretec.business;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalretec.R;
import com.dalretec.base.BaseTitleActivity;
import com.dalretec.constant.UrlConstant;
import com.dalretec.custom_view.ClearEditText;
import com.dalretec.custom_view.TextInputLayout;
import com.dalretec.eventbus_event.LogoutEvent;
import com.dalretec.tools.EmptyUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChangePasswordActivity extends BaseTitleActivity implements View.OnClickListener {

    private String phoneNumber;
    private String smsCode;

    private TextInputLayout newPwdTextInputLayout;
    private ClearEditText etNewPwd;
    private TextInputLayout confirmPwdTextInputLayout;
    private ClearEditText etConfirmPwd;
    private TextView tvPswdOne;
    private TextView tvPswdTwo;
    private Button btnConfirm;


    /**
     * True means the field is masked; both start true to match the PasswordTransformationMethod
     * set in initContentView, and each click flips the flag before applying it.
     */
    private boolean onePswdShow = true;
    private boolean twoPswdShow = true;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initContentView(View view) {
        hideLine();
        Bundle bundle = getBundle();
        // Without a Bundle, phoneNumber and smsCode stay null and are sent that way by submit.
        if (bundle != null) {
            phoneNumber = bundle.getString("number");
            smsCode = bundle.getString("code");
        }
        // These ids are looked up in activity_change_password even though they carry the same
        // names as the account check layout's ids.
        newPwdTextInputLayout = (TextInputLayout) findViewById(R.id.phone_number_text_input_layout);
        etNewPwd = (ClearEditText) findViewById(R.id.et_phone);
        confirmPwdTextInputLayout = (TextInputLayout) findViewById(R.id.code_text_input_layout);
        etConfirmPwd = (ClearEditText) findViewById(R.id.et_code);
        tvPswdOne = (TextView) findViewById(R.id.tv_pswd_show);
        tvPswdTwo = (TextView) findViewById(R.id.tv_confirm_pswd);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);

        etNewPwd.setHideDeleteIcon();
        etConfirmPwd.setHideDeleteIcon();
        etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        tvPswdOne.setOnClickListener(this);
        tvPswdTwo.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        etNewPwd.setOnTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String s) {
                // Visibility follows the untrimmed text, so a field holding only spaces still
                // shows its label while checkBtnEnable keeps confirm disabled.
                if (EmptyUtils.notEmpty(s)) {
                    tvPswdOne.setVisibility(View.VISIBLE);
                } else {
                    tvPswdOne.setVisibility(View.GONE);
                }
                checkBtnEnable();
            }
        });
        etConfirmPwd.setOnTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String s) {
                if (EmptyUtils.notEmpty(s)) {
                    tvPswdTwo.setVisibility(View.VISIBLE);
                } else {
                    tvPswdTwo.setVisibility(View.GONE);
                }
                checkBtnEnable();
            }
        });
    }

    /**
     * 判断button.enable
     */
    private void checkBtnEnable() {
        // Enables confirm only when both trimmed entries have text; whether they match is left to
        // submit.
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();
        if (EmptyUtils.isEmpty(newPwd)) {
            btnConfirm.setEnabled(false);
            return;
        }
        if (EmptyUtils.isEmpty(confirmPwd)) {
            btnConfirm.setEnabled(false);
            return;
        }
        btnConfirm.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pswd_show:
                // The flag flips before it is applied, so the first click passes false and reveals
                // the text.
                onePswdShow = !onePswdShow;
                setOnePswdChange(onePswdShow);
                break;
            case R.id.tv_confirm_pswd:
                twoPswdShow = !twoPswdShow;
                setTwoPswdChange(twoPswdShow);
                break;
            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    private void submit() {
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();
        // Trimmed values are compared, so "abc " and "abc" count as equal, and the trimmed form is
        // what gets sent.
        if (!newPwd.equals(confirmPwd)) {
            toast("两次输入的密码不一致");
            return;
        }
        Map<String, String> userMap = new HashMap<>();
        Map<String, Object> dataParam = new HashMap<>();
        userMap.put("newPwd", newPwd);
        userMap.put("confirmPwd", confirmPwd);
        userMap.put("smsCode", smsCode);
        userMap.put("phone", phoneNumber);
        // All four values travel in one nested map under "userdto", with confirmPwd sent alongside
        // newPwd even though they were just checked equal.
        dataParam.put("userdto", userMap);
        // This is the only request the screen makes, so onSucceed handles the reply without
        // checking the tag.
        httpPost(UrlConstant.EDIT_PWD_URL, 0, dataParam, false, "");
    }

    @Override
    protected void onSucceed(String response, int tag) {
        super.onSucceed(response, tag);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            String msg = jsonObject.optString("msg");
            // On success the screen shows a toast and finishes before posting
            // LogoutEvent("logout") to any EventBus subscriber.
            if ("0".equals(code)) {
                toast("修改密码成功");
                finishActivity();
                EventBus.getDefault().post(new LogoutEvent("logout"));
            } else {
                toast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTwoPswdChange(boolean show) {
        if (show) {
            tvPswdTwo.setText("显示");
            //设置EditText文本为隐藏的
            etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            tvPswdTwo.setText("隐藏");
            //设置EditText文本为可见的
            etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Requests a redraw so the new masking state is shown.
        etConfirmPwd.postInvalidate();
        //切换后将EditText光标置于末尾
        CharSequence charSequence = etConfirmPwd.getText();
        // The instanceof check guards the cast; if the text is not Spannable, the cursor stays
        // where it was.
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    /**
     * Works the same way as setTwoPswdChange, but for the new password field: true masks the text,
     * false shows it, and the label text switches with it.
     */
    private void setOnePswdChange(boolean show) {
        if (show) {
            tvPswdOne.setText("显示");
            //设置EditText文本为隐藏的
            etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            tvPswdOne.setText("隐藏");
            //设置EditText文本为可见的
            etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        etNewPwd.postInvalidate();
        //切换后将EditText光标置于末尾
        CharSequence charSequence = etNewPwd.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }
}
