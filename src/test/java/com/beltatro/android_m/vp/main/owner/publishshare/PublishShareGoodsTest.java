/*
 * Member "9002" is a guide who publishes a goods share. The test waits for the talent section on
 * the mine page, then opens the share screen. It enters text and waits until the brand picker can
 * open. It picks a goods by SKU prefix, ticks share_app_cb, and adds an album photo through a fake
 * content-resolver cursor. Finally it commits and checks the share stored in mine.shares. The
 * camera permission is granted here in addition to the usual ones.
 */
package com.beltatro.android_m.vp.main.owner.publishshare;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.main.owner.MinePage;
import com.beltatro.android_m.vp.main.owner.guide.EditGoodsActivityTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class PublishShareGoodsTest {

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

    @Test
    public void guidePublishesAShareOfHisGoodsWithAPhoto() throws Exception {
        MainActivity main = MinePage.openMine(backend, "9002");
        // nfi_my_qrcode is clicked only once owner_talent_ll has become visible.
        TestBackend.waitFor(() -> main.findViewById(R.id.owner_talent_ll).getVisibility() == android.view.View.VISIBLE);
        main.findViewById(R.id.nfi_my_qrcode).performClick();
        final PublishShareGoods share = MinePage.openStarted(PublishShareGoods.class);
        ((EditText) share.findViewById(R.id.share_text_et)).setText("新款到店");
        // the guide's shop and brands have arrived when the brand picker opens
        TestBackend.waitFor(() -> {
            // The tap is inside the condition, so it is repeated on each check until a popup
            // exists; the picker opens only after the guide's data has arrived.
            EditGoodsActivityTest.tap(share.findViewById(R.id.share_brand_ll));
            return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        // Closes the brand picker without choosing, so it does not cover the taps that follow.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // the SKU search lists his goods whose SKU starts with the text
        ((EditText) share.findViewById(R.id.share_sku_number_et)).setText("SKU-0002");
        final RecyclerView skus = (RecyclerView) share.findViewById(R.id.share_number_recycle);
        // The prefix "SKU-0002" is expected to match exactly one of his goods.
        TestBackend.waitFor(() -> skus.getAdapter() != null && skus.getChildCount() == 1);
        EditGoodsActivityTest.tap(skus.getChildAt(0));
        // Confirming the chosen row copies its SKU into share_number_et, which is asserted next.
        EditGoodsActivityTest.tap(share.findViewById(R.id.share_product_sku_confirm));
        assertEquals("SKU-0002", ((TextView) share.findViewById(R.id.share_number_et)).getText().toString());
        EditGoodsActivityTest.tap(share.findViewById(R.id.share_app_cb));

        // a photo from the album (the add cell, then "album"); the gallery's provider answers with its file
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        // A real 300×300 JPEG is written, so the path the cursor returns names an existing,
        // decodable file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The URI is only a key: setCursor ties the fake cursor to it, and the album result below
        // carries it as data.
        android.net.Uri picked = android.net.Uri.parse("content://gallery.example/photos/7");
        final String photoPath = photo.getAbsolutePath();
        // moveToFirst always succeeds, getColumnIndex gives 0 only for MediaStore's DATA column
        // and -1 otherwise, and getString returns the file path for any index. So a query of DATA
        // on this URI yields the photo's path.
        Shadows.shadowOf(share.getContentResolver()).setCursor(picked, new org.robolectric.fakes.BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String columnName) {
                return android.provider.MediaStore.Images.ImageColumns.DATA.equals(columnName) ? 0 : -1;
            }

            @Override
            public String getString(int columnIndex) {
                return photoPath;
            }
        });
        ViewGroup grid = (ViewGroup) share.findViewById(R.id.share_picture_gv);
        // The grid's last child is the add cell; share_picture in the dialog it opens chooses the
        // album.
        EditGoodsActivityTest.tap(grid.getChildAt(grid.getChildCount() - 1));
        EditGoodsActivityTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_picture));
        android.content.Intent album = Shadows.shadowOf(share).getNextStartedActivityForResult().intent;
        // Delivers RESULT_OK with the picked URI as data to the screen's result handler, as the
        // album would.
        Shadows.shadowOf(share).receiveResult(album, Activity.RESULT_OK, new android.content.Intent().setData(picked));

        EditGoodsActivityTest.tap(share.findViewById(R.id.share_commit_btn));
        final Dialog confirm = ShadowDialog.getLatestDialog();
        EditGoodsActivityTest.tap(confirm.findViewById(R.id.share_reconfirm_confirm));
        // The wait ends once a new dialog replaces the confirm dialog and contains
        // share_picture_confirm, the dialog shown after the share is saved.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != confirm
                && ShadowDialog.getLatestDialog().findViewById(R.id.share_picture_confirm) != null);
        // The first record of mine.shares is the one this test created.
        JsonObject saved = backend.data().list("mine.shares").get(0).getAsJsonObject();
        assertEquals("SKU-0002", saved.get("productSku").getAsString());
        // The guide number and category name are not entered by the test; they come from the
        // guide's and the goods' stored data.
        assertEquals("G7001", saved.get("guideNo").getAsString());
        assertEquals("裤装", saved.get("categoryName").getAsString());
        // pictures holds a count, and one photo was added.
        assertEquals(1, saved.get("pictures").getAsInt());
    }
}
