/*
 * Builds ad views from AdInfo data and attaches them as a dialog, as a banner that becomes the
 * first header of a list adapter, as a banner added to a ViewGroup, or as a full-size splash. Each
 * entry point returns early when the data or the ad ratio is missing. Both banner paths remove any
 * existing banner before checking the new list, so an empty or null list clears the old ad. The
 * only shared state is a weak reference to the last dialog, which isAdEnabled reads.
 */
package app.ads

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.padding.PaddingHolder
import app.view.ext.hasText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvator.ads.ui.AdBannerComponent
import com.renvator.ads.ui.AdDialog
import com.renvator.ads.ui.AdSplashComponent
import com.renvator.module_common.callback.AdCallback
import com.renvator.module_common.model.ads.AdInfo
import com.renvator.module_common.services.AdInjector
import javax.inject.Inject
import java.lang.ref.WeakReference

class AdServiceImpl @Inject constructor() : AdInjector {
    /**
     * A weak reference, so this service does not keep the last dialog and its Context reachable;
     * get() returns null once the dialog is collected.
     */
    private var dialogRef: WeakReference<AdDialog?> = WeakReference(null)

    override fun showAdDialog(context: Context, info: AdInfo?, callback: AdCallback) {
        if (info == null) return
        // With a null ratio no dialog is shown, and dialogRef keeps pointing at any earlier
        // dialog.
        info.ratio ?: return
        val dialog = AdDialog(context)
        dialog.setCallback(callback)
        dialog.showWith(info)
        dialogRef = WeakReference(dialog)
    }

    override fun injectFor(
        context: Context,
        adapter: BaseQuickAdapter<*, *>,
        list: List<AdInfo>?,
        uiConfig: PaddingHolder,
        callback: AdCallback
    ) {
        // Finds the first AdBannerComponent child of the header layout.
        val parent = adapter.headerLayout
        val adView = parent?.run {
            var result: View? = null
            for (i in 0 until childCount) {
                val v = getChildAt(i)
                if (v is AdBannerComponent) {
                    result = v
                    break
                }
            }
            result
        }
        // Removal comes before the list check, so passing a null or empty list just clears the
        // current header banner.
        if (adView is AdBannerComponent) adapter.removeHeaderView(adView)
        if (list.isNullOrEmpty()) return
        // 如果 PaddingHolder 中配置了 tag，则使用该 tag 作为广告比例，否则使用第一个广告的比例
        val tag = if (uiConfig.tag.hasText()) uiConfig.tag else list[0].ratio
        if (tag == null) return

        val banner = AdBannerComponent(context)
        banner.setUiConfig(uiConfig)
        banner.setListener(callback)
        banner.showBanner(list, tag)
        // Index 0 places the banner above any other header views.
        adapter.addHeaderView(banner, 0)
    }

    override fun injectFor(
        parent: ViewGroup,
        list: List<AdInfo>?,
        cancellable: Boolean,
        uiConfig: PaddingHolder,
        callback: AdCallback
    ) {
        // This lookup matches by the string tag "AdBannerComponent", not by type as the adapter
        // variant does.
        val oldAdView = parent.findViewWithTag<View>("AdBannerComponent")
        if (oldAdView != null) {
            parent.removeView(oldAdView)
        }

        if (list.isNullOrEmpty()) return
        // 如果 PaddingHolder 中配置了 tag，则使用该 tag 作为广告比例，否则使用第一个广告的比例
        val tag = if (uiConfig.tag.hasText()) uiConfig.tag else list[0].ratio
        // Any old banner is already removed at this point, so a missing ratio leaves the parent
        // with no banner.
        if (tag == null) {
            return
        }

        Log.d(TAG, "injectForView: $list")

        val banner = AdBannerComponent(parent.context)
        banner.setUiConfig(uiConfig)
        banner.setListener(callback)
        banner.showBanner(list, tag)
        // setCancellable is applied only here; the adapter injectFor never calls it.
        banner.setCancellable(cancellable)
        parent.addView(banner)
    }

    override fun isAdEnabled(): Boolean {
        val dialog = dialogRef.get()
        // True only while the last created dialog is still reachable and showing; false before any
        // dialog, after it is dismissed or after it is collected.
        return dialog?.isShowing == true
    }

    override suspend fun injectSplash(
        container: ViewGroup,
        ad: AdInfo?,
        callback: AdCallback
    ) {
        ad ?: return
        ad.ratio ?: return
        val splash = AdSplashComponent(container.context)
        // The splash is added filling the container before its listener and ad are set.
        container.addView(splash, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        splash.setAdListener(callback)
        splash.setAd(ad)
    }

    companion object {
        const val TAG: String = "AdServiceImpl"
    }
}
