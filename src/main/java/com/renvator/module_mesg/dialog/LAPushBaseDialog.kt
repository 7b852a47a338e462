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
import com.blankj.utilcode.util.e0_2
import com.renvator.module_common.databinding.LaPushDialogBaseBinding
import com.renvator.module_common.util.HtmlUtils
import app.chat.model.LAPushMessage

/**
 * Base for push dialogs. Subclasses fill in the button and may override setupContent; the shared
 * layout, sizing and dismissal rules stay here.
 */
abstract class LAPushBaseDialog(
    val activity: Activity,
    val message: LAPushMessage
) : AlertDialog(activity) {
    
    lateinit var binding: LaPushDialogBaseBinding
    
    /**
     * The order matters: initView assigns the lateinit binding, so setupContent and setupButtons
     * must run after it.
     */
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
            val screenWidth = e0_2.i()
            // The dialog takes 90% of the value from e0_2.i(). For example, 1080 gives 972;
            // toInt() truncates.
            val dialogWidth = (screenWidth * 0.9).toInt()
            window.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            // The dim amount only takes effect when the attributes are written back to the window.
            val params = window.attributes
            params.dimAmount = 0.6f
            window.attributes = params
        }
        // Neither back nor an outside tap closes the dialog. Only closeButton or a subclass's
        // button can dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
    
    private fun initView() {
        binding = LaPushDialogBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }
    
    open fun setupContent() {
        binding.titleText.text = message.title
        // LinkMovementMethod on the next line is what makes links in the converted HTML clickable.
        binding.contentText.text = HtmlUtils.htmlToSpanned(message.content)
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Each call appends another view; earlier views stay until clearExtraContent is called.
     */
    fun addExtraContent(view: View) {
        binding.extraContent.addView(view)
        binding.extraContent.visibility = View.VISIBLE
    }

    fun clearExtraContent() {
        binding.extraContent.removeAllViews()
        binding.extraContent.visibility = View.GONE
    }
    
    abstract fun setupButtons()
    
    fun setButtonText(text: String) {
        binding.rightButton.text = text
    }
    
    fun setButtonClickListeners(rightClickListener: () -> Unit) {
        binding.rightButton.setOnClickListener {
            rightClickListener()
        }
    }
    
    fun setTitleColor(color: Int) {
        binding.titleText.setTextColor(color)
    }
    
    fun setContentColor(color: Int) {
        binding.contentText.setTextColor(color)
    }
    
    fun setButtonStyle(buttonStyle: ButtonStyle) {
        binding.rightButton.setTextColor(buttonStyle.textTint)
        binding.rightButton.setBackgroundColor(buttonStyle.backgroundTint)
    }
    
    /**
     * This replaces the contentLayout background with a shape drawable that has a solid white
     * fill.
     */
    fun setDialogBackgroundWhite() {
        binding.contentLayout.getShapeDrawableBuilder().apply {
            solidColor = Color.WHITE
        }.intoBackground()
    }

    fun showImage(resId: Int) {
        binding.image.setImageResource(resId)
        binding.image.visibility = View.VISIBLE
    }

    fun hideImage() {
        binding.image.visibility = View.GONE
    }

    /**
     * textTint and backgroundTint simply return the constructor colours.
     */
    data class ButtonStyle(val textColor: Int, val backgroundColor: Int) {
        val textTint get() = textColor
        val backgroundTint get() = backgroundColor
    }
}
