// Stand-in for Kalle (com.yanzhenjie.kalle): a request without a body, run with connect.http.Call.
package com.yanzhenjie.kalle;

public class UrlRequest extends Request {
    private UrlRequest(Builder builder) {
        super(builder);
    }

    public static Builder newBuilder(String url, RequestMethod method) {
        return new Builder(url, method);
    }

    public static class Builder extends Request.Builder<Builder> {
        private Builder(String url, RequestMethod method) {
            super(url, method);
        }

        public UrlRequest build() {
            return new UrlRequest(this);
        }
    }
}
