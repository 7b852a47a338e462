package com.renvator.module_common.callback

import android.view.View

/**
 * Empty defaults let subclasses override only the ViewCallback methods they need.
 */
abstract class CallbackAdapter : ViewCallback {

    /**
     * Called when the view is clicked.
     */
    override fun onViewClick(view: View) {}

    /**
     * Confirm callback.
     */
    override fun onConfirm() {}

    /**
     * Cancel callback.
     */
    override fun onCancel() {}
}
