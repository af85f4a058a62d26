/*
 * A loading dialog that replaces the AlertDialog content with a spinning image and a hint label,
 * in a fixed 105 by 96 dp window over a lightly dimmed background. The shorter show overloads pass
 * their arguments on to the four-argument show. That method inflates fresh views, shows the dialog
 * if needed, and then applies dim, cancel settings, size and content. setTextHint changes the
 * label from the latest show and does nothing before the first one.
 */
package com.dalretec.dialog_utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.R;
import com.dalretec.tools.ConvertUtils;
import com.dalretec.tools.LogUtils;

/**
 * 自定义加载框
 */
public class ProgressDialogUtils extends AlertDialog {


    /**
     * The views of this instance's last show; setTextHint writes to them.
     */
    private TextView textView;
    private ImageView imageView;

    public ProgressDialogUtils(Context context) {

        super(context, R.style.progress_dialog);

    }

    /**
     * Uses the default theme rather than the progress_dialog style that the other context-only
     * constructors apply.
     */
    public ProgressDialogUtils(Context context, boolean cancelable,
                                  DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    /**
     * Applies one flag to both back-key and outside-touch cancelling; a later show call resets the
     * outside-touch part.
     */
    public ProgressDialogUtils(Context context, boolean cancelable) {
        super(context,R.style.progress_dialog);
        this.setCancelable(cancelable);
        this.setCanceledOnTouchOutside(cancelable);
    }

    public ProgressDialogUtils(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ProgressDialogUtils show(Context context, String hintInfo, boolean isCanceledOnTouchOutside,
            DialogInterface.OnCancelListener cancelListener) {

        View view = View.inflate(getContext(), R.layout.progress_layout, null);

        imageView = view.findViewById(R.id.progress_layout_loading_iv);

        textView = view.findViewById(R.id.progress_layout_loading_tv);

        // A null or empty hint falls back to the default loading text.
        if (hintInfo == null || "".equals(hintInfo)) {

            textView.setText("加载中...");

        } else {

            textView.setText(hintInfo);

        }


        // Only shows when not already visible, so calling again on a showing dialog just swaps in
        // the new content and hint.
        if(!isShowing())

            show();


        //设置背景透明度

        getWindow().setDimAmount(0.2f);


        // Applied on every call, so show(context, hint) turns outside-touch cancelling off even if
        // the constructor enabled it.
        this.setCanceledOnTouchOutside(isCanceledOnTouchOutside);

        // A null listener keeps whatever cancel listener was set before.
        if (cancelListener != null) {

            this.setOnCancelListener(cancelListener);

        }

        WindowManager.LayoutParams attributes=getWindow().getAttributes();

        // Converted from dp so the box keeps the same physical size across screen densities.
        attributes.width= ConvertUtils.dip2px(context,105f);

        attributes.height=ConvertUtils.dip2px(context,96f);

        getWindow().setAttributes(attributes);

        // Set after show() because AlertDialog installs its own layout when it is first created;
        // content set earlier would be replaced by that layout.
        setContentView(view);

        // The image view is new on each call, so the rotation starts again on every show.
        if (imageView!=null){

            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate);
            LinearInterpolator interpolator = new LinearInterpolator();
            anim.setInterpolator(interpolator);
            //开始动画
            imageView.startAnimation(anim);

        }

        return this;
    }

    /**
     * Outside touches do not cancel, and no cancel listener is added.
     */
    public ProgressDialogUtils show(Context context, String hintInfo) {

        LogUtils.showLog("===show");
        return show(context, hintInfo, false, null);

    }

    public ProgressDialogUtils show(Context context) {

        return show(context, null);

    }

    public ProgressDialogUtils show(String hintInfo) {

        return show(getContext(), hintInfo);

    }

    /**
     * Does nothing until a show call has created the label; null or empty text leaves it blank.
     */
    public void setTextHint(String text){

        if (textView==null){

            return;

        }

        if (text == null || "".equals(text)) {

            textView.setText("");

        }
        textView.setText(text);

    }

}
