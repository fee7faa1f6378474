// Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe), because no registry serves it; only the
// members the app calls. The last child is the surface; the view added with addDrag lies under its right
// edge and shows when the surface slides left (by a horizontal drag, or open()).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    /** Only the edge and the mode the app uses. */
    public enum DragEdge { Right }

    public enum ShowMode { LayDown }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private View dragView;
    private ShowMode showMode = ShowMode.LayDown;
    private boolean swipeEnabled = true;
    private float offset, downX, downY, downOffset;
    private boolean dragging;
    private VelocityTracker velocity;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The edge argument is ignored, and the view always lies under the right edge.
     */
    public void addDrag(DragEdge edge, View child) {
        dragView = child;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode mode) {
        // The mode is only stored and does not change the layout here, while in the library
        // LayDown and PullOut show the hidden view differently.
        showMode = mode;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /**
     * The surface moves at once, with no slide, while the library's open() slides it smoothly.
     */
    public void open() {
        moveTo(-openDistance());
    }

    public void close() {
        moveTo(0);
    }

    private int openDistance() {
        return dragView == null ? 0 : dragView.getWidth();
    }

    private void moveTo(float target) {
        float from = offset, opened = -openDistance();
        if (target == from) return;
        for (SwipeListener l : new ArrayList<>(listeners)) {
            if (from == 0) l.onStartOpen(this);
            else if (from == opened) l.onStartClose(this);
        }
        offset = target;
        if (getChildCount() > 0) getChildAt(getChildCount() - 1).setTranslationX(target);
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onUpdate(this, (int) target, 0);
            if (target == opened) l.onOpen(this);
            else if (target == 0) l.onClose(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (dragView != null) {
            int end = getWidth() - getPaddingRight();
            dragView.layout(end - dragView.getMeasuredWidth(), getPaddingTop(), end, getPaddingTop() + dragView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || openDistance() == 0) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downOffset = offset;
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || openDistance() == 0) return super.onTouchEvent(ev);
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downOffset = offset;
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(Math.max(-openDistance(), Math.min(0, downOffset + ev.getX() - downX)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                for (SwipeListener l : new ArrayList<>(listeners)) l.onHandRelease(this, velocity.getXVelocity(), velocity.getYVelocity());
                velocity.recycle();
                velocity = null;
                dragging = false;
                if (offset < -openDistance() / 2f) open(); else close();
                break;
        }
        return true;
    }
}
