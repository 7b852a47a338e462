package app.view.ext

import android.text.InputFilter
import android.view.View
import android.widget.EditText
import com.renvator.library_basics.ext.setClickListener
import com.renvator.module_common.util.SoftKeyboardUtils

/**
 * Bind auto-hide keyboard interaction to a clickable view (enterButton).
 * When clicked:
 * 1. Clear focus from all EditText in `ets` that currently has focus.
 * 2. Hide keyboard if available.
 * 3. Invoke optional `onHidden` callback.
 *
 * Input/Output:
 * @param ets Array of EditText that might contain focus and need clear.
 * @param onHidden Optional callback executed after keyboard hidden / no keyboard case.
 *
 * Example:
 * ```kotlin
 * // Consumer side (fragment/activity):
 * val etMobile = findViewById<EditText>(R.id.et_mobile)
 * val etPassword = findViewById<EditText>(R.id.et_password)
 * val btnEnter = findViewById<View>(R.id.btn_enter)
 *
 * etMobile.bindHideKeyboardOnClick(arrayOf(etMobile, etPassword))
 * etPassword.bindHideKeyboardOnClick(arrayOf(etMobile, etPassword))
 *
 * btnEnter.bindHideKeyboardOnClick(arrayOf(etMobile, etPassword)) {
 *     // Post-hidden actions, e.g. syncEnable()
 *     syncEnable()
 * }
 * ```
 */
fun View.bindHideKeyboardOnClick(
    ets: Array<EditText>,
    onHidden: (() -> Unit)? = null
) {
    this.setClickListener { view ->
        ets.forEach {
            // Only fields that hold focus are cleared. Unfocused fields keep their state.
            if (it.hasFocus()) {
                it.clearFocus()
            }
        }
        // The keyboard is hidden only when it is available. onHidden still runs either way.
        if (SoftKeyboardUtils.isKeyboardAvailable(view.context)) {
            SoftKeyboardUtils.hideKeyboard(view.context, this)
        }
        // Runs after focus is cleared, even when no keyboard was shown.
        onHidden?.invoke()
    }
}

/**
 * Limit EditText input by text display width (CJK -> 2, Latin/symbol -> 1).
 * Does not allow exceeding `maxWidth`. Default limit = 24 (i.e., 12 Chinese characters).
 *
 * Input/Output:
 * @param maxWidth Maximum display width.
 *
 * Example:
 * ```kotlin
 * etValue.setMaxDisplayWidth(24)
 * ```
 */
fun EditText.setMaxDisplayWidth(maxWidth: Int = 24) {
    // Assigning filters replaces every existing filter on this EditText, including any length
    // limit set in XML.
    filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
        val base = (dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length).toString())
        val existing = base.displayWidth()
        val incoming = source.subSequence(start, end).toString()
        var added = 0
        var count = 0
        // Characters are accepted greedily and the loop stops at the first one that does not fit.
        // With existing 22, maxWidth 24 and "a中b", only "a" is kept.
        for (i in incoming.indices) {
            val c = incoming[i]
            val cw = if (c.isCjkChar()) 2 else 1
            if (existing + added + cw <= maxWidth) {
                added += cw
                count++
            } else break
        }
        when {
            // null accepts the source unchanged, and "" rejects it all.
            count == incoming.length -> null
            count == 0 -> ""
            else -> incoming.substring(0, count)
        }
    })
}
