/*
 * Base AlertDialog for push messages that fixes the window look and leaves the content and the
 * single button to subclasses. onCreate runs setupDialogStyle, initView, setupContent and
 * setupButtons in that order, so subclasses overriding setupContent or implementing setupButtons
 * can rely on binding already being inflated. The public helpers all write to binding, so they
 * only work once onCreate has run, typically from inside those two hooks.
 */
package com.renvator.module_mesg.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ScreenUtils
import com.renvator.module_common.databinding.LaPushDialogBaseBinding
import com.renvator.module_common.util.HtmlUtils
import app.chat.model.LAPushMessage

abstract class LAPushBaseDialog(
    val activity: Activity,
    val message: LAPushMessage
) : AlertDialog(activity) {
    
    /**
     * Assigned only in initView; touching it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LaPushDialogBaseBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDialogStyle()
        initView()
        setupContent()
        setupButtons()
    }
    
    private fun setupDialogStyle() {
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val screenWidth = ScreenUtils.getScreenWidth()
            // The dialog takes 90% of the screen width. For example, 1080 gives 972;
            // toInt() truncates.
            val dialogWidth = (screenWidth * 0.9).toInt()
            window.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            val params = window.attributes
            params.dimAmount = 0.6f
            window.attributes = params
        }
        // Neither the back key nor outside taps close the dialog, so the close button or a
        // subclass's button must call dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
    
    private fun initView() {
        binding = LaPushDialogBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        binding.colseBtn.setOnClickListener {
            dismiss()
        }
    }
    
    open fun setupContent() {
        binding.tvTitle.text = message.title
        binding.tvContent.text = HtmlUtils.htmlToSpanned(message.content)
        // Needed so links inside the HTML content react to taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Views pile up across calls until clearExtraContent removes them all and hides the container
     * again.
     */
    fun addExtraContent(view: View) {
        binding.llExtraContent.addView(view)
        binding.llExtraContent.visibility = View.VISIBLE
    }

    fun clearExtraContent() {
        binding.llExtraContent.removeAllViews()
        binding.llExtraContent.visibility = View.GONE
    }
    
    abstract fun setupButtons()
    
    fun setButtonText(text: String) {
        binding.btnRight.text = text
    }
    
    /**
     * Replaces any earlier listener on the button; the callback does not dismiss the dialog by
     * itself.
     */
    fun setButtonClickListeners(rightClickListener: () -> Unit) {
        binding.btnRight.setOnClickListener {
            rightClickListener()
        }
    }
    
    fun setTitleColor(color: Int) {
        binding.tvTitle.setTextColor(color)
    }
    
    fun setContentColor(color: Int) {
        binding.tvContent.setTextColor(color)
    }
    
    fun setButtonStyle(buttonStyle: ButtonStyle) {
        binding.btnRight.setTextColor(buttonStyle.textTint)
        binding.btnRight.setBackgroundColor(buttonStyle.backgroundTint)
    }
    
    fun setDialogBackgroundWhite() {
        binding.rootView.getShapeDrawableBuilder().apply {
            solidColor = Color.WHITE
        }.intoBackground()
    }

    fun showImage(resId: Int) {
        binding.ivImage.setImageResource(resId)
        binding.ivImage.visibility = View.VISIBLE
    }

    fun hideImage() {
        binding.ivImage.visibility = View.GONE
    }

    /**
     * textTint and backgroundTint simply return the constructor values and are what setButtonStyle
     * reads.
     */
    data class ButtonStyle(val textColor: Int, val backgroundColor: Int) {
        val textTint get() = textColor
        val backgroundTint get() = backgroundColor
    }
}
