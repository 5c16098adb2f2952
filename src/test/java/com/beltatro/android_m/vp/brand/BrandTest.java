package com.beltatro.android_m.vp.brand;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.vp.lrd.LRDActivity;
import com.beltatro.android_m.vp.search.SearchTest;
import com.google.gson.JsonElement;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class BrandTest {

    private Backend backend;
    /**
     * The number of follows already in the seed, so the guest test checks for no new follow rather
     * than for an absolute count.
     */
    private int seededFollows;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        seededFollows = backend.data().list("mine.favoriteBrands").size();
        // Each test starts as a guest; the follow test logs a member in itself.
        Member.guest();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void brandPageShowsTheBrandsGoodsAndFollowsAndUnfollows() {
        Member.logIn(backend, "6001");
        // "21" is the brand sid the page loads; the seed's follows and goods are matched against
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class)
                .putExtra(BrandActivity.OPEN_TYPE_KEY, BrandActivity.DEFAULT_OPEN_TYPE).putExtra(BrandActivity.BRAND_INFO_KEY, "21");
        BrandActivity brand = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
        TextView name = (TextView) brand.findViewById(R.id.iv_brand_name);
        TextView focus = (TextView) brand.findViewById(R.id.tv_brand_focus);
        // The page fills in from the backend, so the brand's name shows only once its data has
        // come.
        TestBackend.waitFor(() -> "暖序".contentEquals(name.getText()));
        assertEquals(brand.getString(R.string.attention), String.valueOf(focus.getText()));
        // Only the brand's two goods from the seed are listed, in this order.
        assertEquals("[羊绒大衣 驼色, 羊绒大衣 黑色]", String.valueOf(SearchTest.resultNames(brand)));

        // Each tap toggles the follow on the server. The count of exactly 1, then 0, shows a
        // follow is stored once and an unfollow removes it.
        focus.performClick();
        TestBackend.waitFor(() -> brand.getString(R.string.unattention).contentEquals(focus.getText()));
        assertEquals(1, follows("6001", "21"));
        focus.performClick();
        TestBackend.waitFor(() -> brand.getString(R.string.attention).contentEquals(focus.getText()));
        assertEquals(0, follows("6001", "21"));
    }

    @Test
    public void guestFollowingABrandIsSentToLogin() {
        // This screen is opened without an open type, as a guest.
        BrandActivity brand = Robolectric.buildActivity(BrandActivity.class, new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class)
                .putExtra(BrandActivity.BRAND_INFO_KEY, "21")).setup().get();
        TextView focus = (TextView) brand.findViewById(R.id.tv_brand_focus);
        // The button is awaited in its loaded state so the tap is handled as a follow request.
        TestBackend.waitFor(() -> brand.getString(R.string.attention).contentEquals(focus.getText()));
        // A guest's tap goes to the login screen at once and stores nothing.
        focus.performClick();
        assertEquals(LRDActivity.class.getName(), Shadows.shadowOf(brand).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, backend.data().list("mine.favoriteBrands").size() - seededFollows);
    }

    /** How many follows of the brand by the member the server holds. */
    private int follows(String memberSid, String brandSid) {
        int count = 0;
        for (JsonElement follow : backend.data().list("mine.favoriteBrands")) {
            if (memberSid.equals(follow.getAsJsonObject().get("memberSid").getAsString())
                    && brandSid.equals(follow.getAsJsonObject().get("brandSid").getAsString())) {
                count++;
            }
        }
        return count;
    }
}
