/*
 * Each touch event goes first to the platform ScaleGestureDetector, whose callbacks pass pinch
 * steps and the pinch end straight to the listener. The event then runs a drag state machine on
 * the middle point of the fingers that stay down. ACTION_DOWN starts a VelocityTracker and clears
 * the drag flag, a finger coming or going only moves the reference point, and moves report deltas
 * once the slop is passed. ACTION_UP turns the tracked speed into a fling. Drags are still
 * reported during a pinch, and the listener uses isScaling to tell them apart.
 */
package com.facebook.zoom.photodraweeview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns touches into pinch steps, drags of the fingers' middle point (once it has moved past the
 * touch slop) and, when the fingers leave quickly, a fling, and hands them to an
 * OnScaleDragGestureListener.
 */
class ScaleDragDetector implements ScaleGestureDetector.OnScaleGestureListener {

    private final ScaleGestureDetector mScaleDetector;
    private final OnScaleDragGestureListener mListener;
    /**
     * Both values come from ViewConfiguration already scaled for the screen density: the slop in
     * pixels, the velocity in pixels per second.
     */
    private final float mTouchSlop;
    private final float mMinimumVelocity;

    private VelocityTracker mVelocityTracker;
    /**
     * Set at the first move past the slop and kept until the next ACTION_DOWN, so later small
     * moves are reported as well.
     */
    private boolean mDragging;
    private float mLastX;
    private float mLastY;

    ScaleDragDetector(Context context, OnScaleDragGestureListener listener) {
        mScaleDetector = new ScaleGestureDetector(context, this);
        mListener = listener;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    boolean isScaling() {
        return mScaleDetector.isInProgress();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        // A bad factor is dropped; returning false tells the detector the step was not handled, so
        // the movement is carried into the next step.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) return false;
        mListener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        mListener.onScaleEnd();
    }

    void onTouchEvent(MotionEvent ev) {
        mScaleDetector.onTouchEvent(ev);

        // The middle of the fingers that stay down: a lifting finger no longer counts.
        int action = ev.getActionMasked();
        // ACTION_POINTER_UP still lists the lifting pointer: with fingers at x 100 and 300,
        // lifting the second gives 100 rather than 200.
        int skipIndex = action == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
        float sumX = 0;
        float sumY = 0;
        int count = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            if (i == skipIndex) continue;
            sumX += ev.getX(i);
            sumY += ev.getY(i);
            count++;
        }
        // Falls back to the first pointer's position if no pointer was counted.
        float x = count > 0 ? sumX / count : ev.getX();
        float y = count > 0 ? sumY / count : ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(ev);
                mDragging = false;
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The middle point jumps when a finger comes or goes; it is not a drag.
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastX;
                float dy = y - mLastY;
                if (!mDragging) {
                    // Until dragging starts the reference stays at the down point, so the slop is
                    // tested on the total movement. With a slop of 16, moves of 10 and then 10
                    // more start the drag on the second move, whose single onDrag carries all 20.
                    mDragging = Math.hypot(dx, dy) >= mTouchSlop;
                }
                if (mDragging) {
                    mListener.onDrag(dx, dy);
                    mLastX = x;
                    mLastY = y;
                    if (mVelocityTracker != null) mVelocityTracker.addMovement(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging && mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                    // 1000 gives pixels per second, the unit of mMinimumVelocity.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float vX = mVelocityTracker.getXVelocity();
                    float vY = mVelocityTracker.getYVelocity();
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= mMinimumVelocity) {
                        // Speeds are negated because the listener's fling works on a scroll
                        // offset, which grows as the picture moves against the finger.
                        mListener.onFling(mLastX, mLastY, -vX, -vY);
                    }
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never flings.
                recycleVelocityTracker();
                break;
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
