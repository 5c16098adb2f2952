/*
 * Runs checkout from the cart tab of the main screen into order confirmation, with member 1001
 * logged in, and checks both the screen's texts and the orders the backend stores. checkout ticks
 * a shop row, taps its balance button, builds ConfirmOrderActivity from the intent the cart
 * started and waits for the total. pick turns a choice row's wheel. Each change to the address,
 * coupon or points reprices the order, and the tests wait for the new total and an enabled submit
 * before tapping it. Every read or change of backend data holds the data object's lock.
 */
package com.beltatro.android_m.vp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.pay.PayActivity;
import com.beltatro.android_m.widget.bottombar.BottomBar;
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

import backend.Backend;
import testsupport.Member;
import testsupport.TestBackend;

/** Order confirmation as the cart's checkout opens it: the priced order, the default address, submit to pay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class ConfirmOrderJobsTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The cart lines, addresses, coupons and points used below belong to member 1001.
        Member.logIn(backend, "1001");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** Selects a shop of the cart tab and checks it out; returns the confirm-order screen the cart starts. */
    private ConfirmOrderActivity checkout(int shop) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottomBar)).setCurrentItem(3);
        ListView list = (ListView) main.findViewById(R.id.lv_shoppincart);
        // Waits until the row at the shop's index is laid out: shop 1 needs at least two rows.
        TestBackend.waitFor(() -> list.getChildCount() > shop);
        // The shop's goods are ticked first, so the balance button has something to check out.
        list.getChildAt(shop).findViewById(R.id.cb_cartitem_total).performClick();
        list.getChildAt(shop).findViewById(R.id.btn_cart_balance).performClick();
        TestBackend.waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        // Robolectric only queues started intents, so the confirm screen is built here from the
        // intent the cart sent.
        ConfirmOrderActivity order = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // A non-empty total shows that the pricing answer has arrived.
        TestBackend.waitFor(() -> text(order, R.id.mTvMoney).length() > 0);
        return order;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void orderShowsTheDefaultAddressAndTheTotal() {
        ConfirmOrderActivity order = checkout(1);
        // Shop Two: one belt at 20.00, under the free-freight limit, so 10 freight
        assertEquals("30.00", text(order, R.id.mTvMoney));
        // With no address picked, the screen shows the member's default address.
        assertEquals("Ann Lee", text(order, R.id.mTvName));
        assertTrue(text(order, R.id.mTvAddress).contains("8 River Street"));
        assertTrue(order.findViewById(R.id.mTvConfirm).isEnabled());
    }

    @Test
    public void submittingPlacesTheOrderAndOpensPay() {
        ConfirmOrderActivity order = checkout(1);
        order.findViewById(R.id.mTvConfirm).performClick();
        TestBackend.waitFor(() -> Shadows.shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = Shadows.shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Holds the data lock while several records are read, so that nothing changes between the
        // reads.
        synchronized (backend.data()) {
            JsonObject placed = backend.data().find("cart.orders", "orderNo", pay.getStringExtra("orderNo"));
            assertEquals("0", placed.get("status").getAsString());
            assertEquals("2002", placed.get("addressId").getAsString());
            assertNull(backend.data().find("cart.lines", "sid", "6001"));
        }
        assertTrue(order.isFinishing());
    }

    @Test
    public void pickingAnotherAddressReprices() {
        ConfirmOrderActivity order = checkout(1);
        android.view.View header = order.findViewById(R.id.mTvName);
        // Climbs from the name view to the list's direct child, the address header row, which is
        // the clickable item.
        while (!(header.getParent() instanceof ListView)) {
            header = (android.view.View) header.getParent();
        }
        header.performClick();
        // The header click started the address picker; its intent builds the picker screen next.
        Intent pick = Shadows.shadowOf(order).getNextStartedActivity();
        com.beltatro.android_m.vp.setting.deliveryaddress.DeliveryAddressActivity addresses = Robolectric.buildActivity(
                com.beltatro.android_m.vp.setting.deliveryaddress.DeliveryAddressActivity.class, pick).setup().get();
        ListView list = (ListView) addresses.findViewById(R.id.lv_deliver_address);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        // Picks the second address of two, which sets result code 100.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(100, Shadows.shadowOf(addresses).getResultCode());
        // Hands the picker's result back to the confirm screen, as the system would on return.
        Shadows.shadowOf(order).receiveResult(pick, 100, Shadows.shadowOf(addresses).getResultIntent());
        TestBackend.waitFor(() -> text(order, R.id.mTvAddress).contains("1 Garden Road"));
        // the order is re-priced for the new address; submit is enabled again once that answer is in
        TestBackend.waitFor(() -> order.findViewById(R.id.mTvConfirm).isEnabled());
        order.findViewById(R.id.mTvConfirm).performClick();
        TestBackend.waitFor(() -> Shadows.shadowOf(order).peekNextStartedActivity() != null);
        synchronized (backend.data()) {
            // Index 1 is the order just placed, after the seeded order at index 0; it carries the
            // new address 2001.
            assertEquals("2001", backend.data().list("cart.orders").get(1).getAsJsonObject().get("addressId").getAsString());
        }
    }

    @Test
    public void submitIsUsableAgainAfterARepriceFails() {
        ConfirmOrderActivity order = checkout(1);
        // the goods are taken off sale while the order is open; the re-price for a coupon is refused
        synchronized (backend.data()) {
            // Takes product 6001 off sale behind the open screen, so the next reprice is refused.
            backend.data().remove("cart.products", "proDetailSid", "6001");
        }
        // Cleared so that the wait below sees only log entries written after this point.
        org.robolectric.shadows.ShadowLog.clear();
        pick(order.findViewById(R.id.ll_confirm_coupon), 1);
        TestBackend.waitFor(() -> !org.robolectric.shadows.ShadowLog.getLogsForTag("ErrorHandler").isEmpty());
        // Lets the failure handling posted to the main looper finish before submit is checked.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(order.findViewById(R.id.mTvConfirm).isEnabled());
    }

    /** Taps a choice row and turns its wheel to the entry at the index (0: "do not join"). */
    private static void pick(android.view.View row, int index) {
        row.performClick();
        android.widget.PopupWindow wheel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((com.beltatro.android_m.widget.popupwindow.WheelView) wheel.getContentView().findViewById(R.id.j_optionspicker))
                .setSelectOptions(index);
        // Lets the selection's posted work run, so submit reads the new entry.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        wheel.getContentView().findViewById(R.id.j_btnSubmit).performClick();
    }

    /**
     * A coupon picked on the wheel re-prices the order (5 off) and stays shown as chosen; "do not join" takes it off
     * again; the order is placed at the price of the coupon picked once more.
     */
    @Test
    public void aCouponLowersTheTotalAndStaysChosen() {
        ConfirmOrderActivity order = checkout(1);
        pick(order.findViewById(R.id.ll_confirm_coupon), 1);
        // Coupon 1 takes 5 off: 30.00 becomes 25.00.
        TestBackend.waitFor(() -> "25.00".equals(text(order, R.id.mTvMoney)));
        assertTrue(text(order, R.id.tv_confirm_coupon).contains("5"));
        pick(order.findViewById(R.id.ll_confirm_coupon), 0);
        TestBackend.waitFor(() -> "30.00".equals(text(order, R.id.mTvMoney)));
        // Choosing "do not join" restores 30.00 and shows its label instead of the coupon.
        assertEquals(order.getString(R.string.donot_join), text(order, R.id.tv_confirm_coupon));
        pick(order.findViewById(R.id.ll_confirm_coupon), 1);
        // Both are awaited, because submit stays disabled until the reprice answer is in.
        TestBackend.waitFor(() -> "25.00".equals(text(order, R.id.mTvMoney)) && order.findViewById(R.id.mTvConfirm).isEnabled());
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        order.findViewById(R.id.mTvConfirm).performClick();
        TestBackend.waitFor(() -> Shadows.shadowOf(order).peekNextStartedActivity() != null);
        synchronized (backend.data()) {
            assertEquals("25.00", backend.data().list("cart.orders").get(1).getAsJsonObject().get("totalMoney").getAsString());
            // The used coupon 3001 is gone from the member's coupons once the order is placed.
            assertNull(backend.data().find("cart.coupons", "sid", "3001"));
        }
    }

    /**
     * The member's 300 points reach the 100-point offer (1 off) and not the 500-point one; the brand's coupon takes 4
     * off; the order placed spends both.
     */
    @Test
    public void pointsAndABrandCouponLowerTheTotal() {
        JsonObject member;
        synchronized (backend.data()) {
            member = backend.data().find("main.members", "memberSid", "1001");
            // Sets the member's points to 300 before checkout, so the confirm screen reads that
            // value.
            member.addProperty("nowPoint", 300);
        }
        ConfirmOrderActivity order = checkout(1);
        assertEquals("300", text(order, R.id.tv_confirm_integral_amount));
        pick(order.findViewById(R.id.ll_confirm_integral_to_cash), 1);
        TestBackend.waitFor(() -> "29.00".equals(text(order, R.id.mTvMoney)));
        // Points offer 1 takes 1 off: 30.00 becomes 29.00.
        assertEquals("100积分抵扣1元", text(order, R.id.tv_confirm_integral));
        pick(order.findViewById(R.id.li_confirm_order_brand_info), 1);
        // The brand coupon takes 4 more off: 29.00 becomes 25.00.
        TestBackend.waitFor(() -> "25.00".equals(text(order, R.id.mTvMoney)) && order.findViewById(R.id.mTvConfirm).isEnabled());
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        order.findViewById(R.id.mTvConfirm).performClick();
        TestBackend.waitFor(() -> Shadows.shadowOf(order).peekNextStartedActivity() != null);
        synchronized (backend.data()) {
            assertEquals("25.00", backend.data().list("cart.orders").get(1).getAsJsonObject().get("totalMoney").getAsString());
            // Placing the order spends the 100 points of the offer: 300 becomes 200.
            assertEquals(200, member.get("nowPoint").getAsInt());
            assertNull(backend.data().find("cart.brandCoupons", "sn", "BC3101"));
        }
    }

    /** Without any address the order can't be submitted. */
    @Test
    public void noAddressBlocksSubmit() {
        synchronized (backend.data()) {
            // Index 1 is removed before index 0, so index 0 still names the first address when it
            // is removed.
            backend.data().list("cart.addresses").remove(1);
            backend.data().list("cart.addresses").remove(0);
        }
        ConfirmOrderActivity order = checkout(1);
        assertFalse(order.findViewById(R.id.mTvConfirm).isEnabled());
        // The empty-address prompt is shown instead of an address.
        assertEquals(View_VISIBLE, order.findViewById(R.id.mEmptyAddress).getVisibility());
    }

    /** Goods picked up in the shop (express type "0") need no address: the order goes through without one. */
    @Test
    public void aShopPickupOrderNeedsNoAddress() {
        synchronized (backend.data()) {
            backend.data().list("cart.addresses").remove(1);
            backend.data().list("cart.addresses").remove(0);
            // Marks the only cart line of shop 1 as shop pickup.
            backend.data().find("cart.lines", "sid", "6001").addProperty("expressType", "0");
        }
        ConfirmOrderActivity order = checkout(1);
        // With pickup, the empty-address prompt is not in the layout at all.
        assertNull(order.findViewById(R.id.mEmptyAddress));
        assertTrue(order.findViewById(R.id.mTvConfirm).isEnabled());
        order.findViewById(R.id.mTvConfirm).performClick();
        TestBackend.waitFor(() -> Shadows.shadowOf(order).peekNextStartedActivity() != null);
        synchronized (backend.data()) {
            // Two orders: the seeded one and the one just placed without an address.
            assertEquals(2, backend.data().list("cart.orders").size());
        }
    }

    /** Goods that left the cart meanwhile (its time ran out) are refused: no order, no pay screen. */
    @Test
    public void submitOfGoodsNoLongerInTheCartIsRefused() {
        ConfirmOrderActivity order = checkout(1);
        synchronized (backend.data()) {
            // Removes every cart line of member 1001 after the screen was priced, as a timeout
            // would.
            backend.data().remove("cart.lines", "memberSid", "1001");
        }
        order.findViewById(R.id.mTvConfirm).performClick();
        // Waits for any toast, then checks that it reports the timeout.
        TestBackend.waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("超时"));
        assertNull(Shadows.shadowOf(order).peekNextStartedActivity());
        synchronized (backend.data()) {
            assertEquals(1, backend.data().list("cart.orders").size()); // the seeded one only
        }
    }

    /**
     * Used by noAddressBlocksSubmit to check the empty-address prompt's visibility.
     */
    private static final int View_VISIBLE = android.view.View.VISIBLE;
}
