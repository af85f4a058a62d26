// Stand-in for Album (com.yanzhenjie.album): Album.camera(..).image(): the system camera writes the
// photo into an app file (shared through the app's FileProvider) and its path is returned.
package com.yanzhenjie.album;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class AlbumCamera {

    private final Context context;
    private Action<String> result;
    private Action<String> cancel;

    AlbumCamera(Context context) {
        this.context = context;
    }

    public AlbumCamera image() {
        return this;
    }

    public AlbumCamera onResult(Action<String> result) {
        this.result = result;
        return this;
    }

    public AlbumCamera onCancel(Action<String> cancel) {
        this.cancel = cancel;
        return this;
    }

    /**
     * Unlike Album, which opens its own camera screen, this starts the system camera app; it needs
     * a FileProvider declared under the package name plus ".fileProvider", since getUriForFile
     * throws otherwise.
     */
    public void start() {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        AlbumFragment.start(context, intent, data -> {
            if (data != null && file.length() > 0) {
                if (result != null) result.onAction(file.getPath());
            } else if (cancel != null) {
                cancel.onAction("The camera was canceled.");
            }
        });
    }
}
