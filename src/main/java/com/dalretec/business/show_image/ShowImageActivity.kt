/*
 * Shows one image full-screen. initData reads the "path" string extra from the launching intent
 * and has Glide load it into the photo view. The cancel view closes the screen.
 */
package com.dalretec.business.show_image

import android.os.Bundle
import android.widget.Checkable
import com.dalretec.R
import com.dalretec.base.BaseBindActivity
import com.dalretec.databinding.AcShowImageBinding
import com.dalretec.ext.lastClickTime
import com.bumptech.glide.Glide

class ShowImageActivity : BaseBindActivity<AcShowImageBinding>() {

    override fun getLayoutResId(): Int = R.layout.ac_show_image

    override fun getFirstTopViewId(): Int = R.id.view_top

    override fun initView(savedInstanceState: Bundle?) {
        val tvCancel = mViewBinding.tvCancel
        tvCancel.setOnClickListener {
            // 500ms 内的重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            // Taps within 500 ms of the last accepted one are dropped, so a tap at 1200 ms after
            // one at 1000 ms does nothing and finish() runs once.
            if (currentTimeMillis - tvCancel.lastClickTime > 500L || tvCancel is Checkable) {
                tvCancel.lastClickTime = currentTimeMillis
                finish()
            }
        }
    }

    override fun initData() {
        val path = intent.getStringExtra("path")
        Glide.with(this).load(path)
            .into(mViewBinding.photoView)
    }
}
