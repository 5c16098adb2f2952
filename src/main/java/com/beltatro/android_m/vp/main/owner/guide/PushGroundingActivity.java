/*
 * Shows a product name passed in the launch extras and collects photos into a grid from the
 * camera, a multi-photo picker or a pager. Each photo is scaled into a file held in photoFiles at
 * the same index as its path in selectedPhotos. Pressing the button advances editType, hands the
 * extras, the edit type and photoFiles to mPresenter, and then disables itself. showPushGrounding
 * re-enables the button. On success it either closes the screen or, when the check box is ticked
 * and the first photo file exists, copies a price and link text to the clipboard and starts an
 * explicit share activity with that image. Of the GuideContract.View callbacks, only
 * showPushGrounding acts.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.RefundPhotoAdapter;
import com.beltatro.android_m.core.AppStorage;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.GuideAllProductListEntity;
import com.beltatro.android_m.entity.GuideCouponInfoEntity;
import com.beltatro.android_m.entity.GuideEntity;
import com.beltatro.android_m.entity.GuideGetIndexMsgEntity;
import com.beltatro.android_m.entity.GuideGetSpecialCounterEntity;
import com.beltatro.android_m.entity.GuideGetTicketNewEntity;
import com.beltatro.android_m.entity.GuideProductListByParamEntity;
import com.beltatro.android_m.entity.GuidePushGroundingEntity;
import com.beltatro.android_m.entity.GuideQueryListEntity;
import com.beltatro.android_m.entity.GuideSalesRecordEntity;
import com.beltatro.android_m.entity.GuideSingleProductEntity;
import com.beltatro.android_m.entity.GuideSingleProductPicEntity;
import com.beltatro.android_m.entity.GuideStockEntity;
import com.beltatro.android_m.permission.PermissionCallback;
import com.beltatro.android_m.permission.PermissionItem;
import com.beltatro.android_m.permission.PermissionRequest;
import com.beltatro.android_m.utils.ImageUtils;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;
import com.beltatro.android_m.widget.popupwindow.SelectPicturePopupWindow;

import app.di.AppComponent;

import util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

public class PushGroundingActivity extends TitleBaseActivity<GuidePresenter> implements GuideContract.View {

    /**
     * Bound by PushGroundingActivity_ViewBinding; initData writes the product name into it.
     */
    @BindView(R.id.pushgrounding_title)
    TextView pushgrounding_title;
    private String originalPrice;
    private String productName;
    private String brandSid;
    private String productSid;
    private String price;
    private String supplySid;
    private String productSku;
    private String shopSid;
    private String guideId;
    private String shopName;
    private String supplyName;
    private String brandName;
    /**
     * Read from the editType extra; each button press turns "0" into "1" and "1" into "2" before
     * sending, and sends any other value unchanged.
     */
    private String editType;

    @BindView(R.id.mgv_refund_gridView)
    GridView mGridView;
    @BindView(R.id.pushgrounding_btn)
    Button pushgrounding_btn;
    @BindView(R.id.pushgrounding_check)
    CheckBox pushgrounding_check;

    public static final int REQUEST_PICK_PHOTO = 0x01;

    public static final int REQUEST_PHOTO_PAGER = 0x02;

    /**
     * Camera request code; the picker uses the literal 9162 and the pager uses
     * REQUEST_PHOTO_PAGER, and onActivityResult tells the three apart by these values.
     */
    private static final int REQUEST_CAMERA = 0x5b2;

    private RefundPhotoAdapter imageAdapter;
    ArrayList<String> pathList = new ArrayList<>();
    private boolean ready = true;
    /**
     * Photo paths in grid order, handed to the adapter in setupGridView; its size is also the grid
     * position of the add cell.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * This list is kept in step with selectedPhotos by index. An entry is null when scaling that
     * photo failed. Deleting from the grid removes the matching entry.
     */
    ArrayList<File> photoFiles = new ArrayList<>();
    /**
     * Path of the file the camera was told to write, set just before the camera starts and read
     * when its result arrives; it is not cleared afterwards.
     */
    private String capturePath;

    private File cameraDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection graph with this activity passed to GuideModule and injects into it
        // through injectPushGrounding.
        DaggerGuideComponent
                .builder()
                .appComponent(appComponent)
                .guideModule(new GuideModule(this))
                .build()
                .injectPushGrounding(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_grounding;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setTitle("编辑商品");
    }

    @Override
    protected void initData() {
        // A missing extra leaves its field null; productName is shown, originalPrice and price go
        // into the clipboard text, and price is also sent.
        Intent intent = getIntent();
        originalPrice = intent.getStringExtra("oprice");
        price = intent.getStringExtra("price");
        productSid = intent.getStringExtra("productSid");
        productName = intent.getStringExtra("productName");
        supplySid = intent.getStringExtra("supplySid");
        brandSid = intent.getStringExtra("brandSid");
        productSku = intent.getStringExtra("productSku");
        shopSid = intent.getStringExtra("shopSid");
        guideId = intent.getStringExtra("guideId");
        shopName = intent.getStringExtra("shopName");
        supplyName = intent.getStringExtra("supplyName");
        brandName = intent.getStringExtra("brandName");
        editType = intent.getStringExtra("editType");

        pushgrounding_title.setText(productName);
        // Called after the extras are read, since the grid shares nothing with them but must exist
        // before any photo result arrives.
        setupGridView();
    }

    /**
     * 初始化图片展示的gridView
     */
    private void setupGridView() {
        // The adapter is built on the first call only and later calls just hand it the list again,
        // while the item click listener below is replaced on every call.
        if (imageAdapter == null) {
            imageAdapter = new RefundPhotoAdapter(this, selectedPhotos);
            imageAdapter.setOnDeleteListener(new RefundPhotoAdapter.PhotoDeleteListener() {
                @Override
                public void onPhotoDelete(int position) {
                    // This removes the path and its matching entry in photoFiles.
                    selectedPhotos.remove(position);
                    photoFiles.remove(position);
                    imageAdapter.setPhotos(selectedPhotos);
                }
            });
            mGridView.setAdapter(imageAdapter);
        } else {
            imageAdapter.setPhotos(selectedPhotos);
        }
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A position equal to the photo count is the cell after the last photo: with 3
                    // photos, taps on 0 to 2 open the pager at that photo and a tap on 3 starts
                    // the add flow.
                    if (position == selectedPhotos.size()) {
                        List<PermissionItem> permissions = new ArrayList<>();
                        permissions.add(new PermissionItem(Manifest.permission.CAMERA, "相机权限", R.drawable.permission_ic_camera));

                        // Only the camera permission is requested, even though the dialog also
                        // offers the gallery; onFinish and onGuarantee open the dialog, while
                        // onClose and onDeny do nothing.
                        PermissionRequest.with(PushGroundingActivity.this)
                                .title(getString(R.string.permission_cus_title))
                                .permissions(permissions)
                                .message(getString(R.string.permission_cus_msg2))
                                .animStyle(R.style.PermissionAnimScale)
                                .callback(new PermissionCallback() {// 监听权限申请结果
                                    @Override
                                    public void onClose() {
                                    }

                                    @Override
                                    public void onFinish() {
                                        showPhotoSourceDialog();
                                    }

                                    @Override
                                    public void onDeny(String permission, int position) {
                                    }

                                    @Override
                                    public void onGuarantee(String permission, int position) {
                                        showPhotoSourceDialog();
                                    }
                                });

                    } else {
                        // 跳转到查看多张图片的页面

                        Intent intent = new Intent(PushGroundingActivity.this, PhotoPagerActivity.class);
                        intent.putExtra("current_item", position);
                        // The pager gets the whole path list with deleting shown; its result comes
                        // back under REQUEST_PHOTO_PAGER and replaces both lists.
                        intent.putExtra("photos", selectedPhotos);
                        intent.putExtra("show_delete", true);
                        startActivityForResult(intent, REQUEST_PHOTO_PAGER);
                    }
                } catch (Exception e) {
                    // Any exception in the tap handler is only printed, so a failed launch leaves
                    // the screen as it was.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * <p> 显示拍照/从相册选择对话框 <p/>
     */
    private void showPhotoSourceDialog() {
        SelectPicturePopupWindow pop = new SelectPicturePopupWindow(this);
        pop.setOnBtnRightClick(new OnBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                // The right button takes a photo: the folder is created if absent, and the file
                // name is the current millis with no extension.
                cameraDir = AppStorage.photoDir;

                // 如果文件夹不存在就新建一个
                if (!AppStorage.photoDir.exists())
                    AppStorage.photoDir.mkdirs();
                Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String fileName = "Temp_camera" + String.valueOf(System.currentTimeMillis());
                // A file URI is passed as the output target, and capturePath keeps the same path
                // so onActivityResult can add it once the camera returns RESULT_OK.
                Uri imageUri = Uri.fromFile(new File(cameraDir, fileName));
                // 指定照片保存路径（SD卡），相机拍摄的图片通过capturePath变量获取
                it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                capturePath = imageUri.getPath();
                startActivityForResult(it, REQUEST_CAMERA);
            }
        });
        pop.setOnBtnLeftClick(new OnBtnLeftClick() {

            @Override
            public void onBtnLeftClick() {
                // 跳转到相册选照片
                PhotoPickerIntent intent = new PhotoPickerIntent(PushGroundingActivity.this);
                // Each pick returns up to 9 paths, and they are appended to the photos already
                // chosen, so repeated picks can grow the grid past 9.
                intent.setPhotoCount(9);
                intent.setShowCamera(false);
                // 9162 is the picker's request code, matched again in onActivityResult.
                startActivityForResult(intent, 9162);
            }
        });
        pop.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The picker, camera and REQUEST_PHOTO_PAGER results are handled here. A pager result
        // replaces the whole list.
        if (resultCode == RESULT_OK && (requestCode == 9162 || requestCode == REQUEST_CAMERA || requestCode == REQUEST_PHOTO_PAGER)) {
            ArrayList<String> photos = null;
            // Picker and pager results read SELECTED_PHOTOS; if that extra is absent, photos stays
            // null and nothing changes. A camera result adds capturePath alone.
            if ((intent != null) && (requestCode == 9162 || requestCode == REQUEST_PHOTO_PAGER)) {
                photos = intent.getStringArrayListExtra("SELECTED_PHOTOS");
            } else if (requestCode == REQUEST_CAMERA && capturePath != null) {
                if (photos == null) {
                    photos = new ArrayList<>();
                }
                photos.add(capturePath);
            }
            if (photos != null) {
                // A pager result is the full list left after deletions, so both lists are emptied
                // and every remaining photo is scaled again.
                if (requestCode == REQUEST_PHOTO_PAGER) {
                    selectedPhotos.clear();
                    photoFiles.clear();
                }
                selectedPhotos.addAll(photos);
                // Only the newly added photos are scaled and appended, so photoFiles stays in step
                // with selectedPhotos. Names use the current millis, so photos scaled in the same
                // millisecond share a file name.
                for (int i = selectedPhotos.size() - photos.size(); i < selectedPhotos.size(); i++) {
                    String fileName = StringUtils.concat("image_", System.currentTimeMillis(), ".jpg");
                    // Each photo is scaled to 600×600 and saved under AppStorage.imageDir (where
                    // ImageUtils.saveBitmapScaled writes) with fileName. A false result leaves a null
                    // in photoFiles.
                    boolean suc = ImageUtils.saveBitmapScaled(null, selectedPhotos.get(i), PushGroundingActivity.this,
                            600, 600, fileName, 0);
                    File photoFile = null;
                    if (suc) {
                        photoFile = new File((StringUtils.concat(AppStorage.imageDir.getAbsolutePath(), File.separator, fileName)));
                    }

                    photoFiles.add(photoFile);
                }

                // The adapter is only notified here, not handed the list again as setupGridView
                // does.
                if (imageAdapter != null) {
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick({R.id.pushgrounding_btn, R.id.pushgrounding_check})
    public void onclick(View view) {
        // The check box is bound to this method too but matches no case, so a tap on it only
        // toggles its state, which showPushGrounding reads later.
        switch (view.getId()) {
            case R.id.pushgrounding_btn:
                if (editType.equals("0")) {
                    editType = "1";
                } else if (editType.equals("1")) {
                    editType = "2";
                }
                // The current price, not originalPrice, is sent, and photoFiles may hold nulls for
                // photos that failed to scale.
                mPresenter.pushGrounding(price, productSid, productName, supplySid, brandSid, productSku, shopSid, guideId, shopName, supplyName, brandName, editType, photoFiles);
                // The button stays disabled until showPushGrounding re-enables it on either
                // success or error.
                pushgrounding_btn.setEnabled(false);
                break;
        }
    }

    /**
     * This and the other empty show callbacks satisfy GuideContract.View; this screen reacts only
     * to showPushGrounding.
     */
    @Override
    public void showQueryList(GuideQueryListEntity entity) {

    }

    @Override
    public void showAllProductList(GuideAllProductListEntity entity) {

    }

    @Override
    public void showPushGrounding(GuidePushGroundingEntity entity) {
        // Success is decided solely by the response code equalling "A00000"; any other code shows
        // the error message.
        if (entity.getCode().equals("A00000")) {
            Toast.makeText(this, "成功", Toast.LENGTH_LONG).show();
            pushgrounding_btn.setEnabled(true);
            // This local shadows the field, so the clipboard text uses the product name from the
            // response rather than the extra.
            String productName = entity.getData().getProductName();
            String weixinLink = entity.getData().getWeixinLink();
            // Only the first photo file is shared; without a tick, with no photos, or when the
            // first one failed to scale, the screen closes instead.
            if (pushgrounding_check.isChecked() && !photoFiles.isEmpty() && photoFiles.get(0) != null) {

                Intent intent = new Intent();
                // An explicit component names one activity of another app, so the intent is not
                // offered through a chooser.
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                intent.setComponent(comp);
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image");

                Uri uri;
                // From API 24, a file URI passed to another app raises FileUriExposedException, so
                // a MediaStore content URI is used there and a file URI on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = getImageContentUri(this, photoFiles.get(0));
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(photoFiles.get(0));
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The text puts the response's product name, originalPrice and price from the
                // extras, and the link from the response on three lines.
                cmb.setText("品牌：" + productName + "\n原价：" + originalPrice + "元    现价：" + price + "元\n" + "详情点击：" + weixinLink);
                // The link is also added as the Kdescription extra alongside the image stream.
                intent.putExtra("Kdescription", weixinLink);
                ToastUtils.showToast("成功将微信链接复制到粘贴板");
                startActivity(intent);
            }else{
                // With sharing unticked, or no first photo to share, the screen closes. With it
                // shared, the screen stays open behind WeChat.
                finish();
            }
        } else {
            // Concatenating with "" shows a null message as the text null instead of failing.
            Toast.makeText(this, entity.getErrorMessage() + "", Toast.LENGTH_LONG).show();
            pushgrounding_btn.setEnabled(true);
        }
    }


    public static Uri getImageContentUri(Context context, File imageFile) {
        Uri uri = null;
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        if (cursor != null) {
            // Only the first matching row is used when several share the path.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                uri = Uri.withAppendedPath(baseUri, "" + id);
            }
            // The cursor is closed before any insert, so it is not left open on either branch.
            cursor.close();
        }
        // 媒体库中没有该图片时插入一条记录
        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return uri;
    }

    @Override
    public void showSingleProduct(GuideSingleProductEntity entity) {

    }

    @Override
    public void showSingleProductPic(GuideSingleProductPicEntity entity) {

    }

    @Override
    public void showGuideSaveResult(GuideSaveResult result) {

    }

    @Override
    public void showStock(GuideStockEntity entity) {

    }

    /**
     * 检测微信是否安装
     */
    public static boolean isWeChatInstalled(Context context) {
        PackageManager pwm = context.getPackageManager();
        // 获取已安装应用程序的信息
        List<PackageInfo> packageInfos = pwm.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String pn = packageInfos.get(i).packageName;

                if (pn.toLowerCase(Locale.ENGLISH).equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    public Context getContext() {
        return null;
    }
    @Override
    public void showIndexMsg(GuideGetIndexMsgEntity entity) {

    }

    @Override
    public void showSpecialCounter(GuideGetSpecialCounterEntity entity) {

    }

    @Override
    public void showProductListByParam(GuideProductListByParamEntity entity) {

    }

    @Override
    public void showSalesRecord(GuideSalesRecordEntity entity) {

    }

    @Override
    public void showGuide(GuideEntity entity) {

    }

    @Override
    public void showCouponInfo(GuideCouponInfoEntity entity) {

    }

    @Override
    public void showTicket(GuideGetTicketNewEntity entity) {

    }
}
