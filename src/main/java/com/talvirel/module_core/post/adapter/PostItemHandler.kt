/*
 * Connects a post list adapter to tap and long-press handlers, and to EventBus events that change
 * its rows. bindAdapter stores the adapter in a field that the event subscribers and the companion
 * helpers share. Each call builds a new CorePostItemActionHandlerImpl, registers the child view
 * ids, and installs listeners that pass each gesture to a companion function. Row taps open post
 * details, child taps are dispatched by view id, and every long press ends in
 * handlerItemOnLongAction. The subscribers change nothing until bindAdapter has set the adapter.
 */
package com.talvirel.module_core.post.adapter

import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvirel.module_core.post.business.imp.CorePostItemActionHandlerImpl
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.services.UserService
import app.event.UserFollowEvent
import app.model.UserStatusHelper
import app.resources4.R
import app.resources4.R as ItemR
import postevent.PostActionEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

class PostItemHandler : IPostItemAH {

    /**
     * Null until bindAdapter runs, so events that arrive earlier are dropped through the safe
     * calls. A later bindAdapter call replaces it.
     */
    private var adapter: CorePostItemListAdapter? = null

    /**
     * Delivered on the main thread, so the adapter's rows can be changed directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerUserFollowEvent(userFollowEvent: UserFollowEvent){
        adapter?.updateFollowStatus(userFollowEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostListActionEvent(event: PostActionEvent) {
        // Names not listed here, and "post_publish_action_event", are ignored.
        when (event.eventName) {
            "post_vote_action_event" -> {
                adapter?.handlePostAction(event)
            }
            "post_action_event" -> {
                // Events tagged "FollowFragment" are skipped here. The empty check stops updates
                // on a list with no rows. When adapter is null, the check is false and the next
                // safe call does nothing.
                if("FollowFragment" != event.fragmentTag){
                    if (adapter?.data?.isEmpty() == true) return
                    adapter?.handlePostAction(event)
                }
            }
            "post_publish_action_event" -> {

            }
            "post_del_action_event" -> {
                adapter?.handlePostAction(event)
            }
        }
    }

    override fun bindAdapter(
        context: Context,
        postVM: CorePostViewModel,
        model: UserViewModel?,
        adapter: CorePostItemListAdapter,
        lifecycleOwner: LifecycleOwner,
        onBlock: (index: Int) -> Unit,
    ) {
        super.bindAdapter(context, postVM, model, adapter, lifecycleOwner, onBlock)
        // Kept so the event subscribers and the linkClicked and bindItem flags in the helpers
        // reach this adapter.
        this.adapter = adapter
        // Only a weak reference to the lifecycle owner is passed on, so the action handler does
        // not keep it alive.
        val weakReferenceContext = WeakReference(lifecycleOwner)
        // 创建 actionHandler
        val actionHandler = CorePostItemActionHandlerImpl(
            weakReferenceContext,
            lifecycleOwner.lifecycleScope,
            postVM, adapter, model
        )
        // Taps on these views go to the child-click listener below, not to the row-click listener.
        adapter.addChildClickViewIds(
            R.id.postExposeView,
            R.id.postClickView,
            R.id.userInfoView,
            R.id.postContentView,
            R.id.moreMenuView,
        )
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            handleItemClick(actionHandler, context, this, baseQuickAdapter, view, i)
        }
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            handleOpenPostClick(onBlock, context, baseQuickAdapter, view, i)
        }
        adapter.setOnItemLongClickListener { baseQuickAdapter, view, i ->
            handleItemLongClick(actionHandler, baseQuickAdapter, view, i)
        }
        // Only these three views report child long presses; postExposeView and postClickView do
        // not.
        adapter.addChildLongClickViewIds(R.id.userInfoView, R.id.postContentView, R.id.moreMenuView)
        adapter.setOnItemChildLongClickListener { baseQuickAdapter, view, i ->
            handleItemChildLongClick(this, actionHandler, baseQuickAdapter, view, i)
        }
        // Taps reported through the adapter's own listener also lead to the long-press action,
        // through the forwarder.
        adapter.itemClickListener = ItemChildClickForwarder(actionHandler)
    }

    companion object {
        /**
         * The item at i must be a CorePostItemResponse, or the cast throws. A view id that matches
         * no branch does nothing.
         */
        private fun handleItemClick(
            actionHandler: CorePostItemActionHandlerImpl,
            context: Context,
            mAdapter: PostItemHandler,
            baseQuickAdapter: BaseQuickAdapter<*, *>,
            view: View,
            i: Int,
        ) {
            val postItemDTO = baseQuickAdapter.getItem(i) as CorePostItemResponse
            when (view.id) {

                R.id.postExposeView -> {
                    actionHandler.onPostExposed(
                        view,
                        postItemDTO,
                        "FollowFragment"
                    )
                }

                R.id.postClickView -> {
                    actionHandler.onPostClicked(
                        view,
                        postItemDTO,
                        "FollowFragment",
                    )
                }

                R.id.userInfoView -> {
                    // The profile opens only if the permission check runs the block. The context
                    // must be a ComponentActivity for the cast to work. The last argument is true
                    // when the author's status equals the DEACTIVATED value.
                    context.withUserStatusPermission {
                        UserService.openUserPage(
                            context as ComponentActivity,
                            postItemDTO.userInfo?.userId,
                            postItemDTO.isAnonymityPost(),
                            postItemDTO.userInfo?.status == UserStatusHelper.DEACTIVATED.value
                        )
                    }
                }
                ItemR.id.postDetailView, ItemR.id.postDetailContainer -> {
                    // A true linkClicked blocks exactly one tap and is then cleared, so the next
                    // tap on these views opens the post.
                    if (mAdapter.adapter?.linkClicked == true) {
                        mAdapter.adapter?.linkClicked = false
                    } else {
                        //去帖子详情
                        CorePostActivityUtil.openPostItemDetails(
                            context,
                            postItemDTO
                        )
                    }
                }
            }
        }

        private fun handleOpenPostClick(
            onBlock: (index: Int) -> Unit,
            context: Context,
            baseQuickAdapter: BaseQuickAdapter<*, *>,
            view: View,
            i: Int,
        ) {
            val postItemDTO = baseQuickAdapter.getItem(i) as CorePostItemResponse
            // A hidden post that is also circle-only calls onBlock with 0, not the row index, and
            // details do not open.
            if (postItemDTO.hasHide && postItemDTO.isCircleOnly()) {
                onBlock(0)
            } else {
                //去帖子详情
                CorePostActivityUtil.openPostItemDetails(
                    context,
                    postItemDTO
                )
            }
        }

        /**
         * Returning true consumes the long press, so nothing else receives it.
         */
        private fun handleItemLongClick(
            actionHandler: CorePostItemActionHandlerImpl,
            baseQuickAdapter: BaseQuickAdapter<*, *>,
            view: View,
            i: Int,
        ): Boolean {
            val postItemDTO = baseQuickAdapter.getItem(i) as CorePostItemResponse
            actionHandler.handlerItemOnLongAction(i, postItemDTO)
            return true
        }

        private fun handleItemChildLongClick(
            mAdapter: PostItemHandler,
            actionHandler: CorePostItemActionHandlerImpl,
            baseQuickAdapter: BaseQuickAdapter<*, *>,
            view: View,
            i: Int,
        ): Boolean {
            // Only a long press on postContentView sets bindItem before the action runs; nothing
            // here clears it again.
            if (view.id == R.id.postContentView) {
                mAdapter.adapter?.bindItem = true
            }
            val postItemDTO = baseQuickAdapter.getItem(i) as CorePostItemResponse
            actionHandler.handlerItemOnLongAction(i, postItemDTO)
            return true
        }
    }
}
