/*
 * Lets the user pick a conversation to share a ShareContent read from the "share_content" intent
 * extra. A browse fragment and a search-result fragment share one container and are swapped with
 * hide/show. Typing in the search box drives the swap and the search after a debounce. Choosing a
 * conversation stores it on the content's toChat and opens ShareMessageInputDialog with this
 * activity as callback, and that callback's confirm finishes the activity.
 */
package com.renvator.module_mesg.ui.share

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.ConversationPod
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.services.ChatService
import com.renvator.module_mesg.databinding.ActivityShareToChatSelectorBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.resources2.ResourceIds

class ShareToChatSelectorActivity :
    BaseActivity<BaseViewModel, ActivityShareToChatSelectorBinding>(), ShareMessageInputDialog.SendCallback {

    /**
     * Stays null if the extra is missing, in which case selecting a conversation does nothing.
     */
    var shareContent: ShareContent? = null
    /**
     * The pending debounce coroutine; each text change cancels it before launching a new one.
     */
    var searchJob: Job? = null
    lateinit var contentFragment: ShareToContentFragment
    lateinit var searchResultFragment: ShareToSearchResultFragment
    override fun getLayoutId(): Int = ResourceIds.LayoutIds.activityShareToChatSelector

    companion object {
        const val DEBOUNCE_MILLIS = 500L
    }

    override fun isAutoLoadEnabled(): Boolean = true

    override fun initData() {
        super.initData()
        shareContent = intent.getParcelableExtra("share_content")
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.constraintLayout, false)
        initImmersionBarOnly()
        bindCloseClick()
        setupSearchBox()
        initFragments()
    }

    private fun bindCloseClick() {
        binding.textView.setOnClickListener {
            finish()
        }
    }

    fun initFragments() {
        contentFragment = ShareToContentFragment()
        searchResultFragment = ShareToSearchResultFragment()
        // Both fragments are added once and the search one starts hidden; commitAllowingStateLoss
        // lets this run even after state is saved.
        supportFragmentManager.beginTransaction()
            .add(ResourceIds.ViewIds.fragmentContainer, contentFragment)
            .add(ResourceIds.ViewIds.fragmentContainer, searchResultFragment)
            .hide(searchResultFragment)
            .commitAllowingStateLoss()
    }

    fun setupSearchBox() {
        // A tap switches to search results at once, before anything is typed.
        binding.editText.setOnClickListener {
            showSearchResultFragment()
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString().orEmpty()
                // 防抖：停止输入一段时间后再切换页面或搜索
                searchJob?.cancel()
                // Example: typing "a" then "b" within 500 ms cancels the first job, so only
                // search("ab") runs, 500 ms after the last key. Clearing the box shows the browse
                // fragment after the same delay. lifecycleScope cancels a pending job when the
                // activity is destroyed.
                searchJob = lifecycleScope.launch {
                    delay(DEBOUNCE_MILLIS)
                    if (keyword.isNotEmpty()) {
                        showSearchResultFragment()
                        searchResultFragment.search(keyword)
                    } else {
                        showContentFragment()
                    }
                }
            }
        })
    }

    fun showContentFragment() {
        supportFragmentManager.beginTransaction()
            .hide(searchResultFragment)
            .show(contentFragment)
            .commitAllowingStateLoss()
    }

    private fun showSearchResultFragment() {
        supportFragmentManager.beginTransaction()
            .hide(contentFragment)
            .show(searchResultFragment)
            .commitAllowingStateLoss()
    }

    fun onConversationSelected(conversation: ConversationPod?, targetType: ChatService.ShareScene) {
        val content = shareContent ?: return
        // Mutates the shared instance, so the dialog reads this conversation, possibly null, as
        // its target.
        content.toChat = conversation
        ShareMessageInputDialog.show(this, targetType, content, listener = this)
    }

    override fun onConfirm() {
        finish()
    }
}
