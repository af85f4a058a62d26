/*
 * Drives the password change end to end against the local backend. It goes from the main screen
 * through the phone-and-code check to the new-password screen, then checks that the server, the
 * stored preferences and the shared Common token all show a sign-out. A second test opens the
 * change screen directly with number and code extras and covers the show/hide toggle and a refused
 * mismatch. The type helper sets text on any TextView by id, so both tests fill fields the same
 * way.
 */
package com.dalretec.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.dalretec.AppTest;
import com.dalretec.R;
import com.dalretec.business.login.LoginActivity;
import com.dalretec.business.main.MainActivity;
import com.dalretec.common.Common;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountCheckActivityTest extends AppTest {
    /**
     * The number the code is requested for; server.codeFor reads back the code the backend issued
     * to it.
     */
    private static final String PHONE = "13800000000";

    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void changedPasswordSignsOutEverywhereAndOpensLogin() throws Exception {
        String token = signIn();
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rl_change_password).performClick();
        AccountCheckActivity check = (AccountCheckActivity) next(main);
        type(check, R.id.et_phone, PHONE);
        TextView getCode = check.findViewById(R.id.tv_get_code);
        String before = getCode.getText().toString();
        getCode.performClick();
        // Waits for two things: the backend holding a code, and the button label having changed.
        // The label change shows the screen itself reacted, so the test does not type the code too
        // early.
        waitFor(() -> server.codeFor(PHONE) != null && !before.equals(getCode.getText().toString()));
        // Next stays disabled until a code has been typed.
        assertFalse(check.findViewById(R.id.btn_next).isEnabled());
        type(check, R.id.et_code, server.codeFor(PHONE));
        check.findViewById(R.id.btn_next).performClick();
        ChangePasswordActivity change = (ChangePasswordActivity) next(check);
        // The check screen closes as soon as it hands over to the change screen.
        assertTrue(check.isFinishing());

        // On the change screen the et_phone and et_code ids hold the new password and its repeat,
        // so both get the same value here.
        type(change, R.id.et_phone, "new12345");
        type(change, R.id.et_code, "new12345");
        change.findViewById(R.id.btn_confirm).performClick();
        // The login screen is started from main rather than from the change screen, so this waits
        // on main's started activities.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(next(main) instanceof LoginActivity);
        assertEquals("new12345", server.user("demo").get("password").getAsString());
        assertFalse(server.tokenValid(token));
        assertNull(sp().getValue("sp_token"));
        assertNull(Common.getInstance().getToken());
        assertTrue(change.isFinishing());
        // Main is expected to close only after a delay; idling the main looper 800 ms lets that
        // delayed step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(main.isFinishing());
    }

    @Test
    public void passwordsShowHideAndAMismatchIsRefused() {
        signIn();
        // Launching with the number and code extras skips the check screen; the backend password
        // is still the seeded demo1234.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class)
                .putExtra("number", PHONE).putExtra("code", "123456");
        ChangePasswordActivity change = launch(ChangePasswordActivity.class, intent);
        type(change, R.id.et_phone, "new12345");
        type(change, R.id.et_code, "other123");
        TextView newPwd = change.findViewById(R.id.et_phone);
        change.findViewById(R.id.tv_pswd_show).performClick();
        // The first tap shows the text in plain form and the second restores masking.
        assertTrue(newPwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        change.findViewById(R.id.tv_pswd_show).performClick();
        assertTrue(newPwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        change.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast carries the mismatch message, the backend keeps demo1234 and the screen stays
        // open.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("demo1234", server.user("demo").get("password").getAsString());
        assertFalse(change.isFinishing());
    }
}
