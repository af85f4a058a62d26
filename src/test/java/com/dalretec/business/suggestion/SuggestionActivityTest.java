/*
 * Covers the feedback screen. A signed-in user enters content and an optional contact and presses
 * submit. On success the screen sends one feedback record to the server, shows a toast and
 * finishes. Empty content is refused with a toast, and nothing is sent. The submit helper only
 * fills the fields and clicks, so each test waits for the outcome itself. It then checks the
 * recorded bodies and the latest toast.
 */
package com.dalretec.business.suggestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dalretec.AppTest;
import com.dalretec.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SuggestionActivityTest extends AppTest {

    /**
     * Signs in before launching, then fills both fields and clicks submit. The request, if any, is
     * still in flight when this returns.
     */
    private SuggestionActivity submit(String content, String contact) {
        signIn();
        SuggestionActivity screen = launch(SuggestionActivity.class);
        ((TextView) screen.findViewById(R.id.et_content)).setText(content);
        ((TextView) screen.findViewById(R.id.et_contact)).setText(contact);
        screen.findViewById(R.id.tv_submit).performClick();
        return screen;
    }

    @Test
    public void feedbackWithContactIsPostedThenTheScreenCloses() throws Exception {
        SuggestionActivity screen = submit("打开很慢", "13800000000");
        waitFor(screen::isFinishing);

        assertEquals(1, server.feedback().size());
        JsonObject sent = server.feedback().get(0);
        // With a contact, logContent is the content and the contact joined by a comma: "打开很慢" and
        // "13800000000" become "打开很慢,13800000000".
        assertEquals("打开很慢,13800000000", sent.get("logContent").getAsString());
        assertEquals("新增意见反馈", sent.get("logType").getAsString());
        assertEquals("反馈成功,请耐心等候", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackWithoutContactSendsTheContentAlone() throws Exception {
        SuggestionActivity screen = submit("打开很慢", "");
        waitFor(screen::isFinishing);
        // An empty contact adds no trailing comma, so logContent is just the content.
        assertEquals("打开很慢", server.feedback().get(0).get("logContent").getAsString());
    }

    @Test
    public void emptyContentIsRefused() throws Exception {
        SuggestionActivity screen = submit("", "13800000000");
        // The refusal leaves the screen open, so there is nothing to wait for. A fixed pause and
        // then draining the main looper give any stray request or toast time to appear before the
        // asserts that none did.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入您的问题和意见", ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedback().isEmpty());
        assertFalse(screen.isFinishing());
    }
}
