/*
 * Opens a two-tab pager of members for one circle, each tab a CircleMemberFragment given list type
 * "1" or "2". start launches only when both circleId and circleType are non-null; initView relies
 * on that, since it reads CIRCLE_ID with !!. Tapping a title switches the pager page, and
 * IndicatorBinder links the indicator to the pager. A memberType of 1 opens the second tab.
 */
package com.renvator.module_circle.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvator.library_basics.base.BaseVBActivity
import com.renvator.module_circle.databinding.ActivityTabPagerBinding
import com.renvator.module_circle_data.vm.CircleViewModel
import com.renvator.module_common.util.IndicatorBinder
import com.renvator.module_common.widget.ComMagNav

class CircleMemberActivity : BaseVBActivity<CircleViewModel, ActivityTabPagerBinding>() {

    companion object {

        /**
         * Does nothing when circleId or circleType is null; memberType is passed through
         * unchecked.
         */
        fun start(context: Context, circleId: String?, memberType: Int, circleType: String?) {
            context.takeIf { circleId != null && circleType!=null }?.startActivity(Intent(context, CircleMemberActivity::class.java).apply {
                putExtra("CIRCLE_ID", circleId)
                putExtra("memberType", memberType)
                putExtra("circleType", circleType)
            })
        }

    }



    override fun initView(savedInstanceState: Bundle?) {
        val circleId = intent.getStringExtra("CIRCLE_ID")!!
        val circleType = intent.getStringExtra("circleType")
        // The tab order must match createFragment's position check: position 0 gets "1", and every
        // other position gets "2".
        val titles = arrayListOf("粉丝", "圈友")
        binding.magicIndicator.setNavigator(ComMagNav(this, titles) { index ->
            binding.viewPager.setCurrentItem(index)
        })

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titles.size

            override fun createFragment(position: Int): CircleMemberFragment {
                return CircleMemberFragment.newInstance(circleId, if (position == 0) "1" else "2", circleType)
            }
        }

        // 绑定 MagicIndicator 和 ViewPager2
        IndicatorBinder.bindViewPager2(binding.magicIndicator, binding.viewPager)

        // Any other memberType, including a missing extra (default 0), keeps the first tab.
        if(intent.getIntExtra("memberType", 0)==1){
            binding.viewPager.currentItem = 1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        // Pads the container by the system bar insets so content stays clear of the bars once
        // edge-to-edge drawing is on. Returning the insets unconsumed lets child views see them
        // too.
        ViewCompat.setOnApplyWindowInsetsListener(binding.containerLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

}
