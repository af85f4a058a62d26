// Stand-in for Kalle (com.yanzhenjie.kalle): entry points, on one shared OkHttp client; callbacks go to the main thread.
package com.yanzhenjie.kalle;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.kalle.exception.ConnectTimeoutError;
import com.yanzhenjie.kalle.exception.HostError;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;
import com.yanzhenjie.kalle.exception.URLError;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleUrlRequest;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.OkHttpClient;

public final class Kalle {
    /**
     * A default OkHttp client, so unlike Kalle no timeouts or other settings come from a
     * KalleConfig here.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient client() {
        return CLIENT;
    }

    public static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Maps an IO failure to the Kalle exception type callers test for; others pass through. */
    public static Exception error(Exception e) {
        String m = e.getMessage();
        if (e instanceof UnknownHostException) return new HostError(m, e);
        if (e instanceof SocketTimeoutException) {
            return m != null && m.toLowerCase().contains("connect") ? new ConnectTimeoutError(m, e) : new ReadTimeoutError(m, e);
        }
        if (e instanceof ConnectException || e instanceof NoRouteToHostException) return new NetworkError(m, e);
        if (e instanceof MalformedURLException || e instanceof IllegalArgumentException) return new URLError(m, e);
        return e;
    }

    public static SimpleUrlRequest.Api get(String url) {
        return new SimpleUrlRequest.Api(url, RequestMethod.GET);
    }

    public static SimpleBodyRequest.Api post(String url) {
        return new SimpleBodyRequest.Api(url, RequestMethod.POST);
    }

    public static final class Download {
        public static com.yanzhenjie.kalle.download.Download.Api get(String url) {
            return new com.yanzhenjie.kalle.download.Download.Api(url);
        }
    }
}
