/*
 * Adapts a plain lambda to a CallbackAdapter, running it only from onConfirm.
 */
package com.renvator.module_user.util

import com.renvator.module_common.callback.CallbackAdapter

/**
 * 更换手机号回调
 */
class ChangePhoneCallback(private val callBack: () -> Unit) : CallbackAdapter() {
    override fun onConfirm() {
        callBack()
    }
}
