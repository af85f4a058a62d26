/*
 * Covers both sign-in modes. fill types an account, a password and the agreement box for password
 * sign-in. askCode switches to the code tab, types a phone and asks for a code, which opens a
 * slider captcha. The tests check when the login button is enabled, that a successful sign-in
 * stores the token and profile in preferences and in Common, and that failures store no token and
 * start nothing.
 */
package com.dalretec.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalretec.AppTest;
import com.dalretec.R;
import com.dalretec.business.main.MainActivity;
import com.dalretec.common.Common;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    private LoginActivity fill(String account, String password, boolean agreed) {
        LoginActivity login = launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_number)).setText(account);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_phone_privacy)).setChecked(agreed);
        return login;
    }

    @Test
    public void passwordSignInSavesTheProfileAndOpensMain() throws Exception {
        LoginActivity login = fill("demo", "demo1234", true);
        // The button is enabled only when the account, the password and the agreement are all
        // given; the next test removes each in turn.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Activity main = next(login);
        assertTrue(main instanceof MainActivity);
        // The stored token must be valid on the backend and equal the one Common holds.
        String token = sp().getValue("sp_token");
        assertTrue(server.tokenValid(token));
        assertEquals(token, Common.getInstance().getToken());
        assertEquals("张小明", sp().getValue("sp_realname"));
        assertEquals("demo", sp().getValue("sp_username"));
        // The password is stored as an empty string, not the typed one.
        assertEquals("", sp().getValue("sp_password"));
    }

    @Test
    public void loginButtonNeedsAccountPasswordAndAgreement() {
        assertFalse(fill("demo", "demo1234", false).findViewById(R.id.btn_login).isEnabled());
        assertFalse(fill("", "demo1234", true).findViewById(R.id.btn_login).isEnabled());
        assertFalse(fill("demo", "", true).findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = fill("demo", "wrong", true);
        login.findViewById(R.id.btn_login).performClick();
        // Any toast will do; its text is the backend's message and is not compared here.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(sp().getValue("sp_token"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Depth-first search of the view tree for the first SeekBar; returns null when there is none.
     */
    private static SeekBar slider(View v) {
        if (v instanceof SeekBar) return (SeekBar) v;
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SeekBar s = slider(((ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    private LoginActivity askCode(String phone) {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.ll_title_code).performClick();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        return login;
    }

    @Test
    public void smsSignInAfterTheSliderOpensMain() throws Exception {
        String phone = "13800000000";
        LoginActivity login = askCode(phone);
        Dialog captcha = ShadowDialog.getLatestDialog();
        SeekBar bar = slider(captcha.getWindow().getDecorView());
        // Dragging to the maximum completes the slider. The captcha closes and the code request is
        // sent.
        bar.setProgress(bar.getMax());
        assertFalse(captcha.isShowing());
        TextView getCode = login.findViewById(R.id.tv_get_code);
        String before = getCode.getText().toString();
        // Same double wait as on the check screen: a code on the backend and a changed label.
        waitFor(() -> server.codeFor(phone) != null && !before.equals(getCode.getText().toString()));

        ((TextView) login.findViewById(R.id.et_code)).setText(server.codeFor(phone));
        ((CheckBox) login.findViewById(R.id.cb_phone_privacy)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(next(login) instanceof MainActivity);
        assertTrue(server.tokenValid(sp().getValue("sp_token")));
        // A code sign-in stores the phone it used.
        assertEquals(phone, sp().getValue("sp_phone"));
    }

    @Test
    public void shortPhoneNumberIsRefusedBeforeTheSlider() {
        askCode("138000");
        // A six-digit number is refused with a toast before any captcha dialog is shown.
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
