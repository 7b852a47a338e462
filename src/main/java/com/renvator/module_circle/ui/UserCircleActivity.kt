/*
 * Hosts a two-tab pager of circle lists, for either the current user or the user whose ID arrives
 * in the "userId" extra. initView picks the tab titles from that ID and wires a tab navigator
 * whose clicks move the pager. It then builds a fragment adapter whose page count follows the
 * title list and links the indicator to the pager. onCreate turns on edge-to-edge drawing and pads
 * the container by the system bar insets.
 */
package com.renvator.module_circle.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvator.library_basics.base.BaseVBActivity
import com.renvator.module_circle.databinding.ActivityTabPagerBinding
import com.renvator.module_circle_data.vm.CircleViewModel
import com.renvator.module_circle_data.vm.UserCircleViewModel
import com.renvator.module_common.util.IndicatorBinder
import com.renvator.module_common.widget.ComMagNav
import java.io.Serializable

class UserCircleActivity : BaseVBActivity<CircleViewModel, ActivityTabPagerBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val userId = intent.getStringExtra("userId")
        // A null, empty or blank ID selects the current user's own titles, and any other value
        // selects the titles for another user.
        val navTitles = if (!userId.isNullOrBlank()) {
            arrayListOf("TA加入的", "TA关注的")
        } else {
            arrayListOf("我加入的", "我关注的")
        }

        //设置导航栏
        binding.magicIndicator.navigator = ComMagNav(
            this@UserCircleActivity,
            navTitles
        ) { i -> this@UserCircleActivity.binding.viewPager.setCurrentItem(i) }
        // Both pages receive the same userId, so a null ID reaches each fragment unchanged.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return navTitles.size
            }

            override fun createFragment(position: Int): Fragment {
                if (position == 0) {
                    // 我加入的
                    return CircleJoinedComposeFragment.newInstance(userId)
                }
                // Every position other than 0, which here is only position 1, gets a
                // UserCircleFragment built with JoinType.
                return UserCircleFragment.newInstance(UserCircleViewModel.CircleType.JoinType,userId)
            }
        }
        IndicatorBinder.bindViewPager2(binding.magicIndicator, binding.viewPager)
    }

    companion object {
        fun start(context: Context, userId: String? = null) {
            val intent = Intent(context, UserCircleActivity::class.java)
            // Calling start without userId stores a null extra, which initView reads back as the
            // current user's view.
            intent.putExtra("userId", userId as Serializable?)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(binding.containerLayout, ::applyWindowInsets)
    }

    private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Apply the insets as padding to the view. Here we're setting all of the
        // dimensions, but apply as appropriate to your layout.
        v.updatePadding(
            left = insets.left,
            top = insets.top,
            right = insets.right,
            bottom = insets.bottom,
        )
        // Returning the insets unconsumed lets child views still receive them.
        return windowInsets
    }
}
