package app.view.ext

import android.graphics.Rect

/**
 * Accessors for the rectangle boundaries (left, top, right, bottom).
 */
val Rect.left: Int get() = this.left
/**
 * Each getter reads the Rect's current field value.
 */
val Rect.top: Int get() = this.top
val Rect.right: Int get() = this.right
val Rect.bottom: Int get() = this.bottom
