/*
 * Each typed or pasted chunk loses its other characters and is cut to the room left.
 */
package filter

import android.text.InputFilter
import android.text.Spanned

/** Password input: letters and digits only, at most 20 of them. */
class PasswordInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { it.isLetterOrDigit() }
        // Example: dest has 18 characters and nothing is replaced; pasting "ab#cd" keeps "abcd",
        // room is 2, and the result is "ab". A null result keeps the input as typed.
        val room = 20 - (dest.length - (dend - dstart))
        return if (kept.length == end - start && kept.length <= room) null else kept.take(room.coerceAtLeast(0))
    }
}
