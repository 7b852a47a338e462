/*
 * Two int constants, zero and one, naming mode values for comparison.
 */
package application;

public class ConstantsA {
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
}
