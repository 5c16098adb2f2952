/*
 * Drives the guide's edit-goods screen and the put-on-sale screen it starts, against the test
 * backend, and checks the stored product records after each action. Choices are made by tapping an
 * arrow and then the wheel popup's submit button. queryBrand must run before rows can be selected,
 * and it waits until the result list has rows. Photos reach the put-on-sale screen as a picker
 * answer: request code 9162 with a SELECTED_PHOTOS list of file paths. Every click goes through
 * tap, so the main looper runs after each one.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.vp.main.owner.MinePage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.Backend;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class EditGoodsActivityTest {

    /**
     * Set in setUp from TestBackend.start(); product() reads the stored goods through it.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * A tap; the looper then runs, as between two taps of a user (ButterKnife lets one tap through at a time, and its
     * flag would stay down for the next test if the looper did not run).
     */
    public static void tap(android.view.View view) {
        view.performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks the first entry of the wheel that the arrow opens. */
    static void pickFirst(Activity screen, int arrow) {
        tap(screen.findViewById(arrow));
        // The latest popup is the wheel the arrow just opened; submitting it without turning keeps
        // entry 0.
        PopupWindow wheel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(wheel.getContentView().findViewById(R.id.j_btnSubmit));
    }

    private RecyclerView queryBrand(EditGoodsActivity screen) {
        // A brand must be chosen first, or the query is refused with "请选择品牌", as
        // queryNeedsABrandAndSaysWhenNothingMatches shows.
        pickFirst(screen, R.id.guide_edit_brandsid_img);
        tap(screen.findViewById(R.id.guide_btn_query));
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.guide_query_recyclerview);
        // The query answer arrives later, so this polls until the adapter is set and at least one
        // row is laid out, since the callers tap getChildAt(0).
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private JsonObject product(String productSid) {
        // Finds the record with this productSid in the backend's "mine.guideProducts" list; the
        // tests read its status and pictures fields.
        return backend.data().find("mine.guideProducts", "productSid", productSid);
    }

    @Test
    public void queryAndTakeGoodsDown() {
        EditGoodsActivity screen = MinePage.openGuideTool(backend, R.id.owner_editgoods, EditGoodsActivity.class);
        RecyclerView list = queryBrand(screen);
        // the brand picked is ONLY (801): its two goods
        assertEquals(2, list.getAdapter().getItemCount());

        // Only the first row, product 7101, is selected before taking goods down.
        tap(list.getChildAt(0));
        tap(screen.findViewById(R.id.guide_btn_lowerFrame));
        TestBackend.waitFor(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        // The selected 7101 moves to status 3, while the unselected 7102 keeps status 1.
        assertEquals(3, product("7101").get("status").getAsInt());
        assertEquals(1, product("7102").get("status").getAsInt());
    }

    @Test
    public void putGoodsOnSaleWithAPhoto() throws Exception {
        EditGoodsActivity screen = MinePage.openGuideTool(backend, R.id.owner_editgoods, EditGoodsActivity.class);
        // the goods not edited yet ("未编辑", the first state)
        pickFirst(screen, R.id.guide_edit_state_img);
        RecyclerView list = queryBrand(screen);
        // With the first state chosen, the same brand yields one row instead of two.
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list.getChildAt(0));
        tap(screen.findViewById(R.id.guide_btn_sure));
        // The confirm button started the put-on-sale screen; its instance is taken here to feed it
        // the photo answer.
        PushGroundingActivity push = MinePage.openStarted(PushGroundingActivity.class);

        // the photo picker (the add cell, "from the album") answers with one photo; the photo source popup shows at
        // the window's focus, which Robolectric's window never has, so the answer is handed over directly
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes an 800 by 800 JPEG, so the path handed over points at a real image file.
            Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getAbsolutePath());
        // 9162 is the request code that the album choice starts the picker with, as checked in the
        // next test.
        push.onActivityResult(9162, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));

        tap(push.findViewById(R.id.pushgrounding_btn));
        // The screen finishes only after the backend has accepted the put-on-sale request, so the
        // record can be read once this wait ends.
        TestBackend.waitFor(push::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // not edited before (state 0): now on sale (1), with its photo
        assertEquals(1, product("7101").get("status").getAsInt());
        assertEquals(1, product("7101").get("pictures").getAsInt());
    }

    @Test
    public void photosAddedOneAtATimeThroughTheAddCellGoOnSaleOnceEach() throws Exception {
        EditGoodsActivity screen = MinePage.openGuideTool(backend, R.id.owner_editgoods, EditGoodsActivity.class);
        pickFirst(screen, R.id.guide_edit_state_img);
        tap(queryBrand(screen).getChildAt(0));
        tap(screen.findViewById(R.id.guide_btn_sure));
        PushGroundingActivity push = MinePage.openStarted(PushGroundingActivity.class);
        GridView grid = (GridView) push.findViewById(R.id.mgv_refund_gridView);

        // In round i the add cell sits at grid position i, after the i photos already added:
        // position 0 first, then 1.
        for (int i = 0; i < 2; i++) {
            // the add cell, after the photos, shows the photo source popup; "from the album" opens the picker
            grid.performItemClick(null, i, 0);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            PopupWindow source = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(source.isShowing());
            tap(source.getContentView().findViewById(R.id.rl_pop_selectPicture));
            // Takes the picker start off the queue and checks its request code, so the answer
            // handed over below matches what the screen asked for.
            assertEquals(9162, Shadows.shadowOf(push).getNextStartedActivityForResult().requestCode);
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ArrayList<String> photos = new ArrayList<>();
            photos.add(photo.getAbsolutePath());
            push.onActivityResult(9162, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        }

        tap(push.findViewById(R.id.pushgrounding_btn));
        TestBackend.waitFor(push::isFinishing);
        // Two photos added one at a time give a count of 2; if a photo were uploaded twice, the
        // count would differ.
        assertEquals(2, product("7101").get("pictures").getAsInt());
    }

    @Test
    public void queryNeedsABrandAndSaysWhenNothingMatches() {
        EditGoodsActivity screen = MinePage.openGuideTool(backend, R.id.owner_editgoods, EditGoodsActivity.class);
        // No brand is chosen yet; the refusal toast is checked right away, without waiting for the
        // backend.
        tap(screen.findViewById(R.id.guide_btn_query));
        assertEquals("请选择品牌", ShadowToast.getTextOfLatestToast());

        // an ONLY SKU that the shop does not have
        ((android.widget.TextView) screen.findViewById(R.id.guide_edit_shopnum)).setText("SKU-9999");
        pickFirst(screen, R.id.guide_edit_brandsid_img);
        tap(screen.findViewById(R.id.guide_btn_query));
        // The query does reach the backend, so the "no data" toast is awaited.
        TestBackend.waitFor(() -> "抱歉，没有数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void putOnSaleWithoutAPhotoIsRefusedAndCanBeTriedAgain() {
        EditGoodsActivity screen = MinePage.openGuideTool(backend, R.id.owner_editgoods, EditGoodsActivity.class);
        pickFirst(screen, R.id.guide_edit_state_img);
        RecyclerView list = queryBrand(screen);
        tap(list.getChildAt(0));
        tap(screen.findViewById(R.id.guide_btn_sure));
        PushGroundingActivity push = MinePage.openStarted(PushGroundingActivity.class);
        final android.view.View button = push.findViewById(R.id.pushgrounding_btn);
        tap(button);
        TestBackend.waitFor(() -> "请上传商品图片".equals(ShadowToast.getTextOfLatestToast()));
        // The button is enabled again after the refusal, so the user can add a photo and try
        // again.
        assertEquals(true, button.isEnabled());
        assertEquals(false, push.isFinishing());
        // The refused request leaves 7101 in state 0, not edited.
        assertEquals(0, product("7101").get("status").getAsInt());
    }
}
