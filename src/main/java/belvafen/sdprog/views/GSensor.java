/*
 * Draws a circular G-force plot: a filled outer ring, four grid circles, crosshair axes, labels
 * from 0.2G to 0.8G, and a dot at pixel position (currentValueX, currentValueY). On attach a
 * GaugeAnimator is built with this view and started, after the running flag of any earlier one is
 * cleared; on detach the flag is cleared. The dot position and the target and step values are
 * plain fields reached through the accessors below. onDraw only reads the current position, and
 * centres it on the first draw.
 */
package belvafen.sdprog.views;

import app.ui.GaugeAnimator;

import app.cache.ColorUtils;

import units.Dimensions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import belvafen.sdprog.R;

public final class GSensor extends View {
    /**
     * True until the first onDraw, which then places the dot at the view centre; set in the
     * constructor.
     */
    public boolean firstLayout;
    public final Paint pointPaint;
    public final Paint ringPaint;
    public final Paint gridPaint;
    public final Paint axisPaint;
    public final Paint labelPaint;
    public GaugeAnimator refreshThread;
    /**
     * Dot position in view pixels, read by onDraw.
     */
    public float currentValueX;
    public float currentValueY;
    /**
     * Target position and per-step increments; within this class they are reached only through the
     * getters and setters below.
     */
    public float toValueX;
    public float toValueY;
    public float stepX;
    public float stepY;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An animator left from a previous attach has its running flag cleared before a new one
        // replaces it, so the old one is not left marked running.
        if (this.refreshThread != null) {
            GaugeAnimator gaugeanimator = refreshThread;
            gaugeanimator.running = false;
        }

        // The view is passed as both constructor arguments.
        GaugeAnimator gaugeanimator2 = new GaugeAnimator(this, this);
        this.refreshThread = gaugeanimator2;
        GaugeAnimator gaugeanimator1 = this.refreshThread;
        gaugeanimator1.running = true;
        gaugeanimator1.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.refreshThread != null) {
            GaugeAnimator gaugeanimator = this.refreshThread;
            gaugeanimator.running = false;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint paint;
        Paint paint1;
        Paint paint2;
        Paint paint3;
        Paint paint4;
        Paint paint5;
        Paint paint6;
        Paint paint7;
        Paint paint8;
        Paint paint9;
        Paint paint10;
        // All geometry comes from the view size; the ring radius is half the width, not half the
        // height.
        float f = getWidth();
        float f2 = getHeight();
        if (this.firstLayout) {
            this.currentValueX = f / 2;
            this.currentValueY = f2 / 2;
            this.firstLayout = false;
        }
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // f3 and f4 are the centre; grid circles sit at 0.8, 0.6, 0.4 and 0.2 of the half width,
        // so a 200 px wide view gets radii 80, 60, 40 and 20.
        float f3 = f / 2;
        float f4 = f2 / 2;
        paint = this.ringPaint;
        canvas.drawCircle(f3, f4, f3, paint);
        paint1 = this.gridPaint;
        canvas.drawCircle(f3, f4, 0.8F * f3, paint1);
        paint2 = this.gridPaint;
        float f5 = 0.6F * f3;
        canvas.drawCircle(f3, f4, f5, paint2);
        paint3 = this.gridPaint;
        float f6 = 0.4F * f3;
        canvas.drawCircle(f3, f4, f6, paint3);
        paint4 = this.gridPaint;
        float f7 = 0.2F * f3;
        canvas.drawCircle(f3, f4, f7, paint4);
        paint5 = this.axisPaint;
        canvas.drawLine(0.0F, f4, f, f4, paint5);
        paint6 = this.axisPaint;
        canvas.drawLine(f3, 0.0F, f3, f2, paint6);
        paint7 = this.labelPaint;
        // Labels step outward along the right half of the horizontal axis by f7 each, 3 px above
        // it: with f3 100 and f7 20 they land at x 120, 140, 160 and 180, the edges of the grid
        // circles.
        canvas.drawText("0.2G", f3 + f7, f4 - 3, paint7);
        float f8 = f3 + f7 + f7;
        paint8 = this.labelPaint;
        canvas.drawText("0.4G", f8, f4 - 3, paint8);
        float f9 = f8 + f7;
        paint9 = this.labelPaint;
        canvas.drawText("0.6G", f9, f4 - 3, paint9);
        paint10 = this.labelPaint;
        canvas.drawText("0.8G", f9 + f7, f4 - 3, paint10);
        // The dot is drawn last so it sits over the grid; its radius comes from
        // Dimensions.toPixels(16).
        canvas.drawCircle(this.currentValueX, this.currentValueY, Dimensions.toPixels(16), this.pointPaint);
    }

    /**
     * Accessors over the position, target and step fields; they do no clamping or conversion.
     */
    public final float getCurrentValueX() {
        return this.currentValueX;
    }

    public final float getCurrentValueY() {
        return this.currentValueY;
    }

    public final float getStepX() {
        return this.stepX;
    }

    public final float getStepY() {
        return this.stepY;
    }

    public final float getToValueX() {
        return this.toValueX;
    }

    public final float getToValueY() {
        return this.toValueY;
    }

    public final void setCurrentValueX(float f) {
        this.currentValueX = f;
    }

    public final void setCurrentValueY(float f) {
        this.currentValueY = f;
    }

    public final void setStepX(float f) {
        this.stepX = f;
    }

    public final void setStepY(float f) {
        this.stepY = f;
    }

    public final void setToValueX(float f) {
        this.toValueX = f;
    }

    public final void setToValueY(float f) {
        this.toValueY = f;
    }

    /**
     * Builds five paints, all filled and anti-aliased; colours come from resources through
     * ColorUtils except for the label paint, whose -1 is opaque white. The axis paint gets a
     * stroke width of Dimensions.toPixels(1), which drawLine uses even with FILL style, and the
     * label paint a text size of Dimensions.toPixels(10).
     */
    public GSensor(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.firstLayout = true;
        this.pointPaint = new Paint();
        this.pointPaint.setStyle(Paint.Style.FILL);
        Paint paint = this.pointPaint;
        if (paint != null) {
            paint.setColor(ColorUtils.getColor(getContext(), R.color.gsensor_dot));
        }
        Paint paint2 = this.pointPaint;
        if (paint2 != null) {
            paint2.setAntiAlias(true);
        }
        this.ringPaint = new Paint();
        this.ringPaint.setStyle(Paint.Style.FILL);
        Paint paint3 = this.ringPaint;
        if (paint3 != null) {
            paint3.setColor(ColorUtils.getColor(getContext(), R.color.gsensor_ring));
        }
        Paint paint4 = this.ringPaint;
        if (paint4 != null) {
            paint4.setAntiAlias(true);
        }
        this.gridPaint = new Paint();
        this.gridPaint.setStyle(Paint.Style.FILL);
        Paint paint5 = this.gridPaint;
        if (paint5 != null) {
            paint5.setColor(ColorUtils.getColor(getContext(), R.color.gsensor_grid));
        }
        Paint paint6 = this.gridPaint;
        if (paint6 != null) {
            paint6.setAntiAlias(true);
        }
        this.axisPaint = new Paint();
        this.axisPaint.setStyle(Paint.Style.FILL);
        Paint paint7 = this.axisPaint;
        if (paint7 != null) {
            paint7.setColor(ColorUtils.getColor(getContext(), R.color.gsensor_axis));
        }
        Paint paint8 = this.axisPaint;
        if (paint8 != null) {
            paint8.setStrokeWidth(Dimensions.toPixels(1));
        }
        Paint paint9 = this.axisPaint;
        if (paint9 != null) {
            paint9.setAntiAlias(true);
        }
        this.labelPaint = new Paint();
        this.labelPaint.setStyle(Paint.Style.FILL);
        Paint paint10 = this.labelPaint;
        if (paint10 != null) {
            paint10.setColor(-1);
        }
        Paint paint11 = this.labelPaint;
        if (paint11 != null) {
            paint11.setAntiAlias(true);
        }
        Paint paint12 = this.labelPaint;
        if (paint12 != null) {
            paint12.setTextSize(Dimensions.toPixels(10));
        }
    }
}
