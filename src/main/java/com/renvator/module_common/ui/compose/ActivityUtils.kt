package com.renvator.module_common.ui.compose

import android.content.Context
import androidx.activity.ComponentActivity

/**
 * Close Activity
 */
fun finishActivity(context: Context) {
    (context as ComponentActivity).finish()
}
