/*
 * Shares a wish in one of two ways, chosen by its shareType. For "H5" it opens the common share
 * sheet with every channel. For "POSTER" it requests a QR code inside the activity's lifecycle
 * scope and builds a ShareInfoReq from the wish. It then opens WillSharePop only when the QR code
 * URL has text. Both paths need the passed Context to be a ComponentActivity.
 */
package com.renvator.will.util

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.model.ShareChannel
import app.model.ShareContentType
import app.model.ShareDataItem
import app.view.ext.hasText
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.data.response.share.ShareInfoReq
import com.renvator.module_common.data.response.will.WillInfoModel
import com.renvator.module_common.data.viewmodel.ShareViewModel
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.util.BasePopUtils
import com.renvator.will.ui.widget.pop.WillSharePop
import poster.PosterType
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

/**
 * showSharePop builds a popup that is destroyed on dismiss, does not shift up for the keyboard,
 * and spans the full display width.
 */
object WillShareUtil {
    /**
     * @param onShare 分享回调
     */
    fun showSharePop(
        activity: ComponentActivity,
        shareInfoReq: ShareInfoReq? = null,
        onShare: (ShareChannel) -> Unit = {},
        onDismiss: (() -> Unit)? = null
    ) {
        (XPopup.Builder(activity)
            .isDestroyOnDismiss(true).moveUpToKeyboard(false).popupWidth(activity.resources.displayMetrics.widthPixels)
            .asCustom(WillSharePop(activity, shareInfoReq, onShare, onDismiss))
            .show())
    }


    fun shareWill(will: WillInfoModel, context: Context) {
        // A null shareType ends the call without any UI.
        val shareType = will.shareType ?: return
        // A Context that is not a ComponentActivity throws ClassCastException here, before any
        // branch runs.
        val activity = context as ComponentActivity
        // Any shareType other than "H5" or "POSTER" falls through and does nothing.
        if (shareType == "H5" || shareType == "POSTER") {
            when (shareType) {
                "H5" -> {
                    AppUri.fromPath(
                        "/willModule/detail",
                        hashMapOf("wishId" to will.wishId)
                    )
                    // A null wish content becomes an empty description.
                    val content = ShareContent.create(
                        id = will.wishId,
                        type = ShareContentType.Will,
                        title = "我分享了一个愿望",
                        description = will.content ?: "",
                    )
                    // Wraps every channel from allChannels, setting only operationItem on each
                    // item.
                    val shareItems = ShareChannel.allChannels().map {
                        ShareDataItem(
                            operationItem = it,
                        )
                    }
                    BasePopUtils.showShare(
                        activity,
                        content = content,
                        channels = shareItems,
                    )
                }

                "POSTER" ->
                    (context as LifecycleOwner).lifecycleScope.launch {
                        // Suspends inside lifecycleScope, so the request is cancelled if the
                        // activity is destroyed. A null shareDict is sent as an empty string.
                        val qrCodeUrl = ShareViewModel().genQrCode(
                            will.shareDict ?: "",
                            hashMapOf("id" to will.wishId)
                        )
                        val isNeedFulfilling = will.isNeedFulfilling()
                        // Both blessing fields parse remainingBlessingCount the same way. Null
                        // becomes "0", giving 0; "12" gives 12; a non-numeric value makes toInt
                        // throw, which runCatching turns into 0. isShowBless is true only when
                        // that count is non-zero.
                        val shareInfoReq = ShareInfoReq(
                            userName = will.showUserName,
                            avatarUrl = will.showAvatarUrl,
                            wishText = will.content,
                            targetSchool = will.schoolName,
                            qrCodeUrl = qrCodeUrl,
                            blessCount = runCatching {
                                (will.remainingBlessingCount ?: "0").toInt()
                            }.getOrDefault(0),
                            isShowBless = runCatching {
                                (will.remainingBlessingCount ?: "0").toInt()
                            }.getOrDefault(0) != 0,
                            fulfillDate = will.formatFulfillTime,
                            posterType = if (isNeedFulfilling) {
                                // Chosen when the wish still needs fulfilling.
                                PosterType.BLESS_POSTER
                            } else {
                                // Chosen for wishes that no longer need fulfilling.
                                PosterType.FULFILL_OFFER
                            }
                        )
                        // If the QR code URL is null or blank, no popup is shown.
                        if (qrCodeUrl.hasText()) {
                            // Uses the default no-op onShare and no onDismiss.
                            showSharePop(activity, shareInfoReq)
                        }
                    }
            }
        }
    }

}
