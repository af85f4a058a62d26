/*
 * A bottom-anchored download dialog that the user cannot dismiss by tapping outside or pressing
 * back. The owner registers an OnCancelDownLoadListener, shows the dialog, and pushes percentages
 * through setProgress. The cancel view notifies the listener and then dismisses.
 */
package com.dalretec.dialog_utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Checkable
import android.widget.ProgressBar
import android.widget.TextView
import com.dalretec.R
import com.dalretec.ext.lastClickTime
import android.view.WindowManager

class DownLoadDialog(context: Context) : Dialog(context, R.style.BottomDownLoadDialog) {
    var mOnCancelDownLoadListener:DownLoadDialog.OnCancelDownLoadListener?=null

    /**
     * These lazy lookups resolve on first use. Before onCreate sets the content view they may find
     * nothing, and !! would then throw.
     */
    val tvProgress:TextView by lazy {
        findViewById<TextView>(R.id.tv_progress)!!
    }
    val pbProgress:ProgressBar by lazy {
        findViewById<ProgressBar>(R.id.pb_progress)!!
    }
    val tvCancel:TextView by lazy {
        findViewById<TextView>(R.id.tv_cancel)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bottom_dialog_download_file)
        // With outside taps and back disabled, the user closes the dialog through the cancel view.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val window = window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.DialogAnimation)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp

        tvCancel.setOnClickListener {
            // 500ms 内的重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvCancel.lastClickTime > 500L || tvCancel is Checkable) {
                tvCancel.lastClickTime = currentTimeMillis
                // The listener is told first so the download can be stopped. If no listener was
                // set, only dismiss runs.
                mOnCancelDownLoadListener?.cancel()
                dismiss()
            }
        }
    }
    /**
     * 设置下载进度
     * @param progress 下载进度百分比
     */
    fun setProgress(progress:Long){
        // The isShowing check also keeps the lazy views from being touched before onCreate. For
        // example, 42 sets the bar to 42 and the text to "正在下载… (42%)", while 150 is ignored.
        if(!isShowing){
            return
        }
        if(progress>100L){
            return
        }
        pbProgress.progress=progress.toInt()
        tvProgress.text="正在下载… ($progress%)"
    }
    /**
     * 设置取消下载监听
     */
    fun setCancelDownLoadListener(listener: DownLoadDialog.OnCancelDownLoadListener){
        mOnCancelDownLoadListener=listener
    }

    interface OnCancelDownLoadListener{
        /**
         * 取消下载
         */
        fun cancel()
    }
}
