package com.renvator.module_common.util

/** Null-safe text checks. */
object StringUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?) = text.isNullOrEmpty()

    @JvmStatic
    fun isAnyEmpty(vararg texts: CharSequence?) = texts.any { it.isNullOrEmpty() }

    /** True for a non-empty run of digits only, e.g. a phone number. */
    @JvmStatic
    fun isNumeric(text: CharSequence?) = !text.isNullOrEmpty() && text.all { it.isDigit() }
}
