/*
 * Shows a bottom popup with a poster bitmap and lets the user share an event to chat
 * conversations, to external platforms, or through extra operations such as copying a link. After
 * the layout is bound, three lists are filled: conversations are fetched off the main thread only
 * when the platform items include an IM entry, platform items are filtered off the main thread by
 * whether their apps are installed, and operation items are shown as given. Clicks build a
 * ShareContent, either from activityInfo or as an encoded poster image, and pass it to
 * ShareServiceProxy. Flagged items dismiss after a short delay through a main-thread Handler,
 * whose pending posts are cleared on detach, where onDismiss also runs.
 */
package com.renvator.event.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.model.Playback
import app.model.ShareChannel
import app.model.ShareContentType
import com.blankj.utilcode.util.ImageUtils
import com.lxj.xpopup.core.BottomPopupView
import com.renvator.event.data.model.ActivityInfo
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.adapter.ShareConversationListAdapter
import com.renvator.module_common.adapter.ShareOperationListAdapter
import com.renvator.module_common.adapter.SharePlatformListAdapter
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.event.databinding.EventReservationSharePopBinding
import com.renvator.module_common.data.response.ConversationPod
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.services.ChatServiceProxy
import com.renvator.module_common.services.ShareServiceProxy
import event.service.ResourceIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The lint suppression is needed because the constructor takes data arguments, so the popup can
 * only be built from code.
 */
@SuppressLint("ViewConstructor")
class ReservationSharePop(
    context: Context,
    private val activityInfo: ActivityInfo,
    private val posterBitmap: Bitmap,
    private var platformItems: List<Playback>?,
    private val operationItems: List<Playback>?,
    private val onDismiss: (() -> Unit)? = null,
) : BottomPopupView(context) {

    private var cancelLayout: RelativeLayout? = null
    private var conversationRecycler: RecyclerView? = null
    private var platformRecycler: RecyclerView? = null
    private var operationRecycler: RecyclerView? = null
    private var platformHintView: View? = null
    private var posterImageView: AppCompatImageView? = null
    private var conversationEmptyView: View? = null

    /**
     * Runs only the delayed dismiss calls; every pending post is removed in onDetachedFromWindow.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val conversationAdapter by lazy { ShareConversationListAdapter() }
    private val platformAdapter by lazy { SharePlatformListAdapter() }
    private val operationAdapter by lazy { ShareOperationListAdapter() }

    /**
     * Milliseconds between a share call and the dismiss for items whose isSelected is true.
     */
    private val delayMillis: Long = 260

    override fun onCreate() {
        super.onCreate()
        bindViews()

    }

    override fun getImplLayoutId(): Int {
        return ResourceIds.LayoutIds.event_reservation_share_pop
    }

    /**
     * With no argument the content has no chat target and is used for platform and copy-link
     * shares; passing a conversation sets it as toChat. A null title becomes an empty string, and
     * a non-null title is trimmed.
     */
    fun createShareContent(rong: ConversationPod? = null) =
        ShareContent.create(
            id = activityInfo.activityId,
            type = ShareContentType.Activity,
            title = activityInfo.title?.trim().orEmpty(),
            description = "快来看看这场活动吧",
            thumb = activityInfo.coverImage,
            toChat = rong,
            ext = listOf(activityInfo.imStatusText)
        )

    private fun bindViews() {
        // popupImplView is the view inflated from getImplLayoutId, so this runs from onCreate once
        // the layout exists.
        val binding = EventReservationSharePopBinding.bind(popupImplView)
        cancelLayout = binding.containerLayout
        conversationRecycler = binding.shareList
        platformRecycler = binding.platformList
        operationRecycler = binding.footerList
        posterImageView = binding.imageView
        conversationEmptyView = binding.dividerView
        platformHintView = binding.backgroundView

        posterImageView?.setImageBitmap(posterBitmap)

        // setupImConversations runs first and reads platformItems before the asynchronous filter
        // in setupPlatformList replaces it.
        setupImConversations()
        setupPlatformList()
        setupOperationList()
        setupClickListeners()
    }

    fun setupClickListeners() {

        conversationAdapter.setOnItemClickListener { adapter, _, position ->
            context.withUserStatusPermission(PermissionLevel.FULL) {
                // A conversation type of 1 maps to IM_USER and any other value to IM_GROUP. The
                // popup dismisses immediately, not after the delay.
                val item = adapter.getItem(position) as ConversationPod
                val type = if (item.type == 1) ShareChannel.IM_USER else ShareChannel.IM_GROUP
                ShareServiceProxy.shareContent(type, createShareContent(item))
                dismiss()
            }
        }

        platformAdapter.setOnItemClickListener { adapter, _, position ->
            context.withUserStatusPermission(PermissionLevel.FULL) {

                val playback = adapter.getItem(position) as Playback
                // These four channels receive the poster image itself instead of the event link
                // content.
                val isShareLocalImage = arrayOf(
                    ShareChannel.wechat_moments, ShareChannel.wechat_frinds, ShareChannel.QQ_FRIENDS, ShareChannel.QQ_ZONE
                ).contains(playback.status)

                if (isShareLocalImage) {
                    // The poster is flattened onto white so that transparent areas get a white
                    // background. It is compressed at quality 100, and the Base64 text travels in
                    // the description field with an empty id and title.
                    val access = ImageUtils.compressByQuality(posterBitmap.flattenOntoColor(Color.WHITE), 100)
                    val encode = Base64.encodeToString(access, Base64.DEFAULT)
                    ShareServiceProxy.shareContent(
                        playback.status,
                        ShareContent.create(id = "", type = ShareContentType.Image, title = "", description = encode)
                    )
                } else {
                    ShareServiceProxy.shareContent(playback.status, createShareContent())
                }

                // Dismissal is conditional: an unflagged platform leaves the popup open after
                // sharing.
                if (playback.isSelected) {
                    mainHandler.postDelayed({ dismiss() }, delayMillis)
                }
            }
        }

        // Unlike the other two lists, this one has no permission check. Only copy_link triggers a
        // share, but any flagged item still schedules a dismiss.
        operationAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as Playback
            when (item.status) {
                ShareChannel.copy_link -> ShareServiceProxy.shareContent(item.status, createShareContent())
                else -> Unit
            }
            if (item.isSelected) {
                mainHandler.postDelayed({ dismiss() }, delayMillis)
            }
        }

        cancelLayout?.setOnClickListener {
            dismiss()
        }
        posterImageView?.setOnClickListener {
            // Swallow clicks on the poster
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the posts first keeps a delayed dismiss from firing after the view has left the
        // window. onDismiss runs on every detach, whatever caused it.
        mainHandler.removeCallbacksAndMessages(null)
        this.onDismiss?.invoke()
    }

    fun setupImConversations() {

        // Without an IM entry the conversation list never gets an adapter and keeps its
        // layout-defined visibility.
        val imItem = platformItems?.firstOrNull { it.status == ShareChannel.IM }
        if (imItem == null){
            return
        }

        conversationRecycler?.adapter = conversationAdapter
        // The cast requires the popup's context to be a ComponentActivity, and the fetch is
        // cancelled with that activity's lifecycle.
        val activity = context as ComponentActivity
        activity.lifecycleScope.launch {
            val conversations = withContext(Dispatchers.IO) {
                ChatServiceProxy.fetchConversations()
            }
            // A null or empty result leaves the conversation views as they were.
            if (!conversations.isNullOrEmpty()) {
                conversationAdapter.setList(conversations)
                conversationRecycler?.setVisible()
                conversationEmptyView.setVisible()
            }
        }
    }

    fun setupOperationList() {
        operationRecycler?.apply {
            adapter = operationAdapter
            operationAdapter.setList(operationItems)
            // setList also receives a null list. The section is hidden when the list is null or
            // empty.
            val anyMatch = !operationItems.isNullOrEmpty()
            visibility = if (anyMatch) View.VISIBLE else View.GONE
        }
    }

    fun setupPlatformList() {
        platformRecycler?.apply {
            adapter = platformAdapter
            val activity = context as ComponentActivity
            activity.lifecycleScope.launch {
                val filterList = withContext(Dispatchers.IO) {
                    // Each install-checked channel maps to its own Playback when the check is
                    // true, or to null so mapNotNull drops it. Every other channel is kept. For
                    // example, [moments, IM, QQ_ZONE] with the moments app missing and the QQ_ZONE
                    // check true gives [IM, QQ_ZONE].
                    platformItems?.mapNotNull {
                        when (it.status.code) {
                            ShareChannel.wechat_moments.code, ShareChannel.wechat_frinds.code -> {
                                // The let lambda names its parameter `_`, so `it` inside it is the
                                // outer Playback, not the Boolean.
                                ShareServiceProxy.isWeChatInstalled(context).takeIf { it }?.let { _ -> it }
                            }

                            ShareChannel.QQ_FRIENDS.code -> {
                                ShareServiceProxy.isQqInstalled(context).takeIf { it }?.let { _ -> it }
                            }

                            ShareChannel.QQ_ZONE.code -> {
                                ShareServiceProxy.isQqOrQzoneInstalled(context).takeIf { it }?.let { _ -> it }
                            }

                            else -> it
                        }
                    }
                }
                // A null platformItems becomes an empty list, so the else branch hides the section
                // and its hint view.
                platformItems = filterList ?: emptyList()
                platformAdapter.setList(platformItems)

                if (platformItems?.isNotEmpty() == true) {
                    platformHintView?.setVisible()
                    visibility = View.VISIBLE
                } else {
                    platformHintView?.visibility = View.GONE
                    visibility = View.GONE
                }
            }
        }
    }

}
