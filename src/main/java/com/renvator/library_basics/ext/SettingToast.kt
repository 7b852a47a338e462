package com.renvator.library_basics.ext

import androidx.fragment.app.Fragment

/** Shows a request state's message as a toast; an empty message shows nothing. */
fun showSettingToast(message: String, priority: Int) {
    if (message.isNotEmpty()) MessageHelper.showMessage(message)
}

/** Shows a request state's message to the fragment's user. */
fun showSettingMessage(fragment: Fragment, message: String) {
    if (fragment.isAdded) showSettingToast(message, 0)
}

/** Closes the soft keyboard of the fragment's activity, if it still has one. */
fun hideFragmentKeyboard(fragment: Fragment) {
    fragment.activity?.hideActivityKeyboard()
}
