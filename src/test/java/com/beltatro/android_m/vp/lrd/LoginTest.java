/*
 * Robolectric tests of the SMS-code login screen, run against an in-process test backend. Each
 * test starts as a guest with both app switches at 0, opens LRDActivity through open(), and gets a
 * real code through requestCode(). requestCode() types the number, taps "get code" and polls the
 * backend's stored codes until one appears for that number. The tests cover three outcomes: a good
 * login that finishes with RESULT_OK and caches the user; rejected numbers and codes that keep the
 * guest out while the countdown outlives the screen; and a login opened with "from" set to "0"
 * that starts MainActivity.
 */
package com.beltatro.android_m.vp.lrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.utils.AppConfig;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.main.MainActivity;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import backend.Backend;
import testsupport.Member;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class LoginTest {

    /**
     * Handle from TestBackend.start(), used to read what the server stored, such as the
     * "main.smsCodes" object.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // The backend must be running before any screen is built so the screen's requests reach
        // it; tearDown stops it again.
        backend = TestBackend.start();
        // Every test begins logged out, so the UserCache checks can only pass if the login under
        // test changed them.
        Member.guest();
        // what the splash screen sets up on every start
        AppConfig.switchValues = new HashMap<>();
        // Both switches start at 0 in every test; the countdown test later requires
        // AppConfig.getLoginValue() to be positive after a code was requested.
        AppConfig.switchValues.put("Login", 0);
        AppConfig.switchValues.put("SafetyCheck", 0);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void loginBySmsCodeCachesTheMember() {
        // setup() drives the activity through create, start and resume, so its views can be found
        // and clicked at once.
        LRDActivity login = open().get();
        // The code is read back from the backend rather than typed as a constant, so the test
        // works whatever code the server generates.
        String code = requestCode(login, "13900006001");
        ((EditText) login.findViewById(R.id.cle_input_validate_code)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        // Login completes asynchronously, so the test polls until the screen finishes itself
        // before reading its result code.
        TestBackend.waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        assertTrue(UserCache.isLoggedIn());
        // The cached user must carry the member sid the backend holds for this number.
        assertEquals("6001", UserCache.getCachedUser().getMemberSid());
    }

    @Test
    public void wrongCodeOrNumberKeepsTheGuestOutAndTheCountdownSurvivesTheScreen() {
        ActivityController<LRDActivity> controller = open();
        LRDActivity login = controller.get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("1390000");
        login.findViewById(R.id.tv_get_validate).performClick();
        assertEquals(login.getString(R.string.Login_Corrent_phone), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.data().object("main.smsCodes").entrySet().isEmpty());

        String code = requestCode(login, "13900006001");
        TextView button = (TextView) login.findViewById(R.id.tv_get_validate);
        // The countdown is running once the button label ends with the "get again" text; while it
        // runs, the button stays disabled.
        TestBackend.waitFor(() -> String.valueOf(button.getText()).endsWith(login.getString(R.string.register_time_again_get)));
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.cle_input_validate_code)).setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        // Waits for the server's rejection toast; after it, the screen must still be open and no
        // user may be cached.
        TestBackend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserCache.isLoggedIn());
        assertNull(UserCache.getCachedUser());

        // Destroying the first screen leaves the countdown held in AppConfig, so a freshly opened
        // screen must still show the button disabled.
        controller.pause().stop().destroy();
        assertTrue(AppConfig.getLoginValue() > 0);
        LRDActivity again = open().get();
        assertFalse(again.findViewById(R.id.tv_get_validate).isEnabled());
    }

    @Test
    public void loginWithNoMainScreenBehindItOpensTheMainScreen() {
        // A "from" value of "0" makes the finished login start MainActivity instead of only
        // returning a result.
        LRDActivity login = open("0").get();
        String code = requestCode(login, "13900006001");
        ((EditText) login.findViewById(R.id.cle_input_validate_code)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        TestBackend.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private ActivityController<LRDActivity> open() {
        return open("");
    }

    private ActivityController<LRDActivity> open(String from) {
        // The "from" extra picks what happens after a successful login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LRDActivity.class).putExtra("", 0).putExtra("from", from);
        return Robolectric.buildActivity(LRDActivity.class, intent).setup();
    }

    /** Types the number, asks for a code and returns the code the server sent to it. */
    private String requestCode(LRDActivity login, String mobile) {
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(mobile);
        login.findViewById(R.id.tv_get_validate).performClick();
        // The code request is asynchronous, so this polls until the backend has stored a code
        // under this mobile number before reading it.
        TestBackend.waitFor(() -> backend.data().object("main.smsCodes").has(mobile));
        JsonElement code = backend.data().object("main.smsCodes").get(mobile);
        return code.getAsString();
    }
}
