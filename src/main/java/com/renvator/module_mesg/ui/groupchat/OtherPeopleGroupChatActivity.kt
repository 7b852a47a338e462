/*
 * Hosts OtherPeopleGroupChatListFragment for the user id given to start. initData sets up the
 * status view and immersion bar, then places the fragment in fragment_container.
 */
package com.renvator.module_mesg.ui.groupchat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_mesg.data.viewmodel.OtherPeopleGroupChatListViewModel
import com.renvator.module_mesg.databinding.ActivityOtherPeopleGroupChatBinding
import app.resources2.ResourceIds

class OtherPeopleGroupChatActivity :
        BaseActivity<OtherPeopleGroupChatListViewModel, ActivityOtherPeopleGroupChatBinding>() {

    var targetUserId: String? = null

    companion object {
        const val TARGET_USER_ID_KEY = "target_user_id"

        fun start(context: Context, targetUserId: String) {
            val intent = Intent(context, OtherPeopleGroupChatActivity::class.java).apply {
                putExtra(TARGET_USER_ID_KEY, targetUserId)
            }
            context.startActivity(intent)
        }
    }

    override fun isAutoLoadEnabled(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.toolBar, true)
        initImmersionBarOnly()
        setupFragment()
    }

    fun setupFragment() {
        // The id is null when the activity is launched without the extra, and it is passed to
        // newInstance as it is.
        targetUserId = intent.getStringExtra(TARGET_USER_ID_KEY)
        val groupChatFragment = OtherPeopleGroupChatListFragment.newInstance(targetUserId)
        // commitAllowingStateLoss commits even after the activity state has been saved, and the
        // transaction can then be lost on restore.
        supportFragmentManager
                .beginTransaction()
                .replace(ResourceIds.ViewIds.fragment_container, groupChatFragment)
                .commitAllowingStateLoss()
    }
}
