/*
 * Checks what ScanActivity does with decoded scan text, given straight to onScanQRCodeSuccess,
 * against the test backend. Barcodes, price-tag links and goods links resolve to a product and
 * supply sid through the backend. Each then opens WebViewActivity on GOODS_DETAIL_URL and closes
 * the scanner. A code the backend doesn't know shows a toast and keeps the scanner open. A code
 * that is not a web address, or a lookup answered after the screen was destroyed, starts nothing.
 */
package com.beltatro.android_m.vp.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.vp.main.WebViewActivity;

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

import app.di.ApiConstants;
import backend.Backend;
import testsupport.TestBackend;

/** The camera can't run here: each test hands the scanner's decoded text to the screen as the decoder does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class ScanTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // CAMERA is granted here as well, so the scanner's setup can reach the camera path.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void scannedBarcodeOpensTheGoods() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.onScanQRCodeSuccess("6970000081013");
        // The backend maps this barcode to product 8101 with supply 71; the address is filled with
        // those, "1" and an empty string.
        assertEquals(String.format(ApiConstants.GOODS_DETAIL_URL, "8101", "71", "1", ""), goodsOpenedBy(scan));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void priceTagsAndGoodsCodesOpenTheirGoodsAndUnknownCodesSayWhy() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.onScanQRCodeSuccess("https://app.mall.example/tag?s=8103&p=299.00");
        // Supply 72 is not in the link, so it comes from the backend's product data, as the change
        // below confirms.
        assertEquals(String.format(ApiConstants.GOODS_DETAIL_URL, "8103", "72", "1", ""), goodsOpenedBy(scan));
        // a supply sid of sixteen digits, as the server's own ids run
        backend.data().find("main.products", "productSid", "8103").addProperty("supplySid", "1711210000033595");
        // A fresh scanner, since the first one finished after opening the goods.
        scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.onScanQRCodeSuccess("https://app.mall.example/tag?s=8103&p=299.00");
        // The sixteen-digit id arrives in the address exactly as stored.
        assertEquals(String.format(ApiConstants.GOODS_DETAIL_URL, "8103", "1711210000033595", "1", ""), goodsOpenedBy(scan));

        scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // A goods link carrying sid and supplySid opens with those values.
        scan.onScanQRCodeSuccess("https://app.mall.example/goods?sid=8104&supplySid=73");
        assertEquals(String.format(ApiConstants.GOODS_DETAIL_URL, "8104", "73", "1", ""), goodsOpenedBy(scan));

        ScanActivity unknown = Robolectric.buildActivity(ScanActivity.class).setup().get();
        unknown.onScanQRCodeSuccess("6970000099999");
        // The lookup answers off the main thread, so the test polls for the toast.
        TestBackend.waitFor(() -> "未找到该条码的商品".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Shadows.shadowOf(unknown).getNextStartedActivity());
        assertFalse(unknown.isFinishing());
    }

    /** A code that is no web address opens nothing; a lookup that answers after the screen closed opens nothing either. */
    @Test
    public void otherCodesAndLateAnswersOpenNothing() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.onScanQRCodeSuccess("tel:4000000000");
        // Runs anything the scan queued on the main thread before checking that nothing opened.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(Shadows.shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());

        org.robolectric.android.controller.ActivityController<ScanActivity> closed =
                Robolectric.buildActivity(ScanActivity.class).setup();
        closed.get().onScanQRCodeSuccess("6970000099999");
        // Destroyed straight after the scan, so the lookup's answer reaches a closed screen.
        closed.pause().stop().destroy();
        // Waiting for the toast ensures the late answer has been handled before checking that no
        // intent was started.
        TestBackend.waitFor(() -> "未找到该条码的商品".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Shadows.shadowOf(closed.get()).getNextStartedActivity());
    }

    private static String goodsOpenedBy(ScanActivity scan) {
        // Polls because the intent is only started after the backend answers; then returns the url
        // extra of the WebViewActivity it opened.
        TestBackend.waitFor(() -> Shadows.shadowOf(scan).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(scan).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }
}
