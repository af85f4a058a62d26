// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): a WebView passing named messages between page and native code.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The page calls native code through the JavascriptInterface "JsBridgeNative" ({@link Bridge#send});
 * answers and native calls reach the page as
 * window.WebViewJavascriptBridge._handleMessageFromNative({...JSON...}). After each page load a small script
 * defines window.WebViewJavascriptBridge.callHandler(name, data, callback) / registerHandler(name, fn(data, respond))
 * on top of it and fires the document event "WebViewJavascriptBridgeReady".
 */
public class BridgeWebView extends WebView {
    private static final String SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var n=window.JsBridgeNative,cbs={},hs={},id=0;"
            + "function s(d){return d==null?'':typeof d=='string'?d:JSON.stringify(d);}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(h,d,cb){var c='';if(cb){c='js_'+(++id);cbs[c]=cb;}n.send(h,s(d),c);},"
            + "registerHandler:function(h,f){hs[h]=f;},"
            + "_handleMessageFromNative:function(m){var f;"
            + "if(m.responseId){f=cbs[m.responseId];delete cbs[m.responseId];if(f)f(m.responseData);}"
            + "else{f=hs[m.handlerName];if(f)f(m.data,function(r){n.response(m.callbackId,s(r));});}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Bridge bridge = new Bridge();
    private int lastId;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(bridge, "JsBridgeNative");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(SCRIPT, null);
            }
        });
    }

    /** The object the page calls; tests call its methods directly. */
    public Bridge getBridge() {
        return bridge;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Asks the page's handler; its answer comes back through {@link Bridge#response} to function. */
    public void callHandler(String handlerName, String data, CallBackFunction function) {
        Map<String, Object> message = new HashMap<>();
        message.put("handlerName", handlerName);
        message.put("data", data);
        if (function != null) {
            String callbackId = "native_" + (++lastId);
            callbacks.put(callbackId, function);
            message.put("callbackId", callbackId);
        }
        toPage(message);
    }

    private void toPage(Map<String, Object> message) {
        onMain(() -> evaluateJavascript("window.WebViewJavascriptBridge._handleMessageFromNative("
                + new JSONObject(message) + ");", null));
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    public class Bridge {
        /** The page calls native handler handlerName; a non-empty callbackId gets the answer as {responseId, responseData}. */
        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            onMain(() -> {
                BridgeHandler handler = handlers.get(handlerName);
                if (handler == null) return;
                handler.handler(data, answer -> {
                    if (callbackId == null || callbackId.isEmpty()) return;
                    Map<String, Object> message = new HashMap<>();
                    message.put("responseId", callbackId);
                    message.put("responseData", answer);
                    toPage(message);
                });
            });
        }

        /** The page answers a callHandler call. */
        @JavascriptInterface
        public void response(String callbackId, String data) {
            onMain(() -> {
                CallBackFunction function = callbacks.remove(callbackId);
                if (function != null) function.onCallBack(data);
            });
        }
    }
}
