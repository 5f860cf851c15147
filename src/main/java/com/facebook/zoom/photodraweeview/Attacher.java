package com.facebook.zoom.photodraweeview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.OverScroller;

/**
 * The zoom state of a PhotoDraweeView: a matrix applied to the drawn picture. Pinches scale it
 * between 1 and 3 times around the fingers, drags and flings move it, and after each change the
 * picture is pulled back so that it covers the view where it can and is centred where it is
 * smaller than the view. While the picture is larger than the view a parent (a pager) may not
 * take the touch.
 */
class Attacher implements OnScaleDragGestureListener {

    static final float MIN_SCALE = 1.0f;
    static final float MAX_SCALE = 3.0f;

    private final PhotoDraweeView mView;
    private final Matrix mMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];
    private final ScaleDragDetector mScaleDragDetector;
    private final GestureDetector mGestureDetector;

    private int mImageInfoWidth;
    private int mImageInfoHeight;
    private FlingRunnable mFlingRunnable;

    private OnPhotoTapListener mPhotoTapListener;
    private OnViewTapListener mViewTapListener;
    private OnScaleChangeListener mScaleChangeListener;

    Attacher(PhotoDraweeView view) {
        mView = view;
        mScaleDragDetector = new ScaleDragDetector(view.getContext(), this);
        mGestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    void setOnScaleChangeListener(OnScaleChangeListener listener) {
        mScaleChangeListener = listener;
    }

    Matrix getDrawMatrix() {
        return mMatrix;
    }

    void update(int imageInfoWidth, int imageInfoHeight) {
        mImageInfoWidth = imageInfoWidth;
        mImageInfoHeight = imageInfoHeight;
        cancelFling();
        mMatrix.reset();
        mView.invalidate();
    }

    float getScale() {
        mMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            cancelFling();
        }
        mScaleDragDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        ViewParent parent = mView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || mScaleDragDetector.isScaling());
        }
        return true;
    }

    private void onTap(float x, float y) {
        if (mPhotoTapListener != null) {
            RectF rect = getDisplayRect();
            if (rect.contains(x, y)) {
                mPhotoTapListener.onPhotoTap(mView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
            }
        }
        if (mViewTapListener != null) {
            mViewTapListener.onViewTap(mView, x, y);
        }
        mView.performClick();
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (mScaleDragDetector.isScaling()) return;
        mMatrix.postTranslate(dx, dy);
        checkAndDisplay();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        cancelFling();
        mFlingRunnable = new FlingRunnable();
        mFlingRunnable.fling((int) velocityX, (int) velocityY);
        mView.postOnAnimation(mFlingRunnable);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // The factor is cut so that the scale stays between the bounds: at 2.5 a factor of 2
        // becomes 1.2.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
        float factor = target / scale;
        if (factor == 1f) return;
        mMatrix.postScale(factor, factor, focusX, focusY);
        checkAndDisplay();
        if (mScaleChangeListener != null) {
            mScaleChangeListener.onScaleChange(factor, focusX, focusY);
        }
    }

    @Override
    public void onScaleEnd() {
        checkAndDisplay();
    }

    void cancelFling() {
        if (mFlingRunnable != null) {
            mFlingRunnable.cancel();
            mFlingRunnable = null;
        }
    }

    private void checkAndDisplay() {
        checkMatrixBounds();
        mView.invalidate();
    }

    /**
     * Where the picture is drawn: fitted and centred in the view (the whole view while its size is
     * unknown), then moved and scaled by the matrix.
     */
    private RectF getDisplayRect() {
        float viewWidth = mView.getWidth();
        float viewHeight = mView.getHeight();
        RectF rect = new RectF(0, 0, viewWidth, viewHeight);
        if (mImageInfoWidth > 0 && mImageInfoHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            float fit = Math.min(viewWidth / mImageInfoWidth, viewHeight / mImageInfoHeight);
            float width = mImageInfoWidth * fit;
            float height = mImageInfoHeight * fit;
            rect.set((viewWidth - width) / 2, (viewHeight - height) / 2,
                    (viewWidth + width) / 2, (viewHeight + height) / 2);
        }
        mMatrix.mapRect(rect);
        return rect;
    }

    private void checkMatrixBounds() {
        RectF rect = getDisplayRect();
        mMatrix.postTranslate(
                correction(rect.left, rect.right, mView.getWidth()),
                correction(rect.top, rect.bottom, mView.getHeight()));
    }

    /**
     * The shift along one axis that centres a picture smaller than the view, or closes a gap at
     * either edge of a larger one.
     */
    private static float correction(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    /**
     * Moves the picture along a fling until it stops or reaches its edges.
     */
    private class FlingRunnable implements Runnable {
        private final OverScroller mScroller = new OverScroller(mView.getContext());
        private int mCurrentX;
        private int mCurrentY;

        void fling(int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            int viewWidth = mView.getWidth();
            int viewHeight = mView.getHeight();
            int startX = Math.round(-rect.left);
            int startY = Math.round(-rect.top);
            int maxX = Math.max(0, Math.round(rect.width() - viewWidth));
            int maxY = Math.max(0, Math.round(rect.height() - viewHeight));
            mCurrentX = startX;
            mCurrentY = startY;
            if (startX != maxX || startY != maxY) {
                mScroller.fling(startX, startY, velocityX, velocityY,
                        Math.min(startX, 0), Math.max(startX, maxX), Math.min(startY, 0), Math.max(startY, maxY));
            }
        }

        void cancel() {
            mScroller.forceFinished(true);
        }

        @Override
        public void run() {
            if (mScroller.isFinished() || !mScroller.computeScrollOffset()) return;
            int newX = mScroller.getCurrX();
            int newY = mScroller.getCurrY();
            mMatrix.postTranslate(mCurrentX - newX, mCurrentY - newY);
            checkAndDisplay();
            mCurrentX = newX;
            mCurrentY = newY;
            mView.postOnAnimation(this);
        }
    }
}
