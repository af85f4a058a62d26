/*
 * Covers the upgrade path. After sign-in with location granted, the main screen asks the backend
 * for the newest version once a second has passed. When a newer one exists it starts
 * UpGradeActivity, whose dialog downloads the apk and starts an install intent. upgradeScreen
 * launches that screen directly with the apkUrl, isForce and mark extras, so the dismissal and
 * failure cases skip the version check. The last test restarts the backend with data whose only
 * version is 1.6.0 and confirms nothing is started.
 */
package com.dalretec.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import backend.BackendServer;

import com.dalretec.AppTest;
import com.dalretec.R;
import com.dalretec.business.main.MainActivity;
import com.dalretec.business.main.MainActivityDocumentsTest;
import com.dalretec.constant.UrlConstant;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UpGradeActivityTest extends AppTest {

    /** The main screen asks for the newest version a second after it opens. */
    private MainActivity mainChecksForUpgrade() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        signIn();
        MainActivity main = launch(MainActivity.class);
        // Idling the main looper for one second lets main's delayed version request fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    @Test
    public void newerVersionOpensUpgradeThenDownloadsAndInstallsTheApk() throws Exception {
        storage();
        // Lets this app request package installs, so the upgrade screen is expected to go straight
        // on to the install intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = mainChecksForUpgrade();
        // The version answer arrives off the main thread, so this polls instead of idling once.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity up = next(main);
        assertTrue(up instanceof UpGradeActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the new version name followed by the release note the backend returns.
        assertEquals("新版本：1.7.0：修复已知问题", ((TextView) dialog.findViewById(R.id.new_version_content)).getText().toString());

        dialog.findViewById(R.id.upgrade_bt).performClick();
        waitFor(() -> shadowOf(up).peekNextStartedActivity() != null);
        Intent install = shadowOf(up).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is handed to the installer as a content uri under the app's FileProvider
        // authority.
        assertEquals("com.dalretec.fileProvider", install.getData().getAuthority());
        // By the time install starts, the bar reads 100 and the upgrade screen is still open.
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progress_bar)).getProgress());
        assertFalse(up.isFinishing());
        // The download lands as name.apk in the app's external "apk" folder and must equal the
        // served file byte for byte.
        File apk = new File(up.getExternalFilesDir("apk"), "name.apk");
        assertArrayEquals(server.file("hpcrm-1.7.0.apk"), Files.readAllBytes(apk.toPath()));
    }

    private UpGradeActivity upgradeScreen(String apk, int isForce) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpGradeActivity.class)
                .putExtra("apkUrl", UrlConstant.getDownUrl() + "/" + apk).putExtra("isForce", isForce).putExtra("mark", "1.7.0");
        return launch(UpGradeActivity.class, intent);
    }

    @Test
    public void onlyAnUnforcedUpgradeCanBeDismissedWhichClosesTheScreen() {
        UpGradeActivity forced = upgradeScreen("hpcrm-1.7.0.apk", 1);
        // A forced dialog cannot be cancelled; cancelling the optional one finishes its screen
        // once the looper runs, while the forced screen stays open.
        assertFalse(shadowOf(forced.mDialog).isCancelable());
        UpGradeActivity free = upgradeScreen("hpcrm-1.7.0.apk", 0);
        assertTrue(shadowOf(free.mDialog).isCancelable());
        free.mDialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(free.isFinishing());
        assertFalse(forced.isFinishing());
    }

    @Test
    public void failedApkDownloadClosesTheScreenWithAMessage() throws Exception {
        storage();
        // Names an apk the backend is expected not to serve, so the download fails.
        UpGradeActivity up = upgradeScreen("hpcrm-9.9.9.apk", 1);
        up.mDialog.findViewById(R.id.upgrade_bt).performClick();
        waitFor(up::isFinishing);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        // On failure the screen finishes with a toast and the dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noNewerVersionOpensNothing() throws Exception {
        // A fresh data folder holds the stub users plus a versions list whose single entry is
        // 1.6.0 with versionCode 8.
        Path data = Files.createTempDirectory("versions");
        Files.copy(Paths.get("stubs/backend/data/users.json"), data.resolve("users.json"));
        Files.write(data.resolve("versions.json"), ("[{\"versionCode\": 8, \"versionName\": \"1.6.0\", \"isForce\": 0, "
                + "\"mark\": \"1.6.0\", \"fileId\": \"hpcrm-1.6.0.apk\"}]").getBytes(StandardCharsets.UTF_8));
        // The running backend is replaced and baseUrlFormal is repointed so the app's version
        // request reaches the new one.
        server.stop();
        server = new BackendServer(data.toFile());
        server.start(0);
        UrlConstant.baseUrlFormal = server.baseUrl();
        MainActivity main = mainChecksForUpgrade();
        // There is no event to wait for when nothing should happen. So it drains the main looper
        // 20 times, 50 ms apart, about one second in all.
        for (int i = 0; i < 20; i++) { // the answer arrives from another thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // With only 1.6.0 on offer, main starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
