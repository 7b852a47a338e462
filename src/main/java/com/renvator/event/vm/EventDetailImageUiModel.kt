/*
 * Holds an event image URL and size, with aspect ratio only when both sides are known.
 */
package com.renvator.event.vm

/**
 * 活动主图展示模型，宽高未知时为 0。
 */
data class EventDetailImageUiModel(
    val url: String,
    val width: Int = 0,
    val height: Int = 0,
) {
    /**
     * Width over height, e.g. 1200×800 gives 1.5; null if either side is not positive.
     */
    val aspectRatio: Float?
        get() = if (width > 0 && height > 0) width.toFloat() / height else null
}
