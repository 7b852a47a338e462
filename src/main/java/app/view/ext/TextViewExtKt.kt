/*
 * Applies a selected or unselected text color, and ties both the selected and enabled states to
 * the same flag.
 */
package app.view.ext

import android.graphics.Color
import android.widget.TextView

fun TextView.applyTextState(
    selected: Boolean,
    selectedColor: Int = Color.WHITE,
    unselectedColor: Int = Color.LTGRAY
) {
    setTextColor(
        if (selected) selectedColor else unselectedColor
    )
    isSelected = selected
    isEnabled = selected
}
