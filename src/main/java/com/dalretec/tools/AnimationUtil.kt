/*
 * Animates a view open or closed by tweening its layout params height between 0 and a given height
 * over 300 ms. HeightEvaluator supplies the intermediate values, and each one is passed to the
 * view's layoutParams setter.
 */
package com.dalretec.tools

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup

object AnimationUtil {

    /**
     * 打开布局/最大高度
     */
    fun showLayout(view: View, height: Int) {
        // Logs the current height, or 300 when the view has no layout params.
        LogUtils.showErrLog("showLayout-view---height=${view.layoutParams?.height ?: 300}")
        val heightEvaluator =HeightEvaluator(view)
        val anim=ObjectAnimator.ofObject(view,"layoutParams",heightEvaluator,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0),
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height))
        val animatorSet = AnimatorSet()
        animatorSet.play(anim)
        animatorSet.duration = 300
        animatorSet.start()
    }

    /**
     * 隐藏布局/最大高度
     */
    fun hideLayout(view: View, height: Int) {
        val heightEvaluator =HeightEvaluator(view)
        // The reverse of showLayout: it starts at height and ends at 0, and the width stays
        // MATCH_PARENT.
        val anim=ObjectAnimator.ofObject(view,"layoutParams",heightEvaluator,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height),
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0))
        val animatorSet = AnimatorSet()
        animatorSet.play(anim)
        animatorSet.duration = 300
        animatorSet.start()
    }

}
