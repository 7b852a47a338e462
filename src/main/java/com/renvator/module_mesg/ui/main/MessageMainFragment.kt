/*
 * Inflates three entry cards into headerContainer and feeds MessageViewModel's conversation list
 * into ChatListAdapter. Each unread count is written into its card's label. Loading runs through
 * reload(), on every resume and on pull-down. reload() asks the view model for the unread counts
 * and asks ConversationRepository for the first page of conversations, then stops the refresh
 * animation. The list shown comes from MessageState; reload() ignores the repository call's return
 * value.
 */
package com.renvator.module_mesg.ui.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvator.module_common.mvi.BaseMviFragment
import com.renvator.module_common.mvi.FragmentViewBindingDelegate
import com.renvator.module_common.mvi.fragmentViewModel
import com.renvator.module_mesg.adapter.ChatListAdapter
import com.renvator.module_mesg.data.viewmodel.MessageState
import com.renvator.module_mesg.data.viewmodel.MessageViewModel
import com.renvator.module_mesg.databinding.FragmentMessageBinding
import com.renvator.module_mesg.databinding.ItemMessageMentionButtonsBinding
import com.renvator.module_mesg.ui.chat.ChatActivity
import com.renvator.module_mesg.ui.comments.CommentMessagesActivity
import com.renvator.module_mesg.ui.follows.NewFollowsActivity
import com.renvator.module_mesg.ui.likes.LikesCollectionsActivity
import com.talvirel.module_im.ConversationRepository
import kotlinx.coroutines.launch

/**
 * The messages tab (route /message/MessageMainFragment): entry cards for likes, new followers and comments, each
 * with its unread count, then the signed-in user's conversations from the IM, pinned ones first; pulling down reloads.
 */
class MessageMainFragment : BaseMviFragment() {
    private val mViewModel: MessageViewModel by fragmentViewModel()
    private val mBind: FragmentMessageBinding by FragmentViewBindingDelegate(FragmentMessageBinding::class.java, this)
    private val mAdapter = ChatListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attachToParent is true, so the header is added to headerContainer right here.
        val header = ItemMessageMentionButtonsBinding.inflate(layoutInflater, mBind.headerContainer, true)
        header.firstButton.setOnClickListener { LikesCollectionsActivity.start(requireContext()) }
        header.secondButton.setOnClickListener { NewFollowsActivity.launch(requireContext()) }
        header.thirdButton.setOnClickListener { CommentMessagesActivity.start(requireContext()) }
        mAdapter.setOnItemClickListener { conversation, _ -> ChatActivity.start(requireContext(), conversation) }
        mBind.messageRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBind.messageRecyclerView.adapter = mAdapter
        mBind.refreshLayout.setOnRefreshListener { reload() }
        mViewModel.onEach(MessageState::conversationList) { async ->
            val list = async() ?: return@onEach
            // Hidden conversations are dropped and pinned ones move to the front; the sort is
            // stable, so [A, B(pinned), C] shows as [B, A, C].
            mAdapter.replaceData(list.filterNot { it.isHidden() }.sortedByDescending { it.isPinned })
        }
        val cards = listOf(header.firstLabel, header.secondLabel, header.thirdLabel)
        // The base titles are captured once, before any count is appended, so each update rebuilds
        // the label from its title. With title X, a count of 3 gives "X 3" and a later count of 0
        // gives "X" again.
        val titles = cards.map { it.text }
        // Index i pairs likes, follows and comments with the card at the same position in cards.
        listOf(MessageState::likeUnread, MessageState::followUnread, MessageState::commentUnread).forEachIndexed { i, unread ->
            mViewModel.onEach(unread) { count -> cards[i].text = if (count > 0) "${titles[i]} $count" else titles[i] }
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs on the first show, so the initial load happens here.
        reload()
    }

    private fun reload() {
        mViewModel.loadUnreadCounts()
        lifecycleScope.launch {
            // A failed load is swallowed, so finishRefresh still runs.
            runCatching { ConversationRepository.loadConversationList(isMore = false) }
            mBind.refreshLayout.finishRefresh()
        }
    }
}
