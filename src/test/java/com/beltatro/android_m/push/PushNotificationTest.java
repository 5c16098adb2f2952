/*
 * Each test plays the push channel by calling the service's receive callback with a UTF-8 JSON
 * payload: topic and message become the notification's title and text, and a nested EGPUSH_CINFO
 * string carries ACTION, the address to open, and ACTIONTYPE. setUp finishes screens left over and
 * empties AppLike.news, which gains one entry per notification shown and is emptied when one is
 * opened, so the counts start from zero.
 */
package com.beltatro.android_m.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.push.service.GTCustomIntentService;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.vp.main.WebViewActivity;
import com.beltatro.android_m.vp.search.SearchActivity;
import com.igexin.sdk.message.GTTransmitMessage;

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
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;

import app.push.PushConstants;
import app.push.PushNotifier;

import testsupport.TestBackend;

/** Push: a message the push service receives becomes a notification; tapping it opens the page it names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class PushNotificationTest {

    @Before
    public void setUp() {
        TestBackend.start();
        // screens left open by other tests would be taken for the one in front
        if (ActivityStack.getInstance().getTopActivity() != null) {
            ActivityStack.finishAllActivities();
        }
        // AppLike.news is reached through the class, so entries from an earlier test would throw
        // off the size checks.
        AppLike.news.clear();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private static void receive(String payload) {
        GTTransmitMessage message = new GTTransmitMessage();
        message.setPayload(payload.getBytes(StandardCharsets.UTF_8));
        // A real service instance built through Robolectric receives the message directly, with no
        // push connection involved.
        Robolectric.setupService(GTCustomIntentService.class).onReceiveMessageData(RuntimeEnvironment.getApplication(), message);
    }

    @Test
    public void messageBecomesNotificationThatOpensThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final ShadowNotificationManager notifications = Shadows.shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // EGPUSH_CINFO goes in as a JSON string, not a nested object, hence its own toString;
        // ACTIONTYPE 1 asks for a notification rather than an immediate page.
        receive(new JSONObject().put("topic", "Weekend sale").put("message", "Half price on shoes")
                .put("EGPUSH_CINFO", new JSONObject().put("ACTION", "http://sale.example/shoes").put("ACTIONTYPE", "1")
                        .toString()).toString());
        // The notification is posted asynchronously, so the test waits for it.
        TestBackend.waitFor(() -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Weekend sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price on shoes", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, AppLike.news.size());

        // Sending the notification's PendingIntent stands for the user's tap.
        notification.contentIntent.send();
        TestBackend.waitFor(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent page = Shadows.shadowOf(app).getNextStartedActivity();
        // The tap opens the web view with ACTION as url and the topic as title, then removes the
        // notification and its news entry.
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://sale.example/shoes", page.getStringExtra("url"));
        assertEquals("Weekend sale", page.getStringExtra("title"));
        assertEquals(0, notifications.size());
        assertTrue(AppLike.news.isEmpty());
    }

    @Test
    public void aLaterNotificationOpensItsOwnPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final ShadowNotificationManager notifications = Shadows.shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        receive(new JSONObject().put("topic", "First").put("message", "one")
                .put("EGPUSH_CINFO", new JSONObject().put("ACTION", "http://sale.example/first").put("ACTIONTYPE", "1")
                        .toString()).toString());
        TestBackend.waitFor(() -> notifications.size() == 1);
        receive(new JSONObject().put("topic", "Second").put("message", "two")
                .put("EGPUSH_CINFO", new JSONObject().put("ACTION", "http://sale.example/second").put("ACTIONTYPE", "1")
                        .toString()).toString());
        // Waits on the first slot's title rather than the count, since the count alone does not
        // tell the two pushes apart.
        TestBackend.waitFor(() -> "Second".equals(
                notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE)));

        // Must open the second address, so each notification keeps its own data rather than
        // sharing the first one's.
        notifications.getAllNotifications().get(0).contentIntent.send();
        TestBackend.waitFor(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent page = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("http://sale.example/second", page.getStringExtra("url"));
        assertEquals("Second", page.getStringExtra("title"));
    }

    /** A push of type 2 opens its page at once; one that names a screen opens it; one without topic or message, or without its action part, shows nothing. */
    @Test
    public void pushBranches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = Shadows.shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Type 2 with an empty topic and no message: the page opens at once, titled with a fixed
        // default in place of the empty topic.
        receive(new JSONObject().put("topic", "").put("EGPUSH_CINFO", new JSONObject()
                .put("ACTION", "http://sale.example/now").put("ACTIONTYPE", "2").toString()).toString());
        TestBackend.waitFor(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent page = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("http://sale.example/now", page.getStringExtra("url"));
        assertEquals("最新活动", page.getStringExtra("title"));

        // Called directly with a body naming a screen type and its parameter: type search opens
        // the search screen with the parameter under KEY_PARAM.
        PushNotifier.sendNotifyMessage(new JSONObject().put("type", "search").put("param", "shoes").toString(),
                PushConstants.TYPE_NOTIFICATION);
        TestBackend.waitFor(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent search = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("shoes", search.getStringExtra(PushConstants.KEY_PARAM));

        // No EGPUSH_CINFO at all; absence can't be awaited, so the main looper is run through its
        // queued work before checking that nothing was shown or recorded.
        receive(new JSONObject().put("topic", "No action part").put("message", "x").toString());
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());
        assertTrue(AppLike.news.isEmpty());
    }
}
