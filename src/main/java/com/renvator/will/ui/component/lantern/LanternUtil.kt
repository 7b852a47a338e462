/*
 * Density extensions turn fixed dp offsets into pixels for placing lanterns and the content under
 * them, using the same baZi and index tiers as LanternStyleResolver.
 */
package com.renvator.will.ui.component.lantern

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/**
 * 灯笼线下的f内容的偏移处理
 */
fun Density.getLanternItemContentOffset(offset: IntOffset):IntOffset{
    // 36dp is converted at the current density, so at density 2 the y shrinks by 72px while x is
    // unchanged.
    val firstLanternContentAdjustVerticalDistance =36.dp.roundToPx()
    return IntOffset(offset.x, offset.y-firstLanternContentAdjustVerticalDistance)
}

/**
 * 计算灯笼
 */
fun Density.computeLanternOffset(baZi: String?, index: Int): IntOffset {
    // "0" shifts lanterns up and left, more for later tiers; any other value shifts them right and
    // slightly up, with larger steps per tier.
    return if (baZi == "0") {
        when {
            index < 3 -> IntOffset(-7.dp.roundToPx(), -9.dp.roundToPx())
            index in 3..5 -> IntOffset(-9.dp.roundToPx(), -13.dp.roundToPx())
            else -> IntOffset(-11.dp.roundToPx(), -17.dp.roundToPx())
        }
    } else {
        when {
            index < 3 -> IntOffset(3.dp.roundToPx(), -4.dp.roundToPx())
            index in 3..5 -> IntOffset(9.dp.roundToPx(), -5.dp.roundToPx())
            else -> IntOffset(15.dp.roundToPx(), -7.dp.roundToPx())
        }
    }
}
