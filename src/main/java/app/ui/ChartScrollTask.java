/*
 * Timer task that, on each tick, eases a LineChartView's horizontal offset back toward its data
 * while auto-scroll is on, then asks the chart to redraw from the timer thread. It keeps the
 * previous tick's time, so the shift grows with the real time elapsed.
 */
package app.ui;

import app.model.SampleStats;

import belvafen.sdprog.views.LineChartView;

import java.util.TimerTask;

public final class ChartScrollTask extends TimerTask {
    public final LineChartView chart;
    public long lastTime;

    public ChartScrollTask(final LineChartView chart) {
        this.lastTime = 0L;
        this.chart = chart;
    }

    @Override
    public final void run() {
        final long currentTimeMillis = System.currentTimeMillis();
        // On the first tick there is no earlier time, so elapsed is zero and nothing moves.
        if (this.lastTime == 0L) {
            this.lastTime = currentTimeMillis;
        }
        final float elapsedSeconds = (currentTimeMillis - this.lastTime) / 1000.0f;
        final LineChartView chart = this.chart;
        if (chart.autoScroll && chart.samples != null && chart.samples.size() > 0) {
            try {
                final float spanSeconds = (((SampleStats) chart.samples.get(0)).durationMs - ((SampleStats) chart.samples.get(chart.samples.size() - 1)).durationMs) / 1.0E3f;
                final float start = chart.startX;
                final float pxPerSecond = chart.dpToPx(10.0f);
                // The offset moves only while it lies past the data's pixel extent plus half the
                // view width. At 80 dp per second, a 0.5 s gap moves it 40 dp.
                if (chart.offsetX > (int)(spanSeconds * pxPerSecond + start) + chart.getWidth() / 2) {
                    chart.offsetX = (int)(chart.offsetX - chart.dpToPx(80.0f) * elapsedSeconds);
                }
                chart.postInvalidate();
            }
            catch (final Exception ex) {}
        }
        this.lastTime = currentTimeMillis;
    }
}
