/*
 * Draws a month calendar on a canvas and turns taps and horizontal swipes into day selection and
 * month changes. Three dates are kept side by side: the shown month that onDraw lays out, the
 * selected day, and today. Only selectAt changes the selection, while changeMonth and
 * setDaysHasThingList move just the shown month. setDaysHasThingList fills a price map keyed by
 * dayKey strings, which onDraw looks up for each cell. setTextView must be called before any
 * swipe, tap or price load, because updateText writes to that view without a null check.
 */
package com.zaldedex.lagoqu.widget.canada;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.model.DatePrice;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A month grid: 7 equal columns (Sunday first) and 7 equal rows, row 0 holding the weekday names
 * and rows 1-6 the weeks. Days having a session show its price under the number. A tap on a day
 * selects it; a horizontal swipe shows the next (to the left) or previous (to the right) month.
 * Session dates are read in the default time zone, as CommonUtils.timeStamp2Date formats them.
 */
public class MonthDateView extends View {

    /**
     * One character per grid column, index 0 first, matching firstColumn's Sunday = 0 numbering.
     */
    private static final String WEEK_NAMES = "日一二三四五六";

    /**
     * The selection is changed only by selectAt, so it survives month swipes and is what the
     * getters report.
     */
    private int mSelYear;
    /** 0-based, as Calendar.MONTH */
    private int mSelMonth;
    private int mSelDay;
    /**
     * The month onDraw lays out; swipes and setDaysHasThingList move it.
     */
    private int mShowYear;
    private int mShowMonth;
    /**
     * Read once in the constructor and never refreshed, so a view kept past midnight still marks
     * the earlier day.
     */
    private int mTodayYear;
    private int mTodayMonth;
    private int mTodayDay;

    /**
     * Loaded from resources in the constructor; three of them can be replaced through the setters
     * below.
     */
    private int mDayColor;
    private int mSelectDayColor;
    private int mSelectBGColor;
    private int mCurrentColor;
    private int mPriceColor;
    private int mWeekColor;

    /** price of the first session of each day, keyed by dayKey */
    private Map<String, String> mPrices = new HashMap<>();
    private TextView mDateText;
    private DateClick mDateClick;

    /**
     * One paint serves every text and circle, so onDraw sets colour and size again before each
     * draw.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A release that moved less than this on both axes counts as a tap.
     */
    private int mTouchSlop;
    /**
     * Press position, compared with the release in onTouchEvent.
     */
    private float mDownX;
    private float mDownY;

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mDayColor = getResources().getColor(R.color.colorBlackLight);
        mSelectDayColor = getResources().getColor(R.color.colorWhite);
        mSelectBGColor = getResources().getColor(R.color.colorGreen);
        mCurrentColor = getResources().getColor(R.color.colorGreen);
        mPriceColor = getResources().getColor(R.color.colorRed);
        mWeekColor = getResources().getColor(R.color.colorGrayText);
        Calendar today = Calendar.getInstance();
        mTodayYear = mSelYear = mShowYear = today.get(Calendar.YEAR);
        mTodayMonth = mSelMonth = mShowMonth = today.get(Calendar.MONTH);
        // Selection and shown month both start at today, in the default time zone.
        mTodayDay = mSelDay = today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Month is 0-based and nothing is padded, e.g. 5 March 2024 gives "2024-2-5"; writer and
     * reader both build keys here, so they always match.
     */
    private static String dayKey(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }

    /** column of the 1st of the shown month, Sunday = 0 */
    private int firstColumn() {
        // clear() drops the current time of day so only year, month and day 1 are set. Example: a
        // 1st on a Wednesday has DAY_OF_WEEK 4, SUNDAY is 1, giving column 3.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mShowYear, mShowMonth, 1);
        return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /**
     * Gives 28 to 31 from the calendar, e.g. 29 for February 2024.
     */
    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mShowYear, mShowMonth, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks to equal the width, so cells come out near square; resolveSize keeps it
        // within an AT_MOST limit or takes an EXACTLY height.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each cell is a seventh of width and height; the smaller side, daySize, scales fonts and
        // the selection circle so they fit any aspect.
        float columnSize = getWidth() / 7f;
        float rowSize = getHeight() / 7f;
        float daySize = Math.min(columnSize, rowSize);

        mPaint.setTextSize(daySize * 0.3f);
        mPaint.setColor(mWeekColor);
        for (int i = 0; i < 7; i++) {
            drawCentered(canvas, String.valueOf(WEEK_NAMES.charAt(i)), (i + 0.5f) * columnSize, rowSize / 2);
        }

        int offset = firstColumn();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            // Grid cell counted from the first week row. Example: offset 3, day 10 gives cell 12,
            // column 5, and cell/7 = 1, so top is two row heights down. At most offset 6 with 31
            // days reaches cell 36, grid row 6, the last.
            int cell = offset + day - 1;
            float cx = (cell % 7 + 0.5f) * columnSize;
            float top = (cell / 7 + 1) * rowSize;
            boolean selected = mShowYear == mSelYear && mShowMonth == mSelMonth && day == mSelDay;
            boolean today = mShowYear == mTodayYear && mShowMonth == mTodayMonth && day == mTodayDay;
            String price = mPrices.get(dayKey(mShowYear, mShowMonth, day));
            // The circle goes first so the day number paints over it.
            if (selected) {
                mPaint.setColor(mSelectBGColor);
                canvas.drawCircle(cx, top + rowSize / 2, daySize * 0.45f, mPaint);
            }
            // Selected beats today, which beats the plain day colour.
            mPaint.setColor(selected ? mSelectDayColor : today ? mCurrentColor : mDayColor);
            mPaint.setTextSize(daySize * 0.3f);
            // With a price below (at 0.72 of the cell) the number moves up from the middle to 0.4.
            drawCentered(canvas, String.valueOf(day), cx, top + rowSize * (price == null ? 0.5f : 0.4f));
            if (price != null) {
                mPaint.setColor(selected ? mSelectDayColor : mPriceColor);
                mPaint.setTextSize(daySize * 0.2f);
                drawCentered(canvas, "￥" + price, cx, top + rowSize * 0.72f);
            }
        }
    }

    /**
     * drawText takes a baseline; ascent is negative and descent positive, so subtracting their
     * half-sum puts the text's middle on cy. Example: ascent -30, descent 8 gives baseline cy +
     * 11.
     */
    private void drawCentered(Canvas canvas, String text, float cx, float cy) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, mPaint);
    }

    /**
     * Every event is consumed; returning true on ACTION_DOWN is what lets the matching ACTION_UP
     * arrive.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                // A swipe needs horizontal travel over one column width and more horizontal than
                // vertical; moving left (dx < 0) shows the next month. Releases between a swipe
                // and a still tap do nothing.
                if (Math.abs(dx) > getWidth() / 7f && Math.abs(dx) > Math.abs(dy)) {
                    changeMonth(dx < 0 ? 1 : -1);
                } else if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
                    selectAt(event.getX(), event.getY());
                }
                return true;
        }
        return true;
    }

    /**
     * Calendar arithmetic carries the year, e.g. December 2024 (month 11) plus 1 gives January
     * 2025 (month 0); the selection is left alone.
     */
    private void changeMonth(int delta) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mShowYear, mShowMonth, 1);
        c.add(Calendar.MONTH, delta);
        mShowYear = c.get(Calendar.YEAR);
        mShowMonth = c.get(Calendar.MONTH);
        updateText();
        invalidate();
    }

    private void selectAt(float x, float y) {
        // Inverts onDraw's layout: integer division gives column and row, and day = cell - offset
        // + 1 with cell = (row - 1) * 7 + column.
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) (y / (getHeight() / 7f));
        int day = (row - 1) * 7 + column - firstColumn() + 1;
        // Row 0 is the weekday header, column 7 comes from a touch at the right edge, and the day
        // range rejects blank cells. Example: offset 3, tap at row 1 column 1 gives day -1,
        // ignored.
        if (row < 1 || column > 6 || day < 1 || day > daysInMonth()) {
            return;
        }
        mSelYear = mShowYear;
        mSelMonth = mShowMonth;
        mSelDay = day;
        updateText();
        invalidate();
        // The listener runs after the state is stored, so it can read the new date through the
        // getters.
        if (mDateClick != null) {
            mDateClick.onClickOnDate();
        }
    }

    /** the shown month into the date view */
    private void updateText() {
        // Month shown 1-based with two digits, e.g. mShowMonth 2 in 2024 gives "2024年03月".
        mDateText.setText(String.format(Locale.CHINA, "%d年%02d月", mShowYear, mShowMonth + 1));
    }

    /**
     * Marks the days of the sessions in datePrice (may be null) and shows the month of the
     * earliest session.
     */
    public void setDaysHasThingList(DatePrice datePrice) {
        // Prices are replaced, not merged; with null input the marks go and the shown month stays.
        mPrices.clear();
        if (datePrice != null && datePrice.getDatas() != null) {
            Calendar c = Calendar.getInstance();
            long first = Long.MAX_VALUE;
            for (DatePrice.DatasEntity entity : datePrice.getDatas()) {
                // The date is a decimal count of seconds; parseLong throws NumberFormatException
                // for a null or non-numeric value, stopping the loop.
                long millis = Long.parseLong(entity.getGoodsdate()) * 1000;
                c.setTimeInMillis(millis);
                String key = dayKey(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // The first entry in list order keeps a day's price; later same-day entries are
                // skipped.
                if (!mPrices.containsKey(key)) {
                    mPrices.put(key, entity.getPrice());
                }
                // The earliest timestamp wins whatever the list order, and the shown month jumps
                // to it.
                if (millis < first) {
                    first = millis;
                    mShowYear = c.get(Calendar.YEAR);
                    mShowMonth = c.get(Calendar.MONTH);
                }
            }
        }
        updateText();
        invalidate();
    }

    /** The caller passes no week view (null). */
    public void setTextView(TextView date, TextView week) {
        // The label is filled at once; the second view is not kept.
        mDateText = date;
        updateText();
    }

    public void setDateClick(DateClick dateClick) {
        mDateClick = dateClick;
    }

    /**
     * Each colour setter invalidates so the next draw uses it.
     */
    public void setmSelectBGColor(int color) {
        mSelectBGColor = color;
        invalidate();
    }

    public void setmSelectDayColor(int color) {
        mSelectDayColor = color;
        invalidate();
    }

    public void setmCurrentColor(int color) {
        mCurrentColor = color;
        invalidate();
    }

    /**
     * These getters report the selection; the month is 0-based.
     */
    public int getmSelYear() {
        return mSelYear;
    }

    public int getmSelMonth() {
        return mSelMonth;
    }

    public int getmSelDay() {
        return mSelDay;
    }

    public interface DateClick {
        void onClickOnDate();
    }
}
