/*
 * Supplies the pages of the main circle pager, and the page count and order depend on whether a
 * user is logged in. Logged in gives three pages: hot posts, hot circles, then recommended posts.
 * Logged out gives two: hot circles, then recommended posts. Both methods read the login state on
 * each call.
 */
package com.renvator.module_circle.adapter

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvator.library_basics.base.BaseVbFragment
import com.renvator.module_circle.ui.CircleMainPostsFragment
import com.renvator.module_circle.ui.HotCircleFragment
import com.renvator.module_circle_data.vm.MainCircleViewModel
import com.renvator.module_common.manager.UserManager

class MainCirclePagerAdapter(frag: Fragment) : FragmentStateAdapter(frag) {

    override fun getItemCount(): Int {
        return if (UserManager.hasUser()) 3 else 2
    }

    /**
     * Example: with no user, position 0 gives `HotCircleFragment` and position 1 recommended
     * posts; with a user, position 1 is `HotCircleFragment` and position 2 falls to the `else`
     * branch for recommended posts.
     */
    override fun createFragment(position: Int): BaseVbFragment<MainCircleViewModel, out ViewBinding> {
        return when (position) {
            0 -> if (UserManager.hasUser()) {
                CircleMainPostsFragment.newInstance(MainCircleViewModel.PostType.Hot)
            } else {
                HotCircleFragment()
            }

            1 -> if (UserManager.hasUser()) {
                HotCircleFragment()
            } else {
                CircleMainPostsFragment.newInstance(MainCircleViewModel.PostType.Recommend)
            }

            else -> CircleMainPostsFragment.newInstance(MainCircleViewModel.PostType.Recommend)
        }
    }
}
