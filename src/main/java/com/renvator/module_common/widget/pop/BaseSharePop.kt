/*
 * Bottom sheet popup that shares one ShareContent through three rows: recent chat conversations,
 * external platforms and extra operations. When the popup is created, initView binds the rows and
 * their adapters. Conversations are fetched on the IO dispatcher only when the platform list holds
 * an IM entry, and the platform list is filtered on IO to apps installed on the device, then
 * written back to platformList. Item clicks send the content through ShareServiceProxy, notify
 * listener, and may post a delayed dismiss on the main-thread handler. Detaching from the window
 * drops pending posts and calls onDismissListener.
 */
package com.renvator.module_common.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.adapter.ShareConversationListAdapter
import com.renvator.module_common.adapter.ShareOperationListAdapter
import com.renvator.module_common.adapter.SharePlatformListAdapter
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.response.ConversationPod
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.services.ChatServiceProxy
import com.renvator.module_common.services.ShareServiceProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.Playback
import app.model.ShareChannel
import res.ResourceIds

@SuppressLint("ViewConstructor")
class BaseSharePop(
    context: Context, val content: ShareContent,
    var platformList: List<Playback>? = null,
    val operationList: List<Playback>? = null,
    val listener: ((Playback, BaseSharePop) -> Unit)? = null,
    val onDismissListener: (() -> Unit)? = null
) : BottomPopupView(context) {

    private var conversationRecycler: RecyclerView? = null
    private var platformRecycler: RecyclerView? = null
    private var operationRecycler: RecyclerView? = null
    private var conversationEmpty: View? = null
    private var platformDivider: View? = null
    private var operationDivider: View? = null
    private val conversationPods = arrayListOf<ConversationPod>()
    /**
     * Delayed dismiss runnables are posted here so that onDetachedFromWindow can remove them all
     * at once.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds between a selected platform or operation click and the dismiss.
     */
    private val delay = 260L
    private val conversationAdapter by lazy {
        ShareConversationListAdapter()
    }
    private val platformAdapter by lazy {
        SharePlatformListAdapter()
    }
    private val operationAdapter by lazy {
        ShareOperationListAdapter()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        conversationRecycler = findViewById(ResourceIds.Id.rv_conversation)
        platformRecycler = findViewById(ResourceIds.Id.rv_platform)
        operationRecycler = findViewById(ResourceIds.Id.rv_operation)
        conversationEmpty = findViewById(ResourceIds.Id.v_conversation_line)
        platformDivider = findViewById(ResourceIds.Id.v_platform_line)
        operationDivider = findViewById(ResourceIds.Id.v_operation_line)
        // The conversation row only gets an adapter and a fetch when some platform entry has
        // status IM.
        if (platformList?.firstOrNull { it.status == ShareChannel.IM } != null) {
            conversationRecycler?.adapter = conversationAdapter
            (context as ComponentActivity).lifecycleScope.launch {
                val datas =
                    withContext(Dispatchers.IO) {
                        ChatServiceProxy.fetchConversations()
                    }
                // A null or empty result leaves the conversation list and conversationEmpty in the
                // visibility they already had.
                if (datas.isNullOrEmpty()) {
                    return@launch
                }
                conversationAdapter.setList(datas)
                conversationRecycler?.setVisible()
                conversationEmpty.setVisible()
            }

        }
        platformRecycler?.run {
            adapter = platformAdapter
            (context as ComponentActivity).lifecycleScope.launch {
                val datas = withContext(Dispatchers.IO) {
                    // Keep only the platforms whose app is available on the device
                    platformList?.filter {
                        when {
                            it.status.key == ShareChannel.wechat_frinds.key || it.status.key == ShareChannel.wechat_moments.key ->
                                ShareServiceProxy.isWeChatInstalled(context)

                            it.status.key == ShareChannel.QQ_FRIENDS.key ->
                                ShareServiceProxy.isQqInstalled(context)

                            it.status.key == ShareChannel.QQ_ZONE.key ->
                                ShareServiceProxy.isQqOrQzoneInstalled(context)

                            else -> true
                        }
                    }
                }
                // The filtered list replaces the constructor value, and null becomes an empty
                // list, so later reads see only installed platforms.
                platformList = datas ?: listOf()
                platformAdapter.setList(platformList)
            }
            // The coroutine above starts right away and returns here once it suspends in
            // withContext, so this check sees the list passed to the constructor, not the filtered
            // one.
            if (platformList.isNullOrEmpty()) visibility = View.GONE else {
                visibility = View.VISIBLE
                platformDivider?.setVisible()
            }
        }
        operationRecycler?.run {
            adapter = operationAdapter
            operationAdapter.setList(operationList)
            // An empty or null operation list hides the whole operation row.
            visibility = if (operationList.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        conversationAdapter.setOnItemClickListener { adapter, view, position ->
            context.withUserStatusPermission(PermissionLevel.FULL) {
                val item = adapter.getItem(position) as ConversationPod
                // A conversation type of 1 shares as IM_USER; every other value shares as
                // IM_GROUP.
                val type = if (item.type == 1) ShareChannel.IM_USER else ShareChannel.IM_GROUP
                // The chosen conversation is stored on the shared content before sharing, so the
                // same content object now carries this target.
                content.toChat = item
                ShareServiceProxy.shareContent(type, content)
                // Conversation shares dismiss at once, unlike platform and operation clicks, which
                // wait for the delay.
                this@BaseSharePop.dismiss()
            }

        }

        platformAdapter.setOnItemClickListener { adapter, view, position ->
            platformAdapter.context.withUserStatusPermission(PermissionLevel.FULL) {
                val item = adapter.getItem(position) as Playback
                ShareServiceProxy.shareContent(item.status, content)
                listener?.invoke(item, this@BaseSharePop)
                // Unselected items still share and notify the listener but leave the popup open.
                if (!item.isSelected) return@withUserStatusPermission
                // Dismiss after a short delay
                handler.postDelayed({
                    dismiss()
                }, delay)
            }
        }
        operationAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as Playback
            // Of all the operations, only copy_link is shared here; any other operation is handled
            // only through listener.
            if (item.status == ShareChannel.copy_link) ShareServiceProxy.shareContent(
                item.status,
                content
            )
            listener?.invoke(item, this@BaseSharePop)
            // Operation clicks are not gated by the user permission check, and selected ones
            // dismiss after the same delay.
            if (item.isSelected) handler.postDelayed({
                dismiss()
            }, delay)
        }
    }

    override fun getImplLayoutId(): Int = ResourceIds.Layout.pop_base_share

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing every pending post stops a delayed dismiss from firing once the view is off the
        // window.
        handler.removeCallbacksAndMessages(null)
        onDismissListener?.invoke()
    }
}
