package com.renvator.library_basics.widget.shadowlayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A frame raised above its background so that it casts a shadow. */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        elevation = 4 * resources.displayMetrics.density
    }
}
