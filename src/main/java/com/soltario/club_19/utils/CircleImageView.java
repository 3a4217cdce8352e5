/*
 * Draws the view's drawable as a circle. Every way of setting an image ends in initBitmap, which
 * turns the drawable into a bitmap, wraps it in a clamped BitmapShader on the shared paint, and
 * fits it with updateShaderMatrix. onSizeChanged refits that matrix when the view's size changes.
 * onDraw fills a circle inscribed in the padded content area with the paint. When no bitmap can be
 * made, the shader is null and ImageView draws the image unchanged.
 */
package com.soltario.club_19.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image center-cropped into a circle (avatars).
 */
public class CircleImageView extends ImageView {

    /**
     * Carries the current shader; onDraw fills its circle with this paint, so whatever shader is
     * set here is what shows.
     */
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every refit and reset before each use, so a resize allocates nothing.
     */
    private final Matrix mShaderMatrix = new Matrix();
    /**
     * For a BitmapDrawable this is the drawable's own bitmap; otherwise it is a new bitmap drawn
     * by toBitmap.
     */
    private Bitmap mBitmap;
    /**
     * Null whenever no bitmap could be made; onDraw and updateShaderMatrix both test it to choose
     * the fallback path.
     */
    private BitmapShader mShader;

    public CircleImageView(Context context) {
        super(context);
        initBitmap();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmap();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBitmap();
    }

    /**
     * Each setter first lets ImageView store the new drawable, then rebuilds the shader from
     * getDrawable(), so the two calls must stay in this order.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        initBitmap();
    }

    @Override
    public void setImageURI(android.net.Uri uri) {
        super.setImageURI(uri);
        initBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        initBitmap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The matrix depends on the content size, so it is refit here; the bitmap and shader are
        // kept.
        updateShaderMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        if (mShader == null) {
            // Drawables that are not bitmaps (e.g. animated placeholders) are drawn as they are.
            super.onDraw(canvas);
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the shorter side, so the circle fits both dimensions; a 100x80 content area gives a
        // radius of 40.
        float radius = Math.min(width, height) / 2f;
        // The center is offset by the padding, matching the translate that updateShaderMatrix
        // applies to the bitmap.
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, mBitmapPaint);
    }

    private void initBitmap() {
        if (mBitmapPaint == null) {
            // Called from the ImageView constructor, before this class's fields exist; the
            // constructors call again once they do.
            return;
        }
        mBitmap = toBitmap(getDrawable());
        if (mBitmap == null) {
            mShader = null;
        } else {
            mShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mBitmapPaint.setShader(mShader);
            updateShaderMatrix();
        }
        // Redraws even when mShader became null, so the old circle does not linger.
        invalidate();
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            // A ColorDrawable reports no intrinsic size, so a 2x2 bitmap of its color is made; the
            // clamped, scaled shader spreads it over the whole circle.
            int w = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicWidth();
            int h = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicHeight();
            // Drawables without an intrinsic size give no bitmap and fall back to plain drawing.
            if (w <= 0 || h <= 0) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Scales the bitmap to cover the view's content area and centers it.
     */
    private void updateShaderMatrix() {
        if (mShader == null || mBitmap == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int bw = mBitmap.getWidth();
        int bh = mBitmap.getHeight();
        // Before layout the size is zero; the matrix is left as it is, and onSizeChanged fits it
        // later.
        if (width <= 0 || height <= 0 || bw <= 0 || bh <= 0) {
            return;
        }
        float scale;
        float dx = 0;
        float dy = 0;
        // Compares aspect ratios without division; true when the bitmap is wider than the area. A
        // 200x100 bitmap in a 100x100 area gives 20000 > 10000, so scale = 1 and dx = -50,
        // cropping 50 pixels from each side.
        if (bw * height > width * bh) {
            scale = height / (float) bh;
            dx = (width - bw * scale) * 0.5f;
        } else {
            scale = width / (float) bw;
            dy = (height - bh * scale) * 0.5f;
        }
        mShaderMatrix.reset();
        mShaderMatrix.setScale(scale, scale);
        mShaderMatrix.postTranslate((int) (dx + 0.5f) + getPaddingLeft(), (int) (dy + 0.5f) + getPaddingTop());
        mShader.setLocalMatrix(mShaderMatrix);
    }
}
