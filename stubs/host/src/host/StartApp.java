// Stand-in for the phone that hosts the app: starts LauncherActivity under Robolectric against the
// backend stand-in on 127.0.0.1, takes it through consent, the login screen and a sign-in as the
// sample user to the main screen, and prints what each screen shows.
// Run: mvn -B -q test -Dtest=host.StartApp -Dsurefire.failIfNoSpecifiedTests=false
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import backend.BackendServer;

import com.dalretec.R;
import com.dalretec.business.main.LauncherActivity;
import com.dalretec.constant.UrlConstant;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer(new File("stubs/backend/data"));
        server.start(0);
        UrlConstant.baseUrlFormal = server.baseUrl();
        UrlConstant.baseUploadUrlFormal = server.baseUrl();
        UrlConstant.baseDownloadUrlFormal = server.baseUrl() + "/download";
        UrlConstant.IDENTIFY_BUSINESS_CARD_URL_FORMAL = server.baseUrl() + "/business_card";
        try {
            Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            show(launcher);
            Dialog consent = ShadowDialog.getLatestDialog();
            System.out.println("  dialog: " + texts(consent.getWindow().getDecorView()));
            consent.findViewById(R.id.dialog_ok).performClick();
            // Under Robolectric this moves the main looper's clock forward 2 seconds and runs what
            // falls due, without the real wait a phone would take.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

            Activity login = next(launcher);
            show(login);
            ((TextView) login.findViewById(R.id.et_number)).setText("demo");
            ((TextView) login.findViewById(R.id.et_password)).setText("demo1234");
            ((android.widget.CheckBox) login.findViewById(R.id.cb_phone_privacy)).setChecked(true);
            login.findViewById(R.id.btn_login).performClick();
            Intent main = waitForStart(login);
            show(next(login, main));
        } finally {
            server.stop();
        }
    }

    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return next(from, intent);
    }

    @SuppressWarnings("unchecked")
    private static Activity next(Activity from, Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    private static Intent waitForStart(Activity from) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(100);
        }
        throw new AssertionError("no screen was opened");
    }

    private static void show(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName() + ": " + texts(a.getWindow().getDecorView()));
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append('[').append(((TextView) v).getText()).append("] ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
