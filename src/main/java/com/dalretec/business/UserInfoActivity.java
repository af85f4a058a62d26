/*
 * Shows the signed-in user's profile from values saved in sp and lets the user replace the avatar.
 * Tapping the header opens a bottom sheet. Both the camera and gallery choices, once permission is
 * granted, pass a local path to uploadFile. uploadFile shrinks the image, posts it as a multipart
 * form, then sends the returned resource id to UPDATE_HEADER through httpPost with request code 0.
 * onSucceed then stores the id, reloads the avatar and posts an UpdateHeaderEvent. mHeaderUrl is
 * the shared state along this path: initData seeds it from storage, and the upload callback
 * overwrites it before onSucceed reads it.
 */
package com.dalretec.business;

import android.Manifest;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.R;
import com.dalretec.base.BaseTitleActivity;
import com.dalretec.base.MyApplication;
import com.dalretec.beans.CommonClass;
import com.dalretec.business.bean.UploadImageBean;
import com.dalretec.common.Common;
import com.dalretec.constant.Constant;
import com.dalretec.constant.UrlConstant;
import com.dalretec.dialog_utils.BottomDialogTools;
import com.dalretec.dialog_utils.ProgressDialogUtils;
import com.dalretec.eventbus_event.UpdateHeaderEvent;
import com.dalretec.tools.BitmapUtil;
import com.dalretec.tools.EmptyUtils;
import com.dalretec.tools.LogUtils;
import com.dalretec.tools.OnPermissionGrand;
import com.dalretec.tools.PermissionUtils;
import com.dalretec.tools.PictureGlideEngine;
import com.dalretec.tools.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.kalle.FileBinary;
import com.yanzhenjie.kalle.FormBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.ProgressBar;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * mTitleText, mContext, sp, toast and httpPost are inherited from BaseTitleActivity, and httpPost
 * results come back through the onSucceed override below.
 */
public class UserInfoActivity extends BaseTitleActivity {

    private ImageView ivUserIcon;
    private RelativeLayout rlDisplayInfo;
    private TextView tvDisplayName;
    private TextView tvDepartName;
    private TextView tvWorkNumber;
    private TextView tvEmail;
    private TextView tvEmployeeName;

    ProgressDialogUtils progressDialog;
    RelativeLayout mHeaderLayout;

    Gson mGson = new Gson();
    /**
     * Holds a resource id, not a full address; each display builds the address from getDownUrl, a
     * slash, this id and the current token.
     */
    private String mHeaderUrl;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initContentView(View contentView) {
        mTitleText.setText("个人资料");

        // Views must be bound before initData runs, because initData writes into them straight
        // away.
        ivUserIcon =  findViewById(R.id.iv_user_icon);
        rlDisplayInfo =  findViewById(R.id.rl_display_info);
        tvDisplayName =  findViewById(R.id.tv_display_name);
        tvDepartName =  findViewById(R.id.tv_depart_name);
        tvEmployeeName =  findViewById(R.id.tv_employee_name);
        tvWorkNumber =  findViewById(R.id.tv_work_number);
        mHeaderLayout =  findViewById(R.id.header_layout);
        tvEmail =  findViewById(R.id.tv_email);

        initData();

        mHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The order of these entries fixes the positions handled below: 0 takes a photo, 1
                // opens the album, and 2 matches neither branch, so the cancel entry only closes
                // the sheet.
                ArrayList<HashMap<String, String>> datas = new ArrayList<>();
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("title", "拍照");
                datas.add(map1);

                HashMap<String, String> map2 = new HashMap<>();
                map2.put("title", "我的相册");
                datas.add(map2);

                HashMap<String, String> map3 = new HashMap<>();
                map3.put("title", "取消");
                datas.add(map3);

                BottomDialogTools.showBottomDialogText(mContext,
                        true, datas, "请选择", new BottomDialogTools.BottomDialogAdapter.OnPopupClickListener() {
                            @Override
                            public void onClick(int pos, Dialog dialog) {
                                // The sheet is closed before branching, so every choice, cancel
                                // included, leaves it dismissed.
                                dialog.dismiss();
                                if (pos == 0) {
                                    // The camera path asks for camera and write-storage
                                    // permissions, and the capture is started only inside
                                    // permissionGrand.
                                    PermissionUtils.requestPermission(mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new OnPermissionGrand() {
                                        @Override
                                        public void permissionGrand() {
                                            Album.camera(mContext)
                                                    .image()
                                                    .onResult(new Action<String>() {
                                                        @Override
                                                        public void onAction(String result) {
                                                            LogUtils.showLog("返回地址：" + result);
                                                            // result is the path of the captured image.
                                                            // Cancelling the capture only logs and uploads
                                                            // nothing.
                                                            uploadFile(result);
                                                        }
                                                    })
                                                    .onCancel(new Action<String>() {
                                                        @Override
                                                        public void onAction(String result) {
                                                            LogUtils.showLog(result);
                                                        }
                                                    })
                                                    .start();
                                        }
                                    });
                                } else if (pos == 1) {
                                    // Camera permission is requested here too because camera(true)
                                    // lets the gallery picker offer a capture cell.
                                    PermissionUtils.requestPermission(mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new OnPermissionGrand() {
                                        @Override
                                        public void permissionGrand() {
                                            Album.image(mContext)
                                                    .singleChoice()
                                                    .camera(true)
                                                    .columnCount(4)
                                                    .filterMimeType(new Filter<String>() {
                                                        @Override
                                                        public boolean filter(String attributes) {
                                                            return attributes.contains(".jpg") || attributes.contains(".png");
                                                        }
                                                    })
                                                    .afterFilterVisibility(true)
                                                    .onResult(new Action<ArrayList<AlbumFile>>() {
                                                        @Override
                                                        public void onAction(ArrayList<AlbumFile> result) {
                                                            // singleChoice yields one item, so index 0 is the
                                                            // picked file. An empty list would throw here.
                                                            uploadFile(result.get(0).getPath());
                                                            LogUtils.showLog("path---" + result.get(0).getPath());
                                                            // 这是本地图片的真实路径。
                                                        }
                                                    })
                                                    .onCancel(new Action<String>() {
                                                        @Override
                                                        public void onAction(String result) {
                                                        }
                                                    }).start();
                                        }
                                    });
                                }
                            }
                        });
            }
        });
    }

    private void selectPicTest() {
        PictureSelector
                .create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_selector_style)//样式
                .isCamera(false)//不调用相机
                .maxSelectNum(9)
                .isGif(false)//不加载gif
                .isEnableCrop(false)//不裁剪
                .isCompress(true)
                .minimumCompressSize(800)
                .imageEngine(PictureGlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result == null) return;
                        for (int i = 0; i < result.size(); i++) {
                            LocalMedia localMedia = result.get(i);
                            String path = localMedia.getPath();//原图地址
                            String path2;
                            LogUtils.showLog(i + "---原图path1=" + localMedia.getPath());
                            // Example: a compressed item that was also cut reports its compress
                            // path, because the compressed check wins.
                            if (localMedia.isCompressed()) {
                                path2 = localMedia.getCompressPath();//压缩后地址
                            } else if (localMedia.isCut()) {
                                path2 = localMedia.getCutPath();//裁剪后地址
                            } else {
                                path2 = path;
                            }
                            LogUtils.showLog(i + "---path2=" + path2);
                            // A content URI is resolved through PictureFileUtils so the final
                            // value is a file path rather than a URI string.
                            if (path2.startsWith("content://")) {
                                path2 = PictureFileUtils.getPath(UserInfoActivity.this, Uri.parse(path2));
                            }
                            LogUtils.showLog(i + "---path3=" + path2);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    /**
     * Uploads the picked image, then, on a usable reply, asks the server to attach the new
     * resource id to the current user. Everything after perform runs in the Kalle callback, not
     * before this method returns.
     */
    private void uploadFile(String originalPath) {

            //压缩图片
        String newImagePath = BitmapUtil.getSmallImage(originalPath);
        // The token travels twice: as a request parameter and in the Authorization header. For the
        // header, a null token becomes an empty string.
        String sToken = Common.getInstance().getToken();
        String url = UrlConstant.getUploadUrl()+"/upload/addFiles";
        LogUtils.showLog(url);
        FileBinary fileBinary = new FileBinary(new File(newImagePath));
        // The progress callbacks on the file and on the form are attached but ignore the values
        // they receive.
        fileBinary.onProgress(new ProgressBar<FileBinary>() {
            @Override
            public void progress(FileBinary body, int progress) {
            }
        });
       // The form carries fixed descriptive fields, and the image itself goes in the part named
       // "file".
       FormBody formBody = FormBody.newBuilder()
               .param("sourceName","bbbb") // 文件名称
               .param("sourceTable","jingtian") // 	资源表名
               .param("objectGroup","crm")
               .param("resourceUrl","https://files.example/images") // 资源地址
               .binary("file", fileBinary)
               .build();

       formBody.onProgress(new ProgressBar<FormBody>() {
           @Override
           public void progress(FormBody body, int progress) {
           }
       });

        SimpleBodyRequest.Api api = Kalle.post(url)
                .body(formBody)
                .param("token", sToken)
                .addHeader("Authorization", sToken == null ? "" : sToken);

                api.perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        // A failed response shows a toast with the failure body. A succeeded one
                        // has its body string parsed by Gson into CommonClass holding an
                        // UploadImageBean.
                        if (response.isSucceed()) {
                            // 上传成功
                            LogUtils.showLog("上传完成：" + response.succeed());
                            // cc is declared with the raw CommonClass type, which is why its
                            // result is cast to UploadImageBean below.
                            CommonClass cc= mGson.fromJson(response.succeed(),new TypeToken<CommonClass<UploadImageBean>>(){}.getType());
                            // An empty reply, a code of 105 or any reply without a result shows
                            // the failure and stops before the profile update.
                            if(cc==null||cc.getCode()==105||cc.getResult()==null){
                                toast(cc==null?"上传失败":cc.getMsg());
                                return;
                            }
                            HashMap<String,Object> userMap = new HashMap<>();
                            // The update body nests a map under "userdto" with the stored user id
                            // and extendAttr2 set to the new resource id.
                            userMap.put("id",sp.getValue(Constant.sp_id));
                            // mHeaderUrl is set before httpPost so that onSucceed stores and
                            // displays this new id rather than the previous one.
                            mHeaderUrl=((UploadImageBean)cc.getResult()).getResourcesId();
                            userMap.put("extendAttr2", mHeaderUrl);
                            HashMap<String,Object> params = new HashMap<>();
                            params.put("userdto",userMap);
                            // Request code 0 must match the what check in onSucceed, or the avatar
                            // will not refresh.
                            httpPost(UrlConstant.UPDATE_HEADER, 0,params,true,null);
                        } else {
                            ToastUtils.showToast("上传失败："+ response.failed());
                        }
                    }
                });

    }

    @Override
    protected void onSucceed(String result, int what) {
        // The base handling runs first for every request code. The avatar steps below run only for
        // code 0, which is the profile update sent from uploadFile.
        super.onSucceed(result, what);
        if(what==0){
            // Same switch as in initData: the image view appears and the name badge is hidden.
            ivUserIcon.setVisibility(View.VISIBLE);
            rlDisplayInfo.setVisibility(View.GONE);
            // Saving the id under sp_extendAttr2 lets initData show the new avatar the next time
            // the screen opens.
            sp.putValue(Constant.sp_extendAttr2,mHeaderUrl);
            MyApplication.getApplicationInstance()
                    .displayImg(UrlConstant.getDownUrl() + "/" + mHeaderUrl+"?token="+Common.getInstance().getToken(), ivUserIcon);

            // 通知刷新头像
            UpdateHeaderEvent updateHeaderEvent = new UpdateHeaderEvent(mHeaderUrl);
            // The event carries the new resource id so other screens can redraw their avatar.
            EventBus.getDefault().post(updateHeaderEvent);
        }
    }

    /**
     * Fills the screen from stored values. A stored avatar id wins. With no id, a name badge is
     * shown instead: names of at most two characters appear whole, and longer ones lose their
     * first character, so a three-letter name "Abc" shows as "Bc". With neither value, both views
     * keep their layout state.
     */
    private void initData() {
        mHeaderUrl = sp.getValue(Constant.sp_extendAttr2);
        if(EmptyUtils.notEmpty(mHeaderUrl)){
            ivUserIcon.setVisibility(View.VISIBLE);
            rlDisplayInfo.setVisibility(View.GONE);
            MyApplication.getApplicationInstance()
                    .displayImg(UrlConstant.getDownUrl() + "/" + mHeaderUrl+"?token="+Common.getInstance().getToken(), ivUserIcon);

        }else{

            String usrName = sp.getValue(Constant.sp_realName);
            if(EmptyUtils.notEmpty(usrName)){
                ivUserIcon.setVisibility(View.GONE);
                rlDisplayInfo.setVisibility(View.VISIBLE);
                if(usrName.length()<=2){
                    tvDisplayName.setText(usrName);
                }else{
                    tvDisplayName.setText(usrName.substring(1));
                }
            }

        }
        // Department, work number and email are each set only when their stored value is
        // non-empty, so the layout's own text remains otherwise.
        if (EmptyUtils.notEmpty(sp.getValue(Constant.sp_departName))) {
            tvDepartName.setText(sp.getValue(Constant.sp_departName));
        }
        if (EmptyUtils.notEmpty(sp.getValue(Constant.sp_name))) {
            // The work number field is filled from the value stored under sp_name.
            tvWorkNumber.setText(sp.getValue(Constant.sp_name));
        }
        if(EmptyUtils.notEmpty(sp.getValue(Constant.sp_email))){
            tvEmail.setText(sp.getValue(Constant.sp_email));
        }
    }
}
