package com.talvirel.module_share

import android.content.Context
import logging.LogSettings

object LogConfigurer {
    fun configure(context: Context) {
        // Logging is switched on unconditionally; the context is not read.
        LogSettings.setEnabled(true)
    }
}
