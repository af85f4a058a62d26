// Stand-in for Kalle (com.yanzhenjie.kalle.download): download callbacks, on the main thread; one of onFinish, onException, onCancel ends it.
package com.yanzhenjie.kalle.download;

public abstract class SimpleCallback {
    public void onStart() {
    }

    public void onException(Exception e) {
    }

    public void onFinish(String path) {
    }

    public void onCancel() {
    }
}
