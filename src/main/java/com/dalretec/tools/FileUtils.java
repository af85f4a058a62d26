package com.dalretec.tools;

import com.dalretec.base.MyApplication;

import java.io.File;

/**
 * 文件路径
 */
public class FileUtils {

    /**
     * The folder the upgrade APK downloads into: "apk" under the app's external files folder
     * (created when missing). The FileProvider's paths must cover it for the install intent.
     */
    public File getApkPath() {
        return MyApplication.getApplicationInstance().getExternalFilesDir("apk");
    }
}
