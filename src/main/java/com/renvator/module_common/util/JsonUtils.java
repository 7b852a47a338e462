/*
 * Holds one shared Moshi instance with default adapters, built when the class loads and exposed as
 * a field and a getter.
 */
package com.renvator.module_common.util;

import com.squareup.moshi.Moshi;

public final class JsonUtils {
    public static final Moshi moshi = new Moshi.Builder().build();

    public static final Moshi getMoshi() {
        return moshi;
    }
}
