/*
 * Draws a pill-shaped gray track with a gold fill whose length follows a percentage. It also
 * writes the value, such as "40%", at the left end inside the bar, redrawing whenever setProgress
 * changes it.
 */
package com.soltario.club_19.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar with rounded ends showing a percentage (0-100), with the value written inside,
 * e.g. a poll option's share of the votes.
 */
public class RoundedRectProgressBar extends View {

    private static final int BAR_COLOR = Color.parseColor("#E5E5E5");
    private static final int PROGRESS_COLOR = Color.parseColor("#D8B26E");
    private static final int TEXT_COLOR = Color.WHITE;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Always kept within 0 to 100 by setProgress.
     */
    private int mProgress = 0;

    public RoundedRectProgressBar(Context context) {
        super(context);
    }

    public RoundedRectProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedRectProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the percentage; values outside 0-100 are clamped.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height 16dp when the layout leaves it open.
        int defaultHeight = (int) (16 * getResources().getDisplayMetrics().density);
        // Width comes from the layout. Height is 16dp unless the parent sets an exact size, and an
        // at-most limit caps it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Nothing is drawn when the padding leaves no room.
        if (right <= left || bottom <= top) {
            return;
        }
        // Half the height, so both ends of the bar are semicircles.
        float radius = (bottom - top) / 2f;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(BAR_COLOR);
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        if (mProgress > 0) {
            // At least a full circle wide, so small values still show rounded ends.
            float end = Math.max(left + (right - left) * mProgress / 100f, left + 2 * radius);
            mPaint.setColor(PROGRESS_COLOR);
            mRect.set(left, top, Math.min(end, right), bottom);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }

        String text = mProgress + "%";
        // Gray at zero, because no fill sits behind the text.
        mPaint.setColor(mProgress > 0 ? TEXT_COLOR : Color.GRAY);
        mPaint.setTextSize((bottom - top) * 0.7f);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent + descent centers the text vertically
        // on the bar.
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, left + radius, baseline, mPaint);
    }
}
