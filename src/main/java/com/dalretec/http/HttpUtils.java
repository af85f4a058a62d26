/*
 * Wraps the Kalle HTTP library in static helpers for JSON GET and POST calls, multipart file
 * uploads and a single file download, all sending the token from Common in an Authorization
 * header. Asynchronous GET and POST prefix the path with UrlConstant.getBaseUrl(), then turn each
 * outcome into OnResponseListener calls tagged with the caller's what value. The upload and
 * download helpers use the url exactly as given. A 401 reply posts a LogoutEvent on the EventBus
 * instead of calling onFailed. The class shares one Gson for serialising request bodies and one
 * Canceller that lets only one download run at a time.
 */
package com.dalretec.http;

import android.net.Uri;

import com.dalretec.common.Common;
import com.dalretec.constant.UrlConstant;
import com.dalretec.eventbus_event.LogoutEvent;
import com.dalretec.http.download.FileItem;
import com.dalretec.tools.LogUtils;
import com.dalretec.tools.ToastUtils;
import com.google.gson.Gson;
import com.yanzhenjie.kalle.Binary;
import com.yanzhenjie.kalle.BodyRequest;
import com.yanzhenjie.kalle.Canceller;
import com.yanzhenjie.kalle.FileBinary;
import com.yanzhenjie.kalle.FormBody;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.ProgressBar;
import com.yanzhenjie.kalle.RequestMethod;
import com.yanzhenjie.kalle.UrlRequest;
import com.yanzhenjie.kalle.connect.http.Call;
import com.yanzhenjie.kalle.download.Download;
import com.yanzhenjie.kalle.exception.ConnectTimeoutError;
import com.yanzhenjie.kalle.exception.HostError;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;
import com.yanzhenjie.kalle.exception.URLError;
import com.yanzhenjie.kalle.exception.WriteException;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.yanzhenjie.kalle.simple.SimpleUrlRequest;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HttpUtils {
    /**
     * Shared by httpPost and httpPostSync to serialise request bodies and log them; it is never
     * used to parse responses.
     */
    static Gson mGson = new Gson();
    /**
     * Holds the running download's handle; it is non-null from the moment downloadOneFile starts a
     * download until that download finishes, fails or is cancelled.
     */
    static Canceller mCanceller;

    /**
     * Receives download events; onProgress gets the percentage that Kalle's Download.ProgressBar
     * reports.
     */
    public interface OnDownloadFileResponseListener {
        void onFailed(String reason);

        void onFinish(String filePath);

        void onProgress(int progress);

        void onStart();
    }

    public interface OnImgUploadListener {
        void onUploadResult(String result);
    }

    /**
     * A FileBinary that carries its index in the upload list, so that the shared progress callback
     * in uploadFiles can tell which FileItem a progress event belongs to.
     */
    static class CustomBinary extends FileBinary {
        /**
         * Set by uploadFiles to the file's position in its list, counting from 0.
         */
        int what;

        public CustomBinary(File file) {
            super(file);
        }

        public int getWhat() {
            return what;
        }

        public void setWhat(int what) {
            this.what = what;
        }
    }

    /**
     * The what value passed into httpGet or httpPost comes back unchanged in every call, so one
     * listener can serve several requests and tell them apart.
     */
    public interface OnResponseListener {
        void onFailed(String reason, int what);

        void onFinish(int what);

        void onSucceed(String response, int what);
    }

    /**
     * Builds the query string from paramsMap with getUrl, sends the token as the raw Authorization
     * value (an empty string when no token is stored), and reports the result on the listener
     * without ever blocking the caller.
     */
    public static void httpGet(String url, HashMap<String, String> paramsMap, OnResponseListener onResponseListener, final int what) {
        String token = Common.getInstance().getToken();
        url = getUrl(UrlConstant.getBaseUrl() + url, paramsMap);
        LogUtils.showLog(url);
        SimpleUrlRequest.Api api = Kalle.get(url).addHeader("Authorization", (token != null ? token : ""));
        api.perform(new Callback<String, String>() {
            @Override
            public void onResponse(SimpleResponse<String, String> response) {
                JSONObject jo;
                // Only status 200 counts as success; any other code, even another 2xx, goes to the
                // error branch.
                if (response.code() == 200) {
                    String result = response.succeed();
                    LogUtils.showLog(result);
                    if (onResponseListener != null) {
                        onResponseListener.onSucceed(result, what);
                        onResponseListener.onFinish(what);
                    }
                } else {
                    // On 401 the listener gets neither onFailed nor onFinish from this branch;
                    // logging out is left to whoever subscribes to LogoutEvent.
                    if (response.code() == 401) {
                        LogUtils.showLog("请求code： 401");
                        EventBus.getDefault().post(new LogoutEvent("logout"));
                        return;
                    }
                    try {
                        LogUtils.showLog(response.succeed());
                        // An error body is expected to be a JSON object. If the body cannot be
                        // parsed, the catch below reports the exception text instead.
                        jo = new JSONObject(response.succeed());

                        // A present, non-null "message" field becomes the failure reason; a
                        // missing or null field gives a fixed generic message.
                        if (!jo.isNull("message")) {
                            String errInfo = jo.getString("message");
                            LogUtils.showLog("请求code：" + response.code());
                            if (onResponseListener != null) {
                                onResponseListener.onFailed(errInfo, what);
                                onResponseListener.onFinish(what);
                            }
                        } else {
                            if (onResponseListener != null) {
                                onResponseListener.onFailed("系统错误", what);
                                onResponseListener.onFinish(what);
                            }
                        }
                    } catch (Exception e) {
                        // The exception's toString() becomes the reason text, for example when the
                        // error body is plain text or HTML rather than JSON.
                        if (onResponseListener != null) {
                            onResponseListener.onFailed(e.toString(), what);
                            onResponseListener.onFinish(what);
                        }
                    }
                }
            }

            // Maps Kalle's transport exceptions to fixed readable messages, checking the types in
            // a set order. Any other exception type keeps the default unknown-error text, so the
            // reason passed on is never null.
            @Override
            public void onException(Exception e) {
                LogUtils.showLog(e.toString());
                String errInfo = "发生未知异常";
                if (e instanceof NetworkError) {
                    errInfo = "网络不可用，请检查网络";
                } else if (e instanceof URLError) {
                    errInfo = "Url格式错误";
                } else if (e instanceof HostError) {
                    errInfo = "没有找到Url指定的服务器";
                } else if (e instanceof ConnectTimeoutError) {
                    errInfo = "连接服务器超时";
                } else if (e instanceof WriteException) {
                    errInfo = "发送数据失败";
                } else if (e instanceof ReadTimeoutError) {
                    errInfo = "读取数据超时";
                }
                if (onResponseListener != null) {
                    onResponseListener.onFailed(errInfo, what);
                    onResponseListener.onFinish(what);
                }
            }

            @Override
            public void onStart() {

            }

            // The library's end hook also calls onFinish, no matter which branch onResponse took.
            @Override
            public void onEnd() {
                if (onResponseListener != null) {
                    onResponseListener.onFinish(what);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Blocking GET that runs on the calling thread and returns the raw body text. Any failure,
     * including a non-2xx reply whose body still reads, is not told apart: an exception of any
     * kind returns null.
     */
    public static String httpGetSync(String url, final HashMap<String, Object> paramsMap) {
        try {
            String token = Common.getInstance().getToken();
            String baseUrl = UrlConstant.getBaseUrl();
            url = getUrl(baseUrl + url, paramsMap);
            UrlRequest request = UrlRequest.newBuilder(url, RequestMethod.GET)
                    .addHeader("Authorization", (token != null ? token : "")).build();
            Call call = new Call(request);
            // The status code is not checked, so an error reply's body comes back just like a
            // successful one.
            return call.execute().body().string();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * paramsMap can be any object Gson can serialise; null is sent as an empty JSON object "{}".
     * Unlike httpGet, no query string is built, and the body is always JSON.
     */
    public static void httpPost(String url, Object paramsMap, OnResponseListener onResponseListener, final int what) {
        String token = Common.getInstance().getToken();
        url = UrlConstant.getBaseUrl() + url;
        LogUtils.showLog(url);
        LogUtils.showLog("请求参数：" + mGson.toJson(paramsMap));
        // An empty Params set goes with the JsonBody, and Content-Type is set to application/json
        // explicitly.
        SimpleBodyRequest.Api api = Kalle.post(url).addHeader("Authorization", (token != null ? token : ""))
                .body(new JsonBody(mGson.toJson(paramsMap == null ? new HashMap<>() : paramsMap))).setParams(Params.newBuilder().build())
                .addHeader("Content-Type", "application/json");
        api.perform(new Callback<String, String>() {
            @Override
            public void onResponse(SimpleResponse<String, String> response) {
                JSONObject jo;
                if (response.code() == 200) {
                    String result = response.succeed();
                    LogUtils.showLog("请求结果：" + result);
                    if (onResponseListener != null) {
                        onResponseListener.onSucceed(result, what);
                        onResponseListener.onFinish(what);
                    }
                } else {
                    // The status code is logged before the 401 check here, whereas httpGet logs it
                    // only once a message field is found.
                    LogUtils.showLog("请求code： " + response.code());
                    if (response.code() == 401) {
                        EventBus.getDefault().post(new LogoutEvent("logout"));
                        return;
                    }
                    try {
                        LogUtils.showLog(response.succeed());
                        jo = new JSONObject(response.succeed());
                        if (!jo.isNull("message")) {
                            String errInfo = jo.getString("message");
                            if (onResponseListener != null) {
                                onResponseListener.onFailed(errInfo, what);
                                onResponseListener.onFinish(what);
                            }
                        } else {
                            if (onResponseListener != null) {
                                onResponseListener.onFailed("系统错误", what);
                                onResponseListener.onFinish(what);
                            }
                        }
                    } catch (Exception e) {
                        if (onResponseListener != null) {
                            onResponseListener.onFailed(e.toString(), what);
                            onResponseListener.onFinish(what);
                        }
                    }
                }
            }

            @Override
            public void onException(Exception e) {
                LogUtils.showLog(e.toString());
                // Starting from null rather than from a default message lets an unmatched
                // exception fall through to its own toString() below.
                String errInfo = null;
                if (e instanceof NetworkError) {
                    errInfo = "网络不可用，请检查网络";
                } else if (e instanceof URLError) {
                    errInfo = "Url格式错误";
                } else if (e instanceof HostError) {
                    errInfo = "没有找到Url指定的服务器";
                } else if (e instanceof ConnectTimeoutError) {
                    errInfo = "连接服务器超时";
                } else if (e instanceof WriteException) {
                    errInfo = "发送数据失败";
                } else if (e instanceof ReadTimeoutError) {
                    errInfo = "读取数据超时";
                }
                if (onResponseListener != null) {
                    if (errInfo == null) {
                        onResponseListener.onFailed(e.toString(), what);
                    } else {
                        onResponseListener.onFailed(errInfo, what);
                    }
                    onResponseListener.onFinish(what);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {
                if (onResponseListener != null) {
                    onResponseListener.onFinish(what);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * paramsMap here is an already serialised JSON string sent as the body unchanged; null sends
     * an empty body. Returns the raw response text, or null after logging any exception.
     */
    public static String httpPostSync(String url, String paramsMap) {
        try {
            // Passing a String to Gson logs it as a quoted, escaped JSON string literal, not as
            // the object it contains.
            LogUtils.showLog(mGson.toJson(paramsMap == null ? new HashMap<>() : paramsMap));
            String token = Common.getInstance().getToken();
            url = UrlConstant.getBaseUrl() + url;
            LogUtils.showLog(url);
            BodyRequest request = BodyRequest.newBuilder(url, RequestMethod.POST)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", (token != null ? token : ""))
                    .body(new JsonBody(paramsMap == null ? "" : paramsMap)).build();
            Call call = new Call(request);
            return call.execute().body().string();
        } catch (Exception e) {
            LogUtils.showLog(e.toString());
            return null;
        }
    }

    /**
     * Posts one local file, read from the path imgUrl, as the multipart field "file" to url
     * exactly as given, with the raw token as the Authorization value.
     */
    public static void uploadImg(String url, String imgUrl, final OnImgUploadListener listener) {
        String token = Common.getInstance().getToken();
        LogUtils.showLog(url);
        // Both progress callbacks on the file and on the form are registered but do nothing.
        FileBinary fileBinary = new FileBinary(new File(imgUrl));
        fileBinary.onProgress(new ProgressBar<FileBinary>() {
            @Override
            public void progress(FileBinary object, int progress) {

            }
        });
        FormBody body = FormBody.newBuilder().binary("file", fileBinary).build();
        body.onProgress(new ProgressBar<FormBody>() {
            @Override
            public void progress(FormBody object, int progress) {

            }
        });
        Kalle.post(url).body(body).addHeader("Authorization", (token != null ? token : "")).perform(new SimpleCallback<String>() {
            @Override
            public void onResponse(SimpleResponse<String, String> response) {
                if (response.isSucceed()) {
                    LogUtils.showLog("上传完成：" + response.succeed());
                    if (listener != null) {
                        // The raw response body is passed through; no parsing happens here.
                        listener.onUploadResult(response.succeed());
                    }
                } else {
                    // On failure the listener is not called; the user sees a toast built from the
                    // failure body.
                    ToastUtils.showToast("上传失败：" + response.failed());
                }
            }
        });
    }

    /**
     * Uploads every FileItem in one multipart request, all under the field name "file". Progress
     * for each file is written back into its FileItem, so callers can read progress from the same
     * list they passed in.
     */
    public static void uploadFiles(final String url, final ArrayList<FileItem> files, final OnResponseListener responseListener) {
        ArrayList<Binary> fileBinarys = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            CustomBinary fileBinary = new CustomBinary(new File(files.get(i).getUrl()));
            // The index is stored so that the shared callback below can find files.get(i) again;
            // the list must not be reordered or shrunk while the upload runs.
            fileBinary.setWhat(i);
            fileBinary.onProgress(new ProgressBar<FileBinary>() {
                @Override
                public void progress(FileBinary object, int progress) {
                    // The cast holds because every binary built in this loop is a CustomBinary.
                    CustomBinary cb = (CustomBinary) object;
                    LogUtils.showLog("第" + cb.getWhat() + "个文件进度:" + progress);
                    int w = cb.getWhat();
                    // Position is set to the item's own index, e.g. the third file gets position 2
                    // and its latest percentage.
                    files.get(w).setPosition(w);
                    files.get(w).setProgress(progress);

                }
            });
            fileBinarys.add(fileBinary);
        }
        // FormBody's overall progress is only logged; callers learn per-file progress through the
        // FileItems.
        FormBody body = FormBody.newBuilder().binaries("file", fileBinarys).build();
        body.onProgress(new ProgressBar<FormBody>() {
            @Override
            public void progress(FormBody object, int progress) {
                LogUtils.showLog("整体进度：" + progress);
            }
        });
        String token = Common.getInstance().getToken();
        // Unlike the other helpers, this one prefixes the token with "Bearer ".
        Kalle.post(url)
                .body(body)
                .addHeader("Authorization", (token != null ? "Bearer " + token : ""))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            LogUtils.showLog("上传完成：" + response.succeed());
                            if (responseListener != null) {
                                // Every callback here uses what 0, since the uploads form one
                                // request and are not told apart.
                                responseListener.onSucceed(response.succeed(), 0);
                            }
                        } else {
                            if (responseListener != null) {
                                responseListener.onFailed(response.failed(), 0);
                            }
                        }
                        // onFinish runs after either outcome of onResponse, once success or
                        // failure has been reported.
                        if (responseListener != null) {
                            responseListener.onFinish(0);
                        }
                    }
                });
    }

    /**
     * Saves the file at url under filePath/fileName. If a download is already running, this call
     * cancels it and returns without starting a new one, so a second call acts as a stop toggle
     * and a third starts afresh.
     */
    public static void downloadOneFile(String url, final OnDownloadFileResponseListener onDownloadFileResponseListener, String filePath, String fileName) {
        if (mCanceller != null) {
            mCanceller.cancel();
            return;
        }
        // The Canceller returned by perform is stored at once, so a call that arrives before the
        // download ends sees it and cancels.
        mCanceller = Kalle.Download.get(url).directory(filePath).fileName(fileName).onProgress(new Download.ProgressBar() {
            @Override
            public void onProgress(int progress, long byteCount, long speed) {
                LogUtils.showLog("progress:" + progress);
                if (onDownloadFileResponseListener != null) {
                    onDownloadFileResponseListener.onProgress(progress);
                }
            }
        }).perform(new com.yanzhenjie.kalle.download.SimpleCallback() {
            @Override
            public void onStart() {
                if (onDownloadFileResponseListener != null) {
                    onDownloadFileResponseListener.onStart();
                }
            }

            @Override
            public void onException(Exception e) {
                // Clearing mCanceller in onException, onFinish and onCancel lets the next call
                // start a new download instead of cancelling.
                super.onException(e);
                mCanceller = null;
                if (onDownloadFileResponseListener != null) {
                    onDownloadFileResponseListener.onFailed(e.toString());
                }
            }

            @Override
            public void onFinish(String path) {
                mCanceller = null;
                if (onDownloadFileResponseListener != null) {
                    onDownloadFileResponseListener.onFinish(path);
                }
            }

            // Cancelling only clears the handle; the listener gets no callback for it.
            @Override
            public void onCancel() {
                mCanceller = null;
            }
        });
    }

    /**
     * 获取GET的url
     */
    private static String getUrl(String base, HashMap<String, ?> paramsMap) {
        // params stays null until the first entry, so a null or empty map returns base unchanged,
        // with no trailing "?".
        StringBuffer params = null;
        String url = base;
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                // String.valueOf turns a null value into the text "null" rather than dropping the
                // key.
                String value = String.valueOf(paramsMap.get(key));

                // The first pair gets "?" and each later pair gets "&". HashMap gives no fixed
                // order, so the pairs may appear in any order.
                if (params == null) {
                    params = new StringBuffer();
                    params.append("?");
                } else {
                    params.append("&");
                }
                // Uri.encode percent-escapes keys and values, e.g. base "/api/list" with {q: "a
                // b"} gives "/api/list?q=a%20b".
                params.append(Uri.encode(key)).append("=").append(Uri.encode(value));
            }
            if (params != null) {
                url += params.toString();
            }
        }
        return url;
    }

}
