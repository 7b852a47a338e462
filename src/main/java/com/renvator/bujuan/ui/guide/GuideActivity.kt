/*
 * Hosts a four-page onboarding guide. It keeps the page fragments in a list, shows one at a time
 * in the frame layout, and mirrors the current page on a segmented indicator and in the view
 * model's counter. Pages move forward through the FragmentCallback methods the fragments call on
 * their host, and back through the toolbar's left button. Both paths set currentPage and then call
 * showPage, which drives the indicator, the counter and the fragment switch.
 */
package com.renvator.bujuan.ui.guide

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import callback.FragmentCallback
import com.blankj.utilcode.util.KeyboardUtils
import com.renvator.bujuan.data.viewmodel.GuideViewModel
import com.renvator.bujuan.databinding.ActivityGuideBinding
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.HomeNavigator
import com.renvator.module_common.widget.GuideDummyPagerTitleView
import com.renvator.module_common.widget.GuideLinePagerIndicator
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import com.renvator.bujuan.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.util.DensityUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class GuideActivity : BaseActivity<GuideViewModel, ActivityGuideBinding>(), FragmentCallback {
    /**
     * Sets both the number of indicator segments and the width split, and matches the four
     * fragments created in addFragments.
     */
    val pageCount = 4
    /**
     * Index into fragments of the page on screen. showPage and switchFragment read it, so it must
     * be updated before they are called.
     */
    var currentPage = 0
    private  val fragments= ArrayList<Fragment>()
    private val indicatorHelper = FragmentContainerHelper()

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, GuideActivity::class.java)
            // The new task flag lets a non-activity context, such as the application context,
            // start this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }



    private fun bindToolbarListeners() {
        toolBar?.setLeftOnClickListener {
            // Back stops at the first page, so a click on page 0 only redraws page 0.
            if (currentPage > 0) {
                currentPage--
            }
            showPage(currentPage)
        }
        toolBar?.setRightOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finishGuide()
        }
    }

    fun addFragments() {
        // Each fragment gets its own list index as its step, which it passes back through
        // onPageSelected to advance.
        fragments.add(GuideFragmentOne.newInstance(0))
        fragments.add(GuideFragmentTwo.newInstance(1))
        fragments.add(GuideFragmentThree.newInstance(2))
        fragments.add(GuideFragmentFour.newInstance(3))


    }

    fun setupIndicator() {

        binding.magicIndicator.setBackgroundColor(Color.TRANSPARENT)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true // 是否自适应屏幕，true为自适应屏幕
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {

                return pageCount
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return GuideDummyPagerTitleView(context)
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = GuideLinePagerIndicator(
                    context,
                    getColor(R.color.guide_indicator_primary),
                    getColor(R.color.guide_indicator_secondary)
                )

                val sideMargin = 20
                val gap = 4
                val screenDensity = DensityUtils.getScreenDensity(this@GuideActivity)
                val widthDp = DensityUtils.getScreenWidthDp(this@GuideActivity, screenDensity)
                val gapPx = DensityUtils.dpToPx(this@GuideActivity, gap.toFloat())

                // For a 360 dp wide screen, the gaps take 4 * 3 = 12 dp and the margins 40 dp,
                // leaving 308 dp, so each of the four segments is 77 dp. The division truncates,
                // so any remainder is left unused.
                val totalGapsDp = gap * (pageCount - 1)
                val adjustedWidthDp = widthDp - 2 * sideMargin - totalGapsDp

                val segmentDp = ((adjustedWidthDp.toFloat() / pageCount).toInt())
                val segmentPx = DensityUtils.dpToPx(
                    this@GuideActivity,
                    (segmentDp).toFloat()
                )
                indicator.lineWidth = segmentPx.toFloat()
                // The same 4 dp value serves as line thickness and as the spacing between
                // segments.
                indicator.lineHeight = gapPx.toFloat()
                indicator.indicatorSpacing = gapPx.toFloat()
                return indicator
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        // handlePageSelected in showPage reaches the indicator only once it is attached here.
        indicatorHelper.attachMagicIndicator(binding.magicIndicator)
    }

    fun updateTitleVisibility() {
        // The back arrow is hidden on the first page, where the left button has nowhere to go.
        toolBar?.leftTitleImg?.visibility = if (currentPage == 0) View.GONE else View.VISIBLE
    }

    fun showPage(position: Int) {
        // Title visibility and the fragment follow currentPage, while the indicator and counter
        // use position. Every caller in this class passes currentPage, so they agree.
        updateTitleVisibility()
        indicatorHelper.handlePageSelected(position)
        viewModel.counterLiveData.value = position
        switchFragment(currentPage)
    }
    fun switchFragment(position: Int) {
        val fm: FragmentManager = supportFragmentManager
        val transaction = fm.beginTransaction()
        // 遍历所有fragment
        for (i in fragments.indices) {
            // Only fragments already added can be hidden, because the others are not in the
            // fragment manager yet.
            if (i != position) {
                var fragment: Fragment = fragments[i]
                if (fragment.isAdded) {
                    transaction.hide(fragment)
                }
            }
        }

        // 获取当前选中的fragment
        val fragment: Fragment = fragments[position]

        // 如果当前Fragment已经添加，则显示它，否则执行add
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            // A fragment is added the first time its page is shown. After that it is kept and
            // toggled with hide and show, so its view and typed input survive.
            transaction.add(binding.frameLayout.id, fragment)
        }

        // 提交事务
        transaction.commitAllowingStateLoss()
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.toolBar, true)
        initImmersionBarOnly()
        toolBar?.setRightTitleText(getString(R.string.guide_right_title))
        toolBar?.setRightTitleColor(getColor(R.color.toolbar_right_title))
        bindToolbarListeners()
        addFragments()
        setupIndicator()
        // Runs last so the list and indicator exist before the first page is shown.
        showPage(currentPage)
    }

    override fun isAutoLoadEnabled(): Boolean {
        return true
    }


   override fun refreshFragment(position: Int) {
        if (fragments.isEmpty()) return
        val fm: FragmentManager = supportFragmentManager
        val transaction = fm.beginTransaction()
        val fragment: Fragment = fragments[position]
        // 如果当前Fragment已经添加，则移除它
        if (fragment.isAdded) {
            transaction.remove(fragment)
        }


        // The slot gets a fresh GuideFragmentThree whatever page it held. It is not added here, so
        // the next switchFragment to this index adds it to the frame layout.
        val newFragment = GuideFragmentThree.newInstance(position)
        fragments[position] = newFragment
        transaction.commit()
    }

    override fun finishGuide() {
        viewModel.fetchUserCentBootBit()
        HomeNavigator.openHome(this)
        UserManager.cacheCurrentUserFlag()
    }

    override fun onPageSelected(position: Int) {
        // A fragment reports its own step, so the next page is step + 1. For example, the first
        // fragment (step 0) moves the guide to page 1.
        currentPage = position + 1
        showPage(currentPage)
    }
}
