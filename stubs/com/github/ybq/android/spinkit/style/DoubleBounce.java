// Small working replacement for SpinKit's DoubleBounce drawable (com.github.ybq:Android-SpinKit, not served here): two pulsing circles drawn with Canvas.
package com.github.ybq.android.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/** Indeterminate drawable: two circles whose sizes pulse half a cycle apart. */
public class DoubleBounce extends Drawable implements Animatable {
    private static final long CYCLE_MS = 2000L;
    /** Each circle is drawn at this share of the drawable's alpha, so the overlap shows. */
    private static final float CIRCLE_ALPHA = 0.6f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;
    private float phase;
    private ValueAnimator animator;

    public DoubleBounce() {
        paint.setStyle(Paint.Style.FILL);
        // The circles are always white: this class has no setColor, unlike SpinKit's DoubleBounce,
        // so only a colour filter passed to setColorFilter can change their tint.
        paint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        if (radius <= 0f) {
            return;
        }
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        paint.setAlpha(Math.round(alpha * CIRCLE_ALPHA));
        canvas.drawCircle(cx, cy, radius * pulse(phase), paint);
        canvas.drawCircle(cx, cy, radius * pulse(phase + 0.5f), paint);
    }

    /** 0 → 1 → 0 over one cycle. */
    private static float pulse(float t) {
        return (float) (0.5 - 0.5 * Math.cos(2.0 * Math.PI * t));
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /** Deprecated in the platform but still abstract, so it must be implemented. */
    @SuppressWarnings("deprecation")
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (visible) {
            if (changed || restart) {
                if (restart) {
                    stop();
                }
                start();
            }
        } else {
            stop();
        }
        return changed;
    }

    /** Starts the pulsing. Must be called on a Looper thread. */
    @Override
    public void start() {
        if (isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }
}
