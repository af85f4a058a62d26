// Stand-in for ZFileManager (com.kathline.library): lists the files and folders directly inside the
// configured folder (external storage when none is set), off the main thread; the answer comes on
// the main thread.
package com.kathline.library.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.kathline.library.Function;
import com.kathline.library.content.ZFileBean;
import com.kathline.library.content.ZFileContent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ZFileUtil {

    public static void getList(Context context, Function function) {
        String path = ZFileContent.getZFileConfig().getFilePath();
        File dir = path == null ? Environment.getExternalStorageDirectory() : new File(path);
        new Thread(() -> {
            List<ZFileBean> list = new ArrayList<>();
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    list.add(new ZFileBean(file));
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> function.invoke(list));
        }).start();
    }
}
