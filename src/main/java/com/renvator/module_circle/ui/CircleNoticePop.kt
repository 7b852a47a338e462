/*
 * Shows a centered popup that renders a notice string as rich text inside a container whose height
 * is tied to its width. onCreate finds its views in the layout given by getImplLayoutId, sizes the
 * container once it is measured, and wires @-mention taps to open a user profile and the close
 * icon to dismiss. onDismiss then forwards to the optional onDismissListener.
 */
package com.renvator.module_circle.ui

import android.annotation.SuppressLint
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.core.CenterPopupView
import com.renvator.module_circle.R
import com.renvator.module_common.services.ChatServiceProxy
import app.richtext2.RichTextParser
import app.richtext2.RichTextRenderer
import listener.RichTextAction
import listener.RichTextListener

/**
 * 圈子公告弹窗
 */
@SuppressLint("ViewConstructor")
class CircleNoticePop(val activity: ComponentActivity, val notice: String): CenterPopupView(activity) {

    var onDismissListener: OnDismissListener? = null

    override fun onCreate() {
        super.onCreate()
        val flContainer = findViewById<FrameLayout>(R.id.fl_notice_container)
        val tvNotice = findViewById<AppCompatTextView>(R.id.tv_notice)
        val ivClose = findViewById<AppCompatImageView>(R.id.iv_close)
        // Layout passes that report width 0 are skipped and the listener stays registered. On the
        // first positive width, the height is set a little under the width and truncated by toInt,
        // and the listener removes itself so the relayout it triggers is not handled again.
        flContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val width = flContainer.width
                if (width > 0) {
                    // 按固定宽高比设置容器高度
                    val params = flContainer.layoutParams as ConstraintLayout.LayoutParams
                    params.width = width
                    params.height = (width / 1.0447761f).toInt()
                    flContainer.layoutParams = params
                    flContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
        RichTextRenderer.setRichText(tvNotice, RichTextParser.parse(notice), listener = object: RichTextListener {
            override fun onAtClick(action: RichTextAction.At) {
                val accId = action.userId
                // Mentions with a null or empty userId are ignored, and the popup stays open.
                if (!accId.isNullOrEmpty()) {
                    ChatServiceProxy.openUserProfile(activity, accId)
                    dismiss()
                }
            }
        })
        ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // This runs after the popup's own dismiss handling; nothing happens when no listener is
        // set.
        onDismissListener?.onDismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.circle_pop_notice
    }

    /**
     * It is declared as a fun interface so callers can assign a Kotlin lambda.
     */
    fun interface OnDismissListener {
        fun onDismiss()
    }
}
