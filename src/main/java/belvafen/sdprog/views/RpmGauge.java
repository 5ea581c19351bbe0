/*
 * Draws a rev-counter dial on every frame from public fields set elsewhere: currentAngle places
 * the needle, speedLabel fills the centre text and the alpha of warningPaint shows the red rim.
 * Attaching to a window starts a new GaugeAnimator with its running flag set. Detaching clears
 * that flag and cancels blinkAnimator. onDraw reads only currentAngle, while the three accessors
 * expose all the angle fields.
 */
package belvafen.sdprog.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import app.ui.GaugeAnimator;

/**
 * Race screen dial: 0..9000 rpm over 270 degrees (clockwise from the lower left), a needle at
 * currentAngle moving toward targetAngle at angleStep degrees per second (driven by GaugeAnimator),
 * the speed label in the middle and a red warning rim whose alpha the shift cues control.
 */
public final class RpmGauge extends View {
    public static final float MAX_RPM = 9000.0F;
    public static final float SWEEP = 270.0F;
    /** Arc angle of 0 rpm: Android arcs run clockwise from 3 o'clock, so 135 is lower left. */
    public static final float START_ANGLE = 135.0F;

    /**
     * These are degrees along the sweep from START_ANGLE, not canvas angles. onDraw clamps
     * currentAngle to 0..SWEEP, so a value outside that range pins the needle at one end.
     */
    public float targetAngle;
    public float currentAngle;
    public float angleStep;
    public SpannableString speedLabel;
    public ValueAnimator blinkAnimator;
    /** The warning rim; the blink animation and the shift cues set its alpha. */
    public Paint warningPaint;
    /** Same paint as warningPaint, under the name the blink listener uses. */
    public Paint fadePaint;
    public GaugeAnimator refreshThread;

    private final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public RpmGauge(Context context) {
        this(context, null);
    }

    public RpmGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        dialPaint.setStyle(Paint.Style.STROKE);
        dialPaint.setColor(Color.DKGRAY);
        tickPaint.setColor(Color.WHITE);
        needlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        warningPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        warningPaint.setStyle(Paint.Style.STROKE);
        warningPaint.setColor(Color.RED);
        warningPaint.setAlpha(0);
        // Both names hold one Paint object, so an alpha set through either reaches the rim that
        // onDraw draws. Alpha 0 keeps the rim invisible until something raises it.
        fadePaint = warningPaint;
    }

    public final float getCurrentValue() {
        return currentAngle;
    }

    public final void setCurrentValue(float value) {
        currentAngle = value;
    }

    public final float getStep() {
        return angleStep;
    }

    public final float getToValue() {
        return targetAngle;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A previous animator is asked to stop through its running flag before a new one replaces
        // it.
        if (refreshThread != null) {
            refreshThread.running = false;
        }
        refreshThread = new GaugeAnimator(this, this);
        refreshThread.running = true;
        refreshThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (refreshThread != null) {
            refreshThread.running = false;
        }
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The dial fills 90% of half the shorter side, centred. A 400 x 300 view gives centre
        // (200, 150), radius 135 and stroke 8.1. A view not yet laid out has zero size, and the
        // early return skips drawing it.
        float radius = Math.min(cx, cy) * 0.9f;
        if (radius <= 0) {
            return;
        }
        float stroke = radius * 0.06f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        dialPaint.setStrokeWidth(stroke);
        canvas.drawArc(bounds, START_ANGLE, SWEEP, false, dialPaint);
        warningPaint.setStrokeWidth(stroke * 2);
        // The rim uses the dial's bounds at twice its stroke, so when it is visible it covers the
        // grey arc.
        canvas.drawArc(bounds, START_ANGLE, SWEEP, false, warningPaint);

        // A tick and label every 1000 rpm.
        textPaint.setTextSize(radius * 0.12f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        tickPaint.setStrokeWidth(stroke / 2);
        for (int i = 0; i <= 9; i++) {
            // Ten ticks split the sweep into nine 30-degree steps. For example, i = 3 gives 135 +
            // 90 = 225 degrees, upper left, labelled "3". The label's baseline drops a third of
            // the text size so the digit sits roughly centred at 72% of the radius.
            double a = Math.toRadians(START_ANGLE + SWEEP * i / 9f);
            float cos = (float) Math.cos(a);
            float sin = (float) Math.sin(a);
            canvas.drawLine(cx + cos * radius * 0.85f, cy + sin * radius * 0.85f, cx + cos * radius, cy + sin * radius, tickPaint);
            canvas.drawText(String.valueOf(i), cx + cos * radius * 0.72f, cy + sin * radius * 0.72f + textPaint.getTextSize() / 3, textPaint);
        }

        // Clamping keeps the needle on the dial. A currentAngle of 300 becomes 270, which is 405
        // degrees, the lower-right end. A negative value rests at 135.
        double needle = Math.toRadians(START_ANGLE + Math.max(0, Math.min(SWEEP, currentAngle)));
        needlePaint.setStrokeWidth(stroke / 1.5f);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(needle) * radius * 0.9f, cy + (float) Math.sin(needle) * radius * 0.9f, needlePaint);
        canvas.drawCircle(cx, cy, stroke, needlePaint);

        if (speedLabel != null) {
            // Size and alignment are reset because the tick loop left them small and CENTER. The
            // layout's ALIGN_CENTER does the centring inside a box 1.2 radius wide.
            textPaint.setTextSize(radius * 0.25f);
            textPaint.setTextAlign(Paint.Align.LEFT);
            int width = (int) (radius * 1.2f);
            StaticLayout layout = StaticLayout.Builder.obtain(speedLabel, 0, speedLabel.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            // The origin moves to the box's top-left, a quarter radius below the centre. save and
            // restore undo the move.
            canvas.translate(cx - width / 2f, cy + radius * 0.25f);
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
