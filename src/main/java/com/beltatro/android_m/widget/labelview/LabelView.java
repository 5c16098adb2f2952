package com.beltatro.android_m.widget.labelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

/**
 * A label on a picture: a point and, beside it, the name of its TagItem. The point is the label's
 * anchor; the name stands right of it, or left of it when the TagItem is a left label. An empty
 * label (setEmpty) is the point alone and marks a tapped spot. The label lies in a parent that
 * places children by their left and top margins (see EffectUtil); its TagItem's x and y follow
 * the point.
 */
public class LabelView extends LinearLayout {

    private ImageView pointView;
    private TextView textView;
    private TagItem tagInfo;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The layout is inflated into this view and must hold both ids below.
        LayoutInflater.from(context).inflate(R.layout.view_label, this);
        pointView = (ImageView) findViewById(R.id.iv_label_point);
        textView = (TextView) findViewById(R.id.tv_label_text);
    }

    /**
     * Shows tagItem's name on the side its left flag gives.
     */
    public void init(TagItem tagItem) {
        tagInfo = tagItem;
        // tagItem must not be null.
        textView.setText(tagItem.getName());
        textView.setVisibility(VISIBLE);
        placeText(tagItem.isLeft());
    }

    /**
     * Makes this the point alone, without a TagItem. The empty name keeps its room, so the empty
     * label is as high as a named one and a label put at its left / top has its point on the same
     * spot.
     */
    public void setEmpty() {
        tagInfo = null;
        textView.setText("");
        // INVISIBLE, not GONE. The text keeps its height, and pointCenterX still reads it as
        // present.
        textView.setVisibility(INVISIBLE);
        // The text goes after the point, so the point is at the label's left edge.
        placeText(false);
    }

    public TagItem getTagInfo() {
        return tagInfo;
    }

    /**
     * Moves the label so that its point is at (x, y) of its parent.
     */
    public void updateLocation(int x, int y) {
        ensureMeasured();
        // Example: point 20 wide, label 40 high, no text on the left: a point at (100, 200) gives
        // top left (90, 180).
        moveTo(x - pointCenterX(), y - getMeasuredHeight() / 2);
    }

    /**
     * Moves the name to the other side of the point; the point stays where it is.
     */
    public void toggOriginLabelLeft() {
        if (tagInfo == null) {
            return;
        }
        ensureMeasured();
        // Taken before the flip, because pointCenterX changes once the text moves to the other
        // side.
        int pointX = currentLeft() + pointCenterX();
        tagInfo.setLeft(!tagInfo.isLeft());
        placeText(tagInfo.isLeft());
        // Measured again so that pointCenterX reads the new order and text width.
        measureNow();
        moveTo(pointX - pointCenterX(), currentTop());
    }

    /**
     * Puts the label's top left corner at (left, top) of its parent.
     */
    void moveTo(int left, int top) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // A label not yet in a margin-based parent keeps its place; its TagItem is still updated
        // below.
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams margins = (MarginLayoutParams) params;
            margins.leftMargin = left;
            margins.topMargin = top;
            setLayoutParams(margins);
        }
        if (tagInfo != null) {
            ensureMeasured();
            // The TagItem holds the point's middle in the parent's coordinates.
            tagInfo.setX(left + pointCenterX());
            tagInfo.setY(top + getMeasuredHeight() / 2);
        }
    }

    private int currentLeft() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params instanceof MarginLayoutParams ? ((MarginLayoutParams) params).leftMargin : getLeft();
    }

    private int currentTop() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params instanceof MarginLayoutParams ? ((MarginLayoutParams) params).topMargin : getTop();
    }

    private void placeText(boolean left) {
        removeView(textView);
        // Index 0 puts the text before the point.
        addView(textView, left ? 0 : 1);
    }

    /** Distance from the label's left edge to the middle of its point. */
    private int pointCenterX() {
        int x = pointView.getMeasuredWidth() / 2;
        // With the text left of the point, the text and its margins come first. Example: point 20,
        // text 120, margins 8 and 0 give 10 + 128 = 138.
        if (indexOfChild(textView) == 0 && textView.getVisibility() != GONE) {
            MarginLayoutParams textParams = (MarginLayoutParams) textView.getLayoutParams();
            x += textView.getMeasuredWidth() + textParams.leftMargin + textParams.rightMargin;
        }
        return x;
    }

    private void ensureMeasured() {
        // A zero width means the label was never measured; a pending layout means the size may be
        // stale.
        if (getMeasuredWidth() == 0 || isLayoutRequested()) {
            measureNow();
        }
    }

    private void measureNow() {
        // UNSPECIFIED lets the label take its natural size, whatever its parent allows.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
    }
}
