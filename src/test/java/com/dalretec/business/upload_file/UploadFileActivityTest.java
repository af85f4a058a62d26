/*
 * Drives the upload screen against files written into the emulated external storage. The open
 * helper creates the files with one-minute-apart modification times, grants storage permissions
 * and launches the screen. The shown helper waits for the storage scan, lays the list out by hand
 * and reads each row's file name. The tests cover searching by name, filtering by type, refusing a
 * file over fifty megabytes, and an upload with a token the server does not know.
 */
package com.dalretec.business.upload_file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.AppTest;
import com.dalretec.R;
import com.dalretec.common.Common;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UploadFileActivityTest extends AppTest {

    /** The names the list shows, top to bottom, once the storage scan is done. */
    static List<String> shown(UploadFileActivity a) throws Exception {
        waitFor(a::isLoadFileCompleted);
        RecyclerView rv = a.findViewById(R.id.rcv_list);
        // Rows get child views only after measure and layout, so the list is sized by hand at 320
        // by 4000 pixels. That height is meant to be tall enough for every row of these short
        // lists to get a child.
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 4000);
        List<String> names = new ArrayList<>();
        // A list that is not visible counts as showing nothing, which gives an empty result.
        for (int i = 0; i < rv.getChildCount() && rv.getVisibility() == View.VISIBLE; i++) {
            // Each row is read as having a group of texts at child index 1 whose first child is
            // the file name. A change to the row layout breaks this lookup.
            ViewGroup texts = (ViewGroup) ((ViewGroup) rv.getChildAt(i)).getChildAt(1);
            names.add(((TextView) texts.getChildAt(0)).getText().toString());
        }
        return names;
    }

    /** Selects the row and presses upload. */
    public static void upload(UploadFileActivity a, int row) throws Exception {
        // Runs first so the scan is finished and the rows have views before the click.
        shown(a);
        ((RecyclerView) a.findViewById(R.id.rcv_list)).getChildAt(row).performClick();
        a.findViewById(R.id.btn_upload).performClick();
    }

    /** Documents on the phone's storage, newest first as listed, then the screen. */
    private UploadFileActivity open(String... names) throws Exception {
        long now = System.currentTimeMillis();
        for (int i = 0; i < names.length; i++) {
            // A name may include a folder, as in "docs/report.pdf", so the parent folders are
            // created. The list is expected to show only the last part of the name.
            File f = new File(Environment.getExternalStorageDirectory(), names[i]);
            f.getParentFile().mkdirs();
            try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
                // Names starting with "big" get 51 × 1024 × 1024 = 53,477,376 bytes, just over
                // fifty megabytes; every other file gets 10 bytes. setLength only fixes the size;
                // no content is written.
                r.setLength(names[i].startsWith("big") ? 51L * 1024 * 1024 : 10);
            }
            // Each file is one minute older than the one before: the third, at i = 2, gets now
            // minus 120,000 ms.
            f.setLastModified(now - i * 60_000L);
        }
        // Both storage permissions are granted before launch, so the screen finds them already
        // held when it starts scanning.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return launch(UploadFileActivity.class);
    }

    @Test
    public void searchByNameAndFilterByType() throws Exception {
        UploadFileActivity a = open("report.docx", "docs/report.pdf", "plan.xlsx", "guide.pdf", "photo.jpg");
        // photo.jpg is not expected in the list. The other four keep the order in which they were
        // written.
        assertEquals(Arrays.asList("report.docx", "report.pdf", "plan.xlsx", "guide.pdf"), shown(a));

        EditText search = a.findViewById(R.id.et_search);
        search.setText("report");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("report.docx", "report.pdf"), shown(a));

        // Opening the type menu and choosing PDF narrows the name search further, and the type
        // label changes to "PDF".
        a.findViewById(R.id.ll_classify).performClick();
        a.findViewById(R.id.ll_pdf).performClick();
        assertEquals(Arrays.asList("report.pdf"), shown(a));
        assertEquals("PDF", ((TextView) a.findViewById(R.id.tv_classify)).getText().toString());

        search.setText("");
        // Clearing the text, with no search action, brings back every PDF: the type filter stays
        // on after the name search is dropped.
        assertEquals(Arrays.asList("report.pdf", "guide.pdf"), shown(a));
    }

    @Test
    public void fileOverFiftyMegabytesCannotBeSelected() throws Exception {
        UploadFileActivity a = open("big.pdf", "small.pdf");
        RecyclerView rv = a.findViewById(R.id.rcv_list);
        shown(a);
        // Row 0 is big.pdf, the newest file. Choosing it gives the too-large toast and leaves
        // upload disabled, while the 10-byte row 1 enables it.
        rv.getChildAt(0).performClick();
        assertEquals("此文件过大，请选择其他文件", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.btn_upload).isEnabled());
        rv.getChildAt(1).performClick();
        assertTrue(a.findViewById(R.id.btn_upload).isEnabled());
    }

    @Test
    public void badTokenUploadShowsTheServersMessageAndKeepsTheScreen() throws Exception {
        // A token the server never issued, so the upload is expected to be refused with the
        // server's own message shown as a toast.
        Common.getInstance().setToken("expired");
        UploadFileActivity a = open("plan.docx");
        upload(a, 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("token无效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // No result intent means the screen did not report an upload back to whoever started it.
        assertNull(shadowOf(a).getResultIntent());
    }
}
