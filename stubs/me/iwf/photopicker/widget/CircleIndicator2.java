// Stands in for PhotoPicker's me.iwf.photopicker.widget.CircleIndicator2 (not served): a row of dots showing a ViewPager's page.
package me.iwf.photopicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of the ViewPager, in a row placed by Gravity. With stroke on, the dots of the
 * other pages are rings and the current page's dot is filled; in Mode.OUTSIDE that dot is drawn
 * over the rings and slides along with the scroll.
 */
public class CircleIndicator2 extends View implements ViewPager.OnPageChangeListener {

    public enum Gravity {
        CENTER
    }

    public enum Mode {
        OUTSIDE
    }

    private ViewPager viewPager;
    private int indicatorBackground = 0xFF888888;
    private int indicatorSelectedBackground = 0xFFFFFFFF;
    private float indicatorRadius;
    private boolean indicatorStroke;
    private Gravity indicatorLayoutGravity = Gravity.CENTER;
    private Mode indicatorMode = Mode.OUTSIDE;

    private int position;
    private float positionOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleIndicator2(Context context) {
        this(context, null);
    }

    public CircleIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        position = viewPager.getCurrentItem();
        positionOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setIndicatorLayoutGravity(Gravity gravity) {
        indicatorLayoutGravity = gravity;
        invalidate();
    }

    /** Colour of the dots of the other pages. */
    public void setIndicatorBackground(int color) {
        indicatorBackground = color;
        invalidate();
    }

    /** Colour of the current page's dot. */
    public void setIndicatorSelectedBackground(int color) {
        indicatorSelectedBackground = color;
        invalidate();
    }

    /** Radius of a dot, in pixels. */
    public void setIndicatorRadius(float radius) {
        indicatorRadius = radius;
        requestLayout();
        invalidate();
    }

    public void setIndicatorMode(Mode mode) {
        indicatorMode = mode;
        invalidate();
    }

    /** Whether the dots of the other pages are rings rather than filled. */
    public void setIndicatorStroke(boolean stroke) {
        indicatorStroke = stroke;
        invalidate();
    }

    private int getCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    private float strokeWidth() {
        return Math.max(1f, indicatorRadius / 4f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Dots are one diameter apart.
        int contentWidth = (int) Math.ceil(count > 0 ? (count * 4 - 2) * indicatorRadius + strokeWidth() : 0);
        int contentHeight = (int) Math.ceil(indicatorRadius * 2 + strokeWidth());
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = indicatorRadius * 4;
        float rowWidth = (count - 1) * step;
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float firstX = left + (width - rowWidth) / 2;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        paint.setColor(indicatorBackground);
        if (indicatorStroke) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth());
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(firstX + i * step, y, indicatorRadius, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(indicatorSelectedBackground);
        float selectedX = firstX + (position + positionOffset) * step;
        canvas.drawCircle(selectedX, y, indicatorRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (positionOffset == 0) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
