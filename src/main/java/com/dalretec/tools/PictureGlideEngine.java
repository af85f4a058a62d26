package com.dalretec.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picture picker's image engine: loads images with Glide. One instance is shared.
 */
public class PictureGlideEngine implements ImageEngine {

    private static PictureGlideEngine instance;

    private PictureGlideEngine() {
    }

    public static synchronized PictureGlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new PictureGlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
