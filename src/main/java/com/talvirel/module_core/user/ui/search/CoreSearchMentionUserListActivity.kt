/*
 * Lets the user search other users by keyword, pick several, and return the picks to the caller.
 * The caller starts it through start(), which passes a result code and an optional preselected
 * list. initData copies the preselected users into searchAdapter.selectedUsers, a map keyed by
 * userId, and loads the first page. Every text change and load-more call goes through refreshData,
 * which cancels the previous job before asking the view model for a page. Pages come back through
 * mentionPageLiveData, and updateSelectedView copies the selection map into the chip list and
 * confirm bar after every change.
 */
package com.talvirel.module_core.user.ui.search

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ext.applyLegacyResult
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.talvirel.module_core.databinding.CoreSearchUserListInfoBinding
import com.talvirel.module_core.user.adapter.SearchSelectedUserListAdapter
import com.talvirel.module_core.user.adapter.SearchUserListAdapter
import com.talvirel.module_core.user.data.viewmodel.CoreUserViewModel
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 用户列表页
 */
class CoreSearchMentionUserListActivity : BaseActivity<CoreUserViewModel, CoreSearchUserListInfoBinding>() {


    /**
     * Only the newest load stays alive, because refreshData cancels this job before launching a
     * new one.
     */
    private var searchJob: Job? = null
    private val searchAdapter by lazy { SearchUserListAdapter() }
    private val selectedAdapter by lazy { SearchSelectedUserListAdapter() }

    /**
     * Passed back unchanged to setResult; it is -1 (the value of Activity.RESULT_OK) when the
     * intent has no code.
     */
    private var resultCode = -1
    /**
     * Paging cursor: refreshData resets it on a refresh, and handleUserPage replaces it with each
     * response's token.
     */
    private var pageToken: String? = ""
    private var initialUsers: List<OtherUserInfoResponse>? = null


    companion object {
        const val RESULT_CODE_KEY = "resultCodeKey"
        const val RESULT_DATA_KEY = "resultDataKey"
        /**
         * The result reaches the launcher's callback, not this activity. The list is copied into
         * an ArrayList because the parcelable-list extra needs one, and a null list puts a null
         * extra.
         */
        fun start(
            activity: FragmentActivity,
            launch: ActivityResultLauncher<Intent>,
            resultCode: Int,
            list: List<OtherUserInfoResponse>? = null
        ) {
            val intent = Intent(activity, CoreSearchMentionUserListActivity::class.java)
            intent.putExtra(RESULT_CODE_KEY, resultCode)
            intent.putParcelableArrayListExtra(
                RESULT_DATA_KEY,
                list?.let {
                    ArrayList(it)
                })
            launch.launch(intent)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupViews() = with(binding) {
        refreshList.loadingView.setEmptyText("没有找到相关用户")
        /**
         * 搜索列表
         */
        refreshList.recyclerView.apply {
            adapter = searchAdapter
            itemAnimator = null
            addItemDecoration(BaseCustomItemDecoration.Builder().build())

        }
        /**
         * 选择列表
         */
        recyclerView.apply {
            adapter = selectedAdapter
            itemAnimator = null
        }
        // Pull-to-refresh is turned off, so more pages load only through the adapter's load-more
        // hook.
        refreshList.refreshLayout.apply {
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
        }
        searchInput.addAfterTextChanged {
            onKeywordChanged(it)
        }

        shapeText.setOnClickListener { onConfirmClick(it) }
        searchAdapter.configureLoadMore(true)
        searchAdapter.setLoadMoreAction { onLoadMore() }
        searchAdapter.setOnItemClickListener { adapter, view, position -> onSearchItemClick(adapter, view, position) }
        selectedAdapter.setOnItemClickListener { adapter, view, position -> onSelectedItemClick(adapter, view, position) }


    }

    @SensorsDataInstrumented
    private fun onConfirmClick(view: View) {
        // With nothing selected, the click is only tracked and the screen stays open.
        if (searchAdapter.selectedUsers.isEmpty()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        val list = searchAdapter.selectedUsers.mapNotNull { it.value }
        KeyboardUtils.hideSoftInput(binding.searchInput)
        // The keyboard is hidden first, then the result is posted 100 ms later on the main thread.
        Handler().postDelayed({ deliverResult(list) }, 100L)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    private fun deliverResult(list: List<OtherUserInfoResponse>) {
        val intent =
            Intent().apply {
                putParcelableArrayListExtra(
                    RESULT_DATA_KEY,
                    ArrayList(list)
                )
            }
        // The caller gets back the same code it gave to start().
        setResult(resultCode, intent)
        finish()
    }

    private fun onKeywordChanged(text: String) {
        // The text argument is unused because refreshData reads the input field itself. The delay
        // debounces typing: typing "ab" quickly cancels the "a" job during its 100 ms wait, so
        // only "ab" is requested.
        refreshData(true, true)
    }

    private fun onLoadMore() {
        // Continues from the current pageToken with no delay and no reset.
        refreshData(false)
    }

    private fun onSearchItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as OtherUserInfoResponse
        // Toggles selection by userId. An unselected user with a null userId is not added, but the
        // row is still redrawn.
        if (searchAdapter.isSelected(item)) {
            searchAdapter.selectedUsers.remove(item.userId)
        } else {
            item.userId?.let { searchAdapter.selectedUsers[it] = item }
        }
        searchAdapter.notifyItemChanged(position)
        updateSelectedView() // 更新选择数据
    }

    /**
     * Tapping a chip only deselects. The whole search list is redrawn because the chip's row
     * position there is unknown.
     */
    private fun onSelectedItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as OtherUserInfoResponse
        if (searchAdapter.isSelected(item)) {
            searchAdapter.selectedUsers.remove(item.userId)
            searchAdapter.notifyDataSetChanged()
            updateSelectedView() // 更新选择数据
        }

    }

    private fun observeUserList() {
        // Throws if a null value is posted.
        viewModel.mentionPageLiveData.observe(this) { handleUserPage(it!!) }
    }

    private fun handleUserPage(response: BasePageResponse<OtherUserInfoResponse>) {
        // Receives the token from before this page arrived, and only after that is the field moved
        // to the response's token for the next load.
        searchAdapter.applyLegacyResult(
            response, pageToken, binding.refreshList.refreshLayout, binding.refreshList.loadingView
        )
        pageToken = response.pageToken
        // statusText is shown only while the search list has rows.
        updateSearchEmptyState()
    }

    override fun initData(bundle: Bundle?) {
        resultCode = intent.getIntExtra(RESULT_CODE_KEY, -1)
        initialUsers =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableArrayListExtra(
                    RESULT_DATA_KEY, OtherUserInfoResponse::class.java
                )
            } else {
                intent.getParcelableArrayListExtra(RESULT_DATA_KEY)
            }
        setupToolBar(binding.toolBar)
        initImmersionBarOnly()
        setupViews()
        observeUserList()
        // 初始化已选用户
        initialUsers?.forEach { user ->
            user.userId?.let { searchAdapter.selectedUsers[it] = user }
        }
        // Users with a null userId were skipped above, so they never appear as chips or in the
        // result.
        updateSelectedView()
        // First load uses the trimmed input, normally empty here, with no delay.
        refreshData()
    }

    override fun isAutoLoadEnabled(): Boolean = true

    private fun updateSearchEmptyState() {
        if (searchAdapter.data.isNotEmpty()) {
            binding.statusText.setVisible()
        } else {
            binding.statusText.setGone()
        }
    }

    /**
     * 更新已选用户数据
     */
    @SuppressLint("SetTextI18n")
    private fun updateSelectedView() {
        val users = searchAdapter.selectedUsers.mapNotNull { it.value }
        selectedAdapter.setList(users) // 更新数据
        if (users.isEmpty()) {
            binding.filterLayout.setGone()
        } else {
            // For example, 3 picks show "确定 3". With no picks the bar is hidden and the label is
            // left unchanged.
            binding.shapeText.text = "确定 ${users.size}"
            binding.filterLayout.setVisible()
        }
    }

    private fun refreshData(isRefresh: Boolean = true, isDelay: Boolean = false) {
        searchJob?.cancel()

        searchJob = lifecycleScope.launch {
            if (isDelay) {
                delay(100)
            }
            // The reset happens after the delay, so a keystroke job cancelled while waiting leaves
            // the cursor untouched.
            if (isRefresh) pageToken = ""
            // Page size is 10. The keyword is read when the request is made, after the delay, so
            // it matches the latest text.
            viewModel.loadMentionUserList(10, pageToken, binding.searchInput.text.toString().trim())
        }
    }
}
