/*
 * Tracks how far the content is pulled, keeping the previous position and the one at press time
 * next to the current one, and turns finger movement into a damped step. A touch runs onPressDown,
 * then onMove for each move, then onRelease; getOffsetY hands out the last damped step.
 * setCurrentPos records each new position and shifts the old one into mLastPos, which the hasJust
 * checks compare against.
 */
package com.beltatro.android_m.widget.pulltorefresh.indicator;

/**
 * Position state of a PtrFrameLayout: how far the content is pulled, the header height and the
 * touch that moves it.
 */
public class PtrIndicator {

    public final static int POS_START = 0;

    private int mCurrentPos = POS_START;
    private int mLastPos = POS_START;
    private int mHeaderHeight;
    private int mPressedPos = POS_START;

    /**
     * Multiplies the header height into the refresh threshold: a 100 px header needs a pull of 120
     * px.
     */
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    private float mResistance = 1.7f;

    private float mLastMoveX;
    private float mLastMoveY;
    private float mOffsetY;
    private boolean mIsUnderTouch = false;

    public void onPressDown(float x, float y) {
        mIsUnderTouch = true;
        // Snapshot for hasMovedAfterPressedDown, so a press that never moves the content reports
        // no movement.
        mPressedPos = mCurrentPos;
        mLastMoveX = x;
        mLastMoveY = y;
        // A press with no following move reads as a zero step.
        mOffsetY = 0;
    }

    public void onMove(float x, float y) {
        // The pull follows the finger with resistance, so the content moves slower than the touch.
        mOffsetY = (y - mLastMoveY) / mResistance;
        mLastMoveX = x;
        mLastMoveY = y;
    }

    public void onRelease() {
        mIsUnderTouch = false;
    }

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    public float getOffsetY() {
        return mOffsetY;
    }

    public void setCurrentPos(int current) {
        // Setting the same value twice makes mLastPos equal mCurrentPos, so the hasJust checks are
        // true only on the update that crosses the start.
        mLastPos = mCurrentPos;
        mCurrentPos = current;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public int getOffsetToRefresh() {
        // The cast truncates: a 75 px header gives 75 * 1.2 = 90.0, so 90.
        return (int) (mHeaderHeight * mRatioOfHeaderHeightToRefresh);
    }

    /**
     * Where the content rests while refreshing: the header fully shown.
     */
    public int getOffsetToKeepHeaderWhileLoading() {
        return mHeaderHeight;
    }

    public boolean hasLeftStartPosition() {
        return mCurrentPos > POS_START;
    }

    public boolean hasJustLeftStartPosition() {
        // True only on the one update that goes from exactly 0 to above 0.
        return mLastPos == POS_START && hasLeftStartPosition();
    }

    public boolean hasJustBackToStartPosition() {
        return mLastPos != POS_START && isInStartPosition();
    }

    public boolean isInStartPosition() {
        return mCurrentPos == POS_START;
    }

    public boolean isOverOffsetToRefresh() {
        return mCurrentPos >= getOffsetToRefresh();
    }

    public boolean hasMovedAfterPressedDown() {
        return mCurrentPos != mPressedPos;
    }
}
