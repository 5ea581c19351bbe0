/*
 * Draws an arc gauge and animates its fill between readings. setValue stores the scale, unit and
 * decimal choice, cancels any running animation and starts a 300 ms ValueAnimator from
 * currentValue to the new value, handing updates to a GaugeAnimatorListener. onDraw draws a grey
 * track, a blue arc for currentValue as a share of maxValue, and the target number with its unit.
 * Both methods synchronize on the view.
 */
package belvafen.sdprog.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

import app.ui.GaugeAnimatorListener;

/**
 * Arc gauge of the battery pages: 0..max over 240 degrees, the value in the middle with one
 * decimal (or none) and its unit. setValue animates currentValue to the new value.
 */
public final class NewGauge extends View {
    /** Decimals shown when setValue asks for decimals. */
    public static int precision = 1;
    /** Decimals of the battery voltage scale. */
    public static int defaultScale = 1;
    /**
     * Canvas angles run clockwise from 3 o'clock, so the arc runs from 150 to 390 (30) degrees,
     * leaving a 120-degree gap centred at the bottom.
     */
    public static final float START_ANGLE = 150.0F;
    public static final float SWEEP = 240.0F;

    public float currentValue;
    public float targetValue;
    public float maxValue = 100.0F;
    public String unit = "";
    public boolean showDecimals;
    public ValueAnimator animator;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public NewGauge(Context context) {
        this(context, null);
    }

    public NewGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.LTGRAY);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows value on a 0..max scale with unit; decimals picks one decimal (else none). */
    public final synchronized void setValue(float value, float max, String unit, boolean decimals) {
        this.maxValue = max;
        this.unit = unit;
        this.showDecimals = decimals;
        this.targetValue = value;
        // The new animation starts from wherever the cancelled one left currentValue, so the arc
        // never jumps back.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(currentValue, value);
        animator.setDuration(300L);
        animator.addUpdateListener(new GaugeAnimatorListener(0, this));
        animator.start();
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is 12% of the radius and half of it lies outside, so 85% keeps it inside the
        // view. A 200x300 view gives radius 85 and stroke 10.2.
        float radius = Math.min(cx, cy) * 0.85f;
        // Before layout the size is zero, and nothing is drawn.
        if (radius <= 0) {
            return;
        }
        float stroke = radius * 0.12f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(stroke);
        valuePaint.setStrokeWidth(stroke);
        canvas.drawArc(bounds, START_ANGLE, SWEEP, false, arcPaint);
        // The share is clamped to 0..1, and a max of zero or less gives 0. A currentValue of 12.6
        // with max 16 gives 0.7875, a sweep of 189 degrees.
        float fraction = maxValue > 0 ? Math.max(0, Math.min(1, currentValue / maxValue)) : 0;
        if (fraction > 0) {
            canvas.drawArc(bounds, START_ANGLE, SWEEP * fraction, false, valuePaint);
        }
        // The text shows targetValue, so the number changes at once while the arc eases.
        // Locale.ROOT keeps a '.' separator, and the int cast turns 12.9 into "12".
        String text = showDecimals
                ? String.format(Locale.ROOT, "%." + precision + "f", targetValue)
                : String.valueOf((int) targetValue);
        textPaint.setTextSize(radius * 0.4f);
        // Moving the baseline down a third of the text size roughly centres the number vertically.
        canvas.drawText(text, cx, cy + textPaint.getTextSize() / 3, textPaint);
        textPaint.setTextSize(radius * 0.2f);
        canvas.drawText(unit, cx, cy + radius * 0.55f, textPaint);
    }
}
