/*
 * Runs a screen for composing a goods share post: text, brand, floor, product number, sales
 * channels and up to nine images. Intent extras give a guide id and, when an existing post is
 * being edited, its message, which prefills the form. initData asks the presenter for publish
 * data, and showPublishResult stores the brand list and shop object that the popups and the submit
 * step need. Commit validates the form into submitParams and asks for confirmation. A worker
 * thread then shrinks large local images and signals the main-thread handler, which calls the
 * presenter, and showCount finally shows a success dialog that closes the screen.
 */
package com.beltatro.android_m.vp.main.owner.publishshare;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.NoteReplyList;
import com.beltatro.android_m.entity.PicAndLabelEntity;
import com.beltatro.android_m.entity.PraiseEntity;
import com.beltatro.android_m.entity.PublishTalentEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.TalentListEntity;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.main.owner.publishshare.bean.BrandDetailBean;
import com.beltatro.android_m.vp.main.owner.publishshare.bean.BrandDetailWrapper;
import com.beltatro.android_m.vp.main.owner.publishshare.views.EditTextWithScrollView;
import com.beltatro.android_m.vp.main.owner.publishshare.views.ShareNineGridLayou;
import com.beltatro.android_m.vp.main.talent.TalentComponent;
import com.beltatro.android_m.vp.main.talent.TalentContract;
import com.beltatro.android_m.vp.main.talent.TalentModule;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;

import app.di.ApiConstants;
import app.di.AppComponent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the TalentView for the TalentPresenter injected in setupActivityComponent. Only
 * showPublishResult, onDeleteSuccess, showCount and getActivityContext do work here; the other
 * view callbacks have empty bodies.
 */
public class PublishShareGoods extends TitleBaseActivity<TalentPresenter> implements TalentContract.TalentView {


    /**
     * Brands for the brand popup, taken from the publish data. It stays null until
     * showPublishResult succeeds.
     */
    private List<BrandDetailBean> brandList;

    /**
     * Handles the three tappable rows. Commit shows the confirmation only when buildSubmitParams
     * returns a map; a null result means a validation message was shown or the publish data has
     * not arrived yet.
     */
    @OnClick({R.id.share_brand_ll, R.id.share_floor_ll, R.id.share_commit_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.share_brand_ll:
                // The brand popup opens only after the brand list has arrived from
                // showPublishResult.
                if (brandList != null) {
                    showPopupSelector(brandList, shareBrandTV,TYPE_BRAND);
                }
                break;
            case R.id.share_floor_ll:
                // The floor list is built locally in initViews, so unlike the brand row this never
                // waits for the server.
                showPopupSelector(floorList, shareFloorTv,TYPE_FLOOR);
                break;
            case R.id.share_commit_btn:
                // The result is kept in a field because the worker thread and the handler read the
                // same map after confirmation.
                submitParams = buildSubmitParams();
                if (submitParams != null) {
                    showSubmitConfirmDialog();
                }
                break;
        }
    }

    /**
     * Index i holds floor i+1. buildSubmitParams sends floorPosition + 1 and initViews maps a
     * saved floor back with getFloor() - 1, so the order must stay ascending; for example, index 2
     * is sent as floor 3.
     */
    private void initFloorList() {
        floorList = new ArrayList<>();
        floorList.add(new BrandDetailBean("一层"));
        floorList.add(new BrandDetailBean("二层"));
        floorList.add(new BrandDetailBean("三层"));
        floorList.add(new BrandDetailBean("四层"));
        floorList.add(new BrandDetailBean("五层"));
        floorList.add(new BrandDetailBean("六层"));
        floorList.add(new BrandDetailBean("七层"));
        floorList.add(new BrandDetailBean("八层"));
        floorList.add(new BrandDetailBean("九层"));
        floorList.add(new BrandDetailBean("十层"));
        floorList.add(new BrandDetailBean("十一层"));
        floorList.add(new BrandDetailBean("十二层"));
        floorList.add(new BrandDetailBean("十三层"));
    }

    /**
     * Shows a dropdown list under the anchor row and writes the chosen item's trimmed text into
     * that row. displayMode tells the adapter how to render and tells the click handler which
     * position field to update.
     */
    private void showPopupSelector(List<BrandDetailBean> list, final TextView anchor, final int displayMode) {
        View popupContent = getLayoutInflater().inflate(R.layout.popupwindow_publish_share_good, null, false);
        RecyclerView shareNumberRV = (RecyclerView) popupContent.findViewById(R.id.share_popup_ryv);
        shareNumberRV.setLayoutManager(new LinearLayoutManager(this));
        // This local adapter is separate from the brandAdapter field that onDeleteSuccess uses for
        // the inline number list.
        final BrandRecycleViewAdapter brandAdapter = new BrandRecycleViewAdapter(list, this);
        shareNumberRV.setAdapter(brandAdapter);
        brandAdapter.setDisplayMode(displayMode);
        // The last argument makes the popup focusable, so it takes key and touch input while
        // shown.
        final PopupWindow popupWindow = new PopupWindow(popupContent,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.getBackground();
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_size_bg));
        popupWindow.showAsDropDown(anchor);
        brandAdapter.setOnItemClickListener(new BrandRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // brandPosition indexes brandList, and buildSubmitParams reads the same index
                // again through publishObj.getBrandList(). Both come from the same object, set
                // together in showPublishResult.
                switch (displayMode){
                    case TYPE_BRAND:
                        brandPosition = position;
                        TextView textView = (TextView) view;
                        anchor.setText(textView.getText().toString().trim());
                        break;
                    case TYPE_FLOOR:
                        floorPosition = position;
                        TextView textView1 = (TextView) view;
                        anchor.setText(textView1.getText().toString().trim());
                        break;
                    case 2:
                        EditText editText = (EditText) view;
                        anchor.setText(editText.getText().toString().trim());
                        break;
                }
                // Every choice closes the popup, so each tap both selects and dismisses.
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void showTalentDataList(List<TalentListData> talentListData, boolean b) {

    }

    @Override
    public void showNoteReplies(List<NoteReplyList> noteReplyLists, boolean isAdd) {

    }

    @Override
    public void showShareDetail(TalentShareEntity.ShareEntity shareEntity) {

    }

    @Override
    public void showErrorState() {

    }

    @Override
    public void showTalentDetail(TalentListData talentListData) {

    }

    /**
     * The code argument is not used. The dialog is built inside runOnUiThread so it is created on
     * the main thread whichever thread the presenter calls from.
     */
    @Override
    public void showCount(int code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View layout = getLayoutInflater().inflate(R.layout.share_dialog_success, null);
                Button cancelBtn = (Button) layout.findViewById(R.id.share_picture_confirm);
                final AlertDialog dialog = new AlertDialog.Builder(PublishShareGoods.this).setView(layout).create();
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog's only button ends the activity, which returns the user to
                        // the previous screen after a successful publish.
                        finish();
                    }
                });
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                dialog.show();
                // Cleared after show(), once the window exists, so the default dialog frame is
                // dropped and only the inflated layout is drawn.
                window.setBackgroundDrawable(null);
            }
        });
    }

    @Override
    public void updatePraiseState(int pos, PraiseEntity noticeEntity, String s) {
    }

    @Override
    public void refreshAdapter(int code) {

    }

    /**
     * Parses the JSON reply into BrandDetailWrapper and shows its list in the inline product
     * number panel, not in a popup.
     */
    @Override
    public void onDeleteSuccess(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                BrandDetailWrapper wrapper=gson.fromJson(json,BrandDetailWrapper.class);
                List<BrandDetailBean> list = wrapper.getData().getList();
                // Reuses the existing adapter when there is one, so repeated replies while typing
                // swap data instead of creating adapters.
                if (brandAdapter != null) {
                    brandAdapter.setBrands(list);
                    brandAdapter.notifyDataSetChanged();
                } else {
                    brandAdapter = new BrandRecycleViewAdapter(list, PublishShareGoods.this);
                }
                shareNumberRecycleVIew.setLayoutManager(new LinearLayoutManager(PublishShareGoods.this));
                shareNumberRecycleVIew.setAdapter(brandAdapter);
                // Mode 2 is the rendering used for the product number list, distinct from
                // TYPE_BRAND and TYPE_FLOOR.
                brandAdapter.setDisplayMode(2);
                brandAdapter.setOnItemClickListener(new BrandRecycleViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        TextView text = (TextView)  view;
                        shareSkuNumberET.setText(text.getText().toString().trim());
                    }
                });
            }
        });
    }

    @Override
    public void finishLoadMore(boolean b) {

    }

    @Override
    public void showPublishResult(PublishTalentEntity publishTalentEntity) {
        // Success is recognised only by this exact message text. Any other reply makes the request
        // run once more.
        if (publishTalentEntity.getErrorMessage().equals("成功")) {
            // brandList and publishObj are set in the same branch, so after success both the brand
            // popup and buildSubmitParams have data.
            brandList = publishTalentEntity.getData().getObj().getBrandList();
            publishObj = publishTalentEntity.getData().getObj();
        }else if (!publishRetried) {
            // The flag allows exactly one retry. A second failure shows the server's message and
            // leaves publishObj null, so commit stays blocked.
            publishRetried = true;
            mPresenter.loadPublishedTalent(guideId);
        }else{
            showMessage(publishTalentEntity.getErrorMessage());
        }
    }

    @Override
    public void onRefreshDone() {

    }

    @Override
    public void onEmptyData() {

    }

    @Override
    public void pauseLoadMore() {

    }

    @Override
    public Activity getActivityContext() {
        return PublishShareGoods.this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }

    /**
     * Display modes passed to the adapter and switched on in showPopupSelector.
     */
    public static final int TYPE_BRAND = 0;
    BrandRecycleViewAdapter brandAdapter;
    public static final int TYPE_FLOOR = 1;

    /**
     * Image paths in grid order. The last entry is always the "share_camera" placeholder that
     * draws the add button, and new images are inserted at index 0 to keep it last.
     */
    public List<String> picPaths = new ArrayList<>();
    /**
     * -1 means nothing has been chosen in the matching popup. Any other value is an index into
     * that popup's list.
     */
    private int brandPosition = -1;
    private int floorPosition = -1;

    private String guideId;
    /**
     * Set on the first failed load so showPublishResult asks for the publish data only one more
     * time.
     */
    private boolean publishRetried;


    /**
     * Non-null when the screen edits an existing post. It switches brand handling, the category
     * fields and the upload URL.
     */
    private TalentListEntity.Message message;

    @BindView(R.id.share_text_et)
    EditTextWithScrollView shareTextEt;
    @BindView(R.id.share_brand_tv)
    TextView shareBrandTV;
    @BindView(R.id.share_brand_ll)
    LinearLayout shareBrandLL;
    /**
     * Despite the name this is a TextView. Tapping it opens the product number panel and does not
     * edit in place.
     */
    @BindView(R.id.share_number_et)
    TextView shareNumberEt;
    @BindView(R.id.share_market_cb)
    CheckBox shareMarketCb;
    @BindView(R.id.share_app_cb)
    CheckBox shareAPPCb;
    @BindView(R.id.share_tmall_cb)
    CheckBox shareTmallCb;
    @BindView(R.id.share_floor_ll)
    LinearLayout shareFloorLL;
    @BindView(R.id.share_floor_tv)
    TextView shareFloorTv;
    @BindView(R.id.share_picture_gv)
    ShareNineGridLayou sharePictureGV;
    /**
     * Lists the product numbers returned while typing in shareSkuNumberET, filled by
     * onDeleteSuccess.
     */
    @BindView(R.id.share_number_recycle)
    RecyclerView shareNumberRecycleVIew;

    @BindView(R.id.share_commit_btn)
    Button commitBtn;
    @BindView(R.id.share_product_sku_confirm)
    TextView sharProductDkuConfirm;
    @BindView(R.id.share_product_sku_ll)
    LinearLayout shareProductSkuLL;
    @BindView(R.id.share_sku_number_et)
    EditText shareSkuNumberET;

    /**
     * Captured in buildSubmitParams and passed separately to prepareTalentSubmit for new posts.
     */
    private String skuNumber;
    /**
     * Built on the main thread, extended with category fields by the worker thread for edits, then
     * read by the handler.
     */
    private HashMap<String, String> submitParams;
    private PublishTalentEntity.Data.Obj publishObj;
    private ArrayList<BrandDetailBean> floorList;
    /**
     * Set by createImageFile before the camera starts and read back in onActivityResult, because
     * the camera result Intent is not used for the path.
     */
    private String cameraImagePath;

    @Override
    protected void initIntentParams(Intent intent) {
        // guideId is sent as guideNo and used to load the publish data. The "messages" extra holds
        // the post being edited, if any.
        guideId = intent.getStringExtra("guideId");
        message = (TalentListEntity.Message) intent.getSerializableExtra("messages");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //设置默认样式
        initListeners();
      //楼层
        initFloorList();

        // Prefills every form field from the post being edited.
        if (message != null) {
            shareTextEt.setText(message.getContent());
            shareBrandTV.setText(message.getBrandName());
            shareNumberEt.setText(message.getProductSku());
            // For example, saved floor 3 becomes index 2 and shows the third floor label. Floor 0
            // gives -1, which leaves the label empty and counts as unselected.
            floorPosition = message.getFloor() - 1;
            if (floorPosition >= 0) {
                BrandDetailBean brandDetailBean = floorList.get(floorPosition);
                shareFloorTv.setText(brandDetailBean.getFloorSize());
            }
            // Any nonzero flag counts as checked, matching toFlag, which writes "1" or "0".
            shareMarketCb.setChecked(message.getIsSelectStores() == 0 ? false : true);
            shareAPPCb.setChecked(message.getIsSelectOnline() == 0 ? false : true);
            shareTmallCb.setChecked(message.getIsSelectTianmao() == 0 ? false : true);
            // Replaces the default list with the post's images. The placeholder is appended to
            // this list right after, so it still ends up last.
            picPaths = message.getPicList();
        }

        //末尾占位项用于显示添加图片按钮
        picPaths.add("share_camera");
        // The grid receives the list with the placeholder. Tapping the add button opens the camera
        // or gallery choice.
        sharePictureGV.setUrlList(picPaths);
        sharePictureGV.setImageViewClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImageSourceDialog();
            }
        });

        // A long press offers deletion at that grid position; a plain tap does nothing.
        sharePictureGV.setOnImageViewClickDeleteListener(new ShareNineGridLayou.ShareImageActionListener() {
            @Override
            public void onImageLongClick(View view, int position) {
                showDeleteImageDialog(position);
            }

            @Override
            public void onImageClick(View view, int position) {

            }
        });
    }

    @Override
    protected void initData() {
        // Starts the publish data request. Its answer arrives in showPublishResult, which may
        // repeat this call once.
        mPresenter.loadPublishedTalent(guideId);

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection graph that supplies mPresenter with this activity as its view, so
        // it must run before initData uses mPresenter.
        TalentComponent.builder()
                .appComponent(appComponent)
                .talentModule(new TalentModule(this))
                .build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publishshare;
    }

    private void initListeners() {
        getTitleHeaderBar().enableShowDivider(true);
        // Back first closes the product number panel when it is open, and only finishes the
        // activity when it is not.
        getTitleHeaderBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareProductSkuLL.getVisibility() == View.VISIBLE) {
                    shareProductSkuLL.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        });
        setHeaderTitle(ResourceUtils.getString(R.string.publish));
        //复选框设置图片
        setCheckBoxIcon(shareMarketCb);
        setCheckBoxIcon(shareAPPCb);
        setCheckBoxIcon(shareTmallCb);
        // Confirm copies the typed number into shareNumberEt. An empty entry just closes the panel
        // and keeps the previous value.
        sharProductDkuConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = shareSkuNumberET.getText().toString().trim();
                if (s.equals("")) {
                    shareProductSkuLL.setVisibility(View.GONE);
                } else {
                    shareNumberEt.setText(shareSkuNumberET.getText().toString().trim());
                    shareProductSkuLL.setVisibility(View.GONE);
                }
            }
        });

        shareNumberEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareProductSkuLL.setVisibility(View.VISIBLE);
            }
        });
        shareSkuNumberET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Skipped until the publish data has loaded, because the lookup needs the supplier
                // and shop ids from publishObj.
                if (publishObj == null) {
                    return;
                }
                // Queries product numbers on every text change, passing the numeric ids as
                // strings.
                mPresenter.loadStyleNumber(charSequence.toString(), publishObj.getSupplySid() + "", publishObj.getShopSid() + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 代码控制设置图片大小
     *
     * @param checkBox 需要设置的checkBox对象
     */
    private void setCheckBoxIcon(CheckBox checkBox) {
        // setCompoundDrawables draws nothing without bounds, so the selector is sized to a 16dp
        // square here, replacing the checkbox's default button image on the left.
        Drawable check = getResources().getDrawable(R.drawable.share_check_selector);
        int dp16 = (int) getResources().getDimension(R.dimen.dp16);
        check.setBounds(0, 0, dp16, dp16);
        checkBox.setCompoundDrawables(check, null, null, null);
    }

    /**
     * 添加图片对话框
     */
    private void showImageSourceDialog() {
        View layout = getLayoutInflater().inflate(R.layout.share_dialog, null);
        Button cameraBtn = (Button) layout.findViewById(R.id.share_camera);
        Button pictureBtn = (Button) layout.findViewById(R.id.share_picture);
        Button cancelBtn = (Button) layout.findViewById(R.id.share_cancel);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(layout).create();
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCamera();
                dialog.dismiss();
            }
        });
        pictureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGallery();
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        // Places the camera, gallery and cancel choice at the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        window.setBackgroundDrawable(null);
    }

    /**
     * Created as a field during construction on the main thread, so handleMessage runs there even
     * though the worker thread sends the message. Code 1 updates an existing post through
     * SHARE_UPDATE_URL, and code 2 submits a new one.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mPresenter.submitTalent(compressedPaths, submitParams, ApiConstants.SHARE_UPDATE_URL);
                    break;
                case 2:
                    // publishObj is non-null here because buildSubmitParams returns null without
                    // it, so submission never reaches this point.
                    mPresenter.prepareTalentSubmit(compressedPaths, submitParams, skuNumber, publishObj.getSupplySid() + "", publishObj.getShopSid() + "");
                    break;
            }
        }
    };


    /**
     * Upload paths in picPaths order, after any compression. Only the worker thread fills it,
     * before it sends the handler message.
     */
    ArrayList<String> compressedPaths = new ArrayList<String>();

    /**
     * 在后台线程中准备上传图片，完成后通知handler提交
     *
     */
    private void prepareImagesAndSubmit() {
        // A fresh list on each run keeps paths from an earlier attempt out of this upload.
        compressedPaths = new ArrayList<String>();
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Edit mode also sends the post's category name and id, and keeps remote images as
                // they are instead of uploading them again.
                if (message != null) {
                    submitParams.put("categoryName",message.getCategoryName());
                    submitParams.put("categorySid",message.getCategorySid());
                    for (String picPath : picPaths) {
                        if (picPath.toLowerCase().startsWith("http://")
                                || picPath.toLowerCase().startsWith("https://")) {
                            String name = picPath.replaceAll("/", "_") + ".jpg";
                            String badFilePath = Environment.getExternalStorageDirectory() + "/myImage/" + name;
                            File badFile = new File(badFilePath);
                            compressedPaths.add(badFile.getAbsolutePath());
                        } else {
                            // Size in whole KB by integer division. A file of 409,600 bytes gives
                            // 400 and is sent as is, while 410,624 bytes gives 401 and is
                            // recompressed.
                            long length1 = new File(picPath).length() / 1024;
                            if (length1 > 400) {
                                Bitmap bitmap = decodeScaledBitmap(picPath);
                                String currentPath = picPath;
                                picPath = saveCompressedBitmap(currentPath, bitmap);
                            }
                            compressedPaths.add(picPath);
                        }
                    }
                    handler.sendEmptyMessage(1);
                } else {
                    // New posts treat every entry as a local file, with no URL check.
                    for (String picPath : picPaths) {
                        long length = new File(picPath).length() / 1024;
                        if (length > 400) {
                            Bitmap bitmap = decodeScaledBitmap(picPath);
                            picPath = saveCompressedBitmap(picPath, bitmap);
                        }
                        compressedPaths.add(picPath);

                    }
                    handler.sendEmptyMessage(2);
                }

            }
        }).start();
    }

    /**
     * 构建分享的参数
     *
     * @return 分享参数所集合
     */
    @Nullable
    private HashMap<String, String> buildSubmitParams() {
        // Checks run in a fixed order and the first failure shows its message and returns null:
        // text, then at least one of product number, floor or brand, then a channel, then an
        // image, then loaded publish data.
        HashMap<String, String> params = null;
        String title = shareTextEt.getText().toString().trim();
        if (title.isEmpty()) {
            showMessage(getResources().getString(R.string.share_text));
            return null;
        }

        skuNumber = shareNumberEt.getText().toString().trim();
        String floor = shareFloorTv.getText().toString().trim();
        String brand = shareBrandTV.getText().toString().trim();

        if (skuNumber.isEmpty() && floor.isEmpty() && brand.isEmpty()) {
            showMessage(getResources().getString(R.string.share_toast));
            return null;
        }

        String isSelectStores = toFlag(shareMarketCb.isChecked());
        String isSelectOnline = toFlag(shareAPPCb.isChecked());
        String isSelectTianmao = toFlag(shareTmallCb.isChecked());
        if (!shareMarketCb.isChecked() &&
                !shareAPPCb.isChecked() &&
                !shareTmallCb.isChecked()) {
            showMessage("请选择渠道");
            return null;
        }

        int len = picPaths.size();
        //该集合的最后一个item为添加+号图标，
        int picCount = len > 9 ? 9 : len - 1;
        if (picCount < 1) {
            showMessage("请添加图片");
            return null;
        }

        ArrayList<PicAndLabelEntity> uploadImagePaths = new ArrayList<>();
        for (int p = 0; p < picCount; p++) {
            PicAndLabelEntity entity = new PicAndLabelEntity();
            entity.picUrl = picPaths.get(p);
            uploadImagePaths.add(entity);
        }

        // Returns null without a message when the publish data has not loaded yet.
        if (publishObj == null) {
            return null;
        }
        params = new HashMap<>();
        // publishObj is set only after showPublishResult succeeds. Submitting before that
        // point has no shop or supplier data.
        params.put("supplySid", String.valueOf(publishObj.getSupplySid()));
        params.put("content", title);
        // The nickname field carries the cached user's memberSid.
        params.put("nickName",  UserCache.getCachedUser().memberSid);
        params.put("guideNo", guideId);
        params.put("shopName", publishObj.getShopName());
        params.put("shopSid", String.valueOf(publishObj.getShopSid()));

        // Edits take brand and invitation ids from the message; new posts look up the popup
        // selection in the publish data's brand list.
        if (brandPosition == -1 && message == null) {
            showMessage("请选择品牌");
        } else {
            if (message != null) {
                params.put("brandName",message.getBrandName());
                params.put("brandSid",message.getBrandSid());
                params.put("invitationSid",message.getInvitationId());
            }else{
                params.put("brandName", publishObj.getBrandList().get(brandPosition).getBrandName());
                params.put("brandSid", publishObj.getBrandList().get(brandPosition).getBrandSid());
            }
        }

        params.put("productSku", skuNumber);
        params.put("isSelectStores", isSelectStores);
        params.put("isSelectOnline", isSelectOnline);
        params.put("isSelectTianmao", isSelectTianmao);

        if (floorPosition == -1) {
            showMessage("请选择楼层");
        }
        // Sends the one-based floor number, position + 1.
        params.put("floor", (floorPosition + 1) + "");
        return params;
    }

    /**
     * 将Boolean型转换成String,为1表示true，0表示false
     */
    private String toFlag(boolean isSelect) {
        return isSelect ? "1" : "0";
    }

    /**
     * 提交数据的确认框
     */
    private void showSubmitConfirmDialog() {
        View layout = getLayoutInflater().inflate(R.layout.share_dialog_confirm, null);
        Button cancelBtn = (Button) layout.findViewById(R.id.share_reconfirm_cancel);
        Button confirmBtn = (Button) layout.findViewById(R.id.share_reconfirm_confirm);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(layout).create();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                prepareImagesAndSubmit();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        window.setBackgroundDrawable(null);
    }


    /**
     * 开启相机
     */
    private void openCamera() {
        try {
            Intent startCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imageFile = createImageFile();
            if (Build.VERSION.SDK_INT < 24) {
                startCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                startCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            // The result returns in onActivityResult under REQUEST_CAMERA_INTENT.
            startActivityForResult(startCamera, REQUEST_CAMERA_INTENT);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 开启相册
     */
    private void openGallery() {
        // The picked image comes back as a content Uri, which onActivityResult resolves to a file
        // path.
        Intent startGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(startGallery, REQUEST_GALLERY_INTENT);
    }

    /**
     * 创建拍照图片文件，外部存储不可用时返回null
     */
    private File createImageFile() throws IOException {
        File image = null;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // The millisecond timestamp gives each capture its own file name in the shared myImage
            // folder.
            String timeStamp = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss_SSS").format(new Date());
            File publicDir = new File(Environment.getExternalStorageDirectory(), "myImage");
            if (!publicDir.exists()) {
                publicDir.mkdirs();
            }
            // Stored in a field for onActivityResult, which adds this path when the camera reports
            // RESULT_OK.
            cameraImagePath = (publicDir.toString()) + File.separator + timeStamp + ".jpg";
            image = new File(cameraImagePath);
        }
        return image;
    }

    /**
     * Re-encodes the bitmap as JPEG until it is at most 400 KB and writes it beside the original.
     * With a null bitmap it returns the original path, so the upload falls back to the unshrunk
     * file.
     */
    private String saveCompressedBitmap(String bitmapPath, Bitmap bitmap) {
        if (bitmap == null) {
            return bitmapPath;
        }

        Log.e("ldd", "bitmap length = " + bitmap.getByteCount());
        byte[] bytes = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Quality starts at 100 and drops on each pass until the encoded size, in whole KB, is 400
        // or less.
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 400) {
            // Reset clears the stream so each measurement covers only the latest encoding.
            baos.reset();
            if (baos.toByteArray().length / 1024 > 1000) {
                options -= 15;
            } else {
                options -= 5;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        bytes = baos.toByteArray();
        // The original path gets a suffix, so /dir/a.jpg is written as /dir/a.jpgrarfile.jpg and
        // the source file is left untouched.
        File file2 = new File(bitmapPath + "rarfile.jpg");
        FileOutputStream ops = null;
        try {
            ops = new FileOutputStream(file2);
            ops.write(bytes);
            ops.flush();
            // Recycled only after a successful write. The bitmap is unusable afterwards and is not
            // touched again.
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (ops != null) {
                    ops.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.e("ldd", "file2 length = " + file2.length());
        return file2.getAbsolutePath();
    }

    @NonNull
    private Bitmap decodeScaledBitmap(String bitmapPath) {
        Bitmap bitmap = null;
        Log.e("ldd", "file1 length = " + new File(bitmapPath).length());
        try {
            bitmap = decodeSampled(bitmapPath, 4);
        } catch (OutOfMemoryError error) {
            try {
                bitmap = decodeSampled(bitmapPath, 6);
            } catch (OutOfMemoryError error1) {
                bitmap = decodeSampled(bitmapPath, 7);

            }
        }
        return bitmap;
    }

    /**
     * 根据期望的压缩率对图片进行解码生成bitmap
     *
     * @param path        图片路径
     * @param sampleScale 压缩率
     * @return 解码后的bitmap
     */
    private Bitmap decodeSampled(String path, int sampleScale) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleScale;
        // RGB_565 uses 2 bytes per pixel instead of 4. A 4000x3000 photo sampled by 4 decodes to
        // 1000x750, which is about 1.5 MB.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }

    /**
     * 处理拍照和相册选图的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches insert at index 0, so the newest image shows first and the add placeholder
        // stays last.
        if (requestCode == REQUEST_CAMERA_INTENT && resultCode == RESULT_OK) {
            picPaths.add(0, cameraImagePath);
            sharePictureGV.setUrlList(picPaths);
        }
        if (requestCode == REQUEST_GALLERY_INTENT && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                //uri 为相册照片的Uri
                ContentResolver resolver = this.getContentResolver();
                //查询图片路径列
                Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor.moveToFirst()) {
                    //绝对路径数据
                    int column_index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    String absPath = cursor.getString(column_index);
                    picPaths.add(0, absPath);
                    sharePictureGV.setUrlList(picPaths);
                }
            }
        }

    }

    /**
     * Request codes that tell camera results from gallery results in onActivityResult.
     */
    private static final int REQUEST_CAMERA_INTENT = 0;
    private static final int REQUEST_GALLERY_INTENT = 1;

    /**
     * 显示是否要删除照片
     */
    private void showDeleteImageDialog(final int position) {
        View layout = getLayoutInflater().inflate(R.layout.share_dialog_confirm, null);
        Button cancelBtn = (Button) layout.findViewById(R.id.share_reconfirm_cancel);
        TextView textView = (TextView) layout.findViewById(R.id.dialog_reconfirm_tv);
        textView.setText("确认删除此图片吗？");
        Button confirmBtn = (Button) layout.findViewById(R.id.share_reconfirm_confirm);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(layout).create();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // position is the grid index, which matches the picPaths index because the grid
                // shows picPaths in order.
                picPaths.remove(position);
                sharePictureGV.setUrlList(picPaths);
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        window.setBackgroundDrawable(null);
    }
}
