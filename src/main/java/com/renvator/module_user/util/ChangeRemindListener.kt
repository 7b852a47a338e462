/*
 * Writes each BooleanCallback result into key-value storage under one fixed key.
 */
package com.renvator.module_user.util

import com.renvator.module_common.callback.BooleanCallback
import app.kvstore.MmkvUtils

/**
 * 更改提醒监听器
 */
class ChangeRemindListener : BooleanCallback {
    override fun onResult(enable: Boolean) {
        // The stored value is inverted, so receiving true saves false.
        MmkvUtils.putBoolean(USER_CHANGE_REMIND_KEY, !enable)
    }

    companion object {
        private const val USER_CHANGE_REMIND_KEY = "user_ch_change_remind"
    }
}
