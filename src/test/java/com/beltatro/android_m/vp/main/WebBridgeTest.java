/*
 * Drives WebViewActivity's JavaScript bridge under Robolectric against a local test backend, with
 * the test acting as the page. Each test builds a bridge message, posts it through the
 * WebViewJavascriptBridgeNative interface and drains the main looper. It then checks the title
 * bar, the started intents, toasts, dialogs, EventBus events or the script the app evaluated back
 * into the view. Answers reach the page as a call to
 * WebViewJavascriptBridge._handleMessageFromNative, which asked() unwraps. They only go out after
 * pageLoaded fires onPageFinished, so tests that read answers load the page first. Every test
 * begins with a fresh backend and a guest member.
 */
package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.CartToConfirmEntity;
import com.beltatro.android_m.jsbridge.BridgeWebView;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.vp.order.ConfirmOrderActivity;
import com.beltatro.android_m.vp.setting.SettingActivity;
import com.beltatro.android_m.widget.TitleHeaderBar;
import com.beltatro.android_m.widget.dialog.ShareDetailDialog;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.json.JSONTokener;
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
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import app.holder.CartChangedEvent;
import backend.Backend;
import testsupport.Member;
import testsupport.TestBackend;

/** The web view's JavaScript bridge: a page calls a handler by name, the handler acts and answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class WebBridgeTest {

    /**
     * Started anew for each test; pages registered on it with page(path, html) are served under
     * url() + "/" + path, which open() uses.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Each test starts as a guest; pageAsksForTheUserAndGetsTheAnswerOnceLoaded relies on this
        // for its empty memberSid and nowPoint of -1.
        Member.guest();
        // Grants storage and phone-state permissions on the shadow application before any activity
        // is built, so setup runs as if the user had already allowed them.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        // Stops the backend so the next test's start() gets fresh pages and data.
        TestBackend.stop();
    }

    /** The page's call of a handler, with the callback id its answer comes back under. */
    private static String call(String handler, JSONObject data, String callbackId) throws Exception {
        // handlerName is always set; a message with none is built by hand in the test that checks
        // the default handler.
        JSONObject message = new JSONObject().put("handlerName", handler);
        if (data != null) {
            // data goes in as JSON text, not a nested object, so {"canRefresh":false} travels as
            // the string "{\"canRefresh\":false}".
            message.put("data", data.toString());
        }
        // Without a callbackId the call expects no answer; the tests that pass null never read
        // one.
        if (callbackId != null) {
            message.put("callbackId", callbackId);
        }
        return message.toString();
    }

    /** The page has loaded: the bridge script goes in and the queued answers go out. */
    private static void pageLoaded(WebView view) {
        // Robolectric loads no page, so the WebViewClient's onPageFinished is called by hand with
        // the URL the view last loaded.
        ShadowWebView shadow = Shadows.shadowOf(view);
        shadow.getWebViewClient().onPageFinished(view, shadow.getLastLoadedUrl());
    }

    /** The answer the bridge hands the page for a callback id, from the script it ran last. */
    private static String answer(WebView view, String callbackId) throws Exception {
        // Reads only the most recently evaluated script, so an answer must be read before the app
        // evaluates another.
        JSONObject message = asked(view);
        // A mismatched responseId fails here rather than returning another callback's data.
        assertEquals(callbackId, message.getString("responseId"));
        // responseData is returned as raw text: "" for an empty answer, "\"v1_0_0\"" for a string,
        // or object JSON that callers parse.
        return message.getString("responseData");
    }

    /**
     * One cart line in the shape the backend's cart.lines list holds: sid and proDetailSid carry
     * the same value, supplySid is "71", expressType "1" and qty 1.
     */
    private static JsonObject cartLine(String memberSid, String proDetailSid, String productSid, String shopSid, String shopName) {
        JsonObject line = new JsonObject();
        line.addProperty("memberSid", memberSid);
        line.addProperty("sid", proDetailSid);
        line.addProperty("proDetailSid", proDetailSid);
        line.addProperty("productSid", productSid);
        line.addProperty("supplySid", "71");
        line.addProperty("shopSid", shopSid);
        line.addProperty("shopName", shopName);
        line.addProperty("expressType", "1");
        line.addProperty("qty", 1);
        return line;
    }

    /** The message the app last sent the page. */
    private static JSONObject asked(WebView view) throws Exception {
        // The app answers the page by evaluating JavaScript; Robolectric's shadow records the last
        // script so the test can parse it.
        String script = Shadows.shadowOf(view).getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._handleMessageFromNative(";
        // On failure the assertion message is the script itself, showing what the app sent
        // instead.
        assertTrue(script, script.startsWith(prefix));
        // Drops the call prefix and the trailing two characters, ");", leaving the quoted JSON
        // string literal passed as the argument.
        String quoted = script.substring(prefix.length(), script.length() - 2);
        // The message arrives encoded twice: nextValue reads the quoted literal into plain text,
        // which is then parsed as the message object.
        return new JSONObject(new JSONTokener(quoted).nextValue().toString());
    }

    /**
     * The url and title extras are what WebViewActivity reads; setup() takes the activity through
     * create, start and resume.
     */
    private WebViewActivity open(String path, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("url", backend.url() + "/" + path);
        intent.putExtra("title", title);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebView systemView(WebViewActivity activity) {
        // The layout's wv_shopping holds a BridgeWebView wrapper, and getView gives the Android
        // WebView inside it.
        BridgeWebView bridge = (BridgeWebView) activity.findViewById(R.id.wv_shopping);
        return (WebView) bridge.getView();
    }

    /** What the page does: window.WebViewJavascriptBridgeNative.postMessage(json). */
    private static void post(WebView view, String json) throws Exception {
        // Looks up the object the activity registered with addJavascriptInterface under this name,
        // the same one the page's script calls.
        Object endpoint = Shadows.shadowOf(view).getJavascriptInterface("WebViewJavascriptBridgeNative");
        Method postMessage = endpoint.getClass().getMethod("postMessage", String.class);
        // setAccessible lets reflection call postMessage even when the endpoint's class is not
        // public.
        postMessage.setAccessible(true);
        postMessage.invoke(endpoint, json);
        // Runs the work the handler queued on the main thread, so the asserts that follow see its
        // effects.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageSetsTheTitleThroughTheBridge() throws Exception {
        backend.page("cms/h5/bridge.html", "<html><body>bridge</body></html>");
        WebViewActivity activity = open("cms/h5/bridge.html", "first");
        WebView view = systemView(activity);
        assertEquals(backend.url() + "/cms/h5/bridge.html", Shadows.shadowOf(view).getLastLoadedUrl());
        // setNavbarTitle sets the centre title, a right-hand text and the address that text opens.
        post(view, new JSONObject().put("handlerName", "setNavbarTitle")
                .put("data", new JSONObject().put("centerTitle", "Offers").put("rightTitle", "Rules")
                        .put("rightUrl", "http://rules.example/").toString()).toString());
        TitleHeaderBar bar = activity.titleBar();
        assertEquals("Offers", ((TextView) bar.findViewById(R.id.title_header_title)).getText().toString());
        TextView right = (TextView) bar.findViewById(R.id.title_header_right_text);
        assertEquals("Rules", right.getText().toString());
        // The right-hand text opens a new WebViewActivity on rightUrl.
        right.performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://rules.example/", next.getStringExtra("url"));
    }

    @Test
    public void pageAsksForTheUserAndGetsTheAnswerOnceLoaded() throws Exception {
        backend.page("cms/h5/user.html", "<html><body>user</body></html>");
        WebView view = systemView(open("cms/h5/user.html", "user"));
        post(view, call("getUserLoginInfo", null, "cb_1"));
        // asked before the page finished loading: the answer waits for the bridge script
        assertTrue(Shadows.shadowOf(view).getLastEvaluatedJavascript() == null);
        pageLoaded(view);
        JSONObject guest = new JSONObject(answer(view, "cb_1"));
        // A guest's answer carries an empty memberSid and nowPoint of -1.
        assertEquals("", guest.getString("memberSid"));
        assertEquals(-1, guest.getLong("nowPoint"));

        // Logs member 6001 in on the backend; the 120 points asserted below come from the
        // backend's data for that member.
        Member.logIn(backend, "6001");
        // The page is already loaded, so this answer is evaluated at once, without another
        // pageLoaded.
        post(view, call("getUserLoginInfo", null, "cb_2"));
        JSONObject member = new JSONObject(answer(view, "cb_2"));
        assertEquals("6001", member.getString("memberSid"));
        assertEquals(120, member.getLong("nowPoint"));

        // a message naming no handler goes to the default one, which answers empty
        post(view, new JSONObject().put("data", "hello").put("callbackId", "cb_3").toString());
        assertEquals("", answer(view, "cb_3"));
    }

    @Test
    public void pageBuysNowFromTheCart() throws Exception {
        Member.logIn(backend, "7001");
        // the member's cart as the cart routes keep it: the line the page buys and one of another shop
        backend.data().list("cart.lines").add(cartLine("7001", "8802", "882", "31", "Shop One"));
        backend.data().list("cart.lines").add(cartLine("7001", "8803", "883", "32", "Shop Two"));
        backend.page("cms/h5/goods.html", "<html><body>goods</body></html>");
        WebViewActivity activity = open("cms/h5/goods.html", "goods");
        // The line to buy, as the page names it; its ids match the first cart line put in above.
        JSONObject target = new JSONObject().put("proDetailSid", "8802").put("productSid", "882").put("supplySid", "71")
                .put("shopSid", "31").put("expressType", "1").put("num", "1");
        post(systemView(activity), call("openNewPageNative",
                new JSONObject().put("targetFlag", "gotoConfirmOrder").put("targetId", target), null));
        // The order screen only opens after the app has been to the backend, so the test polls
        // until an intent is queued.
        TestBackend.waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        CartToConfirmEntity cart = next.getParcelableExtra("cart");
        // Only the line the page named goes into the parcelled cart: 8802 from Shop One, not 8803
        // from Shop Two.
        assertEquals(1, cart.getList().size());
        assertEquals("8802", cart.getList().get(0).getProDetailSid());
        assertEquals("Shop One", cart.getShopName());
    }

    /** A page's way back to a tab of the main screen closes the screens above it and keeps the main screen. */
    @Test
    public void pageGoesBackToATabOfTheMainScreen() throws Exception {
        // Built first so the main screen sits below the web screen in ActivityStack.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        backend.page("cms/h5/index.html", "<html><body>index</body></html>");
        WebViewActivity activity = open("cms/h5/index.html", "index");
        post(systemView(activity), call("openIndexPage", new JSONObject().put("index", "0"), null));
        assertTrue(activity.isFinishing());
        assertFalse(main.isFinishing());
        assertSame(main, ActivityStack.getInstance().getTopActivity());
    }

    /** Handlers that open screens: a web page with its refresh flag, the login for a guest's cart, none without a target, a call. */
    @Test
    public void pageOpensScreens() throws Exception {
        backend.page("cms/h5/open.html", "<html><body>open</body></html>");
        WebViewActivity activity = open("cms/h5/open.html", "open");
        WebView view = systemView(activity);
        // canRefresh false is passed on as an intent extra along with url and title.
        post(view, call("openNewPageH5", new JSONObject().put("targetUrl", "http://shop.example/a")
                .put("targetTitle", "A").put("canRefresh", false), null));
        Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("http://shop.example/a", page.getStringExtra("url"));
        assertEquals("A", page.getStringExtra("title"));
        // The default is true, so reading false proves the extra was set.
        assertFalse(page.getBooleanExtra("canRefresh", true));

        // Without targetUrl the handler starts nothing.
        post(view, call("openNewPageH5", new JSONObject().put("targetTitle", "no address"), null));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        // For a guest, gotoCart with a targetId opens SettingActivity with open_type 0 instead of
        // the cart.
        post(view, call("openNewPageNative", new JSONObject().put("targetFlag", "gotoCart")
                .put("targetId", new JSONObject()), null));
        Intent login = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, login.getIntExtra("open_type", -1));

        // Without targetId nothing opens and the lack_param string is shown as a toast.
        post(view, call("openNewPageNative", new JSONObject().put("targetFlag", "gotoCart"), null));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.lack_param), ShadowToast.getTextOfLatestToast());

        // The number's spaces and dash are stripped, "400-820 8820" becoming "tel:4008208820", and
        // it goes to ACTION_DIAL, which shows the dialler rather than placing the call.
        post(view, call("phoneCalls", new JSONObject().put("telephoneNum", "400-820 8820"), null));
        Intent dial = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008208820", dial.getDataString());
    }

    /** Handlers that change this screen or tell the app: pull-to-refresh off and on, the cart to refresh, the version, a toast or a confirm answered on its button, closing. */
    @Test
    public void pageChangesTheScreen() throws Exception {
        backend.page("cms/h5/screen.html", "<html><body>screen</body></html>");
        WebViewActivity activity = open("cms/h5/screen.html", "screen");
        WebView view = systemView(activity);
        SMWebViewFragment fragment = activity.webViewFragment;
        post(view, call("webViewCanRefresh", new JSONObject().put("canRefresh", false), null));
        // checkCanDoRefresh is called with nulls; its result follows only the flag the page last
        // set.
        assertFalse(fragment.checkCanDoRefresh(null, null, null));
        post(view, call("webViewCanRefresh", new JSONObject().put("canRefresh", true), null));
        assertTrue(fragment.checkCanDoRefresh(null, null, null));

        // Registered only around the refreshCart post, so a count of 1 means that handler posted
        // exactly one CartChangedEvent.
        CartWatcher watcher = new CartWatcher();
        EventBus.getDefault().register(watcher);
        post(view, call("refreshCart", null, null));
        EventBus.getDefault().unregister(watcher);
        assertEquals(1, watcher.changes);

        // From here on, answers need the bridge script in place, so the page is marked loaded
        // first.
        pageLoaded(view);
        post(view, call("getAppVersion", null, "cb_v"));
        // The version is answered as a JSON string, quotes included.
        assertEquals("\"v1_0_0\"", answer(view, "cb_v"));

        // Type "1" shows msg as a toast and answers "" at once.
        post(view, call("dialog", new JSONObject().put("type", "1").put("msg", "Saved"), "cb_t"));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("", answer(view, "cb_t"));
        // Type "2" shows a confirm dialog and holds back its answer.
        post(view, call("dialog", new JSONObject().put("type", "2").put("msg", "Leave the page?"), "cb_d"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The last answer is still cb_t's, showing the confirm has not answered while it waits for
        // a button.
        assertEquals("", answer(view, "cb_t"));
        // The right button answers {"result":"true"} and dismisses the dialog.
        confirm.findViewById(R.id.dialog_normal_right).performClick();
        assertEquals("{\"result\":\"true\"}", answer(view, "cb_d"));
        assertFalse(confirm.isShowing());
        post(view, call("dialog", new JSONObject().put("type", "3").put("msg", "Delete it?"), "cb_c"));
        // For type "3" the left button answers {"result":"false"}.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_left).performClick();
        assertEquals("{\"result\":\"false\"}", answer(view, "cb_c"));

        post(view, call("closeWebView", null, null));
        assertTrue(activity.isFinishing());
    }

    /** A goods page gets a share button; the app asks the page what to share and offers it, the link copied on request. */
    @Test
    public void goodsPageIsShared() throws Exception {
        backend.page("cms/h5/goodsDetail.html", "<html><body>goods</body></html>");
        // The goods page's address carries the sid query, which reappears in the copied link.
        WebViewActivity activity = open("cms/h5/goodsDetail.html?sid=5002", "goods");
        WebView view = systemView(activity);
        // Reporting full progress is what shows the share image on a goods page.
        Shadows.shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        View share = activity.titleBar().findViewById(R.id.title_header_right_image);
        assertTrue(share.isShown());
        // Share is pressed before the page has loaded; the app's request waits and goes out on
        // pageLoaded.
        share.performClick();
        pageLoaded(view);
        // The app asks the page through transmitDataFromNativeToJS, with a callbackId the page
        // must answer under.
        JSONObject asked = asked(view);
        assertEquals("transmitDataFromNativeToJS", asked.getString("handlerName"));
        assertEquals("getGoodsDetailShareInfo", new JSONObject(asked.getString("data")).getString("targetFlag"));

        // The page answers under the app's own callbackId, sent back as responseId.
        post(view, new JSONObject().put("responseId", asked.getString("callbackId")).put("responseData", new JSONObject()
                .put("imgSrc", "http://img.example/5002.png").put("link", "http://shop.example/g/5002")
                .put("title", "Wool scarf").put("price", "3.00").put("desc", "Warm").toString()).toString());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDetailDialog && sheet.isShowing());
        sheet.findViewById(R.id.ll_detail_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the loaded page address with title, price and imgSrc appended, not
        // the link field the page sent.
        assertEquals(backend.url() + "/cms/h5/goodsDetail.html?sid=5002&title=Wool scarf&price=3.00&imgSrc=http://img.example/5002.png",
                clipboard.getText().toString());
    }

    public static class CartWatcher {
        /**
         * Counts events received while registered; the test reads it after unregistering.
         */
        int changes;

        @Subscribe
        public void onEvent(CartChangedEvent event) {
            changes++;
        }
    }
}
