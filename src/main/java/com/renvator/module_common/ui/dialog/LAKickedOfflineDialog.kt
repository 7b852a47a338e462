/*
 * Shows a centred dialog that cannot be cancelled, for the kicked-offline notice. It has one OK
 * button that dismisses it. The companion methods show and launch both build a new instance and
 * call showDialog. Because each call makes a fresh dialog, the isShowing check only stops repeat
 * calls on one instance. Dismissal from any source calls MessageDispatcher.resetAndDispatch().
 */
package com.renvator.module_common.ui.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ScreenUtils
import com.renvator.module_common.databinding.LaKickedOfflineDialogBinding
import com.renvator.module_common.manager.MessageDispatcher

class LAKickedOfflineDialog(private val activity: Activity) : AlertDialog(activity) {

    private val TAG = "LAKickedOfflineDialog"

    private lateinit var binding: LaKickedOfflineDialogBinding

    companion object {
        fun show(activity: Activity) {
            LAKickedOfflineDialog(activity).showDialog()
        }
        fun launch(activity: Activity) {
            show(activity)
        }
    }

    private fun setupDialogStyle() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout((ScreenUtils.getScreenWidth() * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            // The window attributes are read, changed, and set back, so the 0.6 dim takes effect.
            val attributes = getAttributes()
            attributes.dimAmount = 0.6f
            setAttributes(attributes)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun initView() {
        binding = LaKickedOfflineDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupButtons() {
        binding.btnOk.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDialogStyle()
        initView()
        setupButtons()
        // This fires for the OK button and for any other dismissal.
        setOnDismissListener {
            MessageDispatcher.resetAndDispatch()
        }
    }

    /**
     * 显示被挤下线的提示
     */
    fun showDialog() {
        if (!isShowing) {
            show()
        }
    }
}
