/*
 * Shows a share poster in a bottom popup, above a grid of share channels. On creation it binds its
 * views, filters the channel list on the IO dispatcher by checking which apps are installed, and
 * then renders the poster. Bless and fulfill-offer posters are drawn locally from an avatar, a QR
 * code and text, and a toggle masks the school name and redraws the poster. Other poster types
 * show the bitmap supplied in shareInfo, compressed first if it is large. Clicking a channel saves
 * or shares whatever image is on screen, records analytics, notifies channelClickListener and
 * dismisses the popup.
 */
package com.renvator.will.ui.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ImageUtils
import com.lxj.xpopup.core.BottomPopupView
import com.renvator.library_basics.ext.launchInViewScope
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.data.response.share.ShareInfoReq
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.ShareServiceProxy
import com.renvator.module_common.util.BitmapSaveUtil
import app.image.ImageLoader2
import app.util.Logger
import poster.PosterType
import app.model.ShareChannel
import app.model.ShareContentType
import will.R
import common.R as CommonR
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The context must be a ComponentActivity, because onCreate casts it for lifecycleScope. When
 * shareInfo is null, refreshPosterLayout takes the non-bless branch and displays no image.
 */
@SuppressLint("ViewConstructor")
class WillSharePop(
    context: Context,
    private val shareInfo: ShareInfoReq? = null,
    private val channelClickListener: ((ShareChannel) -> Unit)? = null,
    private val onDismissListener: (() -> Unit)? = null
) : BottomPopupView(context) {
    private lateinit var viewPlaceholder: View
    /**
     * Ensures wish_poster_show is sent at most once for each popup instance.
     */
    private var showWishTrack: Boolean = true
    /**
     * When true, the school name on generated posters is replaced by asterisks.
     */
    private var hideSchool = false
    /**
     * Generation counter that lets generateAndDisplayPoster discard results from renders that have
     * been superseded.
     */
    private var posterRequest = 0
    private lateinit var posterCard: CardView
    private lateinit var posterImage: AppCompatImageView
    private lateinit var hideSchoolNameView: LinearLayout


    override fun onCreate() {
        super.onCreate()
        viewPlaceholder = findViewById(R.id.view_placeholder)
        hideSchoolNameView = findViewById(R.id.ll_hide_school_name)
        val btnHideSchoolName = findViewById<AppCompatImageView>(R.id.iv_hide_school_name)
        val rvShareChannel = findViewById<RecyclerView>(R.id.rv_share_channel)
        posterCard = findViewById(R.id.cv_poster)
        posterImage = findViewById(R.id.iv_poster)
        val btnClose = findViewById<View>(R.id.iv_close)
        btnClose.setOnClickListener {
            dismiss()
        }
        rvShareChannel.layoutManager = GridLayoutManager(context, 5)
        val adapter = PosterAdapter()
        rvShareChannel.adapter = adapter

        // The cast throws if the popup was built with a non-activity context. The channel-loading
        // coroutine is bound to the activity's lifecycle, not the popup's.
        val componentActivity = context as ComponentActivity
        componentActivity.lifecycleScope.launch {
            // Only offer channels whose app is available on the device
            val list = withContext(Dispatchers.IO) {
                // Both WeChat channels depend on WeChat being installed, and QQ_ZONE accepts
                // either QQ or Qzone. Any channel not listed is always kept.
                ShareChannel.availableChannels().filter {
                    when (it) {
                        ShareChannel.wechat_moments -> ShareServiceProxy.isWeChatInstalled(context)
                        ShareChannel.wechat_frinds -> ShareServiceProxy.isWeChatInstalled(context)
                        ShareChannel.QQ_ZONE -> ShareServiceProxy.isQqOrQzoneInstalled(context)
                        ShareChannel.QQ_FRIENDS -> ShareServiceProxy.isQqInstalled(context)
                        else -> {
                            true
                        }
                    }
                }
            }
            adapter.setList(list)
        }
        // The hide-school state is tracked on every click, including save_image, before the
        // channel itself is handled.
        adapter.setOnItemClickListener { _, _, position ->
            AnalyticsServiceProxy.track("poster_uni_hide",JSONObject().put("is_hide",hideSchool))
            val clickedItem = adapter.getItem(position)
            if(clickedItem == ShareChannel.save_image){
                BitmapSaveUtil.saveViewAsImage(posterImage)
            }else{
                if (listOf(
                        ShareChannel.wechat_moments,
                        ShareChannel.wechat_frinds,
                        ShareChannel.QQ_FRIENDS,
                        ShareChannel.QQ_ZONE
                    ).contains(clickedItem)) {
                    // If the poster has not been rendered yet, the click returns here. It then
                    // skips the channel analytics, the listener and the dismiss, so the popup
                    // stays open.
                    var drawable = posterImage.drawable ?: return@setOnItemClickListener
                    var bitmap = drawable.toBitmap()
                    launchInViewScope {
                        // Encodes the displayed poster as a JPEG at quality 100 and passes it as
                        // Base64 text.
                        val imageBase64 = Base64.encodeToString(ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 100), Base64.DEFAULT);
                        // The poster type's shareTag goes into ext, so shareInfo must be non-null
                        // for these channels.
                        ShareServiceProxy.shareContent(clickedItem,ShareContent.create("",ShareContentType.Image,"",imageBase64,ext = listOf(this@WillSharePop.shareInfo!!.posterType.shareTag())))
                    }
                }
            }
            // Only wechat_frinds is reported under a fixed label; every other channel, moments
            // included, reports its title.
            val channelName = if(clickedItem == ShareChannel.wechat_frinds) "微信" else clickedItem.title
            AnalyticsServiceProxy.track("poster_share_channel_click", JSONObject().put("channel", channelName))
            channelClickListener?.invoke(clickedItem)
            dismiss();
        }
        hideSchoolNameView.setOnClickListener {
            // Flipping the flag redraws the poster, which changes the school text only on
            // generated posters.
            hideSchool = !hideSchool
            btnHideSchoolName.isSelected = hideSchool
            refreshPosterLayout()
        }
        refreshPosterLayout()
    }


    /**
     * The dismiss callback fires when the view detaches, so it runs on every removal from the
     * window, whatever triggered it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDismissListener?.invoke()
    }

    fun reset() {
    }

    override fun getImplLayoutId() = R.layout.pop_will_share

    private fun refreshPosterLayout() {
        // Both bless and fulfill-offer posters are generated on the device; any other type, or a
        // null shareInfo, uses the prebuilt bitmap.
        if(shareInfo?.posterType == PosterType.BLESS_POSTER || shareInfo?.posterType == PosterType.FULFILL_OFFER){
            // showWishTrack is cleared after the first send, so school toggles do not repeat this event.
            if(showWishTrack){
                // The event label depends on the poster type: BLESS_POSTER gets the first string
                // and FULFILL_OFFER gets the other.
                var text = if(shareInfo?.posterType == PosterType.BLESS_POSTER) "许愿" else "还愿"
                AnalyticsServiceProxy.track("wish_poster_show",JSONObject().put("wish_type",text))
                showWishTrack = false
            }
            hideSchoolNameView.setVisible()
            viewPlaceholder.setGone()
            generateAndDisplayPoster()
        }else{
            viewPlaceholder.setVisible()
            // A missing posterBitmap leaves the image empty.
            shareInfo?.posterBitmap?.let { source ->
                launchInViewScope {
                    var size = BitmapSaveUtil.getByteSize(source)
                    Logger.debug("WillSharePop: targetSize $size")
                    // Large bitmaps are compressed before they are shown
                    var target = if(size > 1024) BitmapSaveUtil.compressBitmap(context,source,600) else source
                    // The view is updated on the main thread.
                    withContext(Dispatchers.Main) {
                        posterImage.setImageBitmap(target)
                    }
                }
            }
        }

    }

    private fun generateAndDisplayPoster() {
        // The counter is incremented before launching. If two quick toggles produce requests 1 and
        // 2 and request 1 finishes last, its check 1 == 2 fails and its stale poster is dropped.
        val request = ++posterRequest
        launchInViewScope {
            // Avatar and QR code load concurrently on IO; only the avatar falls back to a
            // placeholder.
            val deferredAvatarBitmap = async(Dispatchers.IO) {
                loadBitmap(context, shareInfo?.avatarUrl, true)
            }
            val deferredQrBitmap = async(Dispatchers.IO) {
                loadBitmap(context, shareInfo?.qrCodeUrl)
            }
            // The elvis operator binds only in the else branch, so a hidden school is always
            // masked and a missing school becomes an empty string. Missing text, count and flag
            // default to the built-in wish text, 0 and true.
            val posterData = PosterGenerator.PosterData(
                userName = shareInfo?.userName,
                targetSchool = if (hideSchool) "******" else shareInfo?.targetSchool ?: "",
                wishText = shareInfo?.wishText
                    ?: "拒绝默拒，拒绝Waitlist！只要梦校肯捞我，信女愿吃素半年！求求了，别让我做失学儿童！🙏",
                blessCount = shareInfo?.blessCount ?: 0,
                isShowBless = shareInfo?.isShowBless ?: true,
                avatarBitmap = deferredAvatarBitmap.await(),
                qrCodeBitmap = deferredQrBitmap.await(),
                sharePosterType = shareInfo?.posterType,
                fulfillDate = shareInfo?.fulfillDate,
                backgroundResId = if (shareInfo?.posterType == PosterType.FULFILL_OFFER) R.drawable.bg_poster_fulfill_offer else R.drawable.bg_poster_bless
            )
            // The poster is drawn on the Default dispatcher so the main thread is not blocked.
            val result = withContext(Dispatchers.Default) {
                PosterGenerator.createPoster(context, posterData)
            }
            if (request == posterRequest) {
                posterImage.setImageBitmap(result)
            }
        }
    }


    /**
     * A null or empty URL returns null immediately without calling the loader. Otherwise the
     * coroutine suspends until ImageLoader2 reports success or failure.
     */
    private suspend fun loadBitmap(
        context: Context,
        url: String?,
        placeholderEnable: Boolean = false,
    ): Bitmap? {
        return if (url.isNullOrEmpty()) {
            null
        } else {
            suspendCancellableCoroutine { continuation ->
                ImageLoader2.load(context, null, url, onSuccess = {
                    continuation.resume(it)
                }, onFailure = {
                    // On failure the avatar falls back to the placeholder image
                    if (placeholderEnable) {
                        val resources =
                            ContextCompat.getDrawable(context, CommonR.drawable.img_avatar_placeholder)
                        // If the placeholder drawable cannot be resolved, the result is still
                        // null.
                        continuation.resume(resources?.toBitmap())
                    } else {
                        continuation.resume(null)
                    }
                })
            }
        }
    }
}
