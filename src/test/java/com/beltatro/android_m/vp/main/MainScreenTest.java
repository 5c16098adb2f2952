/*
 * Robolectric tests of the main screen's tabs against the test backend. setUp starts the backend,
 * makes the user a guest, grants the runtime permissions and builds MainActivity. The tests drive
 * the screen through bottomBar() and locate tab fragments with find(), a depth-first search
 * through nested fragment managers. pageUrl() polls until a fragment's BridgeWebView has a URL,
 * and trackedEvents() reads queued analytics events back from the tracker's store. The tests cover
 * push start-up, the home, category and store tabs, the offline reload path, recreation on the
 * activity stack, guest redirects to login, and the member's cart badge.
 */
package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.push.service.PushService;
import com.beltatro.android_m.vp.search.SearchActivity;
import com.baoyz.pg.PG;
import com.beltatro.android_m.vp.main.owner.OwnerFragment;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingCartFragment;
import com.beltatro.android_m.vp.lrd.LRDActivity;
import com.beltatro.android_m.vp.main.home.CategoryFragment;
import com.beltatro.android_m.vp.main.home.HomeFragment;
import com.beltatro.android_m.vp.main.home.ScanActivity;
import com.beltatro.android_m.vp.search.CategoryActivity;
import com.beltatro.android_m.vp.main.store.StoreFragment;
import com.beltatro.android_m.widget.bottombar.BottomBar;
import com.calvetix.sdk.CalveTixDataStore;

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

import java.util.ArrayList;
import java.util.List;

import app.di.ApiConstants;
import com.beltatro.android_m.jsbridge.BridgeWebView;
import testsupport.Member;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class MainScreenTest {

    /**
     * Built fresh in setUp; tests that need a different starting state rebuild it after changing
     * the backend or the member.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestBackend.start();
        Member.guest();
        // Granted before the activity is built, so any permission checks made during its setup
        // already see these permissions.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** Once up, the main screen starts push registration: on a phone neither Xiaomi nor Huawei, Getui starts the push service. */
    @Test
    public void mainScreenStartsPushRegistration() {
        // getNextStartedService() removes the intent from the shadow's queue, so each call returns
        // the next service started.
        Intent service = Shadows.shadowOf(main).getNextStartedService();
        assertEquals(PushService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void homeTabLoadsItsPageAndOpensSearchScanAndCategoriesAndTheCategoryTabItsPage() {
        // For the guest made in setUp, the home URL must start with HOME_URL plus the height
        // parameter and end with an empty memberSid value.
        String home = pageUrl(find(main.getSupportFragmentManager(), HomeFragment.class));
        assertTrue(home, home.startsWith(ApiConstants.HOME_URL + "?height="));
        assertTrue(home, home.endsWith("&memberSid="));
        View bar = find(main.getSupportFragmentManager(), HomeFragment.class).getView();
        // the search bar's children sit below its top padding (the status bar's room)
        View searchBar = bar.findViewById(R.id.hsb_home);
        // Padding and child positions are only meaningful after layout, so the test waits for a
        // nonzero height first.
        TestBackend.waitFor(() -> searchBar.getHeight() > 0);
        assertTrue(searchBar.getPaddingTop() > 0);
        assertTrue(bar.findViewById(R.id.rl_search_container).getTop() >= searchBar.getPaddingTop());
        // Each getNextStartedActivity() call consumes one intent, so the asserts check the screens
        // in the order they were started.
        bar.findViewById(R.id.rl_search_container).performClick();
        assertEquals(SearchActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        bar.findViewById(R.id.rl_shoppingcart_toggle).performClick();
        // The scan screen starts asynchronously; peekNextStartedActivity() waits without consuming
        // the intent that the next line reads.
        TestBackend.waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ScanActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        bar.findViewById(R.id.iv_search_bar_left_icon).performClick();
        Intent category = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(main.getString(R.string.categry_url), category.getStringExtra("url"));
        // The talent tab hosts CategoryFragment, which must load the same category URL that the
        // category screen received.
        bottomBar().setCurrentItem(MainFragment.TAB_TALENT);
        assertEquals(main.getString(R.string.categry_url), pageUrl(find(main.getSupportFragmentManager(), CategoryFragment.class)));
    }

    @Test
    public void storeTabShowsTheMallsPagesAndSearchesInTheChosenMall() {
        bottomBar().setCurrentItem(MainFragment.TAB_STORE);
        final StoreFragment store = find(main.getSupportFragmentManager(), StoreFragment.class);
        // The store's web fragment is added only after the mall list arrives, so the test waits
        // for it before reading the URL.
        TestBackend.waitFor(() -> find(store.getChildFragmentManager(), SMWebViewFragment.class) != null);
        assertEquals("https://app.mall.example/cms/h5/mall/east.html?=11", pageUrl(store));
        assertEquals(MainFragment.TAB_STORE, bottomBar().getCurrentItemPosition());

        store.getView().findViewById(R.id.rl_menu_toggle).performClick();
        GridView malls = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_mall);
        // Clicks position 1, the second mall in the picker dialog's grid; the name label, the
        // analytics event and the page must all switch to that mall.
        malls.performItemClick(malls.getChildAt(1), 1, 1);
        assertEquals("西城店", String.valueOf(((TextView) store.getView().findViewById(R.id.tv_home_type)).getText()));
        List<String> tracked = trackedEvents();
        // Prefixing "?" turns the stored event string into a query that Uri can split into
        // parameters; the last element is the newest event.
        Uri event = Uri.parse("?" + tracked.get(tracked.size() - 1));
        assertEquals("event", event.getQueryParameter("type"));
        assertEquals("西城店", event.getQueryParameter("name"));
        assertEquals(main.getString(R.string.app_name), event.getQueryParameter("va_app_name"));
        // The page for the chosen mall loads asynchronously, after the label has already changed.
        TestBackend.waitFor(() -> "https://app.mall.example/cms/h5/mall/west.html?=12".equals(pageUrl(store)));

        store.getView().findViewById(R.id.rl_search_container).performClick();
        Intent search = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The mall travels wrapped by PG; convertParcelable unwraps it so its sid can be checked.
        Mall mall = (Mall) PG.convertParcelable(search.getParcelableExtra("mall"));
        assertEquals("12", mall.getSid());
    }

    @Test
    public void storeLoadedWhileOfflineOffersAReloadThatShowsTheMalls() {
        // With the backend stopped, the rebuilt screen's mall request fails, leaving the reload
        // view instead of a web fragment.
        TestBackend.stop();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StoreFragment store = find(main.getSupportFragmentManager(), StoreFragment.class);
        TestBackend.waitFor(() -> store.getView().findViewById(R.id.tv_shopping_reload) != null);
        assertNull(find(store.getChildFragmentManager(), SMWebViewFragment.class));
        // Restarts the backend so the reload tapped below can succeed; after it, the first mall's
        // page loads and the reload view is hidden.
        TestBackend.start();
        bottomBar().setCurrentItem(MainFragment.TAB_STORE);
        View reload = store.getView().findViewById(R.id.tv_shopping_reload);
        TestBackend.waitFor(reload::isShown);
        reload.performClick();
        TestBackend.waitFor(() -> find(store.getChildFragmentManager(), SMWebViewFragment.class) != null);
        assertEquals("https://app.mall.example/cms/h5/mall/east.html?=11", pageUrl(store));
        assertFalse(reload.isShown());
    }

    /** A main screen recreated by the system (as on rotation) leaves only its new instance on the app's stack. */
    @Test
    public void recreatedMainScreenReplacesItselfOnTheStack() {
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The stack count is taken before recreation; after it, the count must be unchanged and
        // the top must be the new instance that get() now returns.
        int screens = com.beltatro.android_m.utils.ActivityStack.getActivityCount();
        screen.recreate();
        assertEquals(screens, com.beltatro.android_m.utils.ActivityStack.getActivityCount());
        assertEquals(screen.get(), com.beltatro.android_m.utils.ActivityStack.getInstance().getTopActivity());
    }

    @Test
    public void guestOnCartOrMineTabIsSentToLogin() {
        // A guest selecting the cart or mine tab starts the login screen, and the selection stays
        // on the home tab.
        bottomBar().setCurrentItem(MainFragment.TAB_CART);
        assertEquals(LRDActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        bottomBar().setCurrentItem(MainFragment.TAB_OWNER);
        assertEquals(LRDActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainFragment.TAB_HOME, bottomBar().getCurrentItemPosition());
    }

    @Test
    public void memberReachesCartAndMineTabsAndSeesTheCartCount() {
        // a member with goods in the cart (the cart area's seed)
        int inCart = 0;
        // Gives this test the Backend handle, which setUp does not keep, so it can read the seeded
        // cart lines.
        backend.Backend backend = TestBackend.start();
        // Sums the quantities of member 1001's cart lines so the expected badge follows the seed
        // data instead of a hard-coded number.
        for (com.google.gson.JsonElement line : backend.data().list("cart.lines")) {
            if ("1001".equals(line.getAsJsonObject().get("memberSid").getAsString())) {
                inCart += line.getAsJsonObject().get("qty").getAsInt();
            }
        }
        Member.logIn(backend, "1001");
        // Rebuilt after logging in, so the screen loads as the member rather than as the guest
        // made in setUp.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the tab shows its icon and title, with the count over them
        TextView badge = (TextView) ((android.view.ViewGroup) bottomBar().getChildAt(MainFragment.TAB_CART)).getChildAt(1);
        String expected = String.valueOf(inCart);
        // getText() returns a CharSequence, so contentEquals compares it with the expected count.
        TestBackend.waitFor(() -> expected.contentEquals(badge.getText()));

        bottomBar().setCurrentItem(MainFragment.TAB_CART);
        TestBackend.waitFor(() -> find(main.getSupportFragmentManager(), ShoppingCartFragment.class).isVisible());
        bottomBar().setCurrentItem(MainFragment.TAB_OWNER);
        TestBackend.waitFor(() -> find(main.getSupportFragmentManager(), OwnerFragment.class).isVisible());
        assertEquals(MainFragment.TAB_OWNER, bottomBar().getCurrentItemPosition());
        // A member switching tabs must not be sent to login, so no activity may have been started.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    private BottomBar bottomBar() {
        return (BottomBar) main.findViewById(R.id.bottomBar);
    }

    /** The analytics events queued so far, oldest first, taken from the tracker's data store. */
    private static List<String> trackedEvents() {
        List<String> events = new ArrayList<>();
        // An anonymous subclass calls retrieveEventData() from its instance initializer and copies
        // the results into the captured list.
        new CalveTixDataStore(RuntimeEnvironment.getApplication(), null, null, 0) {
            {
                events.addAll(retrieveEventData(1000));
            }
        };
        return events;
    }

    /** The address the web page of a tab (or of the web fragment inside it) was loaded with. */
    public static String pageUrl(Fragment fragment) {
        // The web view and its URL appear asynchronously, so this polls until the view exists and
        // a URL has been set.
        TestBackend.waitFor(() -> fragment.getView() != null && fragment.getView().findViewById(R.id.wv_shopping) != null
                && ((BridgeWebView) fragment.getView().findViewById(R.id.wv_shopping)).getUrl() != null);
        return ((BridgeWebView) fragment.getView().findViewById(R.id.wv_shopping)).getUrl();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // A null fragment list is treated as "not found".
        if (manager.getFragments() == null) {
            return null;
        }
        // Depth-first search: each fragment is tested, then its children are searched before
        // moving to the next sibling, so the first match in that order wins; null entries are
        // skipped.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null) {
                continue;
            }
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
