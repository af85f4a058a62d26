package com.dalretec.ext

import android.view.View

/**
 * Function forms of the lastClickTime tag property in ViewExt.kt. They live in their own file
 * because their JVM names are the same as that property's accessors.
 */
fun View.getLastClickTime(): Long = lastClickTime

fun View.setLastClickTime(time: Long) {
    lastClickTime = time
}
