package com.beltatro.android_m.vp.main.owner;

import backend.Backend;

/** The "mine" page of a logged-in member, the guide tools it opens, and the screens the app has just asked for. */
public final class MinePage {

    /** Opens the screen the app has just asked for (ActivityStack starts them from any context). */
    public static <T extends android.app.Activity> T openStarted(Class<T> type) {
        // The application's shadow is read, not an activity's, because the start may come from any
        // context. The intent is consumed here.
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the same intent, so its extras reach onCreate.
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    private MinePage() {
    }

    /** Opens the "mine" tab of the main screen for the member, logged in. */
    public static com.beltatro.android_m.vp.main.MainActivity openMine(Backend backend, String memberSid) {
        testsupport.Member.logIn(backend, memberSid);
        com.beltatro.android_m.vp.main.MainActivity main = org.robolectric.Robolectric
                .buildActivity(com.beltatro.android_m.vp.main.MainActivity.class).setup().get();
        ((android.view.ViewGroup) main.findViewById(com.beltatro.android_m.R.id.bottomBar)).getChildAt(4).performClick();
        // Intents started while the tab opened are dropped, so openStarted sees only what the test
        // triggers next.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** The guide 9002 opens a guide tool of the "mine" page (entry: its button) with his guide number. */
    public static <T extends android.app.Activity> T openGuideTool(Backend backend, int entry, Class<T> type) {
        com.beltatro.android_m.vp.main.MainActivity main = openMine(backend, "9002");
        com.beltatro.android_m.vp.main.owner.guide.EditGoodsActivityTest.tap(main.findViewById(entry));
        // This is null if no guide dialog is showing, and then the next line throws.
        android.app.Dialog dialog = guideDialog();
        ((android.widget.EditText) dialog.findViewById(com.beltatro.android_m.R.id.guide_edit)).setText("G7001");
        dialog.findViewById(com.beltatro.android_m.R.id.guide_btn_positive).performClick();
        // The guide number is checked asynchronously. The wait is for the tool screen's start.
        testsupport.TestBackend.waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null);
        return openStarted(type);
    }

    /** The guide number dialog of the "mine" page (other screens' dialogs may show too). */
    public static android.app.Dialog guideDialog() {
        android.app.Dialog found = null;
        // The last showing dialog that has a guide_edit wins. The result is null if there is none.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(com.beltatro.android_m.R.id.guide_edit) != null) {
                found = dialog;
            }
        }
        return found;
    }
}
