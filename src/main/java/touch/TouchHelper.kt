/*
 * Acts only when the finger lifts. If the press was shorter than the long-press timeout, it finds
 * the character under the finger and clicks the first ClickableSpan there. In every other case it
 * returns false, so the TextView's own selection handling goes on.
 */
package touch

import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView

/**
 * Touches on a selectable text: a short tap on a link span clicks it; selection and long presses
 * stay with the TextView.
 */
object TouchHelper : View.OnTouchListener {
    @JvmStatic
    fun getInstance(): View.OnTouchListener = this

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val textView = v as? TextView ?: return false
        if (event.action != MotionEvent.ACTION_UP) return false
        // The test uses >=, so a press exactly as long as the timeout counts as a long press and
        // is passed on.
        if (event.eventTime - event.downTime >= ViewConfiguration.getLongPressTimeout()) return false
        val text = textView.text as? Spannable ?: return false
        val layout = textView.layout ?: return false
        // The touch point is moved into the text's own coordinates by removing the padding and
        // adding the scroll, so the lookup still works in a scrolled view.
        val x = event.x - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x)
        val span = text.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull() ?: return false
        span.onClick(textView)
        return true
    }
}
