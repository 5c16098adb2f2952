/*
 * Runs jobs from the settings list for logged-in member 1001: logout, clearing the cache, feedback
 * submitted through the list or straight through ActivityStack.openFeedBack, and entering an
 * invite code. openSettings builds SettingActivity from the intent ActivityStack.openSettings
 * started on a bare host activity, then waits for the quit row. confirmLatestDialog answers the
 * confirm dialogs that logout and cache clearing show. Outcomes are checked in UserCache, the app
 * cache folder, toasts, and the backend's cart.feedback list and cart.guideOfMember object, read
 * under a lock on backend.data().
 */
package com.beltatro.android_m.vp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.setting.feedback.FeedBackActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import backend.Backend;
import testsupport.Member;
import testsupport.TestBackend;

/** The settings list as the mine tab opens it (ActivityStack.openSettings(ctx, 0)): logout, clear cache, feedback, invite code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class SettingJobsTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Member.logIn(backend, "1001");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private SettingActivity openSettings() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.openSettings(host, 0);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // The quit row appearing marks the list as built.
        TestBackend.waitFor(() -> settings.findViewById(R.id.tv_setting_quit) != null);
        return settings;
    }

    /** Confirms the last confirm dialog shown (a loading dialog may have come after it). */
    private static void confirmLatestDialog() {
        // Scans from newest to oldest and clicks the first dialog with a dialog_normal_right
        // button: with shown = [confirm, loading], index 1 is skipped and index 0 is confirmed.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(R.id.dialog_normal_right) != null) {
                shown.get(i).findViewById(R.id.dialog_normal_right).performClick();
                return;
            }
        }
        // Reached only when no shown dialog has that button, which fails the test.
        throw new AssertionError("no confirm dialog");
    }

    @Test
    public void logoutClearsTheLoggedInUser() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tv_setting_quit).performClick();
        confirmLatestDialog();
        // Logout must leave UserCache both logged out and without a cached user.
        assertFalse(UserCache.isLoggedIn());
        assertNull(UserCache.getCachedUser());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        // createNewFile returns false if the file already exists, so the assertion also proves the
        // file is new.
        assertTrue(cached.createNewFile());
        SettingActivity settings = openSettings();
        // Cache clearing lives on the general page opened from the list.
        settings.findViewById(R.id.nfi_setting_general).performClick();
        TestBackend.waitFor(() -> settings.findViewById(R.id.piv_general_clear_cache) != null);
        settings.findViewById(R.id.piv_general_clear_cache).performClick();
        confirmLatestDialog();
        TestBackend.waitFor(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        // The file is checked only after the toast, once the clearing has reported back.
        assertFalse(cached.exists());
    }

    @Test
    public void feedbackIsSubmitted() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.nfi_setting_feedback).performClick();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        ((RadioButton) feedback.findViewById(R.id.rb_feedback_store)).setChecked(true);
        ((EditText) feedback.findViewById(R.id.et_feedback_feedback)).setText("  The shop closed early  ");
        feedback.findViewById(R.id.btn_feedback_commit).performClick();
        TestBackend.waitFor(() -> "提交成功,谢谢您的反馈！".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.data()) {
            // get(0) relies on cart.feedback holding no earlier entry.
            JsonObject sent = backend.data().list("cart.feedback").get(0).getAsJsonObject();
            assertEquals("2", sent.get("problemType").getAsString());
            assertEquals("The shop closed early", sent.get("problemContent").getAsString());
            assertEquals("1001", sent.get("memberSid").getAsString());
        }
    }

    /** Blank feedback is not sent; a second submit works after the first (the guard flag comes back). */
    @Test
    public void blankFeedbackIsRefused() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Here the feedback screen is opened directly, without the settings list.
        ActivityStack.openFeedBack(host);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedback_feedback)).setText("   ");
        feedback.findViewById(R.id.btn_feedback_commit).performClick();
        // Whitespace-only text is refused with the please_input_feedback toast.
        assertEquals(feedback.getString(R.string.please_input_feedback), ShadowToast.getTextOfLatestToast());
        // taps come frames apart (the click guard lets the next one through on the next frame)
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) feedback.findViewById(R.id.et_feedback_feedback)).setText("Late delivery");
        feedback.findViewById(R.id.btn_feedback_commit).performClick();
        TestBackend.waitFor(() -> {
            synchronized (backend.data()) {
                // A size of exactly 1 shows the blank submit sent nothing.
                return backend.data().list("cart.feedback").size() == 1;
            }
        });
        synchronized (backend.data()) {
            assertEquals("1", backend.data().list("cart.feedback").get(0).getAsJsonObject().get("problemType").getAsString());
        }
    }

    /** The server's answer to an invite code is shown as it is; only a known code is stored. */
    @Test
    public void inviteCodeIsCheckedAndStored() {
        SettingActivity settings = openSettings();
        // the row shows once the server has said whether the member already gave a code
        TestBackend.waitFor(() -> settings.findViewById(R.id.nfi_setting_invite_code).isShown());
        settings.findViewById(R.id.nfi_setting_invite_code).performClick();
        // The invite row opens a dialog with a code field and a sure button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText("G999");
        dialog.findViewById(R.id.btn_sure).performClick();
        // An unknown code gets the server's refusal toast, and no code is stored for member 1001.
        TestBackend.waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.data()) {
            assertFalse(backend.data().object("cart.guideOfMember").has("1001"));
        }
        settings.findViewById(R.id.nfi_setting_invite_code).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.et_code)).setText("G100");
        again.findViewById(R.id.btn_sure).performClick();
        TestBackend.waitFor(() -> "邀请码填写成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a known code, the dialog is closed.
        assertFalse(again.isShowing());
        synchronized (backend.data()) {
            // The accepted code is stored against the member's sid.
            assertEquals("G100", backend.data().object("cart.guideOfMember").get("1001").getAsString());
        }
    }
}
