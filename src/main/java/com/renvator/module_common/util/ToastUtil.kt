package com.renvator.module_common.util

import androidx.annotation.StringRes
import com.blankj.utilcode.util.ToastUtils

/** Short toasts for the user screens' messages. */
object ToastUtil {
    fun logString(message: String?) = ToastUtils.showShort(message)

    fun logResourceString(@StringRes resId: Int) = ToastUtils.showShort(resId)
}
