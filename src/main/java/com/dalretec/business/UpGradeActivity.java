/*
 * Shows an upgrade dialog for an APK whose URL, force flag and release note arrive as intent
 * extras. If there are no extras or no "apkUrl", nothing is shown. The dialog button toggles
 * isDownloading and starts HttpUtils.downloadOneFile into the FileUtils APK path under apkName.
 * The download callbacks dismiss the dialog, drive a progress bar and a progress dialog, and call
 * UpGradeUtils.startInstallApk at 100 percent. The dismiss listener finishes the activity unless
 * isDownloading is true, so the flag has to be set before onStart dismisses the dialog.
 */
package com.dalretec.business;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalretec.R;
import com.dalretec.base.BaseActivity;
import com.dalretec.http.HttpUtils;
import com.dalretec.tools.FileUtils;
import com.dalretec.tools.LogUtils;
import com.dalretec.tools.UpGradeUtils;

public class UpGradeActivity extends BaseActivity {

    /**
     * Used as the download file name and as the name given to both install calls, so they must
     * stay the same.
     */
    String apkName = "name.apk";

    // 下载状态
    boolean isDownloading = false;
    String mApkUrl;
    String mMark;

    // 是否强制升级(0不强制升级)
    int isForceUpdate = 0;

    //提示升级弹对话框
    Dialog mDialog;

    FileUtils mFileUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFileUtils = new FileUtils();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mApkUrl = bundle.getString("apkUrl");
            // getInt returns 0 when "isForce" is missing, which leaves the dialog cancellable.
            isForceUpdate = bundle.getInt("isForce");
            mMark = bundle.getString("mark");

            if (mApkUrl != null) {
                //升级提示框布局
                View view = LayoutInflater.from(this).inflate(R.layout.upgrade_dialog_bg_layout, null);
                final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
                TextView newversion_content = (TextView) view.findViewById(R.id.new_version_content);

                newversion_content.setText("新版本：" + mMark);
                final Button upgradeBt = (Button) view.findViewById(R.id.upgrade_bt);
                upgradeBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 切换下载状态,同时刷新button,然后开始下载
                        if (isDownloading) {
                            isDownloading = false;
                            upgradeBt.setText("继续");
                        } else {
                            isDownloading = true;
                            upgradeBt.setText("暂停");
                        }

                        HttpUtils.downloadOneFile(mApkUrl, new HttpUtils.OnDownloadFileResponseListener() {
                            @Override
                            public void onStart() {
                                // Dismissing here fires the dismiss listener; because the first
                                // click has just set isDownloading to true, the activity stays
                                // open.
                                mDialog.dismiss();
                                showProgressDialog(mContext, "下载中...");
                            }

                            @Override
                            public void onProgress(int percent) {
                                LogUtils.showLog("progress:" + percent);
                                progressBar.setProgress(percent);
                                // Only a reported percent of exactly 100 starts the install and
                                // closes the progress dialog.
                                if (percent == 100) {
                                    // 下载完成，开始安装
                                    UpGradeUtils.startInstallApk(UpGradeActivity.this, apkName);
                                    dismissProgressDialog();
                                }
                            }

                            @Override
                            public void onFailed(String error) {
                                dismissProgressDialog();
                                toast("下载失败");
                                // A failure closes the activity whatever the force flag says.
                                finish();
                            }

                            @Override
                            public void onFinish(String result) {

                            }
                        }, mFileUtils.getApkPath().getAbsolutePath(), apkName);
                    }
                });

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(view);
                mDialog = builder.create();
                // 如果不强制更新,点击对话框外或返回键可关闭对话框
                if (isForceUpdate == 0) {
                    mDialog.setCanceledOnTouchOutside(true);
                    mDialog.setCancelable(true);
                } else {
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.setCancelable(false);
                }
                // The dismiss listener is attached right after show, before any click can lead
                // onStart to dismiss the dialog.
                mDialog.show();

                //dialog关闭且未在下载时结束Activity
                mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!isDownloading) {
                            UpGradeActivity.this.finish();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, whatever its request or result code, starts the install of the
        // same file again.
        UpGradeUtils.startInstallApk(this, apkName);
    }
}
