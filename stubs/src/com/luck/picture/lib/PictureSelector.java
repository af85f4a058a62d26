// Stand-in for PictureSelector (com.luck.picture.lib): entry point of the image picker.
package com.luck.picture.lib;

import android.app.Activity;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity);
    }
}
