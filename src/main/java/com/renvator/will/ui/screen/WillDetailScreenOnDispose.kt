/*
 * Compose calls dispose() when the effect returning this result is torn down or restarted, and
 * each call writes one debug log line.
 */
package com.renvator.will.ui.screen

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult

/**
 * Logs when [WillDetailScreen] leaves the composition.
 */
class WillDetailScreenOnDispose : DisposableEffectResult {
  override fun dispose() {
    Log.d("WillDetailScreen", "WillDetailScreen: onDispose")
  }
}
