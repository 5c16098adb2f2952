/*
 * Robolectric tests that drive the community feed, its keyword search, the brand filter, the size
 * popup, the picture viewer and the link to an author's shares, all against the local test
 * backend. Each test logs a member in, builds an activity and polls with TestBackend.waitFor until
 * the rows have loaded. It then clicks through the real views and checks both what is drawn and
 * what the backend stored. The openFeed and row helpers are shared by most tests, and row shifts
 * every index by one to step past the header item.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.TalentListEntity;
import com.beltatro.android_m.widget.dialog.ShareDetailDialog;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import backend.Backend;
import testsupport.Member;
import testsupport.Views;
import testsupport.TestBackend;

/**
 * Robolectric builds AppLike as the Application for each test, so the app's own startup runs
 * before any activity is built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class TalentActivityTest {

    /**
     * The running backend from TestBackend.start; tests read and edit its stored lists through
     * data().
     */
    private Backend backend;

    @Before
    public void setUp() {
        // The backend must be up before any activity is built, because the feed requests its first
        // page as soon as setup() runs.
        backend = TestBackend.start();
        // These grants let the app's runtime permission checks pass.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        // unreachableServerIsReported has already stopped the backend, so in that test this is a
        // second stop.
        TestBackend.stop();
    }

    /** The feed is newest first: the oldest post, just updated, comes first. */
    @Test
    public void feedShowsNewestPostsThenFollowedGuides() {
        Member.logIn(backend, "7001");
        // The edit is made while holding the data object's monitor, so it cannot interleave with
        // other code that synchronizes on the same object.
        synchronized (backend.data()) {
            // Setting post 503's update time to the current time makes it the newest by update
            // time. The feed therefore puts it first, ahead of 501 and 502, even though it is the
            // oldest post.
            backend.data().find("community.posts", "invitationId", "503").addProperty("updateTime",
                    new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        }
        // The activity is built only after the edit, so the first page it loads already carries
        // the new time.
        final TalentActivity activity = Robolectric.buildActivity(TalentActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        final View list = root.findViewById(R.id.rv_talent_list);
        TestBackend.waitFor(() -> Views.rows(list).size() == 3);
        assertEquals("503", Views.<TalentListEntity.Message>rows(list).get(0).getInvitationId());
        assertEquals("501", Views.<TalentListEntity.Message>rows(list).get(1).getInvitationId());
        assertEquals("502", Views.<TalentListEntity.Message>rows(list).get(2).getInvitationId());
        assertEquals(1, Views.texts(root, "皮靴保养小贴士").size());

        // The attention tab swaps the list to the followed guides' posts, which the seed data
        // holds only one of.
        root.findViewById(R.id.tv_talent_attention).performClick();
        TestBackend.waitFor(() -> Views.rows(list).size() == 1);
        assertEquals(1, Views.texts(root, "羊毛围巾到货").size());
    }

    @Test
    public void likeTurnsOverTheRowAndTheServersCount() {
        Member.logIn(backend, "7001");
        final View list = openFeed();
        // Index 0 is the first post, not the header. A tap on the praise area sends the like to
        // the server.
        row(list, 0, R.id.ll_item_home_user_praise_parent).performClick();
        TestBackend.waitFor(() -> Views.<TalentListEntity.Message>rows(list).get(0).getIsLike() == 1);
        // The server's stored count goes from 3 to 4, and the row text follows it, reading 赞.4
        // where it read 赞.3.
        assertEquals(4, backend.data().find("community.posts", "invitationId", "501").get("praise").getAsInt());
        assertEquals("赞.4", ((TextView) row(list, 0, R.id.tv_praise_num)).getText().toString());
    }

    @Test
    public void followTurnsOverTheGuide() {
        Member.logIn(backend, "7001");
        final View list = openFeed();
        // This view of the first row is the follow button for the post's guide.
        row(list, 0, R.id.tv_detail_more_del).performClick();
        TestBackend.waitFor(() -> Views.<TalentListEntity.Message>rows(list).get(0).getIsAttention() == 1);
        // The follow is checked by the stored count reaching 2, not by which record was added.
        assertEquals(2, backend.data().list("community.follows").size());
    }

    @Test
    public void shareOpensTheShareDialogWithThePostsLink() {
        Member.logIn(backend, "7001");
        final View list = openFeed();
        row(list, 0, R.id.ll_item_home_user_share_parent).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDetailDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchFromTheFeedHeaderFindsPostsByKeyWord() {
        Member.logIn(backend, "7001");
        final View list = openFeed();
        ((EasyRecyclerView) list).getRecyclerView().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.rl_searchbar_container).performClick();
        // The next started activity is taken from the application's shadow, which records starts
        // made from any context.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchTalentActivity search = Robolectric.buildActivity(SearchTalentActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.search_context_et)).setText("围巾");
        search.findViewById(R.id.search_talent_ensure).performClick();
        final View found = search.findViewById(R.id.rv_talent_list);
        // The keyword matches a single post, 502.
        TestBackend.waitFor(() -> Views.rows(found).size() == 1);
        assertEquals("502", Views.<TalentListEntity.Message>rows(found).get(0).getInvitationId());
    }

    /** The search's brand filter lists the community's brands and categories; a brand picked there narrows the search. */
    @Test
    public void brandPickedInTheFilterNarrowsTheSearch() {
        Member.logIn(backend, "7001");
        SearchTalentActivity search = Robolectric.buildActivity(SearchTalentActivity.class).setup().get();
        // The brand filter is opened from the search screen without typing a keyword first.
        search.findViewById(R.id.search_brand_tv).performClick();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrandsFilter filter = Robolectric.buildActivity(BrandsFilter.class, intent).setup().get();
        final RecyclerView brands = (RecyclerView) filter.findViewById(R.id.filter_brands_rv);
        final RecyclerView categories = (RecyclerView) filter.findViewById(R.id.filter_category_rv);
        // The wait ends only when both lists are bound: three brands and four categories.
        TestBackend.waitFor(() -> brands.getChildCount() == 3 && categories.getChildCount() == 4);
        Views.texts(brands, "北岸").get(0).performClick();
        filter.findViewById(R.id.filter_ensure).performClick();
        // Robolectric does not return a finished activity's result by itself. The filter's result
        // intent is therefore handed to the search here, with result code 101.
        Shadows.shadowOf(search).receiveResult(intent, 101, Shadows.shadowOf(filter).getResultIntent());
        final View found = search.findViewById(R.id.rv_talent_list);
        // Picking the 北岸 brand narrows the search to two posts, with 503 second.
        TestBackend.waitFor(() -> Views.rows(found).size() == 2);
        assertEquals("503", Views.<TalentListEntity.Message>rows(found).get(1).getInvitationId());
    }

    @Test
    public void sizeButtonShowsTheColoursAndSizesOfThePostsGoods() {
        Member.logIn(backend, "7001");
        final View list = openFeed();
        // A tap on the size button of the first post opens a popup window rather than an activity,
        // so the wait is on the application's latest popup.
        row(list, 0, R.id.item_size_tv).performClick();
        TestBackend.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Each line of the popup names a colour, then a full-width colon, then that colour's sizes
        // separated by spaces.
        assertEquals(1, Views.texts(popup, "卡其： M L").size());
        assertEquals(1, Views.texts(popup, "黑色： M").size());
    }

    @Test
    public void pictureOpensTheViewerAtThatPictureAndATapCloses() {
        Member.logIn(backend, "7001");
        final View list = openFeed();
        ((ViewGroup) row(list, 0, R.id.item_home_user_publish_pic)).getChildAt(1).performClick();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TalentViewPagerActivity viewer = Robolectric.buildActivity(TalentViewPagerActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // A single tap on the shown picture finishes the viewer.
        viewer.findViewById(R.id.iv_show_pic).performClick();
        assertTrue(viewer.isFinishing());
    }

    /** Following no guide: the following tab shows the find button, which goes back to the newest posts. */
    @Test
    public void emptyFollowingTabOffersTheNewestPosts() {
        Member.logIn(backend, "7002");
        TalentActivity activity = Robolectric.buildActivity(TalentActivity.class).setup().get();
        final View list = activity.findViewById(R.id.rv_talent_list);
        TestBackend.waitFor(() -> Views.rows(list).size() == 3);
        activity.findViewById(R.id.tv_talent_attention).performClick();
        TestBackend.waitFor(() -> Views.rows(list).isEmpty());
        // isShown is true only if the view and all its ancestors are visible.
        assertTrue(activity.findViewById(R.id.ll_talent_empty_view).isShown());

        activity.findViewById(R.id.btn_goto_find).performClick();
        TestBackend.waitFor(() -> Views.rows(list).size() == 3);
        assertFalse(activity.findViewById(R.id.ll_talent_empty_view).isShown());
    }

    /** A like the server refuses (the post is gone) leaves the row as it was and shows the server's reason. */
    @Test
    public void refusedLikeLeavesTheRowAndSaysWhy() {
        Member.logIn(backend, "7001");
        final View list = openFeed();
        // The post is removed after the feed has loaded, so its row is still on screen while the
        // server no longer has it.
        backend.data().remove("community.posts", "invitationId", "501");
        row(list, 0, R.id.ll_item_home_user_praise_parent).performClick();
        TestBackend.waitFor(() -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The like flag and the count text both stay as they were before the tap, at 0 and 赞.3.
        assertEquals(0, Views.<TalentListEntity.Message>rows(list).get(0).getIsLike());
        assertEquals("赞.3", ((TextView) row(list, 0, R.id.tv_praise_num)).getText().toString());
    }

    /** With the server out of reach the feed says so. */
    @Test
    public void unreachableServerIsReported() {
        Member.logIn(backend, "7001");
        // Stopping the backend before the activity is built makes the very first feed request
        // fail.
        TestBackend.stop();
        // The activity is not kept; only the toast is checked.
        Robolectric.buildActivity(TalentActivity.class).setup();
        TestBackend.waitFor(() -> "获取达人信息失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Ten posts a page: the end of the list loads the next page; at the last page no post comes twice. */
    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLast() {
        Member.logIn(backend, "7001");
        // Nine copies of post 502 with ids 600 to 608 are added. deepCopy keeps the id change from
        // altering 502 itself. With the three seeded posts this gives 12: a first page of 10 and a
        // second of 2.
        for (int i = 0; i < 9; i++) {
            JsonObject post = backend.data().find("community.posts", "invitationId", "502").deepCopy();
            post.addProperty("invitationId", String.valueOf(600 + i));
            backend.data().list("community.posts").add(post);
        }
        TalentActivity activity = Robolectric.buildActivity(TalentActivity.class).setup().get();
        final View list = activity.findViewById(R.id.rv_talent_list);
        final RecyclerView recycler = ((EasyRecyclerView) list).getRecyclerView();
        TestBackend.waitFor(() -> Views.rows(list).size() == 10);
        // Scrolling to the last adapter position reaches the end of the list, which triggers
        // loading the next page.
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        TestBackend.waitFor(() -> Views.rows(list).size() == 12);
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        // The condition is already true, so the row count below is read right after a second
        // scroll past the last page, checking that no rows were added twice.
        TestBackend.waitFor(() -> true);
        assertEquals(12, Views.rows(list).size());
        // newest first: the oldest post is the last
        assertEquals("503", Views.<TalentListEntity.Message>rows(list).get(11).getInvitationId());
    }

    /** The author's header of a post opens that guide's shares. */
    @Test
    public void authorHeaderOpensTheAuthorsShares() {
        Member.logIn(backend, "7001");
        final View list = openFeed();
        // The header of the first post carries its guide, G11, as the guideId extra.
        row(list, 0, R.id.item_home_header_parent).performClick();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TalentShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("G11", intent.getStringExtra("guideId"));
    }

    /**
     * Three rows is the seed data's post count, so returning here means the first page has been
     * drawn.
     */
    private View openFeed() {
        TalentActivity activity = Robolectric.buildActivity(TalentActivity.class).setup().get();
        final View list = activity.findViewById(R.id.rv_talent_list);
        TestBackend.waitFor(() -> Views.rows(list).size() == 3);
        return list;
    }

    /** A view of the row of the item at the index (the banner header comes first). */
    private static View row(View list, int index, int id) {
        RecyclerView recycler = ((EasyRecyclerView) list).getRecyclerView();
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only rows on screen can be reached this way.
        return recycler.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(id);
    }
}
