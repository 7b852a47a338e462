package com.talvirel.module_core.post.data.response

import androidx.annotation.Keep

/**
 * The text area of a text-to-image template, in the template canvas's coordinates.
 */
@Keep
data class Frame(
    val x: Float? = null,
    val y: Float? = null,
    val width: Float? = null,
    val height: Float? = null
)
