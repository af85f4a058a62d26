/*
 * Drives a login screen with two modes, password and SMS code, chosen through the title tabs and
 * kept in `type` (0 or 1). Every text edit and every toggle of the agreement box re-runs
 * checkBtnEnable, so the login button is enabled only while both fields of the current mode hold
 * non-blank text and the box is checked. Getting a code first checks for an 11-character number,
 * then shows a slider captcha, then posts with tag 1. A "0" reply to that post starts a 60 s
 * countdown that locks the get-code text. Login posts a map nested under ssoadminLogindto with tag
 * 0. A "0" reply saves the form values, profile fields and token to sp and opens MainActivity.
 */
package com.dalretec.business.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.R;
import com.dalretec.base.BaseActivity;
import com.dalretec.business.main.MainActivity;
import com.dalretec.business.webview.WebViewActivity;
import com.dalretec.common.Common;
import com.dalretec.constant.Constant;
import com.dalretec.constant.UrlConstant;
import com.dalretec.custom_view.ClearEditText;
import com.dalretec.custom_view.TextInputLayout;
import com.dalretec.tools.EmptyUtils;
import com.dalretec.tools.ToastUtils;
import com.ztocwst.library_captcha.BlockPuzzleDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout llPasswordLogin;


    private TextInputLayout numberTextInputLayout;

    private ClearEditText etNumber;

    private TextInputLayout passwordTextInputLayout;

    private ClearEditText etPassword;

    // 验证码登录布局
    private LinearLayout llCodeLogin;

    private TextInputLayout phoneNumberTextInputLayout;

    private ClearEditText etPhone;

    private TextInputLayout codeTextInputLayout;

    private ClearEditText etCode;

    private TextView tvGetCode;

    private Button btnLogin;

    private LinearLayout llTitlePassword, llTitleCode;

    private View passwordLine, codeLine;

    private CheckBox cbPhonePrivacy;

    /**
     * 0 selects password login and 1 selects code login. The two tab cases in onClick are the only
     * writers, and checkBtnEnable, login and initData branch on it. Any other value would leave
     * the button untouched and make login send nothing.
     */
    private int type = 0;

    private TextView tvUserProtocol, tvSecretPolicy;

    /**
     * Started only from onSucceed after a code request succeeds, and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Built once in initData against the base URL and reused for every code request.
     * showCaptchaDialog sets its phone and listener again each time.
     */
    private BlockPuzzleDialog mDialogCaptcha;

    private TextView showPwdView;

    /**
     * Tracks whether the password is currently shown. False matches the masked start set in
     * onCreate, and the showPwdView handler flips it.
     */
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        llTitlePassword = findViewById(R.id.ll_title_password);
        passwordLine = findViewById(R.id.password_line);
        cbPhonePrivacy = findViewById(R.id.cb_phone_privacy);
        llTitleCode = findViewById(R.id.ll_title_code);
        codeLine = findViewById(R.id.code_line);
        llPasswordLogin = findViewById(R.id.ll_password_login);
        numberTextInputLayout = findViewById(R.id.number_text_input_layout);
        etNumber = findViewById(R.id.et_number);
        passwordTextInputLayout = findViewById(R.id.password_text_input_layout);
        etPassword = findViewById(R.id.et_password);
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        llCodeLogin = findViewById(R.id.ll_code_login);
        phoneNumberTextInputLayout = findViewById(R.id.phone_number_text_input_layout);
        etPhone = findViewById(R.id.et_phone);
        codeTextInputLayout = findViewById(R.id.code_text_input_layout);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        btnLogin = findViewById(R.id.btn_login);
        tvUserProtocol = (TextView) findViewById(R.id.tv_user_protocol);
        tvSecretPolicy = (TextView) findViewById(R.id.tv_secret_policy);
        showPwdView = findViewById(R.id.show_pwd_view);
        // Both calls dereference the view fields, so all findViewById calls must come first.
        initListener();
        initData();

        // 60000 ms in total with a tick every 1000 ms. The label shows whole seconds because
        // integer division drops the remainder, so 42500 ms left becomes "42s".
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick re-locks the text, so a second code cannot be requested during the
                // countdown.
                tvGetCode.setClickable(false);
                tvGetCode.setTextColor(getResources().getColor(R.color.common_color_d7d7d7));
                tvGetCode.setText(String.format(getResources().getString(R.string.get_code_time), millisUntilFinished / 1000 + "s"));
            }

            @Override
            public void onFinish() {
                // Restores exactly the send_identify_code string. The etPhone listener compares
                // against that string to tell that the countdown is over.
                tvGetCode.setClickable(true);
                tvGetCode.setTextColor(getResources().getColor(R.color.common_color_6c737c));
                tvGetCode.setText(R.string.send_identify_code);
            }
        };

    }

    private void initListener() {
        llTitlePassword.setOnClickListener(this);
        llTitleCode.setOnClickListener(this);

        tvGetCode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvUserProtocol.setOnClickListener(this);
        tvSecretPolicy.setOnClickListener(this);
        // All these listeners feed checkBtnEnable, so the button state follows every edit and
        // every toggle of the checkbox.
        cbPhonePrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkBtnEnable();
            }
        });

        etNumber.setOnTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String str) {
                checkBtnEnable();
            }
        });

        etPassword.setOnTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String str) {
                // The show/hide toggle is visible only while the password field has text, and it
                // disappears when the field is emptied.
                if (str.length() > 0) {
                    showPwdView.setVisibility(View.VISIBLE);
                } else {
                    showPwdView.setVisibility(View.GONE);
                }
                checkBtnEnable();
            }
        });

        etPhone.setOnTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String str) {
                String key = str.trim();
                // While the countdown runs, it alone sets the button.
                if (EmptyUtils.notEmpty(key) && getString(R.string.send_identify_code).contentEquals(tvGetCode.getText())) {
                    // An 11-character number makes the get-code text clickable and green. Any
                    // other length only changes the colour, so 10 characters gives grey. The
                    // tv_get_code click handler checks the length again before showing the
                    // captcha.
                    if (key.length() == 11) {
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
            public void onTextChange(String str) {
                checkBtnEnable();
            }
        });

        showPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changing the input type re-applies or removes the masking. The label is set to
                // the action the next click will perform.
                if (!isClick) {
                    //显示密码
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showPwdView.setText("隐藏");
                    isClick = true;
                } else {
                    //隐藏密码
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    showPwdView.setText("显示");
                    isClick = false;
                }
            }
        });

    }

    /**
     * Refills the username, the password and the phone from sp. After any successful login the
     * saved password is the empty string, so the password field starts blank.
     */
    private void initData() {
        mDialogCaptcha = new BlockPuzzleDialog(LoginActivity.this, UrlConstant.getBaseUrl());
        String password = sp.getValue(Constant.sp_password, "");

        etNumber.setText(sp.getValue(Constant.sp_username, ""));
        etPassword.setText(password);
        etPhone.setText(sp.getValue(Constant.sp_phone, ""));
        // Here type still holds its initial 0, so focus goes to the password field when a password
        // was loaded and to the username otherwise.
        if (type == 0) {
            if (password.length() > 0) {
                etPassword.requestFocus();
            } else {
                etNumber.requestFocus();
            }
        } else {
            etPhone.requestFocus();
        }
        // Restores the agreement box. onSucceed sets this flag to true after a successful login,
        // so a returning user starts with the box checked.
        boolean isAgreenYHXYYSZC = sp.getBooleanValue(Constant.SP_LOGIN_AGREEN_YHXY_YSZC, false);
        cbPhonePrivacy.setChecked(isAgreenYHXYYSZC);
    }

    /**
     * 校验登录按钮是否可操作
     */
    private void checkBtnEnable() {
        // Values are trimmed first, so whitespace-only input counts as empty. The first failed
        // check disables the button and returns. For example, number "abc" with password "  "
        // fails the second check.
        if (type == 0) {
            String number = etNumber.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            if (EmptyUtils.isEmpty(number)) {
                btnLogin.setEnabled(false);
                return;
            }
            if (EmptyUtils.isEmpty(password)) {
                btnLogin.setEnabled(false);
                return;
            }
            if (!cbPhonePrivacy.isChecked()) {
                btnLogin.setEnabled(false);
                return;
            }
            btnLogin.setEnabled(true);
        } else if (type == 1) {
            String phoneNumber = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            if (EmptyUtils.isEmpty(phoneNumber)) {
                btnLogin.setEnabled(false);
                return;
            }
            if (EmptyUtils.isEmpty(code)) {
                btnLogin.setEnabled(false);
                return;
            }
            if (!cbPhonePrivacy.isChecked()) {
                btnLogin.setEnabled(false);
                return;
            }
            btnLogin.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //密码登录
            case R.id.ll_title_password:
                type = 0;
                passwordLine.setVisibility(View.VISIBLE);
                codeLine.setVisibility(View.GONE);
                llPasswordLogin.setVisibility(View.VISIBLE);
                llCodeLogin.setVisibility(View.GONE);
                break;
            //验证码登录
            case R.id.ll_title_code:
                type = 1;
                passwordLine.setVisibility(View.GONE);
                codeLine.setVisibility(View.VISIBLE);
                llPasswordLogin.setVisibility(View.GONE);
                llCodeLogin.setVisibility(View.VISIBLE);
                break;
            //获取验证码
            case R.id.tv_get_code:
                // Only a trimmed number of exactly 11 characters goes on to the captcha. A
                // 10-character entry gets the toast and stops here.
                String phoneNumber = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
                    toast("请输入正确手机号");
                    return;
                }
                showCaptchaDialog(phoneNumber);
                break;
            //  登录
            case R.id.btn_login:
                // The agreement is checked again here, and the toast explains why login did not
                // start.
                boolean isAgreed = cbPhonePrivacy.isChecked();
                if (!isAgreed) {
                    ToastUtils.showToast("请先阅读并同意隐私政策");
                    return;
                }
                login();
                break;
            case R.id.tv_user_protocol:
                startUserProtocolPage();
                break;
            case R.id.tv_secret_policy:
                startPrivacyPolicyPage();
                break;
            default:
                break;
        }
    }

    /**
     * 显示滑块验证
     */
    private void showCaptchaDialog(String phone) {
        // The listener is replaced on every open, so only the latest callback runs. getCode reads
        // the phone from etPhone again rather than using this argument.
        mDialogCaptcha.setPhone(phone);
        mDialogCaptcha.setOnCaptchaListener(new BlockPuzzleDialog.OnCaptchaListener() {
            @Override
            public void OnCheckSuccess() {
                // The countdown starts when the server has sent the code (onSucceed, what 1).
                getCode();
            }
        });
        mDialogCaptcha.show();
    }

    /**
     * 启动隐私政策界面
     */
    private void startPrivacyPolicyPage() {
        // The WebViewActivity page receives its address and header through the "url" and "title"
        // extras.
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://files.example/download/08467a3b866e4e83a18d01315490f3ad?isShow=true");
        bundle.putString("title", "隐私政策");
        startActivity(WebViewActivity.class, bundle, false);
    }

    /**
     * 启动用户协议界面
     */
    private void startUserProtocolPage() {
        // Built the same way as the privacy page, with a different document and title.
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://files.example/download/3ef7d546e21249d8ada5307b2ee2dbeb?isShow=true");
        bundle.putString("title", "用户协议");
        startActivity(WebViewActivity.class, bundle, false);
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String phone = etPhone.getText().toString().trim();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phone", phone);
        // Tag 1 sends the reply to the code == 1 branch of onSucceed.
        httpPost(UrlConstant.GET_LOGIN_CODE_URL, 1, paramsMap, false, "");
    }

    /**
     * 登录（密码或验证码）
     */
    private void login() {
        //密码登录
        if (type == 0) {
            String number = etNumber.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            // The fields are checked again here, and if either is empty nothing is sent and
            // nothing is shown.
            if (EmptyUtils.notEmpty(number) && EmptyUtils.notEmpty(password)) {
                // The credentials and fixed client fields (origin "app", terminal "android",
                // noLandingDays 30) go in the inner map. That map is the only entry of the posted
                // body, under ssoadminLogindto.
                Map<String, Object> paramsMap = new HashMap<>();
                Map<String, Object> params = new HashMap<>();
                paramsMap.put("loginName", number);
                paramsMap.put("password", password);
                paramsMap.put("loginOrigin", "app");
                paramsMap.put("appcode", "HP-CRM");
                paramsMap.put("clTerminal", "android");
                paramsMap.put("noLandingDays", 30);
                paramsMap.put("isApplogin", true);
                paramsMap.put("modelKey", "");
                paramsMap.put("tenantid", "");

                params.put("ssoadminLogindto", paramsMap);
                hideSoftKeyBoard(etPassword);
                // Tag 0 sends the reply to the login branch of onSucceed, whichever mode made the
                // request.
                httpPost(UrlConstant.LOGIN_URL, 0, params, true, "");
            }
        } else if (type == 1) {
            String phoneNumber = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            if (EmptyUtils.notEmpty(phoneNumber) && EmptyUtils.notEmpty(code)) {
                Map<String, Object> paramsMap = new HashMap<>();
                Map<String, Object> params = new HashMap<>();
                // Phone login uses the loginPhone and captcha keys, origin "phoneapp" and an added
                // appid. It omits isApplogin, modelKey and tenantid, and posts to a different URL
                // with the same tag.
                paramsMap.put("loginPhone", phoneNumber);
                paramsMap.put("captcha", code);
                paramsMap.put("loginOrigin", "phoneapp");
                paramsMap.put("appid", "SSO");
                paramsMap.put("appcode", "HP-CRM");
                paramsMap.put("clTerminal", "android");
                paramsMap.put("noLandingDays", 30);
                params.put("ssoadminLogindto", paramsMap);
                hideSoftKeyBoard(etCode);
                httpPost(UrlConstant.PHONE_LOGIN_URL, 0, params, true, "");
            }
        }
    }

    @Override
    protected void onSucceed(String result, int code) {
        // After the base handling, the code dispatches on the request tag. optString returns ""
        // when a key is missing, so a reply without "code" goes to the else branch and toasts msg,
        // which may be empty.
        super.onSucceed(result, code);
        try {
            //0：登录
            if (code == 0) {
                JSONObject jsonObject = new JSONObject(result);
                String returnCode = jsonObject.optString("code");
                String msg = jsonObject.optString("msg");
                // optJSONObject returns null when "result" is absent or is not an object. In that
                // case the username, password, phone and agreement values are already saved when
                // the auth lookup fails, and the catch ends the method before navigation.
                JSONObject resultObject = jsonObject.optJSONObject("result");

                if ("0".equals(returnCode)) {
                    // Both the username and the phone fields are saved whichever mode logged in,
                    // so the next start refills both forms.
                    sp.putValue(Constant.sp_username, etNumber.getText().toString().trim());
                    // The password is not kept in plain text; the empty value also clears one saved before.
                    sp.putValue(Constant.sp_password, "");
                    sp.putValue(Constant.sp_phone, etPhone.getText().toString().trim());
                    sp.putBooleanValue(Constant.SP_LOGIN_AGREEN_YHXY_YSZC, true);
                    // Unlike the opt calls, getJSONObject throws when "auth" is missing. The catch
                    // below then stops the method before any profile field, token or navigation
                    // step.
                    JSONObject authObject = resultObject.getJSONObject("auth");

                    String realname = authObject.optString("realname");
                    String departName = authObject.optString("departName");
                    String telephone = authObject.optString("telphone");
                    String email = authObject.optString("email");
                    String name = authObject.optString("name");
                    String id = authObject.optString("id");
                    String headerId = authObject.optString("extendAttr2");
                    sp.putValue(Constant.sp_realName, realname);
                    sp.putValue(Constant.sp_departName, departName);
                    sp.putValue(Constant.sp_telephone, telephone);
                    sp.putValue(Constant.sp_email, email);
                    sp.putValue(Constant.sp_name, name);
                    sp.putValue(Constant.sp_extendAttr2, headerId);
                    sp.putValue(Constant.sp_id, id);

                    // The token is saved to sp and also set on the Common singleton before
                    // MainActivity starts.
                    String token = resultObject.optString("token");
                    sp.putValue(Constant.sp_Token, token);
                    Common.getInstance().setToken(token);

                    startActivity(MainActivity.class, null, true);
                } else {
                    toast(msg);
                }
            }
            // 获取验证码
            else if (code == 1) {
                JSONObject jsonObject = new JSONObject(result);
                String returnCode = jsonObject.optString("code");
                String msg = jsonObject.optString("msg");
                if ("0".equals(returnCode)) {
                    // The countdown starts only on a "0" reply. On failure the get-code text stays
                    // clickable and the server's msg is shown.
                    mCountDownTimer.start();
                } else {
                    toast(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending tick from updating tvGetCode after the activity is
        // destroyed.
        mCountDownTimer.cancel();
    }
}
