package com.dalretec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import backend.BackendServer;

import com.dalretec.common.Common;
import com.dalretec.constant.UrlConstant;
import com.dalretec.tools.DownFileUtil;
import com.dalretec.tools.SharedPreferencesHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** Base of the app's tests: the backend stand-in on loopback, the app pointed at it, screens closed after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(new File("stubs/backend/data"));
        server.start(0);
        UrlConstant.baseUrlFormal = server.baseUrl();
        UrlConstant.baseUploadUrlFormal = server.baseUrl();
        UrlConstant.baseDownloadUrlFormal = server.baseUrl() + "/download";
        UrlConstant.IDENTIFY_BUSINESS_CARD_URL_FORMAL = server.baseUrl() + "/business_card";
        Common.getInstance().setToken(null);
        // FileProvider keeps the storage roots of the first test's sandbox; each test has its own.
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
    }

    /**
     * Storage mounted, and the download folder (fixed by the app on first use) moved into this
     * test's storage: Robolectric gives every test new folders.
     */
    protected static String storage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DownFileUtil.INSTANCE.getDownFilesPath();
        Object lazy = field(DownFileUtil.class, "downFilesPath$delegate").get(null);
        field(lazy.getClass(), "_value").set(lazy, DownFileUtil.INSTANCE.getSdCardPath() + "HPCRM/downFiles/");
        return DownFileUtil.INSTANCE.getDownFilesPath();
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @After
    public void stopAll() {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        server.stop();
    }

    /** Saves a token of the sample user as a sign-in would. */
    protected String signIn() {
        String token = server.issueToken("demo");
        sp().putValue("sp_token", token);
        Common.getInstance().setToken(token);
        return token;
    }

    protected SharedPreferencesHelper sp() {
        return new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        started.add(c);
        return c.setup().get();
    }

    /** Opens the screen that from started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen was opened");
        return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
