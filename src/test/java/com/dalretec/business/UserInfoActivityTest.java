/*
 * Tests the profile screen. open seeds the sign-in and the stored profile fields, grants camera
 * and storage permissions, and launches UserInfoActivity. choose taps the avatar row and one sheet
 * row to capture the camera or picker intent. pickJpeg or a photo written by the test answers that
 * intent, and newPicture waits until the backend's extendAttr2 for demo is non-empty, which then
 * holds the uploaded picture's id. The tests check the shown fields, both picture sources, that
 * MainActivity's My tab icon follows the change, and that server refusals appear as toasts.
 */
package com.dalretec.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.AppTest;
import com.dalretec.R;
import com.dalretec.business.main.MainActivity;
import com.dalretec.common.Common;
import com.dalretec.constant.UrlConstant;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserInfoActivityTest extends AppTest {

    private UserInfoActivity open() {
        signIn();
        // The stored fields are what the screen shows. An empty sp_extendAttr2 means no picture
        // yet, so the icon starts hidden.
        sp().putValue("sp_id", "1001");
        sp().putValue("sp_realname", "张小明");
        sp().putValue("sp_departName", "销售部");
        sp().putValue("sp_name", "demo");
        sp().putValue("sp_email", "demo@example.com");
        sp().putValue("sp_extendAttr2", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return launch(UserInfoActivity.class);
    }

    /** Taps the avatar row, then row pos of the sheet (0 camera, 1 album); returns what was started for a result. */
    private ShadowActivity.IntentForResult choose(UserInfoActivity screen, int pos) throws Exception {
        screen.findViewById(R.id.header_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is a RecyclerView in the latest dialog; rows are found by adapter position,
        // which needs the looper idled first so the dialog's rows exist.
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.lv_contentView);
        rows.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.rl_des).performClick();
        // Waits until the tap has started something for a result, then takes it off the queue.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    private static File writeJpeg(File file) throws Exception {
        // Encodes a small 32 by 24 RGB image as a real JPEG file and returns that same file.
        ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** The system picker answers with a content link to a JPEG put on storage. */
    private static void pickJpeg(UserInfoActivity screen, ShadowActivity.IntentForResult pick) throws Exception {
        // The picker's answer is a content uri under the app's FileProvider authority, pointing at
        // face.jpg in the external files root.
        Uri jpeg = FileProvider.getUriForFile(screen, "com.dalretec.fileProvider",
                writeJpeg(new File(screen.getExternalFilesDir(null), "face.jpg")));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(jpeg));
    }

    private String newPicture() throws Exception {
        // extendAttr2 is empty on the server until an upload succeeds, after which it holds the
        // new file id.
        waitFor(() -> !server.user("demo").get("extendAttr2").getAsString().isEmpty());
        return server.user("demo").get("extendAttr2").getAsString();
    }

    @Test
    public void savedProfileIsShown() {
        UserInfoActivity screen = open();
        assertEquals("销售部", ((TextView) screen.findViewById(R.id.tv_depart_name)).getText().toString());
        assertEquals("demo", ((TextView) screen.findViewById(R.id.tv_work_number)).getText().toString());
        assertEquals("demo@example.com", ((TextView) screen.findViewById(R.id.tv_email)).getText().toString());
        // For the stored real name 张小明 the screen shows 小明.
        assertEquals("小明", ((TextView) screen.findViewById(R.id.tv_display_name)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_user_icon).getVisibility());
    }

    @Test
    public void albumPictureBecomesTheProfilePictureAndRefreshesTheMyTab() throws Exception {
        UserInfoActivity screen = open();
        MainActivity main = launch(MainActivity.class);
        ImageView myTabIcon = main.findViewById(R.id.iv_user_icon);
        // Before any upload the My tab icon on main is hidden.
        assertEquals(View.GONE, myTabIcon.getVisibility());
        ShadowActivity.IntentForResult pick = choose(screen, 1);
        // The album row, position 1, opens a GET_CONTENT picker.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        pickJpeg(screen, pick);

        String id = newPicture();
        // The id names a file the backend now holds.
        assertNotNull(server.file(id));
        // The id is stored in preferences. After that the profile icon shows, the My tab loads a
        // drawable and rl_display_info is hidden.
        waitFor(() -> id.equals(sp().getValue("sp_extendAttr2")));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_user_icon).getVisibility());
        waitFor(() -> myTabIcon.getDrawable() != null);
        assertEquals(View.VISIBLE, myTabIcon.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_display_info).getVisibility());
    }

    @Test
    public void cameraPhotoBecomesTheProfilePicture() throws Exception {
        UserInfoActivity screen = open();
        ShadowActivity.IntentForResult shot = choose(screen, 0);
        // The output uri the app passed to the camera in EXTRA_OUTPUT.
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes the photo where the FileProvider uri points
        writeJpeg(new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()));
        // The camera result carries no data, so the app is expected to read the photo from the
        // file it named.
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());

        assertNotNull(server.file(newPicture()));
    }

    @Test
    public void uploadRefusedForAStaleTokenOrWithoutAResultShowsTheServersMessage() throws Exception {
        UserInfoActivity screen = open();
        // A token the backend does not know makes it refuse the upload; its message becomes the
        // toast and extendAttr2 stays empty.
        Common.getInstance().setToken("stale");
        pickJpeg(screen, choose(screen, 1));

        waitFor(() -> "token无效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.user("demo").get("extendAttr2").getAsString().isEmpty());

        // A local upload endpoint that drains the request body and always answers code 1 with its
        // own message.
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            byte[] refused = "{\"code\":1,\"msg\":\"文件过大\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, refused.length);
            ex.getResponseBody().write(refused);
            ex.close();
        });
        files.start();
        try {
            // Uploads are sent to that endpoint, and signIn runs again so the token is valid. The
            // refusal then comes from the code in the reply, not from the token.
            UrlConstant.baseUploadUrlFormal = "http://127.0.0.1:" + files.getAddress().getPort();
            signIn();
            pickJpeg(screen, choose(screen, 1));
            waitFor(() -> "文件过大".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(server.user("demo").get("extendAttr2").getAsString().isEmpty());
        } finally {
            // Stopping in finally frees the port even when a wait or assertion fails.
            files.stop(0);
        }
    }
}
