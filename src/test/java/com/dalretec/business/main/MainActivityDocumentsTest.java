/*
 * Exercises the bridge handlers MainActivity serves to its webview2 page. downloadInfo sets the
 * file and reports whether a complete copy exists locally, downloadFile fetches it behind a
 * progress dialog, and openFile picks an app by file type. send posts a handler call with a fresh
 * callback id, and answer waits for the script the bridge evaluates with that id and pulls out
 * responseData. The tests always send downloadInfo first and pass no data to downloadFile or
 * openFile. slowServer lets a download be cancelled mid-stream, and the last test calls
 * DownFileUtil.checkDownLoad directly.
 */
package com.dalretec.business.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;


import com.dalretec.AppTest;
import com.dalretec.R;
import com.dalretec.beans.DownLoadFileInfo;
import com.dalretec.business.show_image.ShowImageActivity;
import com.dalretec.dialog_utils.DownLoadDialog;
import com.dalretec.tools.DownFileUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityDocumentsTest extends AppTest {
    private MainActivity main;
    private BridgeWebView page;
    /**
     * Counter behind the callback ids, which run cb1, cb2 and so on within one test.
     */
    private int calls;

    @Before
    public void openMain() throws Exception {
        // Storage and sign-in are set up before main is launched, for every test.
        storage();
        signIn();
        main = launch(MainActivity.class);
        page = main.findViewById(R.id.webview2);
    }

    private static DownLoadFileInfo info(String id, String name, String url, long size) {
        DownLoadFileInfo f = new DownLoadFileInfo();
        f.setId(id);
        // A fixed date keeps the local path predictable.
        f.setUpdateDate("20240101");
        f.setName(name);
        f.setDownloadUrl(url);
        f.setFileSize(size);
        return f;
    }

    private static File local(DownLoadFileInfo f) {
        // Download root plus id, date and name: for example id d1 and sample.txt give
        // d1/20240101/sample.txt under the root.
        return new File(DownFileUtil.INSTANCE.getDownFilesPath() + f.getId() + "/" + f.getUpdateDate() + "/" + f.getName());
    }

    /** The page calls handler; returns the callback id its answer will carry. */
    private String send(String handler, Object data) {
        String cb = "cb" + (++calls);
        // No data is sent as an empty string; anything else is sent as Gson JSON.
        page.getBridge().send(handler, data == null ? "" : new Gson().toJson(data), cb);
        return cb;
    }

    private String answer(String cb) throws Exception {
        // Only the latest evaluated script is inspected, so each answer must be awaited before the
        // next call can overwrite it.
        waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("\"" + cb + "\""));
        String js = shadowOf(page).getLastEvaluatedJavascript();
        // The script's JSON argument lies between its first '(' and last ')'; responseData is the
        // handler's reply.
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getString("responseData");
    }

    private String ask(String handler, Object data) throws Exception {
        return answer(send(handler, data));
    }

    @Test
    public void downloadFileSavesTheDocumentWithProgressAndTellsThePage() throws Exception {
        byte[] sample = server.file("sample.txt");
        DownLoadFileInfo f = info("d1", "sample.txt", server.baseUrl() + "/download/sample.txt", sample.length);
        // Before downloading, no local copy exists, so the reply is false.
        assertEquals("{\"success\":false}", ask("downloadInfo", f));

        String cb = send("downloadFile", null);
        DownLoadDialog dialog = (DownLoadDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("{\"success\":true}", answer(cb));
        // Progress moved above zero and the dialog closed. The saved bytes match, and downloadInfo
        // now reports the file complete.
        assertTrue(dialog.getPbProgress().getProgress() > 0);
        assertFalse(dialog.isShowing());
        assertArrayEquals(sample, Files.readAllBytes(local(f).toPath()));
        assertEquals("{\"success\":true}", ask("downloadInfo", f));
    }

    /** Serves 2 * half bytes: half, then the rest once cancelled is counted down. */
    private static HttpServer slowServer(int half, CountDownLatch cancelled) throws Exception {
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/", ex -> {
            // Content-Length is declared as the full 2 * half before any byte is sent.
            ex.sendResponseHeaders(200, 2 * half);
            OutputStream out = ex.getResponseBody();
            out.write(new byte[half]);
            // Flushing pushes the first half out, so some bytes reach the client and disk before
            // the pause.
            out.flush();
            try {
                // The 10-second cap stops the handler hanging if the latch is never counted down.
                cancelled.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            out.write(new byte[half]);
            out.close();
        });
        slow.start();
        return slow;
    }

    /** Starts the download of f, cancels it once under way and lets the server go on; returns the callback id. */
    private String downloadThenCancel(DownLoadFileInfo f, CountDownLatch cancelled) throws Exception {
        ask("downloadInfo", f);
        String cb = send("downloadFile", null);
        DownLoadDialog dialog = (DownLoadDialog) ShadowDialog.getLatestDialog();
        // Waits for bytes on disk so the cancel hits a download that is under way.
        waitFor(() -> local(f).length() > 0);
        dialog.getTvCancel().performClick();
        cancelled.countDown();
        return cb;
    }

    @Test
    public void cancellingTheDownloadTellsThePageAndLeavesNoFile() throws Exception {
        // With half = 65536 the file is 131072 bytes.
        int half = 64 * 1024;
        CountDownLatch cancelled = new CountDownLatch(1);
        HttpServer slow = slowServer(half, cancelled);
        try {
            DownLoadFileInfo f = info("d2", "big.pdf", "http://127.0.0.1:" + slow.getAddress().getPort() + "/big.pdf", 2 * half);
            String cb = downloadThenCancel(f, cancelled);
            DownLoadDialog dialog = (DownLoadDialog) ShadowDialog.getLatestDialog();
            // After the cancel, the page hears false, the dialog is closed and no complete copy
            // remains.
            assertEquals("{\"success\":false}", answer(cb));
            assertFalse(dialog.isShowing());
            assertEquals("{\"success\":false}", ask("downloadInfo", f));
        } finally {
            slow.stop(0);
        }
    }

    @Test
    public void downloadingAgainRightAfterCancelIsNotStoppedByTheCancelledOne() throws Exception {
        int half = 64 * 1024;
        CountDownLatch cancelled = new CountDownLatch(1);
        HttpServer slow = slowServer(half, cancelled);
        try {
            DownLoadFileInfo f = info("d3", "big.pdf", "http://127.0.0.1:" + slow.getAddress().getPort() + "/big.pdf", 2 * half);
            downloadThenCancel(f, cancelled);
            DownLoadDialog first = (DownLoadDialog) ShadowDialog.getLatestDialog();
            String again = send("downloadFile", null); // before the cancelled download has stopped
            // The latch is already counted down, so the server sends the new request in full
            // without pausing.
            DownLoadDialog second = (DownLoadDialog) ShadowDialog.getLatestDialog();
            // The new download has its own dialog, showing, distinct from the cancelled one.
            assertTrue(second != first && second.isShowing());

            assertEquals("{\"success\":true}", answer(again));
            // The new download gets the full 131072 bytes.
            assertEquals(2 * half, local(f).length());
        } finally {
            slow.stop(0);
        }
    }

    /** Puts a complete copy in place and asks the app to open it; returns what it started. */
    private Intent open(String name) throws Exception {
        // Id and name are the same and the url is empty. Three bytes are written against a size of
        // 3, so the copy counts as complete and openFile has a file to open.
        DownLoadFileInfo f = info(name, name, "", 3);
        local(f).getParentFile().mkdirs();
        Files.write(local(f).toPath(), new byte[]{1, 2, 3});
        ask("downloadInfo", f);
        send("openFile", null);
        // Null when openFile started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void openFileUsesWpsForDocumentsAPlayerForVideoAndTheImageScreenForImages() throws Exception {
        // Without the document app's package installed, a .docx starts nothing and shows a toast.
        // Once it is installed, the intent targets that app's component with a FileProvider
        // content uri.
        assertNull(open("a.docx"));
        assertEquals("目前只支持WPS应用打开，请下载!", ShadowToast.getTextOfLatestToast());
        PackageInfo wps = new PackageInfo();
        wps.packageName = "cn.wps.moffice_eng";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wps);
        Intent doc = open("b.docx");
        assertEquals("cn.wps.moffice.documentmanager.PreStartActivity2", doc.getComponent().getClassName());
        assertEquals("content", doc.getData().getScheme());
        assertEquals("com.dalretec.fileProvider", doc.getData().getAuthority());

        Intent video = open("c.mp4");
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("video/*", video.getType());
        assertTrue(video.getData().toString().endsWith("c.mp4"));

        Intent image = open("d.png");
        assertEquals(ShowImageActivity.class.getName(), image.getComponent().getClassName());
        // Images go to ShowImageActivity, with the local file path as the path extra.
        assertEquals(local(info("d.png", "d.png", "", 3)).getPath(), image.getStringExtra("path"));
    }

    @Test
    public void theOpenedFileIsAContentUriThePlayerOrWpsMayRead() throws Exception {
        Intent video = open("e.mp4");
        assertEquals("content", video.getData().getScheme());
        assertEquals("com.dalretec.fileProvider", video.getData().getAuthority());
        // Both the video and the document intents carry the read-uri grant, so the receiving app
        // may read the content uri.
        assertTrue((video.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        PackageInfo wps = new PackageInfo();
        wps.packageName = "cn.wps.moffice_eng";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wps);
        assertTrue((open("f.docx").getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void checkDownLoadNeedsTheWholeFileOfTheCurrentDate() throws Exception {
        DownLoadFileInfo f = info("c1", "x.txt", "", 3);
        assertFalse(DownFileUtil.INSTANCE.checkDownLoad(f)); // absent: its folder is made
        assertTrue(local(f).getParentFile().isDirectory());
        Files.write(local(f).toPath(), new byte[]{1, 2, 3});
        assertTrue(DownFileUtil.INSTANCE.checkDownLoad(f)); // present, whole
        f.setFileSize(4);
        assertFalse(DownFileUtil.INSTANCE.checkDownLoad(f)); // size differs: removed
        assertFalse(local(f).exists());
        // The four-byte copy now matches the size, so only the date change rules it out.
        Files.write(local(f).toPath(), new byte[]{1, 2, 3, 4});
        File old = local(f).getParentFile();
        f.setUpdateDate("20250101");
        assertFalse(DownFileUtil.INSTANCE.checkDownLoad(f)); // newer date: old copy dropped
        assertFalse(old.exists());
        assertTrue(local(f).getParentFile().isDirectory());
    }
}
