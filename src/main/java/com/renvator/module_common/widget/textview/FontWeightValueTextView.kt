/*
 * Adds a fontWeightValue attribute, read after the parent's init has already applied fontWeight or
 * textFontWeight. When present, it overrides them. When absent, the parent's weight stands.
 */
package com.renvator.module_common.widget.textview

import android.content.Context
import android.util.AttributeSet
import res.R

open class FontWeightValueTextView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FontWeightTextView(context, attrs) {
    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.FontWeightValueTextView
        ).apply {
            if (hasValue(R.styleable.FontWeightValueTextView_fontWeightValue)) {
                setFontWeight(getInt(R.styleable.FontWeightValueTextView_fontWeightValue, 400))
            }
            recycle()
        }
    }
}
