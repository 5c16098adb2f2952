/*
 * Scans codes with a ZBarView and turns each result into navigation; the camera and recognition
 * run between onStart and onStop, and the started flag tells late network callbacks whether they
 * may resume recognition. onScanQRCodeSuccess parses the text as a URI and either opens goods
 * detail or a talent share from its query values, or pauses recognition and asks the server
 * through CommonModel for a bar-code or product-supply lookup; a hit opens goods detail and
 * finishes, a miss shows a message and resumes scanning. flashOn and the flash button label track
 * the flashlight and are reset whenever it is closed.
 */
package com.beltatro.android_m.vp.main.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.BarCodeEntity;
import com.beltatro.android_m.entity.SupplySidEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.LoadingDialogs;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.commonlibrary.exception.ResultException;

import api.ApiResult;

import app.di.AppComponent;
import subscriber.NetworkSubscriber;
import app.injection.presenter.CommonModel;

import mvp.IView;

import util.DialogUtils;

import scheduler.RxSchedulers;
import rx.functions.Func1;

import rx.schedulers.Schedulers;

/**
 * 功能：二维码扫描
 */

public class ScanActivity extends TitleBaseActivity implements QRCodeView.Delegate,IView {
    private static final String TAG = ScanActivity.class.getSimpleName();
    private ZBarView zbarView;
    private Button flashButton;
    private Dialog loadingDialog;
    /**
     * Mirrors whether the flashlight is on; every path that closes the light sets it false and
     * restores the "turn on" label.
     */
    private boolean flashOn;
    private static final int REQUEST_CODE = 666;
    /**
     * True only between onStart and onStop, so restartSpot never restarts recognition on a stopped
     * screen.
     */
    private boolean started;

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        // Opens the camera, draws the scan frame and begins recognition, in that order, each time
        // the screen becomes visible.
        zbarView.startCamera();
        zbarView.showScanRect();
        zbarView.startSpot();
    }

    @Override
    protected void onStop() {
        // Cleared before the camera stops so lookups finishing afterwards skip restartSpot.
        started = false;
        zbarView.stopCamera();
        zbarView.stopSpot();
        super.onStop();
    }

    /** Scans again after a lookup that opened nothing; a stopped screen starts again in onStart. */
    private void restartSpot() {
        if (started) {
            zbarView.startSpot();
        }
    }

    @Override
    protected void onDestroy() {
        // Lets the view release its resources before the activity is destroyed.
        zbarView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initIntentParams(Intent data) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }
    @Override
    protected void initData() {
        // The title bar is hidden and the views are looked up here rather than in initViews, which
        // does nothing.
        getTitleHeaderBar().setVisibility(View.GONE);
        zbarView = (ZBarView) findViewById(R.id.zxingview);
        flashButton = (Button)findViewById(R.id.btn_flash);
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the light, flashOn and the button label together.
                if (zbarView != null) {
                    if (flashOn) {
                        zbarView.closeFlashlight();
                        flashOn = false;
                        flashButton.setText("开启手电筒");
                    } else {
                        flashOn = true;
                        zbarView.openFlashlight();
                        flashButton.setText("关闭手电筒");
                    }
                }
            }
        });
        // Results and camera failures come back through onScanQRCodeSuccess and
        // onScanQRCodeOpenCameraError.
        zbarView.setDelegate(this);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for a recognized code.
        vibrator.vibrate(200);
    }
    private void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ScanActivity.this);
        builder.setTitle("温馨提示");
        builder.setMessage(R.string.error_camera);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // The dialog cannot be cancelled, so its button, which finishes the screen, is the only
        // way out.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The flashlight is turned off as soon as any code is recognized.
        zbarView.closeFlashlight();
        flashOn = false;
        flashButton.setText("开启手电筒");
        Log.i(TAG, "result:" + result);
        // 震动提示
        vibrate();
        // Recognition restarts at once, so a result that matches none of the branches below leaves
        // scanning running.
        zbarView.startSpot();
        Uri uri = Uri.parse(result);
        if (uri != null && uri.isHierarchical()) {
            // 是否是商品详情
            String sid = uri.getQueryParameter("sid");
            uri.getQueryParameter("shopSid");
            uri.getQueryParameter("proDetailSid");
            String supplySid = uri.getQueryParameter("supplySid");
            // Tested on the raw text, not the parsed URI, so only text that begins exactly with
            // this prefix counts.
            boolean memberSid = result.startsWith("memberSid=");
            final String s = uri.getQueryParameter("s");
            String p = uri.getQueryParameter("p");
            // A server lookup runs only when there is no s, no sid and no memberSid prefix; a bare
            // number with no query string returns null for every parameter and lands here.
            if(TextUtils.isEmpty(s) && TextUtils.isEmpty(sid) && !memberSid){
                // Scanning pauses while the lookup runs and starts again if it opens nothing.
                zbarView.stopSpot();
                new CommonModel(AppLike.getAppComponent().provideApiService(), AppLike.getAppComponent().provideDataManager()).getBarCodeInfo(result).subscribeOn(Schedulers.io())
                        .observeOn(RxSchedulers.mainThread()).subscribe(new NetworkSubscriber(AppLike.getAppComponent().provideRequestErrorHub()) {
                    @Override
                    public void onNext(Object o) {
                        handleBarCode((BarCodeEntity) o);
                    }

                    public void handleBarCode(BarCodeEntity barCodeEntity){
                        // Only the "A00000" code opens goods detail, using the returned productSid
                        // and supplySid; any other code shows the server's error message and
                        // resumes scanning.
                        if(barCodeEntity.getCode().equals("A00000")){//调转商品详情
                            String supplySid = barCodeEntity.getData().getSupplySid();
                            String productSid1 = barCodeEntity.getData().getProductSid();
                            ActivityStack.openGoodsDetail(ScanActivity.this,productSid1,String.valueOf(supplySid),"1","");
                            finish();
                        }else{
                            ToastUtils.showToast(barCodeEntity.getErrorMessage());
                            restartSpot();
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtils.showToast(t.getMessage());
                        restartSpot();
                    }
                });

            }else {
                // Needs both s and p; s alone, without sid and supplySid or the memberSid prefix,
                // matches no branch and scanning simply continues.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(p)) {
                    zbarView.stopSpot();
                    new CommonModel(AppLike.getAppComponent().provideApiService(), AppLike.getAppComponent().provideDataManager()).getProductSupply(s, p).subscribeOn(Schedulers.io())
                            .observeOn(RxSchedulers.mainThread()).map(new Func1() {
                        @Override
                        public Object call(Object o) {
                            return toSupplySid((ApiResult<SupplySidEntity>) o);
                        }

                        public SupplySidEntity toSupplySid(ApiResult<SupplySidEntity> apiResult) {
                            // A result counts as success when its success flag is set or its code
                            // equals CODE_RESULT_OK; otherwise a ResultException carrying the code
                            // is thrown, which ends in onError below.
                            if (apiResult.success || TextUtils.equals(apiResult.code, ApiResult.CODE_RESULT_OK)) {
                                // 填充ApiResult内字段
                                apiResult.success = true;
                                return apiResult.data;
                            } else {
                                // 打包ResultException
                                ResultException resultException = new ResultException(apiResult.errorMessage);
                                resultException.setResultCode(apiResult.code);
                                throw resultException;
                            }
                        }
                    }).observeOn(RxSchedulers.mainThread()).subscribe(new NetworkSubscriber(AppLike.getAppComponent().provideRequestErrorHub()) {
                        @Override
                        public void onNext(Object o) {
                            handleSupplySid((SupplySidEntity) o);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            ToastUtils.showToast(t.getMessage());
                            restartSpot();
                        }

                        public void handleSupplySid(SupplySidEntity entity){
                            // success is compared as the string "true"; any other value resumes
                            // scanning without a message.
                            if (TextUtils.equals(entity.getSuccess(), "true")) {
                                long supplySid1 = entity.getSupplySid();
                                // The scanned s value is used as the product id, and the looked-up
                                // supplySid as the supply id.
                                ActivityStack.openGoodsDetail(ScanActivity.this,s,String.valueOf(supplySid1),"1","");
                                finish();
                            } else {
                                restartSpot();
                            }
                        }
                    });

                } else if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(supplySid)) {
                    // When both sid and supplySid are in the code, goods detail opens directly
                    // with no server request.
                    ActivityStack.openGoodsDetail(this, sid, supplySid, "1", "");
                    finish();
                }else if(memberSid){//分享详情
                    // Takes everything after the first '=', so "memberSid=abc" gives "abc".
                    String txSessionId = result.substring(result.indexOf("=") + 1, result.length());
                    ActivityStack.openTalentShare(this,txSessionId);
                    finish();
                }
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
        // A camera failure resets the flashlight state and shows a dialog that closes the screen.
        flashOn = false;
        flashButton.setText("开启手电筒");
        zbarView.closeFlashlight();
        showCameraErrorDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The light is forced off on every resume so the flag and label start consistent with it.
        zbarView.closeFlashlight();
        flashOn = false;
        flashButton.setText("开启手电筒");
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decodes in two passes: the first with inJustDecodeBounds only reads the image size, the
     * second decodes with the sample size derived from it. Any exception leaves the result null.
     */
    private static Bitmap decodeScaledBitmap(String path) {
        Bitmap bitmap = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);


            int targetHeight = 400;
            // Integer division against a 400-pixel target: a height of 1000 gives 2, so every
            // second pixel is kept; 300 gives 0, which becomes 1 for a full-size decode.
            int sampleSize = options.outHeight / targetHeight;
            options.inSampleSize = sampleSize > 0 ? sampleSize : 1;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Copies bytes from src, treated as 4 bytes per pixel, into planes in dst; every index is
     * bounds-checked against both arrays, so short arrays end the copy early instead of throwing.
     */
    public static void copyYuvPlanes(byte[] src, byte[] dst, int planeLength, int count) {
        // 每行取每个4字节像素的第一个字节
        for (int row = 0; row < count; row++) {
            // Each row takes byte 0 of each 4-byte group: with planeLength 4 and count 2,
            // dst[0..3] gets src[0], src[4], src[8], src[12] and dst[4..7] gets src[16], src[20],
            // src[24], src[28].
            int dstIndex = row * planeLength;
            int srcIndex = row * planeLength * 4;
            int column = 0;
            while (column < planeLength && dstIndex < dst.length && srcIndex < src.length) {
                dst[dstIndex] = src[srcIndex];
                dstIndex++;
                srcIndex += 4;
                column++;
            }
        }

        // 之后交替写入每隔一行、每隔一个像素的第二、三个字节
        for (int row = 0; row < count / 2; row++) {
            // The second part starts after planeLength * count bytes and covers count / 2 rows;
            // continuing the example, dst[8] and dst[9] get src[1] and src[2], then dst[10] and
            // dst[11] get src[9] and src[10].
            int dstIndex = row * planeLength + planeLength * count;
            int srcIndex = row * planeLength * 8 + 1;
            int nextDstIndex = row * planeLength + planeLength * count + 1;
            int nextSrcIndex = row * planeLength * 8 + 2;
            int column = 0;
            // Each step reads two neighbouring bytes 8 apart from the last pair and writes them to
            // two neighbouring destination slots, for planeLength / 2 steps per row.
            while (column < planeLength / 2 && dstIndex < dst.length && srcIndex < src.length
                    && nextDstIndex < dst.length && nextSrcIndex < src.length) {
                dst[dstIndex] = src[srcIndex];
                dst[nextDstIndex] = src[nextSrcIndex];
                dstIndex += 2;
                nextDstIndex += 2;
                srcIndex += 8;
                nextSrcIndex += 8;
                column++;
            }
        }
    }

    @Override
    public void showLoading() {
        // The loading dialog is created on the first call and then reused.
        if(loadingDialog==null){
            loadingDialog = LoadingDialogs.createLoadingDialog(this,null);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismiss(loadingDialog);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }

}
