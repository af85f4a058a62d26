/*
 * Drives DownFileActivity's single button through a download and then an open, and checks that
 * opening a video with no app to play it starts nothing. The saved path is built as the storage
 * folder plus the file id, the update date and the name, the layout the tests expect downloads to
 * take.
 */
package com.dalretec.business.downfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import androidx.core.content.FileProvider;

import com.dalretec.AppTest;
import com.dalretec.R;
import com.dalretec.beans.DownLoadFileInfo;
import com.dalretec.business.main.MainActivityDocumentsTest;
import com.dalretec.dialog_utils.DownLoadDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class DownFileActivityTest extends AppTest {

    @Test
    public void downloadsTheSampleThenOpensIt() throws Exception {
        String dir = storage();
        DownFileActivity screen = launch(DownFileActivity.class);
        Button button = screen.findViewById(R.id.btn_create_dir);
        assertEquals("下载文件", button.getText().toString());
        byte[] sample = server.file("sample.txt");
        // getDFile exposes the screen's file info. The test points its url at the local backend
        // and sets the size to the sample's length, because the size decides whether a copy counts
        // as complete.
        DownLoadFileInfo f = screen.getDFile();
        f.setDownloadUrl(server.baseUrl() + "/download/sample.txt");
        f.setFileSize(sample.length);

        button.performClick();
        // Tapping shows a DownLoadDialog; once the file is saved the label switches and the dialog
        // closes.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownLoadDialog);
        waitFor(() -> "打开文件".contentEquals(button.getText()));
        File saved = new File(dir + f.getId() + "/" + f.getUpdateDate() + "/" + f.getName());
        assertArrayEquals(sample, Files.readAllBytes(saved.toPath()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        Thread.sleep(600); // past the double-tap guard, which reads the wall clock
        button.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/*", open.getType());
        assertEquals(FileProvider.getUriForFile(screen, "com.dalretec.fileProvider", saved), open.getData());
    }

    @Test
    public void openingTheVideoWithNoPlayerInstalledIsNoCrash() throws Exception {
        String dir = storage();
        DownFileActivity screen = launch(DownFileActivity.class);
        DownLoadFileInfo f = screen.getDFile();
        File saved = new File(dir + f.getId() + "/" + f.getUpdateDate() + "/" + f.getName());
        saved.getParentFile().mkdirs();
        // A three-byte file with size 3 counts as already downloaded, so the tap goes straight to
        // opening it.
        Files.write(saved.toPath(), new byte[]{1, 2, 3});
        f.setFileSize(3);
        // With checkActivities on, starting an intent no installed app handles throws. The test
        // therefore expects the tap not to crash and nothing to be recorded as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.btn_create_dir).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
