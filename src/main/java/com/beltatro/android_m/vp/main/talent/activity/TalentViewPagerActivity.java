package com.beltatro.android_m.vp.main.talent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import app.image.GlideImages;

import com.beltatro.android_m.R;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.widget.labelview.HighlightView;
import com.beltatro.android_m.widget.labelview.ImageViewDrawableOverlay;
import com.beltatro.android_m.widget.labelview.LabelView;

import util.ScreenUtils;

import java.util.List;

import me.iwf.photopicker.widget.CircleIndicator2;
import me.iwf.photopicker.widget.MultiTouchViewPager;

/**
 * Full-screen pager of image URLs, opened at the index given by EXTRA_CURRENT_ITEM.
 */
public class TalentViewPagerActivity extends AppCompatActivity {

    MultiTouchViewPager viewPager;
    // 当前大图的索引值
    public static final String EXTRA_CURRENT_ITEM = "current_item";
    // 页面需要实例化的集合
    List<String> imageUrls;
    public static final String EXTRA_PARCELABLE = "parcelable";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_viewpager);
        Intent intent = getIntent();
        int position = intent.getIntExtra(EXTRA_CURRENT_ITEM, 0);
        imageUrls = intent.getStringArrayListExtra(EXTRA_PARCELABLE);
        // With a missing or empty list the activity stays open with the bare layout; the pager and
        // indicator are never set up.
        if (null == imageUrls || imageUrls.size() <= 0) {
            return;
        }
        CircleIndicator2 indicator =
                (CircleIndicator2) findViewById(R.id.indicator);
        indicator.setIndicatorLayoutGravity(CircleIndicator2.Gravity.CENTER);
        indicator.setIndicatorBackground(Color.BLACK);
        indicator.setIndicatorSelectedBackground(Color.BLACK);
        // The value is already in pixels and is converted from dip again, so the radius grows with
        // the screen density.
        indicator.setIndicatorRadius(ScreenUtils.dpToPx(this, ResourceUtils.getDimenPixels(R.dimen.DIMEN_3_0PX)));
        indicator.setIndicatorMode(CircleIndicator2.Mode.OUTSIDE);
        indicator.setIndicatorStroke(true);

        viewPager = (MultiTouchViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new DraweePagerAdapter(imageUrls));
        indicator.setViewPager(viewPager);
        // Set after the indicator is attached, so the indicator also shows the starting page. An
        // index out of range is clamped by ViewPager.
        viewPager.setCurrentItem(position);

    }

    /**
     * Only a label click is handled; it opens goods detail with "2" and an empty string as the
     * last two arguments.
     */
    private ImageViewDrawableOverlay.OnDrawableEventListener drawableListener = new ImageViewDrawableOverlay.OnDrawableEventListener(){

        @Override
        public void onMove(HighlightView view) {

        }

        @Override
        public void onFocusChange(HighlightView newFocus, HighlightView oldFocus) {

        }

        @Override
        public void onDown(HighlightView view) {

        }

        @Override
        public void onClick(HighlightView view) {

        }

        @Override
        public void onClick(LabelView view) {
            ActivityStack.openGoodsDetail(TalentViewPagerActivity.this, view.getTagInfo().itemGoodsForBuyedEntity.goodsNo, view.getTagInfo().itemGoodsForBuyedEntity.merchantNo, 2 + "","");
        }

        @Override
        public void onLongClick(LabelView view) {

        }
    };


    public class DraweePagerAdapter extends PagerAdapter {
        private List<String> urls;

        public DraweePagerAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls != null ? urls.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its root view, so the view is compared with itself.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //直接使用自己写的view
            View rootView = View.inflate(getBaseContext(), R.layout.item_talent_view_pager, null);
            ImageView zoomImageView = (ImageView) rootView.findViewById(R.id.iv_show_pic);
            String url = urls.get(position);
            // URLs that already contain the image host load as given. Any other URL is treated as
            // a path and loaded against that host.
            if (url.contains("http://images.mall.example")){
                GlideImages.loadWithPlaceholder(TalentViewPagerActivity.this,zoomImageView,url,0);
            }else{
                GlideImages.loadImage(TalentViewPagerActivity.this,zoomImageView,"http://images.mall.example/images",url,0);
            }
            zoomImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the image closes the viewer.
                    finish();
                }
            });

            // A failed addView is only logged, and the view is returned anyway.
            try {
                container.addView(rootView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }
    }
}
