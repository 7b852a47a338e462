/*
 * Flag values 0 and 1; ON, set statically, is no compile-time constant.
 */
package app.constants;

public class FlagConstants {
    public final static int OFF = 0;
    public final static int ON;

    static {
        ON = 1;
    }
}
