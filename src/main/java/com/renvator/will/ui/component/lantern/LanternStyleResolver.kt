/*
 * Maps a baZi value and an item index to one of six lantern drawables, in two colour sets with
 * three index tiers each.
 */
package com.renvator.will.ui.component.lantern

import resources.R

object LanternStyleResolver {

    fun resolveStyle(baZi: String?, index: Int): Int {
        // Only the exact string "0" picks the iridescent set; null or any other value gets
        // purple-gold.
        return if (baZi == "0") {
            // Tiers are indexes below 3 (negatives included), 3 through 5, then 6 and up; for
            // example, index 4 gives the mid drawable.
            when {
                index < 3 -> R.drawable.ic_early_iridescent_lantern
                index in 3..5 -> R.drawable.ic_mid_iridescent_lantern
                else -> R.drawable.ic_late_iridescent_lantern
            }
        } else {
            when {
                index < 3 -> R.drawable.ic_early_purple_gold_lantern
                index in 3..5 -> R.drawable.ic_mid_purple_gold_lantern
                else -> R.drawable.ic_late_purple_gold_lantern
            }
        }
    }
}
