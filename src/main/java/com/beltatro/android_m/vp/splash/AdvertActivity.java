/*
 * Shows an advert image and a seconds countdown, then opens MainActivity. A Timer runs
 * countdownTask every second on a background thread, which decrements countdownSeconds and sends
 * message 1 to handler on the main thread. handler updates the countdown text and leaves once the
 * count drops below 1. Tapping the image marks the advert skipped and shows SMWebViewFragment for
 * jumpTarget. Tapping linear_advert or pressing back cancels the timer and goes straight to
 * MainActivity.
 */
package com.beltatro.android_m.vp.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.main.SMWebViewFragment;

import app.di.AppComponent;

import java.util.Timer;
import java.util.TimerTask;

public class AdvertActivity extends TitleBaseActivity {


    @BindView(R.id.advert_imgview)
    ImageView adImgview;
    @BindView(R.id.textview_advert)
    TextView textview_advert;

    @BindView(R.id.advert_frag)
    FrameLayout adFrag;
    @BindView(R.id.linear_advert)
    LinearLayout linear_advert;

    private String jumpTarget;
    private int countdownSeconds = 5;
    /**
     * Set when the image is tapped; the next tick then cancels the timer, so the countdown no
     * longer opens MainActivity.
     */
    private boolean skipped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // countdownTask is assigned only in initData, so this call needs initData to have run by
        // now; the first tick comes one second after scheduling.
        timer.schedule(countdownTask, 1000, 1000);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advert;
    }

    @Override
    protected void initIntentParams(Intent intentParams) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        linear_advert.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        String jumpForward = intent.getStringExtra("jumpForward");
        String imageUrl = intent.getStringExtra("imageUrl");
        // If the extra is missing, this defaults to 5. With 3, ticks show 2, 1, 0, and
        // MainActivity opens on the third tick, about three seconds in.
        countdownSeconds = intent.getIntExtra("advertisingTime",5);
        jumpTarget = jumpForward;

        Glide.with(this)
                .load("http://media.example/assets"+imageUrl)
                .into(adImgview);
        countdownTask = new java.util.TimerTask() {

            @Override
            public void run() {
                // This runs on the Timer thread, so it only decrements the count and leaves all
                // view work to handler.
                countdownSeconds--;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };

    }


    @OnClick({R.id.advert_imgview, R.id.linear_advert})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.advert_imgview:
                skipped = true;
                adImgview.setVisibility(View.GONE);
                textview_advert.setVisibility(View.GONE);
                adFrag.setVisibility(View.VISIBLE);

                loadRootFragment(R.id.advert_frag, SMWebViewFragment.newInstance(jumpTarget, null));

                break;

            case R.id.linear_advert:
                timer.cancel();
                // Removing queued tick messages keeps a tick that was already sent from reaching
                // handleMessage after this launch.
                handler.removeMessages(1);
                ActivityStack.launchActivity(this, MainActivity.class);
                finish();
                break;
        }

    }

    /**
     * 倒计时
     */
    Timer timer = new Timer();
    TimerTask countdownTask;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (textview_advert != null) {

                        textview_advert.setText(countdownSeconds+"");
                    }
                    if (skipped) {
                        timer.cancel();
                        break;
                    }
                    // This check comes after the skip test, so a skipped advert never opens
                    // MainActivity from here.
                    if (countdownSeconds < 1) {
                        timer.cancel();
                        ActivityStack.launchActivity(AdvertActivity.this, MainActivity.class);
                        finish();
                    }
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back does the same as tapping linear_advert, and the key is still passed on to the
            // base handling afterwards.
            timer.cancel();
            handler.removeMessages(1);
            ActivityStack.launchActivity(this, MainActivity.class);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
