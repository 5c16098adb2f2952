package com.beltatro.android_m.vp.main.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.Button;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.SignCalendarAdapter;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.widget.CustomGridView;
import com.google.gson.JsonObject;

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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import backend.Backend;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class SignActivityTest {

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

    private SignActivity openSign() {
        OwnerLogin.logIn(backend, "9001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(4).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.tv_report_enter).performClick();
        return OwnerLogin.openStarted(SignActivity.class);
    }

    @Test
    public void signingInMarksTodayAndIsStored() {
        SignActivity sign = openSign();
        final Button button = (Button) sign.findViewById(R.id.sign);
        TestBackend.waitFor(button::isEnabled);
        SignCalendarAdapter calendar = (SignCalendarAdapter) ((CustomGridView) sign.findViewById(R.id.myDate)).getAdapter();
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), calendar.getCount());
        assertFalse(calendar.isTodaySigned());

        button.performClick();
        TestBackend.waitFor(() -> "已签到".equals(button.getText().toString()));
        assertFalse(button.isEnabled());
        assertTrue(calendar.isTodaySigned());
        assertEquals(1, calendar.getSignedCount());
        assertEquals(1, backend.data().list("mine.signs").size());
    }

    @Test
    public void signRefusedByTheServerLetsTheUserTryAgain() {
        SignActivity sign = openSign();
        final Button button = (Button) sign.findViewById(R.id.sign);
        TestBackend.waitFor(button::isEnabled);
        // signed meanwhile on another device
        JsonObject other = new JsonObject();
        other.addProperty("memberSid", "9001");
        other.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        backend.data().list("mine.signs").add(other);

        button.performClick();
        TestBackend.waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isEnabled());
        assertEquals("签到", button.getText().toString());
    }
}
