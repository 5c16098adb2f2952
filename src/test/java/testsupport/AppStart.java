/*
 * Drives the app from its launcher screen to its main screen in one Robolectric run. main runs the
 * single test through JUnit and exits with its outcome. start starts the backend, grants the
 * permissions and may mark the guide as seen. It then keeps building the activity the current
 * screen started until a MainActivity appears, reads the bottom bar's tabs and stops the backend.
 */
package testsupport;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.splash.GuideActivity;
import com.beltatro.android_m.vp.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import cn.bingoogolapple.bgabanner.BGABanner;
import util.PrefUtils;

/**
 * Not a test: starts the app as its host does here (README "Start"). The backend stand-in runs at app.server; the
 * launcher screen starts under Robolectric and each screen it opens is followed (the guide paged to its end) until the
 * main screen shows; each screen's name and the main screen's tabs are printed. -Dfirst.start=false starts it as a
 * later start (the guide already seen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit code 0 only when the test passed, 1 otherwise, so a calling script can tell the
        // outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws ClassNotFoundException {
        TestBackend.start();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // parseBoolean is true only for "true" in any case, so any other value, even a misspelt
        // one, stores firstInstall as false before the splash screen reads it.
        if (!Boolean.parseBoolean(System.getProperty("first.start", "true"))) {
            PrefUtils.saveBoolean(RuntimeEnvironment.getApplication(), "firstInstall", false);
        }
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (!(screen instanceof MainActivity)) {
            System.out.println("screen: " + screen.getClass().getSimpleName());
            if (screen instanceof GuideActivity) {
                BGABanner pages = (BGABanner) screen.findViewById(R.id.banner_guide_background);
                pages.setCurrentItem(1);
                pages.setCurrentItem(2);
            }
            final Activity shown = screen;
            // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity
            // below still takes it. waitFor keeps running the main looper so the app's callbacks
            // get the chance to start the next screen.
            TestBackend.waitFor(() -> Shadows.shadowOf(shown).peekNextStartedActivity() != null);
            Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
            // The next screen is built from the class its intent's component names, and the intent
            // is passed along so its extras reach the new activity.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        System.out.println("screen: " + screen.getClass().getSimpleName());
        final Activity main = screen;
        TestBackend.waitFor(() -> main.findViewById(R.id.bottomBar) != null);
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.bottomBar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            // The label is the second child of each tab's first child; a tab with another layout
            // would throw a ClassCastException here.
            TextView label = (TextView) ((ViewGroup) tab.getChildAt(0)).getChildAt(1);
            System.out.println("tab " + i + ": " + label.getText() + (tab.isSelected() ? " (shown)" : ""));
        }
        TestBackend.stop();
    }
}
