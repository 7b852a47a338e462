/*
 * Lists conversations from strangers and lets the user open one, delete one or mark them all read.
 * A view model holds StrangerConversationState. The fragment subscribes to it in onCreate and
 * pushes each conversation list into a StrangerConversationAdapter, which onViewCreated then
 * attaches to the RecyclerView. User actions flow the other way: click listeners call the view
 * model or start ChatActivity. The fragment keeps no list state of its own.
 */
package com.renvator.module_mesg.ui.stranger

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.mvi.BaseMviFragment
import com.renvator.module_common.mvi.FragmentViewBindingDelegate
import com.renvator.module_common.mvi.FragmentViewModelContext
import com.renvator.module_common.mvi.MviDelegateProvider
import com.renvator.module_common.mvi._fragmentArgsProvider
import com.renvator.module_common.mvi.createLazyViewModel
import com.renvator.module_common.mvi.createViewModel
import com.renvator.module_mesg.adapter.StrangerConversationAdapter
import com.renvator.module_mesg.data.viewmodel.StrangerConversationState
import com.renvator.module_mesg.data.viewmodel.StrangerConversationViewModel
import com.renvator.module_mesg.databinding.FragmentStrangerConversationBinding
import com.renvator.module_mesg.ui.chat.ChatActivity
import kotlin.reflect.KProperty

class StrangerConversationFragment : BaseMviFragment() {
    // View model keyed by its class name, created lazily within the fragment's context
    private val mViewModel: StrangerConversationViewModel by object :
        MviDelegateProvider<Fragment, StrangerConversationViewModel>() {
        // Built on first access through createLazyViewModel; the factory passes the state class
        // plus a context holding the host activity, the fragment's arguments and the fragment
        // itself.
        override fun provideDelegate(
            thisRef: Fragment,
            property: KProperty<*>
        ): Lazy<StrangerConversationViewModel> = createLazyViewModel(thisRef) {
            StrangerConversationViewModel::class.java.createViewModel(
                StrangerConversationState::class.java,
                FragmentViewModelContext(
                    this@StrangerConversationFragment.activity,
                    this@StrangerConversationFragment._fragmentArgsProvider(),
                    this@StrangerConversationFragment
                ),
                StrangerConversationViewModel::class.java.name
            )
        }
    }
    private val mBind by FragmentViewBindingDelegate(FragmentStrangerConversationBinding::class.java, this)
    /**
     * Lazy and not tied to the view, so the subscription in onCreate can feed it before
     * setupRecyclerView attaches it.
     */
    private val adapter by lazy { StrangerConversationAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed once per fragment instance rather than once per view; each emitted list
        // replaces the adapter's contents via submitList.
        mViewModel.onEach(StrangerConversationState::strangerConversations) { conversations ->
            adapter.submitList(conversations)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        bindListeners()
    }

    private fun bindListeners() {
        // Closes the whole host activity, not just this fragment.
        mBind.imageView.setOnClickListener {
            requireActivity().finish()
        }
        mBind.textView.setOnClickListener {
            markAllAsRead()
        }
        adapter.setInfoClickListener {
            openChat(it)
        }
        // The position argument is ignored; the item alone identifies the conversation to delete.
        adapter.setPositionClickListener { item, _ ->
            mViewModel.deleteStrangerConversation(item)
        }
    }

    private fun setupRecyclerView() {
        mBind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBind.recyclerView.adapter = adapter
    }

    private fun markAllAsRead() {
        mViewModel.markAllStrangerConversationsAsRead()
    }

    /**
     * Hands the clicked conversation to ChatActivity.start; requireContext throws if the fragment
     * is not attached.
     */
    private fun openChat(conversationInfo: ConversationInfo) {
        ChatActivity.start(requireContext(), conversationInfo)
    }

    companion object {
        fun create(): StrangerConversationFragment = StrangerConversationFragment()
    }
}
