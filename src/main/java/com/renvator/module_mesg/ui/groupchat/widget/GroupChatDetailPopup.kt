/*
 * Shows a bottom popup with one group's details and offers join and report actions. onCreate first
 * fills the views from groupData, then attaches the click listeners. The join label depends on
 * hasJoin, the online count appears only when positive, and the report control is hidden when the
 * current user is the owner. Tapping nameText calls onJoinClick and tapping createTimeText calls
 * onReportClick; each then dismisses the popup.
 */
package com.renvator.module_mesg.ui.groupchat.widget

import android.content.Context

import androidx.core.view.isVisible

import app.image.ImageLoadConfig
import app.image.ImageLoader2.loadHead
import resources.R

import com.lxj.xpopup.core.BottomPopupView
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.manager.UserManager
import com.renvator.module_mesg.databinding.PopupGroupChatDetailBinding

/**
 * 群详情弹出窗口
 * 用于显示群详情
 */
class GroupChatDetailPopup(
    context: Context,
    private val groupData: GroupChatInfo,
    private val onJoinClick: (GroupChatInfo) -> Unit,
    private val onReportClick: (GroupChatInfo) -> Unit
) : BottomPopupView(context) {

    /**
     * Set in initBinding, which onCreate calls before the listeners are attached.
     */
    private lateinit var binding: PopupGroupChatDetailBinding

    override fun getImplLayoutId(): Int = R.layout.popup_group_chat_detail

    override fun onCreate() {
        super.onCreate()
        // Must come before bindClickListeners, because the listeners are attached to views reached
        // through binding.
        initBinding()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.run {
            // 加入群按钮点击
            nameText.setOnClickListener {
                // Called whatever hasJoin is; this listener does not check membership.
                onJoinClick(groupData)
                dismiss()
            }
            
            // 举报群按钮点击
            createTimeText.setOnClickListener {
                // Only reachable when createTimeText is visible, which bindOwnerActions prevents
                // for the owner.
                onReportClick(groupData)
                dismiss()
            }
        }
    }

    /**
     * 初始化绑定
     */
    private fun initBinding() {
        // Comes first because every helper below reads binding.
        binding = PopupGroupChatDetailBinding.bind(popupImplView)
        
        // 绑定群信息
        bindGroupInfo()
        
        // 绑定分类和在线用户
        bindCategoryAndOnlineUsers()
        
        // 加载头像
        loadAvatar()
        
        // 绑定加入状态
        bindJoinState()
        
        // 绑定群主操作
        bindOwnerActions()
    }

    /**
     * 配置头像加载
     */
    private fun configureAvatarLoad(config: ImageLoadConfig) {
        // Receives the config as the receiver of the loadHead lambda in loadAvatar and turns off
        // animation for this avatar.
        config.enableAnimation = false
    }

    /**
     * 绑定群信息
     */
    private fun bindGroupInfo() {
        // descriptionText shows the group name and memberCountText shows the introduction; a null
        // value of either becomes empty text, and ownerText shows memberCount formatted through
        // group_member_count.
        binding.run {
            // 群名称
            descriptionText.text = groupData.groupName ?: ""
            
            // 群成员数量
            ownerText.text = context.getString(R.string.group_member_count, groupData.memberCount)
            
            // 群简介
            memberCountText.text = groupData.introduction ?: ""
        }
    }
    
    /**
     * 加载头像
     */
    private fun loadAvatar() {
        loadHead(
            context,
            binding.avatarImage,
            groupData.groupAvatar
        ) {
            // Inside this lambda, this is the ImageLoadConfig that loadHead passes in.
            configureAvatarLoad(this)
        }
    }

    /**
     * 绑定分类和在线用户信息
     */
    private fun bindCategoryAndOnlineUsers() {
        binding.run {
            // 显示分类信息
            joinButtonText.text = groupData.categoryName
            
            // 显示在线用户数量（如果有值才显示）
            if (groupData.onlineUsers > 0) {
                shareButtonText.text = context.getString(R.string.group_online_users, groupData.onlineUsers)
                shareButtonText.isVisible = true
            } else {
                // A count of zero or less hides the view; for example, onlineUsers = 0 hides it,
                // while 5 is formatted and shown.
                shareButtonText.isVisible = false
            }
        }
    }

    /**
     * 绑定加入状态
     */
    private fun bindJoinState() {
        // hasJoin is compared to true, so a null value counts as not joined.
        val isMember = groupData.hasJoin == true
        
        binding.nameText.text = if (isMember) {
            context.getString(R.string.group_joined)
        } else {
            context.getString(R.string.group_join)
        }
    }

    /**
     * 绑定群主操作
     */
    private fun bindOwnerActions() {
        // Compared by value; when the current user's id equals ownerId, the report control is
        // hidden.
        val isOwner = UserManager.getUserId() == groupData.ownerId
        binding.createTimeText.isVisible = !isOwner
    }

}
