/*
 * Checks that the image screen shows a picture read from the file path in its "path" extra, and
 * that its cancel control closes the screen. A real PNG is written to the app cache first, so the
 * screen has a decodable file at that path.
 */
package com.dalretec.business.show_image;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalretec.AppTest;
import com.dalretec.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShowImageActivityTest extends AppTest {

    @Test
    public void showsTheImageAtPathAndCancelCloses() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 6 bitmap compressed at quality 100 is enough for a small valid PNG. Its
            // pixels do not matter, only that the file decodes.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShowImageActivity screen = launch(ShowImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowImageActivity.class).putExtra("path", png.getPath()));
        ImageView photo = screen.findViewById(R.id.photo_view);
        // The picture may be set after launch returns, so this polls for a drawable instead of
        // checking once.
        waitFor(() -> photo.getDrawable() != null);
        // Checked before the click, so the finishing asserted afterwards can only come from
        // cancel.
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.tv_cancel).performClick();
        assertTrue(screen.isFinishing());
    }
}
