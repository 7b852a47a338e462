package com.renvator.module_user.ui.user.homepage.other

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model.ChannelTab
import app.model.TabType
import app.ext.bindRefresh
import app.image.ImageLoader2
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.response.UserFollowParams
import com.renvator.module_common.data.response.UserProfileMainInfoResponse
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.FollowStatusReporter
import com.renvator.module_common.services.CircleRouter
import com.renvator.module_common.util.IndicatorBinder
import com.renvator.module_common.widget.ComMagNav
import com.renvator.module_user.ui.enterprise.EnterpriseIntroductionFragment
import com.renvator.module_user.ui.user.follow.LookUserFollowAndFansActivity
import com.renvator.module_user.ui.user.homepage.UserPublishCommentMainFragment
import com.renvator.module_user.ui.user.homepage.UserPublishPostFragment
import com.renvator.module_user.ui.user.homepage.mypage.MyCollectionPageActivity
import com.renvator.module_user.ui.user.homepage.mypage.MyLikePageActivity
import com.talvirel.module_core.user.data.viewmodel.UserProfileMainViewModel
import com.talvirel.module_user.databinding.FragmentUserBinding
import dialog.UnfollowDialog
import follow.FollowStatus
import kotlinx.coroutines.launch

/**
 * Another user's profile: name, avatar, description, counts and the follow button, their quick
 * entries and their tabs, as their privacy settings leave them to others.
 */
class OtherPeopleHomePageFragment : BaseFragment<UserProfileMainViewModel, FragmentUserBinding>() {

    private var userId: String? = null
    private var profile: UserProfileMainInfoResponse? = null
    private var tabs: List<ChannelTab> = emptyList()
    private val userViewModel by viewModels<UserViewModel>()

    override fun initViews(savedInstanceState: Bundle?) {
        userId = arguments?.getString("cru_user_id")
        observeViewModel(userViewModel)
        val header = binding.headerComponentLayout
        binding.backImage.setOnClickListener { mActivity.finish() }
        header.sectionFive.setOnClickListener {
            LookUserFollowAndFansActivity.launch(mActivity, userId, LookUserFollowAndFansActivity.TAB_FOLLOW)
        }
        header.contentRow.setOnClickListener {
            LookUserFollowAndFansActivity.launch(mActivity, userId, LookUserFollowAndFansActivity.TAB_FANS)
        }
        header.followButton.setOnClickListener {
            withUserStatusPermission(PermissionLevel.STANDARD) {
                if (FollowStatus.isFollowed(profile?.followStatus)) {
                    UnfollowDialog.showUnfollowConfirm(mActivity) { toggleFollow() }
                } else {
                    toggleFollow()
                }
            }
        }
        binding.refreshLayout.bindRefresh { viewModel.loadUserMainInfo(userId) }
        viewModel.userMainInfo.observe(this) {
            binding.refreshLayout.finishRefresh()
            render(it)
        }
        viewModel.loadUserMainInfo(userId)
    }

    private fun render(response: UserProfileMainInfoResponse) {
        profile = response
        val header = binding.headerComponentLayout
        ImageLoader2.loadAvatar(mActivity, header.avatar, response.avatar)
        header.nicknameText.text = response.userName
        header.majorText.text = "ID: " + response.accountNo
        header.genderText.text = response.description
        header.schoolText.text = response.followCount
        header.signatureText.text = response.fansCount
        header.followButton.text = FollowStatus.displayText(response.followStatus)
        lifecycleScope.launch {
            val config = viewModel.fetchPrivacyConfig(response.userId)
            val hidden = config?.appPrivacy
            binding.circleAndGroupComponent.bindActions(
                { CircleRouter.openMyCircle(mActivity, userId) }.takeIf { response.enableCircle },
                null, null, hidden?.myLike != true, hidden?.myCollect != true,
                { MyLikePageActivity.start(mActivity, userId, true) },
                { MyCollectionPageActivity.start(mActivity, userId) },
                "TA的"
            )
            val channelTabs = viewModel.buildMenuItems(response, config)
            if (tabs != channelTabs) {
                tabs = channelTabs
                setupTabs()
            }
        }
    }

    private fun setupTabs() {
        binding.magicIndicator.navigator =
            ComMagNav(mActivity, tabs.map { it.channelName.orEmpty() }) { binding.viewPager.currentItem = it }
        IndicatorBinder.bindViewPager2(binding.magicIndicator, binding.viewPager)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size

            override fun createFragment(position: Int): Fragment {
                val type = tabs[position].channelType
                return when (type) {
                    TabType.about.value -> EnterpriseIntroductionFragment.newInstance(userId = userId)
                    TabType.comment.value -> UserPublishCommentMainFragment.newInstance(
                        type, userId, profile?.hasPublicCommentSubChannel() == true
                    )
                    else -> UserPublishPostFragment.newInstance(type, userId)
                }
            }
        }
        val initialType = arguments?.getString("cru_initial_channel_type")
        val initialIndex = tabs.indexOfFirst { "${it.channelType}" == initialType }
        if (initialType != null && initialIndex >= 0) binding.viewPager.setCurrentItem(initialIndex, false)
    }

    private fun toggleFollow() {
        val response = profile ?: return
        lifecycleScope.launch {
            val params = UserFollowParams().apply { followedId = response.userId }
            userViewModel.followUser(params, true) ?: return@launch
            response.followStatus = FollowStatus.toggle(response.followStatus).value
            binding.headerComponentLayout.followButton.text = FollowStatus.displayText(response.followStatus)
            FollowStatusReporter.reportFollowStatus(response.userId, response.followStatus.orEmpty())
        }
    }

    companion object {
        fun newInstance(
            userId: String?,
            adSourceKey: String? = null,
            initialChannelType: String? = null
        ) = OtherPeopleHomePageFragment().apply {
            arguments = bundleOf(
                "cru_user_id" to userId,
                "cru_ad_source_key" to adSourceKey,
                "cru_initial_channel_type" to initialChannelType
            )
        }
    }
}
