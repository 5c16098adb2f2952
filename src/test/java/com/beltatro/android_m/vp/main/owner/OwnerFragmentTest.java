/*
 * Robolectric tests of the "mine" tab for an ordinary member (9001) and a guide (9002), run
 * against the test backend. openMine() logs the member in, builds MainActivity and clicks
 * bottom-bar child 4 to show the tab. enterGuideNumber() taps a tool entry, fills the guide-number
 * dialog and confirms it. Tests then check what the screen or the started intent shows. One test
 * reads the presenter's post list through reflection so it can wait for that live list to fill.
 */
package com.beltatro.android_m.vp.main.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.view.View;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.vp.coupon.CouponActivity;
import com.beltatro.android_m.vp.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import android.support.v4.app.Fragment;
import com.beltatro.android_m.entity.TalentListData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.beltatro.android_m.entity.GuideEntity;
import com.beltatro.android_m.vp.main.owner.guide.EditGoodsActivity;
import storage.StorageUtils;

import backend.Backend;
import testsupport.Member;
import testsupport.Views;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class OwnerFragmentTest {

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
     * Logging in must happen before the screen is built so it loads the member's data; child 4 of
     * the bottom bar is the mine tab.
     */
    private MainActivity openMine(String memberSid) {
        Member.logIn(backend, memberSid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.bottomBar);
        bar.getChildAt(4).performClick();
        return main;
    }

    @Test
    public void minePageShowsTheMemberAndHisOrderBadges() {
        final MainActivity main = openMine("9001");
        final View unpaid = main.findViewById(R.id.osv_unpay).findViewById(R.id.iv_messge_count);
        // The badges appear after the member's data loads, so the test waits for the unpaid badge
        // before checking the name, the phone and the distribution badge.
        TestBackend.waitFor(() -> unpaid.getVisibility() == View.VISIBLE);
        assertEquals("小安", ((TextView) main.findViewById(R.id.tv_owner_name)).getText().toString());
        assertEquals("13800000001", ((TextView) main.findViewById(R.id.tv_owner_phone)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.osv_distribute).findViewById(R.id.iv_messge_count).getVisibility());
    }

    /** The mine tab asks for the member's own posts (allInvitation): his post comes back with its picture. */
    @Test
    public void minePageLoadsTheMembersOwnPosts() throws ReflectiveOperationException {
        // Seeds one post by member 9001 with one picture, in the fields the backend's community
        // data holds.
        JsonObject post = new JsonObject();
        post.addProperty("invitationId", "504");
        post.addProperty("memberSid", "9001");
        post.addProperty("nickName", "小安");
        post.addProperty("content", "新买的围巾");
        JsonArray pictures = new JsonArray();
        pictures.add("http://images.media.example/images/talent/504a.jpg");
        post.add("picList", pictures);
        post.addProperty("status", 1);
        post.addProperty("updateTime", "2026-12-11 08:00:00");
        // Holds the data object's lock while appending, so the add does not interleave with other
        // code that locks the same object.
        synchronized (backend.data()) {
            backend.data().list("community.posts").add(post);
        }
        MainActivity main = openMine("9001");
        Fragment owner = find(main.getSupportFragmentManager().getFragments());
        // mPresenter is declared on AppBaseFragment, and talents on OwnerPresenter; reading the
        // presenter's live list lets waitFor see it fill.
        java.lang.reflect.Field presenterField = com.beltatro.android_m.core.AppBaseFragment.class.getDeclaredField("mPresenter");
        presenterField.setAccessible(true);
        java.lang.reflect.Field talentsField = OwnerPresenter.class.getDeclaredField("talents");
        talentsField.setAccessible(true);
        List<TalentListData> talents = (List<TalentListData>) talentsField.get(presenterField.get(owner));
        TestBackend.waitFor(() -> !talents.isEmpty());
        assertEquals(1, talents.size());
        // The post's invitationId "504" must come back as the sid of the single loaded entry,
        // together with its first picture.
        assertEquals(504, talents.get(0).getSid());
        assertEquals("http://images.media.example/images/talent/504a.jpg", talents.get(0).getInvitationPictureList().get(0).picture);
    }

    /**
     * Depth-first search for OwnerFragment: a null list counts as empty, a null entry yields null
     * and the loop continues, and child managers are searched before the next sibling.
     */
    private static Fragment find(List<Fragment> fragments) {
        for (Fragment fragment : fragments == null ? java.util.Collections.<Fragment>emptyList() : fragments) {
            Fragment found = fragment instanceof OwnerFragment ? fragment
                    : fragment == null ? null : find(fragment.getChildFragmentManager().getFragments());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void enterGuideNumber(MainActivity main, int entry, String guideId) {
        com.beltatro.android_m.vp.main.owner.guide.EditGoodsActivityTest.tap(main.findViewById(entry));
        // guideDialog() returns the last showing dialog that has the guide-number field.
        Dialog dialog = MinePage.guideDialog();
        ((EditText) dialog.findViewById(R.id.guide_edit)).setText(guideId);
        dialog.findViewById(R.id.guide_btn_positive).performClick();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void guideSeesHisToolsAndLogsInToEditGoods() {
        final MainActivity main = openMine("9002");
        final View tools = main.findViewById(R.id.owner_talent_ll);
        // Member 9002 sees the guide tools only once his data has loaded; by then his guide number
        // is stored under "guideId".
        TestBackend.waitFor(() -> tools.getVisibility() == View.VISIBLE);
        assertEquals("G7001", StorageUtils.getString(main, "guideId"));

        // Cleared so the intent read next can only come from the guide-number confirmation.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        enterGuideNumber(main, R.id.owner_editgoods, "G7001");
        TestBackend.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditGoodsActivity.class.getName(), intent.getComponent().getClassName());
        // The edit screen receives the guide number along with the supplier, shop and brand list
        // that the backend returns for it; the second brand is checked.
        assertEquals("G7001", intent.getStringExtra("guideId"));
        assertEquals("501", intent.getStringExtra("supplySid"));
        assertEquals("31", intent.getStringExtra("shopSid"));
        List<GuideEntity.DataBean.ObjBean.BrandListBean> brands =
                (List<GuideEntity.DataBean.ObjBean.BrandListBean>) intent.getSerializableExtra("brandList");
        assertEquals("802", brands.get(1).getBrandSid());
    }

    @Test
    public void aWrongGuideNumberOpensNothing() {
        final MainActivity main = openMine("9001");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A guide number the backend rejects ends in a failure toast, and no screen is started.
        enterGuideNumber(main, R.id.owner_salesrecord, "G0000");
        TestBackend.waitFor(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void couponEntryListsTheMembersCoupons() {
        MainActivity main = openMine("9001");
        com.beltatro.android_m.vp.main.owner.guide.EditGoodsActivityTest.tap(main.findViewById(R.id.osv_coupon));
        // Builds the coupon screen from the intent the entry started, then waits for the one
        // coupon row expected for this member.
        CouponActivity page = Robolectric.buildActivity(CouponActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        final View list = page.findViewById(R.id.rv_coupon_list);
        TestBackend.waitFor(() -> Views.texts(list, "50.0元（满300元可用）").size() == 1);
        assertEquals(1, Views.rows(list).size());
    }

    @Test
    public void pointsEntryOpensThePointsPage() {
        MainActivity main = openMine("9001");
        com.beltatro.android_m.vp.main.owner.guide.EditGoodsActivityTest.tap(main.findViewById(R.id.osv_points));
        Intent page = Shadows.shadowOf(main).getNextStartedActivity();
        // The points entry opens the generic web screen on POINTS_URL.
        assertEquals(com.beltatro.android_m.vp.main.WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(app.di.ApiConstants.POINTS_URL, page.getStringExtra("url"));
    }
}
