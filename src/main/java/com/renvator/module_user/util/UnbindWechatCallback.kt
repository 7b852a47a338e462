/*
 * Wraps a lambda as a CallbackAdapter whose onConfirm simply runs that lambda.
 */
package com.renvator.module_user.util

import com.renvator.module_common.callback.CallbackAdapter

/**
 * 解绑微信回调
 */
class UnbindWechatCallback(private val callBack: () -> Unit) : CallbackAdapter() {
    override fun onConfirm() {
        callBack()
    }
}
