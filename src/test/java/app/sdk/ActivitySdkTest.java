package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.vp.main.MainActivity;
import com.pelnovik.hezisdk.web.H5;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import floatview.FloatManager;
import backend.Backend;
import share.ShareHelper;
import testsupport.Member;
import testsupport.TestBackend;

/** The activity SDK: started for a logged-in user from the home tab; its H5 page shares and closes at the page's call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class ActivitySdkTest {

    private Backend backend;

    @Before
    public void setUp() {
        // Kept for logging a member in.
        backend = TestBackend.start();
        // Each test starts as a guest.
        Member.guest();
        // Granted before any activity starts, so no test meets a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void sdkStartsForTheLoggedInUser() {
        Member.logIn(backend, "1001");
        // Reset so the wait below passes only once MainActivity fills them in.
        HzSdkManager.userName = "";
        HzSdkManager.headerBg = 0;
        Robolectric.buildActivity(MainActivity.class).setup();
        // userName receives the member sid, not a name.
        TestBackend.waitFor(() -> "1001".equals(HzSdkManager.userName));
        assertEquals("13800000000", HzSdkManager.userMobile);
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getResources().getColor(R.color.colorAccent), HzSdkManager.headerBg);
        assertTrue(HzSdkManager.getInstance().getScreenWidth(app) > 0);
    }

    /**
     * Breadth-first walk of the view tree. It returns the interface the first WebView has
     * registered as "HeziJs".
     */
    private static Object pageBridge(H5 page) {
        List<View> views = new ArrayList<>();
        views.add(page.getWindow().getDecorView());
        // The list grows during the loop, so size() is read again on every pass.
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof WebView) {
                return Shadows.shadowOf((WebView) view).getJavascriptInterface("HeziJs");
            }
            if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                    views.add(((ViewGroup) view).getChildAt(c));
                }
            }
        }
        throw new AssertionError("no web view");
    }

    private static void jsCall(Object bridge, String name, Object... args) throws Exception {
        // Bridge methods are looked up with String for every argument, so callers pass only
        // strings.
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = String.class;
        }
        Method method = bridge.getClass().getMethod(name, types);
        // Lets the call go through even if the bridge class isn't public.
        method.setAccessible(true);
        method.invoke(bridge, args);
        // Runs whatever the call posted to the main thread before the test checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void activityPageSharesAndClosesAtThePagesCall() throws Exception {
        final List<String> calls = new ArrayList<>();
        ShareHelper helper = new ShareHelper() {
            @Override
            public boolean onWebViewOpen(Context context, String url) {
                return true;
            }

            @Override
            public void share(android.app.Activity activity, String link, String title, String content, String img,
                              String callback) {
                calls.add("share " + link + " " + title);
            }

            @Override
            public void onClose() {
                calls.add("close");
            }
        };
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FloatManager.getInstance().openWebView(main, "http://activity.example/draw", helper);
        // Builds the H5 page from the intent MainActivity started.
        H5 page = Robolectric.buildActivity(H5.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();

        Object bridge = pageBridge(page);
        // onShareClick only stores the share data; doShare then shares it with linkUrl and title.
        jsCall(bridge, "onShareClick", new JSONObject().put("title", "Lucky draw").put("content", "Win a scarf")
                .put("linkUrl", "http://activity.example/draw?from=share").put("imgUrl", "http://activity.example/a.png").toString());
        jsCall(bridge, "doShare");
        jsCall(bridge, "close");
        assertEquals("share http://activity.example/draw?from=share Lucky draw", calls.get(0));
        assertEquals("close", calls.get(1));
        // The page's close call also finishes the page.
        assertTrue(page.isFinishing());
    }
}
