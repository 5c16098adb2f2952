/*
 * Shows the signed-in member's QR code. initData reads the member id from UserCache and builds the
 * text "memberSid=" followed by that id. It encodes that text into a bitmap, with the shopin
 * mipmap passed as the logo. The bitmap is set on the ImageView bound to iv_code, or a failure
 * message is shown when encoding yields null. With no member id, nothing is encoded or drawn.
 */
package com.beltatro.android_m.vp.main.owner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import app.di.AppComponent;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.UserCache;

import util.StringUtils;

import rx.functions.Action1;
import rx.functions.Func1;

import scheduler.RxSchedulers;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 展示二维码
 */
public class MyQRCodeActivity extends TitleBaseActivity {

    @BindView(R.id.iv_code)
    ImageView mQRCode;

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myqrcode;
    }

    @Override
    protected void initIntentParams(Intent bundle) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle(R.string.my_qrd);
    }

    @Override
    protected void initData() {
        String memberSid = UserCache.getCachedUser().getMemberSid();
        // The logo is decoded up front as a final local so the anonymous mapper below can capture
        // it.
        final Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.shopin);
        // A null or empty id skips the whole chain, leaving the image view as the layout defines
        // it.
        if (!TextUtils.isEmpty(memberSid)) {
            // Subscription starts on the io scheduler, but map and subscribe both come after
            // observeOn(mainThread), so encoding and display both run on the main thread.
            Observable.just(StringUtils.concat("memberSid=",memberSid))//生成二维码
                    .subscribeOn(Schedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .map(new Func1<String, Bitmap>() { //二维码生成图
                        @Override
                        public Bitmap call(String content) {
                            return toQRBitmap(content);
                        }

                        // The size comes from the DIMEN_250_0PX dimension converted to pixels, and
                        // the colour is black; a null result reaches the subscriber unchanged.
                        public Bitmap toQRBitmap(String content) {
                            Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(content, ResourceUtils.getDimenPixels(R.dimen.DIMEN_250_0PX), Color.parseColor("#000000"),logo);
                            return bitmap;
                        }
                    })
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            showQRCode(bitmap);
                        }

                        public void showQRCode(Bitmap qrBitmap) {
                            // A null bitmap is taken as an encoding failure and reported through
                            // showMessage instead of clearing the image.
                            if (qrBitmap != null) {
                                    mQRCode.setImageBitmap(qrBitmap);
                            } else {
                                showMessage("生成二维码失败");
                            }
                        }
                    });
        }
    }
}
