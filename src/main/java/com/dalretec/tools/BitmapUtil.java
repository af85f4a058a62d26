package com.dalretec.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalretec.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapUtil {

    // The longer side of the copy is at most about this many pixels.
    private static final int MAX_SIDE = 1280;

    /**
     * Writes a scaled-down JPEG copy into the app's cache folder and returns its path. A file that
     * cannot be decoded as an image, or a failed write, returns the original path.
     */
    public static String getSmallImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        File out = new File(MyApplication.getApplicationInstance().getCacheDir(),
                "small_" + (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.showErrLog("getSmallImage: " + e);
            return path;
        } finally {
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
