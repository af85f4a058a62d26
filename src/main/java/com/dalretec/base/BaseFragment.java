/*
 * Base fragment that keeps its host activity while attached, and creates a preferences helper and
 * a progress dialog. It stays registered with EventBus for its lifetime and sends HTTP posts.
 * httpPost can show the dialog, then hands onResponseListener to HttpUtils; that listener moves
 * each callback onto the UI thread through the host activity, then calls the overridable
 * onSucceed, onFailed or onFinish. Order matters: onAttach sets mActivity before onCreate builds
 * the dialog with it, and onDetach clears it, so replies that arrive later are dropped. By default
 * onFailed toasts the message and onFinish closes the dialog.
 */
package com.dalretec.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalretec.R;
import com.dalretec.dialog_utils.ProgressDialogUtils;
import com.dalretec.http.HttpUtils;
import com.dalretec.tools.SharedPreferencesHelper;
import com.dalretec.tools.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * Fragment twin of BaseActivity: the host activity, saved values, EventBus registration, and
 * HTTP posts whose callbacks run on the UI thread.
 */
public class BaseFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach, so null means the fragment is not attached.
     */
    protected Activity mActivity;
    protected SharedPreferencesHelper sp;
    /**
     * Built in onCreate, so httpPost must not run before then.
     */
    private ProgressDialogUtils mProgressDialogUtils;

    /**
     * Handed to every HttpUtils.httpPost call; whatever thread HttpUtils calls it from, each
     * callback is posted to the UI thread before it reaches the matching protected method.
     */
    HttpUtils.OnResponseListener onResponseListener = new HttpUtils.OnResponseListener() {
        @Override
        public void onSucceed(final String result, final int what) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseFragment.this.onSucceed(result, what);
                }
            });
        }

        @Override
        public void onFailed(final String result, final int what) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseFragment.this.onFailed(result, what);
                }
            });
        }

        @Override
        public void onFinish(final int what) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseFragment.this.onFinish(what);
                }
            });
        }
    };

    // A reply that arrives after the fragment left its activity is dropped.
    private void runOnUiThread(Runnable runnable) {
        // Read once into a local, so a detach between the null check and the call cannot leave a
        // null to call on.
        Activity activity = mActivity;
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast without a check: a host that is not an Activity throws ClassCastException here.
        mActivity = (Activity) context;
        sp = new SharedPreferencesHelper(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialogUtils = new ProgressDialogUtils(mActivity);
        // Paired with unregister in onDestroy; subclasses receive their onEventMainThread events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Replies after detach are dropped, so onFinish may never close a dialog that a post
        // opened; it is closed here instead.
        if (mProgressDialogUtils != null && mProgressDialogUtils.isShowing()) {
            mProgressDialogUtils.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(View view, int id) {
        // Unchecked cast: if T does not match the view's real class, the caller's assignment
        // throws ClassCastException.
        return (T) view.findViewById(id);
    }

    /**
     * 标准跳转　带Bundle参数
     */
    public void startActivity(Class<? extends Activity> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // The transition is applied after startActivity; finish then closes the host too, and both
        // need mActivity, so the fragment must be attached.
        mActivity.overridePendingTransition(R.anim.comm_slide_in_from_right, R.anim.comm_scale_out);
        if (finish) {
            mActivity.finish();
        }
    }

    /**
     * post 请求
     */
    protected void httpPost(String url, int what, Object o, boolean showDialog, String message) {
        // The message decides which show overload is used; a null message uses the plain one.
        if (showDialog) {
            if (message != null) {
                mProgressDialogUtils.show(mActivity, message, false, null);
            } else {
                mProgressDialogUtils.show(mActivity);
            }
        }
        HttpUtils.httpPost(url, o, onResponseListener, what);
    }

    /**
     * Empty by default; subclasses tell their requests apart by the what value they passed to
     * httpPost.
     */
    protected void onSucceed(String result, int what) {
    }

    protected void onFailed(String result, int what) {
        ToastUtils.showToast(result);
    }

    protected void onFinish(int what) {
        // Closes the dialog that httpPost may have opened; it does nothing if none is showing.
        if (mProgressDialogUtils != null && mProgressDialogUtils.isShowing()) {
            mProgressDialogUtils.dismiss();
        }
    }
}
