package com.dalretec.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalretec.AppTest;
import com.dalretec.R;
import com.dalretec.business.main.MainActivity;
import com.dalretec.common.Common;

import org.junit.Test;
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
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Activity main = next(login);
        assertTrue(main instanceof MainActivity);
        String token = sp().getValue("sp_token");
        assertTrue(server.tokenValid(token));
        assertEquals(token, Common.getInstance().getToken());
        assertEquals("张小明", sp().getValue("sp_realname"));
        assertEquals("demo", sp().getValue("sp_username"));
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
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(sp().getValue("sp_token"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
