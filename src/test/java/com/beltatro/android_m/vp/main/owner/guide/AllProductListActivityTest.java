/*
 * A test of the recommended-products path, opened the way the search keyword opens it. The grid
 * should hold only the one product on sale. Its product page should show stock and counter. Adding
 * it to the cart through the buy popup should store one line. cartLine reads the stored cart back
 * from the backend.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.vp.main.owner.MinePage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.Member;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class AllProductListActivityTest {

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

    /**
     * Scans cart.lines in order and returns the first line matching both member and detail sid, or
     * null. A null here makes the assertion below fail with NullPointerException instead of an
     * assertion message.
     */
    private JsonObject cartLine(String memberSid, String proDetailSid) {
        for (JsonElement line : backend.data().list("cart.lines")) {
            JsonObject item = line.getAsJsonObject();
            if (item.get("memberSid").getAsString().equals(memberSid) && item.get("sid").getAsString().equals(proDetailSid)) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void recommendedProductShowsItsCounterAndStockAndGoesIntoTheCart() {
        Member.logIn(backend, "9001");
        // the search keyword "导购推荐" opens it this way (SearchFragment)
        ActivityStack.launchActivity(RuntimeEnvironment.getApplication(), AllProductListActivity.class);
        // MinePage.openStarted gives the activity that ActivityStack.launchActivity just started.
        AllProductListActivity list = MinePage.openStarted(AllProductListActivity.class);
        final RecyclerView grid = (RecyclerView) list.findViewById(R.id.productlist_recyclerView_newpush);
        // Waiting for a laid-out child, not just an adapter, means getChildAt(0) is non-null when
        // it is tapped.
        TestBackend.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        // only the goods on sale: ONLY 牛仔裤
        assertEquals(1, grid.getAdapter().getItemCount());

        EditGoodsActivityTest.tap(grid.getChildAt(0));
        final SingleProductActivity product = MinePage.openStarted(SingleProductActivity.class);
        final TextView stock = (TextView) product.findViewById(R.id.singleproduct_buy_stock);
        final TextView counter = (TextView) product.findViewById(R.id.singleproduct_cabinetTable_name);
        // Stock and counter text fill in after the product loads, so both are awaited together
        // before the name is asserted.
        TestBackend.waitFor(() -> "库存3件".equals(stock.getText().toString()) && "ONLY 专柜".equals(counter.getText().toString()));
        assertEquals("ONLY 牛仔裤", ((TextView) product.findViewById(R.id.singleproduct_productname)).getText().toString());

        EditGoodsActivityTest.tap(product.findViewById(R.id.singleproduct_addshoppingcart));
        // The latest popup is the buy popup opened by the add-to-cart tap. Its confirm button is
        // pressed without changing anything, so the quantity stays at its default.
        android.widget.PopupWindow buy = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditGoodsActivityTest.tap(buy.getContentView().findViewById(R.id.singleproduct_popbuy_sure));
        TestBackend.waitFor(() -> "商品加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // Looks up the line by member "9001" and detail sid "71021" and expects quantity 1.
        assertEquals(1, cartLine("9001", "71021").get("qty").getAsInt());
    }
}
