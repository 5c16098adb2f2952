// Stands in for PhotoPicker's me.iwf.photopicker.PhotoPagerActivity (not served): pages through chosen pictures, optionally deleting some.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import me.iwf.photopicker.widget.MultiTouchViewPager;

/**
 * Shows the pictures of the "photos" string list (paths or URLs) full screen, starting at
 * "current_item", with "i/n" as title. With "show_delete" a delete button takes the shown
 * picture out of the list. Leaving returns RESULT_OK with the remaining list as the
 * "SELECTED_PHOTOS" string list extra.
 */
public class PhotoPagerActivity extends AppCompatActivity {

    public static final String EXTRA_CURRENT_ITEM = "current_item";
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_SHOW_DELETE = "show_delete";

    private ArrayList<String> photos;
    private MultiTouchViewPager viewPager;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity_photo_pager);

        Intent intent = getIntent();
        photos = intent.getStringArrayListExtra(EXTRA_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        int currentItem = intent.getIntExtra(EXTRA_CURRENT_ITEM, 0);
        boolean showDelete = intent.getBooleanExtra(EXTRA_SHOW_DELETE, true);

        titleView = (TextView) findViewById(R.id.__picker_tv_title);
        findViewById(R.id.__picker_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        View deleteView = findViewById(R.id.__picker_tv_delete);
        deleteView.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });

        viewPager = (MultiTouchViewPager) findViewById(R.id.__picker_vp_photos);
        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        viewPager.setCurrentItem(currentItem);
        updateTitle();
    }

    private void updateTitle() {
        titleView.setText(getString(R.string.__picker_image_index,
                photos.isEmpty() ? 0 : viewPager.getCurrentItem() + 1, photos.size()));
    }

    private void deleteCurrent() {
        if (photos.isEmpty()) {
            return;
        }
        photos.remove(viewPager.getCurrentItem());
        if (photos.isEmpty()) {
            onBackPressed();
            return;
        }
        viewPager.getAdapter().notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, photos);
        setResult(Activity.RESULT_OK, data);
        super.onBackPressed();
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(PhotoPagerActivity.this)
                    .load(photos.get(position))
                    .fitCenter()
                    .placeholder(R.drawable.ic_photo_black_48dp)
                    .error(R.drawable.ic_broken_image_black_48dp)
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            Glide.clear(view);
            container.removeView(view);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a delete.
            return POSITION_NONE;
        }
    }
}
