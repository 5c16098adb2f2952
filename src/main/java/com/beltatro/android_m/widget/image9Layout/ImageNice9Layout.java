/*
 * Lays out a grid of square picture cells. bindData trims the url list to nine, grows or shrinks
 * the child ImageViews to match, and starts each image load. onMeasure sizes every cell from the
 * width, and onLayout places the cells row by row. The cell size always comes from three columns,
 * so four pictures use the same cells in two columns, and a single picture covers two cells plus
 * one gap.
 */
package com.beltatro.android_m.widget.image9Layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltatro.android_m.R;

import java.util.ArrayList;
import java.util.List;

import app.image.GlideImages;

/**
 * Grid of up to nine pictures of a post. One picture shows larger (two columns wide), four show
 * two by two, any other count fills three columns. A tap on a picture gives its index to the
 * ItemDelegate. Image paths without the image host are loaded under it, as in the picture viewer.
 */
public class ImageNice9Layout extends ViewGroup {

    private static final String IMAGE_HOST = "http://images.mall.example";
    private static final String IMAGE_BASE_URL = "http://images.mall.example/images";
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private final List<String> mUrls = new ArrayList<>();
    /**
     * Four density-independent pixels converted once to pixels, for example 12 on a display of
     * density 3.
     */
    private final int mGap;
    private ItemDelegate mItemDelegate;

    public interface ItemDelegate {
        void onItemClick(int index);
    }

    public ImageNice9Layout(Context context) {
        this(context, null);
    }

    public ImageNice9Layout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageNice9Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setItemDelegate(ItemDelegate itemDelegate) {
        mItemDelegate = itemDelegate;
    }

    /**
     * Shows the first nine of urls; cells of an earlier binding are reused.
     */
    public void bindData(Activity activity, List<String> urls) {
        // A list of 12 urls keeps indices 0 to 8; a null list leaves the grid empty and hidden.
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls.subList(0, Math.min(MAX_COUNT, urls.size())));
        }
        // Cells are removed and added only at the end, so each surviving cell keeps the index its
        // click listener captured.
        while (getChildCount() > mUrls.size()) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < mUrls.size()) {
            addView(createCell(getChildCount()));
        }
        for (int i = 0; i < mUrls.size(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            String url = mUrls.get(i);
            // Full urls on the image host load as given; every other value, null included, goes to
            // loadImage with the base url.
            if (url != null && url.contains(IMAGE_HOST)) {
                GlideImages.loadWithPlaceholder(activity, imageView, url, R.mipmap.placehold);
            } else {
                GlideImages.loadImage(activity, imageView, IMAGE_BASE_URL, url, R.mipmap.placehold);
            }
        }
        setVisibility(mUrls.isEmpty() ? GONE : VISIBLE);
        requestLayout();
    }

    /**
     * Drops the pictures of an earlier binding and hides the grid.
     */
    public void setEmptyData(Activity activity) {
        mUrls.clear();
        removeAllViews();
        setVisibility(GONE);
    }

    private ImageView createCell(final int index) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemDelegate != null) {
                    mItemDelegate.onItemClick(index);
                }
            }
        });
        return imageView;
    }

    private int columnsOf(int count) {
        return count == 4 ? 2 : COLUMNS;
    }

    private int cellSize(int width) {
        // With a width of 1080, no padding and a 12 px gap, this gives (1080 - 24) / 3 = 352;
        // integer division drops any remainder.
        return (width - getPaddingLeft() - getPaddingRight() - mGap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        int height;
        if (count == 1) {
            // For one picture this is 352 * 2 + 12 = 716 px square, spanning two columns, and the
            // height becomes 716 plus vertical padding.
            int big = cell * 2 + mGap;
            int spec = MeasureSpec.makeMeasureSpec(big, MeasureSpec.EXACTLY);
            getChildAt(0).measure(spec, spec);
            height = big;
        } else {
            int columns = columnsOf(count);
            // Ceiling division: 5 pictures in 3 columns give (5 + 2) / 3 = 2 rows, and 0 pictures
            // give 0 rows, so the height is padding only.
            int rows = (count + columns - 1) / columns;
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
            height = rows == 0 ? 0 : rows * cell + (rows - 1) * mGap;
        }
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize lets an EXACTLY parent height replace the computed height and an AT_MOST one
        // cap it, while the width is always taken from the spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int columns = columnsOf(count);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // The size is read from the measured width, so a single picture is placed at the top
            // left with its 716 px size rather than a 352 px cell.
            int size = child.getMeasuredWidth();
            // For four pictures columns is 2, so index 3 lands at left = 1 * (352 + 12) = 364 and
            // top = 364, each plus padding.
            int left = getPaddingLeft() + (i % columns) * (size + mGap);
            int top = getPaddingTop() + (i / columns) * (size + mGap);
            child.layout(left, top, left + size, top + size);
        }
    }
}
