/*
 * Draws one month as a grid: a header row of weekday names starting on Sunday, then one row per
 * week, with each day placed in the column of its weekday. setFirstDay must come before
 * setMonthPosition, which builds the month's days from the base date's month plus the offset,
 * counts the rows for measuring and invalidates. Drawing walks the days and advances the shared
 * rowNum after each Saturday. Hit testing later reads the rowNum left by that walk, together with
 * the same offset, to map a touch back to a day. A press on the selected day enlarges its circle,
 * and a release reports the touched day to the listener.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.CalendarDay;
import com.loopeer.android.apps.idting4android.utils.DayUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Draws one month of a calendar with a week header and a selectable day.
 */
public class CustomSortCalendarMonthView extends View {

    private static final String TAG = "CalendarMonthView";
    /**
     * Sunday comes first, so that Calendar.DAY_OF_WEEK minus one (Sunday is 1) gives the column.
     */
    private String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Replaced in initData by the row-height dimension in pixels; every row, including the header,
     * has this height.
     */
    protected int mRowHeight = 32;

    private static final float DAY_IN_MONTH_PADDING_VERTICAL = 6;

    private static final float PADDING_VERTICAL_OFFSET = 4;

    private static final int DAY_IN_WEEK = 7;

    private static final int DEFAULT_HEIGHT = 32;

    protected static final int DEFAULT_NUM_ROWS = 7;

    /**
     * Month offset from the base date's month, given by setMonthPosition.
     */
    private int positionNum;

    /**
     * Base date; only its year and month are used. Must be set before createDays or
     * getPositionFromLocation run.
     */
    private CalendarDay firstDay;

    private Paint paintNormal;
    private Paint paintNormalSecond;
    private Paint paintMonthBg;
    private Paint paintSelect;

    private int mTextNormalColor;
    private int mTextUnableColor;
    private int mTextSelectColor;
    private int mCircleColor;
    private int mTextSecondNormalColor;

    private float mTextNormal;
    private float mTextSmall;
    private float mTextLarger;

    /**
     * Compared with each drawn day by getDayString; null draws no circle.
     */
    private CalendarDay selectDay;

    /**
     * Current row during drawing. After a draw it stays at the last week row, or one past it when
     * the month ends on a Saturday, and getPositionFromLocation uses it as the grid's bottom.
     */
    private int rowNum;
    /**
     * Inset of the selection circle from its cell; lowered by PADDING_VERTICAL_OFFSET while the
     * selected day is pressed, which makes the circle bigger.
     */
    private float mMonthPaddingVertical;
    private int mMonthBgColor;
    private int mMonthTextColor;

    private OnDayClickListener mOnDayClickListener;

    /**
     * onMeasure uses the default of 7 until createDays has counted the rows of a month.
     */
    private int mNumRows = DEFAULT_NUM_ROWS;

    private ArrayList<CalendarDay> mDays;

    public interface OnDayClickListener {

        void onDayClick(CalendarDay day);

    }

    public CustomSortCalendarMonthView(Context context) {
        this(context, null);
    }

    public CustomSortCalendarMonthView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public CustomSortCalendarMonthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData();
        initPaint();
    }

    private void initPaint() {
        mMonthPaddingVertical = DAY_IN_MONTH_PADDING_VERTICAL;
        mTextNormalColor = getResources().getColor(R.color.text_color_primary);
        mTextUnableColor = getResources().getColor(R.color.text_color_hint);
        mTextSelectColor = getResources().getColor(android.R.color.white);
        mCircleColor = getResources().getColor(R.color.theme_accent_1);
        mTextSecondNormalColor = getResources().getColor(R.color.theme_accent_1);
        mMonthBgColor = getResources().getColor(R.color.windowBackgroundGray);
        mMonthTextColor = getResources().getColor(R.color.text_color_secondary);


        mTextNormal = getResources().getDimension(R.dimen.si_default_text_size);
        mTextSmall = getResources().getDimension(R.dimen.text_size_xsmall);
        mTextLarger = getResources().getDimension(R.dimen.text_size_xmedium);

        paintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintNormal.setColor(mTextNormalColor);
        paintNormal.setTextSize(mTextNormal);

        paintNormalSecond = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintNormalSecond.setColor(mTextUnableColor);
        paintNormalSecond.setTextSize(mTextSmall);

        paintSelect = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintSelect.setColor(mCircleColor);
        paintSelect.setStyle(Paint.Style.FILL);

        paintMonthBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintMonthBg.setColor(mMonthBgColor);
        paintMonthBg.setStyle(Paint.Style.FILL);
    }

    private void initData() {
        mDays = new ArrayList<>();
        mRowHeight = getResources().getDimensionPixelSize(R.dimen.default_month_row_height);
    }

    public void setFirstDay(CalendarDay calendarDay) {
        firstDay = calendarDay;
    }

    public void setMonthPosition(int position) {
        positionNum = position;
        // Drawing needs the rebuilt list and row count, so the days are built before invalidate.
        createDays();
        invalidate();
    }

    public void setSelectDay(CalendarDay selectDay) {
        this.selectDay = selectDay;
    }

    private void createDays() {
        mDays.clear();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(firstDay.getTime());
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Rolling back to day 1 first keeps the month change exact: adding months from day 31
        // would clamp in shorter months, but day 1 exists in every month.
        c.roll(Calendar.DAY_OF_MONTH, -(day - 1));
        c.add(Calendar.MONTH, positionNum);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int num_days = DayUtils.getDaysInMonth(month, year);

        for (int i = 0; i < num_days; i++) {
            CalendarDay calendarDay = new CalendarDay(c);
            mDays.add(calendarDay);
            // roll changes only the day of month, so each pass moves one day forward inside the
            // month; the wrap after the last day is never used.
            c.roll(Calendar.DAY_OF_MONTH, 1);
        }
        calculateRowNum();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn while the list is short, as when createDays has not run and it is
        // empty.
        if (mDays.size() < 28) {
            super.onDraw(canvas);
        } else {
            // rowNum is reset on each draw: the header takes row 0 and the weeks follow.
            rowNum = 0;
            drawWeekLable(canvas);
            drawMonthNum(canvas);
        }
    }

    private void drawWeekLable(Canvas canvas) {
        for (int i = 0; i < weeks.length; i++) {
            String day = weeks[i];

            Paint.FontMetrics fontMetrics = paintNormalSecond.getFontMetrics();
            float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;


            paintNormalSecond.setColor(mTextUnableColor);

            float dayWidth = paintNormalSecond.measureText(day);
            float rowWidth = getWidth() - getResources().getDimension(R.dimen.activity_horizontal_margin) * 2;
            float dayX = 0;
            // Centers the text's top-to-bottom box in the row. For example, a height of 100 with
            // top -30 and bottom 10 (box 40) gives a baseline of 100 - 30 - 10 = 60, so the box
            // runs from 30 to 70.
            float dayY = mRowHeight * rowNum + mRowHeight - (mRowHeight - fontTotalHeight) / 2 - fontMetrics.bottom;

            // Centers the text in column i of the width left after the two side margins. For
            // example, a width of 1080 and margins of 40 leave 1000, so the columns are about
            // 142.9 wide and column 2 is centered at 40 + 285.7 + 71.4.
            dayX = getResources().getDimension(R.dimen.activity_horizontal_margin)
                    + ((rowWidth / DAY_IN_WEEK) * (i))
                    + rowWidth / DAY_IN_WEEK / 2 - dayWidth / 2;

            canvas.drawText(day, dayX, dayY, paintNormalSecond);
        }

        rowNum++;
    }

    private void drawMonthNum(Canvas canvas) {
        for (int i = 0; i < mDays.size(); i++) {
            CalendarDay calendarDay = mDays.get(i);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(calendarDay.getTime());
            int weekday = c.get(Calendar.DAY_OF_WEEK);

            String day = String.valueOf(calendarDay.day);

            // Today's cell shows 今天 in place of its number.
            if (calendarDay.getDayString().equals(new CalendarDay(System.currentTimeMillis()).getDayString())) {
                day = "今天";
            }

            float dayWidth = 0;
            float dayX = 0;
            float rowHeight = mRowHeight;

            if (calendarDay.getDayString().equals(new CalendarDay(System.currentTimeMillis()).getDayString())) {
                paintNormal.setTextSize(mTextNormal);
            } else {
                paintNormal.setTextSize(mTextNormal);
            }


            Paint.FontMetrics fontMetrics = paintNormal.getFontMetrics();
            float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;

            dayWidth = paintNormal.measureText(day);
            float rowWidth = getWidth() - 2 * getResources().getDimension(R.dimen.activity_horizontal_margin);
            float dayY = 0;
            dayY = mRowHeight * rowNum + rowHeight - (rowHeight - fontTotalHeight) / 2 - fontMetrics.bottom;
            // The column comes from the day's weekday, not from its index, so day 1 lands under
            // its weekday name and later days follow along the row.
            dayX = getResources().getDimension(R.dimen.activity_horizontal_margin)
                    + ((rowWidth / DAY_IN_WEEK) * (weekday - 1))
                    + rowWidth / DAY_IN_WEEK / 2 - dayWidth / 2;


            StringBuffer notice = new StringBuffer("￥");


            float dayXNotice = 0;
            float dayWidthNotice = paintNormal.measureText(notice.toString());
            dayXNotice = getResources().getDimension(R.dimen.activity_horizontal_margin)
                    + ((rowWidth / DAY_IN_WEEK) * (weekday - 1))
                    + rowWidth / DAY_IN_WEEK / 2 - dayWidthNotice / 2;


            // The circle fits inside the cell less the inset on every side. With a 142.9 by 100
            // cell and an inset of 6, the half-sizes are about 65.4 and 44, so the radius is 44;
            // pressing lowers the inset to 2 and the radius to 48.
            if (selectDay != null && selectDay.getDayString().equals(calendarDay.getDayString())) {
                float cx, cy, startX, stopX, startY, stopY, radius;
                startX = getResources().getDimension(R.dimen.activity_horizontal_margin)
                        + ((rowWidth / DAY_IN_WEEK) * (weekday - 1)) + mMonthPaddingVertical;
                stopX = getResources().getDimension(R.dimen.activity_horizontal_margin)
                        + ((rowWidth / DAY_IN_WEEK) * weekday) - mMonthPaddingVertical;
                startY = (mRowHeight * rowNum) + mMonthPaddingVertical;
                stopY = (mRowHeight * (rowNum + 1)) - mMonthPaddingVertical;
                cx = stopX / 2 + startX / 2;
                cy = stopY / 2 + startY / 2;
                radius = Math.min(stopX / 2 - startX / 2, stopY / 2 - startY / 2);
                canvas.drawCircle(cx, cy, radius, paintSelect);
                // The paint's color is set on every pass, because the selected day leaves it
                // white.
                paintNormal.setColor(mTextSelectColor);
                canvas.drawText(day, dayX, dayY, paintNormal);
            } else {
                paintNormal.setColor(mTextNormalColor);
                canvas.drawText(day, dayX, dayY, paintNormal);
            }

            // Saturday ends a week row, so the next day starts a new row in column 0.
            if (weekday == Calendar.SATURDAY) {
                rowNum++;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the rows from calculateRowNum, header included, plus half a row.
        int height = mRowHeight * mNumRows + mRowHeight / 2;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        int touchedIndex = getPositionFromLocation(event.getX(), event.getY());

        // A cancel goes to the else branch even when it lands on a day, so it restores the inset
        // without reporting a click.
        if (touchedIndex != -1 && event.getAction() != MotionEvent.ACTION_CANCEL) {
            CalendarDay touchedDay = mDays.get(touchedIndex);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    if (selectDay != null && touchedDay.getDayString().equals(selectDay.getDayString())) {
                        // Only a press on the already selected day changes the look; other presses
                        // just wait for the release.
                        mMonthPaddingVertical -= PADDING_VERTICAL_OFFSET;
                        invalidate();
                    }
                }
                break;
                case MotionEvent.ACTION_UP: {
                    mMonthPaddingVertical = DAY_IN_MONTH_PADDING_VERTICAL;
                    // The inset is restored without invalidating here; a redraw comes only if the
                    // listener triggers one. The listener must be set, as it is called without a
                    // null check.
                    mOnDayClickListener.onDayClick(touchedDay);
                }
            }
            return true;
        } else {
            // A gesture that ends off the grid or is cancelled restores the inset too.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mMonthPaddingVertical = DAY_IN_MONTH_PADDING_VERTICAL;
                invalidate();
            }
            return true;
        }

    }

    /**
     * Counting starts at 1 (header), adds one per Saturday, and adds one more at the last day
     * unless it is a Saturday. For example, a 31-day month starting Sunday has Saturdays on 7, 14,
     * 21 and 28, giving 6.
     */
    private void calculateRowNum() {
        // An empty list leaves 0 here.
        mNumRows = 0;
        int row = 1;
        for (int i = 0; i < mDays.size(); i++) {
            CalendarDay calendarDay = mDays.get(i);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(calendarDay.getTime());
            int weekday = c.get(Calendar.DAY_OF_WEEK);
            if (weekday == Calendar.SATURDAY) {
                row++;
            }

            if (i == mDays.size() - 1) {
                mNumRows = weekday == Calendar.SATURDAY ? row : row + 1;
            }
        }
    }

    /**
     * Returns an index into the current month's days, or -1 when the point is in the side margins,
     * in the header, below the last drawn row or in a blank cell before day 1 or after the last
     * day.
     */
    public int getPositionFromLocation(float x, float y) {
        int position = -1;
        int paddingLeft = getContext().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        int paddingRight = getContext().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        if (x < paddingLeft) {
            return -1;
        } else if (x >= getWidth() - paddingRight) {
            return -1;
        }
        // The upper bound depends on rowNum from the last draw, so results are only right once the
        // month has been drawn.
        if (y < mRowHeight) {
            return -1;
        } else if (y > (rowNum + 1) * mRowHeight) {
            return -1;
        }

        // Row 0 is the first week row below the header. Column width is not rounded, as in
        // drawing, so the last column stays 6.
        int row = (int) (y - mRowHeight) / mRowHeight;
        int col = (int) ((x - paddingLeft) / ((getWidth() - paddingLeft - paddingRight) / (float) DAY_IN_WEEK));
        position = row * DAY_IN_WEEK + col;

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(firstDay.getTime());
        int todayDay = c.get(Calendar.DAY_OF_MONTH);
        c.roll(Calendar.DAY_OF_MONTH, -(todayDay - 1));
        c.add(Calendar.MONTH, positionNum);

        int firstDayOfMonth = c.get(Calendar.DAY_OF_WEEK);

        // Shifts by the first day's weekday (Sunday is 1). For example, a month starting on
        // Wednesday (4) gives row 0, column 3 the index 3 - 4 + 1 = 0, which is day 1, and column
        // 0 gives -3, which is rejected below.
        position = position - firstDayOfMonth + 1;
        if (position < 0 || position > mDays.size() - 1) {
            position = -1;
        }
        return position;
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.mOnDayClickListener = onDayClickListener;
    }
}
