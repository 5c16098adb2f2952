/*
 * Robolectric test for TalentSearchGoodsActivity opened with type 3. It waits for the goods first
 * listed, then searches by name through the keyboard's search action and clicks the single result.
 * The test class registers itself on EventBus's default bus in setUp, so the GoodsTagHolder that
 * the pick posts lands in a list. The test then checks that list and that the screen is finishing.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.holder.GoodsTagHolder;
import backend.Backend;
import testsupport.Member;
import testsupport.Views;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class TalentSearchGoodsActivityTest {

    private Backend backend;
    /**
     * JUnit makes a new test instance per test method, so this list starts empty for each test.
     */
    private final List<GoodsTagHolder> picked = new ArrayList<>();

    /**
     * EventBus calls this for each GoodsTagHolder posted while this instance is registered.
     */
    @Subscribe
    public void onPicked(GoodsTagHolder holder) {
        picked.add(holder);
    }

    @Before
    public void setUp() {
        backend = TestBackend.start();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Registered before the activity is built, so a post made during the pick is not missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus is process-wide, so unregistering keeps it from holding this instance
        // after the test.
        EventBus.getDefault().unregister(this);
        TestBackend.stop();
    }

    /** The label's goods: bought goods first, then a search by name; the picked one goes to the label screen. */
    @Test
    public void searchByNameAndPickGoesBackAsLabel() {
        Member.logIn(backend, "7001");
        // The type 3 given here is what the picked holder must carry as its position (checked at
        // the end).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalentSearchGoodsActivity.class).putExtra("type", 3);
        TalentSearchGoodsActivity activity = Robolectric.buildActivity(TalentSearchGoodsActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        // This name is in the list shown before any search; waiting for it means the first load is
        // done.
        TestBackend.waitFor(() -> !Views.texts(root, "南风围巾").isEmpty());

        EditText input = (EditText) root.findViewById(R.id.et_searchbar_mention);
        input.setText("皮靴");
        // The search is triggered here by the editor's search action on the search bar's text.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result view may not exist until the search returns, so it is null-checked before its
        // rows are counted; exactly one row must match.
        TestBackend.waitFor(() -> root.findViewById(R.id.erv_talent_search_goods_result) != null
                && Views.rows(root.findViewById(R.id.erv_talent_search_goods_result)).size() == 1);
        View results = root.findViewById(R.id.erv_talent_search_goods_result);

        // rowOf goes from the matched name up to its row, and the row's click is what picks the
        // goods.
        Views.rowOf(Views.texts(results, "北岸皮靴").get(0)).performClick();
        // These checks run straight after the click with no wait, so finishing and the EventBus
        // post must both happen inside the click.
        assertTrue(activity.isFinishing());
        assertEquals(1, picked.size());
        assertEquals(3, picked.get(0).position);
        // The picked goods' number is read through toTagItem, the form the label screen receives.
        assertEquals("9103", picked.get(0).toTagItem().itemGoodsForBuyedEntity.goodsNo);
    }
}
