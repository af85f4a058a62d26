package com.dalretec.tools;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picture picker's image engine. One instance is shared.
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
}
