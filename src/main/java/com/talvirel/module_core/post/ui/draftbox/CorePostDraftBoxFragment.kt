/*
 * Shows the signed-in user's saved post drafts in a list, optionally narrowed to drafts whose
 * title or original content contains a keyword. initViews reads the keyword from the arguments,
 * wires the adapter's item and delete-button listeners, adds a header view and loads the drafts.
 * Drafts reload on every onResume, and when a save-to-draft-box or publish event arrives on the
 * main thread. Tapping a draft opens the publish page with that draft. Deleting a draft removes it
 * from both the adapter and the repository, then refreshes the empty or finished loading state.
 */
package com.talvirel.module_core.post.ui.draftbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.resources4.R
import app.resources4.R as BaseR
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvirel.module_core.databinding.CoreFrgmentPostDraftBoxBinding
import com.talvirel.module_core.post.adapter.CorePostDraftBoxAdapter
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.talvirel.module_core.post.utils.CorePostPopUtil
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.getColor
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.db.model.post.CorePostPublishConfigDB
import com.renvator.module_common.data.viewmodel.UserHomeShareViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.widget.loading.LoadingView
import draft.PublishDraftRepository
import tracking.EventModule
import postevent.PostActionEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
CorePostDraftBoxFragment 是 Android 应用中的一个 Fragment，用于管理和展示草稿箱中的内容条目列表。
 * */
class CorePostDraftBoxFragment : BaseFragment<BaseViewModel, CoreFrgmentPostDraftBoxBinding>() {

    /**
     * Created on first use. The companion helpers reach it through fragment.adapter, so they work
     * on the same list the RecyclerView shows.
     */
    private val adapter: CorePostDraftBoxAdapter by lazy {
        createAdapter()
    }
    /**
     * A null keyword means no filtering. It is set in initViews and can later be replaced by
     * messages from the shared view model.
     */
    private var keyword: String? = null

    companion object {
        fun newInstance(keyword: String? = null): CorePostDraftBoxFragment {
            // A null keyword is stored as a null value, so getString returns null in initViews and
            // every draft of the user is shown.
            return CorePostDraftBoxFragment().apply { arguments = bundleOf("keyword" to keyword) }
        }

        //  实例化草稿箱Adapter
        private fun createAdapter(): CorePostDraftBoxAdapter {
            return CorePostDraftBoxAdapter()
        }

        //  列表item点击监听
        private fun BaseQuickAdapter<*, *>.onItemClick(
            fragment: CorePostDraftBoxFragment,
            view: View,
            position: Int
        ) {
            //  点击的视频草稿
            getItem(position).apply {
                // The cast requires every adapter item to be a CorePostPublishConfigDB, which
                // holds because loadDrafts only sets lists from the draft repository.
                val corePostPublishDraftDB = this as CorePostPublishConfigDB

                //跳转到发布页面
                CorePostActivityUtil.startPublishPage(
                    fragment.mActivity,
                    publicNotifySource = EventModule.User.value,
                    corePostPublishConfigDB = corePostPublishDraftDB
                )
            }
        }

        //  列表Item子控件点击监听
        private fun BaseQuickAdapter<*, *>.onItemChildClick(
            fragment: CorePostDraftBoxFragment,
            view: View,
            position: Int
        ) {
            // Only delete_draft is registered as a child click id in initViews, so this is the
            // only branch that can fire.
            when (view.id) {
                R.id.delete_draft -> {
                    getItem(position).apply {
                        val corePostPublishDraftDB = this as CorePostPublishConfigDB
                        // Nothing is deleted until the dialog calls back. The Boolean it passes is
                        // handed on as isChecked.
                        CorePostPopUtil.showDeleteDraftDialog(fragment.mActivity) {
                            deleteDraft(fragment, position, corePostPublishDraftDB, it)
                        }
                    }
                }
            }
        }

        // 删除草稿
        private fun deleteDraft(
            fragment: CorePostDraftBoxFragment,
            position: Int,
            corePostPublishDraftDB: CorePostPublishConfigDB,
            isChecked: Boolean
        ) {
            // 删除adapter中的视频草稿item
            fragment.adapter.removeAt(position)
            // 从草稿仓库中删除草稿信息
            PublishDraftRepository.getInstance().delete(corePostPublishDraftDB)
            // This runs after removeAt, so the check sees the shortened adapter.data; removing the
            // last draft switches the loading view to EMPTY.
            fragment.updateEmptyState()
        }
    }

    /**
     * 加载草稿数据
     * 1. 判断用户是否登录，未登录则显示空状态
     * 2. 获取当前用户的草稿数据
     * 3. 更新列表和加载状态
     */
    //  加载草稿的业务方法
    fun loadDrafts() {
        // A signed-out user gets the EMPTY state at once, and the adapter list is left as it was.
        if (!UserManager.hasUser()) {
            binding.loadingView.setLoadState(LoadingView.LoadingState.EMPTY)
            return
        }

        // A search page keeps the drafts whose title or text holds its keyword.
        val draftList = PublishDraftRepository.getInstance().getDraftList(UserManager.getUserId())
            .filter { keyword == null || listOfNotNull(it.title, it.originalContent).any { text -> text.contains(keyword!!) } }
        //  遍历草稿箱中的内容，读取草稿视频的大小
        draftList.forEach {
            it.getVideoSize()
        }
        // For example, with keyword "cat" and drafts titled "cat video" and "dog", one draft
        // remains and the state is FINISH. With no match, setList(null) clears the adapter and the
        // state is EMPTY.
        if (CollectionUtils.isEmpty(draftList)) {
            adapter.setList(null)
            binding.loadingView.setLoadState(LoadingView.LoadingState.EMPTY)
        } else {
            adapter.setList(draftList)
            binding.loadingView.setLoadState(LoadingView.LoadingState.FINISH)
        }
    }

    /**
     * 检查并更新空状态视图
     * 当草稿列表为空时显示空状态视图
     * 当草稿列表不为空时显示完成状态
     */
    fun updateEmptyState() {
        // The header added in addEmptyView is not part of adapter.data, so a list that holds only
        // the header counts as empty.
        if (CollectionUtils.isEmpty(adapter.data)) {
            binding.loadingView.setLoadState(LoadingView.LoadingState.EMPTY)
        } else {
            binding.loadingView.setLoadState(LoadingView.LoadingState.FINISH)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostActionEvent(event: PostActionEvent) {
        // Any other event name is ignored.
        when (event.eventName) {
            "post_save_publish_draft_box_action_event",// 保存到草稿箱后刷新页面
            "post_publish_action_event" // 发布事件后刷新页面
                -> {
                loadDrafts()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // initViews also calls loadDrafts. This call picks up drafts saved or published while the
        // fragment was not in front.
        loadDrafts()
    }


    override fun initViews(savedInstanceState: Bundle?) {
        keyword = arguments?.getString("keyword")
        // The observer is registered only when a keyword was given at creation. Each message
        // becomes the new keyword and triggers a reload. Observing with viewLifecycleOwner ties
        // the observer to the fragment's view.
        if (keyword != null) activityViewModels<UserHomeShareViewModel>().value.message.observe(viewLifecycleOwner) { keyword = it; loadDrafts() }
        binding.apply {
            recyclerView.adapter = adapter
            loadingView.apply {
                setTopOffset(80f)
                setBackgroundColor(getColor(BaseR.color.loading_background))
                setEmptyText("还没有草稿")
            }
            // Child views must be registered as click ids before the child click listener receives
            // their taps.
            adapter.addChildClickViewIds(R.id.delete_draft) //  绑定删除id
            adapter.setOnItemChildClickListener { adapter, view, position ->
                adapter.onItemChildClick(this@CorePostDraftBoxFragment, view, position)
            }
            adapter.setOnItemClickListener { adapter, view, position ->
                adapter.onItemClick(this@CorePostDraftBoxFragment, view, position)
            }
        }
        addEmptyView()
        loadDrafts()
    }


    fun addEmptyView() {
        //  把附加布局添加到适配器
        adapter.removeAllHeaderView()
        // Removing all headers first keeps repeated calls from stacking copies of the extra view.
        // The layout is inflated without a parent.
        adapter.addHeaderView(LayoutInflater.from(context).inflate(R.layout.core_draft_box_extra_view, null))
    }
}
