package span

import android.view.View

/** A piece of a text that is clickable, and the link it opens. */
data class ClickableText(val text: String, val url: String)

interface ClickSpanListener {
    fun onClick(widget: View, clickText: ClickableText)
}
