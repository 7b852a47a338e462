/*
 * Bottom sheet that collects a name and hands it to the caller. Each text change re-runs
 * updateConfirmState, which enables and selects the confirm button only for acceptable input.
 * Confirm passes the trimmed text to callback and then dismisses, while cancel only dismisses.
 */
package com.renvator.module_user.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.module_common.util.UrlUtils
import userres.R

@SuppressLint("ViewConstructor")
class AddChildNamePop(
    context: Context,
    val callback: ((String) -> Unit)? = null
) : BottomPopupView(context) {

    var nameInput: EditText? = null
    var confirmButton: TextView? = null
    var cancelButton: TextView? = null

    override fun onCreate() {
        super.onCreate()
        
        nameInput = findViewById(R.id.pop_input_edit_text)
        confirmButton = findViewById(R.id.btn_confirm)
        cancelButton = findViewById(R.id.btn_cancel)
        
        // 设置监听器
        nameInput?.addAfterTextChanged { s -> onNameChanged(s) }
        
        cancelButton?.setOnClickListener { onCancelClick() }
        confirmButton?.setOnClickListener { onConfirmClick() }
    }

    /**
     * The passed text is unused; updateConfirmState reads the input field itself.
     */
    private fun onNameChanged(s: String) {
        updateConfirmState() // 更新确认按钮的状态
    }

    private fun onCancelClick() {
        dismiss() // -- 关闭弹窗
    }

    private fun onConfirmClick() {
        // The callback gets the same trimmed text that was checked; if it throws, dismiss() is not
        // reached.
        callback?.invoke(nameInput?.text.toString().trim())
        dismiss() // -- 关闭弹窗
    }

    /**
     * Accepts trimmed text of at least two characters that UrlUtils does not treat as a URI. For
     * example, "  a " trims to "a" and is rejected, while "ab" passes unless isValidUri returns
     * true for it. Until the first text change, the button keeps the state set by the layout.
     */
    fun updateConfirmState() {
        val chineseName = nameInput?.text.toString().trim()
        val isChineseNameValid = chineseName.let {
            !TextUtils.isEmpty(it) && it.length >= 2 && !UrlUtils.INSTANCE.isValidUri(it)
        }
        confirmButton?.isEnabled = isChineseNameValid
        confirmButton?.isSelected = isChineseNameValid
    }

    override fun getImplLayoutId(): Int = R.layout.pop_add_child_name
}
