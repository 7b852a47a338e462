/*
 * Holds a padding rectangle, an optional inset rectangle and a mutable tag; the secondary
 * constructors build symmetric padding from one horizontal and one vertical amount.
 */
package app.padding

import android.graphics.Rect

class PaddingHolder(
        val paddingValues: Rect,
        val insetRect: Rect? = null,
        var tag: String? = null
) {

    /**
     * Horizontal fills left and right, vertical fills top and bottom, and insetRect stays null.
     */
    constructor(horizontalPadding: Int, verticalPadding: Int) : this(Rect(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding))

    constructor(
            horizontalPadding: Int, verticalPadding: Int, insetRectLeft: Int,
            insetRectRight: Int
    ) : this(
            Rect(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
            Rect(insetRectLeft, insetRectLeft, insetRectRight, insetRectRight)
    )

}
