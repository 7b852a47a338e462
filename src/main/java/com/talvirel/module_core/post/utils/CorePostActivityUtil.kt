/*
 * Opens the post-related screens: post details, the publish page, location search, mention-user
 * picking and text-to-image. A details request reloads a post whose item type is blank when it
 * can, then picks the video player page or the plain details page. Publishing is blocked while
 * CorePostPublishManager reports an upload in progress, and then passes through a user-status
 * permission check. The picker screens return their results through the caller's
 * ActivityResultLauncher, tagged with the caller's resultCode.
 */
package com.talvirel.module_core.post.utils

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.manager.CorePostPublishManager
import com.talvirel.module_core.post.ui.details.CorePostDetailsActivity
import com.talvirel.module_core.post.ui.details.CorePostPlayerDetailsActivity
import com.talvirel.module_core.post.ui.location.CoreSearchLocationActivity
import com.talvirel.module_core.post.ui.publish.CoreTextCovertImgActivity
import com.talvirel.module_core.post.ui.publish.PublishActivity
import com.talvirel.module_core.user.ui.search.CoreSearchMentionUserListActivity
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.db.model.post.CorePostPublishConfigDB
import com.renvator.module_common.router.ScreenSource
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.permission.kotlin.IAbstractPermissionRequestResult
import tracking.EventModule
import kotlinx.coroutines.launch
import android.Manifest
import permission.PermissionHelper

object CorePostActivityUtil {

    /**
     * 打开详情页
     * @param context Context
     * @param postItemDTO 详情
     */
    fun openPostItemDetails(
        context: Context,
        postItemDTO: CorePostItemResponse,
        routeCommentId: String? = null,
        messageType: String? = null,
        source: String? = null
    ) {
        // A null or blank item type counts as incomplete.
        val statusString = postItemDTO.itemType
        // Items without a type are incomplete and get reloaded before the details page opens
        if (statusString.isNullOrBlank() && context is ComponentActivity) {
            // Work in lifecycleScope is cancelled with the activity, so if the screen is destroyed
            // during the load, no details page opens.
            context.lifecycleScope.launch {
                // A new view model is built for each call and is not tied to the activity's view
                // model store; it serves only this one load.
                val mViewModel = CorePostViewModel()
                // A null itemId is sent as an empty string rather than skipping the load.
                val item = mViewModel.loadPostItem(
                    id = postItemDTO.itemId.orEmpty()
                )
                // If the load gives null, the original incomplete item is used, so the page still
                // opens.
                startPostDetailsPage(context, routeCommentId, messageType, source, item ?: postItemDTO)
            }
        } else {
            startPostDetailsPage(context, routeCommentId, messageType, source, postItemDTO)
        }
    }

    /**
     * The three optional strings pass through unchanged; in the open call the caller's source
     * arrives as openCommentSendActive.
     */
    @JvmStatic
    private fun startPostDetailsPage(
        context: Context,
        commentId: String?,
        messageType: String?,
        openCommentSendActive: String?,
        postItemDTO: CorePostItemResponse
    ) {
        // Only isPostVideo() picks the page: true gives the player page and false gives the
        // standard details page.
        val isVideo = postItemDTO.isPostVideo()
        if (isVideo) {
            CorePostPlayerDetailsActivity.start(
                context,
                postItemDTO,
                commentId,
                messageType,
                openCommentSendActive
            )
        } else {
            CorePostDetailsActivity.startDetailActivity(
                context,
                postItemDTO,
                commentId,
                messageType,
                openCommentSendActive
            )
        }
    }

    /**
     * With no arguments the page opens with the SQUARE screen source, the Square event module
     * value, and no saved config, circle, topic or bizId.
     */
    fun startPublishPage(
        activity: ComponentActivity,
        screenSource: ScreenSource = ScreenSource.SQUARE,
        publicNotifySource: String? = EventModule.Square.value,
        corePostPublishConfigDB: CorePostPublishConfigDB? = null,
        publishCircleInfo: Circle? = null,
        topicTxt: String? = null,
        topicTrailingTxt: String? = null,
        topicTxtList: ArrayList<String>? = null,
        bizId: String? = null,
    ) {
        val mgr = CorePostPublishManager.getInstance()
        // This check comes before the permission check, so a second publish attempt during an
        // active upload only writes a log line and returns.
        if (mgr.isPublishing()) {
            LogUtils.logString("\u6709\u5185\u5bb9\u6b63\u5728\u53d1\u5e03\u4e2d, \u8bf7\u7a0d\u540e\u518d\u8bd5")
            return
        }
        // PublishActivity.start sits inside the block given to withUserStatusPermission at FULL
        // level, so whether and when the page opens depends on that check.
        activity.withUserStatusPermission(PermissionLevel.FULL) {
            PublishActivity.start(
                activity,
                screenSource,
                publicNotifySource,
                publishCircleInfo,
                corePostPublishConfigDB,
                topicTxt,
                topicTrailingTxt,
                topicTxtList,
                bizId,
            )
        }
    }

    /** 申请定位权限 */
    fun requestLocationSearch(
        activity: FragmentActivity,
        launch: ActivityResultLauncher<Intent>,
        resultCode: Int
    ) {
        // Both fine and coarse location are requested together.
        PermissionHelper.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            callback = object : IAbstractPermissionRequestResult() {
                // Denial adds nothing beyond the base class, so the caller gets no result and the
                // launcher is not used.
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                }

                override fun onGranted(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onGranted(permissions, doNotAskAgain)
                    // Location search opens only after the permission is granted. Its result
                    // returns through the given launcher, tagged with resultCode.
                    CoreSearchLocationActivity.start(
                        activity = activity,
                        launcher = launch,
                        resultCode = resultCode
                    )
                }
            }
        )
    }

    fun openMentionUserList(
        activity: FragmentActivity,
        launch: ActivityResultLauncher<Intent>,
        resultCode: Int,
        initiateMentionUsers: List<OtherUserInfoResponse>? = null
    ) {
        // The selection result is delivered through the launcher, and resultCode lets the caller tell
        // which request it belongs to.
        CoreSearchMentionUserListActivity.start(
            activity = activity,
            launch = launch,
            resultCode = resultCode,
            list = initiateMentionUsers
        )
    }

    fun openTextToImage(
        activity: FragmentActivity,
        text: String?,
        launch: ActivityResultLauncher<Intent>,
        resultCode: Int
    ) {
        // A null text is forwarded unchanged, and the converted result returns through the
        // launcher tagged with resultCode.
        CoreTextCovertImgActivity.start(activity, text, launch, resultCode)
    }
}
