/*
 * Shows a demo screen whose XBanner pages are solid colors: each BannerData carries a hex string
 * that is parsed and painted onto the item's ImageView. onCreate turns on edge-to-edge drawing,
 * pads the root layout by the system bar insets and then fills the banner. The activity also has
 * routines that drive a CircleNavigator indicator, either from a snapping RecyclerView via scroll
 * callbacks or from a ViewPager2 through IndicatorBinder.
 */
package com.renvator.ads

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.stx.xhb.androidx.XBanner
import com.renvator.ads.databinding.ActivityAdDemoBinding
import com.renvator.ads.ui.AdPagerAdapter
import com.renvator.ads.ui.AdRvAdapter
import com.renvator.module_common.util.IndicatorBinder
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator
import model.BannerData

/**
 * Demo screen for the ad banner, list and pager layouts.
 */
class AdDemoActivity : AppCompatActivity() {

	private val binding: ActivityAdDemoBinding by lazy { ActivityAdDemoBinding.inflate(layoutInflater) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Edge-to-edge setup and insets
		enableEdgeToEdge()
		setContentView(binding.root)
		// Padding the root by the system bar insets keeps content out from under the status and
		// navigation bars. Returning the insets unconsumed still passes them on to child views.
		ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v, insets ->
			val sys = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			v.setPadding(sys.left, sys.top, sys.right, sys.bottom)
			insets
		}

		setupBanners()
	}

	private fun setupBanners() {
		binding.bannerView.setBannerData(AdResourceIds.LayoutIds.itemAdLayout, buildBannerData())
		binding.bannerView.loadImage { banner: XBanner?, model: Any?, view: View, position: Int ->
			bindBannerItem(banner, model, view, position)
		}
	}

	private fun buildBannerData(): List<BannerData> = listOf(
		BannerData("#FF0000"),
		BannerData("#FFFF00"),
		BannerData("#FF00FF"),
		BannerData("#00FF00"),
		BannerData("#0000FF"),
	)

	private fun bindBannerItem(banner: XBanner?, model: Any?, view: View, position: Int) {
		val imageView: ImageView = view.findViewById(AdResourceIds.ViewIds.imageView)
		// The cast throws if the model is not BannerData. Color.parseColor throws
		// IllegalArgumentException for a string it cannot parse.
		val color = (model as BannerData).color
		imageView.setBackgroundColor(Color.parseColor(color))
	}

	private fun initRv() {
		val rvAdapter = AdRvAdapter()
		binding.recyclerView.adapter = rvAdapter
		val data = arrayOf("1", "2", "3", "4", "5")
		rvAdapter.setList(data.toList())
		// The cast throws if the layout does not give the RecyclerView a LinearLayoutManager.
		val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
		val navigator = CircleNavigator(this).apply {
			// The circle count is taken from the array, so the indicator always has one dot per
			// item.
			this.setCircleCount(data.size)
			setCircleColor(Color.BLUE)
		}
		binding.indicatorView.setNavigator(navigator)
		// PagerSnapHelper settles every swipe on a single item, so at idle one item is fully
		// visible for the lookup below.
		PagerSnapHelper().attachToRecyclerView(binding.recyclerView)

		binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
				super.onScrollStateChanged(recyclerView, state)
				if (state == RecyclerView.SCROLL_STATE_IDLE) {
					// findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
					// when no item is fully on screen.
					val position = layoutManager.findFirstCompletelyVisibleItemPosition()
					binding.indicatorView.onPageSelected(position)
					binding.indicatorView.onPageScrollStateChanged(state)
					Log.d(TAG, "onScrollStateChanged: position=$position")
				}
			}

			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				val firstVisible = layoutManager.findFirstVisibleItemPosition()
				val firstView = layoutManager.findViewByPosition(firstVisible)
				if (firstView != null && firstView.width > 0) {
					// Example: a first view 1080 px wide with left = -270 gives offsetPixels 270
					// and a fraction of 0.25, so the indicator is a quarter of the way to the next
					// dot.
					val offsetPixels = -firstView.left
					binding.indicatorView.onPageScrolled(firstVisible, offsetPixels.toFloat() / firstView.width, offsetPixels)
				}
				val position = layoutManager.findFirstCompletelyVisibleItemPosition()
				binding.indicatorView.onPageSelected(position)
				Log.d(TAG, "onScrolled: position=$position")
			}
		})
	}

	private fun initPager() {
		val pageAdapter = AdPagerAdapter(this, arrayOf("1", "2", "3", "4", "5").toList())
		binding.pagerView.adapter = pageAdapter
		val navigator = CircleNavigator(this).apply {
			// Five dots, matching the five pages passed to AdPagerAdapter above.
			this.setCircleCount(5)
			setCircleColor(Color.BLUE)
		}
		binding.indicatorView.setNavigator(navigator)
		// Connect the pager to the indicator
		IndicatorBinder.bindViewPager2(binding.indicatorView, binding.pagerView)
	}

	companion object {
		const val TAG: String = "AdDemoActivity"
	}
}
