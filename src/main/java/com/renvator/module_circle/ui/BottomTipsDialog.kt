/*
 * A bottom tip dialog with one action button. setTipText writes the text and opens the dialog. The
 * first show builds the content at a fixed size, and a click on the action dismisses the dialog
 * and then runs the optional onConfirm callback.
 */
package com.renvator.module_circle.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.renvator.library_basics.ext.dipToPx
import com.renvator.module_circle.databinding.ModuleCircleDialogBottomTipsBinding
import com.renvator.module_common.base.BaseBottomDialog

class BottomTipsDialog(context: Context, private var onConfirm: (() -> Unit)? = null) :
    BaseBottomDialog<ModuleCircleDialogBottomTipsBinding>(context) {

    /**
     * Setting the text also shows the dialog, so this is the way to open it.
     */
    fun setTipText(text: String) {
        binding.titleText.text = text
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("BTD", "onCreate: ${binding.buttonLayout.height}")
        // Height is fixed at 170dp converted to pixels. Width comes from ScreenUtils.getScreenWidth().
        setContentView(
            binding.buttonLayout,
            ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(), dipToPx(170f))
        )
        // The dialog is dismissed even when no onConfirm was given.
        binding.actionText.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }
}
