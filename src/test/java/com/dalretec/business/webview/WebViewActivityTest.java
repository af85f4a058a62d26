/*
 * Checks that the web page screen loads the URL from its "url" extra and shows the "title" extra
 * as its heading. Robolectric's WebView shadow records the last URL it was asked to load, so the
 * test compares that URL with the one it sent.
 */
package com.dalretec.business.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalretec.AppTest;
import com.dalretec.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WebViewActivityTest extends AppTest {

    @Test
    public void showsTheGivenPageAndTitle() {
        String url = server.baseUrl() + "/download/policy";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", "隐私政策");
        WebViewActivity page = launch(WebViewActivity.class, intent);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
    }
}
