/*
 * Shows a bottom popup for sharing a post comment. Creating it renders a share image off the main
 * thread, first generating a QR string if none was passed in. It loads recent conversations when
 * the IM channel is offered and hides platforms whose apps are not installed. The image is kept in
 * shareBitmap, which the click handlers read, so image shares and saves do nothing until rendering
 * has finished. Conversation and platform clicks pass a permission check before sharing, while
 * operation clicks do not. Selected items schedule a delayed dismiss on a main-thread handler, and
 * that handler is cleared on detach.
 */
package com.talvirel.module_core.post.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.createBitmap
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.model.Playback
import app.model.ShareChannel
import app.model.ShareContentType
import app.view.ext.hasText
import com.blankj.utilcode.util.ImageUtils
import com.lxj.xpopup.core.BottomPopupView
import app.resources4.R
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.response.common.CoreCommonResponse
import com.talvirel.module_core.post.utils.PostShareHelper
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.adapter.ShareConversationListAdapter
import com.renvator.module_common.adapter.ShareOperationListAdapter
import com.renvator.module_common.adapter.SharePlatformListAdapter
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.response.ConversationPod
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.data.viewmodel.ShareViewModel
import com.renvator.module_common.services.ChatServiceProxy
import com.renvator.module_common.services.ShareServiceProxy
import com.renvator.module_common.util.BitmapSaveUtil
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * No standard view constructor exists, so the popup is built in code. platformList is var because
 * the filtered list replaces it. listener runs after every platform or operation click, and
 * onDismissListener runs on detach.
 */
@SuppressLint("ViewConstructor")
class CorePostCommentSharePop(
    context: Context,
    val commentData: CoreCommonResponse,
    val postItemData: CorePostItemResponse,
    val content: ShareContent,
    var commentQRStr: String? = null,
    var platformList: List<Playback>? = null,
    val operationList: List<Playback>? = null,
    val listener: ((Playback, CorePostCommentSharePop) -> Unit)? = null,
    val onDismissListener: (() -> Unit)? = null,
) : BottomPopupView(context) {

    private var headerLayout: RelativeLayout? = null
    private var conversationList: RecyclerView? = null
    private var platformRecyclerView: RecyclerView? = null
    private var operationRecyclerView: RecyclerView? = null
    private var conversationContainer: View? = null
    private var platformDivider: View? = null
    private var operationDivider: View? = null
    private var contentLayout: ConstraintLayout? = null
    private var qrImageView: AppCompatImageView? = null
    /**
     * Set on the main thread once rendering finishes. It stays null until then, and the handlers
     * that read it skip their work while it is null.
     */
    private var shareBitmap: Bitmap? = null

    private val conversationPods = ArrayList<ConversationPod>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Delay before a selected item dismisses the popup.
     */
    private val delayMillis = 260L

    private val conversationAdapter by lazy { ShareConversationListAdapter() }
    private val platformAdapter by lazy { SharePlatformListAdapter() }
    private val operationAdapter by lazy { ShareOperationListAdapter() }

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate so that the layout from getImplLayoutId is inflated and the
        // findViewById lookups in initView succeed.
        initView()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_core_post_comment_share
    }

    /**
     * A null pod means the content is not aimed at a conversation. A missing id or content becomes
     * an empty string. ext holds the post fields in a fixed order (itemId, title, content,
     * cover, itemType), so receivers read them by position.
     */
    private fun createShareContent(pod: ConversationPod?): ShareContent {
        return ShareContent.create(
            id = commentData.id ?: "",
            type = ShareContentType.Comment,
            title = "",
            description = commentData.content ?: "",
            thumb = commentData.image?.imageUrl,
            creator = OtherUserInfoResponse(
                userId = commentData.sendUserInfo?.userId,
                userName = commentData.userNameValue,
                avatar = commentData.userAvatarValue
            ),
            toChat = pod,
            ext = listOf(
                postItemData.itemId,
                postItemData.title,
                postItemData.content,
                postItemData.cover,
                postItemData.itemType
            ).map { it ?: "" }
        )
    }

    private fun initView() {
        headerLayout = findViewById(R.id.rl_root)

        conversationList = findViewById(R.id.rv_conversation)
        platformRecyclerView = findViewById(R.id.rv_platform)
        operationRecyclerView = findViewById(R.id.rv_operation)
        conversationContainer = findViewById(R.id.conversation_container)
        platformDivider = findViewById(R.id.platform_divider)
        operationDivider = findViewById(R.id.operation_divider)

        contentLayout = findViewById(R.id.cl_content)
        qrImageView = findViewById(R.id.iv_share_image)

        (context as ComponentActivity).lifecycleScope.launch {
            // A QR string passed in is reused. Otherwise one is requested with the post's itemId
            // as "id".
            if (!commentQRStr.hasText()) {
                this@CorePostCommentSharePop.commentQRStr = ShareViewModel().genQrCode(
                    "APP_COMMENT",
                    hashMapOf("id" to postItemData.itemId)
                )
            }
            val shareCommentData = PostShareHelper.buildShareCommentData(
                context, commentData, postItemData, commentQRStr
            )
            // Rendering at scale 3f runs on Dispatchers.Default. The result is then stored and
            // shown back on the main thread.
            val bitmap = withContext(Dispatchers.Default) {
                PostShareHelper.renderShareBitmap(
                    context,
                    shareCommentData,
                    3f
                )
            }
            shareBitmap = bitmap
            qrImageView?.setImageBitmap(bitmap)
        }

        // Conversations are fetched only when some platform has the IM channel. The list and its
        // container stay hidden unless the fetch returns a non-null, non-empty list.
        if (platformList?.any { it.status == ShareChannel.IM } == true) {
            conversationList?.adapter = conversationAdapter
            (context as ComponentActivity).lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    ChatServiceProxy.fetchConversations()
                }?.takeIf { it.isNotEmpty() }?.let {
                    conversationAdapter.setList(it)
                    conversationList?.setVisible()
                    conversationContainer.setVisible()
                }

            }
        }
        platformRecyclerView?.run {
            adapter = platformAdapter
            (context as ComponentActivity).lifecycleScope.launch {
                val sharePlatformList = withContext(Dispatchers.IO) {
                    // WeChat friend and moments entries are kept only if WeChat is installed, and
                    // QQ friend and zone entries only if QQ is installed. Every other channel is
                    // kept.
                    platformList?.filter {
                        when {
                            it.status.key == ShareChannel.wechat_frinds.key
                                    || it.status.key == ShareChannel.wechat_moments.key
                                -> ShareServiceProxy.isWeChatInstalled(context)

                            it.status.key == ShareChannel.QQ_FRIENDS.key -> ShareServiceProxy.isQqInstalled(
                                context
                            )

                            it.status.key == ShareChannel.QQ_ZONE.key -> ShareServiceProxy.isQqInstalled(
                                context
                            )

                            else -> true
                        }
                    }
                }
                // A null platformList becomes an empty list, so setList always gets a non-null
                // value.
                platformList = sharePlatformList ?: emptyList()
                platformAdapter.setList(platformList)
            }
            // This runs straight after the coroutine is launched, before filtering finishes, so it
            // tests the list as passed in. For example, a list holding only WeChat entries shows
            // the row here even if filtering later leaves it empty.
            if (platformList?.isNotEmpty() == true) {
                visibility = View.VISIBLE
                platformDivider?.setVisible()
            } else {
                visibility = View.GONE
            }
        }
        operationRecyclerView?.run {
            adapter = operationAdapter
            // The operations are shown as given, with no filtering, and are set synchronously.
            operationAdapter.setList(operationList)
            if (operationList?.isNotEmpty() == true) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        conversationAdapter.setOnItemClickListener { adapter, view, position ->
            context.withUserStatusPermission(PermissionLevel.FULL) {
                // A type of 1 shares to a user chat, and any other value shares to a group. The
                // share content carries this pod as its chat target.
                val item = adapter.getItem(position) as ConversationPod
                val type =
                    if (item.type == 1) ShareChannel.IM_USER else ShareChannel.IM_GROUP
                ShareServiceProxy.shareContent(type, createShareContent(item))
                dismiss()
            }
        }
        platformAdapter.setOnItemClickListener { adapter, view, position ->
            platformAdapter.context.withUserStatusPermission(PermissionLevel.FULL) {
                val item = adapter.getItem(position) as Playback
                // These four channels receive the rendered image rather than structured content.
                // If no bitmap exists yet, nothing is shared, but the listener and the delayed
                // dismiss below still run.
                if (arrayOf(
                        ShareChannel.wechat_moments,
                        ShareChannel.wechat_frinds,
                        ShareChannel.QQ_FRIENDS,
                        ShareChannel.QQ_ZONE,
                    ).contains(item.status)
                ) {
                    shareBitmap?.let {
                        // The bitmap is flattened onto white, compressed at quality 100 and sent
                        // as a Base64 string in the description slot of an Image content.
                        ShareServiceProxy.shareContent(
                            item.status, ShareContent.create(
                                "",
                                ShareContentType.Image,
                                "",
                                Base64.encodeToString(
                                    ImageUtils.compressByQuality(flattenBitmap(it, Color.WHITE), 100),
                                    Base64.DEFAULT
                                ),
                            )
                        )
                    }
                } else {
                    // Every other platform channel gets the comment content with no chat target.
                    ShareServiceProxy.shareContent(item.status, createShareContent(null))
                }
                listener?.invoke(item, this@CorePostCommentSharePop)
                // Only items flagged isSelected close the popup, 260 ms later, and each such click
                // posts its own delayed dismiss.
                if (item.isSelected) {
                    handler.postDelayed({
                        this@CorePostCommentSharePop.dismiss()
                    }, delayMillis)
                }
            }
        }
        // Unlike the other two adapters, this handler has no permission check.
        operationAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as Playback
            when (item.status) {
                ShareChannel.post_comment_save -> {
                    shareBitmap?.let {
                        // Saving also flattens onto white, so transparent pixels are stored as
                        // white.
                        BitmapSaveUtil.saveBitmap(operationAdapter.context, flattenBitmap(it, Color.WHITE))
                        LogUtils.logString("图片保存成功")
                    }
                }

                ShareChannel.copy_link -> {
                    // copy_link shares the content given to the constructor, not the one built by
                    // createShareContent.
                    ShareServiceProxy.shareContent(item.status, content)
                }

                else -> {}
            }
            listener?.invoke(item, this@CorePostCommentSharePop)
            if (item.isSelected) {
                handler.postDelayed({
                    this@CorePostCommentSharePop.dismiss()
                }, delayMillis)
            }
        }
        // Tapping the header area closes the popup.
        headerLayout?.setOnClickListener {
            dismiss()
        }
        qrImageView?.setOnClickListener {
            // Consume clicks on the image so they don't reach the dismissing header layout
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the handler drops any pending delayed dismiss, so none runs after detach.
        // onDismissListener is then called on every detach.
        handler.removeCallbacksAndMessages(null)
        onDismissListener?.invoke()
    }

    // Draws the bitmap over a solid background so transparent areas get a fixed color
    private fun flattenBitmap(src: Bitmap, backgroundColor: Int): Bitmap {
        // An opaque bitmap is returned as the same object, with no copy.
        if (!src.hasAlpha()) return src
        // The output has the source's size, for example 1080x1920 in gives 1080x1920 out. It is
        // filled with the background color before the source is drawn at the origin.
        val output = createBitmap(src.width, src.height)
        val canvas = Canvas(output)
        canvas.drawColor(backgroundColor)
        canvas.drawBitmap(src, 0f, 0f, null)
        return output
    }
}
