/*
 * Holds one lantern's id and wish text, plus shape and ownership flags.
 */
package com.renvator.will.ui.component

data class LanternData(
    val id: String,
    val wishText: String,
    val isRound: Boolean = true,
    val isMine: Boolean = false
)
