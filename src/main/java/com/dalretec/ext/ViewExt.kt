/*
 * Adds visibility helpers and data-binding setters for views, fade-in and fade-out animations, and
 * shared click listeners for view arrays. Click throttling keeps each view's last accepted click
 * time in a view tag, so both singleClick variants on the same view share one timer.
 */
package com.dalretec.ext

import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.Checkable
import androidx.databinding.BindingAdapter

/**
 * //是否显示
 */
val View.visibleOrGone: Boolean
    get() = this.visibility == View.VISIBLE

@BindingAdapter("visibleOrGone")
fun View.setVisibleOrGone(value: Boolean) {
    // GONE frees the layout space, unlike setVisible, which uses INVISIBLE.
    this.visibility = if (value) View.VISIBLE else View.GONE
}

//是否显示
val View.visible: Boolean
    get() = this.visibility == View.VISIBLE

@BindingAdapter("visible")
fun View.setVisible(value: Boolean) {
    this.visibility = if (value) View.VISIBLE else View.INVISIBLE
}

//加载动画
fun View?.visibleAlphaAnimation(duration:Long = 500){
    this?.visibility = View.VISIBLE
    this?.let {
        startAnimation(AlphaAnimation(0.0f, 1.0f).also {
            it.duration = duration
            // fillAfter keeps the final alpha after the animation ends.
            it.fillAfter = true
        })
    }
}


//消失动画
fun View?.goneAlphaAnimation(duration:Long = 500){
    this?.visibility = View.GONE
    this?.let {
        startAnimation(AlphaAnimation(1.0f, 0.0f).also {
            it.duration = duration
            it.fillAfter = true
        })
    }
}

//view数组遍历
fun Array<View?>.setOnClickListener(block: (View) -> Unit){
    // One listener instance is shared by every non-null view in the array.
    val listener= View.OnClickListener { block(it) }
    forEach {
        it?.setOnClickListener(listener)
    }
}
fun Array<View?>.setOnClickListener(listener:View.OnClickListener){
    forEach {
        it?.setOnClickListener(listener)
    }
}


//view点击事件扩展
fun <T : View> T.singleClick(time: Long = 500, block: (T) -> Unit) {
    setOnClickListener(object:View.OnClickListener{
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            // Example with time 500: clicks at 1000 and 1300 differ by 300, so the second is
            // dropped. Checkable views are never throttled.
            if (currentTimeMillis - lastClickTime > time || this@singleClick is Checkable) {
                lastClickTime = currentTimeMillis
                block(this@singleClick)
            }
        }
    })

}


//view点击事件扩展
fun <T : View> T.singleClick(onClickListener:View.OnClickListener, time: Long = 500) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            onClickListener.onClick(this)
        }
    }
}


/**
 * Defaults to 0 when no tag is set, so the first click passes.
 */
var <T : View> T.lastClickTime: Long
    get() = (getTag(1766613352) as? Long) ?: 0
    set(value) {
        setTag(1766613352, value)
    }
