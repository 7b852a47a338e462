/*
 * Immutable event holding one Boolean state flag, false by default.
 */
package com.renvator.module_common.event

import androidx.annotation.Keep

@Keep
data class BaseRecommendPlazaEvent(
    val state:Boolean = false
)
