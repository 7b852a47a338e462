/*
 * Centered prompt whose content background is a top-to-bottom three-color gradient, with a close
 * icon that dismisses it. The three colors are read from resources when the popup is constructed.
 * The gradient is applied to the layout's shape builder in onCreate.
 */
package com.renvator.module_common.widget.pop

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.hjq.shape.layout.ShapeLinearLayout
import com.lxj.xpopup.core.CenterPopupView
import com.renvator.library_basics.ext.getColor
import resources.ResourceIds
import shape.GradientOrientation

/**
 * 匿名提示
 */
class AnonymousPromptPop(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return ResourceIds.Layout2.base_user_anonymous_prompt_pop
    }

    lateinit var llContentBgView: ShapeLinearLayout

    // 颜色
    private val paddingLeft = getColor(ResourceIds.ColorTokens.anonymousGradientStart)
    private val paddingTop = getColor(ResourceIds.ColorTokens.anonymousGradientCenter)
    private val paddingRight = getColor(ResourceIds.ColorTokens.anonymousGradientEnd)

    override fun onCreate() {
        super.onCreate()
        llContentBgView = findViewById(ResourceIds.Id.ll_content_bg_view)
        // When the layout has no shape builder, the background is left as declared in the layout.
        llContentBgView.shapeDrawableBuilder?.apply {
            setSolidGradientColors(
                paddingLeft,
                paddingTop,
                paddingRight
            )
            setGradientOrientation(GradientOrientation.TOP_TO_BOTTOM)
            intoBackground()
        }
        // 关闭弹框
        val close = findViewById<AppCompatImageView>(ResourceIds.Id.img_close_view)
        close.setOnClickListener {
            dismiss()
        }
    }

}
