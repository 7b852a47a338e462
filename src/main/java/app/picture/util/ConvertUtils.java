/*
 * Static helpers that turn an arbitrary object into a boolean, a number or a string by parsing its
 * trimmed toString text. They fall back to a default on null or on any parse failure. Each plain
 * variant delegates to its Or variant with false or zero as the default.
 */
package app.picture.util;

/**
 * 类型转换统一工具，用于将任意来源的数据安全转换为常用类型。
 */
public class ConvertUtils {

    /**
     * 返回值或默认值。
     *
     * @param value 原始值
     * @param def   默认值
     * @param <T>   目标类型
     */
    public static <T> T orDefault(Object value, T def) {
        // The cast is unchecked, so a value of the wrong type is not detected here but where the
        // caller uses the result.
        return value == null ? def : (T) value;
    }

    public static boolean toBoolean(Object value) {
        return toBooleanOr(value, false);
    }

    public static boolean toBooleanOr(Object value, boolean defValue) {
        if (value == null) {
            return defValue;
        }
        try {
            // Only the exact text false after trimming gives false; any other text, such as 0, no
            // or FALSE, gives true.
            return !"false".equals(value.toString().trim().trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static double toDouble(Object value) {
        return toDoubleOr(value, 0);
    }

    public static double toDoubleOr(Object value, int defValue) {
        if (value == null) {
            return defValue;
        }
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static float toFloat(Object value) {
        return toFloatOr(value, 0L);
    }

    public static float toFloatOr(Object value, long defValue) {
        if (value == null) {
            return defValue;
        }
        try {
            return Float.parseFloat(value.toString().trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static int toInt(Object value) {
        return toIntOr(value, 0);
    }

    public static int toIntOr(Object value, int defValue) {
        if (value == null) {
            return defValue;
        }
        try {
            String str = value.toString().trim();
            // Drops everything from the last dot, so 3.7 becomes 3 and -2.9 becomes -2, while
            // 1.2.3 leaves 1.2, which fails to parse and returns the default.
            if (str.contains(".")) {
                str = str.substring(0, str.lastIndexOf("."));
            }
            return Integer.parseInt(str);
        } catch (Exception e) {
            // Also reached for values beyond the int range, such as 3000000000.
            return defValue;
        }
    }

    public static String toStringSafe(Object value) {
        try {
            // A null value throws NullPointerException here, so null yields an empty string.
            return value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static long toLong(Object value) {
        return toLongOr(value, 0);
    }

    public static long toLongOr(Object value, long defValue) {
        if (value == null) {
            return defValue;
        }
        try {
            String str = value.toString().trim();
            if (str.contains(".")) {
                str = str.substring(0, str.lastIndexOf("."));
            }
            return Long.parseLong(str);
        } catch (Exception e) {
            return defValue;
        }
    }
}
