/*
 * Hosts the school detail Compose screen and turns the view model's one-off outputs into platform
 * actions. onCreate sets the content, then starts two collectors: toast texts go to
 * DialogServiceLocator, and each SchoolAction from eventFlow goes to handle. handle opens routes,
 * profiles, chats, share sheets, the compare page, the school list or the publish page. open
 * writes the extras that SchoolDetailVM reads.
 */
package com.renvator.school

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.model.ShareChannel
import app.profile.UserNavigator
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.router.UriDispatcher
import com.renvator.module_common.services.ChatServiceProxy
import com.renvator.module_common.services.ShareServiceProxy
import com.renvator.module_common.util.BasePopUtils
import com.renvator.school.data.vm.SchoolAction
import com.renvator.school.data.vm.SchoolDetailVM
import com.renvator.school.ui.SchoolDetailScreen
import com.renvator.school.ui.compare.CompareNavigator
import com.renvator.school.ui.list.SchoolListActivity
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import toast.DialogServiceLocator
import ui.theme.AppTheme

/**
 * 学校百科详情页。extras：schoolId（Long）、schoolName，即 SchoolDetailVM 的 SavedStateHandle 键。
 */
@AndroidEntryPoint
class SchoolDetailActivity : Hilt_SchoolDetailActivity() {

    private val vm: SchoolDetailVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppTheme { SchoolDetailScreen(vm, onBack = ::finish) } }
        // lifecycleScope collectors run until the activity is destroyed, so events also arrive
        // while it is in the background.
        lifecycleScope.launch { vm.toastFlow.collect(DialogServiceLocator::showToast) }
        lifecycleScope.launch { vm.eventFlow.collect(::handle) }
    }

    /**
     * String routes are parsed into an AppUri and sent through a new UriDispatcher. The activity
     * and post cases build their route with AppUri.fromPath and come back through here.
     */
    private fun route(target: String) = UriDispatcher().dispatch(AppUri(Uri.parse(target)), this)

    private fun handle(action: SchoolAction) {
        // Actions that carry data are matched by type and the parameterless ones by identity.
        // Posts opened from this page always use itemType "1".
        when (action) {
            is SchoolAction.OpenRoute -> route(action.route)
            is SchoolAction.OpenActivityDetail -> route(AppUri.fromPath("/activityModule/detail", hashMapOf("id" to action.activityId)).target.toString())
            is SchoolAction.OpenPost -> route(AppUri.fromPath("/postModule/postDetailPage", hashMapOf("itemId" to action.itemId, "itemType" to "1")).target.toString())
            is SchoolAction.OpenUserProfile -> UserNavigator.openUserChat(this, action.userId, false)
            is SchoolAction.OpenSchoolChat -> ChatServiceProxy.openUserChat(this, action.targetUserId, action.targetUserName, action.targetUserAvatar, "school_wiki_detail")
            is SchoolAction.Share -> BasePopUtils.showShare(this, action.content)
            is SchoolAction.ShareToWechat -> ShareServiceProxy.shareContent(ShareChannel.wechat_frinds, action.content)
            // The collect confirmation is shown here directly, not through toastFlow.
            SchoolAction.ShowCollectSuccess -> DialogServiceLocator.showToast("收藏成功")
            SchoolAction.OpenCompare -> CompareNavigator.openCompare(this)
            SchoolAction.OpenSchoolList -> startActivity(Intent(this, SchoolListActivity::class.java))
            is SchoolAction.AskWithTopic -> CorePostActivityUtil.startPublishPage(this, topicTxtList = ArrayList(action.topics))
            // Feedback taps are accepted but do nothing.
            SchoolAction.OpenFeedback -> Unit
        }
    }

    companion object {
        /**
         * The id is put in as a Long under the view model's own key constant, so its
         * SavedStateHandle can read it back. name may be null.
         */
        fun open(context: Context, schoolWikiId: Long, name: String?) {
            val intent = Intent(context, SchoolDetailActivity::class.java)
                .putExtra(SchoolDetailVM.KEY_SCHOOL_ID, schoolWikiId)
                .putExtra(SchoolDetailVM.KEY_SCHOOL_NAME, name)
            context.startActivity(intent)
        }
    }
}
