/*
 * Drives MainActivity's cart tab against the test backend, logged in as member 1001, and checks
 * both what the tab shows and what the backend holds afterwards. openCart switches the bottom bar
 * to the cart and waits for shop rows. shop, line and text reach rows and their views by position,
 * and cartLines tells whether a line is still in the backend's cart.lines. Reads and edits of
 * backend.data() are made while holding its lock, so they don't interleave with the backend's
 * request handling. Server round trips are asynchronous, so most checks poll with
 * TestBackend.waitFor.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.order.ConfirmOrderActivity;
import com.beltatro.android_m.widget.bottombar.BottomBar;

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

import java.util.concurrent.TimeUnit;

import backend.Backend;
import testsupport.Member;
import testsupport.TestBackend;

/** The cart tab: its shops, totals, quantities, delete, countdown, re-buy and checkout, logged in as member 1001. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class ShoppingCartJobsTest {

    private Backend backend;
    /**
     * Set by openCart; tests use it for the title bar, the bottom bar and started intents.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Logs in before every test, so the cart the tab loads is member 1001's.
        Member.logIn(backend, "1001");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private ListView openCart() {
        // Builds the main screen; the line below switches the bottom bar to item 3, the cart tab.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottomBar)).setCurrentItem(3);
        final ListView list = (ListView) main.findViewById(R.id.lv_shoppincart);
        // Waits for the adapter, at least one shop and laid-out rows, because the helpers read
        // rows with getChildAt.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    /**
     * Indexes laid-out child views, which match data positions only while the list sits at its
     * top.
     */
    private static View shop(ListView list, int index) {
        return list.getChildAt(index);
    }

    private static View line(ListView list, int shop, int index) {
        // Each shop row holds its own ListView of that shop's lines.
        ListView lines = (ListView) shop(list, shop).findViewById(R.id.lv_cart_item);
        return lines.getChildAt(index);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int cartLines(String proDetailSid) {
        synchronized (backend.data()) {
            // Gives 1 while a line with that sid remains on the backend and 0 once it is gone.
            return backend.data().find("cart.lines", "sid", proDetailSid) == null ? 0 : 1;
        }
    }

    /** The cart's 20 minutes count from its first line, put in 5 minutes ago. */
    @Test
    public void cartShowsShopsAndTheCountdown() {
        synchronized (backend.data()) {
            // Twenty minutes less five gives "15:00"; "14:59" is also accepted in case a second
            // ticks before the read.
            backend.data().find("cart.lines", "sid", "5002").addProperty("addTime", System.currentTimeMillis() - 5 * 60000);
        }
        ListView list = openCart();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Shop One", text(shop(list, 0), R.id.tv_cart_express));
        assertEquals("Linen shirt", text(line(list, 0, 0), R.id.shoppingcart_item_content));
        TestBackend.waitFor(() -> "15:00".equals(text(main.findViewById(R.id.thb_shoppincart), R.id.title_header_time))
                || "14:59".equals(text(main.findViewById(R.id.thb_shoppincart), R.id.title_header_time)));
    }

    @Test
    public void selectingAShopAndAddingOneUpdatesTheTotal() {
        ListView list = openCart();
        // The shop's checkbox selects its lines, giving a total of 28.00.
        shop(list, 0).findViewById(R.id.cb_cartitem_total).performClick();
        TestBackend.waitFor(() -> "28.00".equals(text(shop(list, 0), R.id.tv_cart_money)));
        ViewGroup amount = (ViewGroup) line(list, 0, 0).findViewById(R.id.amountView);
        amount.getChildAt(2).performClick();
        TestBackend.waitFor(() -> "40.50".equals(text(shop(list, 0), R.id.tv_cart_money)));
        synchronized (backend.data()) {
            assertEquals(3, backend.data().find("cart.lines", "sid", "5001").get("qty").getAsInt());
        }
    }

    @Test
    public void deletingALineAsksThenRemovesIt() {
        ListView list = openCart();
        line(list, 0, 1).findViewById(R.id.btn_shoppingcart_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_normal_right).performClick();
        TestBackend.waitFor(() -> cartLines("5002") == 0);
        TestBackend.waitFor(() -> ((ListView) shop(list, 0).findViewById(R.id.lv_cart_item)).getAdapter().getCount() == 1);
        assertEquals(1, cartLines("5001"));
    }

    /** A second line deleted before the first delete answers is the one taken off the list too. */
    @Test
    public void deletingTwoLinesInARowRemovesBoth() throws InterruptedException {
        ListView list = openCart();
        line(list, 0, 0).findViewById(R.id.btn_shoppingcart_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_right).performClick();
        // the first delete goes out; its answer waits on the main thread while the second is asked
        for (int i = 0; i < 5000 && cartLines("5001") == 1; i++) {
            if (Shadows.shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(2);
            } else {
                Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        line(list, 0, 1).findViewById(R.id.btn_shoppingcart_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_right).performClick();
        TestBackend.waitFor(() -> cartLines("5002") == 0);
        // With both lines gone Shop One is dropped, so Shop Two is now the first row.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Shop Two", text(shop(list, 0), R.id.tv_cart_express));
    }

    /** Deleting the second shop's only line drops the shop and counts the rest on the cart tab. */
    @Test
    public void deletingTheLastLineOfAShopDropsTheShop() {
        ListView list = openCart();
        // Shop Two's only line is 6001.
        line(list, 1, 0).findViewById(R.id.btn_shoppingcart_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_right).performClick();
        TestBackend.waitFor(() -> cartLines("6001") == 0);
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 1);
        // Shop One's lines, 2 + 1 pieces
        ViewGroup cartTab = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3);
        // Child 3 of the bottom bar is the cart tab and its child 1 holds the count; contentEquals
        // compares against the CharSequence getText returns.
        TestBackend.waitFor(() -> "3".contentEquals(((TextView) cartTab.getChildAt(1)).getText()));
    }

    @Test
    public void countdownAtZeroClearsTheCartAndGoShoppingGoesHome() {
        openCart();
        // Waits until the countdown is running, from the 20 minutes the server gave.
        TestBackend.waitFor(() -> text(main.findViewById(R.id.thb_shoppincart), R.id.title_header_time).startsWith("19:"));
        // the clock moves in steps, as the device's would, through the 20 minutes the server gave
        for (int i = 0; i < 125; i++) {
            // 125 steps of 10 seconds make 1250 seconds, 20 minutes 50 seconds, just past the
            // limit.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        }
        // Reaching zero clears both lines on the backend, not just on screen.
        TestBackend.waitFor(() -> cartLines("5001") == 0 && cartLines("6001") == 0);
        TestBackend.waitFor(() -> main.findViewById(R.id.btn_shopping_go_pick) != null
                && main.findViewById(R.id.btn_shopping_go_pick).isShown());
        // the empty cart sends the member shopping: back to the home tab
        main.findViewById(R.id.btn_shopping_go_pick).performClick();
        // Position 0 of the bottom bar is the home tab.
        TestBackend.waitFor(() -> ((BottomBar) main.findViewById(R.id.bottomBar)).getCurrentItemPosition() == 0);
    }

    @Test
    public void rebuyingAnExpiredLinePutsItBackInTheCart() {
        openCart();
        ListView expired = (ListView) main.findViewById(R.id.lv_expired_shoppincart);
        // Waits for the expired list and its rebuy button to appear.
        TestBackend.waitFor(() -> expired.getAdapter() != null && main.findViewById(R.id.btn_rebuy) != null);
        main.findViewById(R.id.btn_rebuy).performClick();
        TestBackend.waitFor(() -> cartLines("6002") == 1);
        // the expired line is deleted by a second request that goes out beside the add
        TestBackend.waitFor(() -> {
            synchronized (backend.data()) {
                return backend.data().find("cart.expiredCart", "sid", "9001") == null;
            }
        });
    }

    @Test
    public void checkoutOfASelectedShopOpensTheOrder() {
        ListView list = openCart();
        // Selects Shop Two before asking for its checkout.
        shop(list, 1).findViewById(R.id.cb_cartitem_total).performClick();
        shop(list, 1).findViewById(R.id.btn_cart_balance).performClick();
        TestBackend.waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getParcelableExtra("cart"));
    }

    /** Checkout rules: nothing selected stays; a cart changed on the server asks to reload instead. */
    @Test
    public void checkoutRefusesAnEmptyChoiceAndAChangedCart() {
        ListView list = openCart();
        // Without a selection, checkout shows the noneofselected toast and starts nothing.
        shop(list, 1).findViewById(R.id.btn_cart_balance).performClick();
        TestBackend.waitFor(() -> main.getString(R.string.noneofselected).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertNull(Shadows.shadowOf(main).peekNextStartedActivity());

        synchronized (backend.data()) {
            // The backend's qty for 6001 now differs from the copy the tab shows.
            backend.data().find("cart.lines", "sid", "6001").addProperty("qty", 2);
        }
        shop(list, 1).findViewById(R.id.cb_cartitem_total).performClick();
        shop(list, 1).findViewById(R.id.btn_cart_balance).performClick();
        // Checkout of the changed cart shows a dialog with the dialog_relogin_message view instead
        // of opening the order.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_relogin_message) != null);
        assertNull(Shadows.shadowOf(main).peekNextStartedActivity());
    }

    /** A quantity change for a line the server no longer has reloads the cart from the server. */
    @Test
    public void changingALineTheServerLostReloadsTheCart() {
        ListView list = openCart();
        synchronized (backend.data()) {
            backend.data().remove("cart.lines", "sid", "6001");
        }
        ((ViewGroup) line(list, 1, 0).findViewById(R.id.amountView)).getChildAt(2).performClick();
        // The reload leaves one shop, since Shop Two's only line is gone.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 1);
        assertFalse(text(shop(list, 0), R.id.tv_cart_express).isEmpty());
        assertTrue(cartLines("5001") == 1);
    }
}
