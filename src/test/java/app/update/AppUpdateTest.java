package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.vp.main.MainActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.download.DownloadDirectory;
import app.download.DownloadInfo;
import backend.Backend;
import testsupport.TestBackend;

/** App update: the main screen checks the version, the dialog offers the new one, the download writes the package. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class AppUpdateTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // each test has its own external storage, while the app's download folder is set once per run
        DownloadDirectory.downloadDirectory = new File(android.os.Environment.getExternalStorageDirectory(), "zjsj_download").getPath();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final File apk = new File(DownloadDirectory.downloadDirectory, UpdateConfig.fileName);
        final ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        TestBackend.waitFor(() -> {
            Intent next = app.peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = app.getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("PK-release-1.1.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // the installer is handed the package through the app's provider, allowed to read it
        assertEquals("content", install.getData().getScheme());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try (java.io.InputStream in = main.getContentResolver().openInputStream(install.getData())) {
            assertEquals("PK-release-1.1.0", new java.util.Scanner(in, "UTF-8").nextLine());
        }
    }

    /** The same version offers nothing; a forced one can't be put off; a download that fails installs nothing. */
    @Test
    public void sameVersionForcedUpdateAndFailedDownload() throws Exception {
        JsonObject release = backend.data().object("update.release");
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> seen = new ArrayList<>();
        NotificationUpgradeTask observer = new NotificationUpgradeTask(activity, "1.0.0", 1, null, null, false) {
            @Override
            public void onUpdate(Context context, UpdateInfo result) {
                seen.add("status " + result.getStatus());
                super.onUpdate(context, result);
            }

            @Override
            public void onError(DownloadInfo info) {
                seen.add("download failed");
            }
        };
        release.addProperty("versionNo", 1);
        new UpdateUtils(activity, null, false, observer).checkUpdate();
        TestBackend.waitFor(() -> seen.size() == 1);
        assertEquals("status 0", seen.get(0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        release.addProperty("versionNo", 2);
        release.addProperty("enforceFlag", "1");
        release.addProperty("downUrl", "download/missing.apk");
        new UpdateUtils(activity, null, false, observer).checkUpdate();
        TestBackend.waitFor(() -> seen.size() == 2);
        assertEquals("status 1", seen.get(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> seen.size() == 3);
        assertEquals("download failed", seen.get(2));
        assertFalse(new File(DownloadDirectory.downloadDirectory, UpdateConfig.fileName).exists());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
