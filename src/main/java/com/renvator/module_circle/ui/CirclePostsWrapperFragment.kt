/*
 * Hosts a three-tab strip above a container that holds one CirclePostsFragment for the selected
 * tab, and swaps that child for a new one whenever a different tab is picked. selectedIndex is the
 * only tab state; it starts at 1 and is passed to the child as a string. Results from the child
 * come back through the child fragment manager: "posts_status" shows or hides the tab group and
 * may show a one-time tip, and "read_status" is passed on unchanged to this fragment's own parent.
 */
package com.renvator.module_circle.ui

import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.module_circle.component.collapseView
import com.renvator.module_circle.component.restoreView
import com.renvator.module_circle.databinding.ModuleCirclePostsWrapperFragBinding
import com.renvator.module_circle_data.vm.CircleInfoViewModel
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.Circle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CirclePostsWrapperFragment : BaseFragment<CircleInfoViewModel, ModuleCirclePostsWrapperFragBinding>() {
    /**
     * Throws if the "circleInfo" argument is absent, so instances must be created through
     * newInstance; the lazy read happens after newInstance has attached the arguments.
     */
    private val circle by lazy { requireArguments().getParcelable<Circle>("circleInfo")!! }
    /**
     * Starts at 1 to match the tab styled as selected in setupTabs; the two must agree, because
     * selectTab skips replacing the child when the index is unchanged.
     */
    private var selectedIndex = 1

    companion object {
        const val TAG = "CircleIndexPW"

        fun newInstance(circle: Circle): Fragment {
            val args = Bundle()
            args.putParcelable("circleInfo", circle)
            return CirclePostsWrapperFragment().apply {
                arguments = args
            }
        }
    }

    override fun onInitData() {
        super.onInitData()

        // Tied to viewLifecycleOwner, so the listener is removed when this fragment's view is
        // destroyed.
        childFragmentManager.setFragmentResultListener("posts_status", viewLifecycleOwner) { _, bundle ->
            val hasData = bundle.getBoolean("has_data", true)
            // A missing "has_data" key counts as true, so the tabs stay visible unless the child
            // reports false.
            binding.optionGroup.visibility =
                if (hasData) View.VISIBLE else View.GONE
            if (circle.isNewPassed == true) {
                showNewPassedTips()
                // Cleared after the first result, so later "posts_status" results, for example
                // after switching tabs, don't show the tip again for this Circle object.
                circle.isNewPassed = false
            }
        }
        childFragmentManager.setFragmentResultListener("read_status", viewLifecycleOwner) { _, bundle ->
            Log.d("CircleIndexW", "read_status: ")
            // Re-emits the child's bundle under the same key to this fragment's parent, so
            // listeners there receive it as if it came from this fragment.
            setFragmentResult("read_status", bundle)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupTabs()
    }

    private fun setupTabs() {
        // The list position is the tab index, not the view name. Tapping optionTextStart selects 1,
        // which CirclePostsFragment receives as "1".
        val tabs = listOf(binding.optionTextEnd, binding.optionTextStart, binding.optionTextMiddle)
        val selectedColor = "#252525".toColorInt()
        val unselectedColor = "#666666".toColorInt()
        tabs.forEachIndexed { i, tv ->
            tv.setOnClickListener {
                // selectTab runs first and does nothing if this tab is already selected; the
                // styles are reapplied either way.
                selectTab(i)
                updateTabStyles(tabs, selectedColor, unselectedColor, i)
            }
        }

        // Default select second tab
        updateTabStyles(tabs, selectedColor, unselectedColor, 1)
        // Creates the first child for the default index 1; later children come only from
        // selectTab.
        replaceFragment()
    }

    fun replaceFragment() {
        lifecycleScope.launch {
            val fragment =
                CirclePostsFragment.newInstance(circle, selectedIndex.toString())
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(binding.postsContainer.id, fragment)
            transaction.commit()
        }
    }

    private fun updateTabStyles(tabs: List<TextView>, selectedColor: Int, unselectedColor: Int, selectedIndex: Int) {
        tabs.forEachIndexed { idx, tv ->
            tv.setTextColor(if (idx == selectedIndex) selectedColor else unselectedColor)
            tv.setTypeface(if (idx == selectedIndex) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        }
    }

    fun refreshFirstPostsFragment(): Boolean {
        // Takes the last CirclePostsFragment in the child manager's list; returns false when none
        // is attached.
        val fragment = childFragmentManager.fragments
            .filterIsInstance<CirclePostsFragment>()
            .lastOrNull()
        if (fragment != null) {
            (fragment as CirclePostsFragment).scrollToTop()
            return true
        } else {
            return false
        }
    }

    fun selectTab(index: Int) {
        if (this.selectedIndex != index) {
            this.selectedIndex = index
            Log.d(TAG, "select: " + index)
            replaceFragment()
        }
    }

    /**
     * 显示新通过提示，3 秒后收起
     */
    fun showNewPassedTips() {
        Log.d(TAG, "showNewPassedTips: ")
        lifecycleScope.launch {
            // Expands optionLayout using an 8 dp value, then collapses it after 3000 ms; if
            // lifecycleScope is cancelled during the delay, the collapse is skipped.
            binding.optionLayout.restoreView(dipToPxInt(8))
            delay(3000)
            binding.optionLayout.collapseView()
        }
    }
}
