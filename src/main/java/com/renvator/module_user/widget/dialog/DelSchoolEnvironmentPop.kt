/*
 * Bottom sheet confirming a deletion: the delete button dismisses and then runs callback, while
 * the cancel button only dismisses.
 */
package com.renvator.module_user.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import userres.R

@SuppressLint("ViewConstructor")
class DelSchoolEnvironmentPop(
        context: Context,
        val callback: (() -> Unit)? = null
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_del_school_environment

    override fun onCreate() {
        super.onCreate()

        // 初始化按钮并设置点击事件
        findViewById<TextView>(R.id.btn_delete).setOnClickListener { onConfirmClick() }
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener { onCancelClick() }
    }

    private fun onConfirmClick() {
        // dismiss() runs before the callback; with a null callback, delete and cancel behave the same.
        dismiss()
        callback?.invoke()
    }

    private fun onCancelClick() {
        dismiss()
    }
}
