/*
 * Robolectric tests of the daily sign-in screen, opened from the mine tab's report entry against
 * the test backend. openSign() builds the main screen, shows the mine tab, clears earlier start
 * requests, taps the entry and builds the started SignActivity; it does not log in, so each test
 * logs a member in first. The tests cover a successful sign-in that updates the calendar and the
 * backend's "mine.signs" list; a refusal for a day already signed, after which the user can try
 * again; and a first login through LRDActivity followed at once by a sign-in for the newly created
 * member.
 */
package com.beltatro.android_m.vp.main.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.SignCalendarAdapter;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.utils.AppConfig;
import com.beltatro.android_m.vp.lrd.LRDActivity;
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
import java.util.HashMap;

import backend.Backend;
import testsupport.Member;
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

    /**
     * The member must already be logged in, since the main screen is built here and loads whoever
     * is cached.
     */
    private SignActivity openSign() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(4).performClick();
        // Cleared so that openStarted() finds the sign screen's intent and not one left over from
        // showing the tab.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.tv_report_enter).performClick();
        return MinePage.openStarted(SignActivity.class);
    }

    @Test
    public void signingInMarksTodayAndIsStored() {
        Member.logIn(backend, "9001");
        SignActivity sign = openSign();
        final Button button = (Button) sign.findViewById(R.id.sign);
        // The button is enabled only after the screen has loaded the member's sign state.
        TestBackend.waitFor(button::isEnabled);
        SignCalendarAdapter calendar = (SignCalendarAdapter) ((CustomGridView) sign.findViewById(R.id.myDate)).getAdapter();
        // The calendar has one cell per day of the current month, so its count equals that month's
        // number of days.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), calendar.getCount());
        assertFalse(calendar.isTodaySigned());

        button.performClick();
        TestBackend.waitFor(() -> "已签到".equals(button.getText().toString()));
        assertFalse(button.isEnabled());
        assertTrue(calendar.isTodaySigned());
        assertEquals(1, calendar.getSignedCount());
        // Exactly one sign record must now exist on the backend, the one just made.
        assertEquals(1, backend.data().list("mine.signs").size());
    }

    @Test
    public void signRefusedByTheServerLetsTheUserTryAgain() {
        Member.logIn(backend, "9001");
        SignActivity sign = openSign();
        final Button button = (Button) sign.findViewById(R.id.sign);
        TestBackend.waitFor(button::isEnabled);
        // signed meanwhile on another device
        JsonObject other = new JsonObject();
        other.addProperty("memberSid", "9001");
        // Today's date, formatted as the backend stores it, so the server treats the member as
        // having signed today already.
        other.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        backend.data().list("mine.signs").add(other);

        button.performClick();
        // After the refusal toast, the button is enabled again and keeps its original label, so
        // the user can retry.
        TestBackend.waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isEnabled());
        assertEquals("签到", button.getText().toString());
    }

    /** A member who has just logged in for the first time (the login made him a member) signs in at once. */
    @Test
    public void aNewMemberSignsInAfterHisFirstLogin() {
        // Repeats LoginTest's starting state: a guest with both app switches at 0.
        Member.guest();
        AppConfig.switchValues = new HashMap<>();
        AppConfig.switchValues.put("Login", 0);
        AppConfig.switchValues.put("SafetyCheck", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LRDActivity.class).putExtra("", 0).putExtra("from", "");
        LRDActivity login = Robolectric.buildActivity(LRDActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13900009999");
        login.findViewById(R.id.tv_get_validate).performClick();
        TestBackend.waitFor(() -> backend.data().object("main.smsCodes").has("13900009999"));
        String code = backend.data().object("main.smsCodes").get("13900009999").getAsString();
        ((EditText) login.findViewById(R.id.cle_input_validate_code)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        // openSign() builds the main screen only after the login has finished, so it sees the new
        // member.
        TestBackend.waitFor(login::isFinishing);

        SignActivity sign = openSign();
        final Button button = (Button) sign.findViewById(R.id.sign);
        TestBackend.waitFor(button::isEnabled);
        button.performClick();
        TestBackend.waitFor(() -> "已签到".equals(button.getText().toString()));
        // The first stored sign must belong to the member the login created for this number.
        String memberSid = backend.data().find("main.members", "mobile", "13900009999").get("memberSid").getAsString();
        assertEquals(memberSid, backend.data().list("mine.signs").get(0).getAsJsonObject().get("memberSid").getAsString());
    }
}
