/*
 * Runs the startup screen and decides where the user goes next. It shows in fullscreen. Until a
 * consent dialog has been accepted, it shows that dialog, whose text carries two tappable links
 * that open web pages. Accepting stores the choice, starts push initialization and schedules a
 * 2-second routing step. Exiting closes the activities held by ActivityCollector. The routing step
 * opens the main screen if a stored token is non-empty, and the login screen otherwise. The single
 * Handler is shared between scheduling and onDestroy, which clears it.
 */
package com.dalretec.business.main;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalretec.R;
import com.dalretec.base.BaseActivity;
import com.dalretec.base.MyApplication;
import com.dalretec.business.login.LoginActivity;
import com.dalretec.business.webview.WebViewActivity;
import com.dalretec.constant.Constant;
import com.dalretec.tools.ActivityCollector;
import com.dalretec.tools.EmptyUtils;

/*应用进入主页面*/
public class LauncherActivity extends BaseActivity {
    /**
     * Created on the main thread in onCreate, so the delayed runnable also runs on the main
     * thread.
     */
    Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout is laid out without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_launcher);
        mHandler = new Handler();
        // The default of true means a fresh install, with no stored value, always sees the dialog
        // first.
        if (sp.getBooleanValue(Constant.SP_SHOW_USER_PROTOCOL_DIALOG, true)) {
            showPrivacyPolicyDialog();
        } else {
            doDelayTask();
        }
    }

    private void doDelayTask() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The token is read when the runnable fires, two seconds after scheduling, not
                // when it is posted.
                if (EmptyUtils.notEmpty(sp.getValue(Constant.sp_Token))) {
                    startActivity(MainActivity.class, null, true);
                } else {
                    startActivity(LoginActivity.class, null, true);
                }
            }
        }, 2000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left during the delay opens no other.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void showPrivacyPolicyDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_policy, null);
        // setCancelable(false) blocks back presses and outside taps, so the dialog closes only
        // through one of its two buttons.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .show();
        // 确定按钮
        view.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing false means the next launch skips the dialog and goes straight to
                // doDelayTask from onCreate.
                sp.putBooleanValue(Constant.SP_SHOW_USER_PROTOCOL_DIALOG, false);
                dialog.dismiss();

                // On this screen push initialization runs only here, after acceptance; later
                // launches do not reach this call.
                MyApplication.getApplicationInstance().initJPush();
                doDelayTask();
            }
        });
        // 退出按钮
        view.findViewById(R.id.dialog_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // No delayed task was posted on this path, so nothing opens another screen after
                // the activities close.
                ActivityCollector.get().finishAll();
            }
        });

        TextView tvContent = view.findViewById(R.id.dialog_content);
        // Without LinkMovementMethod the ClickableSpan objects would draw but never receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(getClickableSpan());
    }

    private SpannableString getClickableSpan() {
        SpannableString spanStr = new SpannableString(getResources().getString(R.string.privacy_policy_content));
        // 隐私政策
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startPrivacyPolicyPage();
            }
        };
        // The offsets 53–59 and 60–66 are fixed positions in the string resource. That text must
        // be at least 66 characters long, or setSpan throws IndexOutOfBoundsException. If the text
        // changes, the links move with the new characters at those positions.
        spanStr.setSpan(clickableSpan1, 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#42CC8B")), 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new UnderlineSpan(), 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 用户协议
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startUserProtocolPage();
            }
        };
        // This second link gets the same color as the first but no UnderlineSpan.
        spanStr.setSpan(clickableSpan2, 60, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#42CC8B")), 60, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 13 is in dip because of the true flag, and it covers the whole string, including both
        // links.
        spanStr.setSpan(new AbsoluteSizeSpan(13, true), 0, spanStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    // 隐私政策页面地址
    private void startPrivacyPolicyPage() {
        Bundle b = new Bundle();
        // The page address and title travel to WebViewActivity in the bundle under the keys "url"
        // and "title".
        b.putString("url", "https://docs.example/download/08467a3b866e4e83a18d01315490f3ad?isShow=true");
        b.putString("title", "隐私政策");
        startActivity(WebViewActivity.class, b, false);
    }

    // 用户协议页面地址
    private void startUserProtocolPage() {
        Bundle b = new Bundle();
        b.putString("url", "https://docs.example/download/3ef7d546e21249d8ada5307b2ee2dbeb?isShow=true");
        b.putString("title", "用户协议");
        startActivity(WebViewActivity.class, b, false);
    }
}
