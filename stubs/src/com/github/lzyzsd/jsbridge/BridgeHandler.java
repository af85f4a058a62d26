// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): native handler for a page's call; answers through function.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
