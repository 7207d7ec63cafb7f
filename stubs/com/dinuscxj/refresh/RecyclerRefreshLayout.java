/*
 * Touch handling is split so that onInterceptTouchEvent only takes over a gesture once the target
 * is at its top, no refresh is running and the active finger has moved down past the touch slop;
 * onTouchEvent then sets the target's translationY from the converted drag on each move. The drag
 * origin is shifted by the slop, and moved whenever another finger takes over, so the content
 * neither jumps at the start nor when fingers change. The target is found lazily as the first
 * child that is not the indicator and is cached while it stays a child.
 */
package com.dinuscxj.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Stand-in for the RecyclerRefreshLayout library's layout (this app's own small version): a
 * pull-to-refresh ViewGroup around one scrolling child (the target, e.g. a RecyclerView). When the
 * target cannot scroll up, a downward drag moves it down by the converter's distance; releasing it
 * at or past the refresh distance (64dp) starts a refresh and calls the listener, otherwise it goes
 * back. While refreshing the target rests 64dp down and a small ProgressBar turns in that gap.
 */
public class RecyclerRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final int ANIMATE_MS = 200;
    private static final int INVALID_POINTER = -1;

    private final ProgressBar mProgress;
    private final int mProgressSize;
    private final float mRefreshDistance;
    private final int mTouchSlop;

    private View mTarget;
    private OnRefreshListener mListener;
    private IDragDistanceConverter mConverter;
    private boolean mRefreshing;

    private boolean mDragging;
    private int mActivePointerId = INVALID_POINTER;
    private float mInitialDownY;
    private float mInitialMotionY;

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRefreshDistance = 64 * density;
        mProgressSize = Math.round(32 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(mProgressSize, mProgressSize));
        // The indicator is child 0 but is drawn last, over the target.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setDragDistanceConverter(IDragDistanceConverter converter) {
        mConverter = converter;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Shows or ends the refresh state; the listener is not called from here. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing) return;
        mRefreshing = refreshing;
        mProgress.setVisibility(refreshing ? VISIBLE : GONE);
        if (!mDragging) animateTargetTo(refreshing ? mRefreshDistance : 0f);
    }

    private View target() {
        if (mTarget == null || mTarget.getParent() != this) {
            mTarget = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mProgress) {
                    mTarget = child;
                    mTarget.setTranslationY(mRefreshing ? mRefreshDistance : 0f);
                    break;
                }
            }
        }
        return mTarget;
    }

    private void animateTargetTo(float y) {
        View t = target();
        if (t == null) return;
        t.animate().cancel();
        t.animate().translationY(y).setDuration(ANIMATE_MS).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        View t = target();
        if (t != null) {
            t.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
        int spec = MeasureSpec.makeMeasureSpec(mProgressSize, MeasureSpec.EXACTLY);
        mProgress.measure(spec, spec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = target();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + target.getMeasuredWidth(),
                    getPaddingTop() + target.getMeasuredHeight());
        }
        int left = (r - l - mProgressSize) / 2;
        int top = getPaddingTop() + Math.round((mRefreshDistance - mProgressSize) / 2);
        mProgress.layout(left, top, left + mProgressSize, top + mProgressSize);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int progress = indexOfChild(mProgress);
        if (progress < 0) return i;
        if (i == childCount - 1) return progress;
        return i >= progress ? i + 1 : i;
    }

    private boolean canStartDrag() {
        View t = target();
        return isEnabled() && t != null && !mRefreshing && !t.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mInitialDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mActivePointerId = INVALID_POINTER;
                return false;
            default:
                break;
        }
        if (!canStartDrag()) {
            // A later drag is measured from where the content reached its top.
            int index = activeIndex(ev);
            if (index >= 0) mInitialDownY = ev.getY(index);
            mDragging = false;
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) startDragIfNeeded(ev);
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging && !canStartDrag()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mInitialDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                if (mDragging) {
                    int index = activeIndex(ev);
                    if (index < 0) return false;
                    target().animate().cancel();
                    target().setTranslationY(offsetFor(ev.getY(index) - mInitialMotionY));
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN: {
                // The newest finger takes over without making the content jump.
                int index = ev.getActionIndex();
                float drag = currentDrag(ev);
                mActivePointerId = ev.getPointerId(index);
                mInitialDownY = ev.getY(index);
                mInitialMotionY = ev.getY(index) - drag;
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    int index = activeIndex(ev);
                    float offset = index < 0 ? 0f : offsetFor(ev.getY(index) - mInitialMotionY);
                    mActivePointerId = INVALID_POINTER;
                    if (mRefreshing) {
                        animateTargetTo(mRefreshDistance);
                    } else if (offset >= mRefreshDistance) {
                        setRefreshing(true);
                        if (mListener != null) mListener.onRefresh();
                    } else {
                        animateTargetTo(0f);
                    }
                }
                mActivePointerId = INVALID_POINTER;
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) animateTargetTo(mRefreshing ? mRefreshDistance : 0f);
                mDragging = false;
                mActivePointerId = INVALID_POINTER;
                return false;
            default:
                return true;
        }
    }

    private void startDragIfNeeded(MotionEvent ev) {
        if (mDragging) return;
        int index = activeIndex(ev);
        if (index < 0) return;
        float y = ev.getY(index);
        if (y - mInitialDownY > mTouchSlop) {
            mDragging = true;
            mInitialMotionY = mInitialDownY + mTouchSlop;
        }
    }

    private int activeIndex(MotionEvent ev) {
        return mActivePointerId == INVALID_POINTER ? -1 : ev.findPointerIndex(mActivePointerId);
    }

    private float currentDrag(MotionEvent ev) {
        int index = activeIndex(ev);
        return index < 0 || !mDragging ? 0f : ev.getY(index) - mInitialMotionY;
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int index = ev.getActionIndex();
        if (ev.getPointerId(index) != mActivePointerId) return;
        float drag = currentDrag(ev);
        int newIndex = index == 0 ? 1 : 0;
        mActivePointerId = ev.getPointerId(newIndex);
        mInitialDownY = ev.getY(newIndex);
        mInitialMotionY = ev.getY(newIndex) - drag;
    }

    /** Target offset for a finger drag: converted when there is a converter, never negative. */
    private float offsetFor(float drag) {
        if (drag <= 0f) return 0f;
        float offset = mConverter != null ? mConverter.convert(drag, mRefreshDistance) : drag;
        return Math.max(0f, offset);
    }
}
