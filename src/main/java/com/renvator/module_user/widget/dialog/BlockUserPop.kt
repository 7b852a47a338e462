/*
 * Bottom sheet asking the user to confirm a block: confirm dismisses and then runs callback, while
 * cancel only dismisses.
 */
package com.renvator.module_user.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.BottomPopupView
import userres.R

@SuppressLint("ViewConstructor")
class BlockUserPop(
        context: Context,
        val callback: (() -> Unit)? = null
) : BottomPopupView(context) {

    var confirmButton: AppCompatTextView? = null
    var cancelButton: AppCompatTextView? = null

    override fun getImplLayoutId(): Int = R.layout.pop_user_block_page

    override fun onCreate() {
        super.onCreate()

        // 初始化视图
        confirmButton = findViewById(R.id.btn_block_confirm)
        cancelButton = findViewById(R.id.btn_block_cancel)

        // 设置确认按钮状态
        confirmButton?.isSelected = true

        // 设置点击事件
        confirmButton?.setOnClickListener { onConfirmClick() }
        cancelButton?.setOnClickListener { onCancelClick() }
    }

    private fun onConfirmClick() {
        // Dismissal is requested before the callback runs; with no callback, confirm acts like
        // cancel.
        dismiss()
        callback?.invoke()
    }

    private fun onCancelClick() {
        dismiss()
    }
}
