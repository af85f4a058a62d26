// Stand-in for Kalle (com.yanzhenjie.kalle.simple): an asynchronous request with a body (JsonBody, FormBody).
package com.yanzhenjie.kalle.simple;

import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.RequestMethod;

public class SimpleBodyRequest {
    public static class Api extends Request.Builder<Api> {
        public Api(String url, RequestMethod method) {
            super(url, method);
        }

        public <S, F> void perform(Callback<S, F> callback) {
            SimpleUrlRequest.perform(this, callback);
        }
    }
}
