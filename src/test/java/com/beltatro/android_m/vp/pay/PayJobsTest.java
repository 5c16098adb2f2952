/*
 * Robolectric tests for PayActivity as member 1001 on order NO900. openPay builds a plain host
 * activity and calls ActivityStack.openPay on it. It then builds PayActivity from the Intent the
 * host started, and waits until the goods list has an adapter. The first test pays while the
 * order's status on the server is "0". The second sets the status on the server before each tap. A
 * "1" closes the screen; a "0" with timedOut set shows an AlertDialog whose positive button closes
 * it. Every read or write of backend.data() holds that object's monitor.
 */
package com.beltatro.android_m.vp.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.utils.ActivityStack;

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

import backend.Backend;
import testsupport.Member;
import testsupport.TestBackend;

/** The pay screen for the seeded unpaid order NO900, opened as the web pages open it (ActivityStack.openPay). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class PayJobsTest {

    /**
     * Set in setUp from TestBackend.start; tests read and edit the order in its data.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Logged in here because both tests open the pay screen as the same member.
        Member.logIn(backend, "1001");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * Each call makes a new host and pay screen, so the second test can open a fresh screen after
     * editing the order.
     */
    private PayActivity openPay() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.openPay(host, "NO900", "30.00");
        // Takes the Intent that openPay started from the host, so the extras it put reach
        // PayActivity unchanged.
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        ListView goods = (ListView) pay.findViewById(R.id.lv_pay_goods);
        // A set adapter means the order's goods have been loaded.
        TestBackend.waitFor(() -> goods.getAdapter() != null);
        return pay;
    }

    @Test
    public void payingAnUnpaidOrderAnswersUnpaid() {
        PayActivity pay = openPay();
        // One goods line, and the price text contains the amount given to openPay, "30.00".
        assertEquals(1, ((ListView) pay.findViewById(R.id.lv_pay_goods)).getAdapter().getCount());
        assertTrue(((TextView) pay.findViewById(R.id.tv_pay_price)).getText().toString().contains("30.00"));
        pay.findViewById(R.id.btn_pay_wechat).performClick();
        // With the order unpaid on the server, the tap ends in this toast, the screen stays open,
        // and the order's status stays "0".
        TestBackend.waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // The lock keeps this read from interleaving with other code that locks the same data
        // object.
        synchronized (backend.data()) {
            assertEquals("0", backend.data().find("cart.orders", "orderNo", "NO900").get("status").getAsString());
        }
    }

    /** Only the server's state makes it paid (the screen closes); an order past its time shows the timeout dialog. */
    @Test
    public void theServersStatusDecidesPaidOrTimedOut() {
        PayActivity pay = openPay();
        synchronized (backend.data()) {
            // Marked paid on the server before the tap, so the paid answer comes from the server's
            // status, not the button.
            backend.data().find("cart.orders", "orderNo", "NO900").addProperty("status", "1");
        }
        pay.findViewById(R.id.btn_pay_wechat).performClick();
        TestBackend.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.isFinishing());

        synchronized (backend.data()) {
            // Set back to unpaid with timedOut true, so the next screen takes the timeout path
            // instead of the paid one.
            backend.data().find("cart.orders", "orderNo", "NO900").addProperty("status", "0");
            backend.data().find("cart.orders", "orderNo", "NO900").addProperty("timedOut", true);
        }
        PayActivity again = openPay();
        again.findViewById(R.id.btn_pay_wechat).performClick();
        // The instanceof check is false on null, so the wait needs the support AlertDialog to
        // exist and be showing.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(again.isFinishing());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(again::isFinishing);
    }
}
