/*
 * The guide's final step: it shows the interest tag groups from the shared GuideViewModel and a
 * button that ends the guide. The host activity is captured as a FragmentCallback on attach.
 * tagGroups feeds the adapter, loadUserLiveLabel starts the load, and the button's tap goes to the
 * host's finishGuide.
 */
package com.renvator.bujuan.ui.guide

import android.content.Context
import android.os.Bundle
import callback.FragmentCallback
import com.renvator.bujuan.app.AppConstants
import com.renvator.bujuan.adapter.TagGroupAdapter
import com.renvator.bujuan.data.viewmodel.GuideViewModel
import com.renvator.bujuan.databinding.FragmentGuideFourBinding
import com.renvator.module_common.base.BaseFragment
import res.R

/** The guide's last page: the interest tag groups to pick from, then the button that ends the guide. */
class GuideFragmentFour : BaseFragment<GuideViewModel, FragmentGuideFourBinding>() {

    override val shareViewModel = true

    private val tagAdapter = TagGroupAdapter()
    private var fragmentCallback: FragmentCallback? = null

    companion object {
        /**
         * The step index travels in the fragment arguments under KEY_STEP_INDEX.
         */
        fun newInstance(stepIndex: Int): GuideFragmentFour = GuideFragmentFour().apply {
            arguments = Bundle().apply { putInt(AppConstants.GuideKeys.KEY_STEP_INDEX, stepIndex) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a FragmentCallback makes attaching fail at once with a
        // RuntimeException, rather than failing later at the button.
        fragmentCallback = context as? FragmentCallback ?: throw RuntimeException("$context must implement FragmentCallback")
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.topBinding.titleText.text = getString(R.string.m_guide_interest)
        binding.topBinding.subtitleText.text = getString(R.string.m_guide_interest_desc)
        binding.recyclerView.adapter = tagAdapter
        binding.buttonBinding.goButton.text = "开启不卷之旅"
        binding.buttonBinding.goButton.setOnClickListener { fragmentCallback?.finishGuide() }
        viewModel.tagGroups.observe(this) { tagAdapter.setGroups(it) }
        viewModel.loadUserLiveLabel()
    }
}
