package com.renvator.module_common.util

import com.blankj.utilcode.util.SPUtils

/** Null-safe text checks. */
object StringUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?) = text.isNullOrEmpty()

    @JvmStatic
    fun isAnyEmpty(vararg texts: CharSequence?) = texts.any { it.isNullOrEmpty() }

    /** True for a non-empty run of digits only, e.g. a phone number. */
    @JvmStatic
    fun isNumeric(text: CharSequence?) = !text.isNullOrEmpty() && text.all { it.isDigit() }

    /** Keeps a looked-up device value (the Bluetooth address) for DeviceInfo's cached getter. */
    @JvmStatic
    fun cacheValue(value: String) = SPUtils.getInstance().put(DeviceInfo.BLUETOOTH_KEY, value)
}
