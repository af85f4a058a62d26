// Stand-in for Kalle (com.yanzhenjie.kalle.exception): the URL is malformed.
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class URLError extends IOException {
    public URLError(String message, Throwable cause) {
        super(message, cause);
    }
}
