// Stand-in for Album (com.yanzhenjie.album): entry point; camera() takes a photo with the system
// camera, image() picks images with the system picker.
package com.yanzhenjie.album;

import android.content.Context;

public final class Album {

    private static AlbumConfig sConfig;

    public static void initialize(AlbumConfig config) {
        sConfig = config;
    }

    public static AlbumCamera camera(Context context) {
        return new AlbumCamera(context);
    }

    public static AlbumChoice image(Context context) {
        return new AlbumChoice(context);
    }
}
