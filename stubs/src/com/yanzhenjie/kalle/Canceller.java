// Stand-in for Kalle (com.yanzhenjie.kalle): cancels a running download.
package com.yanzhenjie.kalle;

public interface Canceller {
    void cancel();
}
