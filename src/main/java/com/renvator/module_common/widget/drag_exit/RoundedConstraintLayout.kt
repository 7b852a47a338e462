package com.renvator.module_common.widget.drag_exit

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.arc.fast.view.rounded.a_2
import rounded.RoundedConfig

open class RoundedConstraintLayout : ConstraintLayout, a_2 {

    override var _config: RoundedConfig = RoundedConfig()
    override var _temporarilyConfig: RoundedConfig? = null

    constructor(context: Context) : super(context)
    /**
     * C runs only in constructors that receive attrs. The context-only constructor keeps the
     * default RoundedConfig.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        C(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        C(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        C(context, attrs)
    }

    override fun draw(canvas: Canvas) {
        // k runs before the background and children are drawn, and j runs after them.
        k(canvas)
        super.draw(canvas)
        j(canvas)
    }
}
