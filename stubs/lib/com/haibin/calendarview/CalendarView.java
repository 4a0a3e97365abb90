/* Stand-in for CalendarView (com.haibin:calendarview), which no registry serves. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.HashMap;
import java.util.Map;

/**
 * A month grid: the days of the shown month, those in the scheme map marked with their colour, the selected one
 * highlighted. Tapping a day selects it; a horizontal drag moves to the next or previous month; scrollToCalendar
 * shows and selects a date. The year layout shows the twelve months of a year; picking one selects its first day.
 */
public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        /**
         * This stub sets no date range, so nothing in it ever calls onCalendarOutOfRange; the
         * library calls it when a day outside the range given to setRange is tapped.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final GridLayout grid;
    private final int curYear, curMonth, curDay;
    private int shownYear, shownMonth;
    private Calendar selected;
    private boolean yearLayout;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;
    private OnYearChangeListener yearListener;
    private float downX;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        grid = new GridLayout(context);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        render();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    /** Marks the days of the map (keyed by their yyyyMMdd text) with their scheme colours. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<>() : schemeDates;
        render();
    }

    /** Shows the month of this date and selects it. */
    public void scrollToCalendar(int year, int month, int day) {
        yearLayout = false;
        showMonth(year, month);
        select(calendar(year, month, day), false);
    }

    /** Shows the twelve months of a year to pick from. */
    public void showYearSelectLayout(int year) {
        yearLayout = true;
        int old = shownYear;
        shownYear = year;
        render();
        if (old != year && yearListener != null) yearListener.onYearChange(year);
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        int oldYear = shownYear;
        shownYear = year;
        shownMonth = month;
        render();
        if (changed && monthListener != null) monthListener.onMonthChange(year, month);
        if (oldYear != year && yearListener != null) yearListener.onYearChange(year);
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        render();
        if (selectListener != null) selectListener.onCalendarSelect(calendar, isClick);
    }

    private Calendar calendar(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        Calendar scheme = schemes.get(c.toString());
        if (scheme != null) c.setSchemeColor(scheme.getSchemeColor());
        return c;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !yearLayout && getWidth() > 0) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > getWidth() / 4f) {
                int month = shownMonth + (dx < 0 ? 1 : -1), year = shownYear;
                if (month > 12) { month = 1; year++; }
                if (month < 1) { month = 12; year--; }
                showMonth(year, month);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void render() {
        grid.removeAllViews();
        if (yearLayout) {
            grid.setColumnCount(3);
            for (int m = 1; m <= 12; m++) {
                final int month = m;
                TextView cell = cell(String.valueOf(m), 0, false);
                cell.setOnClickListener(v -> scrollToCalendar(shownYear, month, 1));
                grid.addView(cell);
            }
            return;
        }
        grid.setColumnCount(7);
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        for (int i = 0; i < offset; i++) grid.addView(cell("", 0, false));
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            final Calendar day = calendar(shownYear, shownMonth, d);
            Calendar scheme = schemes.get(day.toString());
            TextView cell = cell(String.valueOf(d), scheme != null ? scheme.getSchemeColor() : 0, day.equals(selected));
            cell.setOnClickListener(v -> select(day, true));
            grid.addView(cell);
        }
    }

    private TextView cell(String text, int schemeColor, boolean isSelected) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        lp.width = 0;
        lp.height = size;
        cell.setLayoutParams(lp);
        if (schemeColor != 0 || isSelected) {
            GradientDrawable mark = new GradientDrawable();
            mark.setShape(GradientDrawable.OVAL);
            mark.setColor(schemeColor != 0 ? schemeColor : 0);
            if (isSelected) mark.setStroke(size / 16, 0xff62c4ff);
            cell.setBackground(mark);
        }
        cell.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        return cell;
    }
}
