/*
 * Runs under Robolectric with AppLike as the application, each test against a test backend started
 * before it and stopped after. One test writes a request body and reads the JSON back, one feeds
 * raw JSON through the response converter of the app's own Retrofit, and one turns the network off
 * to watch the offline path, then stops the backend to force a request error.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.CouponEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import api.ApiResult;
import app.update.UpdateUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import testsupport.TestBackend;

/** The layer every request rests on: bodies with the common params, tolerant parsing, the offline toast, errors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class CoreLayerTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        // The offline test leaves this false; setting it back keeps later tests from running as if
        // offline.
        AppLike.isNetConn = true;
        TestBackend.stop();
    }

    @Test
    public void requestBodiesCarryTheCommonParams() throws Exception {
        // Fixes the device id the body is expected to report as deviceSn.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The null value and the empty key are expected to be dropped, leaving memberSid plus five
        // common params, the six keys counted below.
        RequestBody body = RequestParams.builder().put("memberSid", "1001").put("coupon", null).put("", "x").build();
        assertEquals(MediaType.parse("application/json;charset=UTF-8"), body.contentType());
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        JSONObject json = new JSONObject(buffer.readUtf8());
        assertEquals("1001", json.getString("memberSid"));
        assertEquals("1", json.getString("os"));
        assertEquals("1.0.0", json.getString("appVersion"));
        assertEquals("1", json.getString("versionNo"));
        assertEquals("a1b2c3", json.getString("deviceSn"));
        assertTrue(json.has("systemVersion"));
        assertFalse(json.has("coupon"));
        assertEquals(6, json.length());
    }

    @SuppressWarnings("unchecked")
    private static <T> ApiResult<T> parse(Type type, String json) throws Exception {
        // Takes the converter the app's Retrofit picks for this type, so parsing goes through the
        // same adapters as live responses; the cast through a wildcard converter lets the raw
        // result take the caller's type.
        Converter<ResponseBody, ApiResult<T>> converter = (Converter<ResponseBody, ApiResult<T>>) (Converter<?, ?>)
                AppLike.getAppComponent().provideRetrofit().responseBodyConverter(type, new Annotation[0]);
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void responsesTolerateLooseNumbersAndAnEmptyUser() throws Exception {
        Type coupon = new TypeToken<ApiResult<CouponEntity>>() { }.getType();
        // Empty strings in numeric fields are expected to read as zero instead of failing.
        CouponEntity blank = CoreLayerTest.<CouponEntity>parse(coupon, "{\"code\":\"A00000\",\"data\":{\"id\":\"\",\"value\":\"\"}}").data;
        assertEquals(0, blank.getId());
        assertEquals(0d, blank.getValue(), 0);
        // Numbers sent as strings, and an integer field sent as 3.0, are expected to read as 12,
        // 5.5 and 3.
        CouponEntity text = CoreLayerTest.<CouponEntity>parse(coupon, "{\"code\":\"A00000\",\"data\":{\"id\":\"12\",\"value\":\"5.5\",\"sid\":3.0}}").data;
        assertEquals(12, text.getId());
        assertEquals(5.5d, text.getValue(), 0);
        assertEquals(3, text.getSid());

        Type user = new TypeToken<ApiResult<UserEntity>>() { }.getType();
        // An empty string where the user object belongs yields null data, not a parse error.
        assertNull(CoreLayerTest.<UserEntity>parse(user, "{\"code\":\"A00000\",\"data\":\"\"}").data);
        ApiResult<UserEntity> member = parse(user, "{\"code\":\"A00000\",\"data\":{\"memberSid\":\"1001\"}}");
        assertEquals("1001", member.data.getMemberSid());
    }

    /** With no network the user is told at once and the request still goes; a failing request goes to the error handler. */
    @Test
    public void offlineToastAndErrorHandling() {
        Context app = RuntimeEnvironment.getApplication();
        // No active network, so the app should see itself as offline.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new UpdateUtils(app).checkUpdate();
        // Checked right after the call returns, so the toast and the flag must be set
        // synchronously within checkUpdate.
        assertEquals("网络连接不可用，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(AppLike.isNetConn);
        // An alert dialog appearing is taken as the sign the request still ran while offline.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // With the backend gone the next check fails; the log is cleared first so exactly one
        // ErrorHandler entry can be counted.
        TestBackend.stop();
        ShadowLog.clear();
        new UpdateUtils(app).checkUpdate();
        TestBackend.waitFor(() -> ShadowLog.getLogsForTag("ErrorHandler").size() == 1);
    }
}
