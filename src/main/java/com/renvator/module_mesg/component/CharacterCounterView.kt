/*
 * Shows a text input with a title and a "current/max" counter label, built by inflating its layout
 * into this LinearLayout. The label is redrawn whenever maxLength or currentLength is assigned.
 * Typing does not move the counter on its own: setInputText sets it, and otherwise a caller must
 * attach a watcher through addTextWatcher and assign currentLength itself.
 */
package com.renvator.module_mesg.component

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.renvator.module_mesg.databinding.ModuleMesgViewCharacterCounterBinding

/**
 * 字符计数器视图
 * 包含输入框和字符计数显示
 */
class CharacterCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent set to true adds the layout's views as children of this view,
     * so the binding's views live inside it.
     */
    private val binding: ModuleMesgViewCharacterCounterBinding = 
        ModuleMesgViewCharacterCounterBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    
    /**
     * Assigning a new limit redraws the label at once, e.g. maxLength = 50 with currentLength 3
     * shows "3/50".
     */
    var maxLength: Int = 20
        set(value) {
            field = value
            updateCounter()
        }
    
    var currentLength: Int = 0
        set(value) {
            field = value
            updateCounter()
        }

    /**
     * Property initializers skip the custom setters, so without this call the label would stay
     * empty until the first assignment instead of showing "0/20".
     */
    init {
        // 初始化时更新计数显示
        updateCounter()
    }

    /**
     * 更新字符计数显示
     */
    fun updateCounter() {
        binding.textCounter.text = "$currentLength/$maxLength"
    }

    /**
     * 获取输入框实例
     */
    fun getEditText(): EditText = binding.inputEditor

    /**
     * 获取输入文本
     */
    fun getInputText(): String = binding.inputEditor.text.toString()

    /**
     * 设置输入文本
     */
    fun setInputText(text: String) {
        binding.inputEditor.setText(text)
        // setText fires any attached watchers first, then the count is taken from the string's
        // length in UTF-16 units, so "héllo" gives 5/…
        currentLength = text.length
    }

    /**
     * 设置提示文本
     */
    fun setHint(hint: String) {
        binding.inputEditor.hint = hint
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        binding.usernameTitle.text = title
    }

    /**
     * 设置最大行数
     */
    fun setMaxLines(maxLines: Int) {
        binding.inputEditor.maxLines = maxLines
    }

    /**
     * 添加文本变化监听器
     */
    fun addTextWatcher(watcher: android.text.TextWatcher) {
        binding.inputEditor.addTextChangedListener(watcher)
    }
}
