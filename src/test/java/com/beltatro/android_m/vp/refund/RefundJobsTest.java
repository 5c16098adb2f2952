/*
 * Robolectric tests for RefundActivity as member 1001. Each test opens it through
 * ActivityStack.openRefund from a plain host activity, with a type and a RefundDetailEntity: 2 for
 * the apply form, 3 for the return parcel's details, and 4 for the detail view. open stores the
 * host and screen in fields, and the helpers act on that screen. pickFirst opens a picker row and
 * submits it. type sets a field's text. confirm presses the right button of the newest showing
 * confirm dialog. refunds counts the server's refunds under the data lock. Tests check the
 * server's data after a submit and what the screen shows or returns.
 */
package com.beltatro.android_m.vp.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.RefundDetailEntity;
import com.beltatro.android_m.utils.ActivityStack;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.Member;
import testsupport.TestBackend;

/** Refunds as the order pages open them (GotoBridgeHandler: apply 2, logistics 3, detail 4). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class RefundJobsTest {

    /**
     * Set in setUp; every read of its data here holds the data object's monitor.
     */
    private Backend backend;
    /**
     * Host and screen are set only by open; the helpers use them and need open to have run first.
     */
    private Activity host;
    private RefundActivity screen;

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

    /**
     * The Intent the host started is used as is to build RefundActivity, so whatever openRefund
     * put in it reaches the screen.
     */
    private void open(int type, RefundDetailEntity entity) {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.openRefund(host, type, entity);
        screen = Robolectric.buildActivity(RefundActivity.class, Shadows.shadowOf(host).getNextStartedActivity())
                .setup().get();
    }

    /** The line D801 of order NO800 (two pieces, one already returned), not yet shipped. */
    private void openApply(int allowed) {
        // Only allowed changes between tests: openApply(1) lets the form offer one piece,
        // openApply(2) lets it accept two, although one of the two pieces has already been
        // returned.
        RefundDetailEntity entity = new RefundDetailEntity();
        entity.setIsShipments("0");
        entity.setPayType("1");
        entity.setSendType("1");
        entity.setRefundLimit(allowed);
        entity.setAfterReceive(false);
        entity.setDetailNo("D801");
        entity.setOrderDetailNo("NO800");
        entity.setRefundPrice("20.00");
        open(2, entity);
        // The submit button belongs to the form, which can appear after setup, so the test waits
        // for it.
        TestBackend.waitFor(() -> screen.findViewById(R.id.bt_refund_sendapply) != null);
        // the reasons load behind the screen's loading dialog; the reason picker is built from them on its first tap
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Idles the main looper before and after each click so work posted by the row and the popup
     * runs. The popup's submit is clicked without scrolling, so the picker's initial choice is
     * taken.
     */
    private void pickFirst(int row) {
        idle();
        screen.findViewById(row).performClick();
        idle();
        PopupWindow picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.j_btnSubmit).performClick();
        idle();
    }

    /**
     * Runs every task now queued on the main looper.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Counts refunds while holding the data lock, so the count is not read during a change made
     * under that lock.
     */
    private int refunds() {
        synchronized (backend.data()) {
            return backend.data().list("cart.refunds").size();
        }
    }

    /**
     * Walks the shown dialogs from newest to oldest and clicks the right button of the first
     * showing one that has it. Dialogs without that button, such as a loading dialog, are passed
     * over. If none is found it throws, so a missing confirm fails the test.
     */
    private void confirm() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.dialog_normal_right) != null) {
                shown.get(i).findViewById(R.id.dialog_normal_right).performClick();
                return;
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    /** A refund with a photo (handed back by the picker): the photo is uploaded and the refund names it. */
    @Test
    public void applyingForARefund() throws java.io.IOException {
        // Limit 1, so the amount picker's first choice later yields refundNum 1.
        openApply(1);
        // A real 40×40 PNG is written to the cache directory so the upload has a file to send.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        picked.add(photo.getPath());
        // The photo path is handed straight to the RefundApplyFragment's onActivityResult with
        // RESULT_OK and SELECTED_PHOTOS.
        for (android.support.v4.app.Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RefundApplyFragment) {
                fragment.onActivityResult(9162, Activity.RESULT_OK,
                        new android.content.Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
            }
        }
        // the reasons of a line not yet shipped come from the new list
        pickFirst(R.id.rl_refund_apply_reason);
        assertEquals("不想要了", ((TextView) screen.findViewById(R.id.et_refund_reason)).getText().toString());
        // With a limit of 1, the first amount in the picker is one piece.
        pickFirst(R.id.rl_refund_apply_amount);
        type(R.id.et_refund_contact, "Ann Lee");
        type(R.id.et_refund_way, "13800000000");
        type(R.id.et_refund_thsm, "Too small");
        // The submit only opens a confirm dialog; the request goes out once confirm() presses its
        // right button.
        screen.findViewById(R.id.bt_refund_sendapply).performClick();
        confirm();
        // One refund is already in the data (RF700, used by the later tests), so the new one makes
        // two and sits at index 1.
        TestBackend.waitFor(() -> refunds() == 2);
        synchronized (backend.data()) {
            JsonObject refund = backend.data().list("cart.refunds").get(1).getAsJsonObject();
            assertEquals("D801", refund.get("detailNo").getAsString());
            assertEquals(1, refund.get("refundNum").getAsInt());
            // The first reason picked above is sent by its id, "11".
            assertEquals("11", refund.get("refundReasonSid").getAsString());
            assertEquals("Too small", refund.get("customerMemo").getAsString());
            // The refund's imagePath must equal the src of the first upload, so the photo is
            // uploaded before the refund is sent.
            assertEquals(backend.data().list("cart.uploads").get(0).getAsJsonObject().get("src").getAsString(),
                    refund.get("imagePath").getAsString());
        }
        // A successful refund sets result code 98 on the screen; the refusal test checks that the
        // code is not 98.
        TestBackend.waitFor(() -> Shadows.shadowOf(screen).getResultCode() == 98);
    }

    /** The form's checks in order; then more pieces than are left is refused by the server (the app only logs it). */
    @Test
    public void theApplyFormRefusesBadInput() {
        // Limit 2, so typing 2 pieces passes the form's own checks and only the server refuses it.
        openApply(2);
        // Each click with a gap shows the next check's toast and sends nothing. The order is
        // reason, amount, then the contact number ("call me" gets mention_input4), then the
        // comment.
        screen.findViewById(R.id.bt_refund_sendapply).performClick();
        assertEquals(screen.getString(R.string.refund_reason_hint), ShadowToast.getTextOfLatestToast());
        pickFirst(R.id.rl_refund_apply_reason);
        screen.findViewById(R.id.bt_refund_sendapply).performClick();
        assertEquals(screen.getString(R.string.refund_amount_hint), ShadowToast.getTextOfLatestToast());
        // The amount is typed straight into its field instead of being picked.
        type(R.id.et_refund_amount, "2");
        type(R.id.et_refund_contact, "Ann Lee");
        type(R.id.et_refund_way, "call me");
        idle();
        screen.findViewById(R.id.bt_refund_sendapply).performClick();
        assertEquals(screen.getString(R.string.mention_input4), ShadowToast.getTextOfLatestToast());
        type(R.id.et_refund_way, "13800000000");
        idle();
        screen.findViewById(R.id.bt_refund_sendapply).performClick();
        assertEquals(screen.getString(R.string.refund_comment_hint), ShadowToast.getTextOfLatestToast());
        type(R.id.et_refund_thsm, "Both too small");
        idle();
        // The log is cleared so the wait below sees only an ErrorHandler entry from this submit.
        ShadowLog.clear();
        screen.findViewById(R.id.bt_refund_sendapply).performClick();
        confirm();
        // the server's refusal reaches only the app's error handler, which logs it
        TestBackend.waitFor(() -> !ShadowLog.getLogsForTag("ErrorHandler").isEmpty());
        // The refused request adds no refund, so the count stays at the one already there and the
        // screen's result is not 98.
        assertEquals(1, refunds());
        assertNotEquals(98, Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void sendingTheReturnsParcelDetails() {
        // For type 3 the entity needs only the refund number and send type.
        RefundDetailEntity entity = new RefundDetailEntity();
        entity.setRefundNo("RF700");
        entity.setSendType("1");
        open(3, entity);
        TestBackend.waitFor(() -> screen.findViewById(R.id.btn_express_commit) != null);
        type(R.id.et_refund_express, "SF Express");
        type(R.id.et_refund_express_numbeer, "SF1234567890");
        screen.findViewById(R.id.btn_express_commit).performClick();
        // The wait ends once the server's refund RF700 has gained a deliveryNo field from the
        // commit.
        TestBackend.waitFor(() -> {
            synchronized (backend.data()) {
                return backend.data().find("cart.refunds", "refundNo", "RF700").has("deliveryNo");
            }
        });
        synchronized (backend.data()) {
            assertEquals("SF1234567890", backend.data().find("cart.refunds", "refundNo", "RF700").get("deliveryNo").getAsString());
        }
    }

    @Test
    public void refundDetailShowsTheServersState() {
        // Type 4 is opened with the same two fields as type 3, but shows the refund instead of a
        // parcel form.
        RefundDetailEntity entity = new RefundDetailEntity();
        entity.setRefundNo("RF700");
        entity.setSendType("1");
        open(4, entity);
        // The number row showing RF700 means the detail has been fetched and bound. The status and
        // price rows are checked after that. The price "20.00" is shown as "¥20.00".
        TestBackend.waitFor(() -> screen.findViewById(R.id.piv_refund_num) != null
                && "RF700".equals(((TextView) screen.findViewById(R.id.piv_refund_num).findViewById(R.id.tv_personal_des)).getText().toString()));
        assertEquals("待寄回", ((TextView) screen.findViewById(R.id.piv_refund_status).findViewById(R.id.tv_personal_des)).getText().toString());
        assertEquals("¥20.00", ((TextView) screen.findViewById(R.id.piv_refund_price).findViewById(R.id.tv_personal_des)).getText().toString());
    }
}
