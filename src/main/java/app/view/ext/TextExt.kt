package app.view.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.annotation.StringRes
import app.res.ResourceIds
import com.renvator.library_basics.ext.getColor

const val TAG = "TextExt"

/**
 * args fill the resource's format placeholders through Context.getString.
 */
fun View.getStringRes(@StringRes res: Int, vararg args: Any): String = context.getString(res, *args)

/**
 * Check if a string represents a positive integer.
 * Returns `true` if the string can be parsed to a positive `Int`, otherwise `false`.
 *
 * Example:
 * ```kotlin
 * "12".isPositiveInteger()   // true
 * "0".isPositiveInteger()    // false
 * "-5".isPositiveInteger()   // false
 * "abc".isPositiveInteger()  // false
 * null.isPositiveInteger()   // false
 * ```
 */
fun String?.isPositiveInteger(): Boolean = try {
    (this?.toInt() ?: 0) > 0
} catch (e: Exception) {
    // Any parse failure gives false, including values outside the Int range such as "99999999999".
    false
}

/**
 * Return true if the string contains any text other than spaces.
 * Returns `false` for null, empty string or blank strings (whitespace only).
 *
 * Example:
 * ```kotlin
 * "hello".hasText()   // true
 * " ".hasText()       // false
 * "".hasText()        // false
 * null.hasText()      // false
 * ```
 */
fun String?.hasText(): Boolean {
    // isNotBlank treats all whitespace as blank, not only spaces.
    return this != null && this.isNotBlank()
}

/**
 * Return true if this string represents an id-like token that is not null/empty/zero/-1.
 */
fun String?.isMeaningfulId(): Boolean {
    // Compares the exact text, so "00" and "0.0" still count as meaningful.
    return !this.isNullOrBlank() && this != "0" && this != "-1"
}

/**
 * Truncate long text with ellipsis.
 *
 * Input:
 * - maxLen: maximum characters before appending ellipsis (default = 10)
 *
 * Behavior:
 * - If receiver === null -> return empty string
 * - If receiver.length <= maxLen -> return receiver
 * - Otherwise return receiver.substring(0, maxLen) + "..."
 *
 * Examples:
 * ```kotlin
 * "abcdef".ellipsize(3)      // "abc..."
 * null.ellipsize()           // ""
 * ```
 */
fun String?.ellipsize(maxLen: Int = 10): String {
    return if (this == null) {
        ""
    } else if (this.length <= maxLen) {
        this
    } else {
        // maxLen counts UTF-16 chars. A longer string becomes maxLen + 3 chars long:
        // "abcdefghijkl" gives "abcdefghij...".
        this.substring(0, maxLen) + "..."
    }
}

/**
 * Create a Bitmap with centered single-letter text.
 *
 * Input:
 * @param w Bitmap width (px)
 * @param h Bitmap height (px)
 * @param textSize Text size (px)
 * @param textColor Text color, default from colors.xml q0
 * @param bgColor Background color, default from colors.xml w0
 * @param typeface Text font, default system DEFAULT
 *
 * Returns:
 * @return Bitmap or null if this string is null/blank
 *
 * Behavior:
 * - If this is blank -> return null (caller should handle, e.g. show placeholder)
 * - Else center-draw the first character of this string
 */
fun String?.createTextBitmap(
    w: Int, h: Int, textSize: Float,
    textColor: Int = getColor(ResourceIds.ColorTokens.q0),
    bgColor: Int = getColor(ResourceIds.ColorTokens.w0),
    typeface: Typeface = Typeface.DEFAULT
): Bitmap? {
    val paint = Paint()
    paint.textSize = textSize
    paint.color = textColor
    paint.typeface = typeface
    paint.isAntiAlias = true
    return if (isNullOrBlank()) {
        null
    } else {
        val bounds = Rect()
        // Only the first char is measured, matching the single char drawn below.
        paint.getTextBounds(this, 0, 1, bounds)
        // bounds.width() / 2 is integer division. With w 64 and bounds width 15, x = 32 - 7 - 4 =
        // 21.
        val x: Float = w / 2f - bounds.width() / 2 - 4
        // ascent is negative, so this centers the text box vertically. With h 64, ascent -15 and
        // descent 4, y = 32 + 5.5 = 37.5.
        val y: Float = h / 2f - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2f
        // w and h must both be positive or createBitmap throws. ARGB_8888 uses 4 bytes per pixel,
        // so 64 x 64 takes 16384 bytes.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(bgColor)
        canvas.drawText((this[0]).toString(), x, y, paint)
        bitmap
    }
}
