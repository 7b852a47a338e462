/*
 * Shows a bottom dialog with a title, an optional message, an optional close button and a confirm
 * button. It can be used with an onConfirm callback, or by suspending in showAndAwait. A stored
 * continuation links the two: confirm resumes it with 1 and any other dismissal with 0. It is
 * cleared after each resume, so it is resumed only once.
 */
package com.renvator.module_circle.ui

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.view.ext.hasText
import com.blankj.utilcode.util.ScreenUtils
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.module_circle.databinding.ModuleCircleDialogCommonTipsBinding
import com.renvator.module_common.base.BaseBottomDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CommonTipsDialog(context: Context, var showCloseButton: Boolean = true, var onConfirm: (() -> Unit)? = null) :
    BaseBottomDialog<ModuleCircleDialogCommonTipsBinding>(context) {

    /**
     * Non-null only while showAndAwait is waiting; when null, the button and dismiss handlers skip
     * resuming.
     */
    private var continuation: Continuation<Int>? = null

    fun showMessage(title: String, message: String? = null) {
        // title is written to messageText and message to titleText; titleText is hidden unless
        // message.hasText() is true.
        binding.messageText.text = title
        binding.titleText.text = message
        binding.titleText.setVisibleOrGone(message.hasText())
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sizes the content to the full screen width and 188 dp tall.
        setContentView(binding.contentLayout, ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(), dipToPxInt(188)))
        binding.firstText.setVisibleOrGone(showCloseButton)
        binding.firstText.setClickListener {
            dismiss()
        }
        binding.secondText.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
            // Resumed after dismiss() and then cleared, so the dismiss listener cannot resume it a
            // second time, which would throw.
            continuation?.resume(1)
            continuation = null
        }

        setOnDismissListener {
            // Reports 0 for the close button or any dismissal that did not come through confirm.
            continuation?.resume(0)
            continuation = null
        }
    }

    suspend fun showAndAwait(title: String, message: String? = null): Int {
        // The continuation is stored before showMessage calls show, so it is already set by the
        // time a button can be clicked.
        return suspendCoroutine { continuation ->
            this.continuation = continuation
            showMessage(title, message)
        }
    }
}
