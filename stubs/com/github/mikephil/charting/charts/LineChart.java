// Stand-in for MPAndroidChart's LineChart (the library is not served): keeps the chart data,
// axes, description, legend and marker the app sets, and draws plainly: grid, axis lines, axis
// labels and each data set as a (dashed, optionally filled) line. No touch, zoom or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import N0.a_2;
import N0.b_2;
import N0.g_2;
import N0.h;
import N0.i_2;
import O0.c_2;
import O0.d_2;
import O0.f_2;

public class LineChart extends View {
    private c_2 data;
    private String noDataText = "No chart data available.";
    private final b_2 description = new b_2();
    private final b_2 legend = new b_2();
    private final h xAxis = new h();
    private final i_2 axisLeft = new i_2();
    private final i_2 axisRight = new i_2();
    private g_2 marker;
    private float extraBottomOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(c_2 data) {
        this.data = data;
        if (data != null) {
            data.a();
        }
        invalidate();
    }

    public c_2 getData() {
        return data;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    /**
     * Description and legend are only held for callers to set; onDraw never draws them, unlike the
     * library.
     */
    public b_2 getDescription() {
        return description;
    }

    public b_2 getLegend() {
        return legend;
    }

    public h getXAxis() {
        return xAxis;
    }

    public i_2 getAxisLeft() {
        return axisLeft;
    }

    /**
     * The right axis is only stored; onDraw lays out and draws axisLeft alone, while the library
     * also draws an enabled right axis.
     */
    public i_2 getAxisRight() {
        return axisRight;
    }

    /**
     * The marker is kept but never drawn here, while the library draws it over a highlighted
     * entry.
     */
    public void setMarker(g_2 marker) {
        this.marker = marker;
    }

    public g_2 getMarker() {
        return marker;
    }

    /** Extra room below the chart, in dp. */
    public void setExtraBottomOffset(float dp) {
        this.extraBottomOffset = V0.f_2.c(dp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || !data.hasEntries()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF808080);
                paint.setTextSize(V0.f_2.c(12.0F));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        float yMin = axisLeft.t ? axisLeft.w : data.b;
        float yMax = axisLeft.u ? axisLeft.v : data.a;
        if (yMax <= yMin) {
            yMax = yMin + 1.0F;
        }
        float xMin = data.d;
        float xMax = data.c > data.d ? data.c : data.d + 1.0F;

        paint.setTextSize(axisLeft.d > 0 ? axisLeft.d : V0.f_2.c(10.0F));
        float labelWidth = axisLeft.a ? paint.measureText(axisLeft.label(yMax)) + V0.f_2.c(4.0F) : 0;
        float left = getPaddingLeft() + labelWidth;
        float top = getPaddingTop() + paint.getTextSize() / 2;
        float right = getWidth() - getPaddingRight() - V0.f_2.c(4.0F);
        float bottom = getHeight() - getPaddingBottom() - extraBottomOffset
                - (xAxis.a ? paint.getTextSize() + V0.f_2.c(4.0F) : 0);
        if (right <= left || bottom <= top) {
            return;
        }

        drawYAxis(canvas, axisLeft, yMin, yMax, left, top, right, bottom);
        drawXAxis(canvas, xMin, xMax, left, top, right, bottom);

        // Each set becomes one straight polyline in its first color, without the entry circles,
        // value labels or cubic modes the library draws.
        for (Object o : data.i) {
            f_2 set = (f_2) o;
            if (set == null || set.o == null || set.o.isEmpty()) {
                continue;
            }
            path.reset();
            boolean first = true;
            float firstX = left;
            float lastX = left;
            for (Object e : set.o) {
                d_2 entry = (d_2) e;
                float x = left + (entry.r - xMin) / (xMax - xMin) * (right - left);
                float y = bottom - (Math.max(yMin, Math.min(yMax, entry.p)) - yMin) / (yMax - yMin) * (bottom - top);
                if (first) {
                    path.moveTo(x, y);
                    firstX = x;
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
                lastX = x;
            }
            if (set.B) {
                Path fill = new Path(path);
                fill.lineTo(lastX, bottom);
                fill.lineTo(firstX, bottom);
                fill.close();
                canvas.save();
                canvas.clipPath(fill);
                Drawable drawable = set.y;
                if (drawable != null) {
                    drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                    drawable.draw(canvas);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor((set.z << 24) | (set.x & 0xFFFFFF));
                    canvas.drawRect(left, top, right, bottom, paint);
                }
                canvas.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.a != null && !set.a.isEmpty() ? (Integer) set.a.get(0) : 0xFF000000);
            paint.setStrokeWidth(set.A > 0 ? set.A : 1.0F);
            paint.setPathEffect(set.I);
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
        }
    }

    private void drawYAxis(Canvas canvas, a_2 axis, float min, float max, float left, float top, float right, float bottom) {
        if (!axis.a) {
            return;
        }
        // Always five labels and grid lines, evenly spaced; the library picks their count and
        // spacing from the axis's label count and granularity.
        int steps = 4;
        paint.setStrokeWidth(axis.h);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= steps; i++) {
            float value = min + (max - min) * i / steps;
            float y = bottom - (bottom - top) * i / steps;
            if (axis.o) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axis.g);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.e);
            canvas.drawText(axis.label(value), left - V0.f_2.c(2.0F), y + paint.getTextSize() / 3, paint);
        }
        if (axis.p) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axis.g);
            canvas.drawLine(left, top, left, bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, float min, float max, float left, float top, float right, float bottom) {
        if (!xAxis.a) {
            return;
        }
        int steps = 4;
        paint.setStrokeWidth(xAxis.h);
        paint.setTextAlign(Paint.Align.CENTER);
        float labelY = xAxis.z == 1 ? top - V0.f_2.c(2.0F) : bottom + paint.getTextSize() + V0.f_2.c(2.0F);
        for (int i = 0; i <= steps; i++) {
            float x = left + (right - left) * i / steps;
            if (xAxis.o) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(xAxis.g);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.e);
            canvas.drawText(xAxis.label(min + (max - min) * i / steps), x, labelY, paint);
        }
        if (xAxis.p) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.g);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
    }
}
