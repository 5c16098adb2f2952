package com.beltatro.android_m.vp.main.talent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.vp.main.talent.searchgoods.TalentSearchGoodsActivity;
import com.google.gson.JsonArray;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.Backend;
import testsupport.GMember;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class PublishTalentActivityTest {

    /**
     * The device's gallery with no pictures (Robolectric has no MediaStore provider). Like MediaStore, it scans a file
     * it is handed (a camera's output file) into a content address, and remembers the last such file.
     */
    public static class EmptyGallery extends ContentProvider {
        static File scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = extras != null ? new File(((Uri) extras.getParcelable(Intent.EXTRA_STREAM)).getPath()) : new File(arg);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return new MatrixCursor(projection);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(EmptyGallery.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** A photo from the camera, a goods label on it, text, publish: the post with its picture and label is stored. */
    @Test
    public void cameraPhotoWithGoodsLabelIsPublished() throws IOException {
        GMember.logIn(backend, "7001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishTalentActivity.class).putExtra("type", 0);
        PublishTalentActivity activity = Robolectric.buildActivity(PublishTalentActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        TestBackend.waitFor(() -> activity.getSupportLoaderManager().getLoader(0) != null
                && !activity.getSupportLoaderManager().hasRunningLoaders());

        // The camera: it writes the picture into the file the app named and answers RESULT_OK.
        root.findViewById(R.id.bt_sendnote_picselect_photo).performClick();
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        try (FileOutputStream out = new FileOutputStream(EmptyGallery.scanned)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // On to the labels, where a tap on the goods menu opens the goods search.
        root.findViewById(R.id.rl_select_pic_title_right).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.ll_addlabel_menu) != null);
        TestBackend.waitFor(() -> activity.findViewById(R.id.ll_addlabel_menu).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.ll_addlabel_menu).findViewById(R.id.iv_addpicfiter_good).performClick();
        Intent searchIntent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TalentSearchGoodsActivity.class.getName(), searchIntent.getComponent().getClassName());
        TalentSearchGoodsActivity search = Robolectric.buildActivity(TalentSearchGoodsActivity.class, searchIntent).setup().get();
        final View searchRoot = search.getWindow().getDecorView();
        TestBackend.waitFor(() -> !GMember.texts(searchRoot, "北岸风衣").isEmpty());
        GMember.rowOf(GMember.texts(searchRoot, "北岸风衣").get(0)).performClick();
        assertTrue(search.isFinishing());

        // Go on to the text, then publish.
        TestBackend.waitFor(() -> !GMember.texts(root, "北岸风衣").isEmpty());
        activity.getTitleHeaderBar().getRightTextVeiw().performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.btn_publish) != null);
        ((EditText) activity.findViewById(R.id.et_content)).setText("新买的风衣");
        activity.findViewById(R.id.btn_publish).performClick();
        TestBackend.waitFor(activity::isFinishing);

        JsonObject post = backend.data().list("g_posts").get(3).getAsJsonObject();
        assertEquals("新买的风衣", post.get("content").getAsString());
        assertEquals("7001", post.get("memberSid").getAsString());
        JsonArray pictures = post.getAsJsonArray("pictures");
        assertEquals(1, pictures.size());
        assertEquals(backend.data().list("g_uploads").get(0).getAsJsonObject().get("pictureName").getAsString(),
                pictures.get(0).getAsJsonObject().get("picture").getAsString());
        JsonObject label = pictures.get(0).getAsJsonObject().getAsJsonArray("invitationPictureLabelList").get(0).getAsJsonObject();
        assertEquals("9101", label.get("productsid").getAsString());
    }
}
