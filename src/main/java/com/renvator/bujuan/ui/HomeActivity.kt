package com.renvator.bujuan.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.renvator.bujuan.data.viewmodel.MainViewModel
import com.renvator.bujuan.databinding.ActivityHomeBinding
import com.renvator.library_basics.base.BaseVBActivity
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.router.UriDelivery
import com.talvirel.module_im.ConversationRepository
import kotlinx.coroutines.launch
import navigation.BottomNavigationHelper

/**
 * The home shell: the tab pages (community square, messages, me), the bottom navigation and the
 * centre publish button. A link it is started with, or one waiting in UriDelivery, opens on top.
 */
class HomeActivity : BaseVBActivity<MainViewModel, ActivityHomeBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val navigation = BottomNavigationHelper(this, supportFragmentManager, mBind.bottomNavigation, mBind.imageView, mViewModel)
        lifecycleScope.launch { ConversationRepository.totalUnreadCount.collect { navigation.setMessageBadge(it) } }
        dispatchTarget(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        dispatchTarget(intent)
    }

    private fun dispatchTarget(intent: Intent) {
        intent.data?.let { UriDelivery.enqueue(AppUri(it), true) }
        UriDelivery.dispatchTop(this)
    }

    companion object {
        fun start(context: Context, clearTask: Boolean = false, uri: Uri? = null) {
            val intent = Intent(context, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    if (clearTask) Intent.FLAG_ACTIVITY_CLEAR_TASK else Intent.FLAG_ACTIVITY_CLEAR_TOP
                data = uri
            }
            context.startActivity(intent)
        }
    }
}
