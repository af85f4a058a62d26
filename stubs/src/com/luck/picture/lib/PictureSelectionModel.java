// Stand-in for PictureSelector (com.luck.picture.lib): the picker's options and forResult, which
// opens the system picker, keeps up to maxSelectNum images as local files, and writes a smaller
// JPEG copy of each image above minimumCompressSize KB when isCompress is on.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final Activity activity;
    private int maxSelectNum = 9;
    private boolean gif;
    private boolean compress;
    private int minimumCompressSize;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    /** Kept only: the system picker has its own look. */
    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    /** Kept only: the system picker offers its own sources. */
    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** false drops picked GIFs. */
    public PictureSelectionModel isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    /** Kept only: cropping is not offered. */
    public PictureSelectionModel isEnableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel isCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** In KB: smaller images are not compressed. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSize = kb;
        return this;
    }

    /** Kept only: the system picker draws its own thumbnails. */
    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        PictureResultFragment.start(activity, intent, data -> {
            List<Uri> uris = new ArrayList<>();
            if (data != null && data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            new Thread(() -> {
                List<LocalMedia> result = new ArrayList<>();
                for (Uri uri : uris) {
                    if (result.size() == maxSelectNum) break;
                    String path = PictureFileUtils.getPath(activity, uri);
                    if (path == null || (!gif && path.toLowerCase().endsWith(".gif"))) continue;
                    String compressPath = null;
                    if (compress && new File(path).length() > minimumCompressSize * 1024L) {
                        compressPath = compress(new File(path));
                    }
                    result.add(new LocalMedia(path, compressPath));
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (result.isEmpty()) {
                        listener.onCancel();
                    } else {
                        listener.onResult(result);
                    }
                });
            }).start();
        });
    }

    /** A JPEG copy at quality 80, halved until its longer side is at most 1920 px; null when unreadable. */
    private static String compress(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1920) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        File out = new File(file.getParentFile(), "compress_" + file.getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getPath();
        } catch (Exception e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
