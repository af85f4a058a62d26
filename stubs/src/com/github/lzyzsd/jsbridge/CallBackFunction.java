// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): receives an answer (native to page, or page to native).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
