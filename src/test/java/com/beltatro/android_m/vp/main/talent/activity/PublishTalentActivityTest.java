package com.beltatro.android_m.vp.main.talent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.PicAndLabelEntity;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.widget.dialog.TalentInputNameDialog;
import com.beltatro.android_m.vp.main.talent.searchgoods.TalentSearchGoodsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.holder.PicAndLabelHolder;
import backend.Backend;
import testsupport.Member;
import testsupport.Views;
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
        // The photo and its label, on to the text, then publish.
        PublishTalentActivity activity = textPageAfterALabelledPhoto();
        ((EditText) activity.findViewById(R.id.et_content)).setText("新买的风衣");
        activity.findViewById(R.id.btn_publish).performClick();
        TestBackend.waitFor(activity::isFinishing);

        JsonObject post = backend.data().list("community.posts").get(3).getAsJsonObject();
        assertEquals("新买的风衣", post.get("content").getAsString());
        assertEquals("7001", post.get("memberSid").getAsString());
        JsonArray pictures = post.getAsJsonArray("pictures");
        assertEquals(1, pictures.size());
        assertEquals(backend.data().list("community.uploads").get(0).getAsJsonObject().get("pictureName").getAsString(),
                pictures.get(0).getAsJsonObject().get("picture").getAsString());
        assertEquals("[9101]", labels(pictures, 0));
    }

    /** Before publishing: a second picture through the add cell, and one more label on the first picture. */
    @Test
    public void editAddsAPictureAndRelabelsTheFirst() throws IOException {
        PublishTalentActivity activity = textPageAfterALabelledPhoto();
        final ViewGroup grid = (ViewGroup) activity.findViewById(R.id.iv_show_select_pic);

        // The add cell: the picker again, for a second picture.
        grid.getChildAt(1).findViewById(R.id.iv_item_show_pic).performClick();
        PublishTalentActivity second = Robolectric.buildActivity(PublishTalentActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        // the camera names its file by the wall clock's second (java.util.Date, which the shadow clock does not move)
        long taken = new java.util.Date().getTime() / 1000;
        TestBackend.waitFor(() -> new java.util.Date().getTime() / 1000 != taken);
        photoWithLabel(second, "南风围巾");
        second.getTitleHeaderBar().getRightTextVeiw().performClick();
        assertTrue(second.isFinishing());
        TestBackend.waitFor(() -> grid.getChildCount() == 3);

        // The first picture: its label screen again, with one more goods.
        grid.getChildAt(0).findViewById(R.id.iv_item_show_pic).performClick();
        PublishTalentActivity relabel = Robolectric.buildActivity(PublishTalentActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> !Views.texts(relabel.getWindow().getDecorView(), "北岸风衣").isEmpty());
        pickGoods(relabel, "北岸皮靴");
        relabel.getTitleHeaderBar().getRightTextVeiw().performClick();
        assertTrue(relabel.isFinishing());

        activity.findViewById(R.id.btn_publish).performClick();
        TestBackend.waitFor(activity::isFinishing);
        JsonArray pictures = backend.data().list("community.posts").get(3).getAsJsonObject().getAsJsonArray("pictures");
        assertEquals(2, pictures.size());
        assertEquals("[9101, 9103]", labels(pictures, 0));
        assertEquals("[9102]", labels(pictures, 1));
    }

    /** Nine pictures fill the grid: no add cell is left, and the ninth picture opens its labels. */
    @Test
    public void aFullGridsLastPictureOpensItsLabels() throws IOException {
        PublishTalentActivity activity = textPageAfterALabelledPhoto();
        final ViewGroup grid = (ViewGroup) activity.findViewById(R.id.iv_show_select_pic);
        // eight more pictures, each as the label screen hands one back
        for (int i = 2; i <= 9; i++) {
            PicAndLabelEntity picture = new PicAndLabelEntity();
            picture.picUrl = "/sdcard/picture" + i + ".jpg";
            PicAndLabelHolder added = new PicAndLabelHolder(2);
            added.setPicAndLabel(picture);
            EventBus.getDefault().post(added);
        }
        TestBackend.waitFor(() -> grid.getChildCount() == 9);
        grid.getChildAt(8).findViewById(R.id.iv_item_show_pic).performClick();
        assertEquals(3, Shadows.shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
    }

    /** The same goods twice is refused, and a picture takes five labels at most. */
    @Test
    public void labelsAreUniqueAndAtMostFive() throws IOException {
        Member.logIn(backend, "7001");
        PublishTalentActivity activity = open(0);
        photoWithLabel(activity, "北岸风衣");
        pickGoods(activity, "北岸风衣");
        assertEquals("这个商品已经添加过了", ShadowToast.getTextOfLatestToast());
        for (String goods : new String[]{"北岸皮靴", "南风围巾", "北岸衬衫", "北岸长裤"}) {
            pickGoods(activity, goods);
        }
        pickGoods(activity, "南风手套");
        assertEquals("最多只能添加5个标签", ShadowToast.getTextOfLatestToast());
        View root = activity.getWindow().getDecorView();
        assertEquals(1, Views.texts(root, "北岸长裤").size());
        assertTrue(Views.texts(root, "南风手套").isEmpty());
    }

    /**
     * A member without a nickname (here one of the "mine" page's) is asked for one before anything is sent; the name
     * given is saved to the member, and the post then goes out under him.
     */
    @Test
    public void publishWithoutNicknameAsksForOne() throws IOException {
        backend.data().find("main.members", "memberSid", "9001").addProperty("nickName", "");
        Member.logIn(backend, "9001");
        PublishTalentActivity activity = open(0);
        photoWithLabel(activity, "北岸风衣");
        activity.getTitleHeaderBar().getRightTextVeiw().performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.btn_publish) != null);
        activity.findViewById(R.id.btn_publish).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TalentInputNameDialog);
        TestBackend.waitFor(() -> true);
        assertEquals(0, backend.data().list("community.uploads").size());
        assertFalse(activity.isFinishing());

        TalentInputNameDialog dialog = (TalentInputNameDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_input_name)).setText("安安");
        dialog.findViewById(R.id.tv_input_name_ok).performClick();
        TestBackend.waitFor(() -> "安安".equals(UserCache.getCachedUser().nickName));
        assertEquals("安安", backend.data().find("main.members", "memberSid", "9001").get("nickName").getAsString());
        activity.findViewById(R.id.btn_publish).performClick();
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("9001", backend.data().list("community.posts").get(3).getAsJsonObject().get("memberSid").getAsString());
    }

    private PublishTalentActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishTalentActivity.class).putExtra("type", type);
        PublishTalentActivity activity = Robolectric.buildActivity(PublishTalentActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> activity.getSupportLoaderManager().getLoader(0) != null
                && !activity.getSupportLoaderManager().hasRunningLoaders());
        return activity;
    }

    /** A member's camera photo labelled with a goods, and the text page it goes on to. */
    private PublishTalentActivity textPageAfterALabelledPhoto() throws IOException {
        Member.logIn(backend, "7001");
        PublishTalentActivity activity = open(0);
        photoWithLabel(activity, "北岸风衣");
        activity.getTitleHeaderBar().getRightTextVeiw().performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.btn_publish) != null);
        return activity;
    }

    /** On the picker: a camera photo, then on the label screen a label of the goods found by name. */
    private void photoWithLabel(PublishTalentActivity activity, String goods) throws IOException {
        final View root = activity.getWindow().getDecorView();
        // The camera: it writes the picture into the file the app named and answers RESULT_OK.
        root.findViewById(R.id.bt_sendnote_picselect_photo).performClick();
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        try (FileOutputStream out = new FileOutputStream(EmptyGallery.scanned)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        final RecyclerView grid = (RecyclerView) root.findViewById(R.id.ry_display_picselect);
        TestBackend.waitFor(() -> grid.getChildCount() == grid.getAdapter().getItemCount());

        // On to the labels, where the goods menu opens the goods search.
        root.findViewById(R.id.rl_select_pic_title_right).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.ll_addlabel_menu) != null
                && activity.findViewById(R.id.ll_addlabel_menu).getVisibility() == View.VISIBLE);
        pickGoods(activity, goods);
    }

    /** The label screen's goods search, as the screen opens it: a search by name, and a tap on the goods. */
    private void pickGoods(PublishTalentActivity activity, String goods) {
        activity.findViewById(R.id.ll_addlabel_menu).findViewById(R.id.iv_addpicfiter_good).performClick();
        Intent searchIntent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TalentSearchGoodsActivity.class.getName(), searchIntent.getComponent().getClassName());
        TalentSearchGoodsActivity search = Robolectric.buildActivity(TalentSearchGoodsActivity.class, searchIntent).setup().get();
        final View searchRoot = search.getWindow().getDecorView();
        EditText input = (EditText) searchRoot.findViewById(R.id.et_searchbar_mention);
        input.setText(goods);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.waitFor(() -> searchRoot.findViewById(R.id.erv_talent_search_goods_result) != null
                && Views.rows(searchRoot.findViewById(R.id.erv_talent_search_goods_result)).size() == 1);
        Views.rowOf(Views.texts(searchRoot.findViewById(R.id.erv_talent_search_goods_result), goods).get(0)).performClick();
        assertTrue(search.isFinishing());
    }

    /** The goods of a stored picture's labels. */
    private static String labels(JsonArray pictures, int index) {
        List<String> goods = new ArrayList<>();
        for (JsonElement label : pictures.get(index).getAsJsonObject().getAsJsonArray("invitationPictureLabelList")) {
            goods.add(label.getAsJsonObject().get("productsid").getAsString());
        }
        return goods.toString();
    }
}
