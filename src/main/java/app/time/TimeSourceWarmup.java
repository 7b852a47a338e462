/*
 * warmUp has an empty body; calling it only initializes this class.
 */
package app.time;

public final class TimeSourceWarmup {
    public static void warmUp() {
    }
}
