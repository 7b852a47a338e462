package com.renvator.module_common.widget.drag_exit

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.arc.fast.view.rounded.RoundedView
import rounded.RoundedConfig

open class RoundedConstraintLayout : ConstraintLayout, RoundedView {

    override var _config: RoundedConfig = RoundedConfig()
    override var _temporarilyConfig: RoundedConfig? = null

    constructor(context: Context) : super(context)
    /**
     * initRoundedConfig runs only in constructors that receive attrs. The context-only constructor keeps the
     * default RoundedConfig.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initRoundedConfig(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initRoundedConfig(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initRoundedConfig(context, attrs)
    }

    override fun draw(canvas: Canvas) {
        // onDrawBefore runs before the background and children are drawn, and onDrawAfter runs after them.
        onDrawBefore(canvas)
        super.draw(canvas)
        onDrawAfter(canvas)
    }
}
