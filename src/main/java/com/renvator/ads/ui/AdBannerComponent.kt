/*
 * Shows a list of AdInfo ads in an XBanner inside a FrameLayout. Each page loads its image through
 * ImageLoader2 with a Glide listener that hides the loading view and shows or hides fallback text.
 * setListener must run before showBanner, which throws otherwise. showBanner stores the ads list,
 * which the page listener and the close handler then index. Impressions are reported 500 ms after
 * a page is selected, and only if the view is still at least partly on screen. Clicks and closes
 * go to AdCallback inside launchInViewScope. setUiConfig changes the margins and corner radii of
 * roundLayout.
 */
package com.renvator.ads.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import app.image.ImageLoadConfig
import app.image.ImageLoader2
import app.padding.PaddingHolder
import com.renvator.ads.AdResourceIds
import com.renvator.ads.databinding.LayoutAdBinding
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.launchInViewScope
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.callback.AdCallback
import com.renvator.module_common.model.ads.AdInfo
import com.renvator.module_common.widget.BjLoadingView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.delay

class AdBannerComponent @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
  companion object {
    const val TAG = "AdBannerComponent"
    /**
     * Converted from 5 dp once, when the companion object is first used.
     */
    private val defaultRadius = dipToPxInt(5)
  }

  /**
   * Inflating with attachToParent = true adds the layout as a child of this component. The first
   * access happens in init.
   */
  private val binding: LayoutAdBinding by lazy {
    LayoutAdBinding.inflate(LayoutInflater.from(context), this, true)
  }
  private lateinit var callback: AdCallback
  private lateinit var ads: List<AdInfo>
  /**
   * One Rect is reused by every impression check, so delayed checks that overlap write into the
   * same object.
   */
  private val visibleRect = Rect()
  private var radius: Int = defaultRadius

  init {
    // Setting the tag lets a parent find this component with findViewWithTag(TAG).
    tag = TAG
    initBanner()
  }

  // ---------------- Setup helpers ----------------

  private fun initBanner() {
    // Bind banner item rendering
    val bannerView = binding.bannerView
    bannerView.loadImage { _, model, view, _ ->
      bindBannerItem(model, view)
    }
    bannerView.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
      override fun onPageSelected(position: Int) {
        // This indexes the ads list that showBanner stores. The lateinit field throws if a page is
        // selected before showBanner has run.
        impression(ads[position])
      }
      override fun onPageScrollStateChanged(state: Int) {}
    })
  }

  private fun bindBannerItem(model: Any?, view: View) {
    val ivThumb = view.findViewById<ImageView>(AdResourceIds.ViewIds.imageView)
    val ivClose = view.findViewById<ConstraintLayout>(AdResourceIds.ViewIds.itemLayout)
    val textView = view.findViewById<TextView>(AdResourceIds.ViewIds.textView)
    val bjLoadingView = view.findViewById<BjLoadingView>(AdResourceIds.ViewIds.loadingView)
    // The loading view stays visible until ImageLoadListener reports success or failure.
    bjLoadingView.showLoading()

    val adInfo = model as AdInfo
    ImageLoader2.load(context = ivThumb.context, imageView = ivThumb, data = adInfo.getImage()) {
      configureImageLoad(bjLoadingView, textView, ivClose, this)
    }
    ivThumb.setClickListener { onAdClicked(model, it) }
  }

  private fun configureImageLoad(
    bjLoadingView: BjLoadingView,
    textView: TextView,
    ivClose: ConstraintLayout,
    config: ImageLoadConfig
  ) {
    config.setPlaceholder(-1)
    config.setErrorId(-1)
    // Each bound item gets its own listener instance, holding that item's loading, title and info
    // views.
    config.setListener(ImageLoadListener(bjLoadingView, textView, ivClose))
  }

  // ---------------- Load state listener ----------------
  private class ImageLoadListener(
    private val loadingView: BjLoadingView,
    private val titleView: TextView,
    private val infoLayout: ConstraintLayout
  ) : RequestListener<Bitmap> {

    /**
     * onLoadFailed shows the text and info layout, and onResourceReady hides them. Both hide the loading view first.
     */
    override fun onLoadFailed(
      e: GlideException?,
      model: Any?,
      target: Target<Bitmap>,
      isFirstResource: Boolean
    ): Boolean {
      loadingView.hideLoading()
      titleView.setVisible()
      infoLayout.setVisible()
      // Returning false lets Glide go on with its default handling, applying the error state to
      // the target. The same applies to the bitmap in onResourceReady.
      return false
    }

    override fun onResourceReady(
      resource: Bitmap,
      model: Any,
      target: Target<Bitmap>?,
      dataSource: DataSource,
      isFirstResource: Boolean
    ): Boolean {
      loadingView.hideLoading()
      titleView.setGone()
      infoLayout.setGone()
      return false
    }
  }

  // ---------------- Click handling ----------------
  private fun onAdClicked(model: Any?, view: ImageView) {
    // callback is lateinit, so it must have been set through setListener before any click.
    launchInViewScope {
      callback.onAdClick(context, model as AdInfo)
    }
  }

  private fun onCloseClicked(it: ImageView) {
    val bannerView = binding.bannerView
    bannerView.stopAutoPlay()
    // Stopping autoplay first keeps the banner from paging after its children have been removed.
    bannerView.removeAllViews()
    val rootParent = binding.root.parent as ViewGroup
    // The inflated root's parent is this component, so this step detaches the whole ad layout from
    // it.
    rootParent.removeView(binding.root)
    launchInViewScope {
      // Always reports the first ad, whichever page was showing when the close button was pressed.
      callback.onAdClose(ads[0])
    }
  }

  // ---------------- Impressions ----------------
  fun impression(info: AdInfo) {
    // The rect is cleared first, so a stale rect from an earlier check is not reused.
    visibleRect.setEmpty()
    launchInViewScope {
      delay(500)
      // getGlobalVisibleRect returns false when no part of the view is visible on screen, for
      // example when it has been scrolled off or detached, and then no impression is sent.
      val globalVisibleRect = getGlobalVisibleRect(visibleRect)
      if (!globalVisibleRect)
        return@launchInViewScope
      callback.onImpression(info)
    }
  }

  // ---------------- Layout helpers ----------------
  private fun setPaddingValues(rect: Rect?) {
    if (rect == null) return
    val left = rect.left
    val top = rect.top
    val right = rect.right
    val bottom = rect.bottom
    // Inside a FrameLayout subclass this is FrameLayout.LayoutParams. roundLayout must
    // carry that type, or the cast throws ClassCastException.
    binding.roundLayout.updateLayoutParams<LayoutParams> {
      topMargin = top
      bottomMargin = bottom
      leftMargin = left
      rightMargin = right
    }
  }

  private fun setRadius(rect: Rect?) {
    if (rect == null) return
    binding.roundLayout.setRadii(rect.left, rect.top, rect.right, rect.bottom)
  }

  // ---------------- Public API ----------------
  fun showBanner(list: List<AdInfo>, ratio: String = "406:115") {
    if (!::callback.isInitialized) {
      throw  IllegalStateException("AdCallback is not initialized")
    }
    ads = list
    val bannerView = binding.bannerView
    bannerView.stopAutoPlay()
    bannerView.setAutoPlayAble(false)
    // The cast requires the banner's parent to be a ConstraintLayout. The ratio is width:height,
    // so with the default "406:115" a 406 px wide banner is 115 px tall.
    bannerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
      this.dimensionRatio = ratio
    }
    // Autoplay was turned off above, so replacing the data does not start paging on its own.
    bannerView.setBannerData(AdResourceIds.LayoutIds.itemAdLayout, list)
    // An empty list reports no impression.
    list.firstOrNull()?.let { impression(it) }
    // With zero or one ad autoplay stays off. With two or more, pages rotate every 4000 ms.
    if (list.size <= 1)
      return
    bannerView.setAutoPlayAble(true)
    bannerView.setAutoPlayTime(4000)
    bannerView.startAutoPlay()
  }

  fun setCancellable(show: Boolean) {
    binding.imageView.visibility = if (show) View.VISIBLE else View.GONE
    if (!show)
      return
    // The close listener is attached only when the button is shown, so a hidden button never gets
    // one.
    binding.imageView.setClickListener { onCloseClicked(it) }
  }

  fun setListener(callback: AdCallback) {
    this.callback = callback
  }

  fun setUiConfig(uiConfig: PaddingHolder) {
    setPaddingValues(uiConfig.paddingValues)
    // Both setters return early when their Rect is null, so a PaddingHolder can set margins,
    // radii, both or neither.
    setRadius(uiConfig.insetRect)
  }
}
