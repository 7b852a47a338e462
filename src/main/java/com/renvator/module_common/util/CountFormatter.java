/*
 * Turns a nullable unsigned count into display text: counts up to ten thousand print as they are,
 * and larger ones print as whole ten-thousands followed by 万.
 */
package com.renvator.module_common.util;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.ULong;

/**
 * 数量格式化：一万以上以“万”为单位显示
 */
@StabilityInferred(parameters = 1)
public final class CountFormatter {

    public static final int STABLE_VERSION = 0;
    @NonNull
    public static final CountFormatter INSTANCE = new CountFormatter();

    @NonNull
    public final String formatCount(@Nullable ULong unsignedLong) {
        // A null count shows as "0", not as an empty string.
        if (unsignedLong == null) {
            return "0";
        }

        // Values in 0..10000 print in full. Others are divided unsigned by 10000 and truncated,
        // so 25,600 shows as "2万".
        long rawValue = Long.parseUnsignedLong(unsignedLong.toString());
        // The unsigned compare keeps counts above Long.MAX_VALUE from reading as negative. For
        // example, 10000 prints "10000" and 10001 prints "1万".
        return Long.compareUnsigned(rawValue, 10000L) <= 0
                ? unsignedLong.toString()
                : Long.toUnsignedString(Long.divideUnsigned(rawValue, 10000L)) + "万";
    }
}
