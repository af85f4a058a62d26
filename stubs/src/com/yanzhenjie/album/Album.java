// Stand-in for Album (com.yanzhenjie.album): entry point; camera() takes a photo with the system
// camera, image() picks images with the system picker.
package com.yanzhenjie.album;

import android.content.Context;

public final class Album {

    /** Kept only: the system picker loads its own images. */
    public static void initialize(AlbumConfig config) {
    }

    public static AlbumCamera camera(Context context) {
        return new AlbumCamera(context);
    }

    public static AlbumChoice image(Context context) {
        return new AlbumChoice(context);
    }
}
