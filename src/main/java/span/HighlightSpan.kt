package span

import android.graphics.Typeface
import android.text.style.StyleSpan

/** Marks a search hit in a chat-history result: the hit is drawn bold (its colour comes from a span beside it). */
class HighlightSpan : StyleSpan(Typeface.BOLD)
