/*
 * Requests runtime permissions through AndPermission and reports success through an
 * OnPermissionGrand callback only when the granted list is as long as the requested array. On a
 * denial it sends the user to this app's system settings page instead of asking again.
 */
package com.dalretec.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class PermissionUtils {


    /**
     * 请求权限
     *
     * @param context           上下文
     * @param permissions       权限数组
     * @param onPermissionGrand 权限回调接口
     */
    public static void requestPermission(final Context context, final String[] permissions, final OnPermissionGrand onPermissionGrand) {
        // Nothing is requested until start() ends the chain; the two actions are only registered
        // before it.
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        //判断权限数组长度是否和申请成功的权限数组长度一样，一样代表权限都已经申请成功了。
                        if (permissions.length == data.size() && onPermissionGrand != null) {
                            onPermissionGrand.permissionGrand();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package scheme with this app's own package name targets its details
                        // screen.
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        //跳转到应用详情页面
                        context.startActivity(intent);
                    }
                }).start();
    }


}
