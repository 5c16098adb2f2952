/*
 * Robolectric tests of the goods search screen against the test backend. They cover keyword
 * results, the search history kept by the CheckInRepository singleton, keyword suggestions,
 * clearing the history, price sorting, the price bounds and the shop filter, and the missing sort
 * bar in a talent search. resultNames is the common reader: it waits until the result list holds
 * items and maps them to product names. waitForNames polls it until the names match an expected
 * list written in List.toString form.
 */
package com.beltatro.android_m.vp.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SaleAttributeVo;
import com.beltatro.android_m.entity.SearchProductEntity;
import com.beltatro.android_m.entity.SearchRecordEntity;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import data.CheckInRepository;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class SearchTest {

    @Before
    public void setUp() {
        // No test here reads backend data, so the returned handle is not kept.
        TestBackend.start();
        // the history database lives as long as the process (one instance), so each test starts it empty
        CheckInRepository.getInstance(RuntimeEnvironment.getApplication()).clearSearchHistory();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void keywordSearchShowsTheMatchingGoodsAndKeepsTheKeyword() {
        // The search runs from the typed keyword once the search icon is tapped.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_searchbar_mention)).setText("羊绒大衣");
        search.findViewById(R.id.iv_search_icon).performClick();
        assertEquals("[羊绒大衣 驼色, 羊绒大衣 黑色]", String.valueOf(resultNames(search)));
        List<String> history = new ArrayList<>();
        // The history is read from the repository itself, not from the screen, so the check covers
        // storage.
        for (SearchRecordEntity record : CheckInRepository.getInstance(search).getSearchHistory()) {
            history.add(record.getKeyword());
        }
        assertEquals("[羊绒大衣]", String.valueOf(history));
    }

    @Test
    public void historyListsEachKeywordOnceSuggestsAndClears() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.et_searchbar_mention);
        // The same keyword is searched twice. resultNames waits for each result page, and the back
        // press returns to the history page before the next round.
        for (int i = 0; i < 2; i++) {
            box.setText("羊绒围巾");
            search.findViewById(R.id.iv_search_icon).performClick();
            resultNames(search);
            search.onBackPressed();
        }
        ListView history = (ListView) search.findViewById(R.id.lv_search_history);
        TestBackend.waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() > 0);
        // The two searches for one keyword leave a single entry.
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("羊绒围巾", ((SearchRecordEntity) history.getAdapter().getItem(0)).getKeyword());

        // Typing a prefix brings up two suggestions. Each suggestion view's tag holds its keyword.
        box.setText("羊绒");
        ViewGroup suggestions = (ViewGroup) search.findViewById(R.id.bga_history_hot_tag);
        TestBackend.waitFor(() -> suggestions.getChildCount() == 2);
        // The first suggestion is a keyword never searched here, so suggestions do not come only
        // from the history.
        assertEquals("羊绒大衣", suggestions.getChildAt(0).getTag());

        // Deleting asks for confirmation; the dialog's right button confirms.
        search.findViewById(R.id.iv_search_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_right).performClick();
        TestBackend.waitFor(() -> history.getAdapter().getCount() == 0);
        assertEquals(0, CheckInRepository.getInstance(search).getSearchHistory().size());
    }

    @Test
    public void resultsSortByPriceBothWaysAndKeepToThePriceBoundsAndTheChosenShop() {
        // The keyword arrives as an extra, so the search runs as soon as the activity is set up,
        // without typing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra(SearchFragment.EXTRA_KEYWORD, "羊绒");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals("[羊绒大衣 驼色, 羊绒大衣 黑色, 羊绒围巾]", String.valueOf(resultNames(search)));
        // the sort bar selects its default a moment after the results open
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        RecyclerArrayAdapter<?> shown = (RecyclerArrayAdapter<?>) ((EasyRecyclerView) search.findViewById(R.id.erc_search)).getRecyclerView().getAdapter();
        // The first row object is kept so that a redraw can be detected by identity, even when the
        // names stay the same.
        Object unsorted = shown.getAllData().get(0);
        search.findViewById(R.id.mSortView2).performClick();
        // this sort keeps the order already shown, so its answer shows as the page drawn anew (new rows, same names)
        TestBackend.waitFor(() -> shown.getCount() > 0 && shown.getAllData().get(0) != unsorted);
        waitForNames(search, "[羊绒大衣 驼色, 羊绒大衣 黑色, 羊绒围巾]");
        search.findViewById(R.id.mSortView2).performClick();
        // A second click on the same sort button reverses the direction, listing the three goods
        // in the opposite order.
        waitForNames(search, "[羊绒围巾, 羊绒大衣 黑色, 羊绒大衣 驼色]");

        // what the filter panel hands back: the lowest and highest price typed, and the values picked
        SearchResultFragment results = (SearchResultFragment) search.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag(SearchResultFragment.class.getName());
        // The arguments are the lowest price, the highest price and the picked attribute values. A
        // lowest price of 500 drops the scarf; a highest of 500 leaves only the scarf.
        results.reload("500", "", null);
        waitForNames(search, "[羊绒大衣 黑色, 羊绒大衣 驼色]");
        results.reload("", "500", null);
        waitForNames(search, "[羊绒围巾]");
        // The shop filter is built the way the panel builds it: an attribute named by
        // R.string.shops holding one value with id 12. It keeps only the black coat.
        SaleAttributeVo west = new SaleAttributeVo();
        west.setGoodsAndValId("12");
        west.setValue("西城店");
        SaleAttributeNameVo shops = new SaleAttributeNameVo();
        shops.setName(search.getString(R.string.shops));
        shops.setSaleVo(Collections.singletonList(west));
        results.reload("", "", Collections.singletonList(shops));
        waitForNames(search, "[羊绒大衣 黑色]");
    }

    /** A talent search sorts no goods: its results show no sort bar. */
    @Test
    public void talentSearchShowsNoGoodsSortBar() {
        // The extra talent set to "1" turns the screen into a talent search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("talent", "1");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_searchbar_mention)).setText("围巾");
        search.findViewById(R.id.iv_search_icon).performClick();
        // The sort bar's view exists in the layout but is set to GONE.
        TestBackend.waitFor(() -> search.findViewById(R.id.sgv_commodity) != null);
        assertEquals(View.GONE, search.findViewById(R.id.sgv_commodity).getVisibility());
    }

    private static void waitForNames(SearchActivity search, String names) {
        TestBackend.waitFor(() -> names.equals(String.valueOf(resultNames(search))));
    }

    /** The names of the goods the result list shows, once it shows some. */
    public static List<String> resultNames(android.app.Activity search) {
        TestBackend.waitFor(() -> search.findViewById(R.id.erc_search) != null
                && ((EasyRecyclerView) search.findViewById(R.id.erc_search)).getRecyclerView().getAdapter() != null
                && ((EasyRecyclerView) search.findViewById(R.id.erc_search)).getRecyclerView().getAdapter().getItemCount() > 0);
        // Every item is cast to SearchProductEntity, so any other item type in the list would
        // throw a ClassCastException here.
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) ((EasyRecyclerView) search.findViewById(R.id.erc_search)).getRecyclerView().getAdapter();
        List<String> names = new ArrayList<>();
        for (Object product : adapter.getAllData()) {
            names.add(((SearchProductEntity) product).getProductName());
        }
        return names;
    }
}
