/*
 * Reads maxLength from the NameInputView styleable attributes (24 when unset) while the view is
 * constructed, and passes it once to setMaxDisplayWidth. Assigning maxLength later does not apply
 * it again.
 */
package com.renvator.module_common.widget.edit

import app.view.ext.setMaxDisplayWidth
import android.content.Context
import android.util.AttributeSet
import com.hjq.shape.view.ShapeEditText
import resources.ResourceIds

class NameInputView(context: Context, attrs: AttributeSet? = null) : ShapeEditText(context, attrs) {
   var maxLength = 24

    init {
        val a = context.obtainStyledAttributes(attrs, ResourceIds.styleable.NameInputView,0,0)
        maxLength = a.getInt(ResourceIds.styleable.NameInputView_maxLength, 24)
        a.recycle()
        applyFilters()
    }

    private fun applyFilters() {
        setMaxDisplayWidth(maxLength)
    }
}
