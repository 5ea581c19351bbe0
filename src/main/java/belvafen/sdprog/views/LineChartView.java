package belvafen.sdprog.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import app.model.SampleStats;
import app.ui.ChartScrollTask;

/**
 * Live chart of one or two parameters over time (the parameter detail screen). Each series keeps
 * the readings list handed in by setValues (index 0 primary, 1 secondary) and is scaled to its own
 * parameter range (SampleStats.count = min, retries = max). Time runs to the right at 10 dp per
 * second from the first primary reading; with autoScroll on, the newest reading stays in view and
 * ChartScrollTask eases the offset back when it runs past the data.
 */
public final class LineChartView extends View {
    public Fragment owner;
    /** Range of each series; Integer.MAX_VALUE means "take it from the next reading". */
    public int primaryMin = Integer.MAX_VALUE;
    public int primaryMax = Integer.MAX_VALUE;
    public int secondaryMin = Integer.MAX_VALUE;
    public int secondaryMax = Integer.MAX_VALUE;
    public final List primaryPoints = new ArrayList();
    public final List secondaryPoints = new ArrayList();
    /** Readings drawn at the last draw. */
    public int pointCount;
    /** The primary readings (SampleStats), read by ChartScrollTask. */
    public List samples;
    public boolean autoScroll;
    /** Left margin of the time axis and the current scroll offset, in pixels. */
    public float startX;
    public int offsetX;
    public Timer scrollTimer;

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startX = dpToPx(8.0f);
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(dpToPx(0.5f));
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setColor(Color.RED);
        primaryPaint.setStrokeWidth(dpToPx(2.0f));
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setColor(Color.GREEN);
        secondaryPaint.setStrokeWidth(dpToPx(2.0f));
    }

    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /** Takes the readings list of series index (0 primary, else secondary) and redraws. */
    public final synchronized void setValues(List values, int index) {
        List points = index == 0 ? primaryPoints : secondaryPoints;
        points.clear();
        points.addAll(values);
        if (!values.isEmpty()) {
            SampleStats last = (SampleStats) values.get(values.size() - 1);
            if (index == 0) {
                samples = points;
                if (primaryMin == Integer.MAX_VALUE) {
                    primaryMin = last.count;
                    primaryMax = last.retries;
                }
            } else if (secondaryMin == Integer.MAX_VALUE) {
                secondaryMin = last.count;
                secondaryMax = last.retries;
            }
            if (autoScroll && !primaryPoints.isEmpty()) {
                long origin = ((SampleStats) primaryPoints.get(0)).durationMs;
                float x = startX + (last.durationMs - origin) / 1000.0f * dpToPx(10.0f);
                offsetX = (int) Math.max(0, x - getWidth() * 0.75f);
            }
        }
        postInvalidate();
    }

    /** Turns on following the newest reading, with the scroll easing timer. */
    public final void animateChart() {
        autoScroll = true;
        if (scrollTimer == null) {
            scrollTimer = new Timer("chart-scroll", true);
            scrollTimer.schedule(new ChartScrollTask(this), 0L, 40L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float top = dpToPx(8.0f);
        float bottom = getHeight() - dpToPx(8.0f);
        float step = dpToPx(10.0f);
        for (int i = 0; i <= 4; i++) {
            float y = top + (bottom - top) * i / 4;
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
        pointCount = 0;
        if (primaryPoints.isEmpty()) {
            return;
        }
        long origin = ((SampleStats) primaryPoints.get(0)).durationMs;
        pointCount += drawSeries(canvas, primaryPoints, primaryMin, primaryMax, origin, step, top, bottom, primaryPaint);
        pointCount += drawSeries(canvas, secondaryPoints, secondaryMin, secondaryMax, origin, step, top, bottom, secondaryPaint);
    }

    private int drawSeries(Canvas canvas, List points, int min, int max, long origin, float step,
                           float top, float bottom, Paint paint) {
        if (points.isEmpty()) {
            return 0;
        }
        float span = max > min ? max - min : 1;
        path.reset();
        boolean first = true;
        for (Object o : points) {
            SampleStats s = (SampleStats) o;
            float x = startX + (s.durationMs - origin) / 1000.0f * step - offsetX;
            float v = Math.max(min, Math.min(max, s.rate));
            float y = bottom - (v - min) / span * (bottom - top);
            if (first) {
                path.moveTo(x, y);
                first = false;
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
        return points.size();
    }
}
