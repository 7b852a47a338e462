package com.renvator.module_circle.ui

import android.os.Bundle
import com.renvator.library_basics.base.BaseVbFragment
import com.renvator.module_circle.adapter.MainCirclePagerAdapter
import com.renvator.module_circle.adapter.MyCircleAdapter
import com.renvator.module_circle.databinding.ModuleCircleFragmentMainBinding
import com.renvator.module_circle_data.vm.MainCircleViewModel
import com.renvator.module_common.manager.UserManager

/**
 * The circle main page: my circles in a row above the tabs (hot posts, hot circles, recommended
 * posts; guests see no hot posts). Pull-to-refresh reloads my circles and counts up refreshFlow,
 * which the tab on screen reloads on.
 */
class CircleMainFragment : BaseVbFragment<MainCircleViewModel, ModuleCircleFragmentMainBinding>() {
    private val myCircleAdapter = MyCircleAdapter()

    override fun initViews(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = myCircleAdapter
        binding.viewPager.adapter = MainCirclePagerAdapter(this)
        if (UserManager.hasUser()) binding.tabLayout.setTabs("热门动态", "热门圈子", "推荐动态")
        else binding.tabLayout.setTabs("热门圈子", "推荐动态")
        binding.tabLayout.bindPager(binding.viewPager)
        binding.rootView.setOnRefreshListener {
            if (UserManager.hasUser()) viewModel.loadMyCircles()
            MainCircleViewModel.refreshFlow.value += 1
            it.finishRefresh()
        }
    }

    override fun onInitData() {
        viewModel.myCirclesLiveData.observe(this) { myCircleAdapter.setList(it) }
        viewModel.joinedCountLiveData.observe(this) { binding.subtitleView.text = "已加入 $it" }
        if (UserManager.hasUser()) viewModel.loadMyCircles()
    }

    companion object {
        fun newInstance() = CircleMainFragment()
    }
}
