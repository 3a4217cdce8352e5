// Stand-in for Android-PickerView 2.x's TimePickerView: a dialog with year, month and day wheels
// (Type.YEAR_MONTH_DAY) over the years given to setRange; confirming calls the listener with the
// chosen day at 00:00.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Type type;
    private int startYear = 1990;
    private int endYear = 2100;
    private Date time;
    private boolean cyclic;
    private OnTimeSelectListener listener;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    public TimePickerView(Context context, Type type) {
        super(context);
        this.type = type;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /** The date the wheels open on; null means today. */
    public void setTime(Date date) {
        time = date;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createWheels(Context context) {
        Calendar initial = Calendar.getInstance();
        if (time != null) {
            initial.setTime(time);
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int year = Math.max(startYear, Math.min(endYear, initial.get(Calendar.YEAR)));
        yearWheel = wheel(context, startYear, endYear, year);
        monthWheel = wheel(context, 1, 12, initial.get(Calendar.MONTH) + 1);
        dayWheel = wheel(context, 1, daysIn(year, initial.get(Calendar.MONTH) + 1),
                initial.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int day = dayWheel.getValue();
                dayWheel.setMaxValue(daysIn(yearWheel.getValue(), monthWheel.getValue()));
                dayWheel.setValue(Math.min(day, dayWheel.getMaxValue()));
                dayWheel.setWrapSelectorWheel(cyclic);
            }
        };
        yearWheel.setOnValueChangedListener(fitDays);
        monthWheel.setOnValueChangedListener(fitDays);
        LinearLayout.LayoutParams third =
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        row.addView(yearWheel, third);
        row.addView(monthWheel, new LinearLayout.LayoutParams(third));
        row.addView(dayWheel, new LinearLayout.LayoutParams(third));
        return row;
    }

    private NumberPicker wheel(Context context, int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setWrapSelectorWheel(cyclic);
        return wheel;
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onConfirm() {
        if (listener == null) {
            return;
        }
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue());
        listener.onTimeSelect(chosen.getTime());
    }
}
