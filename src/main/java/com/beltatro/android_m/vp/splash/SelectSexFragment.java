/*
 * Offers start-up choices that store a "select_sex" preference and move on to MainActivity, and
 * shows a promotion overlay through showBitmap. setupActivityComponent builds the Dagger component
 * that injects mPresenter, and initData then asks it for the promotion. Touches on the overlay,
 * and back presses, either hide it or, in its lower half, open the coupon screen for logged-in
 * users.
 */
package com.beltatro.android_m.vp.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.main.MainActivity;

import app.di.AppComponent;

import app.holder.CountHolder;

import org.greenrobot.eventbus.EventBus;

import util.PrefUtils;
import util.ScreenUtils;

public class SelectSexFragment extends AppBaseFragment<SelectSexPresenter> implements  View.OnClickListener, SelectSexContract.View{

    public static SelectSexFragment newInstance(){
        return new SelectSexFragment();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module receives this fragment as the contract view; initData relies on mPresenter
        // having been injected here.
        DaggerSelectSexComponent.builder()
                .setAppComponent(appComponent)
                .setSelectSexModule(new SelectSexModule(this))
                .build()
                .inject(this);
    }

    String sexType;
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        mPresenter.loadPromotion();

    }

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.fragment_select_sex;
    }



    @Override
    @OnClick({R.id.btn_man, R.id.btn_woman, R.id.btn_children, R.id.btn_pay})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_woman:
                TrackerUtils.trackEvent("启动页筛选页","选择类型","女士");
                // The stored values are strings: "2" for this button and for btn_pay, "1" for
                // btn_man and "3" for btn_children.
                PrefUtils.saveString(getActivity(),"select_sex",String.valueOf(2));
                startActivity(new Intent(getActivity(), MainActivity.class));
                // Finishing the host activity removes the start-up screen, so going back from
                // MainActivity doesn't return here.
                getActivity().finish();
                break;

            case R.id.btn_man:
                TrackerUtils.trackEvent("启动页筛选页","选择类型","男士");
                PrefUtils.saveString(getActivity(),"select_sex",String.valueOf(1));
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
                break;

            case R.id.btn_children:
                TrackerUtils.trackEvent("启动页筛选页","选择类型","儿童");
                PrefUtils.saveString(getActivity(),"select_sex",String.valueOf(3));
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
                break;

            case R.id.btn_pay:
                TrackerUtils.trackEvent("启动页筛选页","选择类型","店内支付");
                // The preference is written before the login check, so it is saved even when the
                // user is sent to log in instead.
                PrefUtils.saveString(getActivity(),"select_sex",String.valueOf(2));

                if (UserCache.isLoggedIn()) {
                    TrackerUtils.trackEvent("启动页筛选页","选择类型店内支付","店内支付");
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    // The CountHolder(3) goes out through EventBus.getDefault().postSticky after MainActivity has
                    // been started.
                    EventBus.getDefault().postSticky(new CountHolder(3));
                    getActivity().finish();
                }else{
                    // When the user isn't logged in, MainActivity isn't started and the host
                    // activity stays open.
                    ActivityStack.openLRD(getActivity(), 0, "0");
                }
                break;

        }
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        int layoutHeight,layoutWidth;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // A bitmap with zero width or height keeps its existing layout size.
        if(bitmapWidth>0 && bitmapHeight>0){
            // Integer division truncates here. For example, a 900x600 bitmap becomes 300x200, and
            // at a density of 3.0 the layout is set to 900x600 pixels.
            bitmapWidth/=3;
            bitmapHeight/=3;
            int bitmapWidthInt = (int) (bitmapWidth+0.5f);
            int bitmapHeightInt = (int) (bitmapHeight+0.5f);
            layoutWidth = (int) (bitmapWidthInt* ScreenUtils.getDensity(getContext()));
            layoutHeight = (int) (bitmapHeightInt*ScreenUtils.getDensity(getContext()));
            ViewGroup.LayoutParams lp = promotion.getLayoutParams();
            lp.width = layoutWidth;
            lp.height = layoutHeight;
        }
        promotion.setImageBitmap(bitmap);
        promotionC.setVisibility(View.VISIBLE);
        // On ACTION_UP, the touch's y within the overlay is compared with half the screen height.
        // On a 1920-pixel screen, a y of 1000 counts as the lower half and opens coupons when
        // logged in, while a y of 500 hides the overlay.
        promotionC.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    int y = (int)motionEvent.getY();
                    int height = ScreenUtils.getScreenHeight(getContext());
                    if (y > height / 2) {
                        if (UserCache.isLoggedIn()) {
                            ActivityStack.openCoupon(getContext());
                        }
                    } else {
                        promotionC.setVisibility(View.INVISIBLE);
                    }
                }
                // Returning true for every event keeps touches on the overlay from reaching the
                // views behind it.
                return true;
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        boolean r = false;
        // While the overlay is showing, back only hides it and reports the press as handled;
        // otherwise the base fragment decides.
        if (promotionC.getVisibility() == View.VISIBLE) {
            promotionC.setVisibility(View.INVISIBLE);
            r = true;
        } else {
            r = super.onBackPressed();
        }
        return r;
    }

    /**
     * promotion holds the bitmap, and promotionC is its container, which showBitmap reveals and
     * which touches and back presses hide.
     */
    @BindView(R.id.iv_splash_pro)
    ImageView promotion;
    @BindView(R.id.fl_splash_pro)
    FrameLayout promotionC;
}
