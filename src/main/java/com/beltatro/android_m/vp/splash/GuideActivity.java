/*
 * Shows three full-screen guide images in a banner. Staying on the last page for 800 ms saves the
 * "firstInstall" preference as false and opens MainActivity. onPageSelected keeps onLastPage up to
 * date, and the delayed runnable checks it before leaving, so swiping back within the delay
 * cancels the exit.
 */
package com.beltatro.android_m.vp.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.vp.main.MainActivity;

import app.di.AppComponent;

import util.PrefUtils;

public class GuideActivity extends TitleBaseActivity implements View.OnClickListener {

    @BindView(R.id.banner_guide_background)
    BGABanner mBackgroundBanner;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //<!--设置activity隐藏状态栏-->
        setTheme(R.style.AppTheme);
        // requestWindowFeature has to be called before the window's content is set, so these
        // window settings come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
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
        // Page indexes 0 to 2 follow this argument order, so index 2 in onPageSelected is the
        // third image.
        mBackgroundBanner.setData(R.mipmap.icon_guider_one, R.mipmap.icon_guider_two, R.mipmap.icon_guider_three);
        mBackgroundBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                 if (2==position){
                    onLastPage = true;
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This only passes if the last page is still selected 800 ms later.
                            // For example, reaching page 2 and swiping back to 1 within that time
                            // sets onLastPage false, and nothing happens here.
                            if (onLastPage){
                                PrefUtils.saveBoolean(GuideActivity.this,"firstInstall",false);
                                ActivityStack.launchActivity(GuideActivity.this, MainActivity.class);
                                finish();
                            }
                        }
                    },800);
                }else{
                    onLastPage = false;
                }



            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getTitleBarStyle() {
        return 1;
    }


    /**
     * Only the delayed runnable reads this, and it is posted right after this is set to true, so
     * the starting value never decides the exit.
     */
    boolean onLastPage = true;
    /**
     * Created on the main thread, so the delayed check runs on the same thread as the page
     * callbacks that write onLastPage.
     */
    Handler delayHandler = new Handler(){};

    @Override
    public void onClick(View v) {

    }
}
