/*
 * Draws one month of a price calendar as a custom View and turns taps into day selections.
 * setMonthPosition picks the month as an offset from the first day and rebuilds the day list. When
 * asked, it also rebuilds the price list from the host activity, then recomputes the row count
 * that onMeasure uses for the height. onDraw lays the days out in a Sunday-first grid under two
 * label rows. onTouchEvent maps a touch to a day index with the same grid arithmetic and reports
 * only days that have a usable price.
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
 * One month of the booking calendar: a year-month band, the week labels, and each day with its
 * price underneath. Prices come from the hosting CalendarWithPriceActivity, matched on the day
 * string. Days without a price or sold out are greyed and can't be picked; one day is selected.
 */
public class CalendarMonthView extends View {

    private static final int DAY_IN_WEEK = 7;
    /**
     * Inset, in pixels, between a day cell and its selection rectangle. While a finger is down,
     * mMonthPaddingVertical drops by PADDING_VERTICAL_OFFSET (6 to 2), so the highlight grows
     * during the press.
     */
    private static final float DAY_IN_MONTH_PADDING_VERTICAL = 6;
    private static final float PADDING_VERTICAL_OFFSET = 4;
    protected static final int DEFAULT_NUM_ROWS = 7;

    protected int mRowHeight;
    private int mNumRows = DEFAULT_NUM_ROWS;
    private int mTextNormalColor, mTextUnableColor, mTextSelectColor, mSelectColor, mPriceColor, mMonthTextColor;
    private float mTextNormal, mTextSmall;
    private Paint mPaintNormal, mPaintPrice, mPaintSelect, mPaintMonthBg;
    private float mMonthPaddingVertical = DAY_IN_MONTH_PADDING_VERTICAL;

    private ArrayList<CalendarDay> mDays;
    /** Same index as mDays; an empty CalendarPrice where the day has none. */
    private ArrayList<CalendarPrice> mCalendarPrice;
    /**
     * mFirstDay anchors the month positions. mSelectDay is matched by day string, so any
     * CalendarDay for the same date counts as selected.
     */
    private CalendarDay mFirstDay, mSelectDay;
    /**
     * -1 means no month has been shown yet, so the first setMonthPosition call always loads
     * prices.
     */
    private int mMonthPosition = -1;
    private OnDayClickListener mOnDayClickListener;

    /**
     * Sunday comes first, matching the offset DAY_OF_WEEK - 1 used to place the days.
     */
    private String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnDayClickListener {
        void onDayClick(CalendarDay day, CalendarPrice price);
    }

    public CalendarMonthView(Context context) {
        this(context, null);
    }

    public CalendarMonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDays = new ArrayList<>();
        mCalendarPrice = new ArrayList<>();
        mRowHeight = getResources().getDimensionPixelSize(R.dimen.default_month_row_height);
        initPaint();
    }

    private void initPaint() {
        mTextNormalColor = getResources().getColor(R.color.text_color_primary);
        mTextUnableColor = getResources().getColor(R.color.text_color_hint);
        mTextSelectColor = getResources().getColor(android.R.color.white);
        mSelectColor = getResources().getColor(R.color.theme_accent_1);
        mPriceColor = getResources().getColor(R.color.theme_accent_1);
        mMonthTextColor = getResources().getColor(R.color.text_color_secondary);
        mTextNormal = getResources().getDimension(R.dimen.text_size_xmedium);
        mTextSmall = getResources().getDimension(R.dimen.text_size_xsmall);

        mPaintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintNormal.setTextSize(mTextNormal);
        mPaintPrice = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintPrice.setTextSize(mTextSmall);
        mPaintSelect = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintSelect.setColor(mSelectColor);
        mPaintSelect.setStyle(Paint.Style.FILL);
        mPaintMonthBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintMonthBg.setColor(getResources().getColor(R.color.windowBackgroundGray));
        mPaintMonthBg.setStyle(Paint.Style.FILL);
    }

    public void setFirstDay(CalendarDay day) {
        mFirstDay = day;
    }

    public void setSelectDay(CalendarDay day) {
        mSelectDay = day;
    }

    /**
     * Lays out the month that is position months after the first day's month and redraws it. The
     * prices are looked up again when refreshPrice is set or when the view shows another month.
     */
    public void setMonthPosition(int position, boolean refreshPrice) {
        boolean otherMonth = position != mMonthPosition;
        mMonthPosition = position;
        createDays(refreshPrice || otherMonth);
        // requestLayout is needed because the height depends on mNumRows, which can differ between
        // months.
        requestLayout();
        invalidate();
    }

    public void setOnDayClickListener(OnDayClickListener l) {
        mOnDayClickListener = l;
    }

    /**
     * Setting day 1 before adding months keeps the result on the first of the target month; for
     * example, a first day of 31 January with position 1 gives 1 February.
     */
    private Calendar firstOfMonth() {
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTimeInMillis(mFirstDay.getTime());
        tempCal.set(Calendar.DAY_OF_MONTH, 1);
        tempCal.add(Calendar.MONTH, mMonthPosition);
        return tempCal;
    }

    /**
     * The day list is always rebuilt. The price list is rebuilt only when refreshPrice is true;
     * otherwise the earlier prices stay aligned by index with the new days.
     */
    private void createDays(boolean refreshPrice) {
        mDays.clear();
        if (refreshPrice) {
            mCalendarPrice.clear();
        }
        Calendar tempCal = firstOfMonth();
        int daysInMonth = DayUtils.getDaysInMonth(tempCal.get(Calendar.MONTH), tempCal.get(Calendar.YEAR));
        // The view must be hosted in a CalendarWithPriceActivity, because any other context fails
        // this cast.
        ArrayList<CalendarPrice> prices = ((CalendarWithPriceActivity) getContext()).getCalendarPrice();
        for (int i = 0; i < daysInMonth; i++) {
            CalendarDay calendarDay = new CalendarDay(tempCal);
            mDays.add(calendarDay);
            if (refreshPrice) {
                // Days with no matching entry get an empty CalendarPrice, which isAble rejects, so
                // indexes stay aligned with mDays. When several entries match, the first one whose
                // dates equals the day string wins.
                CalendarPrice price = new CalendarPrice();
                for (CalendarPrice p : prices) {
                    if (calendarDay.getDayString().equals(p.dates)) {
                        price = p;
                        break;
                    }
                }
                mCalendarPrice.add(price);
            }
            tempCal.add(Calendar.DATE, 1);
        }
        calculateRowNum();
    }

    /** Two label rows plus the weeks the month touches. */
    private void calculateRowNum() {
        // Example: a 31-day month starting on a Wednesday has offset 3, which gives (3 + 31 + 6) /
        // 7 = 5 week rows, so 7 rows in all.
        int offset = firstOfMonth().get(Calendar.DAY_OF_WEEK) - 1;
        mNumRows = 2 + (offset + mDays.size() + DAY_IN_WEEK - 1) / DAY_IN_WEEK;
    }

    private boolean isAble(int index) {
        // Without a price list, for instance before any price refresh, no day can be picked.
        if (index >= mCalendarPrice.size()) {
            return false;
        }
        CalendarPrice price = mCalendarPrice.get(index);
        return !TextUtils.isEmpty(price.dates) && !TextUtils.isEmpty(price.nprice)
                && price.status != CalendarPrice.PriceStatus.NO_HAVE;
    }

    private boolean isSelected(CalendarDay day) {
        return mSelectDay != null && mSelectDay.getDayString().equals(day.getDayString());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDays.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        float margin = getResources().getDimension(R.dimen.activity_horizontal_margin);
        float cellWidth = (getWidth() - margin * 2) / DAY_IN_WEEK;

        // year-month band
        canvas.drawRect(0, 0, getWidth(), mRowHeight, mPaintMonthBg);
        mPaintNormal.setColor(mMonthTextColor);
        drawCentered(canvas, mDays.get(0).getDayYearZH(), getWidth() / 2f, 0, mRowHeight, mPaintNormal);

        // week labels
        mPaintNormal.setColor(mTextNormalColor);
        for (int i = 0; i < DAY_IN_WEEK; i++) {
            drawCentered(canvas, weeks[i], margin + cellWidth * i + cellWidth / 2, mRowHeight, mRowHeight, mPaintNormal);
        }

        // days: number in the upper half, price in the lower half
        String today = new CalendarDay(System.currentTimeMillis()).getDayString();
        // The cell counts from the top-left of the day grid: cell % 7 is the column, and cell / 7
        // is the week row below the two label rows.
        int offset = firstOfMonth().get(Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < mDays.size(); i++) {
            CalendarDay day = mDays.get(i);
            int cell = offset + i;
            float left = margin + cellWidth * (cell % DAY_IN_WEEK);
            float top = mRowHeight * (2 + cell / DAY_IN_WEEK);
            float centerX = left + cellWidth / 2;
            String num = day.getDayString().equals(today) ? "今天" : String.valueOf(day.day);
            boolean able = isAble(i);

            // The highlight shows only on a pickable day, so a selection that falls on a day
            // without a price stays unmarked.
            if (isSelected(day) && able) {
                canvas.drawRect(left + mMonthPaddingVertical, top + mMonthPaddingVertical,
                        left + cellWidth - mMonthPaddingVertical, top + mRowHeight - mMonthPaddingVertical, mPaintSelect);
                mPaintNormal.setColor(mTextSelectColor);
                mPaintPrice.setColor(mTextSelectColor);
            } else {
                mPaintNormal.setColor(able ? mTextNormalColor : mTextUnableColor);
                mPaintPrice.setColor(mPriceColor);
            }
            // The number is centred in the top three quarters of the row and the price in the
            // lower half, which keeps the number above the price.
            drawCentered(canvas, num, centerX, top, mRowHeight / 2f + mRowHeight / 4f, mPaintNormal);
            if (able) {
                drawCentered(canvas, "￥" + mCalendarPrice.get(i).getPriceSimple(), centerX,
                        top + mRowHeight / 2f, mRowHeight / 2f, mPaintPrice);
            }
        }
    }

    /**
     * Puts the baseline where the font's full top-to-bottom box is centred vertically in [top, top
     * + height], and centres the text on centerX by its measured width.
     */
    private void drawCentered(Canvas canvas, String text, float centerX, float top, float height, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float y = top + height - (height - (fm.bottom - fm.top)) / 2f - fm.bottom;
        canvas.drawText(text, centerX - paint.measureText(text) / 2, y, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is every row plus half a row of space below; the width takes whatever size
        // the parent gives.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mRowHeight * mNumRows + mRowHeight / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = getPositionFromLocation(event.getX(), event.getY());
        if (index != -1 && event.getAction() != MotionEvent.ACTION_CANCEL) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The press effect is undone on ACTION_UP or ACTION_CANCEL, including when the
                    // finger has moved off the grid.
                    mMonthPaddingVertical -= PADDING_VERTICAL_OFFSET;
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    mMonthPaddingVertical = DAY_IN_MONTH_PADDING_VERTICAL;
                    if (!isAble(index)) {
                        // 点了不可选的日期，不做处理
                        invalidate();
                        return true;
                    }
                    // The new selection is drawn at once, and the listener is then told with the
                    // price at the same index.
                    mSelectDay = mDays.get(index);
                    invalidate();
                    if (mOnDayClickListener != null) {
                        mOnDayClickListener.onDayClick(mSelectDay, mCalendarPrice.get(index));
                    }
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mMonthPaddingVertical = DAY_IN_MONTH_PADDING_VERTICAL;
            invalidate();
        }
        return true;
    }

    /**
     * The index in this month's days of the cell under (x, y), or -1 outside the day grid.
     */
    public int getPositionFromLocation(float x, float y) {
        if (mDays.isEmpty()) {
            return -1;
        }
        int padding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        // Touches on the two label rows, in the side margins, or in the half row under the grid
        // give -1.
        if (x < padding || x >= getWidth() - padding || y < mRowHeight * 2 || y >= mRowHeight * mNumRows) {
            return -1;
        }
        int row = (int) (y - mRowHeight * 2) / mRowHeight;
        int column = (int) ((x - padding) / ((getWidth() - padding * 2) / (float) DAY_IN_WEEK));
        // Example: with the first day on a Wednesday (offset 3), a tap in row 0, column 5 gives 0
        // * 7 + 5 - 3 = 2, the third day. Blank leading and trailing cells fall out of range and
        // give -1.
        int index = row * DAY_IN_WEEK + column - (firstOfMonth().get(Calendar.DAY_OF_WEEK) - 1);
        return index < 0 || index >= mDays.size() ? -1 : index;
    }
}
