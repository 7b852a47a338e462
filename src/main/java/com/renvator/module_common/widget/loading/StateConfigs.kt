/*
 * Holds app-wide, mutable appearance settings for the error and empty state views, one settings
 * object for each. Each data class computes its defaults when it is constructed, looking up
 * strings, colors and a dp-based corner radius through the application context. That context must
 * therefore be available before StateConfigs is first touched. Callers may change fields in place
 * or assign a whole new config, and readers see whatever is current when they read. reset swaps
 * both back to freshly built defaults.
 */
package com.renvator.module_common.widget.loading

import android.text.SpannableString
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.util.DensityUtils
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.getString2
import com.renvator.module_common.util.AppContextHolder
import res.ResourceIds

/**
 * @描述: 空数据和错误状态的配置对象
 */
object StateConfigs {

    /**
     * Built when the object is first initialised, so its resource lookups run at that moment. The
     * try button and the first tip are shown by default, and the second tip is hidden. errorImgId
     * defaults to 0, unlike the network-error image, which defaults to a real drawable.
     */
    var errorConfig = ErrorConfig()

    /**
     * Unlike the error config, the try button is hidden by default. The tip text is a fixed
     * literal rather than a string resource lookup, so it does not follow the app's localisation.
     */
    var emptyConfig = EmptyConfig()

    /**
     * 恢复默认的错误和空状态配置
     */
    fun reset() {
        // Assigns new instances rather than editing the current ones, so the defaults are resolved
        // again against current resources. Any code still holding the old object keeps its old
        // values.
        errorConfig = ErrorConfig()
        emptyConfig = EmptyConfig()
    }

    /**
     * 错误状态的配置信息
     */
    data class ErrorConfig(
        var isShowErrorRes: Boolean = true,
        @DrawableRes var errorImgId: Int = 0,
        @DrawableRes var netWorkErrorResId: Int = ResourceIds.Drawables.defaultStateImage,
        var netWorkErrorTip: String = getString2(ResourceIds.StringRes.networkError),
        var isShowErrorTip1: Boolean = true,
        var errorTextTip1: String? = getString2(ResourceIds.StringRes.errorTip),
        var errorTip1TextSize: Float = 14F,
        @ColorInt var errorTip1TextColor: Int = getColor(ResourceIds.ColorTokens.tip1Text),
        var isShowErrorTip2: Boolean = false,
        var errorTextTip2: String? = "",
        var errorTip2TextSize: Float = 12F,
        @ColorInt var errorTip2TextColor: Int = getColor(ResourceIds.ColorTokens.tip2Text),

        var btnTryErrorTextSize: Float = 14F,
        var btnTryErrorText: String? = getString2(ResourceIds.StringRes.tryButtonText),
        @ColorInt var btnErrorTextColor: Int = getColor(ResourceIds.ColorTokens.buttonText),
        @ColorInt var btnErrorSolidColor: Int = getColor(ResourceIds.ColorTokens.buttonSolid),
        var btnErrorRadius: Float = DensityUtils.dpToPx(AppContextHolder.getApplication(), 16F).toFloat(),

        var isShowTryErrorBtn: Boolean = true,
        var errorTextSpanner1: SpannableString? = null,
        var errorTextSpanner2: SpannableString? = null
    )

    /**
     * 空状态的配置信息
     */
    data class EmptyConfig(
        var isShowEmptyRes: Boolean = true,
        @DrawableRes var emptyDefaultImgId: Int = ResourceIds.Drawables.defaultStateImage,
        @DrawableRes var emptyResId: Int = ResourceIds.Drawables.defaultStateImage,
        var isShowEmptyTip1: Boolean = true,
        var emptyDefaultTxt: String = "空空如也",
        var emptyTextTip1: String? = "空空如也",
        var emptyTip1TextSize: Float = 14F,
        @ColorInt var emptyTip1TextColor: Int = getColor(ResourceIds.ColorTokens.tip1Text),
        var isShowEmptyTip2: Boolean = false,
        var emptyTextTip2: String? = "",
        var emptyTip2TextSize: Float = 12F,
        @ColorInt var emptyTip2TextColor: Int = getColor(ResourceIds.ColorTokens.tip2Text),

        var btnTryEmptyTextSize: Float = 14F,
        var btnTryEmptyText: String? = getString2(ResourceIds.StringRes.tryButtonText),
        @ColorInt var btnEmptyTextColor: Int = getColor(ResourceIds.ColorTokens.buttonText),
        @ColorInt var btnEmptySolidColor: Int = getColor(ResourceIds.ColorTokens.buttonSolid),
        var btnEmptyRadius: Float = DensityUtils.dpToPx(AppContextHolder.getApplication(), 16F).toFloat(),

        var isShowTryEmptyBtn: Boolean = false,
        var emptyTextSpanner1: SpannableString? = null,
        var emptyTextSpanner2: SpannableString? = null,
    )
}
