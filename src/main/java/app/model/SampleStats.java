/*
 * Plain mutable holder of four numbers, all starting at zero.
 */
package app.model;

public final class SampleStats {
    public long durationMs;
    public int count;
    public int retries;
    public float rate;
}
