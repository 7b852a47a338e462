/*
 * Declares an empty FrameLayout subclass that XML inflation or code can construct.
 */
package com.renvator.module_common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CustomSwitchCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
