package com.renvator.library_basics.ext

/** Shows a request state's message as a toast; an empty message shows nothing. */
fun showSettingToast(message: String, priority: Int) {
    if (message.isNotEmpty()) MessageHelper.showMessage(message)
}
