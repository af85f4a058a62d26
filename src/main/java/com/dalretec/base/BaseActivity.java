/*
 * Base activity that sets up each screen's shared services and gives subclasses navigation,
 * keyboard, screen and HTTP helpers. onCreate loads the saved token into the Common singleton,
 * registers the activity with ActivityCollector and EventBus, and creates the progress dialog and
 * a Handler; onDestroy undoes the registrations. httpGet and httpPost can show the dialog and then
 * start the request. The shared listener moves each callback onto the UI thread before calling
 * onSucceed, onFailed or onFinish, where subclasses add their handling. A LogoutEvent makes the
 * main activity clear the token and open login, and every registered activity finishes after a
 * short delay.
 */
package com.dalretec.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.ClipboardManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dalretec.R;
import com.dalretec.business.login.LoginActivity;
import com.dalretec.common.Common;
import com.dalretec.constant.Constant;
import com.dalretec.dialog_utils.ProgressDialogUtils;
import com.dalretec.eventbus_event.LogoutEvent;
import com.dalretec.http.HttpUtils;
import com.dalretec.tools.ActivityCollector;
import com.dalretec.tools.RandomTool;
import com.dalretec.tools.SharedPreferencesHelper;
import com.dalretec.tools.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class BaseActivity extends AppCompatActivity {
	public Activity mContext;
	protected SharedPreferencesHelper sp = null;
	ProgressDialogUtils mProgressDialogUtils;
	protected boolean isMain = false;	//标志是否是主页的Activity
	/**
	 * Shared by every request from this activity; the what value passed to the request comes back
	 * unchanged, so overrides can tell requests apart.
	 */
	HttpUtils.OnResponseListener onResponseListener = new HttpUtils.OnResponseListener() {

		@Override
		public void onSucceed(final String result, final int what) {
			// Callbacks may arrive off the UI thread, so each one is posted with runOnUiThread
			// before it reaches the overridable method that touches views.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					BaseActivity.this.onSucceed(result, what);
				}
			});

		}
		@Override
		public void onFailed(final String result, final int what) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					BaseActivity.this.onFailed(result, what);
				}
			});
		}
		@Override
		public void onFinish(final int what) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					BaseActivity.this.onFinish(what);
				}
			});
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called in onCreate before any setContentView; subclasses such as the drawer activity set
		// their layout after super.onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setStatusBarWordsColorDark(true);
		sp = new SharedPreferencesHelper(this);
		ActivityCollector.get().addActivity(this);
		// Restores the login token from SharedPreferences only when the singleton holds none, so a
		// token already in memory is kept.
		if (Common.getInstance().getToken() == null) {
			String token = sp.getValue(Constant.sp_Token);
			if (token != null) {
				Common.getInstance().setToken(token);
			}
		}
		mContext = this;
		mProgressDialogUtils = new ProgressDialogUtils(this);
		// Registration is needed for onEventMainThread to receive LogoutEvent; onDestroy
		// unregisters it.
		EventBus.getDefault().register(this);
		mBaseHandler = new Handler();
	}

	/**
	 * 弹出short类型的toast提示
	 */
	public void toast(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtils.showToast(msg);
			}
		});

	}

	/**
	 * 标准跳转　带Bundle参数
	 */
	public void startActivity(Class<? extends Activity> cls, Bundle bundle, boolean finish) {
		Intent intent = new Intent(this, cls);
		// A null bundle starts the activity with no extras; the slide-in animation is applied in
		// every case, and finish() is called only when asked.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.comm_slide_in_from_right, R.anim.comm_scale_out);
		if (finish) {
			finish();
		}
	}

	/**
	 * 跳转　布尔值
	 */
	public void startActivity(Class<? extends Activity> cls, String key, boolean value, boolean isFinish) {
		Intent intent = new Intent(this, cls);
		// A null key starts the activity without adding the boolean extra.
		if (key != null) {
			intent.putExtra(key, value);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.comm_slide_in_from_right, R.anim.comm_scale_out);
		if (isFinish) {
			finish();
		}
	}

	/**
	 * 改变当前状态栏颜色
     */
	public void changeStatusColor(int resColor) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.setStatusBarColor(Color.RED);
			//设置自己需要的颜色
			window.setStatusBarColor(getResources().getColor(resColor));
		}
	}

	/**
	 * 修改状态栏字体颜色
     */
	protected void setStatusBarWordsColorDark(boolean dark) {
		View decorView = getWindow().getDecorView();
		// true sets the light status bar flag so the status bar text is drawn dark; false clears
		// it and keeps only the stable layout flag.
		if (dark) {
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		} else {
			int ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			decorView.setSystemUiVisibility(ui);
		}
		// The two vendor-specific calls on MyApplication each swallow their exceptions, so a
		// failure in one does not stop the other or crash the screen.
		try {
			MyApplication.getApplicationInstance().setMiuiLightStatusBar(this, dark);
		} catch (Exception e) {
		}
		try {
			MyApplication.getApplicationInstance().setFlymeLightStatusBar(this, dark);
		} catch (Exception e){
		}

	}

	/**
	 * 标准跳转
	 */
	public void startActivityForResult(Class<? extends Activity> cls, int requestCode, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.comm_slide_in_from_right, R.anim.comm_scale_out);
	}

	/**
	 * 获取Bundle对象
	 */
	public Bundle getBundle() {
		try {
			Intent intent = getIntent();
			if (intent != null) {
				if (intent.getExtras() != null) {
					return intent.getExtras();
				}
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	/**
	 * 标准关闭返回
	 */
	public void finishActivity() {
		finish();
		overridePendingTransition(R.anim.comm_scale_in, R.anim.comm_slide_out_to_right);
	}

	/**
	 * 标准关闭返回带回传参
	 */
	public void finishActivityForResult(int resultCode, Bundle bundle) {
		Intent intent = new Intent();
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		setResult(resultCode, intent);
		finish();
		overridePendingTransition(R.anim.comm_scale_in, R.anim.comm_slide_out_to_right);
	}

	public void finishActivityForResult(int resultCode) {
		finishActivityForResult(resultCode, null);
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideSoftKeyBoard(View edit) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only while the input method is active, using the given view's window
		// token.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		}
	}

	/**
	 * 弹出软键盘
	 */
	public void showSoftKeyBoard(View edit) {
		edit.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view asks for focus first, because the keyboard is shown for the focused view.
		imm.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * 保存到剪切板 ,用于免打字
	 */
	public void saveToClipboard(String str) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(str);
		toast("已复制到剪切板");
	}

	/**
	 * 随机生成字符串
	 */
	public String generateRandomString(int length) {
		return RandomTool.generateString(length);
	}

	/**
	 * 获取屏幕参数
	 */
	public Display getScreenParams() {
		return getWindowManager().getDefaultDisplay();
	}

	/**
	 * 设置屏幕亮度
	 */
	public void setScreenBrightness(int paramInt) {

		Window localWindow = getWindow();

		WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();

		// -1 hands brightness back to the system setting; any other negative value is raised to 0,
		// and other values are scaled from 0..255, for example 128 becomes 128/255f ≈ 0.50.
		if (paramInt == -1) {
			localLayoutParams.screenBrightness = -1;
		} else {
			if (paramInt < 0) {
				paramInt = 0;
			}
			localLayoutParams.screenBrightness = paramInt / 255f;
		}
		localWindow.setAttributes(localLayoutParams);
	}

	/**
	 * 获取亮度 (0--255)
	 * 获取当前系统真实亮度
	 **/
	public int getSystemBrightness() {
		int brightness = 0;//brightness 亮度值
		try {
			//获取当前系统亮度值
			brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
			// A system reading below 100 is reported as 100, for example 40 gives 100; if the
			// setting is not found the method returns 0.
			if (brightness < 100) {
				brightness = 100;
			}
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return brightness;
	}

	/**
	 * 释放内存
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleanup runs in a try block that swallows exceptions, so a failure in one step skips the
		// steps after it without crashing the destroy.
		try {
			sp = null;
			mContext = null;
			EventBus.getDefault().unregister(this);
			ActivityCollector.get().removeActivity(this);
			if (mProgressDialogUtils.isShowing()) {
				mProgressDialogUtils.dismiss();
				mProgressDialogUtils = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * get请求
	 */
	protected void httpGet(String url,HashMap<String, String> map, int what, boolean showDialog, String message) {
		// The dialog is shown before the request starts and is dismissed in onFinish; a null
		// message shows the dialog's default form.
		if (showDialog) {
			if (message != null) {
				mProgressDialogUtils.show(mContext, message, false, null);
			} else {
				mProgressDialogUtils.show(mContext);
			}
		}
		HttpUtils.httpGet(url, map, onResponseListener, what);
	}

	/**
	 * post 请求
	 * */
	protected void httpPost(String url, int what, Object o,boolean showDialog, String message) {
		if (showDialog) {
			if (message != null) {
				mProgressDialogUtils.show(mContext, message, false, null);
			} else {
				mProgressDialogUtils.show(mContext);
			}
		}
		HttpUtils.httpPost(url, o, onResponseListener, what);
	}

	protected void onSucceed(String result, int what) {
	}

	protected void onFailed(String result, int what) {
		// The failure text from the listener is toasted.
		toast(result);
	}
	protected void onFinish(int what) {
		// Runs after each request ends and closes the progress dialog if one is showing.
		if (mProgressDialogUtils != null && mProgressDialogUtils.isShowing()) {
			mProgressDialogUtils.dismiss();
		}
	}

	/**
	 * 弹出带文字的PrgressDialog
	 */
	public void showProgressDialog(final Context mcontext, final String msg) {
		if (mProgressDialogUtils != null && !mProgressDialogUtils.isShowing()) {
			mProgressDialogUtils.show(mcontext, msg);
		}
	}

	public void dismissProgressDialog() {
		if (mProgressDialogUtils != null && mProgressDialogUtils.isShowing()) {
			mProgressDialogUtils.dismiss();
		}
	}


	/**
	 * greenrobot EventBus delivers events to methods with this name on the main thread; every
	 * registered activity receives the event.
	 */
	public void onEventMainThread(LogoutEvent logoutEvent) {
		// Only the activity that has isMain set clears the saved and in-memory token and opens the
		// login screen, so login is opened once.
		if (isMain) {
			sp.deleteValue(BaseActivity.this,Constant.sp_Token);
			startActivity(LoginActivity.class, null, false);
			Common.getInstance().setToken(null);
		}
		// The activity finishes 800 ms after the event.
		mBaseHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		},800);
	}
	private Handler mBaseHandler;
}
