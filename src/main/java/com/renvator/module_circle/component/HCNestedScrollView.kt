/*
 * Shows a vertical scrolling list built from a HotCircle: an optional horizontal banner carousel,
 * one row per circle and a footer link. All of it goes into one vertical LinearLayout, the scroll
 * view's single direct child, which setData clears and refills. Taps on a row open CircleActivity
 * for that circle, and the footer opens AllCircleActivity.
 */
package com.renvator.module_circle.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setFormattedTextOrHide
import com.renvator.module_circle.R
import com.renvator.module_circle.databinding.ModuleCircleItemHotBannerBinding
import com.renvator.module_circle.databinding.ModuleCircleItemHotCircleBinding
import com.renvator.module_circle.databinding.ModuleCircleItemHotFooterBinding
import com.renvator.module_circle.ui.AllCircleActivity
import com.renvator.module_circle.ui.CircleActivity
import com.renvator.module_circle_data.pod.Banner
import com.renvator.module_circle_data.pod.HotCircle
import com.renvator.module_common.adapter.BaseBindingAdapter
import com.renvator.module_common.data.response.Circle
import app.view.ext.setCircleImage
import app.ext.setCompoundDrawable
import app.image.ImageLoader2

class HCNestedScrollView : NestedScrollView {

    companion object {
        /**
         * Extension receivers give the handlers access to context; the passed-in views are not
         * used.
         */
        private fun HCNestedScrollView.onCircleClick(circle: Circle, view: View) {
            CircleActivity.start(context, circle.circleId)
        }

        private fun HCNestedScrollView.onMoreClick(textView: TextView) {
            AllCircleActivity.start(context)
        }
    }

    /**
     * NestedScrollView accepts only one direct child, so every item goes into this container,
     * which each constructor adds.
     */
    private val container: LinearLayout = LinearLayout(context)

    /**
     * Read by the add functions, so setData stores it before building.
     */
    private var hotCircle: HotCircle? = null
    private var footerView: View? = null

    constructor(context: Context) : super(context) {
        container.orientation = LinearLayout.VERTICAL
        addView(container)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        container.orientation = LinearLayout.VERTICAL
        addView(container)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        container.orientation = LinearLayout.VERTICAL
        addView(container)
    }

    /**
     * Builds nothing when banners are null or empty; otherwise a horizontal RecyclerView where
     * PagerSnapHelper settles each fling on a single banner, filled after the adapter is attached.
     */
    private fun addBannerView() {
        hotCircle?.banners?.takeIf { it.isNotEmpty() }?.also { banners ->
            val rv = RecyclerView(context)
            rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = object : BaseBindingAdapter<ModuleCircleItemHotBannerBinding, Banner>() {
                override fun ModuleCircleItemHotBannerBinding.bindItem(item: Banner) {
                    ImageLoader2.loadImage(root.context, image, item.bannerImageUrl)
                }
            }
            rv.adapter = adapter
            PagerSnapHelper().attachToRecyclerView(rv)
            container.addView(rv)
            adapter.setList(hotCircle?.banners!!)
        }
    }

    /**
     * Each circle inflates a row attached straight to container, in list order, and its click
     * opens that circle by circleId.
     */
    private fun addCircleItems() {
        hotCircle?.circles?.map { circle ->
            with(ModuleCircleItemHotCircleBinding.inflate(LayoutInflater.from(context), container, true)) {
                with(title) {
                    text = circle.circleName
                }
                subtitle.setFormattedTextOrHide(R.string.module_circle_fans_count, circle.fansCount)
                count.setFormattedTextOrHide(R.string.module_circle_mates_count, circle.circleMateCount)
                avatar.setCircleImage(circle)
                root.setOnClickListener {
                    onCircleClick(circle, it)
                }
            }
        }
    }

    /**
     * The label gets a 16dp by 16dp icon and opens the full circle list; footerView keeps its
     * root.
     */
    private fun addFooter() {
        with(ModuleCircleItemHotFooterBinding.inflate(LayoutInflater.from(context), container, true)) {
            label.setCompoundDrawable(5, R.drawable.module_circle_ic_more, dipToPxInt(16), dipToPxInt(16))
            label.setClickListener { onMoreClick(it) }
            footerView = root
        }
    }

    /**
     * Replaces all content on each call; nothing is shown when hotCircle is null or has no
     * circles, even if it has banners, and otherwise the order is banners, circles, footer.
     */
    fun setData(hotCircle: HotCircle?) {
        this.hotCircle = hotCircle
        container.removeAllViews()
        if (hotCircle != null && hotCircle.circles?.isNotEmpty() == true) {
            addBannerView()
            addCircleItems()
            addFooter()
        }
    }
}
