/*
 * Runs the app's main screen: three bridge web views and one native container, switched by a
 * four-button bottom bar, with the web pages calling native handlers over a JS bridge.
 * initContentView binds the views, configures every web view and registers its handlers, loads the
 * first tab, and one second later checks for upgrades and asks for location permission. Work that
 * finishes later (location fixes, camera and album picks, the upload chain, picker screens,
 * downloads) answers through callbacks kept in fields, so a newer page request replaces the
 * callback of an older pending one. Image uploads run one file at a time, each server reply
 * starting the next until one JSON answer goes back to the page. Lifecycle overrides pause, resume
 * and destroy all three web views together.
 */
package com.dalretec.business.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dalretec.R;
import com.dalretec.base.BaseTitleActivity;
import com.dalretec.base.MyApplication;
import com.dalretec.beans.CommonClass;
import com.dalretec.beans.DownLoadFileInfo;
import com.dalretec.business.bean.UploadImageBean;
import com.dalretec.business.location.CheckLocationActivity;
import com.dalretec.business.location.SelectLocationActivity;
import com.dalretec.business.location.event.SelectLocationResult;
import com.dalretec.business.login.LoginActivity;
import com.dalretec.business.upload_file.UploadFileActivity;
import com.dalretec.common.Common;
import com.dalretec.constant.Constant;
import com.dalretec.constant.UrlConstant;
import com.dalretec.dialog_utils.DownLoadDialog;
import com.dalretec.dialog_utils.ProgressDialogUtils;
import com.dalretec.http.HttpUtils;
import com.dalretec.tools.BitmapUtil;
import com.dalretec.tools.DownFileUtil;
import com.dalretec.tools.LogUtils;
import com.dalretec.tools.PictureGlideEngine;
import com.dalretec.tools.ThreadUtils;
import com.dalretec.tools.ToastUtils;
import com.dalretec.tools.UpGradeUtils;
import com.dalretec.tools.VibrateHelper;
import com.dalretec.tools.player.Player;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.alnora.awesomedownloader.downloader.AwesomeDownloader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.kalle.FileBinary;
import com.yanzhenjie.kalle.FormBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.ProgressBar;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab indices used throughout the class: 0 is the message web view, 1 the application web view, 2
 * the address-book web view and 3 the native container.
 */
public class MainActivity extends BaseTitleActivity {
    private RelativeLayout messageLayout;
    private ImageView messageImg;
    private RelativeLayout applicationLayout;
    private ImageView applicationImg;
    private RelativeLayout contactLayout;
    private ImageView contactImg;
    private RelativeLayout myLayout;
    private ImageView myImg;
    private RelativeLayout myContainer;

    /**
     * One web view per web tab; all three get the same settings and base handlers, but only
     * mWebView2 also gets the picture, file and document handlers.
     */
    private BridgeWebView mWebView;
    private BridgeWebView mWebView2;
    private BridgeWebView mWebView3;

    LinearLayout mBottomToolBar;
    View mBottomLine;
    /**
     * Created in initContentView without reference counting, so a single release from KeyScreenOn
     * undoes any number of earlier acquires; stays null if the power service is missing.
     */
    PowerManager.WakeLock mWakeLock;
    //定位位置回调
    CallBackFunction mLocationCallBackFunction;

    //JS调用原生界面
    CallBackFunction mCallBackFunction;
    //打开的原生界面，0为拍照，1为相册，2为名片识别，3为选择位置
    int jumpFlag = -1;
    /**
     * Only tabSelect writes this; the title back button and onBackPressed branch on it to decide
     * which web view handles a back press.
     */
    int mTabSelectIndex = 0;

    /**
     * Paths queued for the current upload batch; mUploadCount is both the number finished and the
     * index of the next path to send.
     */
    ArrayList<String> mImagePathList;
    /**
     * Raw server replies kept only for a multi-picture batch and returned to the page unchanged as
     * a JSON list.
     */
    ArrayList<CommonClass<UploadImageBean>> mUploadCommonClassList;
    /**
     * Parsed upload results for the camera and album flows, later turned into the imageUrls
     * answer.
     */
    ArrayList<UploadImageBean> mUploadImageList;

    //定位参数
    public AMapLocationClient mlocationClient;
    /**
     * Both the client and its option stay null until initLocation runs; GetLocation relies on that
     * null to decide whether to create or just restart the client.
     */
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Created in initContentView; android11UploadSingleFile recreates it if it is ever null.
     */
    Gson mGson = null;

    /**
     * Flags for lazy loading: each of the two tabs loads its page on its first click only, so
     * switching back later keeps the page's state.
     */
    private boolean isApplicationLoaded = false;
    private boolean isContactLoaded = false;

    /**
     * Set by the downloadInfo handler and read by downloadFile and openFile, so downloadInfo must
     * come first for those two to find a document.
     */
    private DownLoadFileInfo downLoadFile;//文档详情
    private DownLoadDialog mDownLoadDialog;
    private Long downLoadTaskId = 0L;//下载任务id
    private boolean isDownLoad = false;//是否下载中
    /**
     * Recomputed by each document handler from the files on disk, so it never carries a stale
     * answer between calls.
     */
    private boolean isLocalHaveFile = false;//是否本地有

    //网页请求结果
    String mJson = "";
    /**
     * Time of the last "press again to exit" toast; a second back press within 2000 ms of it
     * finishes the activity.
     */
    private long mExitTime = 0L;

    /**
     * The web views are configured and their handlers registered before the first loadUrl, so the
     * token in the user agent and the native handlers are in place when the message page starts.
     */
    @Override
    protected void initContentView(View mRootView) {
        isMain = true;
        // The title bar from the base class is hidden because each web page draws its own header.
        mTitleLayout.setVisibility(View.GONE);
        changeStatusColor(R.color.white);
        mGson = new Gson();
        mWebView = mRootView.findViewById(R.id.webview);
        mWebView2 = mRootView.findViewById(R.id.webview2);
        mWebView3 = mRootView.findViewById(R.id.webview3);
        myContainer = mRootView.findViewById(R.id.my_container);
        messageLayout = mRootView.findViewById(R.id.message_layout);
        messageImg = mRootView.findViewById(R.id.message_img);
        applicationLayout = mRootView.findViewById(R.id.application_layout);
        applicationImg = mRootView.findViewById(R.id.application_img);
        contactLayout = mRootView.findViewById(R.id.contact_layout);
        mBottomToolBar = mRootView.findViewById(R.id.bottom_tool_bar);
        mBottomLine = mRootView.findViewById(R.id.bottom_line);
        contactImg = mRootView.findViewById(R.id.contact_img);
        myLayout = mRootView.findViewById(R.id.my_layout);
        myImg = mRootView.findViewById(R.id.my_img);

        // getSystemService can return null, in which case mWakeLock stays null and KeyScreenOn
        // calls fail inside their catch block.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            //保持屏幕常亮
            mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
            // Without reference counting, acquire and release do not have to be paired: one
            // release drops the lock whatever the number of acquires.
            mWakeLock.setReferenceCounted(false);
        }

        // Each layout gets its own listener instance; OnButtonClick tells them apart by comparing
        // the clicked view with the fields.
        messageLayout.setOnClickListener(new OnButtonClick());
        applicationLayout.setOnClickListener(new OnButtonClick());
        contactLayout.setOnClickListener(new OnButtonClick());
        myLayout.setOnClickListener(new OnButtonClick());
        //前端webview
        initWebView();
        // Only the message tab is loaded up front; the application and address-book pages load on
        // their first click in OnButtonClick.
        mWebView.loadUrl(UrlConstant.getH5BaseUrl() + "/#/message");
        // Brings visibility and icons in line with the message page just loaded and sets
        // mTabSelectIndex to 0.
        tabSelect(0);

        //1、存储卡 图片 相关初始化
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .build());

        //检测升级
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted on a Handler bound to the current looper and run after 1000 ms, so the
                // upgrade check does not compete with building the screen.
                UpGradeUtils.checkUpgrade(mContext);
            }
        }, 1000);
        // The location permission check uses its own one-second delay, independent of the upgrade
        // post; on grant it starts locating immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPermission();//检测权限
            }
        }, 1000);

        // The title back button asks the visible page through its "Back" bridge handler instead of
        // using web history; the page replies with JSON, and only isRootPage equal to 1 closes the
        // activity.
        mBackBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回 点击操作
                if (mWebView != null) {
                    // The native tab has no page to ask, so the button does nothing there.
                    if (mTabSelectIndex == 3) {
                        //显示“我的”无返回
                    } else if (mTabSelectIndex == 0) {
                        //显示“首页”
                        mWebView.callHandler("Back", "", new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    // optInt yields 0 for a missing key, so a reply without
                                    // isRootPage leaves the activity open, and a reply that is not
                                    // JSON is dropped by the catch.
                                    int isRootPage = jsonObject.optInt("isRootPage");
                                    if (isRootPage == 1) {
                                        finish();
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    } else if (mTabSelectIndex == 1) {
                        //显示“办公”
                        mWebView2.callHandler("Back", "", new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    int isRootPage = jsonObject.optInt("isRootPage");
                                    if (isRootPage == 1) {
                                        finish();
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });

                    } else if (mTabSelectIndex == 2) {
                        //显示“联系人”
                        mWebView3.callHandler("Back", "", new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    int isRootPage = jsonObject.optInt("isRootPage");
                                    if (isRootPage == 1) {
                                        finish();
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 位置授权检测
     **/
    private void checkPermission() {
        // Asks for coarse and fine location together; on grant initLocation creates the client and
        // starts it, on denial the app details settings screen opens so the user can grant it by
        // hand.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //定位
                        initLocation();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .start();
    }

    /**
     * Builds the location client and starts it; setNeedAddress makes province, city, district,
     * street and POI name available in each fix.
     */
    private void initLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setNeedAddress(true);
        //设置定位回调监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The listener stops the client on the first non-null fix, so each startLocation
                // yields one answer and the 2000 ms interval only spaces retries until that fix
                // arrives.
                if (aMapLocation != null) {
                    double longitude = aMapLocation.getLongitude();
                    double latitude = aMapLocation.getLatitude();
                    mlocationClient.stopLocation();
                    // At startup no page has asked yet, so that first fix only stops the client;
                    // GetLocation later stores a callback and restarts it.
                    if (mLocationCallBackFunction != null) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        // Coordinates go out as strings because they are concatenated with "",
                        // e.g. {"longitude":"120.1","latitude":"30.2",...}; the address value
                        // joins district, street and POI name with no separators.
                        hashMap.put("longitude", longitude + "");
                        hashMap.put("latitude", latitude + "");
                        hashMap.put("province", aMapLocation.getProvince());
                        hashMap.put("city", aMapLocation.getCity());
                        hashMap.put("district", aMapLocation.getDistrict());
                        hashMap.put("address", aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getPoiName());
                        mLocationCallBackFunction.onCallBack(mGson.toJson(hashMap));
                    }
                } else {
                    // A null fix only shows a toast; the page's GetLocation callback is not
                    // answered.
                    toast("定位失败");
                }
            }
        });
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //定位间隔，单位毫秒
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);
        //开始定位
        mlocationClient.startLocation();

    }

    /**
     * Shows exactly one of the four containers and highlights its icon, hiding the others; an
     * index outside 0 to 3 is still stored but changes no view.
     */
    private void tabSelect(int selectIndex) {
        mTabSelectIndex = selectIndex;
        if (selectIndex == 0) {
            mWebView.setVisibility(View.VISIBLE);
            mWebView2.setVisibility(View.GONE);
            mWebView3.setVisibility(View.GONE);
            myContainer.setVisibility(View.GONE);

            messageImg.setImageResource(R.mipmap.message_select_icon);
            applicationImg.setImageResource(R.mipmap.application_icon);
            contactImg.setImageResource(R.mipmap.contact_icon);
            myImg.setImageResource(R.mipmap.my_icon);
        } else if (selectIndex == 1) {
            mWebView.setVisibility(View.GONE);
            mWebView2.setVisibility(View.VISIBLE);
            mWebView3.setVisibility(View.GONE);
            myContainer.setVisibility(View.GONE);

            messageImg.setImageResource(R.mipmap.message_icon);
            applicationImg.setImageResource(R.mipmap.application_select_icon);
            contactImg.setImageResource(R.mipmap.contact_icon);
            myImg.setImageResource(R.mipmap.my_icon);
        } else if (selectIndex == 2) {
            mWebView.setVisibility(View.GONE);
            mWebView2.setVisibility(View.GONE);
            mWebView3.setVisibility(View.VISIBLE);
            myContainer.setVisibility(View.GONE);

            messageImg.setImageResource(R.mipmap.message_icon);
            applicationImg.setImageResource(R.mipmap.application_icon);
            contactImg.setImageResource(R.mipmap.contact_select_icon);
            myImg.setImageResource(R.mipmap.my_icon);
        } else if (selectIndex == 3) {
            mWebView.setVisibility(View.GONE);
            mWebView2.setVisibility(View.GONE);
            mWebView3.setVisibility(View.GONE);
            myContainer.setVisibility(View.VISIBLE);

            messageImg.setImageResource(R.mipmap.message_icon);
            applicationImg.setImageResource(R.mipmap.application_icon);
            contactImg.setImageResource(R.mipmap.contact_icon);
            myImg.setImageResource(R.mipmap.my_select_icon);
        }
    }

    /**
     * Switches tabs and loads the application or address-book page the first time its tab is
     * picked; the flag is set right after loadUrl so later clicks only change visibility.
     */
    class OnButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == messageLayout) {
                tabSelect(0);
            } else if (applicationLayout == v) {
                tabSelect(1);
                if (!isApplicationLoaded) {
                    // The application page comes from getNewH5BaseUrl while the other two pages
                    // come from getH5BaseUrl.
                    mWebView2.loadUrl(UrlConstant.getNewH5BaseUrl() + "/#/application");
                    isApplicationLoaded = true;
                }
            } else if (v == contactLayout) {
                tabSelect(2);
                if (!isContactLoaded) {
                    mWebView3.loadUrl(UrlConstant.getH5BaseUrl() + "/#/address-book");
                    isContactLoaded = true;
                }
            } else if (v == myLayout) {
                tabSelect(3);
            }
        }
    }

    /**
     * Each web view's handler registration sits in its own try so a failure on one web view does
     * not stop the others; only mWebView2 also gets registerSelectPicAndFile, so upload and
     * document calls work only from the application tab.
     */
    private void initWebView() {
        initWebView(mWebView);
        try {
            registerJsMethod(mWebView);
        } catch (Exception e) {
        }

        initWebView(mWebView2);
        try {
            registerJsMethod(mWebView2);
            //选择图片、文件上传
            registerSelectPicAndFile(mWebView2);
        } catch (Exception e) {
        }

        initWebView(mWebView3);
        try {
            registerJsMethod(mWebView3);
        } catch (Exception e) {
        }
    }

    /**
     * The stored token is appended to the default user agent, e.g. "Mozilla/5.0
     * ...&OMP-APP&Authorization=abc"; it is read once here, so a later token change reaches pages
     * only after the activity is created again.
     */
    private void initWebView(BridgeWebView webView) {
        String previousUA = webView.getSettings().getUserAgentString();
        String currentUA = previousUA + "&OMP-APP&Authorization=" + sp.getValue(Constant.sp_Token, "");
        webView.getSettings().setUserAgentString(currentUA);

        // With no cache and the app cache off, every page load goes back to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存设置
        //设置为true，支持js交互
        webView.getSettings().setJavaScriptEnabled(true);

        // DOM storage is enabled so pages can keep state in localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAppCacheEnabled(false);
        //允许访问文件
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.requestFocus();

        //不允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An HTTPS page here cannot load HTTP subresources at all.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // 允许调试 webview 内容
            BridgeWebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * 注册供网页调用的原生方法
     *
     * @param webView
     */
    private void registerJsMethod(BridgeWebView webView) {
        //1、获取token
        webView.registerHandler("getToken", new BridgeHandler() {

            // Answers with the stored token, or with an empty string when the preference helper is
            // missing or the key holds no value.
            @Override
            public void handler(String data, CallBackFunction function) {
                if (sp == null) {
                    function.onCallBack("");
                } else if (sp.getValue(Constant.sp_Token) != null) {
                    function.onCallBack(sp.getValue(Constant.sp_Token, ""));
                } else {
                    function.onCallBack("");
                }
            }

        });
        //1、帐号失效，重新登录
        webView.registerHandler("invalid", new BridgeHandler() {

            // Ignores its data and sends no reply; logout shows a toast, opens the login screen
            // and closes this activity.
            @Override
            public void handler(String data, CallBackFunction function) {
                logout();
            }

        });
        //2、请求数据
        webView.registerHandler("HttpPost", new BridgeHandler() {

            // Each call gets its own RequestData holding its own callback, so several requests in
            // flight each answer the right page call, unlike the shared mCallBackFunction.
            @Override
            public void handler(String data, CallBackFunction function) {
                RequestData requestData = new RequestData(data, function);
                requestData.requestData();
            }

        });
        //3、CallPhone 拨打电话
        webView.registerHandler("CallPhone", new BridgeHandler() {

            // Expects {"phone":"..."}; a missing key throws JSONException, which the catch
            // swallows, so nothing is dialed and the page gets no reply.
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String phone = jsonObject.getString("phone");
                    LogUtils.showLog(data);
                    callPhone(phone);
                } catch (Exception e) {
                    e.toString();
                }

            }

        });
        //4、PlaySound 浏览器播放声音
        webView.registerHandler("PlaySound", new BridgeHandler() {

            // Both url and name must be present, since getString throws on a missing key and the
            // catch then drops the call; only the URL is passed on to playback.
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String mp3URL = jsonObject.getString("url");
                    String mp3Name = jsonObject.getString("name");
                    playMp3(mp3URL);
                } catch (Exception e) {
                }
            }

        });
        //5、Vibrate 手机震动
        webView.registerHandler("Vibrate", new BridgeHandler() {

            // Expects {"during":n}; n is handed to vibrate as the only entry of the pattern.
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int timeLong = jsonObject.getInt("during");
                    vibrate(timeLong);
                } catch (Exception e) {
                }
            }

        });
        //6、SetPasteboard 存在粘贴板
        webView.registerHandler("SetPasteboard", new BridgeHandler() {
            // Expects {"text":"..."} and copies that text through the base class clipboard helper.
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String text = jsonObject.getString("text");
                    saveToClipBoard(text);
                } catch (Exception e) {
                }
            }

        });
        //7.网页屏幕保持常亮接口
        webView.registerHandler("KeyScreenOn", new BridgeHandler() {

            // on equal to 1 acquires the wake lock and any other number releases it; because the
            // lock is not reference counted, one release undoes repeated acquires.
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int on = jsonObject.getInt("on");
                    if (on == 1) {
                        mWakeLock.acquire();
                    } else {
                        mWakeLock.release();
                    }
                } catch (Exception e) {
                }
            }

        });

        //9.隐藏底部 HideToolBar 显示底部 ShowToolBar
        webView.registerHandler("HideToolBar", new BridgeHandler() {
            // Hides the bar and its divider for the whole activity, whichever web view calls,
            // until some page calls ShowToolBar.
            @Override
            public void handler(String data, CallBackFunction function) {
                mBottomToolBar.setVisibility(View.GONE);
                mBottomLine.setVisibility(View.GONE);
            }

        });
        webView.registerHandler("ShowToolBar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mBottomToolBar.setVisibility(View.VISIBLE);
                mBottomLine.setVisibility(View.VISIBLE);
            }
        });
        //10、获取位置
        webView.registerHandler("GetLocation", new BridgeHandler() {
            // Stores the page's callback before asking permission, so the fix from the listener
            // answers this call; a second GetLocation before a fix replaces the first callback and
            // the first call gets no answer.
            @Override
            public void handler(String data, CallBackFunction function) {
                mLocationCallBackFunction = function;
                AndPermission.with(MainActivity.this)
                        .runtime()
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // The client is created only once; later calls just restart it,
                                // and the listener stops it again after one fix.
                                if (mlocationClient == null) {
                                    initLocation();
                                } else {
                                    mlocationClient.startLocation();
                                }
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        })
                        .start();
            }
        });
        //11、打开原生界面（相机、相册、名片识别、地图）
        webView.registerHandler("ShowView", new BridgeHandler() {
            // Dispatches on "name"; the callback is stored before branching, so the camera upload,
            // album upload, card recognition and map selection results all answer this page call,
            // while MapShowView never uses it.
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    mCallBackFunction = function;
                    LogUtils.showLog(data);
                    JSONObject jsonObject = new JSONObject(data);
                    String title = jsonObject.getString("name");
                    // Takes one photo after camera permission is granted; the path becomes a
                    // one-element batch that uploadFile compresses and upload sends, ending in an
                    // imageUrls answer.
                    if ("CameraView".equals(title)) {
                        jumpFlag = 0;
                        requestPermission(new String[]{Manifest.permission.CAMERA}, new OnPermissionGrand() {
                            @Override
                            public void permissionGrand() {
                                Album.camera(mContext)
                                        .image()
                                        .onResult(new com.yanzhenjie.album.Action<String>() {
                                            @Override
                                            public void onAction(@NonNull String path) {
                                                LogUtils.showLog("返回地址：" + path);
                                                // Resets the batch state before starting;
                                                // isUploadMorePic stays false on this path, so
                                                // upload answers with the imageUrls shape.
                                                mUploadCount = 0;
                                                mUploadImageList = new ArrayList<>();
                                                mImagePathList = new ArrayList<>();
                                                mImagePathList.add(path);
                                                uploadFile(path);
                                            }
                                        })
                                        .onCancel(new com.yanzhenjie.album.Action<String>() {
                                            @Override
                                            public void onAction(@NonNull String result) {
                                                LogUtils.showLog(result);
                                            }
                                        })
                                        .start();
                            }
                        });
                    } else if ("PhotoView".equals(title)) {
                        // Lets the user pick up to 9 JPG or PNG images; all paths are queued and
                        // only the first is sent here, since upload chains the rest one by one.
                        jumpFlag = 1;
                        requestPermission(new String[]{Manifest.permission.CAMERA}, new OnPermissionGrand() {
                            @Override
                            public void permissionGrand() {
                                Album.image(mContext)
                                        .multipleChoice()
                                        .camera(true)
                                        .columnCount(4)
                                        .selectCount(9)
                                        .filterMimeType(new Filter<String>() {
                                            @Override
                                            public boolean filter(String attributes) {
                                                return attributes.contains(".jpg") || attributes.contains(".png");
                                            }
                                        })
                                        .afterFilterVisibility(true)
                                        .onResult(new com.yanzhenjie.album.Action<ArrayList<AlbumFile>>() {
                                            @Override
                                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                                mUploadCount = 0;
                                                mUploadImageList = new ArrayList<>();
                                                mImagePathList = new ArrayList<>();
                                                for (int i = 0; i < result.size(); i++) {
                                                    mImagePathList.add(result.get(i).getPath());
                                                }
                                                uploadFile(result.get(0).getPath());
                                            }
                                        })
                                        .onCancel(new com.yanzhenjie.album.Action<String>() {
                                            @Override
                                            public void onAction(@NonNull String result) {
                                            }
                                        })
                                        .start();
                            }
                        });
                    } else if ("CardView".equals(title)) {
                        // Picks a single image and sends it to card recognition; the server's raw
                        // reply is passed to the page unchanged.
                        jumpFlag = 2;
                        requestPermission(new String[]{Manifest.permission.CAMERA}, new OnPermissionGrand() {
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
                                        .onResult(new com.yanzhenjie.album.Action<ArrayList<AlbumFile>>() {
                                            @Override
                                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                                identifyBusinessCard(result.get(0).getPath());
                                            }
                                        })
                                        .onCancel(new com.yanzhenjie.album.Action<String>() {
                                            @Override
                                            public void onAction(@NonNull String result) {
                                            }
                                        })
                                        .start();
                            }
                        });
                    } else if ("MapSelectView".equals(title)) {
                        // Opens the map picker; the chosen place comes back as a
                        // SelectLocationResult handled in onEventMainThread, which answers the
                        // stored callback.
                        jumpFlag = 3;
                        startActivity(SelectLocationActivity.class, null, false);
                    } else if ("MapShowView".equals(title)) {
                        // Reads coordinates from the "data" object; a missing, null or exactly
                        // zero longitude or latitude shows a toast and opens nothing, e.g.
                        // {"longitude":0,"latitude":30.2} is rejected.
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        double longitude = 0;
                        if (!jsonData.isNull("longitude")) {
                            longitude = jsonData.optDouble("longitude");
                        }
                        double latitude = 0;
                        if (!jsonData.isNull("latitude")) {
                            latitude = jsonData.optDouble("latitude");
                        }
                        if (longitude == 0 || latitude == 0) {
                            toast("位置为空");
                        } else {
                            // optString gives an empty string for a missing name or address, so
                            // the map screen still opens with blank labels.
                            String locationName = jsonData.optString("name");
                            String locationAddress = jsonData.optString("address");

                            Bundle mBundle = new Bundle();
                            mBundle.putDouble("longitude", longitude);
                            mBundle.putDouble("latitude", latitude);
                            mBundle.putString("name", locationName);
                            mBundle.putString("address", locationAddress);
                            startActivity(CheckLocationActivity.class, mBundle, false);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 注册选择图片、文件及文档下载、打开方法
     **/
    private void registerSelectPicAndFile(BridgeWebView webView) {
        //1.选择多张照片
        webView.registerHandler("uploadPhoto", new BridgeHandler() {
            // Only the name "photoView" starts the multi-picture picker; any other name sends no
            // reply, and bad JSON is only logged.
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    mCallBackFunction = function;
                    LogUtils.showLog(data);
                    JSONObject jsonObject = new JSONObject(data);
                    String title = jsonObject.getString("name");
                    if ("photoView".equals(title)) {
                        selectMorePic();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //2、选择文件
        webView.registerHandler("uploadFile", new BridgeHandler() {
            // Only the name "fileView" opens the file upload screen; its result comes back through
            // onActivityResult under REQUEST_UPLOAD_FILE.
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    mCallBackFunction = function;
                    LogUtils.showLog(data);
                    JSONObject jsonObject = new JSONObject(data);
                    String title = jsonObject.getString("name");
                    if ("fileView".equals(title)) {
                        selectFile();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //3、获取文档详情
        webView.registerHandler("downloadInfo", new BridgeHandler() {
            // Parses the document details from the page, remembers them for the download and open
            // handlers, and replies {"success":true} when a local copy already exists, otherwise
            // {"success":false}, e.g. when Gson returns null for empty input.
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    mCallBackFunction = function;
                    LogUtils.showLog("---downloadInfo=" + data);
                    downLoadFile = mGson.fromJson(data, DownLoadFileInfo.class);
                    if (downLoadFile != null) {
                        isLocalHaveFile = DownFileUtil.INSTANCE.checkDownLoad(downLoadFile);
                    } else {
                        isLocalHaveFile = false;
                        ToastUtils.showToast("获取文件详情失败，请稍后再试");
                    }
                    String result = "{\"success\":" + isLocalHaveFile + "}";
                    mCallBackFunction.onCallBack(result);
                } catch (Exception e) {
                    ToastUtils.showToast("文件详情数据解析失败，请稍后再试");
                    e.printStackTrace();
                }
            }
        });
        //4、下载文档
        webView.registerHandler("downloadFile", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    mCallBackFunction = function;
                    LogUtils.showLog("---downloadFile=" + data);
                    // A document already on disk is reported at once; otherwise the target is
                    // built as download folder + id + "/" + updateDate + "/", e.g. id 12 and
                    // updateDate v7 give .../12/v7/report.pdf, and the reply comes later from the
                    // download callbacks.
                    if (downLoadFile != null) {
                        isLocalHaveFile = DownFileUtil.INSTANCE.checkDownLoad(downLoadFile);
                        if (isLocalHaveFile) {
                            mCallBackFunction.onCallBack("{\"success\":true}");
                        } else {
                            String downLoadPath = DownFileUtil.INSTANCE.getDownFilesPath() + downLoadFile.getId() + "/" + downLoadFile.getUpdateDate() + "/";
                            // The joined path is checked against the download folder first; a name
                            // such as "../x" resolves outside it, so only a toast appears and
                            // nothing is fetched.
                            if (isInDownFilesPath(downLoadPath + downLoadFile.getName())) {
                                toDownLoad(downLoadFile.getDownloadUrl(), downLoadPath, downLoadFile.getName());
                            } else {
                                ToastUtils.showToast("获取文件详情失败，请稍后再试");
                            }
                        }
                    } else {
                        ToastUtils.showToast("获取文件详情失败，请稍后再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //5、打开文档
        webView.registerHandler("openFile", new BridgeHandler() {
            // Rebuilds the same id/updateDate/name path and opens it only when the file exists and
            // stays inside the download folder; neither branch replies to the page.
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    mCallBackFunction = function;
                    LogUtils.showLog("---openFile=" + data);
                    isLocalHaveFile = DownFileUtil.INSTANCE.checkDownLoad(downLoadFile);
                    String openPath = isLocalHaveFile ? DownFileUtil.INSTANCE.getDownFilesPath() + downLoadFile.getId() + "/" + downLoadFile.getUpdateDate() + "/" + downLoadFile.getName() : null;
                    if (isLocalHaveFile && isInDownFilesPath(openPath)) {
                        DownFileUtil.INSTANCE.openFile(MainActivity.this, openPath);
                    } else {
                        ToastUtils.showToast("获取文件详情失败，请稍后再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //文档路径是否位于下载目录内
    private boolean isInDownFilesPath(String path) {
        // Canonical paths resolve ".." and symbolic links before comparing; the separator is
        // appended so a sibling such as /data/dl2/a does not pass for base /data/dl, and the base
        // folder itself never matches; any IOException counts as outside.
        try {
            String base = new File(DownFileUtil.INSTANCE.getDownFilesPath()).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 权限检测
     **/
    private void requestPermission(String[] permis, OnPermissionGrand onPermissionGrand) {
        // Calls the grant callback only when the number of granted permissions equals the number
        // asked for; a denial opens the app details settings screen.
        AndPermission.with(mContext)
                .runtime()
                .permission(permis)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (permis.length == permissions.size()) {
                            if (onPermissionGrand != null) {
                                onPermissionGrand.permissionGrand();
                            }
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .start();
    }

    /**
     * Callback run by requestPermission once every requested permission has been granted.
     */
    public interface OnPermissionGrand {
        void permissionGrand();
    }

    /**
     * The base class is torn down first; the web views, the location client, the wake lock and the
     * pending handler messages are then released inside one try whose exceptions are dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            //webview销毁
            destroyWebView();

            //定位
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                // The client is stopped, destroyed and set to null, so a later GetLocation in this
                // instance would build a new one through initLocation.
                mlocationClient.onDestroy();
                mlocationClient = null;
            }
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }

            // Drops queued progress messages so handleMessage does not touch the progress dialog
            // after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
        }
    }

    /**
     * Tears down each web view the same way: clear cache, detach from its parent, stop loading,
     * clear history and content, remove children, destroy, then null the field so it is not
     * reused.
     */
    private void destroyWebView() {
        mWebView.clearCache(true);
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }

        mWebView.stopLoading();
        mWebView.clearHistory();
        //页面置空
        mWebView.clearView();
        // 移除所有子view，再销毁视图
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;

        mWebView2.clearCache(true);
        ViewParent parent2 = mWebView2.getParent();
        if (parent2 != null) {
            ((ViewGroup) parent2).removeView(mWebView2);
        }

        mWebView2.stopLoading();
        mWebView2.clearHistory();
        //页面置空
        mWebView2.clearView();
        // 移除所有子view，再销毁视图
        mWebView2.removeAllViews();
        mWebView2.destroy();
        mWebView2 = null;

        mWebView3.clearCache(true);
        ViewParent parent3 = mWebView3.getParent();
        if (parent3 != null) {
            ((ViewGroup) parent3).removeView(mWebView3);
        }

        mWebView3.stopLoading();
        mWebView3.clearHistory();
        //页面置空
        mWebView3.clearView();
        // 移除所有子view，再销毁视图
        mWebView3.removeAllViews();
        mWebView3.destroy();
        mWebView3 = null;
    }

    /**
     * resumeTimers and pauseTimers act on JavaScript timers for every WebView in the process, so
     * the three calls here repeat one global effect; onResume and onPause act on each view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
        mWebView.resumeTimers();

        mWebView2.onResume();
        mWebView2.resumeTimers();

        mWebView3.onResume();
        mWebView3.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
        mWebView.pauseTimers();

        mWebView2.onPause();
        mWebView2.pauseTimers();

        mWebView3.onPause();
        mWebView3.pauseTimers();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 返回键：当前网页可后退则后退，否则两秒内再按一次退出
     **/
    @Override
    public void onBackPressed() {
        // The hardware back key goes through web history, unlike the title back button, which asks
        // the page; when no history remains a second press within 2000 ms exits, e.g. presses at
        // 10000 and 11500 ms exit, but presses at 10000 and 12600 ms show the toast again.
        if (mTabSelectIndex == 3) {
            //显示“我的”无返回
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                toast("再按一次退出");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } else if (mTabSelectIndex == 0) {
            //显示“首页”
            if (mWebView.canGoBack()) {
                mWebView.goBack();// 返回前一个页面
            } else {
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    toast("再按一次退出");
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
        } else if (mTabSelectIndex == 1) {
            //显示“办公”
            if (mWebView2.canGoBack()) {
                mWebView2.goBack();// 返回前一个页面
            } else {
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    toast("再按一次退出");
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }

        } else if (mTabSelectIndex == 2) {
            //显示“联系人”
            if (mWebView3.canGoBack()) {
                mWebView3.goBack();// 返回前一个页面
            } else {
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    toast("再按一次退出");
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Answers the pending ShowView callback with the place chosen in the map picker, using the
     * same keys as GetLocation but taking longitude from xOffset, latitude from yOffset and
     * district from county, with values keeping their bean types.
     */
    public void onEventMainThread(SelectLocationResult mEvent) {
        //页面执行回调
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("longitude", mEvent.getNearAddressBean().getxOffset());
        hashMap.put("latitude", mEvent.getNearAddressBean().getyOffset());
        hashMap.put("province", mEvent.getNearAddressBean().getProvince());
        hashMap.put("city", mEvent.getNearAddressBean().getCity());
        hashMap.put("district", mEvent.getNearAddressBean().getCounty());
        hashMap.put("address", mEvent.getNearAddressBean().getAddress());
        String json = new Gson().toJson(hashMap);
        LogUtils.showLog("执行回调" + json);
        mCallBackFunction.onCallBack(json);
    }

    private void javaCallJs() {
    }

    /**
     * Counts finished uploads in the current batch and doubles as the index of the next path in
     * mImagePathList.
     */
    int mUploadCount = 0;
    /**
     * True only for a batch started by selectMorePic; it picks the reply shape in upload and is
     * reset once the batch completes.
     */
    boolean isUploadMorePic = false;

    //选择多张照片
    private void selectMorePic() {
        // Needs the whole storage group; the gallery allows up to 9 images with no camera, GIF or
        // crop, and compresses images of 800 KB and up before returning them.
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            PictureSelector.create(MainActivity.this)
                                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .theme(R.style.picture_selector_style)//主题样式设置
                                    .isCamera(false)// 是否显示拍照按钮 true or false
                                    .maxSelectNum(9)// 最大图片选择数量 int
                                    .isGif(false)// 是否显示gif图片 true or false
                                    .isEnableCrop(false)// 是否裁剪 true or false
                                    .isCompress(true)// 是否压缩 true or false
                                    .minimumCompressSize(800)// 小于800kb的图片不压缩
                                    .imageEngine(PictureGlideEngine.createGlideEngine())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            // A null result starts nothing, so the page gets no
                                            // reply.
                                            if (result == null) {
                                                return;
                                            }
                                            // The three batch lists are reused and cleared rather
                                            // than replaced, so results of the previous batch
                                            // never leak into this one.
                                            isUploadMorePic = true;
                                            mUploadCount = 0;
                                            if (mUploadCommonClassList == null) {
                                                mUploadCommonClassList = new ArrayList<>();
                                            } else {
                                                mUploadCommonClassList.clear();
                                            }
                                            if (mUploadImageList == null) {
                                                mUploadImageList = new ArrayList<>();
                                            } else {
                                                mUploadImageList.clear();
                                            }
                                            if (mImagePathList == null) {
                                                mImagePathList = new ArrayList<>();
                                            } else {
                                                mImagePathList.clear();
                                            }
                                            for (int i = 0; i < result.size(); i++) {
                                                LocalMedia localMedia = result.get(i);
                                                String path;
                                                path = localMedia.getPath();
                                                LogUtils.showLog(i + "---原图path1=" + localMedia.getPath());
                                                // A compressed copy wins over a cropped one, and
                                                // either wins over the original path.
                                                if (localMedia.isCompressed()) {
                                                    path = localMedia.getCompressPath();//压缩后地址
                                                } else if (localMedia.isCut()) {
                                                    path = localMedia.getCutPath();//裁剪后地址
                                                }
                                                LogUtils.showLog(i + "---path2=" + path);
                                                //content uri 还原成本地文件地址
                                                if (path.startsWith("content://")) {
                                                    // A content URI is resolved to a file path because
                                                    // FileBinary needs a real File.
                                                    path = PictureFileUtils.getPath(MainActivity.this, Uri.parse(path));
                                                }
                                                LogUtils.showLog(i + "---path3=" + path);
                                                mImagePathList.add(path);
                                            }
                                            // The dialog starts at "0/N", e.g. "0/3" for three
                                            // images, and upload raises the count after each
                                            // reply.
                                            showProgressLoading(mUploadCount + "/" + mImagePathList.size());
                                            upload(mImagePathList.get(0));
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        } else {
                            ToastUtils.showToast("获取存储权限失败，无法上传图片");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // When the user chose not to be asked again, the system permission page
                        // opens; otherwise only a toast explains the denial.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(MainActivity.this, permissions);
                        } else {
                            ToastUtils.showToast("未授权读取储存权限，无法上传图片");
                        }
                    }
                });
    }

    //选择文件
    private void selectFile() {
        //新的界面
        startActivityForResult(new Intent(MainActivity.this, UploadFileActivity.class), Constant.REQUEST_UPLOAD_FILE);
    }

    //上传单个文件
    private void android11UploadSingleFile(String mFilePath) {
        // Posts one file to /upload/addFiles with the same form fields as upload except the
        // "/files" resource URL, shows progress through mHandler, and answers the page with a JSON
        // list holding the single server reply.
        if (TextUtils.isEmpty(mFilePath)) {
            ToastUtils.showToast("选择文件失败，请重新选择");
            return;
        }
        if (mGson == null) {
            mGson = new Gson();
        }
        // The hint is cleared before showProgressLoading, since that method sets the hint only
        // when the dialog is not already showing.
        if (progressDialog != null) {
            progressDialog.setTextHint("");
        }
        long startTime = System.currentTimeMillis();
        LogUtils.showLog("开始上传时间：" + startTime);
        showProgressLoading("上传：0.1%");
        String token = Common.getInstance().getToken();
        String strURL = UrlConstant.getUploadUrl() + "/upload/addFiles";
        LogUtils.showLog(strURL);

        FileBinary binary = new FileBinary(new File(mFilePath));
        FormBody body = FormBody.newBuilder()
                .param("sourceName", binary.name())
                .param("sourceTable", "HP_CRM")
                .param("objectGroup", "crm")
                .param("resourceUrl", UrlConstant.getUploadUrl() + "/files")
                .binary("file", binary)
                .build();
        binary.onProgress(new ProgressBar<FileBinary>() {
            @Override
            public void progress(FileBinary progressWrapper, int progress) {
                if (progress < 100) {
                    // Percentages are sent only after 400 ms since the start, so a quick upload
                    // skips them; e.g. 40% at 300 ms is dropped while 40% at 500 ms shows
                    // "上传中：40%"; 100% switches the hint to processing.
                    if (System.currentTimeMillis() - startTime > 400) {
                        Message msg = Message.obtain();
                        msg.obj = progress;
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
        body.onProgress(new ProgressBar<FormBody>() {
            @Override
            public void progress(FormBody progressWrapper, int progress2) {
            }
        });

        // The token goes both as a query parameter and as the Authorization header, with a null
        // token sent as an empty header.
        Kalle.post(strURL).body(body)
                .param("token", token)
                .addHeader("Authorization", token == null ? "" : token)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        dismissProgressLoading();
                        if (response.isSucceed()) {
                            LogUtils.showLog("上传完成：" + response.succeed());
                            CommonClass<UploadImageBean> cc = mGson.fromJson(response.succeed(), new TypeToken<CommonClass<UploadImageBean>>() {
                            }.getType());
                            // Code 105 or an unparsable reply counts as a failure and shows the
                            // server message or a generic text; the page gets no answer in that
                            // case.
                            if (cc == null || cc.getCode() == 105) {
                                toast(cc == null ? "上传失败" : cc.getMsg());
                            } else {
                                List<CommonClass<UploadImageBean>> list = new ArrayList<>();
                                list.add(cc);
                                if (mGson != null) {
                                    String json = mGson.toJson(list);
                                    if (mCallBackFunction != null) {
                                        mCallBackFunction.onCallBack(json);
                                    }
                                }
                            }
                        } else {
                            dismissProgressLoading();
                            ToastUtils.showToast("上传失败：" + response.failed());
                        }

                    }

                });
    }

    /**
     * Bound to the main looper so upload progress callbacks can update the dialog: what 1 carries
     * an Integer percentage in obj, what 2 means the file is fully sent.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int obj = (int) msg.obj;
                    if (progressDialog != null) {
                        progressDialog.setTextHint("上传中：" + obj + "%");
                    }
                    break;
                case 2:
                    if (progressDialog != null) {
                        progressDialog.setTextHint("处理中...");
                    }
                    break;
            }
        }
    };

    /**
     * 回调刷新
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only REQUEST_UPLOAD_FILE with RESULT_OK and non-null data answers the page, passing the
        // "result" extra unchanged; a cancelled picker sends no reply.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.showLog("------onActivityResult");
        if (requestCode == Constant.REQUEST_UPLOAD_FILE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                LogUtils.showLog("------data!=null");
                String result = data.getStringExtra("result");
                LogUtils.showLog("给前端：" + result);
                mCallBackFunction.onCallBack(result);
            }
        }
    }

    //压缩图片后上传
    private void uploadFile(String path) {
        // Compresses the image through BitmapUtil and uploads the smaller copy; upload uses this
        // to send every path after the first one of a batch.
        path = BitmapUtil.getSmallImage(path);
        upload(path);
    }

    /**
     * Sends one image of the batch; each accepted reply is stored and counted, then either the
     * next path is sent or, after the last, a single answer goes to the page.
     */
    private void upload(String mImgPath) {
        String token = Common.getInstance().getToken();
        String strURL = UrlConstant.getUploadUrl() + "/upload/addFiles";
        LogUtils.showLog(strURL);

        FileBinary binary = new FileBinary(new File(mImgPath));
        binary.onProgress(new ProgressBar<FileBinary>() {
            @Override
            public void progress(FileBinary progressWrapper, int progress) {
            }
        });
        FormBody body = FormBody.newBuilder()
                .param("sourceName", binary.name())
                .param("sourceTable", "HP_CRM")
                .param("objectGroup", "crm")
                .param("resourceUrl", UrlConstant.getUploadUrl() + "/images")
                .binary("file", binary)
                .build();
        body.onProgress(new ProgressBar<FormBody>() {
            @Override
            public void progress(FormBody progressWrapper, int progress) {
            }
        });
        Kalle.post(strURL).body(body)
                .param("token", token)
                .addHeader("Authorization", token == null ? "" : token)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            LogUtils.showLog("上传完成：" + response.succeed());
                            CommonClass<UploadImageBean> cc = mGson.fromJson(response.succeed(),
                                    new TypeToken<CommonClass<UploadImageBean>>() {
                                    }.getType());
                            // A rejected reply ends the whole batch: the dialog closes, the
                            // remaining paths are not sent and the page gets no answer.
                            if (cc == null || cc.getCode() == 105) {
                                dismissProgressLoading();
                                toast(cc == null ? "上传失败" : cc.getMsg());
                            } else {
                                if (isUploadMorePic) {
                                    mUploadCommonClassList.add(cc);
                                }
                                // Results are kept for both flows, but only the non-multi flow
                                // reads this list to build the answer.
                                mUploadImageList.add(cc.getResult());
                                mUploadCount++;
                                if (progressDialog != null) {
                                    progressDialog.setTextHint(mUploadCount + "/" + mImagePathList.size());
                                }
                                // For three paths, counts 1 and 2 send indices 1 and 2, and count
                                // 3 sends the answer.
                                if (mUploadCount >= mImagePathList.size()) {
                                    dismissProgressLoading();
                                    Map<String, Object> map = new HashMap<>();
                                    List<Map<String, Object>> mapList = new ArrayList<>();
                                    // A multi-picture batch returns the raw server replies as a
                                    // JSON list; the camera and album flows return
                                    // {"imageUrls":[...]} instead.
                                    if (isUploadMorePic) {
                                        //页面返回信息
                                        String json = mGson.toJson(mUploadCommonClassList);
                                        LogUtils.showLog("给前端:" + json);
                                        mCallBackFunction.onCallBack(json);
                                    } else {
                                        for (int i = 0; i < mUploadImageList.size(); i++) {
                                            Map<String, Object> map1 = new HashMap<>();
                                            // Each image URL is resourceUrl + "/" + resourcesId +
                                            // "?token=" + token, e.g. <resourceUrl>/42?token=t for
                                            // resource 42 and token t.
                                            map1.put("imageUrl", mUploadImageList.get(i).getResourceUrl() + "/" + mUploadImageList.get(i).getResourcesId() + "?token=" + token);
                                            map1.put("fullFileName", mUploadImageList.get(i).getFullFileName());
                                            map1.put("fileSuffix", mUploadImageList.get(i).getFileSuffix());
                                            mapList.add(map1);
                                        }
                                        map.put("imageUrls", mapList);
                                        //页面返回信息
                                        mCallBackFunction.onCallBack(mGson.toJson(map));
                                    }
                                    // Cleared so the next camera or album batch answers in the
                                    // imageUrls shape.
                                    isUploadMorePic = false;
                                } else {
                                    // mUploadCount already points at the next unsent path, and
                                    // uploadFile compresses it before sending.
                                    uploadFile(mImagePathList.get(mUploadCount));
                                }
                            }
                        } else {
                            dismissProgressLoading();
                            ToastUtils.showToast("上传失败：" + response.failed());
                        }

                    }
                });
    }

    //名片识别：压缩图片后上传
    private void identifyBusinessCard(String path) {
        // Compresses the picked image and posts it to the business-card URL; the token travels in
        // the form, the query and the header, and the raw response string goes straight to the
        // page while a failure only shows a toast.
        String imgPath = BitmapUtil.getSmallImage(path);
        //上传图片
        String token = Common.getInstance().getToken();
        String strURL = UrlConstant.getBusinessCardUrl();
        LogUtils.showLog(strURL);

        FileBinary binary = new FileBinary(new File(imgPath));
        binary.onProgress(new ProgressBar<FileBinary>() {
            @Override
            public void progress(FileBinary progressWrapper, int progress) {
            }
        });
        FormBody body = FormBody.newBuilder()
                .param("owningSystem", "HP_CRM")
                .binary("file", binary)
                .param("token", token)
                .param("Authorization", token == null ? "" : token)
                .build();
        body.onProgress(new ProgressBar<FormBody>() {
            @Override
            public void progress(FormBody progressWrapper, int progress) {
            }
        });
        Kalle.post(strURL).body(body)
                .param("token", token)
                .addHeader("Authorization", token == null ? "" : token)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            String back = response.succeed();
                            LogUtils.showLog("上传完成：" + back);
                            mCallBackFunction.onCallBack(back);
                        } else {
                            ToastUtils.showToast("上传失败：" + response.failed());
                        }

                    }
                });
    }

    /**
     * Holds one HttpPost request and its own callback so the answer reaches the page call that
     * asked, even when several requests overlap.
     */
    class RequestData {
        String paramsData;
        CallBackFunction mFunction;

        public RequestData(String paramsData, CallBackFunction function) {
            this.paramsData = paramsData;
            this.mFunction = function;
        }

        /**
         * Expects {"url":"...","data":{...}}; the post runs synchronously on a new thread and the
         * bridge callback is always invoked back on the UI thread.
         */
        public void requestData() {
            ThreadUtils.newThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils.showLog("请求参数---：" + paramsData);
                        JSONObject jsonObject = new JSONObject(paramsData);
                        String urlStr = jsonObject.getString("url");
                        // isNull is true for a missing key as well as JSON null, so in both cases
                        // the request is sent with a null body.
                        JSONObject json = jsonObject.isNull("data") ? null : jsonObject.getJSONObject("data");
                        final String result = HttpUtils.httpPostSync(urlStr, json == null ? null : json.toString());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.showLog("请求结果---：" + result);
                                mFunction.onCallBack(result);
                            }
                        });
                    } catch (Exception e) {
                        LogUtils.showLog(e.toString());
                        // As for a failed request, the page is answered with null.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mFunction.onCallBack(null);
                            }
                        });
                    }

                }
            });
        }
    }

    //拨打电话
    private void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            e.toString();
        }
    }

    //播放mp3声音 playUrl
    private void playMp3(String playUrl) {
        // Each call makes a new Player, so sounds requested close together play through separate
        // players.
        Player mPlayer = new Player(this);
        mPlayer.playUrl(playUrl);
    }

    private void vibrate(int timeLong) {
        // The duration becomes a one-element pattern passed with repeat set to false.
        long[] pattern = {timeLong};
        VibrateHelper.vibrate(this, pattern, false);
    }

    private void saveToClipBoard(String mText) {
        // Delegates to the clipboard helper of the base class.
        saveToClipboard(mText);
    }

    //帐号失效，重新登录
    private void logout() {
        //登录页面
        toast("登录失效,请重新登录");
        // CLEAR_TOP with NEW_TASK brings up the login screen over a cleared stack, and this
        // activity then closes itself through the base class.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishActivity();
    }

    /**
     * 以下为：图片加载显示
     */
    //图片加载框架实现类
    public class MediaLoader implements AlbumLoader {

        @Override
        public void load(ImageView imageView, AlbumFile albumFile) {
            load(imageView, albumFile.getPath());
        }

        @Override
        public void load(ImageView imageView, String url) {
            MyApplication.getApplicationInstance().displayImg("file://" + url, imageView);
        }
    }

    //加载
    private void showProgressLoading(String hintText) {
        // Creates the dialog lazily and shows it only when hidden, so an already visible dialog
        // keeps its old hint and callers update it with setTextHint.
        LogUtils.showErrLog("-----showLoading");
        if (progressDialog == null) {
            progressDialog = new ProgressDialogUtils(this, false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show(this, hintText);
        }
    }

    //关闭加载
    private void dismissProgressLoading() {
        LogUtils.showErrLog("-----dismissLoading");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shared by every upload method and by mHandler, which check it for null before use.
     */
    ProgressDialogUtils progressDialog;

    /**
     * Starts one download at a time; while one runs, later calls return without replying to the
     * page, and the page is answered only by the stop, error or finish callbacks.
     */
    private void toDownLoad(String downLoadLink, String path, String fileName) {
        if (isDownLoad) {
            return;
        }
        isDownLoad = true;

        mDownLoadDialog = new DownLoadDialog(this);
        // Cancelling from the dialog cancels every queued download and clears the guard so a new
        // download can start.
        mDownLoadDialog.setCancelDownLoadListener(new DownLoadDialog.OnCancelDownLoadListener() {
            @Override
            public void cancel() {
                AwesomeDownloader.INSTANCE.cancelAll();
                isDownLoad = false;
            }
        });
        mDownLoadDialog.show();

        // Notifications are off because the dialog shows progress; the listeners are set on the
        // shared downloader after enqueue, replacing any set by an earlier call.
        AwesomeDownloader.INSTANCE.getOption().setShowNotification(false);
        AwesomeDownloader.INSTANCE.enqueue(downLoadLink, path, fileName);
        // A one-element array is used because the anonymous listener cannot reassign a captured
        // local variable.
        Long[] downUseTime = {0L};

        AwesomeDownloader.INSTANCE.setOnProgressChange(new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long aLong) {
                Log.e("---", "setOnProgressChange---progress=" + aLong);
                // Dialog updates are limited to one per 600 ms; the first update always passes
                // because the stored time starts at zero.
                if (System.currentTimeMillis() - downUseTime[0] >= 600) {
                    downUseTime[0] = System.currentTimeMillis();
                    if (mDownLoadDialog != null) {
                        mDownLoadDialog.setProgress(aLong);
                    }
                }
                return null;
            }

        });
        // A stopped download closes the dialog, clears the guard and answers {"success":false}.
        AwesomeDownloader.INSTANCE.setOnStop(new Function2<Long, Long, Unit>() {
            @Override
            public Unit invoke(Long downloaded, Long total) {
                Log.e("---", "setOnStop---");//下载停止
                isDownLoad = false;
                if (mDownLoadDialog != null) {
                    mDownLoadDialog.dismiss();
                }
                mDownLoadDialog = null;
                if (mCallBackFunction != null) {
                    mCallBackFunction.onCallBack("{\"success\":false}");
                }
                return null;
            }

        });
        // A failed download answers {"success":false} like a stop, and also shows a toast.
        AwesomeDownloader.INSTANCE.setOnError(new Function1<Exception, Unit>() {
            @Override
            public Unit invoke(Exception e) {
                Log.e("---", "setOnError---" + e.getMessage());//下载错误
                isDownLoad = false;
                if (mDownLoadDialog != null) {
                    mDownLoadDialog.dismiss();
                }
                mDownLoadDialog = null;
                if (mCallBackFunction != null) {
                    mCallBackFunction.onCallBack("{\"success\":false}");
                }
                ToastUtils.showToast("文件下载失败");
                return null;
            }

        });
        // Completion clears the dialog and guard and answers {"success":true}, after which
        // openFile can find the file on disk.
        AwesomeDownloader.INSTANCE.setOnFinished(new Function2<String, String, Unit>() {//下载完成（文件路径，文件名）
            @Override
            public Unit invoke(String filePath, String fileName) {
                Log.e("---", "setOnFinished---filePath=" + filePath + ",fileName=" + fileName);
                isDownLoad = false;
                if (mDownLoadDialog != null) {
                    mDownLoadDialog.dismiss();
                }
                mDownLoadDialog = null;
                if (mCallBackFunction != null) {
                    mCallBackFunction.onCallBack("{\"success\":true}");
                }
                return null;
            }

        });
    }
}
