/*
 * Holds the state of a reservation detail screen and turns the reservation's activity info into a
 * shareable poster bitmap. A single state flow carries the cached poster plus the generating and
 * cancelling flags. generatePoster fills that cache in the background, while the save and share
 * actions go through getOrGeneratePoster, which reuses the cached bitmap or renders one on demand.
 * Sharing flattens the bitmap, encodes it as Base64 and hands it to the share service;
 * cancellation calls the repository and posts an event on success. A nested factory supplies the
 * activity info when the view model is created.
 */
package com.renvator.event.vm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.model.ShareChannel
import app.model.ShareContentType
import app.model.ShareDataItem
import com.blankj.utilcode.util.ImageUtils
import com.renvator.event.data.model.ActivityInfo
import com.renvator.event.data.repository.ActivityRepository
import com.renvator.event.ui.ReservationPosterRenderer
import com.renvator.event.ui.ReservationPosterRenderer.PosterData
import com.renvator.event.ui.ReservationSharePop
import com.renvator.event.ui.flattenOntoColor
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.services.ShareServiceProxy
import com.renvator.module_common.util.BitmapSaveUtil
import com.renvator.module_common.util.LogUtils
import event.ActivitySignupCancelledEvent
import events.EventBusHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lxj.xpopup.XPopup

class ReservationDetailVM(val activityInfo: ActivityInfo) : BaseViewModel() {
    /**
     * Starts from the given activity info with no poster; every change goes through update, so
     * collectors of reservationState see each new copy.
     */
    private val uiStateFlow = MutableStateFlow(ReservationDetailState(activityInfo))
    val reservationState = uiStateFlow.asStateFlow()

    fun saveToGallery(context: Context) {
        viewModelScope.launch {
            // A null poster ends the coroutine without saving, and the save result is only logged,
            // never returned to the caller.
            val bitmap = getOrGeneratePoster(context) ?: return@launch
            val success = BitmapSaveUtil.saveBitmap(context, bitmap)
            LogUtils.logString(if (success) "图片保存成功" else "图片保存失败")
        }
    }

    fun shareToWechat(context: Context) {
        // Checked before any rendering, so no poster is built when the share cannot be delivered.
        if (!ShareServiceProxy.isWeChatInstalled(context)) {
            LogUtils.logString("请先安装微信")
            return
        }
        viewModelScope.launch {
            val bitmap = getOrGeneratePoster(context) ?: return@launch
            shareBitmap(bitmap, ShareChannel.wechat_frinds)
        }
    }

    fun shareActivity(context: Context) {
        // The popup needs an activity host, so any other context makes the call a silent no-op.
        val activity = context as? ComponentActivity ?: return
        viewModelScope.launch {
            val bitmap = getOrGeneratePoster(context) ?: return@launch
            // Channel buttons come from the default channel list, and the utility row holds only
            // the copy-link entry.
            val shareDataItemButtons: List<ShareDataItem> = ShareChannel.defaultChannels().map { ShareDataItem(it) }
            val shareDataItemUtils = listOf(ShareDataItem(ShareChannel.copy_link))
            XPopup.Builder(activity)
                .enableDrag(false)
                .moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .asCustom(
                    ReservationSharePop(
                        activity,
                        activityInfo,
                        bitmap,
                        shareDataItemButtons,
                        shareDataItemUtils
                    )
                )
                .show()
        }
    }

    fun shareBitmap(bitmap: Bitmap, channel: ShareChannel) {
        // Flattening onto white fills transparent pixels before compression, so the shared image
        // has a white background instead of transparent areas.
        val flatBitmap = bitmap.flattenOntoColor(Color.WHITE)
        val imageBytes = ImageUtils.compressByQuality(flatBitmap, 100)
        // The Base64 text is the only payload; the other ShareContent fields are passed as empty
        // strings.
        val imageBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT)

        ShareServiceProxy.shareContent(
            channel,
            ShareContent.create("", ShareContentType.Image, "", imageBase64)
        )

    }

    fun buildShareContent(): PosterData {
        // Phone and child name fall back to empty strings, so the poster never receives null for
        // them.
        val (date, year) = splitSessionDate()
        return PosterData(
            title = activityInfo.title,
            imageUrl = activityInfo.coverImage,
            date = date,
            year = year,
            phone = activityInfo.phone ?: "",
            child = activityInfo.childName ?: "",
        )
    }

    // Splits the display text on spaces: the first two parts form the first value, the third part the second.
    fun splitSessionDate(): Pair<String, String> {
        // A missing display text becomes an empty string, which splits into a single empty part.
        val parts = (activityInfo.sessionDateDisplay ?: "").split(" ")
        val firstPart = parts.getOrNull(0) ?: ""
        val secondPart = parts.getOrNull(1) ?: ""
        val thirdPart = parts.getOrNull(2) ?: ""
        // For example, text "A B C" gives ("A B", "C"), while "A" gives ("A", "") because the
        // blank second part drops the joining space; any parts beyond the third are ignored.
        return (if (secondPart.isNotBlank()) "$firstPart $secondPart" else firstPart) to thirdPart
    }

    fun generatePoster(context: Context) {
        // Skips rendering when a poster is already cached or a render is in progress, so repeated
        // calls start at most one job from this method.
        if (uiStateFlow.value.posterBitmap == null && !uiStateFlow.value.isGeneratingPoster) {
            uiStateFlow.update { it.copy(isGeneratingPoster = true) }
            viewModelScope.launch {
                // Drawing runs on the Default dispatcher, off the main thread, and the state
                // update after it resumes in viewModelScope.
                val bitmap = withContext(Dispatchers.Default) {
                    ReservationPosterRenderer.render(context, buildShareContent())
                }
                uiStateFlow.update {
                    it.copy(
                        posterBitmap = bitmap,
                        isGeneratingPoster = false
                    )
                }
            }
        }
    }

    suspend fun getOrGeneratePoster(context: Context): Bitmap? {
        // Returns the cached poster if present, otherwise renders one; in both cases the result is
        // written back to the state, so later calls reuse it. This path does not touch
        // isGeneratingPoster.
        return uiStateFlow.value.posterBitmap ?: withContext(Dispatchers.Default) {
            ReservationPosterRenderer.render(context, buildShareContent())
        }.also { bitmap ->
            uiStateFlow.update { it.copy(posterBitmap = bitmap) }
        }
    }

    fun cancelRegistration(onSuccess: () -> Unit) {
        // Without a signup id there is nothing to cancel, so the call returns without changing
        // state.
        val signupId = activityInfo.signupId ?: return
        if (uiStateFlow.value.isCancelling) return

        // The flag blocks repeat taps until the request finishes, and it is cleared before the
        // result is checked, so it resets on both success and failure.
        uiStateFlow.update { it.copy(isCancelling = true) }
        viewModelScope.launch {
            val result = ActivityRepository.cancelRegistration(signupId)
            uiStateFlow.update { it.copy(isCancelling = false) }
            if (result) {
                LogUtils.logString("已成功取消该预约")
                // Subscribers learn of the cancellation through this event, which carries the
                // activity, session and signup ids.
                EventBusHelper.post(
                    ActivitySignupCancelledEvent(
                        activityId = activityInfo.activityId,
                        sessionId = activityInfo.sessionId,
                        signupId = signupId
                    )
                )
                // The callback runs only after the event is posted, and never on failure.
                onSuccess()
            } else {
                LogUtils.logString("取消预约失败，请重试")
            }
        }
    }

    fun clearError() {
        // Clears only the message field; the poster and the flags stay as they are.
        uiStateFlow.update { it.copy(errorMessage = null) }
    }

    /**
     * Carries the activity info into the view model, which has no no-argument constructor.
     */
    class Factory(private val activityInfo: ActivityInfo) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The requested class is not checked, so the unchecked cast holds only when
            // ReservationDetailVM is the class asked for.
            return ReservationDetailVM(activityInfo) as T
        }
    }
}
