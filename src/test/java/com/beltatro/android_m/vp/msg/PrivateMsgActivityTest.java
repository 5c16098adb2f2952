/*
 * Robolectric tests for PrivateMsgActivity as member 7001. The first test checks the two-row list
 * and waits until every server message is marked read. It then opens one message and reads its
 * text from the detail fragment, which it finds by type. The second test stops the backend before
 * the screen is built, so the first page fails and the error view shows. It then restarts the
 * backend and taps the error view to load the list.
 */
package com.beltatro.android_m.vp.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import backend.Backend;
import testsupport.Member;
import testsupport.Views;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class PrivateMsgActivityTest {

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
    public void messagesListMarkReadAndOpenDetail() {
        Member.logIn(backend, "7001");
        final PrivateMsgActivity activity = Robolectric.buildActivity(PrivateMsgActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        TestBackend.waitFor(() -> !Views.texts(root, "订单已发货").isEmpty());
        // The list must hold exactly two rows once the first message title has appeared.
        assertEquals(2, Views.rows(root.findViewById(R.id.recyclerView)).size());
        // The loop returns false at the first message whose read flag is false, so the wait passes
        // only when every message on the server has been marked read by opening the list.
        TestBackend.waitFor(() -> {
            for (JsonElement message : backend.data().list("community.messages")) {
                if (!message.getAsJsonObject().get("read").getAsBoolean()) {
                    return false;
                }
            }
            return true;
        });

        Views.rowOf(Views.texts(root, "订单已发货").get(0)).performClick();
        // the detail page (each list row has a tv_msg_content too)
        TestBackend.waitFor(() -> detail(activity) != null && detail(activity).getView() != null);
        // The content view is read from the fragment's own view, not from the root, because each
        // list row holds a view with the same id.
        assertEquals("您的订单已由东城店发出",
                ((TextView) detail(activity).getView().findViewById(R.id.tv_msg_content)).getText().toString());
    }

    /**
     * Scans the support fragment manager and returns the first PrivateMsgDetailFragment, or null
     * while none has been added yet.
     */
    private static PrivateMsgDetailFragment detail(PrivateMsgActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PrivateMsgDetailFragment) {
                return (PrivateMsgDetailFragment) fragment;
            }
        }
        return null;
    }

    /** A first page that fails shows the error view; a tap on it, with the server back, loads the messages. */
    @Test
    public void failedFirstPageShowsErrorAndTapRetries() {
        Member.logIn(backend, "7001");
        // Stopped after login and before the screen is built, so the first page request cannot
        // reach the server.
        TestBackend.stop();
        final View root = Robolectric.buildActivity(PrivateMsgActivity.class).setup().get().getWindow().getDecorView();
        // waitFor polls until the error view is shown.
        TestBackend.waitFor(() -> root.findViewById(R.id.erv_error).isShown());

        // The backend handle from this restart is not needed; this test checks only the views.
        TestBackend.start();
        root.findViewById(R.id.erv_error).performClick();
        TestBackend.waitFor(() -> Views.rows(root.findViewById(R.id.recyclerView)).size() == 2);
        // Once both rows load, the error view is no longer shown.
        assertFalse(root.findViewById(R.id.erv_error).isShown());
    }
}
