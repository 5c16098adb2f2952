/*
 * Robolectric tests that open TalentShareActivity for member 7001 and guide G11 and act on the
 * share list through its views. Each test starts a TestBackend in setUp and stops it in tearDown.
 * Each test waits for a known title to load before it taps anything. It then checks both the
 * backend's data and the texts in the list. One test deletes a post through three steps in order:
 * the row button, the popup menu and the confirm dialog. The other taps a post's like.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;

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

import backend.Backend;
import testsupport.Member;
import testsupport.Views;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class TalentShareActivityTest {

    /**
     * Set from TestBackend.start in setUp; the tests read its data to see what the screen sent.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Granted on the application's shadow before any activity is built, so every screen in
        // these tests starts with these permissions already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        // Stopped after each test, so the next setUp starts its own backend.
        TestBackend.stop();
    }

    /** The guide's own shares (as the mine page opens them, with the guide's number), and a delete. */
    @Test
    public void guideDeletesOwnShare() {
        Member.logIn(backend, "7001");
        // The guide's own number goes in as memberSid, matching the member logged in above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalentShareActivity.class)
                .putExtra("memberSid", "7001").putExtra("guideId", "G11");
        final View root = Robolectric.buildActivity(TalentShareActivity.class, intent).setup().get().getWindow().getDecorView();
        // Once this title shows, the list has loaded; the next line checks that a title outside
        // this guide's shares does not appear.
        TestBackend.waitFor(() -> !Views.texts(root, "皮靴保养小贴士").isEmpty());
        assertTrue(Views.texts(root, "羊毛围巾到货").isEmpty());

        // inRow finds the delete button in the same row as the matched title. The click opens a
        // popup; its delete opens a dialog, and only that dialog's confirm sends the delete.
        Views.inRow(Views.texts(root, "春季新款风衣").get(0), R.id.tv_detail_more_del).performClick();
        // The latest popup on the application's shadow is the menu the row button just opened.
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.btn_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.share_reconfirm_confirm).performClick();

        TestBackend.waitFor(() -> Views.texts(root, "春季新款风衣").isEmpty());
        // The post is kept on the server with status "2" rather than removed, while the other
        // share stays in the list exactly once.
        assertEquals("2", backend.data().find("community.posts", "invitationId", "501").get("status").getAsString());
        assertEquals(1, Views.texts(root, "皮靴保养小贴士").size());
    }

    /** A like in the share list turns over the post's like on the server and in the list. */
    @Test
    public void likeInTheShareList() {
        Member.logIn(backend, "7001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalentShareActivity.class)
                .putExtra("memberSid", "7001").putExtra("guideId", "G11");
        final View root = Robolectric.buildActivity(TalentShareActivity.class, intent).setup().get().getWindow().getDecorView();
        TestBackend.waitFor(() -> !Views.texts(root, "皮靴保养小贴士").isEmpty());
        // The praise area is clicked in the row of the post checked below (invitationId 503).
        Views.inRow(Views.texts(root, "皮靴保养小贴士").get(0), R.id.ll_item_home_user_praise_parent).performClick();
        // The test expects this tap to remove a like: the praises collection empties and the
        // post's praise count reads 0.
        TestBackend.waitFor(() -> backend.data().list("community.praises").size() == 0);
        assertEquals(0, backend.data().find("community.posts", "invitationId", "503").get("praise").getAsInt());
        // Both spellings of the zero count, with and without the space, are summed, so exactly one
        // row must show it in either form.
        TestBackend.waitFor(() -> Views.texts(root, "赞.0").size() + Views.texts(root, "赞. 0").size() == 1);
    }
}
