/*
 * A bottom dialog with a confirm button and a cancel button. It is used either directly through
 * showWithTexts or as a suspending yes/no question through showAndAwait, which stores the
 * coroutine continuation and then shows the dialog. A confirm click runs onConfirm and resumes
 * with true. A cancel click, back press or outside cancel resumes with false. Each path clears the
 * continuation afterwards, so it is resumed at most once per show.
 */
package com.renvator.module_circle.ui

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.module_circle.databinding.ModuleCircleDialogBottomActionBinding
import com.renvator.module_common.base.BaseBottomDialog
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import app.view.ext.hasText
import kotlin.coroutines.resume

class BottomActionDialog(context: Context, private var onConfirm: (() -> Unit)? = null) :
    BaseBottomDialog<ModuleCircleDialogBottomActionBinding>(context) {
    /**
     * Non-null only between showAndAwait and the first button or cancel event, since resuming a
     * continuation twice throws.
     */
    private var continuation: CancellableContinuation<Boolean>? = null

    /**
     * 便捷方法：带文字显示
     */
    fun showWithTexts(
        title: String,
        message: String? = null,
        confirmBtStr: String = "确定",
        cancelBtStr: String = "取消"
    ) {
        // The title goes into cancelText and the cancel label into titleText, which is the view
        // whose click resumes with false below.
        binding.cancelText.text = title
        // The message view is hidden when the message has no text.
        binding.messageText.setVisibleOrGone(message.hasText())
        binding.messageText.text = if (message.hasText()) message!! else ""
        binding.messageText.text = message
        binding.confirmText.text = confirmBtStr
        binding.titleText.text = cancelBtStr
        // 显示对话框
        show()
    }

    /**
     * 挂起风格 显示（确定=true，取消/返回=false）
     */
    suspend fun showAndAwait(
        title: String,
        message: String? = null,
        confirmBtStr: String = "确定",
        cancelBtStr: String = "取消"
    ): Boolean = suspendCancellableCoroutine { cont ->
        continuation = cont
        // The dialog is shown only after the continuation is stored, so an early click still finds
        // it.
        showWithTexts(title, message, confirmBtStr, cancelBtStr)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            binding.buttonLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // dismiss() does not fire the cancel listener, so this path resumes only once.
        binding.confirmText.setClickListener {
            dismiss()
            onConfirm?.invoke()
            continuation?.resume(true)
            continuation = null
        }
        binding.titleText.setClickListener {
            dismiss()
            continuation?.resume(false)
            continuation = null
        }
        // Covers back press and outside touch, which cancel rather than go through either button.
        setOnCancelListener {
            continuation?.resume(false)
            continuation = null
        }
    }
}
