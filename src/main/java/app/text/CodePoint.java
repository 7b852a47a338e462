/*
 * Wraps one int code point in an object and provides static helpers that work on the raw int.
 * Callers can then format, compare or hash a code point without first creating a wrapper. Each
 * instance method passes its field to the matching static helper, so boxed and raw values behave
 * the same.
 */
package app.text;

// Wraps a single Unicode code point.
@kotlin.jvm.JvmInline
public final class CodePoint {
    public final int code;

    @Override
    public String toString() {
        return toStringImpl(this.code);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.code);
    }

    @Override
    public boolean equals(Object other) {
        return equalsImpl(this.code, other);
    }

    public CodePoint(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public final int unboxImpl() {
        return this.code;
    }

    /**
     * Returns its argument unchanged, so the raw int form of a code point is the number itself.
     * For example, 95 gives 95.
     */
    public static int constructor_impl(int code) {
        return code;
    }

    public static String toStringImpl(int code) {
        return "CodePoint(code=" + code + ")";
    }

    /**
     * Only a CodePoint can be equal. An Integer holding the same number gives false.
     */
    public static boolean equalsImpl(int code, Object other) {
        if (!(other instanceof CodePoint)) {
            return false;
        } else {
            return code == ((CodePoint) other).unboxImpl();
        }
    }

    public static final boolean equalsImpl0(int first, int second) {
        return first == second;
    }

    /**
     * Uses Integer.hashCode, so two code points that are equal under equalsImpl always have the
     * same hash.
     */
    public static int hashCodeImpl(int code) {
        return Integer.hashCode(code);
    }

    public static final CodePoint of(final int code) {
        return new CodePoint(code);
    }
}
