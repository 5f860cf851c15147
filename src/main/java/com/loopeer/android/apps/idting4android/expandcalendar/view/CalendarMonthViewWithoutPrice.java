/*
 * Draws one month of a calendar as a custom View and lets the user pick a check-in and check-out
 * day by tapping. Callers first give a reference day with setFirstDay, can preset a selection with
 * setSelectDay, then call setMonthPosition. That call builds the month's day list and optionally a
 * matching price list from the hosting activity, counts the rows onMeasure needs and requests a
 * redraw. onDraw paints a year-month row, a weekday row and then the day grid, moving the shared
 * rowNum cursor down as it goes. onTouchEvent maps a touch back to a day index through
 * getPositionFromLocation, which reuses the rowNum left by the last draw, updates the selection
 * and reports it to OnDayClickListener.
 */
package com.loopeer.android.apps.idting4android.expandcalendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.CalendarDay;
import com.loopeer.android.apps.idting4android.model.CalendarPrice;
import com.loopeer.android.apps.idting4android.ui.activity.CalendarWithPriceActivity;
import com.loopeer.android.apps.idting4android.utils.DayUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Each row is mRowHeight tall. Row 0 holds the year-month label, row 1 the weekday names, and the
 * weeks start at row 2 with Sunday in column 0. The seven equal columns split the width left
 * between the two horizontal margins.
 */
public class CalendarMonthViewWithoutPrice extends View {

    private static final int DAY_IN_WEEK = 7;
    /**
     * Only the starting value of mRowHeight; initData replaces it with the resource dimension.
     */
    private static final int DEFAULT_HEIGHT = 32;
    /**
     * Inset in pixels applied to all four sides of a selected day's background rectangle.
     */
    private static final float DAY_IN_MONTH_PADDING_VERTICAL = 6;
    private static final float PADDING_VERTICAL_OFFSET = 4;

    /**
     * Used by onMeasure until createDays has counted the real rows for the month.
     */
    protected static final int DEFAULT_NUM_ROWS = 7;
    protected int mRowHeight = DEFAULT_HEIGHT;
    private int
            mNumRows = DEFAULT_NUM_ROWS,
            mTextNormalColor,
            mTextUnableColor,
            mTextSelectColor,
            mCircleColor,
            mTextSecondNormalColor,
            mMonthBgColor,
            mMonthTextColor;
    private float mTextLarger, mTextNormal, mTextSmall;
    private Paint mPaintNormal, mPaintNormalSecond, mPaintSelect, mPaintMonthBg;
    /**
     * One entry per day of the shown month, in date order, so index 0 is the 1st.
     */
    private ArrayList<CalendarDay> mDays;
    private CalendarDay mFirstDay, mSelectInDay, mSelectOutDay;
    private int mMonthPosition;
    private OnDayClickListener mOnDayClickListener;
    private float mMonthPaddingVertical;
    /**
     * Drawing cursor that onDraw resets to 0. After a draw it holds the last week row, which
     * getPositionFromLocation uses as its lower bound.
     */
    private int rowNum;

    /**
     * Sunday first, so the index equals Calendar.DAY_OF_WEEK minus one.
     */
    private String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * When filled by a refresh, it runs parallel to mDays by index, with one entry per day.
     */
    private ArrayList<CalendarPrice> mCalendarPrice;

    public interface OnDayClickListener {
        void onDayClick(CalendarDay in, CalendarDay out);
    }

    public CalendarMonthViewWithoutPrice(Context context) {
        this(context, null);
    }

    public CalendarMonthViewWithoutPrice(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarMonthViewWithoutPrice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
        initPaint();
    }

    private void initPaint() {
        mMonthPaddingVertical = DAY_IN_MONTH_PADDING_VERTICAL;

        mTextNormalColor = getResources().getColor(R.color.text_color_primary);
        mTextUnableColor = getResources().getColor(R.color.text_color_hint);
        mTextSelectColor = getResources().getColor(android.R.color.white);
        mCircleColor = getResources().getColor(R.color.theme_accent_3);
        mTextSecondNormalColor = getResources().getColor(R.color.theme_accent_1);
        mMonthBgColor = getResources().getColor(R.color.windowBackgroundGray);
        mMonthTextColor = getResources().getColor(R.color.text_color_secondary);

        mTextNormal = getResources().getDimension(R.dimen.text_size_small);
        mTextSmall = getResources().getDimension(R.dimen.text_size_small);
        mTextLarger = getResources().getDimension(R.dimen.text_size_xmedium);

        mPaintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintNormal.setColor(mTextNormalColor);
        mPaintNormal.setTextSize(mTextNormal);

        mPaintNormalSecond = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintNormalSecond.setColor(mTextSecondNormalColor);
        mPaintNormalSecond.setTextSize(mTextSmall);

        mPaintSelect = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintSelect.setColor(mCircleColor);
        mPaintSelect.setStyle(Paint.Style.FILL);

        mPaintMonthBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintMonthBg.setColor(mMonthBgColor);
        mPaintMonthBg.setStyle(Paint.Style.FILL);

    }

    private void initData() {
        mDays = new ArrayList<>();
        mCalendarPrice = new ArrayList<>();
        mRowHeight = getResources().getDimensionPixelSize(R.dimen.default_month_row_height);
    }

    /**
     * Only the year and month of this day matter, because createDays rolls it back to the 1st. It
     * must be set before setMonthPosition or any touch, since both dereference it.
     */
    public void setFirstDay(CalendarDay day) {
        mFirstDay = day;
    }

    /**
     * position is a month offset from mFirstDay's month. isNeedRefresh also reloads prices;
     * otherwise the earlier price list is kept as it is.
     */
    public void setMonthPosition(int position, boolean isNeedRefresh) {
        mMonthPosition = position;
        createDays(isNeedRefresh);
        invalidate();
    }

    /**
     * Stores the range only and requests no redraw, so it shows on the next draw, for example
     * after setMonthPosition.
     */
    public void setSelectDay(CalendarDay in, CalendarDay out) {
        mSelectInDay = in;
        mSelectOutDay = out;
    }

    private void createDays(boolean isNeedRefresh) {
        mDays.clear();
        if (isNeedRefresh) {
            mCalendarPrice.clear();
        }
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTimeInMillis(mFirstDay.getTime());

        // 先获取当前是本月几号
        int day = tempCal.get(Calendar.DAY_OF_MONTH);

        // 前推到本月1号，用roll保证不会跨到上一月
        tempCal.roll(Calendar.DATE, -(day - 1));

        // 滑动月
        tempCal.add(Calendar.MONTH, mMonthPosition);

        // 通过上面计算，得到这个月的年月和这个月总该有多少天
        int year = tempCal.get(Calendar.YEAR);
        // Example: with mFirstDay on 15 March and position 2, the date rolls back 14 days to 1
        // March, then two months are added to reach 1 May. Calendar.MONTH is zero-based, so month
        // is 4.
        int month = tempCal.get(Calendar.MONTH);

        int daysInMouth = DayUtils.getDaysInMonth(month, year);

        // 创建
        for (int i = 0; i < daysInMouth; i++) {
            CalendarDay calendarDay = new CalendarDay(tempCal);
            if (isNeedRefresh) {
                // The cast requires the view's context to be a CalendarWithPriceActivity whenever
                // isNeedRefresh is true; any other context throws ClassCastException.
                ArrayList<CalendarPrice> list = ((CalendarWithPriceActivity) getContext()).getCalendarPrice();
                CalendarPrice price = new CalendarPrice();
                for (CalendarPrice p : list) {
                    // The first price whose dates string equals this day's string wins. With no
                    // match, an empty CalendarPrice keeps the list aligned with mDays.
                    if (calendarDay.getDayString().equals(p.dates)) {
                        price = p;
                        break;
                    }
                }
                mCalendarPrice.add(price);
            }
            mDays.add(calendarDay);
            // roll keeps the month fixed. After the last day it wraps to the 1st, but the loop has
            // already ended.
            tempCal.roll(Calendar.DATE, 1);
        }
        calculateRowNum();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // mDays is empty until setMonthPosition runs. Every month has at least 28 days, so any
        // built month is drawn.
        if (mDays.size() < 28) {
            super.onDraw(canvas);
        } else {
            // The draw helpers must run in this order, because each one draws at rowNum and then
            // advances it.
            rowNum = 0;
            drawYearMonthLable(canvas);
            drawWeekLable(canvas);
            drawMonthNum(canvas);
        }
    }

    private void drawYearMonthLable(Canvas canvas) {
        CalendarDay firstDay = mDays.get(0);
        String yearMonth = firstDay.getDayYearZH();
        // drawMonthNum leaves the shared paint at a day's size; the labels use the normal size.
        mPaintNormal.setTextSize(mTextNormal);
        Paint.FontMetrics fm = mPaintNormal.getFontMetrics();
        float height = fm.bottom - fm.top;
        float width = mPaintNormal.measureText(yearMonth);
        float usefulWidth = getWidth() - getResources().getDimension(R.dimen.activity_horizontal_margin) * 2;
        // This centres the text vertically in the row. Example: with a row height of 100, fm.top
        // at -30 and fm.bottom at 8, the text height is 38 and y = 100 - 31 - 8 = 61.
        float y = mRowHeight * (rowNum) + mRowHeight - (mRowHeight - height) / 2f - fm.bottom;
        float x = getResources().getDimension(R.dimen.activity_horizontal_margin) + usefulWidth / 2 - width / 2;

        mPaintNormal.setColor(mTextNormalColor);
        // The header background covers the full view width, margins included.
        canvas.drawRect(0, 0, getWidth(), mRowHeight, mPaintMonthBg);

        mPaintNormal.setColor(mMonthTextColor);
        canvas.drawText(yearMonth, x, y, mPaintNormal);

        // Leaves the paint in the normal colour for the weekday labels drawn next.
        mPaintNormal.setColor(mTextNormalColor);
        rowNum++;
    }

    private void drawWeekLable(Canvas canvas) {
        for (int i = 0; i < weeks.length; i++) {
            String week = weeks[i];

            Paint.FontMetrics fm = mPaintNormal.getFontMetrics();
            float height = fm.bottom - fm.top;
            float width = mPaintNormal.measureText(week);
            float usefulWidth = getWidth() - getResources().getDimension(R.dimen.activity_horizontal_margin) * 2;
            float y = mRowHeight * (rowNum) + mRowHeight - (mRowHeight - height) / 2f - fm.bottom;
            // Centres the label in column i. Example: width 700 and margin 14 give usefulWidth 672
            // and a cell of 96, so column 3 is centred at 14 + 288 + 48 = 350.
            float x = getResources().getDimension(R.dimen.activity_horizontal_margin) + usefulWidth / DAY_IN_WEEK * i + usefulWidth / DAY_IN_WEEK / 2 - width / 2;

            mPaintNormal.setColor(mTextNormalColor);
            canvas.drawText(week, x, y, mPaintNormal);
        }
        rowNum++;
    }

    private void drawMonthNum(Canvas canvas) {
        for (int i = 0; i < mDays.size(); i++) {
            CalendarDay day = mDays.get(i);

            Calendar tempCal = Calendar.getInstance();
            tempCal.setTimeInMillis(day.getTime());
            // DAY_OF_WEEK runs from Sunday (1) to Saturday (7), so the column is dayInWeek - 1.
            int dayInWeek = tempCal.get(Calendar.DAY_OF_WEEK);

            String num = String.valueOf(day.day);
            // A day equal to the current date shows a text label instead of its number.
            if (day.getDayString().equals(new CalendarDay(System.currentTimeMillis()).getDayString())) {
                num = "今天";
            }

            CalendarPrice calendarPrice = new CalendarPrice();
            // Without a refresh, mCalendarPrice can be empty or shorter than mDays, so a missing
            // entry falls back to an empty CalendarPrice.
            if (i < mCalendarPrice.size()) {
                calendarPrice = mCalendarPrice.get(i);
            }

            float baseLine;
            if ((mSelectInDay != null && mSelectInDay.getDayString().equals(day.getDayString()))
                    || (mSelectOutDay != null && mSelectOutDay.getDayString().equals(day.getDayString()))) {
                // A selected day keeps its number in the top half of the cell at normal size,
                // leaving the bottom half for the in or out label. Other days are centred in the
                // full row at the larger size.
                baseLine = mRowHeight / 2;
                mPaintNormal.setTextSize(mTextNormal);
            } else {
                baseLine = mRowHeight;
                mPaintNormal.setTextSize(mTextLarger);
            }

            Paint.FontMetrics fm = mPaintNormal.getFontMetrics();
            float height = fm.bottom - fm.top;
            float width = mPaintNormal.measureText(num);
            float usefulWidth = getWidth() - getResources().getDimension(R.dimen.activity_horizontal_margin) * 2;
            // Same centring formula as the header, but within the first baseLine pixels of the
            // row.
            float y = mRowHeight * (rowNum) + baseLine - (baseLine - height) / 2 - fm.bottom;
            float x = getResources().getDimension(R.dimen.activity_horizontal_margin) + usefulWidth / DAY_IN_WEEK * (dayInWeek - 1) + usefulWidth / DAY_IN_WEEK / 2 - width / 2;


            if ((mSelectInDay != null && mSelectInDay.getDayString().equals(day.getDayString()))
                    || (mSelectOutDay != null && mSelectOutDay.getDayString().equals(day.getDayString()))) {
                String text = getResources().getString(R.string.order_price_in);
                // If one day is both check-in and check-out, the check-out label wins.
                if (mSelectOutDay != null && mSelectOutDay.getDayString().equals(day.getDayString())) {
                    text = getResources().getString(R.string.order_price_out);
                }
                float labelWidth = mPaintNormal.measureText(text);
                float labelX = getResources().getDimension(R.dimen.activity_horizontal_margin) + usefulWidth / DAY_IN_WEEK * (dayInWeek - 1) + usefulWidth / DAY_IN_WEEK / 2 - labelWidth / 2;

                // 画日历填入背景
                float left = getResources().getDimension(R.dimen.activity_horizontal_margin) + usefulWidth / DAY_IN_WEEK * (dayInWeek - 1) + mMonthPaddingVertical;
                float right = getResources().getDimension(R.dimen.activity_horizontal_margin) + usefulWidth / DAY_IN_WEEK * (dayInWeek) - mMonthPaddingVertical;
                float top = mRowHeight * (rowNum) + mMonthPaddingVertical;
                float bottom = mRowHeight * (rowNum + 1) - mMonthPaddingVertical;
                canvas.drawRect(left, top , right, bottom, mPaintSelect);

                mPaintNormal.setColor(mTextSelectColor);
                canvas.drawText(num, x, y, mPaintNormal);

                mPaintNormalSecond.setColor(mTextSelectColor);
                // The label sits half a row below the number's baseline.
                canvas.drawText(text, labelX, y + baseLine, mPaintNormalSecond);
            } else if (calendarPrice == null || TextUtils.isEmpty(calendarPrice.dates) ||
                    calendarPrice.status == CalendarPrice.PriceStatus.NO_HAVE) {
                // Days without a price date, or with status NO_HAVE, are greyed out.
                mPaintNormal.setColor(mTextUnableColor);
                canvas.drawText(num, x,y, mPaintNormal);
            } else {
                mPaintNormal.setColor(mTextNormalColor);
                canvas.drawText(num, x,y, mPaintNormal);
            }

            // Saturday closes a week row, so the next day starts at column 0 of the following row.
            if (dayInWeek == Calendar.SATURDAY) {
                rowNum++;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec size whatever its mode. Height is the row count plus half a row; for
        // example, 7 rows of 100 px give 750.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mRowHeight * mNumRows + mRowHeight / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int position = getPositionFromLocation(event.getX(), event.getY());

        // A CANCEL never selects anything, even over a day.
        if (position != -1 && event.getAction() != MotionEvent.ACTION_CANCEL) {
            CalendarDay touchedDay = mDays.get(position);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Shrinking the inset while pressed makes the selected background grow as
                    // press feedback; the gesture's ACTION_UP or ACTION_CANCEL restores it.
                    mMonthPaddingVertical -= PADDING_VERTICAL_OFFSET;
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    mMonthPaddingVertical = DAY_IN_MONTH_PADDING_VERTICAL;
                    // Taps on days that cannot be booked return early. This covers no price entry
                    // at this index, status NO_HAVE or a null dates value.
                    if (touchedDay == null ||
                            mCalendarPrice.size() <= position ||
                            mCalendarPrice.get(position).status == CalendarPrice.PriceStatus.NO_HAVE ||
                            mCalendarPrice.get(position).dates == null) {
                        // 点了不可选的日期，不做处理
                        return true;
                    }

                    // A completed range makes this tap start a new one. The compare below is then
                    // 0, so the else branch keeps the tapped day as check-in.
                    if (mSelectInDay != null && mSelectOutDay != null) {
                        mSelectOutDay = null;
                        mSelectInDay = touchedDay;
                    }

                    // Day strings are compared as text. Example: with check-in on the 5th, a tap
                    // on the 9th sets check-out; a tap on the 3rd or the 5th moves check-in and
                    // clears check-out.
                    if (mSelectInDay != null && touchedDay.getDayString().compareTo(mSelectInDay.getDayString()) > 0) {
                        mSelectOutDay = touchedDay;
                    } else {
                        mSelectInDay = touchedDay;
                        mSelectOutDay = null;
                    }

                    // setOnDayClickListener must have been called before the first valid tap, or
                    // this throws NullPointerException.
                    mOnDayClickListener.onDayClick(mSelectInDay, mSelectOutDay);

                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // The gesture ended off the grid or was taken by a parent.
            mMonthPaddingVertical = DAY_IN_MONTH_PADDING_VERTICAL;
            invalidate();
        }

        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    /**
     * Counts the rows onMeasure needs: two label rows, one per Saturday, plus one for a last week
     * that does not end on a Saturday. A month starting on Sunday with 28 days has 4 Saturdays and
     * ends on one, giving 2 + 4 = 6.
     */
    private void calculateRowNum() {
        // An empty mDays leaves 0, since the assignment happens only on the last day.
        mNumRows = 0;
        int rowNum = 2;
        for (int i = 0; i < mDays.size(); i++) {
            CalendarDay day = mDays.get(i);

            // 获取这一天是周几
            Calendar tempCal = Calendar.getInstance();
            tempCal.setTimeInMillis(day.getTime());
            int dayInWeek = tempCal.get(Calendar.DAY_OF_WEEK);

            if (dayInWeek == Calendar.SATURDAY) {
                rowNum++;
            }

            if (i == mDays.size() - 1) {
                // Example: a 31-day month starting on Saturday has Saturdays on the 1st, 8th,
                // 15th, 22nd and 29th and ends on Monday, which gives 2 + 5 + 1 = 8 rows.
                mNumRows = dayInWeek == Calendar.SATURDAY ? rowNum : rowNum + 1;
            }
        }
    }

    public int getPositionFromLocation(float x, float y) {
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        int day;
        // 计算x中第几个格子，y的padding区间没有处理，x区间大于格子区域不处理
        if (x < padding) {
            return -1;
        } else if (x >= getWidth() - padding) {
            return -1;
        }

        // Rows 0 and 1 are labels. Because rowNum comes from the last onDraw, it is still 0 before
        // the first draw, and every touch returns -1.
        if (y < mRowHeight * 2 || (y > mRowHeight * (rowNum + 1))) {
            return -1;
        }

        // rowNum区间不处理，留待后面判断
        int row = (int) (y - mRowHeight * 2) / mRowHeight;
        // The cell width is not rounded, as in drawing, so the last column stays 6.
        int column = (int) ((x - padding) / ((getWidth() - padding * 2) / (float) DAY_IN_WEEK));
        // The cell index counts from the first week row, left to right, seven cells per row.
        day = row * DAY_IN_WEEK + column;
        //获取这个月的第一天是周几。
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTimeInMillis(mFirstDay.getTime());
        int dayOfMonth = tempCal.get(Calendar.DATE);
        tempCal.roll(Calendar.DATE, -(dayOfMonth - 1));
        // 滑动月
        tempCal.add(Calendar.MONTH, mMonthPosition);
        //points 就是第一天所在的格子数。
        int points = tempCal.get(Calendar.DAY_OF_WEEK)
                - 1; //获取这个月的1号是在第几个格子上。
        // points is the number of blank cells before the 1st. Example: a month starting on
        // Wednesday has points of 3, so row 0 column 3 gives 0 (the 1st) and row 1 column 0 gives
        // 4 (the 5th).
        day = day - points;

        if (day < 0 || day > mDays.size() - 1) {
            return -1;
        } else {
            return day;
        }
    }

    /**
     * Required before any selectable tap, because onTouchEvent calls it without a null check.
     */
    public void setOnDayClickListener(OnDayClickListener l) {
        mOnDayClickListener = l;
    }
}
