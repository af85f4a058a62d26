// Stand-in for PictureSelector (com.luck.picture.lib): the media kinds openGallery takes.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
