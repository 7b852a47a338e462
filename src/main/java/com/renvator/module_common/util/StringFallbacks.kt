/*
 * Substitutes a default label when a string is null or empty; whitespace-only strings pass through
 * unchanged.
 */
package com.renvator.module_common.util

import android.text.TextUtils

object StringFallbacks {
    fun valueOrDefault(value: String?, defaultValue: String = "未填写"):String?{
        if (TextUtils.isEmpty(value)){
            return defaultValue
        }
        return  value;
    }
}
