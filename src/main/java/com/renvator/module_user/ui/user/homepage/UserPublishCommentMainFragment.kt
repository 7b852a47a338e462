/*
 * Shows a user's published comments on top of the tab handling in
 * BaseUserPublishCommentMainFragment. initViews reads the arguments and asks UserManager whether
 * the target user is the current one. It then passes that flag, with showPublicComment, to the
 * base class's initCommentTabs and setupTabLayout. The createTabFragment override supplies the
 * comment list page for each tab.
 */
package com.renvator.module_user.ui.user.homepage

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_user.ui.user.homepage.base.BaseUserPublishCommentMainFragment
import com.renvator.module_user.ui.user.homepage.comment.UserPublishCommentListFragment
import app.model.ChannelTab

class UserPublishCommentMainFragment : BaseUserPublishCommentMainFragment<BaseViewModel>() {
    var showPublicComment = true // 是否显示公共评论
    private var channelType: String? = null
    var userId: String? = null // 目标用户ID

    var currentTab = true // 是否是当前用户
    override fun initViews(savedInstanceState: Bundle?) {
        arguments?.let {
            channelType = it.getString(channelTypeKey)
            userId = it.getString("cru_user_id")
            // A missing key defaults to true, so public comments show unless the caller turns them
            // off.
            showPublicComment = it.getBoolean(SHOW_PUBLIC_COMMENT_CHANNEL_KEY, true)
        }
        // Computed before the tabs are built because both initCommentTabs and setupTabLayout take
        // it.
        currentTab = UserManager.isCurrentUser(userId)
        initCommentTabs(currentTab, showPublicComment)
        setupTabLayout(currentTab)

    }

    override fun createTabFragment(channelTab: ChannelTab): Fragment {
        // A null tab type is sent as an empty string. The user id and the keyword from the
        // arguments go to every tab's list.
        return UserPublishCommentListFragment.newInstance(channelTab.channelType ?: "", userId, keyword = arguments?.getString("keyword"))
    }

    companion object {
        val channelTypeKey = "channelType"
        const val SHOW_PUBLIC_COMMENT_CHANNEL_KEY = "showPublicCommentChannelKey"

        fun newInstance(
            channelType: String?,
            userId: String? = null,
            showPublicComment: Boolean = true,
            keyword: String? = null
        ): UserPublishCommentMainFragment {
            return UserPublishCommentMainFragment().apply {
                arguments = Bundle().apply {
                    putString(channelTypeKey, channelType)
                    putString("cru_user_id", userId)
                    putBoolean(SHOW_PUBLIC_COMMENT_CHANNEL_KEY, showPublicComment)
                    putString("keyword", keyword)
                }
            }
        }
    }
}
