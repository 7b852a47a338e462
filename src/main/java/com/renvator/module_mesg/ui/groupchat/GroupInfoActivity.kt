/*
 * Shows the details of one group chat. `start` packs a `GroupChatInfo` and an owner flag into the
 * Intent. `initData` reads the info back and then writes its member count, introduction and name
 * into the layout.
 */
package com.renvator.module_mesg.ui.groupchat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.resources2.ResourceIds
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_mesg.databinding.ActivityGroupInfoBinding

/**
 * 群聊详情
 */
class GroupInfoActivity: BaseActivity<BaseViewModel, ActivityGroupInfoBinding>() {

    companion object {
        const val EXTRA_GROUP_CHAT_INFO = "extra_group_chat_info"
        const val EXTRA_IS_GROUP_OWNER = "extra_is_group_owner"

        fun start(context: Context, groupChatInfo: GroupChatInfo, isGroupOwner: Boolean = false){
            val intent = Intent(context, GroupInfoActivity::class.java)
            intent.putExtra(EXTRA_GROUP_CHAT_INFO, groupChatInfo)
            intent.putExtra(EXTRA_IS_GROUP_OWNER, isGroupOwner)
            context.startActivity(intent)
        }
    }

    var groupChatInfo: GroupChatInfo? = null

    override fun isAutoLoadEnabled(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.toolBar)
        initImmersionBarOnly()

        loadGroupChatInfo()

        showGroupInfo()
    }

    private fun loadGroupChatInfo(){
        // If the extra is absent, the screen closes. `showGroupInfo` still runs afterwards, but
        // because `groupChatInfo` stays null its `let` block does nothing.
        val info = intent.getParcelableExtra<GroupChatInfo>(EXTRA_GROUP_CHAT_INFO)
        if(info == null){
            finish()
            return
        }
        groupChatInfo = info
    }

    private fun showGroupInfo(){
        groupChatInfo?.let {
            binding.memberCountText.text = getString(ResourceIds.StringIds.group_member_count_title, it.memberCount)
            // An introduction that is null or only whitespace is shown as empty text.
            binding.introText.text = it.introduction?.takeIf(String::isNotBlank).orEmpty()
            binding.nameText.text = it.groupName.orEmpty()
        }
    }
}
