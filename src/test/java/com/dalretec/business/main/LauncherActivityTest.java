/*
 * Tests the launcher's consent dialog and its two-second hand-off. clickLink finds the
 * ClickableSpan at a character offset in the dialog text, clicks it directly and returns the
 * intent it started. idle advances the main looper clock, so the delayed start can be checked at
 * exactly 1999 and 2000 ms.
 */
package com.dalretec.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dalretec.AppTest;
import com.dalretec.R;
import com.dalretec.business.login.LoginActivity;
import com.dalretec.business.webview.WebViewActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LauncherActivityTest extends AppTest {

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Intent clickLink(LauncherActivity launcher, int at) {
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content);
        ((Spanned) content.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void consentLinksOpenThePolicyPages() {
        LauncherActivity launcher = launch(LauncherActivity.class);
        // Offsets 53 and 60 are where the two links sit in the consent text.
        Intent privacy = clickLink(launcher, 53);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        // Each policy page url must contain its own document id.
        assertTrue(privacy.getStringExtra("url").contains("08467a3b866e4e83a18d01315490f3ad"));
        Intent protocol = clickLink(launcher, 60);
        assertEquals(WebViewActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("用户协议", protocol.getStringExtra("title"));
        assertTrue(protocol.getStringExtra("url").contains("3ef7d546e21249d8ada5307b2ee2dbeb"));
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void okRemembersConsentRegistersPushAndOpensLoginAfterTwoSeconds() throws Exception {
        LauncherActivity launcher = launch(LauncherActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // OK stores the consent flag as false and a non-empty push registration id.
        assertFalse(sp().getBooleanValue("sp_show_user_protocol_dialog", true));
        assertFalse(sp().getValue("push_regist_id", "").isEmpty());
        // At 1999 ms nothing has started; one more millisecond starts login and the launcher
        // finishes.
        idle(1999);
        assertNull(shadowOf(launcher).peekNextStartedActivity());
        idle(1);
        assertTrue(next(launcher) instanceof LoginActivity);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void signedInConsentOpensMainWhichSyncsThePushId() throws Exception {
        signIn();
        LauncherActivity launcher = launch(LauncherActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        idle(2000);
        assertTrue(next(launcher) instanceof MainActivity);
        // Main reports the push id to the backend off the main thread; the backend's copy must
        // equal the stored one.
        waitFor(() -> server.pushId() != null);
        assertEquals(sp().getValue("push_regist_id"), server.pushId());
    }

    @Test
    public void consentGivenSkipsTheDialog() throws Exception {
        // With consent already stored, no dialog appears and login still follows after two
        // seconds.
        sp().putBooleanValue("sp_show_user_protocol_dialog", false);
        LauncherActivity launcher = launch(LauncherActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        idle(2000);
        assertTrue(next(launcher) instanceof LoginActivity);
    }

    @Test
    public void exitClosesEveryScreenAndAsksAgainNextTime() {
        // Another screen is opened first, so the test shows that exit closes every screen and not
        // only the launcher.
        LoginActivity other = launch(LoginActivity.class);
        LauncherActivity launcher = launch(LauncherActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_exit).performClick();
        assertTrue(launcher.isFinishing());
        assertTrue(other.isFinishing());
        assertFalse(dialog.isShowing());
        // The flag stays at its default of true, so the dialog will show on the next launch.
        assertTrue(sp().getBooleanValue("sp_show_user_protocol_dialog", true));
    }
}
