/*
 * Tests the main screen's upload handlers from the page's call to its answer. `call` grants
 * permissions, launches the screen and sends one bridge call with the fixed id cb1. `started` then
 * waits for the camera, picker or document screen the app opened for a result, and the test
 * answers it with JPEG files written to storage or to the camera's output path. The app uploads
 * them to the test server, `answer` polls until the last evaluated script answers cb1, and
 * `storedId` checks that the server kept the bytes. Every test uses cb1, so each one launches a
 * fresh screen and makes a single call.
 */
package com.dalretec.business.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;


import com.dalretec.AppTest;
import com.dalretec.R;
import com.dalretec.business.upload_file.UploadFileActivity;
import com.dalretec.business.upload_file.UploadFileActivityTest;
import com.dalretec.common.Common;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityUploadTest extends AppTest {

    /**
     * These are the permissions granted for the uploadPhoto and uploadFile handlers.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private MainActivity main;

    /** Opens the main screen with the permissions granted and makes the page's call on the given web view. */
    private BridgeWebView call(int webViewId, String handler, String data, String... permissions) {
        // Permissions are granted before launch so that the handler's permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        main = launch(MainActivity.class);
        BridgeWebView webView = main.findViewById(webViewId);
        webView.getBridge().send(handler, data, "cb1");
        return webView;
    }

    /** The system screen the app started for a result (camera, picker, document list). */
    private IntentForResult started() throws Exception {
        // Peeking lets the wait poll without using up the intent, which the next line then takes.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** The page's answer to "cb1", or null when none came. */
    private static String answered(BridgeWebView webView) throws Exception {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // Null when no script has run or the last one is not the cb1 answer, which lets a test
        // assert that the page got no answer.
        if (js == null || !js.contains("\"responseId\":\"cb1\"")) return null;
        // The JSON lies between the first '(' and the last ')' of the evaluated call.
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getString("responseData");
    }

    private static String answer(BridgeWebView webView) throws Exception {
        waitFor(() -> {
            try {
                return answered(webView) != null;
            } catch (Exception e) {
                // The checked exception from parsing is rethrown as an error so it can leave the
                // lambda and fail the test.
                throw new AssertionError(e);
            }
        });
        return answered(webView);
    }

    private static File jpeg(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 64×48 bitmap is compressed to JPEG at quality 90, so every file holds JPEG data
            // whatever its extension, skip.gif and b.png included.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Answers the picker with content links to these files of the phone's storage. */
    private void pick(IntentForResult picker, String... names) throws Exception {
        ClipData clip = null;
        for (String name : names) {
            // FileProvider content URIs with the app's authority stand in for what a picker
            // returns, instead of plain paths.
            Uri uri = FileProvider.getUriForFile(main, "com.dalretec.fileProvider",
                    jpeg(new File(Environment.getExternalStorageDirectory(), name)));
            // The first URI creates the clip and the rest are appended in order; with no names the
            // clip stays null.
            if (clip == null) clip = ClipData.newRawUri("", uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // Delivered as the result of the exact intent the app started.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, data);
    }

    /** ShowView CameraView: the camera writes its photo where the app asked. */
    private BridgeWebView takePhoto() throws Exception {
        BridgeWebView webView = call(R.id.webview, "ShowView", "{\"name\":\"CameraView\"}", Manifest.permission.CAMERA);
        IntentForResult camera = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The JPEG goes in the app's external pictures folder under the last segment of the output
        // URI, where the app expects to find the photo.
        jpeg(new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()));
        // The data intent is empty because the photo is already at the output path.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        return webView;
    }

    private String storedId(String imageUrl) {
        // The id is the text between the last '/' and the '?', so base/download/abc?token=t gives
        // abc.
        String id = imageUrl.substring(imageUrl.lastIndexOf('/') + 1, imageUrl.indexOf('?'));
        assertTrue(server.file(id).length > 0);
        return id;
    }

    @Test
    public void cameraPhotoIsUploadedAndItsUrlReturnedToThePage() throws Exception {
        String token = signIn();
        JSONArray urls = new JSONObject(answer(takePhoto())).getJSONArray("imageUrls");
        assertEquals(1, urls.length());
        String url = urls.getJSONObject(0).getString("imageUrl");
        // The returned link downloads from the server and carries the session token as its query.
        assertTrue(url.startsWith(server.baseUrl() + "/download/") && url.endsWith("?token=" + token));
        storedId(url);
    }

    @Test
    public void albumPhotosAreUploadedInTurnKeepingOnlyJpgAndPng() throws Exception {
        signIn();
        BridgeWebView webView = call(R.id.webview3, "ShowView", "{\"name\":\"PhotoView\"}", Manifest.permission.CAMERA);
        // The GIF is dropped. The PNG is answered under a .jpg name, and the next lines check it.
        pick(started(), "a.jpg", "skip.gif", "b.png");
        JSONArray urls = new JSONObject(answer(webView)).getJSONArray("imageUrls");
        assertEquals(2, urls.length());
        assertTrue(urls.getJSONObject(0).getString("fullFileName").endsWith("a.jpg"));
        assertTrue(urls.getJSONObject(1).getString("fullFileName").endsWith("b.jpg"));
        // The two photos were stored under different ids.
        assertNotEquals(storedId(urls.getJSONObject(0).getString("imageUrl")),
                storedId(urls.getJSONObject(1).getString("imageUrl")));
    }

    @Test
    public void businessCardGoesToTheCardUrlAndItsAnswerToThePage() throws Exception {
        signIn();
        BridgeWebView webView = call(R.id.webview, "ShowView", "{\"name\":\"CardView\"}", Manifest.permission.CAMERA);
        pick(started(), "card.jpg");
        JSONObject answer = new JSONObject(answer(webView));
        assertEquals("0", answer.getString("code"));
        assertTrue(answer.getJSONObject("result").getString("name").endsWith("card.jpg"));
        assertTrue(answer.getJSONObject("result").getInt("size") > 0);
    }

    @Test
    public void severalPhotosAreUploadedUpToNineAndTheListReturned() throws Exception {
        signIn();
        BridgeWebView webView = call(R.id.webview2, "uploadPhoto", "{\"name\":\"photoView\"}", STORAGE);
        String[] names = new String[10];
        for (int i = 0; i < names.length; i++) names[i] = "p" + i + ".jpg";
        pick(started(), names);
        JSONArray list = new JSONArray(answer(webView));
        // Ten files are picked but only nine are uploaded and listed.
        assertEquals(9, list.length());
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            assertEquals(0, item.getInt("code"));
            assertTrue(server.file(item.getJSONObject("result").getString("resourcesId")).length > 0);
        }
    }

    @Test
    public void documentChosenOnTheListIsUploadedAndReturnedToThePage() throws Exception {
        signIn();
        File doc = new File(Environment.getExternalStorageDirectory(), "plan.docx");
        Files.write(doc.toPath(), "plan".getBytes());
        BridgeWebView webView = call(R.id.webview2, "uploadFile", "{\"name\":\"fileView\"}", STORAGE);
        IntentForResult list = started();
        // The document list is opened with request code 201.
        assertEquals(201, list.requestCode);
        // The list screen is run with the app's own intent, its first entry is uploaded, and its
        // result is handed back to the main screen.
        UploadFileActivity upload = launch(UploadFileActivity.class, list.intent);
        UploadFileActivityTest.upload(upload, 0);
        waitFor(upload::isFinishing);
        shadowOf(main).receiveResult(list.intent, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());

        JSONObject result = new JSONArray(answer(webView)).getJSONObject(0).getJSONObject("result");
        assertEquals("plan.docx", result.getString("fullFileName"));
        assertArrayEquals("plan".getBytes(), server.file(result.getString("resourcesId")));
    }

    @Test
    public void badTokenUploadShowsTheServersMessageClosesTheProgressAndLeavesThePageUnanswered() throws Exception {
        signIn();
        BridgeWebView webView = call(R.id.webview2, "uploadPhoto", "{\"name\":\"photoView\"}", STORAGE);
        IntentForResult picker = started();
        // The token is replaced after the picker opens, so the upload uses a token the server
        // rejects.
        Common.getInstance().setToken("expired");
        pick(picker, "p.jpg");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("token无效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After the failure, the progress dialog is closed and cb1 stays unanswered.
        assertNull(answered(webView));
    }
}
