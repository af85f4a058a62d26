/*
 * Checks the "my" tab of the main screen. `myTab` signs in, writes the profile values before
 * launching so the fragment reads them when it is built, and returns the fragment's view. Tests
 * cover the name badge shown when no picture is saved, the avatar shown when one is, and both
 * buttons of the sign-out dialog. After sign-out, the tests check whether the server still accepts
 * the token and whether it is still stored.
 */
package com.dalretec.business.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalretec.AppTest;
import com.dalretec.R;
import com.dalretec.business.login.LoginActivity;
import com.dalretec.business.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MyFragmentTest extends AppTest {
    private MainActivity main;

    /** The main screen after a sign-in that saved this profile; returns the "my" tab's view. */
    private View myTab(String realName, String picture) {
        signIn();
        // Written after signIn, so these values are what the screen reads.
        sp().putValue("sp_realname", realName);
        sp().putValue("sp_name", "demo");
        sp().putValue("sp_telephone", "13800000000");
        // The saved picture value; an empty string means no picture.
        sp().putValue("sp_extendAttr2", picture);
        main = launch(MainActivity.class);
        return main.getSupportFragmentManager().findFragmentById(R.id.my_fragment).requireView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void myTabShowsTheSavedProfileWithANameBadge() {
        View tab = myTab("张小明", "");
        assertEquals("张小明", text(tab, R.id.tv_user_name));
        assertEquals("demo", text(tab, R.id.tv_user_account));
        assertEquals("13800000000", text(tab, R.id.tv_user_telephone));
        assertEquals("v1.6.0", text(tab, R.id.tv_version));
        assertEquals(View.GONE, tab.findViewById(R.id.iv_user_icon).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_display_info).getVisibility());
        // The badge shows the last two characters of a three-character name.
        assertEquals("小明", text(tab, R.id.tv_display_name));
    }

    @Test
    public void badgeShowsATwoCharacterNameWhole() {
        // A two-character name is shown whole.
        assertEquals("张三", text(myTab("张三", ""), R.id.tv_display_name));
    }

    @Test
    public void savedPictureShowsTheAvatarInsteadOfTheBadge() {
        View tab = myTab("张小明", "pic1");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_user_icon).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.rl_display_info).getVisibility());
    }

    private AlertDialog askSignOut(View tab) {
        tab.findViewById(R.id.rl_login_out).performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void confirmedSignOutEndsTheSessionAndOpensLogin() throws Exception {
        View tab = myTab("张小明", "");
        String token = sp().getValue("sp_token");
        askSignOut(tab).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Sign-out ends in a started activity, so the test waits for one before checking.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        assertTrue(next(main) instanceof LoginActivity);
        assertTrue(main.isFinishing());
        // The server no longer accepts the token, and it is removed from local storage.
        assertFalse(server.tokenValid(token));
        assertNull(sp().getValue("sp_token"));
    }

    @Test
    public void cancelledSignOutKeepsTheSession() throws Exception {
        View tab = myTab("张小明", "");
        String token = sp().getValue("sp_token");
        askSignOut(tab).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The pause gives any background work time to run, so the checks below show that nothing
        // happened.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(server.tokenValid(token));
        assertEquals(token, sp().getValue("sp_token"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
