/*
 * Background thread that animates a gauge view toward its target at roughly 60 frames a second.
 * The constructor used fixes the mode: a GSensor steps its X and Y values, a Gauge steps
 * previousValue toward currentValue, and an RpmGauge steps its current value toward its target.
 * Each pass adds the per-second step times the real time since the last pass, clamps at the target
 * and posts a redraw from this thread. Nothing here sets running to true, so it must be set before
 * start() or the loop exits at once.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import belvafen.sdprog.views.GSensor;
import belvafen.sdprog.views.Gauge;
import belvafen.sdprog.views.RpmGauge;

public final class GaugeAnimator extends Thread {
    public final int mode;
    public final View target;
    /**
     * target holds the values being stepped and view is the one redrawn each pass. The casts in
     * run assume the types that the mode implies.
     */
    public final View view;
    /**
     * Volatile so that a false written by another thread ends the loop at its next check.
     */
    public volatile boolean running;

    public GaugeAnimator(GSensor sensor, GSensor view) {
        super();
        this.mode = 0;
        Intrinsics.checkNotNullParameter(view, "view");
        this.target = sensor;
        this.view = view;
    }

    public GaugeAnimator(Gauge gauge, Gauge view) {
        super();
        this.mode = 1;
        this.target = gauge;
        this.running = false;
        this.view = view;
    }

    public GaugeAnimator(RpmGauge gauge, RpmGauge view) {
        super();
        this.mode = 2;
        Intrinsics.checkNotNullParameter(view, "view");
        this.target = gauge;
        this.view = view;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                long lastTime = System.currentTimeMillis();
                while (this.running) {
                    long elapsed = System.currentTimeMillis() - lastTime;
                    lastTime = System.currentTimeMillis();
                    // This is 16 minus the gap since the previous pass. A 5 ms gap sleeps 11 ms,
                    // and a gap of 16 ms or more does not sleep.
                    long sleepTime = 16 - elapsed;
                    GSensor gSensor = (GSensor) this.target;
                    float currentValueX = gSensor.getCurrentValueX();
                    float stepX = gSensor.getStepX();
                    // Steps are in units per second: a step of 200 over a 16 ms gap adds 3.2.
                    float seconds = ((float) elapsed) / 1000.0f;
                    gSensor.setCurrentValueX(stepX * seconds + currentValueX);
                    // A value is clamped only once it passes the target in the step's direction; a
                    // zero step neither moves nor clamps.
                    if ((gSensor.getStepX() > 0.0f && gSensor.getCurrentValueX() > gSensor.getToValueX()) || (gSensor.getStepX() < 0.0f && gSensor.getCurrentValueX() < gSensor.getToValueX())) {
                        gSensor.setCurrentValueX(gSensor.getToValueX());
                    }
                    float currentValueY = gSensor.getCurrentValueY();
                    gSensor.setCurrentValueY(gSensor.getStepY() * seconds + currentValueY);
                    if ((gSensor.getStepY() > 0.0f && gSensor.getCurrentValueY() > gSensor.getToValueY()) || (gSensor.getStepY() < 0.0f && gSensor.getCurrentValueY() < gSensor.getToValueY())) {
                        gSensor.setCurrentValueY(gSensor.getToValueY());
                    }
                    ((GSensor) this.view).postInvalidate();
                    if (sleepTime > 0) {
                        try {
                            Thread.sleep(sleepTime);
                        } catch (Exception ignored) {
                        }
                    }
                }
                return;
            }
            case 1: {
                long lastTime = System.currentTimeMillis();
                while (this.running) {
                    long elapsed = System.currentTimeMillis() - lastTime;
                    lastTime = System.currentTimeMillis();
                    long sleepTime = 16 - elapsed;
                    Gauge gauge = (Gauge) this.target;
                    // Here previousValue is the shown value that moves, currentValue is the goal,
                    // and angleScale serves as the per-second step.
                    float previous = gauge.previousValue;
                    float step = gauge.angleScale;
                    float next = previous + (step * (((float) elapsed) / 1000.0f));
                    gauge.previousValue = next;
                    // Overshoot in either direction snaps to the goal. For example, previous 90
                    // with step -300 over 16 ms gives 85.2, and a goal of 87 stops it at 87.
                    if (step < 0.0f && next < gauge.currentValue) {
                        gauge.previousValue = gauge.currentValue;
                    } else if (step > 0.0f && next > gauge.currentValue) {
                        gauge.previousValue = gauge.currentValue;
                    }
                    ((Gauge) this.view).postInvalidate();
                    if (sleepTime > 0) {
                        try {
                            Thread.sleep(sleepTime);
                        } catch (Exception ignored) {
                        }
                    }
                }
                return;
            }
            default: {
                long lastTime = System.currentTimeMillis();
                while (this.running) {
                    long elapsed = System.currentTimeMillis() - lastTime;
                    lastTime = System.currentTimeMillis();
                    long sleepTime = 16 - elapsed;
                    RpmGauge rpmGauge = (RpmGauge) this.target;
                    float currentValue = rpmGauge.getCurrentValue();
                    // The same step-and-clamp as the GSensor axes, applied to a single value.
                    rpmGauge.setCurrentValue(((float) elapsed) / 1000.0f * rpmGauge.getStep() + currentValue);
                    if ((rpmGauge.getStep() > 0.0f && rpmGauge.getCurrentValue() > rpmGauge.getToValue()) || (rpmGauge.getStep() < 0.0f && rpmGauge.getCurrentValue() < rpmGauge.getToValue())) {
                        rpmGauge.setCurrentValue(rpmGauge.getToValue());
                    }
                    ((RpmGauge) this.view).postInvalidate();
                    if (sleepTime > 0) {
                        try {
                            Thread.sleep(sleepTime);
                        } catch (Exception ignored) {
                        }
                    }
                }
                return;
            }
        }
    }
}
