/*
 * Extension helpers for TextView and EditText. They read text as plain or trimmed strings, set
 * text while showing or hiding the view, and report edits as strings. Others color or make
 * clickable a substring of a full text. The last one switches password visibility while keeping
 * the typeface. The span helpers find only the first occurrence of each substring.
 */
package com.renvator.library_basics.ext

import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.blankj.utilcode.util.ColorUtils
import span.ClickSpanListener
import span.ClickableText

fun TextView.isTextEmpty(): Boolean {
    return getTextString().isEmpty()
}

fun TextView.isTrimmedTextEmpty(): Boolean {
    // Whitespace-only text such as "  " counts as empty here but not in isTextEmpty.
    return getTrimmedText().isEmpty()
}

/**
 * 输入内容改变时调用
 */
fun EditText.addAfterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        // Only the after-change hook forwards anything; the other two hooks do nothing.
        override fun afterTextChanged(editable: Editable?) = afterTextChanged.invoke(editable.toString())
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
    })
}

/**
 * 处理标签值,首先会检测字符串是否有值,如果有,设置文本并显示;如果没有,隐藏View控件
 * 注意:可见性只有两种,如果部为空,可见;为空,隐藏。不能识别样式设置的隐藏
 * 配合占位参数[gone]使用,[gone]=true彻底隐藏View,[gone]=false只设为不可见,占位
 */
fun TextView.setTextOrHide(text: String?, gone: Boolean = false) {
    // 设置文本
    if (!text.isNullOrBlank()) {
        // Reached only for non-blank text; for null or whitespace-only input the view is hidden
        // and its old text stays in place.
        setText(text)
        // 可见性,有文本要显示
        if (visibility != View.VISIBLE) setVisible()
    } else {
        // 可见性,没有文本要隐藏,设为不可见
        if (gone) setGone() else setInvisible()
    }
}

/**
 * 设置TextView文本并处理隐藏逻辑
 * @param resId 字符串模板资源ID（含占位符）
 * @param arg 要替换的可选参数
 * @param gone 为true时彻底隐藏，false时仅设为占位状态不可见
 */
fun TextView.setFormattedTextOrHide(
    @StringRes resId: Int,
    arg: String?,
    gone: Boolean = false
) {
    if (!arg.isNullOrBlank()) {
        // arg is the format argument for the resource's placeholder; a blank arg hides the view
        // instead of formatting.
        setText(resources.getString(resId, arg))
        if (visibility != View.VISIBLE) {
            setVisible()
        }
    } else {
        if (gone) {
            setGone()
        } else {
            setInvisible()
        }
    }
}

fun TextView.getTextString(): String {
    return text.toString()
}

fun TextView.setTextFromResource(@StringRes resId: Int, vararg params: Any) {
    // params are spread as format arguments for the string resource.
    text = resources.getString(resId, *params)
}

fun TextView.getTrimmedText(): String {
    return getTextString().trim()
}

/**
 * 设置文本支持点击,多个点击
 */
fun TextView.setClickableSpans(
    fullText: String,
    @ColorRes colorRes: Int,
    clickTextArrays: MutableList<ClickableText>,
    listener: ClickSpanListener? = null
) {
    val spannableString = SpannableString(fullText)
    clickTextArrays.forEach {
        val textStr = it.text
        // indexOf is case-sensitive and finds only the first match; in "Terms and Terms" the span
        // covers indices 0 to 5.
        val start: Int = fullText.indexOf(textStr)
        val end: Int = start + textStr.length
        // 全文中找不到要点击的文本时跳过
        if (start < 0) return@forEach

        // The span captures this ClickableText item, so the listener learns which entry was
        // tapped.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onClick(widget, it)
            }

            override fun updateDrawState(ds: TextPaint) {
                // 文字颜色
                ds.color = ColorUtils.getColor(colorRes)
                // 去掉下划线
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    text = spannableString
    // Without LinkMovementMethod, ClickableSpan never receives taps.
    movementMethod = LinkMovementMethod.getInstance()
    // 去掉点击时的背景色
    highlightColor = Color.TRANSPARENT
}

/**
 * 设置部分文本的颜色
 */
fun TextView.setColoredSpan(
    fullTxt: String? = null,
    subTxt: String? = null,
    @ColorInt colorRes: Int
) {
    // Null or "" clears the text.
    if (fullTxt.isNullOrEmpty()) {
        // 防止文本为空导致空指针
        text = ""
        return
    }
    if (subTxt.isNullOrEmpty()) {
        text = fullTxt
        return
    }
    val spannableString = SpannableString(fullTxt)
    // First match only; for "Total: 10" with subTxt "10", start is 7 and end is 9.
    val start: Int = fullTxt.indexOf(subTxt)
    if (start < 0) {
        // 全文中找不到要着色的文本时直接显示全文
        text = fullTxt
        return
    }
    val end: Int = start + subTxt.length
    spannableString.setSpan(
        ForegroundColorSpan(colorRes), // 应用颜色
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    text = spannableString
}

fun EditText.setPasswordVisible(isVisible: Boolean) {
    // ⚠️ 先保存原始字体
    val originalTypeface = typeface

    // 切换 InputType
    inputType = if (isVisible) {
        // Setting a password input type can switch the TextView to a monospace typeface, which is
        // why the typeface is saved before and restored after.
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    } else {
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
    // ⚠️ 重新设置回原字体
    setTypeface(originalTypeface)

    // 光标回到末尾（可选）
    setSelection(getTextString().length)
}
