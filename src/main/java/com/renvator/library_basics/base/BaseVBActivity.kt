/*
 * Activity base that inflates a view-binding object from its generic type, uses its root as the
 * content view, and exposes it as both mBind and binding.
 */
package com.renvator.library_basics.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.renvator.library_basics.ext.inflateActivityBinding
import ui.BaseView

abstract class BaseVBActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM>(),
        BaseView {

    lateinit var mBind: VB
    /**
     * Like mBind, this throws if read before createContentView runs during onCreate.
     */
    val binding: VB get() = mBind
    private var layoutId = 0

    override fun getLayoutId() = layoutId

    override fun createContentView(): View? {
        mBind = inflateActivityBinding<VB>()
        return mBind.root
    }

}
