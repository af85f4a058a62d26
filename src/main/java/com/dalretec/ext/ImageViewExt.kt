/*
 * Loads images into an ImageView with Glide from a string or Uri, and binds the "imageUri"
 * attribute to either a URL or a drawable resource id.
 */
package com.dalretec.ext

import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

fun ImageView.load(url: String){
    Glide.with(context).load(url).into(this)
}

@BindingAdapter("imageUri")
fun ImageView.setImageUrl(url:String?){
    // Null or empty URLs leave the view's current image untouched.
    url?.let {
        if (url.isNotEmpty()){
            Glide.with(context).load(url).into(this)
        }
    }
}

@BindingAdapter("imageUri")
fun ImageView.setImageUrl(resId:Int){
    setImageResource(resId)
}


fun ImageView.loadImage(uri:String?){
    Glide.with(context).load(uri).into(this)
}

fun ImageView.loadImage(uri:Uri?){
    Glide.with(context).load(uri).into(this)
}

fun ImageView.loadImage(uri:String?,holder:Int){
    Glide.with(context).load(uri).placeholder(holder).into (this)
}
