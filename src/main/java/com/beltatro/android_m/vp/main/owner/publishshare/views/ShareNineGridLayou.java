/*
 * Builds one ImageView per list entry and lays them out as square cells. setUrlList copies the
 * entries and rebuilds every child through createCell, so child index i always matches mUrls index
 * i. onMeasure and onLayout both get the cell size from cellSize and place children by index. Both
 * listeners are read only when a tap happens, so they may be set before or after setUrlList.
 * Example: width 1080 px, no padding, density 3 gives mGap 12 and cell (1080 - 24) / 3 = 352;
 * seven entries make three rows, so the height is 3 * 352 + 2 * 12 = 1080.
 */
package com.beltatro.android_m.vp.main.owner.publishshare.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltatro.android_m.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to nine square pictures in three columns. Entries are local file paths or http(s)
 * URLs; the entry "share_camera" is the add cell. A tap on the add cell goes to the listener of
 * setImageViewClick, taps and long taps on a picture go to the ShareImageActionListener with the
 * picture's index in the list.
 */
public class ShareNineGridLayou extends ViewGroup {

    /** The list entry that stands for the add cell. */
    private static final String CAMERA_ENTRY = "share_camera";
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private final List<String> mUrls = new ArrayList<>();
    /**
     * Four dp in pixels, cut to a whole number by the cast; used both between columns and between
     * rows.
     */
    private final int mGap;
    private OnClickListener mAddClickListener;
    private ShareImageActionListener mActionListener;

    public interface ShareImageActionListener {
        void onImageLongClick(View view, int position);

        void onImageClick(View view, int position);
    }

    public ShareNineGridLayou(Context context) {
        this(context, null);
    }

    public ShareNineGridLayou(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareNineGridLayou(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    /**
     * Shows the first nine entries of urls; with nine pictures before it the add cell is left out.
     */
    public void setUrlList(List<String> urls) {
        // Only the entries are copied in, so the grid keeps its own list and does not hold the
        // caller's list.
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls.subList(0, Math.min(MAX_COUNT, urls.size())));
        }
        // Old cells are dropped before new ones are added, so indexes stay in step with mUrls.
        removeAllViews();
        for (int i = 0; i < mUrls.size(); i++) {
            addView(createCell(i, mUrls.get(i)));
        }
        requestLayout();
    }

    public void setImageViewClick(OnClickListener listener) {
        mAddClickListener = listener;
    }

    public void setOnImageViewClickDeleteListener(ShareImageActionListener listener) {
        mActionListener = listener;
    }

    /**
     * position is fixed when the cell is made; after any change to the list, setUrlList must run
     * again so the index a tap reports stays correct.
     */
    private View createCell(final int position, String url) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (CAMERA_ENTRY.equals(url)) {
            // The add icon is shown at its own size in the middle of the cell, not cropped like a
            // picture.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.drawable.share_nine_grid_add);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAddClickListener != null) {
                        mAddClickListener.onClick(v);
                    }
                }
            });
            return imageView;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            Glide.with(getContext()).load(url).centerCrop().placeholder(R.mipmap.placehold).into(imageView);
        } else {
            Glide.with(getContext()).load(new File(url)).centerCrop().placeholder(R.mipmap.placehold).into(imageView);
        }
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionListener != null) {
                    mActionListener.onImageClick(v, position);
                }
            }
        });
        imageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mActionListener != null) {
                    mActionListener.onImageLongClick(v, position);
                    // Returning true uses up the long press, so no click follows it; with no
                    // listener, false lets the normal handling run.
                    return true;
                }
                return false;
            }
        });
        return imageView;
    }

    /**
     * Integer division, so up to two spare pixels are left at the right edge; e.g. 1080 wide with
     * a gap of 12 gives 352 per cell.
     */
    private int cellSize(int width) {
        return (width - getPaddingLeft() - getPaddingRight() - mGap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken as given whatever the measure mode, so the grid fills the space it is
        // offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // With no children the height is only the padding; the check keeps a gap of minus one row
        // from being added.
        int height = getPaddingTop() + getPaddingBottom() + (rows == 0 ? 0 : rows * cell + (rows - 1) * mGap);
        // resolveSize keeps the height within what the parent allows.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width the grid really got, so cells still fit if it differs from the measured
        // width.
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            int left = getPaddingLeft() + column * (cell + mGap);
            int top = getPaddingTop() + row * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
