package sdk

import android.content.Context

/**
 * Stand-in for the third-party SDK that the (disabled) SecondaryInitTask starts; the first commit
 * names it only by a minified name, so which SDK it is is not known. Starting it does nothing.
 */
object SecondarySdk {
    fun init(context: Context) {}
}
