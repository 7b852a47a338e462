/*
 * Shows a centred dialog that cannot be cancelled, telling the user the account is banned, with
 * one confirm button that dismisses it. onCreate runs its steps in order: window style, inflating
 * the binding, filling the content, wiring the button, then a dismiss listener that calls
 * MessageDispatcher.resetAndDispatch(). The public setters all go through binding, so they work
 * only after onCreate has run, for example after show().
 */
package com.renvator.module_common.ui.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ScreenUtils
import com.renvator.library_basics.ext.setGone
import com.renvator.module_common.databinding.LaPushDialogBaseBinding
import com.renvator.module_common.manager.MessageDispatcher
import com.renvator.module_common.util.HtmlUtils

class LAAccountDisableDialog(val activity: Activity) : AlertDialog(activity) {
    /**
     * Assigned only in initView during onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LaPushDialogBaseBinding

    data class ButtonStyle(
        val textColor: Int,
        val backgroundColor: Int
    )

    private fun setupDialogStyle() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Width is 90% of ScreenUtils.getScreenWidth(), truncated to Int (1080 gives 972). Height follows the
            // content.
            setLayout((ScreenUtils.getScreenWidth() * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            // Assigning the modified attributes back to the window is what applies the 0.6 dim
            // behind the dialog.
            attributes = attributes.apply { dimAmount = 0.6f }
        }
        /**
         * With both flags off, back presses and outside taps do nothing, and only the button
         * closes the dialog.
         */
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun initView() {
        binding = LaPushDialogBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The close button is hidden, but its listener is still set, so making it visible later
        // lets it dismiss the dialog.
        binding.colseBtn.setGone()
        binding.colseBtn.setOnClickListener { dismiss() }
    }

    fun setupButtons() {
        setButtonText("确认")
        // onCreate calls this, so any text or listener set earlier is replaced. Customise the
        // button after the dialog is created.
        setButtonClickListeners { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDialogStyle()
        initView()
        setupContent()
        setupButtons()
        // This runs on every dismissal, from the button or from dismiss() called in code. It also
        // replaces any dismiss listener set before onCreate.
        setOnDismissListener {
            MessageDispatcher.resetAndDispatch()
        }
    }

    open fun setupContent() {
        setDialogBackgroundWhite()
        binding.tvTitle.text = "账号异常"
        binding.tvContent.text = HtmlUtils.htmlToSpanned("您的账户已被封禁，暂时无法进行发布、关注、评论等操作。")
        // Without LinkMovementMethod, links in the spanned text would not respond to taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    fun addExtraContent(view: View) {
        // Each call appends another view. clearExtraContent removes them all and hides the
        // container again.
        binding.llExtraContent.addView(view)
        binding.llExtraContent.visibility = View.VISIBLE
    }

    fun clearExtraContent() {
        binding.llExtraContent.removeAllViews()
        binding.llExtraContent.visibility = View.GONE
    }

    fun showImage(resId: Int) {
        binding.ivImage.setImageResource(resId)
        binding.ivImage.visibility = View.VISIBLE
    }

    fun hideImage() {
        binding.ivImage.visibility = View.GONE
    }

    fun setTitleColor(color: Int) {
        binding.tvTitle.setTextColor(color)
    }

    fun setContentColor(color: Int) {
        binding.tvContent.setTextColor(color)
    }

    fun setDialogBackgroundWhite() {
        binding.rootView.shapeDrawableBuilder.apply {
            setSolidColor(Color.WHITE)
            // Builds the drawable from the white solid colour set above and applies it as the root
            // view's background.
            intoBackground()
        }
    }

    fun setButtonClickListeners(rightClickListener: () -> Unit) {
        binding.btnRight.setOnClickListener {
            rightClickListener()
        }
    }

    fun setButtonStyle(buttonStyle: ButtonStyle) {
        binding.btnRight.setTextColor(buttonStyle.textColor)
        // setBackgroundColor may replace the button's existing background drawable with a plain
        // colour.
        binding.btnRight.setBackgroundColor(buttonStyle.backgroundColor)
    }

    fun setButtonText(text: String) {
        binding.btnRight.text = text
    }
}
