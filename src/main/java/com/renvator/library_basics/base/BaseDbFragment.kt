/*
 * Fragment base that inflates a data-binding object from its generic type in createCustomView,
 * ties it to the view lifecycle and drops it in onDestroyView.
 */
package com.renvator.library_basics.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.renvator.library_basics.ext.inflateFragmentBinding
import ui.BaseView

abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmFragment<VM>(),
        BaseView {

    private var binding: DB? = null

    /**
     * Throws if called before createCustomView or after onDestroyView.
     */
    fun getBinding(): DB = binding!!

    private var layoutId = 0

    override fun getLayoutId(): Int = layoutId

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = inflateFragmentBinding<DB>(inflater, container, false)
        // Uses the view's lifecycle, not the fragment's, so bound observers stop when the view is
        // destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        return getBinding().root
    }

}
