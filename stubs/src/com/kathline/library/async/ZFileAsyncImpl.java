// Stand-in for ZFileManager (com.kathline.library): finds every file on external storage, folders
// searched recursively, whose extension is one of those given; off the main thread, the answer on
// the main thread.
package com.kathline.library.async;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.kathline.library.Function;
import com.kathline.library.content.ZFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ZFileAsyncImpl {

    private final Function function;

    public ZFileAsyncImpl(Context context, Function function) {
        this.function = function;
    }

    public void start(String[] extensions) {
        List<String> wanted = Arrays.asList(extensions);
        new Thread(() -> {
            List<ZFileBean> list = new ArrayList<>();
            scan(Environment.getExternalStorageDirectory(), wanted, list);
            new Handler(Looper.getMainLooper()).post(() -> function.invoke(list));
        }).start();
    }

    private static void scan(File dir, List<String> wanted, List<ZFileBean> list) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, wanted, list);
            } else {
                String name = file.getName();
                String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
                if (name.contains(".") && wanted.contains(extension)) {
                    list.add(new ZFileBean(file));
                }
            }
        }
    }
}
