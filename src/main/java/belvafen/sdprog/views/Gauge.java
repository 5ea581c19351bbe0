/*
 * Draws a round dial for one OBDParameter: a filled and outlined disc, a 260-degree rim arc whose
 * length follows the needle, value and unit text, min and max labels, an optional title and a
 * centred caption. update() parses the reading into currentValue and refreshes the labels and
 * range, while onDraw places the needle from previousValue, not currentValue; prepare() copies one
 * into the other. On attach a GaugeAnimator is created with this view and started, after the
 * running flag of any previous one is cleared, and on detach that flag is cleared. update and
 * prepare are synchronized on the view; onDraw is not.
 */
package belvafen.sdprog.views;

import app.ui.GaugeAnimator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import display.ViewFinder;

import belvafen.sdprog.R;

import app.model.OBDParameter;

public class Gauge extends View {

    /**
     * Last parameter passed to update; onDraw draws the title only once this is set.
     */
    public OBDParameter readingData;

    /**
     * Degrees of rim arc for previousValue, recomputed on every draw.
     */
    public float sweepAngle = 0.0f;
    public float currentValue = 0.0f;
    public GaugeAnimator refreshThread;
    public Paint fillPaint;      // фон
    public Paint strokePaint;    // обводка
    public Paint hubPaint;       // центральный кружок
    public Paint rimPaint;       // обод-дуга
    public Paint needlePaint;    // стрелка
    public Paint textPaint;      // текст
    public final Point rightPoint = new Point();
    public final Point leftPoint = new Point();
    public final Point tipPoint = new Point();
    public final RectF arcBounds = new RectF(0, 0, 0, 0);
    public final Path needlePath = new Path();
    public String valueText = "-";
    public String subText = "";
    public String unitText = "";
    public String titleText = "";
    public String minText = "0";
    public String maxText = "255";
    public float minValue = 0;
    public float maxValue = 255;
    /**
     * Value the needle and arc currently show; onDraw never reads currentValue directly.
     */
    public float previousValue = 0;
    /**
     * Field initializers run after the View constructor returns, so getContext() is available
     * here; update overwrites this value.
     */
    public float angleScale = ViewFinder.dpToPx(getContext(), 0);

    /**
     * Called from both constructors, so every paint exists before the first draw; the view also
     * gets a hardware layer.
     */
    public final void initPaints() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getResources().getColor(R.color.gauge_background));
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getResources().getColor(R.color.gauge_stroke));
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(ViewFinder.dpToPx(getContext(), 1));

        hubPaint = new Paint();
        hubPaint.setStyle(Paint.Style.FILL);
        hubPaint.setColor(getResources().getColor(R.color.gauge_hub));
        hubPaint.setAntiAlias(true);

        rimPaint = new Paint();
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(getResources().getColor(R.color.gauge_rim));
        rimPaint.setAntiAlias(true);
        rimPaint.setStrokeWidth(ViewFinder.dpToPx(getContext(), 6));

        needlePaint = new Paint();
        needlePaint.setStyle(Paint.Style.FILL);
        needlePaint.setColor(getResources().getColor(R.color.gauge_needle));
        needlePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(getResources().getColor(R.color.gauge_stroke));
        textPaint.setAntiAlias(true);

        // EVEN_ODD fill for the triangular needle path built in onDraw.
        needlePath.setFillType(Path.FillType.EVEN_ODD);
    }

    /**
     * data must be non-null. A null or "-" value counts as 0 and shows "-"; any other string that
     * is not a float makes Float.parseFloat throw NumberFormatException, after readingData is set
     * but before any other field changes. compact blanks the caption and nulls the title, which
     * onDraw then skips.
     */
    public final synchronized void update(OBDParameter data, boolean compact) {
        this.readingData = data;
        String valueStr = data.value;
        float value = (valueStr != null && valueStr.compareTo("-") != 0)
                ? Float.parseFloat(data.value) : 0.0f;
        currentValue = value;
        minValue = data.minValue;
        maxValue = data.maxValue;
        subText = compact ? "" : data.description;
        titleText = compact ? null : data.shortName;
        unitText = data.unit;

        // angleScale is a fifth of |min| + max, negative when the new reading is below what the
        // needle shows: min -40 and max 215 give 51, or -51 when falling.
        if (currentValue < previousValue) {
            angleScale = -(Math.abs(minValue) + maxValue) * 0.2f;
        } else {
            angleScale = (Math.abs(minValue) + maxValue) * 0.2f;
        }

        valueText = (valueStr != null && valueStr.compareTo("-") != 0)
                ? "" + data.value : "-";
        // The int cast truncates toward zero, so a max of 12.7 is labelled 12.
        minText = "" + (int) minValue;
        maxText = "" + (int) maxValue;
    }

    /** Shows the current value at once, without moving the needle there. */
    public final synchronized void prepare() {
        previousValue = currentValue;
        postInvalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (refreshThread != null) {
            refreshThread.running = false;
        }
        refreshThread = new GaugeAnimator(this, this);
        refreshThread.running = true;
        refreshThread.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (refreshThread != null) {
            refreshThread.running = false;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (canvas == null) return;

        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Fraction of the range times 260: min 0, max 255 and previousValue 127.5 give 130
        // degrees.
        sweepAngle = 260 * (Math.abs(previousValue - minValue)) / Math.abs(maxValue - minValue);
        if (sweepAngle == 0) sweepAngle = 0.001f;

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // The dial radius is 80% of half the shorter side, with the integer halving done first: a
        // 400x300 canvas gives 150 and a radius of 120.
        int canvasShortest = (width > height) ? height : width;
        int padding = (int) (0.8f * (canvasShortest / 2));

        int needleHubSize = (int) ViewFinder.dpToPx(getContext(), 8);
        int pivotX = width / 2;

        int arcRadius = padding;
        int arcBottom = padding * 2;
        // The pivot is raised by half the vertical space left below the disc after a 12 dp margin:
        // with that margin at 12 px, 300 - 240 - 12 = 48, so pivotY is 150 - 24 = 126.
        float spaceBelow = height - arcBottom - ViewFinder.dpToPx(getContext(), 12);
        int pivotY = (int) (height / 2 - spaceBelow / 2f);

        float cx = pivotX;
        float cy = pivotY;
        float r = arcRadius;

        // Заливка диска
        canvas.drawCircle(cx, cy, r, fillPaint);

        // Обводка диска
        canvas.drawCircle(cx, cy, r, strokePaint);

        // Обод-дуга
        float rimPadding = ViewFinder.dpToPx(getContext(), 2);
        // Rim bounds are the disc's square grown by 2 dp on each side, so the 6 dp rim stroke is
        // centred 2 dp outside the disc edge.
        arcBounds.left = cx - (rimPadding + r);
        arcBounds.top = cy - (rimPadding + r);
        arcBounds.right = pivotX + arcRadius + rimPadding;
        arcBounds.bottom = pivotY + arcRadius + rimPadding;
        // Android angles run clockwise from 3 o'clock, so the arc starts at 130 degrees, lower
        // left, and at full sweep ends at 390, that is 30 degrees, lower right.
        canvas.drawArc(arcBounds, 130, sweepAngle, false, rimPaint);

        // Главный текст
        textPaint.setTextSize(r * 0.35f);
        // Text sizes scale with the radius; each block measures its string so it can be centred on
        // cx.
        float textWidth = textPaint.measureText(valueText);
        canvas.drawText(valueText, cx - textWidth / 2f, cy + r * 0.52f, textPaint);

        // Единицы измерения ниже
        textPaint.setTextSize(r * 0.2f);
        float unitWidth = textPaint.measureText(unitText);
        canvas.drawText(unitText, cx - unitWidth / 2f, cy + r * 0.52f + textPaint.getTextSize() * 1.2f, textPaint);

        // Min/Max текст
        textPaint.setTextSize(r * 0.2f);
        float minTextWidth = textPaint.measureText(minText);
        // Min and max labels sit a third of the disc diameter left and right of the pivot, at 1.1
        // r below it; the min label is right-aligned to its offset.
        int xOffset = arcBottom / 3;
        canvas.drawText(minText, pivotX - xOffset - minTextWidth, pivotY + r * 1.1f, textPaint);
        canvas.drawText(maxText, pivotX + xOffset, pivotY + r * 1.1f, textPaint);

        // Заголовок в левом верхнем углу, шрифт уменьшается для широкого текста
        if (readingData != null && titleText != null) {
            // textPaint still holds the 0.2 r size here; a title wider than a quarter of the view
            // is shrunk by 0.85 at most twice, then drawn at the left edge with its baseline one
            // text height down.
            float titleWidth = textPaint.measureText(titleText);
            if (titleWidth > width / 4) {
                textPaint.setTextSize(textPaint.getTextSize() * 0.85f);
                if (textPaint.measureText(titleText) > width / 4) {
                    textPaint.setTextSize(textPaint.getTextSize() * 0.85f);
                }
            }
            canvas.drawText(titleText, 0, textPaint.getTextSize(), textPaint);
        }

        // Подпись ниже по центру
        textPaint.setTextSize(r * 0.2f);
        float subWidth = textPaint.measureText(subText);
        // The same two-step shrink applies to the caption, tested against the full view width;
        // subWidth is remeasured so centring uses the final size.
        if (subWidth > width) {
            textPaint.setTextSize(textPaint.getTextSize() * 0.85f);
            subWidth = textPaint.measureText(subText);
            if (subWidth > width) {
                textPaint.setTextSize(textPaint.getTextSize() * 0.85f);
                subWidth = textPaint.measureText(subText);
            }
        }
        canvas.drawText(subText, cx - subWidth / 2f, cy + r * 1.2f + textPaint.getTextSize() * 0.9f, textPaint);

        // Стрелка
        int half = needleHubSize / 2;
        rightPoint.set(pivotX + half, pivotY);
        leftPoint.set(pivotX - half, pivotY);
        // The needle is a triangle built pointing straight up, with a base needleHubSize wide at
        // the pivot and its tip 4 px inside the disc edge.
        tipPoint.set(pivotX, pivotY - padding + 4);

        needlePath.reset();
        needlePath.moveTo(rightPoint.x, rightPoint.y);
        needlePath.lineTo(leftPoint.x, leftPoint.y);
        needlePath.lineTo(tipPoint.x, tipPoint.y);
        needlePath.close();

        canvas.save();
        // Rotating by -140 turns the upward needle to 130 degrees in canvas angles, the arc start;
        // adding sweepAngle keeps the tip at the end of the rim arc.
        canvas.rotate(-140 + sweepAngle, cx, cy);
        canvas.drawPath(needlePath, needlePaint);
        // restore undoes the rotation, so the hub circle drawn next is not rotated.
        canvas.restore();

        // Кружок в центре
        canvas.drawCircle(cx, cy, needleHubSize, hubPaint);
    }

    public Gauge(Context context) {
        super(context);
        initPaints();
    }

    public Gauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }
}
