/*
 * Two int constants, 0 and 1, naming a first mode and a second mode.
 */
package resource.ids;

public class ModeConstants {
    public static final int FIRST_MODE = 0;
    public static final int SECOND_MODE = 1;
}
