package com.beltatro.android_m.vp.main.owner.integral;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.main.WebViewActivity;
import com.beltatro.android_m.vp.main.owner.OwnerLogin;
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

import app.di.ApiConstants;
import backend.Backend;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class IntegralRecordActivityTest {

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

    @Test
    public void pointsEntryOpensThePointsPageAndTheRecordScreenListsRecords() {
        MainActivity main = OwnerLogin.openMine(backend, "9001");
        main.findViewById(R.id.osv_points).performClick();
        Intent page = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ApiConstants.POINTS_URL, page.getStringExtra("url"));

        // nothing in the app starts the points record screen
        IntegralRecordActivity records = Robolectric.buildActivity(IntegralRecordActivity.class).setup().get();
        final EasyRecyclerView list = (EasyRecyclerView) records.findViewById(R.id.rv_integral_list);
        TestBackend.waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() >= 10);
    }
}
