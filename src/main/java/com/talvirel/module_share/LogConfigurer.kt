/*
 * Turns on app-wide logging through Logger; the context argument is not read.
 */
package com.talvirel.module_share

import android.content.Context
import app.util.Logger

object LogConfigurer {
    fun configure(context: Context) {
        Logger.setEnabled(true)
    }
}
