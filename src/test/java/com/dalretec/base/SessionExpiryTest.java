/*
 * Checks that a 401 answer to a request made with an unknown saved token signs the app out. The
 * saved and in-memory tokens are cleared, the main screen opens the login screen, and both open
 * screens end up finishing.
 */
package com.dalretec.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalretec.AppTest;
import com.dalretec.business.login.LoginActivity;
import com.dalretec.business.main.MainActivity;
import com.dalretec.business.webview.WebViewActivity;
import com.dalretec.common.Common;

import java.time.Duration;

import org.junit.Test;

public class SessionExpiryTest extends AppTest {

    @Test
    public void anUnauthorisedAnswerClosesEveryScreenAndMainOpensLogin() throws Exception {
        sp().putValue("sp_token", "expired");
        WebViewActivity other = launch(WebViewActivity.class);
        // the My tab's employee sync goes out with the stale token and is answered 401
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(next(main) instanceof LoginActivity);
        assertNull(sp().getValue("sp_token"));
        assertNull(Common.getInstance().getToken());
        // Advances the looper by 800 ms of its clock, so work posted with a delay of up to that
        // long runs before the finishing checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }
}
