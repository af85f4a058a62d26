/*
 * Drives the personal page. Views are bound and the stored real name is read in onCreateView. Once
 * the activity exists, an employee sync request carrying the push id is posted, and the header is
 * filled from stored values: name, account, phone, version, and either the avatar image or a name
 * badge. Row taps open the profile, password and feedback screens. Logout runs from a confirm
 * dialog to a request tagged 1; onSucceed then deletes the stored token and opens login only when
 * the server code is "0". An avatar-update event reloads the image the same way initData does.
 */
package com.dalretec.business.main.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.R;
import com.dalretec.base.BaseFragment;
import com.dalretec.base.MyApplication;
import com.dalretec.business.AccountCheckActivity;
import com.dalretec.business.UserInfoActivity;
import com.dalretec.business.bean.EmpIeeUserInfo;
import com.dalretec.business.bean.LoginUserInfo;
import com.dalretec.business.login.LoginActivity;
import com.dalretec.business.suggestion.SuggestionActivity;
import com.dalretec.common.Common;
import com.dalretec.constant.Constant;
import com.dalretec.constant.UrlConstant;
import com.dalretec.eventbus_event.UpdateHeaderEvent;
import com.dalretec.tools.EmptyUtils;
import com.dalretec.tools.LogUtils;
import com.dalretec.tools.UpGradeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read in onCreateView, which runs before onActivityCreated, so initData always sees the
     * stored value (possibly empty).
     */
    String mRealName;
    private LoginUserInfo userInfo;
    private EmpIeeUserInfo empInfo;
    private RelativeLayout rlTopUserInfo;//顶部我的个人信息
    private TextView tvUserName;// 用户真实姓名
    private TextView tvVersion;// app版本号
    private TextView tvUserAccount;// 用户登录名
    private TextView tvUserTelephone;// 用户手机号
    private ImageView ivUserIcon;// 用户头像
    private RelativeLayout rlUserInfo;// 个人信息
    private RelativeLayout rlChangePassword;// 修改密码
    private RelativeLayout rlLoginOut;// 退出登录
    /**
     * Holds the name badge shown in place of the avatar; initData and the avatar event toggle it
     * against ivUserIcon.
     */
    private RelativeLayout rlDisplayInfo;// 个人信息
    private TextView tvDisplayName;// 个人信息的姓名
    private RelativeLayout rlSuggestion;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
         Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        rlTopUserInfo = findView(view, R.id.rl_top_user_info);
        tvUserName = findView(view, R.id.tv_user_name);
        tvVersion = findView(view, R.id.tv_version);
        tvUserAccount = findView(view, R.id.tv_user_account);
        tvUserTelephone = findView(view, R.id.tv_user_telephone);
        ivUserIcon = findView(view, R.id.iv_user_icon);
        rlUserInfo = findView(view, R.id.rl_user_info);
        rlChangePassword = findView(view, R.id.rl_change_password);
        rlLoginOut = findView(view, R.id.rl_login_out);
        rlDisplayInfo = findView(view, R.id.rl_display_info);
        rlSuggestion = findView(view, R.id.rl_suggestion);
        tvDisplayName = findView(view, R.id.tv_display_name);
        rlTopUserInfo.setOnClickListener(this);
        rlUserInfo.setOnClickListener(this);
        rlSuggestion.setOnClickListener(this);
        rlChangePassword.setOnClickListener(this);
        rlLoginOut.setOnClickListener(this);
        mRealName=sp.getValue(Constant.sp_realName);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The sync response comes back tagged 0, and onSucceed acts only on tag 1. The header is
        // therefore drawn from stored values by initData.
        getUserInfo();
        initData();
    }

    //获取员工信息
    private void getUserInfo() {
        Map<String,Object> params=new HashMap<String,Object>();
        String regId=sp.getValue("push_regist_id");
        // With no stored push id the request is still sent, but with an empty parameter map.
        if (regId!=null){
            params.put("type", "A");
            params.put("pushId", regId);
        }
        // Tag 0 here and tag 1 in logout let onSucceed tell the two responses apart.
        httpPost(UrlConstant.EMPLOYEE_SYNC,0,params,false,"");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_user_info:
            // The header block and the profile row both open the same screen.
            case R.id.rl_top_user_info:
                startActivity(UserInfoActivity.class,null,false);
                break;
            case R.id.rl_change_password:// 修改密码
                startActivity(AccountCheckActivity.class,null,false);
                break;
            case R.id.rl_suggestion:// 意见反馈
                startActivity(SuggestionActivity.class,null,false);
                break;
            case R.id.rl_login_out:// 退出登录
                // Logout itself runs only from the positive button; the negative button and
                // outside taps just close the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("提示");
                builder.setMessage("确定退出登录？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        logout();
                    }
                });
                Dialog dialog = builder.create();//创建弹出框
                dialog.setCanceledOnTouchOutside(true);//点击空白处可取消弹出框
                dialog.show();
                break;
        }
    }

    private void logout() {
        Map<String,Object> params=new HashMap<String,Object>();
        // The token sent comes from stored preferences, while avatar URLs take theirs from Common.
        params.put("token",sp.getValue(Constant.sp_Token));
        params.put("isapp",true);
        httpPost(UrlConstant.LOGOUT_URL,1,params,false, "");
    }

    @Override
    protected void onSucceed(String result, int what) {
        super.onSucceed(result, what);
        LogUtils.showLog("result-------" + result);
        try {
            switch (what) {
                case 1: {// 退出登录
                    JSONObject jsonObject=new JSONObject(result);
                    String code=jsonObject.optString("code");
                    // optString returns an empty string for a missing code. Any code other than
                    // "0", or none at all, leaves the token in place and shows nothing. A parse
                    // failure falls into the catch block and is only logged.
                    if ("0".equals(code)){
                        sp.deleteValue(mActivity,Constant.sp_Token);
                        startActivity(LoginActivity.class,null,true);
                    }
                    break;
                }
            }
        }catch (Exception e){
            LogUtils.showLog(e.getMessage().toString());
            e.printStackTrace();
        }
    }

    private void initData() {
        tvUserName.setText(mRealName);
        tvUserAccount.setText(sp.getValue(Constant.sp_name));
        tvUserTelephone.setText(sp.getValue(Constant.sp_telephone));
        // For example, a version name of 1.2.0 is displayed as "v1.2.0".
        tvVersion.setText("v".concat(UpGradeUtils.getVersionName(mActivity)));
        // 没有头像时展示用户真实姓名：2个字以内显示全名，否则去掉首字
        if (EmptyUtils.notEmpty(sp.getValue(Constant.sp_extendAttr2))) {
            ivUserIcon.setVisibility(View.VISIBLE);
            rlDisplayInfo.setVisibility(View.GONE);
            MyApplication.getApplicationInstance()
                    .displayImg(UrlConstant.getDownUrl()
                            + "/" + sp.getValue(Constant.sp_extendAttr2)
                            + "?token=" + Common.getInstance().getToken(), ivUserIcon);
        } else if (EmptyUtils.notEmpty(mRealName)) {
            ivUserIcon.setVisibility(View.GONE);
            rlDisplayInfo.setVisibility(View.VISIBLE);
            // For example, a two-character name is shown whole, while a three-character name shows
            // its last two characters.
            if (mRealName.length()<=2){
                tvDisplayName.setText(mRealName);
            } else {
                tvDisplayName.setText(mRealName.substring(1));//去掉首字
            }
        }
    }

    // 用户修改头像之后该类会接收到，随后重新加载图片
    public void onEventMainThread(UpdateHeaderEvent updateHeaderEvent) {
        // Empty messages are ignored; otherwise the avatar replaces the name badge, as in initData.
        if (EmptyUtils.notEmpty(updateHeaderEvent.getMsg())) {
            ivUserIcon.setVisibility(View.VISIBLE);
            rlDisplayInfo.setVisibility(View.GONE);
            MyApplication.getApplicationInstance().displayImg(
                    UrlConstant.getDownUrl() + "/" + updateHeaderEvent.getMsg()
                            + "?token=" + Common.getInstance().getToken(), ivUserIcon);
        }
    }
}
