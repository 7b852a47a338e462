/*
 * Final subclass adding nothing to TimeSourceBase; all behavior comes from that base.
 */
package app.time;

public final class MonotonicTimeSource extends TimeSourceBase {

}
