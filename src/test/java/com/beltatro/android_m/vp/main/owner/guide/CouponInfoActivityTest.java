/*
 * A member follows a recommended product to its counter's page and then to the counter's coupons.
 * Claiming the first coupon twice should store one coupon record. The second claim should show a
 * different message. claimFirst drives the rules dialog and returns the text of the dialog that
 * follows it.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.vp.main.owner.MinePage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import testsupport.Member;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class CouponInfoActivityTest {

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

    /** Claims the first coupon of the list and returns the text of the result dialog. */
    private static String claimFirst(RecyclerView coupons) {
        EditGoodsActivityTest.tap(coupons.getChildAt(0));
        // The latest dialog at this point is the rules dialog opened by tapping the coupon row.
        // Its sure button sends the claim.
        Dialog rules = ShadowDialog.getLatestDialog();
        EditGoodsActivityTest.tap(rules.findViewById(R.id.dialog_relogin_sure));
        // Compares by identity, so the wait ends only once a new dialog instance has been shown
        // after the rules dialog.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != rules);
        final Dialog result = ShadowDialog.getLatestDialog();
        // The result dialog must contain dialog_guide_coupon_text; a different dialog would make
        // this a NullPointerException.
        return ((TextView) result.findViewById(R.id.dialog_guide_coupon_text)).getText().toString();
    }

    @Test
    public void memberClaimsACounterCouponOnce() {
        Member.logIn(backend, "9001");
        // a recommended product (search keyword "导购推荐"), then its counter row
        ActivityStack.launchActivity(RuntimeEnvironment.getApplication(), AllProductListActivity.class);
        final RecyclerView grid = (RecyclerView) MinePage.openStarted(AllProductListActivity.class)
                .findViewById(R.id.productlist_recyclerView_newpush);
        TestBackend.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        EditGoodsActivityTest.tap(grid.getChildAt(0));
        final SingleProductActivity product = MinePage.openStarted(SingleProductActivity.class);
        final TextView productName = (TextView) product.findViewById(R.id.singleproduct_productname);
        // The counter row is tapped only after the product name has loaded, so the product page
        // has its data by then.
        TestBackend.waitFor(() -> "ONLY 牛仔裤".equals(productName.getText().toString()));
        EditGoodsActivityTest.tap(product.findViewById(R.id.singleproduct_cabinetTable));
        final ProductListByParamActivity counter = MinePage.openStarted(ProductListByParamActivity.class);
        final TextView name = (TextView) counter.findViewById(R.id.productlistbyparam_text_name);
        final RecyclerView goods = (RecyclerView) counter.findViewById(R.id.productlistbyparam_recyclerView_newpush);
        // The name and adapter are awaited together because the counter page loads both after it
        // opens.
        TestBackend.waitFor(() -> "ONLY 专柜".equals(name.getText().toString()) && goods.getAdapter() != null);
        assertEquals(1, goods.getAdapter().getItemCount());

        EditGoodsActivityTest.tap(counter.findViewById(R.id.productlistbyparam_linear_memo));
        CouponInfoActivity screen = MinePage.openStarted(CouponInfoActivity.class);
        final RecyclerView coupons = (RecyclerView) screen.findViewById(R.id.couponinfo_recyclerview);
        TestBackend.waitFor(() -> coupons.getAdapter() != null && coupons.getChildCount() > 0);
        // The counter offers two coupons; claimFirst always taps row 0.
        assertEquals(2, coupons.getAdapter().getItemCount());

        assertEquals("领取成功", claimFirst(coupons));
        // The first claim stored one member coupon, and its sid C1 is the coupon in row 0.
        assertEquals("C1", backend.data().list("mine.memberCoupons").get(0).getAsJsonObject().get("sid").getAsString());
        assertEquals("您已领取过该券", claimFirst(coupons));
        // The second claim of the same coupon added no record: the count stays at one.
        assertEquals(1, backend.data().list("mine.memberCoupons").size());
    }
}
