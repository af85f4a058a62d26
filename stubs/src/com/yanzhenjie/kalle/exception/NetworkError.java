// Stand-in for Kalle (com.yanzhenjie.kalle.exception): the network cannot be reached (connection refused, no route).
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class NetworkError extends IOException {
    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
