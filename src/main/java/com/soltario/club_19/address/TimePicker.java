/*
 * Builds a new bottom-aligned dialog from code-made views on each call to show(): a header split
 * between two text buttons, an optional one-pixel divider, and hour and minute NumberPicker wheels
 * separated by a colon. The mode set at construction decides the hour range. mTopLineVisible is
 * read only while show() builds the layout. The listener is read when OK is tapped, so it may be
 * set after show(). One formatter, twoDigits, serves both the wheel labels and the strings handed
 * to the listener, so the listener receives exactly what the wheels displayed.
 */
package com.soltario.club_19.address;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Hour and minute picker shown as a dialog at the bottom of the screen, with Cancel and OK in its
 * header. It opens on the current time; OK hands the choice to the listener as two-digit strings
 * ("09", "05").
 */
public class TimePicker {

    /** 24-hour clock, hours 00-23. */
    public static final int HOUR_OF_DAY = 0;
    /** 12-hour clock, hours 01-12. */
    public static final int HOUR = 1;

    private final Activity mActivity;
    /**
     * Only HOUR selects the 1-12 wheel; HOUR_OF_DAY and any other value take the 0-23 branch in
     * show().
     */
    private final int mMode;
    private boolean mTopLineVisible = true;
    /**
     * Null is allowed; OK then only closes the dialog.
     */
    private OnTimePickListener mOnTimePickListener;

    public TimePicker(Activity activity, int mode) {
        mActivity = activity;
        mMode = mode;
    }

    /** Shows or hides the line between the header and the wheels. */
    public void setTopLineVisible(boolean topLineVisible) {
        mTopLineVisible = topLineVisible;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        mOnTimePickListener = listener;
    }

    /**
     * Every call creates a fresh dialog whose wheels start at the current time, not at a previous
     * pick.
     */
    public void show() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(mActivity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = headerButton("取消", Gravity.LEFT | Gravity.CENTER_VERTICAL);
        TextView submit = headerButton("确定", Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 gives each button half of the header, so the text gravity
        // pushes the labels to opposite edges.
        header.addView(cancel, new LinearLayout.LayoutParams(0, dp(44), 1));
        header.addView(submit, new LinearLayout.LayoutParams(0, dp(44), 1));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View topLine = new View(mActivity);
        topLine.setBackgroundColor(0xFFDDDDDD);
        topLine.setVisibility(mTopLineVisible ? View.VISIBLE : View.GONE);
        // The height of 1 is in raw pixels, not dp.
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        Calendar now = Calendar.getInstance();
        final NumberPicker hourPicker = new NumberPicker(mActivity);
        if (mMode == HOUR) {
            hourPicker.setMinValue(1);
            hourPicker.setMaxValue(12);
            // Calendar.HOUR runs 0-11, but the wheel runs 1-12, so 0 is shown as 12: at 12:30 or
            // 00:30 the wheel shows 12, and at 15:05 it shows 3.
            int hour = now.get(Calendar.HOUR);
            hourPicker.setValue(hour == 0 ? 12 : hour);
        } else {
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);
            hourPicker.setValue(now.get(Calendar.HOUR_OF_DAY));
        }
        final NumberPicker minutePicker = new NumberPicker(mActivity);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(now.get(Calendar.MINUTE));
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return twoDigits(value);
            }
        };
        hourPicker.setFormatter(twoDigits);
        minutePicker.setFormatter(twoDigits);
        // Blocking descendant focus keeps each picker's editable text field from taking focus, so
        // values change by scrolling rather than typing.
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout wheels = new LinearLayout(mActivity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(0, dp(10), 0, dp(10));
        wheels.addView(hourPicker);
        TextView colon = new TextView(mActivity);
        colon.setText(":");
        colon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        colon.setPadding(dp(12), 0, dp(12), 0);
        wheels.addView(colon);
        wheels.addView(minutePicker);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pickers are still read after dismiss(). In HOUR mode only 01-12 is passed
                // on, with no morning or afternoon flag.
                dialog.dismiss();
                String hour = twoDigits(hourPicker.getValue());
                String minute = twoDigits(minutePicker.getValue());
                if (AppConfig.DEBUG_ENABLE) {
                    Log.d(AppConfig.DEBUG_TAG, "time picked " + hour + ":" + minute);
                }
                if (mOnTimePickListener != null) {
                    mOnTimePickListener.onTimePicked(hour, minute);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background drops the default dialog frame, so the white root, at
            // full width and content height, sits flush against the screen bottom.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView headerButton(String text, int gravity) {
        TextView button = new TextView(mActivity);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xFF0288CE);
        button.setGravity(gravity);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }

    /**
     * Locale.US keeps ASCII digits on any device locale; 5 becomes "05", and 23 stays "23".
     */
    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.75 is 17.5,
     * plus 0.5 gives 18.
     */
    private int dp(float value) {
        return (int) (value * mActivity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Both arguments are two-digit strings from twoDigits.
     */
    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }
}
