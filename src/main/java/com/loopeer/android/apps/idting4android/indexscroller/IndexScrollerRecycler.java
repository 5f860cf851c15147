/*
 * Draws 27 index letters in equal bands down the view's height. On touch it maps the finger
 * position to a letter, asks the attached list's LocationAdapter for that letter's first city, and
 * smooth-scrolls the list there. setCurrentLetter is public, so the highlighted letter can also be
 * set from outside.
 */
package com.loopeer.android.apps.idting4android.indexscroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.loopeer.android.apps.idting4android.ui.widget.LocationRecyclerView;

/**
 * The A-Z bar beside the city list. Touching a letter scrolls the list to the first city of that
 * letter; the letter of the list's top row is drawn highlighted.
 */
public class IndexScrollerRecycler extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LocationRecyclerView mRecyclerView;
    private int mPositionOffset;
    private String mCurrentLetter;

    public IndexScrollerRecycler(Context context) {
        this(context, null);
    }

    public IndexScrollerRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Sized at 12 scaled pixels, so the letters follow the user's font size setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Rows of the list before the first city (the hot-city row).
     */
    public void setPositionOffset(int positionOffset) {
        mPositionOffset = positionOffset;
    }

    public void setRecyclerView(LocationRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void setCurrentLetter(String letter) {
        if (letter != null && !letter.equals(mCurrentLetter)) {
            mCurrentLetter = letter;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets height / 27, with its baseline a quarter band above the bottom of its
        // band.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(LETTERS[i].equals(mCurrentLetter) ? Color.rgb(0xFF, 0x66, 0x00) : Color.GRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Both the first touch and every move scroll, so dragging along the bar moves the
                // list from letter to letter.
                scrollToLetter(letterAt(event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private String letterAt(float y) {
        // Example: with a height of 540 and y = 100, 100 / 540 * 27 = 5, which is F. Touches above
        // or below the view are clamped to A or #.
        int index = (int) (y / getHeight() * LETTERS.length);
        return LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))];
    }

    private void scrollToLetter(String letter) {
        if (mRecyclerView == null || !(mRecyclerView.getAdapter() instanceof LocationAdapter)) {
            return;
        }
        int position = ((LocationAdapter) mRecyclerView.getAdapter()).getPositionForLetter(letter);
        // A letter with no city does nothing and keeps the old highlight. The offset turns the
        // city index into a list position past the hot row.
        if (position >= 0) {
            setCurrentLetter(letter);
            mRecyclerView.smoothScrollToPosition(position + mPositionOffset);
        }
    }
}
