package navigation

import android.net.Uri

/** Something the app can open: its target URI, whether opening it needs a logged-in user, and a title. */
interface JumpTarget {
    val target: Uri?
    val loginRequired: Boolean
    val title: String? get() = null
}
