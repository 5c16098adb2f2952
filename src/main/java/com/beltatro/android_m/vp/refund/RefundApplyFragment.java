/*
 * Runs the refund application form. The fragment reads a refund detail from its arguments and
 * loads one of two reason lists through the presenter, depending on the shipment flag. It collects
 * form values and up to three photos from the camera, a gallery picker or a preview pager. On
 * submit it copies the form into the presenter's apply info, validates it and asks for
 * confirmation. It then uploads local photos, puts their returned URLs on the apply info and calls
 * submitRefund. The view, the presenter's apply info and the selectedPhotos list are the shared
 * state that every step reads and writes.
 */
package com.beltatro.android_m.vp.refund;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.pg.PG;
import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.RefundPhotoAdapter;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.AppStorage;
import com.beltatro.android_m.entity.RefundDetailEntity;
import com.beltatro.android_m.entity.RefundReasonEntity;
import com.beltatro.android_m.entity.RefundReasonNewEntity;
import com.beltatro.android_m.entity.RefundResponseEntity;
import com.beltatro.android_m.entity.UploadIdEntity;
import com.beltatro.android_m.entity.UploadImgEntity;
import com.beltatro.android_m.permission.PermissionCallback;
import com.beltatro.android_m.permission.PermissionItem;
import com.beltatro.android_m.permission.PermissionRequest;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;
import com.beltatro.android_m.widget.popupwindow.BasePopupwindow;
import com.beltatro.android_m.widget.popupwindow.SelectPicturePopupWindow;
import com.beltatro.android_m.widget.popupwindow.WheelSelectorWindow;

import app.di.AppComponent;
import subscriber.NetworkSubscriber;

import util.LifecycleTransformer;

import rx.functions.Func1;

import rx.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * Fragment view for the refund presenter; the presenter is injected in setupActivityComponent, and
 * every form value ends up on mPresenter.getApplyInfo() before submitRefund runs.
 */
public class RefundApplyFragment extends AppBaseFragment<RefundApplyPresenter> implements RefundApplyContract.RefundApplyView {

    /**
     * Request code for the preview pager; onActivityResult treats results under it as a full
     * replacement of selectedPhotos.
     */
    public static final int requestPhotoPicker = 0x01;
    public static final int requestPhotoPreview = 0x02;
    /**
     * Camera capture request code; onActivityResult accepts this one, the gallery picker's code
     * 9162 and requestPhotoPreview.
     */
    private static final int requestCamera = 0x5B2;

    /**
     * Directory for camera captures, set from AppStorage.photoDir each time the camera button is
     * tapped.
     */
    private File cameraDir;
    /**
     * Path of the file the camera was told to write; onActivityResult adds it to selectedPhotos,
     * because the camera result carries no photo list.
     */
    private String cameraImagePath;
    /**
     * Shared by both reason pickers, so whichever list was shown last is the one reused when no
     * reasons have loaded.
     */
    private WheelSelectorWindow<UploadIdEntity> reasonPicker;
    private WheelSelectorWindow<UploadIdEntity> amountPicker;
    /**
     * Created once and kept, so later initImageGrid calls only push selectedPhotos to it again
     * instead of building a new adapter.
     */
    private RefundPhotoAdapter imageAdapter;
    private NormalDialog confirmDialog;

    /**
     * Shows the chosen reason's name; the reason value itself is stored on the apply info by the
     * picker callbacks.
     */
    @BindView(R.id.et_refund_reason)
    EditText mThyy;
    /**
     * Holds the refund quantity as text; the amount picker writes into it, and collectFormData
     * parses it into the apply info's qty.
     */
    @BindView(R.id.et_refund_amount)
    EditText mThsl;
    @BindView(R.id.et_refund_contact)
    EditText mContact;
    @BindView(R.id.et_refund_way)
    EditText mContactWay;
    @BindView(R.id.mgv_refund_gridView)
    GridView mGridView;
    @BindView(R.id.tv_refund_item_mention)
    TextView mItemMentionLeft;
    @BindView(R.id.tv_refund_item_mention2)
    TextView mItemMentionMiddle;
    @BindView(R.id.tv_refund_item_mention3)
    TextView mItemMentionRight;
    @BindView(R.id.bt_refund_sendapply)
    Button mCommit;
    @BindView(R.id.et_refund_thsm)
    EditText mRefundeRemark;
    @BindView(R.id.et_refund_ali_account)
    EditText mAliAccount;
    @BindView(R.id.rl_refund_ali_account)
    RelativeLayout mAliAccountC;
    @BindView(R.id.rl_refund_type)
    RelativeLayout mRefundTC;

    /**
     * Refund detail read from the "refund" argument; it decides which reason list is loaded and
     * whether the Alipay rows are shown.
     */
    private RefundDetailEntity refundDetail;
    ArrayList<String> uploadedUrls = new ArrayList<>();


    private boolean initialized = true;
    //最大上传图片数量
    private int maxImageCount = 3;

    /**
     * Photo paths or URLs in display order; the grid adapter, the hint labels and the picker's
     * remaining count all read this list.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    /**
     * Wraps the detail with PG.convertParcelable so it fits in the argument Bundle under "refund";
     * a null detail leaves the fragment with no arguments at all.
     */
    public static RefundApplyFragment newInstance(RefundDetailEntity refundDetail) {
        RefundApplyFragment fragment = new RefundApplyFragment();

        if (refundDetail != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("refund", PG.convertParcelable(refundDetail));
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    /**
     * Builds the refund component with a module created from this view and injects it, which is
     * what supplies mPresenter.
     */
    @Override
    protected void setupActivityComponent(AppComponent mAppComponent) {
        RefundComponentBuilder.builder()
                .setAppComponent(mAppComponent)
                .setRefundModule(new RefundModule(this))
                .build()
                .injectApply(this);
    }

    /**
     * Reads the detail, sets up the photo grid, shows the refund type and Alipay account rows when
     * the detail asks for Alipay, then starts loading reasons.
     */
    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        refundDetail = getArguments().getParcelable("refund");
        initImageGrid();
        if (refundDetail != null && refundDetail.isShowAliPay()) {
            mRefundTC.setVisibility(View.VISIBLE);
            mAliAccountC.setVisibility(View.VISIBLE);
        }
        // Shipment flag "0" loads the new reason list; "1" loads the old list only when
        // isAfterReceive is true; any other case loads no reasons, so the reason picker opens
        // empty.
        if (refundDetail.getIsShipments().equals("0")){
            mPresenter.loadRefundReasonsNew();
        } else {
            if(refundDetail.getIsShipments().equals("1")&&refundDetail.isAfterReceive()){
                mPresenter.loadRefundReasons();
            }
        }
    }

    /**
     * Builds the adapter once, capped at three photos, and sets the grid's click handling for both
     * the add cell and the existing photos.
     */
    private void initImageGrid() {
        if (imageAdapter == null) {
            imageAdapter = new RefundPhotoAdapter(getContext(), selectedPhotos);
            // Deleting a photo removes it from selectedPhotos, gives the adapter the updated list
            // and moves the hint label to the new free slot.
            imageAdapter.setOnDeleteListener(new RefundPhotoAdapter.PhotoDeleteListener() {
                @Override
                public void onPhotoDelete(int position) {
                    selectedPhotos.remove(position);
                    imageAdapter.setPhotos(selectedPhotos);
                    updateMentionVisibility();
                }
            });
            imageAdapter.setMaxCount(3);
            mGridView.setAdapter(imageAdapter);
        } else {
            imageAdapter.setPhotos(selectedPhotos);
        }
        // A tap at an index equal to the photo count lands on the cell after the last photo and
        // starts adding a photo; a tap on any lower index opens that photo in the preview pager.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (position == selectedPhotos.size()) {
                        List<PermissionItem> permissionItems = new ArrayList<>();
                        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "相机权限", R.drawable.permission_ic_camera));
                        // Asks for camera permission first; the photo source dialog opens from
                        // onFinish or onGuarantee, while closing or denying does nothing. Any
                        // exception here is printed and swallowed.
                        PermissionRequest.with(getActivity())
                                .title(getString(R.string.permission_cus_title))
                                .permissions(permissionItems)
                                .message(getString(R.string.permission_cus_msg2))
                                .animStyle(R.style.PermissionAnimScale)
                                .callback(new PermissionCallback() {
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
                        Intent intent = new Intent(getContext(), PhotoPagerActivity.class);
                        intent.putExtra("current_item", position);
                        intent.putExtra("photos", selectedPhotos);
                        intent.putExtra("show_delete", true);
                        // Preview results come back under requestPhotoPreview, and
                        // onActivityResult replaces selectedPhotos with the list the pager returns.
                        startActivityForResult(intent, requestPhotoPreview);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows one hint label, in the slot where the next photo would go, or hides all three once
     * maxImageCount photos are chosen.
     */
    private void updateMentionVisibility() {
        if (selectedPhotos.size() < maxImageCount) {
            // With three as the limit, 0 photos gives index 1 (left label), 1 gives 2 (middle) and
            // 2 gives 3 (right); the modulo never wraps here, because size is below the limit.
            int index = selectedPhotos.size() % maxImageCount + 1;
            if (index == 1) {
                mItemMentionLeft.setVisibility(View.VISIBLE);
                mItemMentionMiddle.setVisibility(View.INVISIBLE);
                mItemMentionRight.setVisibility(View.INVISIBLE);
            } else if (index == 2) {
                mItemMentionLeft.setVisibility(View.INVISIBLE);
                mItemMentionMiddle.setVisibility(View.VISIBLE);
                mItemMentionRight.setVisibility(View.INVISIBLE);
            } else {
                mItemMentionLeft.setVisibility(View.INVISIBLE);
                mItemMentionMiddle.setVisibility(View.INVISIBLE);
                mItemMentionRight.setVisibility(View.VISIBLE);
            }
        } else {
            mItemMentionLeft.setVisibility(View.INVISIBLE);
            mItemMentionMiddle.setVisibility(View.INVISIBLE);
            mItemMentionRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hands the refund detail to the presenter's apply info; showAmountPicker later reads the
     * refund limit back through getEntity().
     */
    @Override
    protected void bindPresenterEntity() {
        mPresenter.getApplyInfo().setEntity(refundDetail);
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_apply;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Despite its name, this opens the refund order list, sets result code 98 on the host activity
     * and closes it, whatever refundNo holds.
     */
    @Override
    public void showError(String refundNo) {
        ActivityStack.openRefundOrders(getHostActivity());
        getHostActivity().setResult(98);
        getHostActivity().finish();
    }

    @Override
    public void showRefundInfo(RefundResponseEntity refundResponseEntity) {

    }

    @Override
    public Activity getActivityContext() {
        return getHostActivity();
    }

    /**
     * Stores the loaded reasons on the apply info; showReasonPicker reads them from there the next
     * time the reason row is tapped.
     */
    @Override
    public void showReason(RefundReasonEntity refundReasonEntity) {
        mPresenter.getApplyInfo().setRefundReasonEntity(refundReasonEntity);
    }

    @Override
    public void showReasonNew(RefundReasonNewEntity refundReasonNewEntity) {
        mPresenter.getApplyInfo().setRefundReasonNewEntity(refundReasonNewEntity);
    }

    /**
     * Single handler for the submit button and the reason and amount rows; the generated binding
     * routes all three clicks here through debouncing listeners.
     */
    @OnClick({R.id.bt_refund_sendapply, R.id.rl_refund_apply_reason, R.id.rl_refund_apply_amount})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_refund_sendapply:
                submitApply();
                break;
            case R.id.rl_refund_apply_reason:
                // Uses the same shipment flag test as initViews, so the picker shown matches the
                // reason list that was loaded.
                if (refundDetail.getIsShipments().equals("0")){
                    showNewReasonPicker();
                }else {
                    showReasonPicker();
                }
                break;
            case R.id.rl_refund_apply_amount:
                showAmountPicker();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the text fields into the apply info. A quantity of "" becomes 0, "2" becomes 2, and
     * text that is not a whole number such as "abc" throws NumberFormatException and is also
     * stored as 0.
     */
    private void collectFormData() {
        String thsl = mThsl.getText().toString().trim();


        try {
            int thsl_int = 0;
            if (!TextUtils.isEmpty(thsl)) {
                thsl_int = Integer.valueOf(thsl);
            }
            mPresenter.getApplyInfo().setQty(thsl_int);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            mPresenter.getApplyInfo().setQty(0);
        }

        String contact = mContact.getText().toString().trim();
        String contactWay = mContactWay.getText().toString().trim();
        String comment = mRefundeRemark.getText().toString().trim();



        mPresenter.getApplyInfo().setContact(contact);
        mPresenter.getApplyInfo().setContactWay(contactWay);
        mPresenter.getApplyInfo().setComment(comment);


        // The Alipay account is set only when the detail asks for Alipay, with an empty field
        // stored as ""; otherwise the apply info's account is left as it was.
        if (refundDetail.isShowAliPay()) {
            String aliAccount = mAliAccount.getText().toString().trim();
            if (!TextUtils.isEmpty(aliAccount)) {
                mPresenter.getApplyInfo().setAliAccount(aliAccount);
            } else {
                mPresenter.getApplyInfo().setAliAccount("");
            }
        }

    }

    /**
     * Form values must be on the apply info before validateInput reads them; the confirmation
     * dialog appears only if validation passes.
     */
    private void submitApply() {
        collectFormData();
        if (mPresenter.validateInput()) {
            showConfirmDialog();
        }
    }

    /**
     * Turns the loaded reasons into a TreeMap keyed 0, 1, 2 and so on, so the wheel shows them in
     * list order, each entry holding the item's name and code.
     */
    private void showReasonPicker() {
        Map<Integer, UploadIdEntity> content = new TreeMap<>();

        RefundReasonEntity refundReason = mPresenter.getApplyInfo().getRefundReasonEntity();
        if (refundReason != null && refundReason.getData() != null) {
            for (int i = 0; i < refundReason.getData().size(); i++) {
                content.put(i, new UploadIdEntity(refundReason.getData().get(i).getDictItemName(), refundReason.getData().get(i).getDictItemCode()));
            }
        }

        // The picker is rebuilt whenever reasons have loaded, so a reason list that loads after
        // the first open still appears in it; both reason methods share this one field.
        if (reasonPicker == null || !content.isEmpty()) {
            reasonPicker = new WheelSelectorWindow<>(getActivity(), content);
            reasonPicker.setLisetener(new BasePopupwindow.OnSelectedListener<UploadIdEntity>() {
                @Override
                public void callBackSelectedItem(UploadIdEntity t) {
                    onReasonSelected(t);
                }

                @Override
                public void dismiss() {
                    onPopupDismissed();
                }

                // Writes the name into the reason field and the whole entity into the apply info,
                // then runs the shared dismiss handling.
                public void onReasonSelected(UploadIdEntity reason) {
                    mThyy.setText(reason.getWheelName());
                    mPresenter.getApplyInfo().setRefundReason(reason);
                    onPopupDismissed();
                }
            });
        }
        reasonPicker.showAtLocation((View) getActivity().findViewById(R.id.rl_refund_apply_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same as showReasonPicker but built from the new reason entity; it writes to the same
     * reasonPicker field and the same apply-info reason.
     */
    private void showNewReasonPicker() {
        Map<Integer, UploadIdEntity> content = new TreeMap<>();

        RefundReasonNewEntity refundReason = mPresenter.getApplyInfo().getRefundReasonNewEntity();
        if (refundReason != null && refundReason.getData() != null) {
            for (int i = 0; i < refundReason.getData().size(); i++) {
                content.put(i, new UploadIdEntity(refundReason.getData().get(i).getDictItemName(), refundReason.getData().get(i).getDictItemCode()));
            }

        }

        if (reasonPicker == null || !content.isEmpty()) {
            reasonPicker = new WheelSelectorWindow<>(getActivity(), content);
            reasonPicker.setLisetener(new BasePopupwindow.OnSelectedListener<UploadIdEntity>() {
                @Override
                public void callBackSelectedItem(UploadIdEntity t) {
                    onReasonSelected(t);
                }

                @Override
                public void dismiss() {
                    onPopupDismissed();
                }

                public void onReasonSelected(UploadIdEntity reason) {
                    mThyy.setText(reason.getWheelName());
                    mPresenter.getApplyInfo().setRefundReason(reason);
                    onPopupDismissed();
                }
            });
        }
        reasonPicker.showAtLocation((View) getActivity().findViewById(R.id.rl_refund_apply_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * Offers whole quantities from 1 up to the detail's refund limit; a limit of 3 gives the
     * entries "1", "2" and "3", and a limit of 0 or less gives an empty wheel.
     */
    private void showAmountPicker() {

        int refundLimit = mPresenter.getApplyInfo().getEntity().getRefundLimit();

        Map<Integer, UploadIdEntity> content = new TreeMap<>();
        for (int i = 1; i <= refundLimit; i++) {
            content.put(i, new UploadIdEntity((i) + ""));
        }

        // Built only on the first open, so the entries made from the limit at that moment are the
        // ones shown on every later open.
        if (amountPicker == null) {
            amountPicker = new WheelSelectorWindow<>(getActivity(), content);
            amountPicker.setLisetener(new BasePopupwindow.OnSelectedListener<UploadIdEntity>() {
                @Override
                public void callBackSelectedItem(UploadIdEntity t) {
                    onAmountSelected(t);
                }

                @Override
                public void dismiss() {
                    onPopupDismissed();
                }

                public void onAmountSelected(UploadIdEntity reason) {
                    mThsl.setText(reason.getWheelName());
                    // Parses the wheel label back to an int; labels are built from integers above,
                    // so parsing succeeds for entries made here.
                    mPresenter.getApplyInfo().setRefundAmount(Integer.valueOf(reason.getWheelName()));
                    onPopupDismissed();
                }
            });
        }
        amountPicker.showAtLocation((View) getActivity().findViewById(R.id.rl_refund_apply_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Right button captures with the camera into a new file; left button opens the gallery picker
     * limited to the free slots.
     */
    private void showPhotoSourceDialog() {
        SelectPicturePopupWindow popupWindow = new SelectPicturePopupWindow(getActivity());
        popupWindow.setOnBtnRightClick(new OnBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                // Creates the photo directory if it is missing, so the camera app has somewhere to
                // write the file.
                cameraDir = AppStorage.photoDir;
                if (!AppStorage.photoDir.exists()) AppStorage.photoDir.mkdirs();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Millisecond time in the name gives each capture its own file, for example
                // Temp_camera followed by the current time.
                String imgFile = "Temp_camera" + String.valueOf(System.currentTimeMillis());
                Uri imageUri = Uri.fromFile(new File(cameraDir, imgFile));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Saves the path before starting the camera, since onActivityResult needs it to
                // find the captured image.
                cameraImagePath = imageUri.getPath();
                startActivityForResult(intent, requestCamera);
            }
        });
        popupWindow.setOnBtnLeftClick(new OnBtnLeftClick() {
            @Override
            public void onBtnLeftClick() {
                PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                // Asks only for the slots still free: with one photo chosen and a limit of three,
                // the picker allows two more.
                intent.setPhotoCount(maxImageCount - selectedPhotos.size());
                intent.setShowCamera(false);
                startActivityForResult(intent, 9162);
            }
        });
        popupWindow.show(mCommit);
    }

    /**
     * Reuses one dialog and sets its text, colours and buttons again on every show; left cancels,
     * right uploads and submits.
     */
    private void showConfirmDialog() {
        if (confirmDialog == null)
            confirmDialog = new NormalDialog(getContext());
        confirmDialog.isTitleShow(false).contentGravity(17).contentTextColor(ResourceUtils.getColor(R.color.font_title_color))
                .content(getString(R.string.confirm_submit))
                .btnTextColor(ResourceUtils.getColor(R.color.font_blue), ResourceUtils.getColor(R.color.font_blue))
                .btnText(ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.confirm))
                .cornerRadius(5).show();
        // Touches outside are ignored, so the dialog closes only through its two buttons.
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setOnBtnLeftClick(new OnBtnLeftClick() {
            @Override
            public void onBtnLeftClick() {
                confirmDialog.dismiss();
            }
        });
        // The upload starts before the dismiss, and its result arrives later through the
        // subscriber in uploadImagesAndSubmit.
        confirmDialog.setOnBtnRightClick(new OnBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                uploadImagesAndSubmit();
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Splits selectedPhotos into remote URLs and local files, uploads the local ones, and submits
     * once their URLs are known; with no local files it submits at once.
     */
    private void uploadImagesAndSubmit() {
        final ArrayList<String> imagesToUpload = new ArrayList<>();
        for (String photo : selectedPhotos) {
            if (photo.startsWith("http://")) {
                uploadedUrls.add(photo);
            } else {
                imagesToUpload.add(photo);
            }
        }

        if (imagesToUpload.size() > 0) {
            Observable observable = mPresenter.uploadImages(imagesToUpload);
            // A null observable means the presenter could not prepare the images, so a compression
            // failure message is shown and nothing is submitted.
            if (observable == null) {
                showMessage(R.string.compress_failed);
                hideLoading();
                return;
            }

            // The stream is tied to the fragment's lifecycle, then toList gathers every upload
            // result into one list, and map turns that list into the src URL of each result, in
            // the order received.
            observable
                    .compose(LifecycleTransformer.bindToLifecycle(this, false))
                    .toList()
                    .map(new Func1<List<UploadImgEntity>, List<String>>() {
                        @Override
                        public List<String> call(List<UploadImgEntity> entityList) {
                            return extractUrls(entityList);
                        }

                        public List<String> extractUrls(List<UploadImgEntity> entityList) {
                            List<String> urlList = new ArrayList<String>();
                            for (UploadImgEntity entity : entityList) {
                                urlList.add(entity.getSrc());
                            }

                            return urlList;
                        }
                    })
                    .subscribe(new NetworkSubscriber(AppLike.getAppComponent().provideRequestErrorHub()) {
                        @Override
                        public void onNext(Object o) {
                            onUrlsUploaded((List<String>) o);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                        // Submits only when one URL came back per local file; for example, two
                        // local files with one result leaves the refund unsent. The apply info
                        // gets just the newly uploaded URLs.
                        public void onUrlsUploaded(List<String> urls) {
                            if (urls.size() == imagesToUpload.size()) {
                                mPresenter.getApplyInfo().setImgUrls(urls);
                                mPresenter.submitRefund();
                            }
                        }
                    });
        } else {
            // With nothing local to upload, any remote URLs become the image list; with no photos
            // at all, the image URLs are left unset before the submit.
            if (uploadedUrls.size() > 0) {
                mPresenter.getApplyInfo().setImgUrls(uploadedUrls);
            }
            mPresenter.submitRefund();
        }
    }

    /**
     * Adds photos from the gallery picker, the camera or the preview pager to selectedPhotos, then
     * refreshes the grid and the hint labels.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed activities change nothing, including a camera capture that was
        // cancelled.
        if (resultCode != Activity.RESULT_OK)
            return;

        // Results from the preview pager replace the whole list through the clear() below.
        if (requestCode != 9162 && requestCode != requestCamera && requestCode != requestPhotoPreview)
            return;
        ArrayList<String> imageList = null;
        // Picker and preview results carry their list in the "SELECTED_PHOTOS" extra.
        if (data != null && (requestCode == 9162 || requestCode == requestPhotoPreview)) {
            imageList = data.getStringArrayListExtra("SELECTED_PHOTOS");
        } else if (requestCode != requestPhotoPreview) {
            if (cameraImagePath != null) {
                if (imageList == null) {
                    imageList = new ArrayList<>();
                }
                imageList.add(cameraImagePath);
            }
        }

        if (imageList != null) {
            if (requestCode == requestPhotoPreview) {
                selectedPhotos.clear();
            }
            // Camera and picker results are appended to the current photos, while preview results
            // replace them, because the list was cleared just above.
            selectedPhotos.addAll(imageList);
            // The grid is refreshed only once its adapter exists; selectedPhotos is still updated
            // in any case.
            if (imageAdapter != null) {
                imageAdapter.notifyDataSetChanged();
                updateMentionVisibility();
            }
        }
    }
}
