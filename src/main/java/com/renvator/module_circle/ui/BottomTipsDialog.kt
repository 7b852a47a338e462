package com.renvator.module_circle.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import com.blankj.utilcode.util.e0_2
import com.renvator.library_basics.ext.dipToPx
import com.renvator.module_circle.databinding.ModuleCircleDialogBottomTipsBinding
import com.renvator.module_common.base.BaseBottomDialog

class BottomTipsDialog(context: Context, private var onConfirm: (() -> Unit)? = null) :
    BaseBottomDialog<ModuleCircleDialogBottomTipsBinding>(context) {

    /**
     * Setting the text also shows the dialog.
     */
    fun setTipText(text: String) {
        mBinding.titleText.text = text
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("BTD", "onCreate: ${mBinding.buttonLayout.height}")
        // Height is fixed at 170dp converted to pixels. Width comes from e0_2.i().
        setContentView(
            mBinding.buttonLayout,
            ViewGroup.LayoutParams(e0_2.i(), 170f.dipToPx())
        )
        mBinding.actionText.setOnClickListener {
            // The dialog closes before onConfirm runs.
            dismiss()
            onConfirm?.invoke()
        }
    }
}
