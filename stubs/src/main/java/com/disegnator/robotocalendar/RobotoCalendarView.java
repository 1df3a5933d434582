// Stand-in for RobotoCalendarView (com.disegnator.robotocalendar, not served by the registry):
// a small working replacement, built in code, with only the members the app calls. A month grid
// under a title with left/right buttons; it marks the current day and selected days, and reports
// a tapped day and the buttons to its listener, which moves the month by calling
// initializeCalendar again.
package com.disegnator.robotocalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RobotoCalendarView extends LinearLayout {

    public interface RobotoCalendarListener {
        void onDateSelected(Date date);

        void onRightButtonClick();

        void onLeftButtonClick();
    }

    private static final int MARK_COLOR = 0xFF1E88E5;

    private final TextView monthTitle;
    private final TextView[] weekDayViews = new TextView[7];
    private final TextView[] dayViews = new TextView[42];
    private Calendar shown;
    private int firstCell;
    private RobotoCalendarListener listener;

    public RobotoCalendarView(Context context) {
        this(context, null);
    }

    public RobotoCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int cellHeight = Math.round(40 * getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button left = new Button(context);
        left.setText("<");
        left.setOnClickListener(v -> {
            if (listener != null) listener.onLeftButtonClick();
        });
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        monthTitle.setTypeface(Typeface.DEFAULT_BOLD);
        Button right = new Button(context);
        right.setText(">");
        right.setOnClickListener(v -> {
            if (listener != null) listener.onRightButtonClick();
        });
        header.addView(left);
        header.addView(monthTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(right);
        addView(header);

        LinearLayout weekDays = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            weekDayViews[i] = cell(context);
            weekDays.addView(weekDayViews[i], new LayoutParams(0, cellHeight, 1));
        }
        addView(weekDays);

        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                final int index = row * 7 + col;
                dayViews[index] = cell(context);
                dayViews[index].setOnClickListener(v -> onDayClicked(index));
                week.addView(dayViews[index], new LayoutParams(0, cellHeight, 1));
            }
            addView(week);
        }
        initializeCalendar(Calendar.getInstance());
    }

    private static TextView cell(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void setRobotoCalendarListener(RobotoCalendarListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the month of the given calendar, with no day marked; the calendar's first day of the
     * week starts each row.
     */
    public void initializeCalendar(Calendar calendar) {
        shown = (Calendar) calendar.clone();
        shown.set(Calendar.DAY_OF_MONTH, 1);
        Locale locale = Locale.getDefault();
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", locale).format(shown.getTime()));

        Calendar weekDay = (Calendar) shown.clone();
        SimpleDateFormat dayName = new SimpleDateFormat("EEE", locale);
        for (int i = 0; i < 7; i++) {
            weekDay.set(Calendar.DAY_OF_WEEK, (shown.getFirstDayOfWeek() - 1 + i) % 7 + 1);
            weekDayViews[i].setText(dayName.format(weekDay.getTime()));
        }

        firstCell = (shown.get(Calendar.DAY_OF_WEEK) - shown.getFirstDayOfWeek() + 7) % 7;
        int days = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayViews.length; i++) {
            int day = i - firstCell + 1;
            TextView view = dayViews[i];
            boolean inMonth = day >= 1 && day <= days;
            view.setText(inMonth ? String.valueOf(day) : "");
            view.setClickable(inMonth);
            view.setBackground(null);
            view.setTypeface(Typeface.DEFAULT);
            view.setTextColor(Color.DKGRAY);
        }
    }

    /**
     * Shows the given day in bold and the mark colour, when it is in the shown month.
     */
    public void markDayAsCurrentDay(Date date) {
        TextView view = dayView(date);
        if (view != null) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
            view.setTextColor(MARK_COLOR);
        }
    }

    /**
     * Circles each of the given days that is in the shown month.
     */
    public void markDaysAsSelectedDay(List<Date> dates) {
        for (Date date : dates) {
            TextView view = dayView(date);
            if (view != null) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(MARK_COLOR);
                view.setBackground(circle);
                view.setTextColor(Color.WHITE);
            }
        }
    }

    private TextView dayView(Date date) {
        Calendar day = (Calendar) shown.clone();
        day.setTime(date);
        if (day.get(Calendar.YEAR) != shown.get(Calendar.YEAR)
                || day.get(Calendar.MONTH) != shown.get(Calendar.MONTH)) {
            return null;
        }
        return dayViews[firstCell + day.get(Calendar.DAY_OF_MONTH) - 1];
    }

    private void onDayClicked(int index) {
        int dayOfMonth = index - firstCell + 1;
        if (listener != null && dayOfMonth >= 1 && dayOfMonth <= shown.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            Calendar day = (Calendar) shown.clone();
            day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            listener.onDateSelected(day.getTime());
        }
    }
}
