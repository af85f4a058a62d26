// Stand-in for Kalle (com.yanzhenjie.kalle.simple): status code and body text of a finished request.
package com.yanzhenjie.kalle.simple;

public final class SimpleResponse<S, F> {
    private final int code;
    private final String body;
    private final String message;

    SimpleResponse(int code, String body, String message) {
        this.code = code;
        this.body = body;
        this.message = message;
    }

    public int code() {
        return code;
    }

    public boolean isSucceed() {
        return code >= 200 && code < 300;
    }

    /** The body text, whatever the code. */
    @SuppressWarnings("unchecked")
    public S succeed() {
        return (S) body;
    }

    /** The body text (or the status message when the body is empty) for a code outside 2xx, else null. */
    @SuppressWarnings("unchecked")
    public F failed() {
        return isSucceed() ? null : (F) (body.isEmpty() ? message : body);
    }
}
