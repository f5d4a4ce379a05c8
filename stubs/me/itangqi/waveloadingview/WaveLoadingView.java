// Small working replacement for the WaveLoadingView library (not served here): a shape filled with an animated wave up to the progress level, drawn with Canvas.
package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveLoadingView extends View {

    /** The app draws circles only; any other shape is drawn as a rectangle. */
    public enum ShapeType {
        CIRCLE, RECTANGLE
    }

    private int progressValue = 50;
    private String centerTitle;
    private ShapeType shapeType = ShapeType.CIRCLE;
    private int centerTitleColor = Color.BLACK;
    private float borderWidth;
    private int amplitudeRatio = 50;
    private int waveColor = Color.parseColor("#4CAF50");
    private int borderColor = Color.DKGRAY;
    private long animDuration = 2000L;

    /** Horizontal wave offset, 0..1 of one wave length. */
    private float wavePhase;
    private ValueAnimator animator;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shapePath = new Path();
    private final Path wavePath = new Path();
    private final RectF shapeBounds = new RectF();

    public WaveLoadingView(Context context) {
        super(context);
        init();
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        wavePaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        titlePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgressValue(int progressValue) {
        // The new level appears at once on the next draw, whereas the library animates the water
        // level from the old value to the new one.
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
        invalidate();
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType == null ? ShapeType.CIRCLE : shapeType;
        invalidate();
    }

    public void setCenterTitleColor(int color) {
        centerTitleColor = color;
        invalidate();
    }

    /** Kept for callers; this view draws no bottom title. */
    public void setBottomTitleColor(int color) {
    }

    public void setBorderWidth(float width) {
        borderWidth = Math.max(0f, width);
        invalidate();
    }

    /** Wave height: 100 makes the crest-to-centre height a fifth of the shape's height. */
    public void setAmplitudeRatio(int ratio) {
        amplitudeRatio = Math.max(0, Math.min(100, ratio));
        invalidate();
    }

    public void setWaveColor(int color) {
        waveColor = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    /** Kept for callers; this view draws no top title. */
    public void setTopTitleStrokeColor(int color) {
    }

    /** Kept for callers; this view draws no top title. */
    public void setTopTitleStrokeWidth(float width) {
    }

    /** Time for the wave to move one wave length, in milliseconds. */
    public void setAnimDuration(long duration) {
        animDuration = Math.max(1L, duration);
        if (animator != null) {
            animator.setDuration(animDuration);
        }
    }

    /** Starts (or restarts) the endless wave movement. Must be called on a Looper thread. */
    public void startAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animDuration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                wavePhase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float inset = borderWidth / 2f;

        shapePath.reset();
        if (shapeType == ShapeType.CIRCLE) {
            float r = Math.min(w, h) / 2f - inset;
            shapeBounds.set(cx - r, cy - r, cx + r, cy + r);
            shapePath.addCircle(cx, cy, r, Path.Direction.CW);
        } else {
            shapeBounds.set(cx - w / 2f + inset, cy - h / 2f + inset, cx + w / 2f - inset, cy + h / 2f - inset);
            shapePath.addRect(shapeBounds, Path.Direction.CW);
        }

        if (progressValue > 0) {
            drawWave(canvas);
        }

        if (borderWidth > 0f) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawPath(shapePath, borderPaint);
        }

        if (centerTitle != null && centerTitle.length() > 0) {
            titlePaint.setColor(centerTitleColor);
            titlePaint.setTextSize(Math.min(w, h) / 5f);
            float baseline = cy - (titlePaint.descent() + titlePaint.ascent()) / 2f;
            canvas.drawText(centerTitle, cx, baseline, titlePaint);
        }
    }

    private void drawWave(Canvas canvas) {
        float left = shapeBounds.left;
        float right = shapeBounds.right;
        float bottom = shapeBounds.bottom;
        float level = bottom - shapeBounds.height() * progressValue / 100f;
        float amplitude = progressValue >= 100 ? 0f : shapeBounds.height() * amplitudeRatio / 500f;
        float waveLength = Math.max(1f, shapeBounds.width());
        double shift = wavePhase * 2.0 * Math.PI;

        wavePath.reset();
        wavePath.moveTo(left, bottom);
        for (float x = left; x <= right; x += 4f) {
            double angle = 2.0 * Math.PI * (x - left) / waveLength + shift;
            wavePath.lineTo(x, level + amplitude * (float) Math.sin(angle));
        }
        wavePath.lineTo(right, level + amplitude * (float) Math.sin(2.0 * Math.PI + shift));
        wavePath.lineTo(right, bottom);
        wavePath.close();

        wavePaint.setColor(waveColor);
        int save = canvas.save();
        canvas.clipPath(shapePath);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restoreToCount(save);
    }
}
