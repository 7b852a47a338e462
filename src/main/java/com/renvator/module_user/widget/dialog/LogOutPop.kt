/*
 * Bottom sheet confirming logout: the confirm text dismisses and then runs callback, while the
 * cancel text only dismisses.
 */
package com.renvator.module_user.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import baseres.ResourceIds
import com.lxj.xpopup.core.BottomPopupView
import com.renvator.library_basics.ext.getColor
import userres.R

@SuppressLint("ViewConstructor")
class LogOutPop(
        context: Context,
        val callback: (() -> Unit)? = null
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.user_logout_pop

    override fun onCreate() {
        super.onCreate()

        // 初始化按钮并设置点击事件
        val confirmButton = findViewById<TextView>(R.id.pop_text)
        // The confirm text is marked selected and coloured with material_on_error from
        // ResourceIds. Both views must exist in user_logout_pop or onCreate throws.
        confirmButton.isSelected = true
        confirmButton.setTextColor(getColor(ResourceIds.color.material_on_error))
        findViewById<TextView>(R.id.logout_cancel).setOnClickListener { onCancelClick() }
        confirmButton.setOnClickListener { onConfirmClick() }
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onConfirmClick() {
        // A null callback makes confirm behave like cancel.
        dismiss()
        callback?.invoke()
    }
}
