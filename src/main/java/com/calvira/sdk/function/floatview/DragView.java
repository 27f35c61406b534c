/*
 * Keeps a floating image button in place through its own bound fields rather than layout
 * parameters. Each fixPosition call stores the bounds and lays the view out there, and onDraw
 * re-applies them so another layout pass does not move it back. Hiding is driven by a main-thread
 * handler message that starts a slide animation, and the hidden flag turns true only when that
 * animation ends. Screen size, minus the status bar height, is read on construction and on each
 * configuration change, and it bounds all dragging and snapping.
 */
package com.calvira.sdk.function.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Floating button that follows the finger. On release it snaps to the nearer side edge. Two
 * seconds after attaching, a configuration change or a release, it slides half its width off
 * screen. A tap while half hidden only brings it back; the click callback runs only when it is
 * fully shown.
 */
public class DragView extends AppCompatImageView {
    private float downX, downY;
    private int viewWidth, viewHeight, boundLeft, boundTop, boundRight, boundBottom;
    private ClickCallback clickCallback;
    private Animation.AnimationListener animationListener;
    boolean positionFixed = false;
    private boolean moved = false;
    /**
     * Stays false during the one-second slide, so a tap in that window counts as a click. It is
     * set true in onAnimationEnd and cleared only by resetAnimation.
     */
    private boolean hidden = false;

    public interface ClickCallback {

        void onClick(View v);
    }

    /**
     * Acts only on message 0x2002, which scheduleHide posts; other messages are ignored.
     */
    private Handler hideHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x2002:
                    // 贴边半隐藏
                    snapToEdge();
                    break;
            }
        }
    };
    private int screenWidth;
    private int screenHeight;
    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels - getStatusBarHeight();
        initListeners();
    }

    private void initListeners() {
        animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hidden = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
    }

    private void snapToEdge() {
        try {
            // Example: with screen width 1080, a view of width 120 at left 400 has its center at
            // 460. That is at most 540, so the view hides to the left.
            boolean isLeftSide = getLeft() + getWidth() / 2 <= screenWidth / 2;

            int compensation = getWidth();

            // Shifts the drawing by half the width, negative on the left; integer division turns
            // both width 120 and width 121 into 60. setFillAfter keeps the offset after the
            // animation, but the laid-out bounds stay the same, so the original area still takes
            // touches.
            TranslateAnimation animation = new TranslateAnimation(
                    0,
                    (isLeftSide ? -compensation : compensation) / 2,
                    0,
                    0
            );

            animation.setDuration(1000);
            animation.setFillAfter(true);
            animation.setAnimationListener(animationListener);
            startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ClickCallback getOnClickCallback() {
        return clickCallback;
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleHide();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels - getStatusBarHeight();
        scheduleHide();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (positionFixed) fixPosition(boundLeft, boundTop, boundRight, boundBottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // A disabled view returns false after the superclass has seen the event, and no drag state
        // is changed.
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                // Coordinates are relative to the view, and the view is moved under the finger on
                // each move. Later offsets therefore measure the finger's distance from the grab
                // point, not its total travel.
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The view follows the finger, kept on screen; a shake within the touch slop is
                // still a tap.
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!moved && Math.abs(dx) < slop && Math.abs(dy) < slop) break;
                moved = true;
                // Clamping keeps the whole view on screen: with screen width 1080 and view width
                // 120, left stays between 0 and 960.
                int left = Math.max(0, Math.min(screenWidth - viewWidth, getLeft() + (int) dx));
                int top = Math.max(0, Math.min(screenHeight - viewHeight, getTop() + (int) dy));
                fixPosition(left, top, left + viewWidth, top + viewHeight);
                break;
            case MotionEvent.ACTION_UP:
                // Snaps to the edge nearer the view's center, using the screen width read at
                // construction or at the last configuration change; the vertical position is kept.
                if (getLeft() + getWidth() / 2 <= screenWidth / 2) {
                    fixPosition(0, getTop(), getWidth(), getBottom());
                } else {
                    fixPosition(screenWidth - getWidth(), getTop(), screenWidth, getBottom());
                }

                setPressed(false);
                if(! moved){
                    if(hidden) resetAnimation();
                    else if (clickCallback != null) clickCallback.onClick(this);
                }
                else moved = false;
                scheduleHide();
                setPressed(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only clears the pressed state: there is no snap and no new
                // hide timer.
                setPressed(false);
                break;
        }
        return true;
    }

    /**
     * Removing the animation drops the fill-after offset, so the view is drawn at its laid-out
     * bounds again at once.
     */
    private void resetAnimation() {
        clearAnimation();
        hidden = false;
    }

    public void setOnClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * After this call, onDraw keeps enforcing these bounds until another call replaces them.
     */
    public void fixPosition(int left, int top, int right, int bottom) {
        positionFixed = true;
        boundLeft = left;
        boundTop = top;
        boundRight = right;
        boundBottom = bottom;
        layout(left, top, right, bottom);
    }

    /**
     * Removing every pending message first leaves at most one hide queued. Repeated calls
     * therefore restart the countdown instead of stacking slides.
     */
    protected void scheduleHide() {
        if(hidden) resetAnimation();

        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.sendEmptyMessageDelayed(0x2002, 2000);
    }
}
