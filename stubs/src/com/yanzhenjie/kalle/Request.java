// Stand-in for Kalle (com.yanzhenjie.kalle): a request (url, method, headers, params, body) built into an OkHttp request.
package com.yanzhenjie.kalle;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;

public class Request {
    private final okhttp3.Request request;

    protected Request(Builder<?> builder) {
        request = builder.toOkHttp();
    }

    /**
     * Kalle's Request exposes no OkHttp request. This stub builds one when the request is
     * constructed, so a malformed URL already throws IllegalArgumentException at that point.
     */
    public okhttp3.Request okHttp() {
        return request;
    }

    /** Params go in the query string, except for a POST without a body, where they form a url-encoded body. */
    public static class Builder<T extends Builder<T>> {
        private final String url;
        private final RequestMethod method;
        private final Headers.Builder headers = new Headers.Builder();
        private List<String[]> params = new ArrayList<>();
        private okhttp3.RequestBody body;

        protected Builder(String url, RequestMethod method) {
            this.url = url;
            this.method = method;
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        public T addHeader(String key, String value) {
            headers.add(key, value);
            return self();
        }

        public T param(String key, String value) {
            params.add(new String[]{key, value == null ? "" : value});
            return self();
        }

        public T setParams(Params p) {
            params = new ArrayList<>(p.pairs);
            return self();
        }

        public T body(okhttp3.RequestBody body) {
            this.body = body;
            return self();
        }

        public okhttp3.Request toOkHttp() {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            okhttp3.RequestBody b = body;
            if (method == RequestMethod.POST && b == null) {
                okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
                for (String[] p : params) form.add(p[0], p[1]);
                b = form.build();
            } else {
                for (String[] p : params) u.addQueryParameter(p[0], p[1]);
            }
            return new okhttp3.Request.Builder().url(u.build()).headers(headers.build()).method(method.name(), b).build();
        }
    }
}
