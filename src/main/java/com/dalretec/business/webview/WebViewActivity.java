/*
 * Screen that shows one web page in a WebView with JavaScript enabled, taking the page's title and
 * address from the intent extras. Back walks the page history before it leaves the screen, and the
 * view is destroyed together with the activity.
 */
package com.dalretec.business.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalretec.R;
import com.dalretec.base.BaseTitleActivity;

/**
 * 网页界面：extras "url"、"title"
 */
public class WebViewActivity extends BaseTitleActivity {

    private WebView mWebView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initContentView(View view) {
        mWebView = view.findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        Bundle bundle = getBundle();
        if (bundle != null) {
            mTitleText.setText(bundle.getString("title"));
            String url = bundle.getString("url");
            // A missing url leaves the view blank instead of loading null.
            if (url != null) {
                mWebView.loadUrl(url);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the view; only at the first page does it
        // close the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy so the WebView's resources are released with the
        // screen.
        mWebView.destroy();
        super.onDestroy();
    }
}
