// Stand-in for Kalle (com.yanzhenjie.kalle): upload progress listener, percent 0-100, called on the main thread.
package com.yanzhenjie.kalle;

public interface ProgressBar<T> {
    void progress(T origin, int progress);
}
