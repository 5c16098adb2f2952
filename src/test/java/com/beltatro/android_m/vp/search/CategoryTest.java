/*
 * Drives the category screen under Robolectric against a test backend. Member 1001 logs in, and
 * the test counts that member's lines in the backend's cart data. It then builds MainActivity and
 * a CategoryActivity pointed at the category URL resource. Tapping the search container must start
 * SearchActivity; after a cancelled result comes back, the search bar's cart badge must show the
 * counted number. Tapping the cart toggle must then finish the category screen and leave the main
 * screen's bottom bar on the cart tab.
 */
package com.beltatro.android_m.vp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.main.MainFragment;
import com.beltatro.android_m.widget.bottombar.BottomBar;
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
public class CategoryTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        Member.guest();
        // Permissions are granted on the application shadow before any activity is built in the
        // test.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void categoryPageCountsTheCartAfterASearchAndLeadsToTheCartTab() {
        Member.logIn(backend, "1001");
        int lines = 0;
        // The expected badge is derived from the backend data rather than fixed: if three of five
        // cart lines carry memberSid 1001, lines ends at 3; lines of other members add 0.
        for (JsonElement line : backend.data().list("cart.lines")) {
            lines += "1001".equals(line.getAsJsonObject().get("memberSid").getAsString()) ? 1 : 0;
        }
        // MainActivity is built first because it serves as the Intent's context and is later
        // checked for the selected bottom-bar tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String url = main.getString(R.string.categry_url);
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class,
                new Intent(main, CategoryActivity.class).putExtra("url", url)).setup().get();

        category.findViewById(R.id.rl_search_container).performClick();
        Intent search = Shadows.shadowOf(category).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // A cancelled result with no data stands for the member backing out of search without
        // choosing anything.
        Shadows.shadowOf(category).receiveResult(search, Activity.RESULT_CANCELED, null);
        TextView count = (TextView) category.findViewById(R.id.tv_search_bar_cart_count);
        String expected = String.valueOf(lines);
        // contentEquals compares the String with the CharSequence getText returns; the badge is
        // checked through TestBackend.waitFor rather than read once.
        TestBackend.waitFor(() -> expected.contentEquals(count.getText()));

        category.findViewById(R.id.rl_shoppingcart_toggle).performClick();
        assertTrue(category.isFinishing());
        assertEquals(MainFragment.TAB_CART, ((BottomBar) main.findViewById(R.id.bottomBar)).getCurrentItemPosition());
    }
}
