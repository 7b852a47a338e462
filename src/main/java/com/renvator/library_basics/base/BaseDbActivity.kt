/*
 * Activity base whose content view is the root of a data-binding object inflated from its generic
 * type.
 */
package com.renvator.library_basics.base

import android.view.View
import androidx.databinding.ViewDataBinding
import com.renvator.library_basics.ext.inflateActivityBinding
import ui.BaseView

abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>(),
        BaseView {

    lateinit var mBind: DB

    private var layoutId = 0

    override fun getLayoutId() = layoutId

    override fun createContentView(): View? {
        mBind = inflateActivityBinding<DB>()
        // With the activity as lifecycle owner, LiveData bound in the layout updates the views.
        mBind.lifecycleOwner = this
        return mBind.root
    }

}
