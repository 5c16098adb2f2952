/*
 * Tests of the note comment screen for member "7001" on note 501, whose stored comments start with
 * one entry. A sent comment is stored trimmed, with the member, a top-level commentSid "0" and the
 * current time, and the input is cleared. Blank or over-long text stores nothing. Tapping a
 * comment first makes the next send a reply that stores that comment's sid.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.NoteReplyList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import backend.Backend;
import testsupport.Member;
import testsupport.Views;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class CommentActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void commentsListThenSendAddsOne() {
        Member.logIn(backend, "7001");
        // The note id is passed as an int extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("note_id", 501);
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        final View list = activity.findViewById(R.id.rv_comment_list);
        TestBackend.waitFor(() -> Views.rows(list).size() == 1);
        assertEquals("有卡其色吗", Views.<NoteReplyList>rows(list).get(0).content);

        ((EditText) activity.findViewById(R.id.et_item_comment_bottom_input)).setText("  有的，明天到店  ");
        // The text carries leading and trailing spaces; the stored content below is expected
        // without them.
        activity.findViewById(R.id.bt_item_comment_bottom_send).performClick();
        TestBackend.waitFor(() -> Views.rows(list).size() == 2);
        // Index 1, because the note's existing comment is at index 0 and the new one is appended.
        JsonObject sent = backend.data().list("community.comments").get(1).getAsJsonObject();
        assertEquals("有的，明天到店", sent.get("content").getAsString());
        assertEquals("7001", sent.get("memberSid").getAsString());
        // "0" marks a comment that answers no other comment; compare "801" for the reply in the
        // next test.
        assertEquals("0", sent.get("commentSid").getAsString());
        // sent just now: its time is the clock's, to the second
        long sentAt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sent.get("createTime").getAsString(),
                new java.text.ParsePosition(0)).getTime();
        // createTime is parsed in the JVM's default time zone and must be within one minute (60000
        // ms) of the clock. A string that fails to parse makes parse return null, and getTime then
        // throws.
        assertTrue(Math.abs(System.currentTimeMillis() - sentAt) < 60000);
        assertEquals("", ((EditText) activity.findViewById(R.id.et_item_comment_bottom_input)).getText().toString());
    }

    /** Blank text sends nothing, over 100 characters is refused with a message, a reply names the comment answered. */
    @Test
    public void blankAndLongCommentsAreNotSentAndAReplyNamesItsComment() {
        Member.logIn(backend, "7001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("note_id", 501);
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        final View list = activity.findViewById(R.id.rv_comment_list);
        TestBackend.waitFor(() -> Views.rows(list).size() == 1);
        EditText input = (EditText) activity.findViewById(R.id.et_item_comment_bottom_input);
        View send = activity.findViewById(R.id.bt_item_comment_bottom_send);

        input.setText("   ");
        send.performClick();
        // An array of 101 '\0' characters with each replaced by one character gives text one over
        // the 100 limit.
        input.setText(new String(new char[101]).replace('\0', '好'));
        send.performClick();
        // Only the latest toast is checked, so this is the message for the long text; the blank
        // send is checked only through the stored count.
        assertEquals("最多评论100字", ShadowToast.getTextOfLatestToast());
        // The condition is always true; the call gives any send that had started the chance to
        // reach the backend before the store is counted.
        TestBackend.waitFor(() -> true);
        // Still only the note's original comment: neither the blank nor the long text was stored.
        assertEquals(1, backend.data().list("community.comments").size());

        // A tap on the row parent of the existing comment makes it the target of the next send.
        Views.inRow(Views.texts(list, "有卡其色吗").get(0), R.id.rl_item_comment_parent).performClick();
        input.setText("有的");
        send.performClick();
        TestBackend.waitFor(() -> Views.rows(list).size() == 2);
        // The reply stores commentSid "801", the sid of the comment answered, instead of "0".
        assertEquals("801", backend.data().list("community.comments").get(1).getAsJsonObject().get("commentSid").getAsString());
    }
}
