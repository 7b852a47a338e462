/*
 * Centered confirm dialog that is configured entirely through setters before it is shown. Each
 * setter only stores a value in a field; onCreate then finds the views, applies those fields once
 * and wires the clicks, so calls made after creation do not change what is on screen. Cancel and
 * confirm each notify the optional ViewCallback and then dismiss, while the check row toggles the
 * icon's selected state, which getCheckRemindState reads back.
 */
package com.renvator.module_common.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.callback.ViewCallback
import com.renvator.module_common.util.AppContextHolder
import app.util.DensityUtils
import shape.GradientOrientation
import resources.ResourceIds

class CommonConfirmPop(context: Context) : CenterPopupView(context) {

    private var rootLayout: ShapeLinearLayout? = null
    private var checkRemindLayout: LinearLayout? = null
    private var checkRemindIcon: AppCompatImageView? = null
    private var titleView: TextView? = null
    private var contentTextView: TextView? = null
    private var cancelBtn: ShapeTextView? = null
    private var confirmBtn: ShapeTextView? = null
    private var checkTipView: AppCompatTextView? = null
    private var bottomBtnContainer: LinearLayout? = null
    /**
     * Texts start empty; setTexts swaps a null or empty cancel or confirm label for a built-in
     * one, but leaves title and content as given.
     */
    private var titleText: String? = ""
    private var contentText: String? = ""
    private var cancelText: String? = ""
    private var confirmText: String? = ""
    private var isShowContentView = true
    private var isShowCancelBtn = true
    private var isShowConfirmBtn = true
    private var isShowCheckTipView = false
    private var titleSpannerString: SpannableString? = null
    private var contentSpannerString: SpannableString? = null
    /**
     * Vertically centered and left aligned by default; setContentTxtGravity accepts any Gravity
     * flags.
     */
    private var contentGravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
    private var contentStartColor: Int = Color.WHITE
    /**
     * A zero stroke width draws no outline, so by default the confirm button shows only its solid
     * fill.
     */
    private var confirmBtnStrokeWidth = 0
    private var contentCenterColor: Int = Color.WHITE
    private var confirmBtnStrokeColor = getColor(ResourceIds.ColorTokens.confirm_btn)
    private var contentEndColor: Int = Color.WHITE
    private var confirmBtnSolidColor = getColor(ResourceIds.ColorTokens.confirm_btn)
    /** Null keeps the layout's own content color. */
    private var contentTextColor: Int? = null
    private var checkTipText: String? = null
    /**
     * Converted from 1dp to pixels once, when the dialog is constructed, using the application
     * context rather than the popup's.
     */
    private var cancelBtnStrokeWidth = DensityUtils.dpToPx(
        AppContextHolder.application, 1f
    )
    private var checkTipTextSize = 14
    private var cancelBtnStrokeColor = getColor(ResourceIds.ColorTokens.cancel_btn_primary)
    private var checkTipTextColor = getColor(ResourceIds.ColorTokens.text_primary)
    /**
     * Top margin in pixels for the button row, 24dp by default; -1 leaves the layout's own margin
     * untouched.
     */
    private var bottomBtnContainerMarginTop = DensityUtils.dpToPx(
        AppContextHolder.application, 24f
    )
    private var cancelBtnSolidColor = getColor(ResourceIds.ColorTokens.cancel_btn_secondary)
    var callBack: ViewCallback? = null

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    @SuppressLint("CutPasteId")
    override fun onCreate() {
        super.onCreate()
        rootLayout = findViewById(ResourceIds.Id.llContentBgView)
        checkRemindLayout = findViewById(ResourceIds.Id.llCheckedTip)
        checkRemindIcon = findViewById(ResourceIds.Id.imgCheckView)
        bottomBtnContainer = findViewById(ResourceIds.Id.llBottomContainer)
        checkTipView = findViewById(ResourceIds.Id.tvCheckTip)
        titleView = findViewById(ResourceIds.Id.tvTitle)
        contentTextView = findViewById(ResourceIds.Id.tvContent)
        cancelBtn = findViewById(ResourceIds.Id.tvCancel)
        confirmBtn = findViewById(ResourceIds.Id.tvConfirm)
        // Plain texts go in first so that a title or content span applied later in this method
        // replaces them; a non-null span wins over setTexts.
        titleView?.text = titleText
        contentTextView?.text = contentText
        cancelBtn?.text = cancelText
        confirmBtn?.text = confirmText
        if (isShowContentView) contentTextView.setVisible() else contentTextView.setGone()
        contentTextView?.gravity = contentGravity
        contentTextColor?.let { contentTextView?.setTextColor(it) }
        // Background rebuilt from the start, center and end gradient colors, defaulting to white.
        rootLayout?.shapeDrawableBuilder?.apply {
            setSolidGradientColors(contentStartColor, contentCenterColor, contentEndColor)
            setGradientOrientation(GradientOrientation.TOP_TO_BOTTOM)
            intoBackground()
        }
        // apply returns the builder, so intoBackground runs only after all three values are set,
        // and not at all when the button or its builder is missing.
        cancelBtn?.shapeDrawableBuilder?.apply {
            setStrokeWidth(cancelBtnStrokeWidth)
            setStrokeColor(cancelBtnStrokeColor)
            setSolidColor(cancelBtnSolidColor)
        }?.intoBackground()
        confirmBtn?.shapeDrawableBuilder?.apply {
            setStrokeWidth(confirmBtnStrokeWidth)
            setStrokeColor(confirmBtnStrokeColor)
            setSolidColor(confirmBtnSolidColor)
        }?.intoBackground()
        if (isShowCancelBtn) cancelBtn.setVisible() else cancelBtn.setGone()
        if (isShowConfirmBtn) confirmBtn.setVisible() else confirmBtn.setGone()
        titleSpannerString?.let {
            titleView?.text = it
        }
        contentSpannerString?.let {
            contentTextView?.text = it
        }
        if (isShowCheckTipView) {
            checkRemindLayout.setVisible()
            checkTipView?.text = checkTipText
            // TextView.textSize takes scaled pixels, so the default 14 shows as 14sp.
            checkTipView?.textSize = checkTipTextSize.toFloat()
            checkTipView?.setTextColor(checkTipTextColor)
        } else {
            checkRemindLayout.setGone()
        }
        // Requires llBottomContainer to exist and to have LinearLayout params; otherwise the cast
        // throws.
        if (bottomBtnContainerMarginTop != -1) {
            val lp: LinearLayout.LayoutParams =
                bottomBtnContainer?.layoutParams as LinearLayout.LayoutParams
            lp.topMargin = bottomBtnContainerMarginTop
        }
        // The checked state lives only in the icon's selected flag; nothing else stores it.
        checkRemindLayout?.setOnClickListener {
            val isSelected = checkRemindIcon?.isSelected ?: false
            checkRemindIcon?.isSelected = !isSelected
        }
        // Called once, after all styling and before the button listeners exist, with the inflated
        // content view.
        callBack?.onViewClick(popupImplView)
        // Callback first, then dismiss, so the handler runs before the dialog is asked to close.
        cancelBtn?.setOnClickListener {
            callBack?.onCancel()
            dismiss()
        }
        confirmBtn?.setOnClickListener {
            callBack?.onConfirm()
            dismiss()
        }
    }

    /**
     * Only stores values for onCreate to apply; strokeWidth goes to setStrokeWidth as given, with
     * no dp conversion.
     */
    fun setCancelBtnStyle(
        strokeWidth: Int = 1,
        strokeColor: Int = getColor(ResourceIds.ColorTokens.cancel_btn_primary),
        solidColor: Int = getColor(ResourceIds.ColorTokens.cancel_btn_secondary)
    ) {
        cancelBtnStrokeWidth = strokeWidth
        cancelBtnStrokeColor = strokeColor
        cancelBtnSolidColor = solidColor
    }

    fun setConfirmBtnStyle(
        strokeWidth: Int = 0,
        strokeColor: Int = getColor(ResourceIds.ColorTokens.confirm_btn),
        solidColor: Int = getColor(ResourceIds.ColorTokens.confirm_btn)
    ) {
        confirmBtnStrokeWidth = strokeWidth
        confirmBtnStrokeColor = strokeColor
        confirmBtnSolidColor = solidColor
    }

    /**
     * Text, size in sp and color for the check row; they are applied only if
     * setIsShowCheckTipView(true) is also called.
     */
    fun setCheckTipStyle(
        text: String? = null,
        textSize: Int = 14,
        textColor: Int = getColor(ResourceIds.ColorTokens.text_primary)
    ) {
        checkTipText = text
        checkTipTextSize = textSize
        checkTipTextColor = textColor
    }

    /**
     * Gradient colors for the dialog background, drawn from top to bottom.
     */
    fun setContentBgColors(startColor: Int, centerColor: Int, endColor: Int) {
        contentStartColor = startColor
        contentCenterColor = centerColor
        contentEndColor = endColor
    }

    /**
     * One color used for start, center and end alike.
     */
    fun setContentBgColor(color: Int) {
        setContentBgColors(color, color, color)
    }

    override fun getImplLayoutId(): Int {
        return ResourceIds.Layout2.base_center_confirm_pop
    }

    /**
     * Reads the icon directly, so it returns false before onCreate has found the views.
     */
    fun getCheckRemindState(): Boolean {
        return checkRemindIcon?.isSelected ?: false
    }

    fun setTexts(
        title: String? = null,
        content: String? = null,
        cancel: String? = null,
        confirm: String? = null
    ) {
        titleText = title
        contentText = content
        // TextUtils.isEmpty is true for both null and an empty string, so either gives the
        // built-in label.
        cancelText = if (TextUtils.isEmpty(cancel)) "取消" else cancel
        confirmText = if (TextUtils.isEmpty(confirm)) "确定" else confirm
    }

    /**
     * Pixels; -1 skips the margin change in onCreate.
     */
    fun setBottomBtnContainerMarginTop(marginTop: Int) {
        bottomBtnContainerMarginTop = marginTop
    }

    /**
     * A non-null span replaces the content text from setTexts; passing null falls back to that
     * text.
     */
    fun setContentSpannerString(string: SpannableString? = null) {
        contentSpannerString = string
    }

    /**
     * Overrides the layout's content color; once set there is no way back to null.
     */
    fun setContentTextColor(color: Int) {
        contentTextColor = color
    }

    fun setContentTxtGravity(gravity: Int) {
        contentGravity = gravity
    }

    fun setIsShowCancelBtn(isShow: Boolean = true) {
        isShowCancelBtn = isShow
    }

    fun setIsShowCheckTipView(isShow: Boolean = true) {
        isShowCheckTipView = isShow
    }

    fun setIsShowConfirmBtn(isShow: Boolean = true) {
        isShowConfirmBtn = isShow
    }

    fun setIsShowContentView(isShow: Boolean = true) {
        isShowContentView = isShow
    }

    /**
     * Same as the content span: a non-null value overrides the title text.
     */
    fun setTitleSpannerString(string: SpannableString? = null) {
        titleSpannerString = string
    }
}
