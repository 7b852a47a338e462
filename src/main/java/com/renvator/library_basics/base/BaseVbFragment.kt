/*
 * Fragment base that inflates a view-binding object from its generic type when the view is created
 * and clears it when the view is destroyed, so the binding exists only between those two calls.
 */
package com.renvator.library_basics.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.renvator.library_basics.ext.inflateFragmentBinding
import ui.BaseView

abstract class BaseVbFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVmFragment<VM>(),
        BaseView {

    private var _binding: VB? = null

    /**
     * Throws if read before createCustomView has set the binding.
     */
    val binding: VB get() = _binding!!

    private var layoutId = 0

    override fun getLayoutId(): Int = layoutId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the fragment from holding the old view hierarchy while it
        // outlives its view.
        _binding = null
    }

    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = inflateFragmentBinding<VB>(inflater, container, false)
        return binding.root
    }

}
