/*
 * Robolectric tests for the favourites screen. They log a member in, open the screen from
 * MainActivity's fifth bottom-bar tab, then read rows from the EasyRecyclerView adapters. They tap
 * the uncollect and unfollow icons and check both the list and the backend store. The backend's
 * data lives per test: setUp starts it and grants permissions before any activity is built, and
 * tearDown stops it.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.BrandAttentionEntity;
import com.beltatro.android_m.entity.GoodsCollectEntity;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.main.owner.MinePage;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.Backend;
import testsupport.Member;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class CollectAndAttentionActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Permissions are granted on the shadow application before MainActivity is built, so every
        // activity created later in the test sees them as already granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * Member "9001" is the default member, with two collected goods and two followed brands in the
     * assertions below.
     */
    private CollectAndAttentionActivity openFavourites() {
        return openFavourites("9001");
    }

    private CollectAndAttentionActivity openFavourites(String memberSid) {
        Member.logIn(backend, memberSid);
        // setup() drives MainActivity through create, start and resume, so its views exist before
        // the bottom bar's child at index 4, the fifth tab, is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(4).performClick();
        // Forgets the activity starts recorded so far, so an intent queued while MainActivity was
        // set up cannot be taken for the one the favourites click starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.osv_favorites).performClick();
        return MinePage.openStarted(CollectAndAttentionActivity.class);
    }

    /**
     * The cast is unchecked: T is whatever the caller assigns to, so a wrong element type only
     * fails with ClassCastException when an element is read. The adapter itself must be a
     * RecyclerArrayAdapter.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(EasyRecyclerView list) {
        return ((RecyclerArrayAdapter<T>) list.getRecyclerView().getAdapter()).getAllData();
    }

    @Test
    public void collectedGoodsListGetsSuppliersDropsGoneGoodsAndUncollects() {
        CollectAndAttentionActivity screen = openFavourites();
        final EasyRecyclerView list = (EasyRecyclerView) screen.findViewById(R.id.rv_collect_list);
        // The condition also requires supplySid on the first row, so the assertions never run on a
        // list that has both rows but no supplier ids yet.
        TestBackend.waitFor(() -> rows(list).size() == 2 && ((GoodsCollectEntity) rows(list).get(0)).supplySid != null);
        List<GoodsCollectEntity> goods = rows(list);
        assertEquals("P100", goods.get(0).productSid);
        assertEquals("501", goods.get(0).supplySid);
        assertEquals("P101", goods.get(1).productSid);

        RecyclerView recycler = list.getRecyclerView();
        // Child 0 is row 0 (P100) only while the list is unscrolled, which holds right after it
        // loads.
        recycler.getChildAt(0).findViewById(R.id.iv_goods_collect).performClick();
        TestBackend.waitFor(() -> rows(list).size() == 1);
        assertEquals("P101", ((GoodsCollectEntity) rows(list).get(0)).productSid);
        // The backend store is checked as well, so the removal must have reached the backend and
        // not just the adapter.
        assertEquals(null, backend.data().find("mine.favoriteGoods", "productSid", "P100"));
    }

    @Test
    public void followedBrandsListAndUnfollow() {
        final CollectAndAttentionActivity screen = openFavourites();
        // The brand list is looked up inside the wait because rv_brand_list may not exist until
        // the attention tab is shown. A null check comes first, before rows() casts it.
        screen.findViewById(R.id.tv_title_attention).performClick();
        TestBackend.waitFor(() -> screen.findViewById(R.id.rv_brand_list) != null
                && rows((EasyRecyclerView) screen.findViewById(R.id.rv_brand_list)).size() == 2);
        final EasyRecyclerView list = (EasyRecyclerView) screen.findViewById(R.id.rv_brand_list);
        assertEquals("ONLY", ((BrandAttentionEntity) rows(list).get(0)).brandName);

        list.getRecyclerView().getChildAt(0).findViewById(R.id.iv_brand_attention).performClick();
        TestBackend.waitFor(() -> rows(list).size() == 1);
        assertEquals("VERO MODA", ((BrandAttentionEntity) rows(list).get(0)).brandName);
        // B1 is the sid the test expects for the first brand, ONLY, which the click removed.
        assertEquals(null, backend.data().find("mine.favoriteBrands", "sid", "B1"));
    }

    @Test
    public void memberWithoutFavouritesSeesTheEmptyViews() {
        // Member "9002" has no collected goods and exactly one followed brand, so both tabs should
        // end on their empty views.
        final CollectAndAttentionActivity screen = openFavourites("9002");
        TestBackend.waitFor(() -> screen.findViewById(R.id.tv_empty_text) != null);
        assertEquals("-暂未收藏商品-", ((android.widget.TextView) screen.findViewById(R.id.tv_empty_text)).getText().toString());

        // his one followed brand, unfollowed: the brand tab's empty view
        screen.findViewById(R.id.tv_title_attention).performClick();
        TestBackend.waitFor(() -> screen.findViewById(R.id.rv_brand_list) != null
                && rows((EasyRecyclerView) screen.findViewById(R.id.rv_brand_list)).size() == 1);
        EasyRecyclerView brands = (EasyRecyclerView) screen.findViewById(R.id.rv_brand_list);
        brands.getRecyclerView().getChildAt(0).findViewById(R.id.iv_brand_attention).performClick();
        // The brand tab's empty view is searched from the brand list's parent. The goods tab also
        // has a tv_empty_text, and screen.findViewById would find that one.
        final android.view.View brandTab = (android.view.View) brands.getParent();
        TestBackend.waitFor(() -> brandTab.findViewById(R.id.tv_empty_text) != null);
        assertEquals("-暂未关注品牌-", ((android.widget.TextView) brandTab.findViewById(R.id.tv_empty_text)).getText().toString());
    }
}
