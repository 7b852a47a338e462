/*
 * A centred, single-line text tab that switches between two looks (colour, sp text size, bold or
 * regular) according to a private selected flag. The values for both looks come from a replaceable
 * TabConfig. Assigning a new config, or changing the selection through setTabSelected or
 * setSelected, ends in refreshStyle, which reapplies the whole look for the current state.
 * setSelected is routed into this path without calling the superclass.
 */
package com.renvator.module_common.widget.tab

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import res.R

class TabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Starts false. Only setTabSelected changes it, and isTabSelected reports it.
     */
    private var selected: Boolean = false

    data class TabConfig(
        val selectedTextSize: Float = 18F,
        val normalTextSize: Float = 17F,
        val selectedColor: Int = 0,
        val normalColor: Int = 0,
        val isSelectedBold: Boolean = true,
        val isNormalBold: Boolean = false
    )

    /**
     * The default resolves both colours from resources at construction and keeps the default sizes
     * of 18 sp selected and 17 sp normal. Neither this initializer nor init applies the style.
     */
    var config: TabConfig =
        TabConfig(
            selectedColor = ContextCompat.getColor(context, R.color.tab_selected_text),
            normalColor = ContextCompat.getColor(context, R.color.tab_normal_text)
        )
        set(value) {
            field = value

            /**
             * The new config is applied at once, even when the selection has not changed.
             */
            refreshStyle()
        }

    init {
        gravity = Gravity.CENTER
        isSingleLine = true
        includeFontPadding = false
    }

    /**
     * Every call sets colour, size and typeface together, so nothing from the other state is left
     * behind. It is not called during construction.
     */
    fun refreshStyle() {
        if (selected) {
            setTextColor(config.selectedColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, config.selectedTextSize)
            setTypeface(if (config.isSelectedBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        } else {
            setTextColor(config.normalColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, config.normalTextSize)
            setTypeface(if (config.isNormalBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        }
    }


    fun isTabSelected(): Boolean = selected

    override fun setSelected(selected: Boolean) {
        setTabSelected(selected)
    }

    fun setTabSelected(selected: Boolean) {
        // Passing the current value does nothing. Because the flag starts false, an early
        // setTabSelected(false) does not trigger a restyle.
        if (this.selected != selected) {
            this.selected = selected
            refreshStyle()
        }
    }
}
