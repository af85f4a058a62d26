// Stand-in for Kalle (com.yanzhenjie.kalle.simple): an asynchronous request without a body; also runs the body requests.
package com.yanzhenjie.kalle.simple;

import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.RequestMethod;

import java.io.IOException;

import okhttp3.Response;

public class SimpleUrlRequest {
    public static class Api extends Request.Builder<Api> {
        public Api(String url, RequestMethod method) {
            super(url, method);
        }

        public <S, F> void perform(Callback<S, F> callback) {
            SimpleUrlRequest.perform(this, callback);
        }
    }

    static <S, F> void perform(Request.Builder<?> builder, Callback<S, F> callback) {
        Kalle.onMain(callback::onStart);
        okhttp3.Request request;
        try {
            request = builder.toOkHttp();
        } catch (IllegalArgumentException e) {
            finish(callback, null, Kalle.error(e));
            return;
        }
        Kalle.client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                finish(callback, null, Kalle.error(e));
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                try (Response r = response) {
                    // No converter runs here. The raw body text is handed on as it is, whereas
                    // Kalle passes the response through its configured Converter to build the
                    // succeed and failed values.
                    finish(callback, new SimpleResponse<S, F>(r.code(), r.body().string(), r.message()), null);
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private static <S, F> void finish(Callback<S, F> callback, SimpleResponse<S, F> response, Exception e) {
        Kalle.onMain(() -> {
            if (response != null) callback.onResponse(response);
            else callback.onException(e);
            callback.onEnd();
        });
    }
}
