/*
 * Adds two limits to a shape-styled EditText. Input filters reject any insertion that holds a
 * character outside a regex, and they cap the raw character count. A text watcher measures text in
 * display units, where characters in the listed CJK and fullwidth ranges count 2 and every other
 * character counts 1. It trims text longer than maxTextLength and reports the display length to an
 * optional listener. The watcher is added in init, added again on attach and removed on detach.
 */
package com.renvator.module_common.widget.edit

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import com.hjq.shape.view.ShapeEditText

class SpecialInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = androidx.appcompat.R.attr.editTextStyle
) : ShapeEditText(context, attrs, defStyle) {

    interface OnTextLengthChangeListener {
        fun onLengthChanged(length: Int)
    }

    private var lengthListener: OnTextLengthChangeListener? = null
    /**
     * This is a limit in display units. Zero or a negative value, such as the default -1, turns
     * off truncation in the watcher and in setTextWithCallback.
     */
    var maxTextLength = -1
    private var textWatcher: TextWatcher? = null

    init {
        applyNumericFilter()
        addLengthWatcher()
    }

    private fun applyNumericFilter() {
        // 输入类型为电话时只允许数字
        if ((inputType and 3) == 3) {
            setUpFilter("^[0-9]+$", 15)
        }
    }

    private fun filterByRegex(
        regex: String,
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val pattern = regex.toRegex()
        val filtered = StringBuilder().apply {
            for (element in source) {
                // Each inserted character is matched on its own, so the anchored regex must accept
                // a single character. One failing character makes the method return "", which
                // drops the whole insertion, e.g. pasting "12a" into a digits-only field.
                // Returning null keeps the input unchanged.
                if (pattern.matches(element.toString())) {
                    append(element)
                }
            }
        }
        return if (filtered.length != source.length) "" else null
    }

    private fun isChineseChar(char: Char): Boolean {
        return (char in '\u4E00'..'\u9FFF') ||
                (char in '\u3400'..'\u4DBF') ||
                (char.code in 131072..173791) ||
                (char.code in 173824..177983) ||
                (char.code in 177984..178207) ||
                (char.code in 178208..183983) ||
                (char in '\u3000'..'\u303F') ||
                (char in '\uFF00'..'\uFFEF')
    }

    private fun isLetter(char: Char): Boolean {
        return char in 'a'..'z' || char in 'A'..'Z'
    }

    private fun isPunctuation(char: Char): Boolean {
        return char in '\u0021'..'\u002F' ||
                char in '\u003A'..'\u0040' ||
                char in '\u005B'..'\u0060' ||
                char in '\u007B'..'\u007E'
    }

    fun setUpFilter(regexStr: String, len: Int) {
        Log.d(TAG, "setUpFilter: r=$regexStr, len=$len")
        // This replaces every existing filter, including any length limit from XML. The
        // LengthFilter counts characters, not display units.
        filters = arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                filterByRegex(regexStr, source, start, end, dest, dstart, dend)
            },
            InputFilter.LengthFilter(len)
        )
    }

    fun setUpNameFilter() {
        // This accepts common CJK ideographs, ASCII letters, digits and the middle dot. The
        // watcher then caps the text at 24 display units, e.g. 12 ideographs or 24 letters.
        setUpFilter("^[\u4e00-\u9fa5a-zA-Z0-9·]+$", 24)
        maxTextLength=24
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        textWatcher?.let {
            // Removing the watcher first keeps it from being registered twice, since init has
            // already added it.
            removeTextChangedListener(it)
            addTextChangedListener(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        textWatcher?.let { removeTextChangedListener(it) }
    }

    private fun addLengthWatcher() {
        textWatcher = object : TextWatcher {
            private var isReplacing = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The s.replace call below fires afterTextChanged again, and this flag makes that
                // nested call return without reporting.
                if (isReplacing) return
                val displayLen = computeDisplayLength(s?.toString() ?: "")
                if (maxTextLength > 0 && displayLen > maxTextLength) {
                    isReplacing = true
                    // Example with maxTextLength 4: "ab张三" measures 1+1+2+2 = 6, so it is cut to
                    // "ab张" (4 units) and the listener receives 4.
                    val truncated = truncateText(s?.toString() ?: "", maxTextLength)
                    s?.replace(0, s.length, truncated)
                    lengthListener?.onLengthChanged(computeDisplayLength(truncated))
                    isReplacing = false
                } else {
                    lengthListener?.onLengthChanged(displayLen)
                }
            }
        }
        addTextChangedListener(textWatcher)
    }

    private fun computeDisplayLength(text: String): Int {
        var len = 0
        for (char in text) {
            // The letter and punctuation branches give the same 1 as the fallback, so only the CJK
            // test changes the count. For example, "张三ab" measures 6.
            len += when {
                isChineseChar(char) -> 2
                isLetter(char) -> 1
                isPunctuation(char) -> 1
                else -> 1
            }
        }
        return len
    }

    private fun truncateText(text: String, maxLen: Int): String {
        if (maxLen <= 0) return ""
        val sb = StringBuilder()
        var len = 0
        for (char in text) {
            val charLen = when {
                isChineseChar(char) -> 2
                isLetter(char) -> 1
                isPunctuation(char) -> 1
                else -> 1
            }
            // This stops at the first character that does not fit instead of skipping ahead to
            // narrower ones, so the result is always a prefix of text.
            if (len + charLen > maxLen) break
            sb.append(char)
            len += charLen
        }
        return sb.toString()
    }

    fun setOnTextLengthChangeListener(listener: OnTextLengthChangeListener?) {
        lengthListener = listener
    }

    fun setTextWithCallback(text: CharSequence?) {
        val str = text?.toString() ?: ""
        val finalStr = if (maxTextLength > 0 && computeDisplayLength(str) > maxTextLength) {
            truncateText(str, maxTextLength)
        } else str
        setText(finalStr)
        // setText already makes the watcher report synchronously. The posted call reports again
        // after pending messages run, using whatever text the view holds at that time.
        post { lengthListener?.onLengthChanged(computeDisplayLength(this.text.toString())) }
    }

    fun getCurrentTextLength(): Int {
        return computeDisplayLength(text.toString())
    }

    /**
     * Both getters return display units, not character counts. This one maps null text to "".
     */
    fun getCurrentDisplayLength(): Int {
        val str = text?.toString() ?: ""
        return computeDisplayLength(str)
    }

    companion object {
        const val TAG = "SpecialInputEditText"
    }
}
