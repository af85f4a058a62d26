package com.dalretec.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 已安装应用检查
 */
public class ApkTools {

    // The package DownFileUtil opens documents with.
    private static final String WPS_PACKAGE = "cn.wps.moffice_eng";

    public static boolean isWPSInstall(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WPS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
