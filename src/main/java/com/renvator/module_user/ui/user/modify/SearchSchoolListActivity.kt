/*
 * Lets the user search for a school by keyword and hands the picked school back to the calling
 * screen. Each edit of the search field resets paging and, after a 200 ms pause in typing, runs a
 * first-page search through the view model; load-more requests go through the same method and
 * continue from the stored page token. The observer passes each response to the adapter together
 * with the token the request used, then keeps the response's token for the next page. Tapping a
 * row returns that school as result code 1000 under "obj_key" and closes the screen.
 */
package com.renvator.module_user.ui.user.modify

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.talvirel.module_user.databinding.ActivitySeacherSchoolListBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.widget.loading.LoadingView
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration
import com.renvator.module_user.adapter.SchoolListAdapter
import com.renvator.module_user.data.response.SchoolInfoResponse
import com.renvator.module_user.data.viewmodel.SchoolSearchViewModel
import app.ext.applyLegacyResult
import app.ext.bindRefresh
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction

class SearchSchoolListActivity : BaseActivity<SchoolSearchViewModel, ActivitySeacherSchoolListBinding>() {

    companion object {
        fun start(context: AppCompatActivity) {
            val intent = Intent(context, SearchSchoolListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Token for the next page, taken from the last response; an empty value means the next request
     * fetches the first page.
     */
    private var pageToken: String? = ""
    private var keyword: String = ""
    private val adapter by lazy { SchoolListAdapter() }


    @RequiresApi(Build.VERSION_CODES.Q)
    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.searchTitleBinding.commonTitleLayout, false)
        initImmersionBarOnly()
        setupViews()
        observeSchools()
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun setupViews() {
        binding.refreshListBinding.recyclerView.adapter = adapter
        binding.refreshListBinding.recyclerView.addItemDecoration(
            BaseCustomItemDecoration.createDividerWithOffsets()
        )
        binding.refreshListBinding.loadingView.setLoadState(LoadingView.LoadingState.EMPTY)

        adapter.apply {
            configureLoadMore()
            // Load-more keeps the current pageToken, so it fetches the page after the last one
            // received for the same keyword.
            setLoadMoreAction { loadPage(showLoading = false) }
            setOnItemClickListener { adapter, view, position ->
                KeyboardUtils.hideSoftInput(view)
                val schoolInfoResponse = adapter.getItem(position) as SchoolInfoResponse
                setResult(
                    1000,
                    Intent().putExtra("obj_key", schoolInfoResponse)
                )
                finish()
            }
        }

        // Pull-to-refresh and the layout's own load-more are turned off, so paging is driven only
        // by the adapter's load-more.
        binding.refreshListBinding.refreshLayout.apply {
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            bindRefresh {
                loadPage(true)
            }
        }

        val searchEditText = binding.searchTitleBinding.etSearch
        searchEditText.requestFocus()
        searchEditText.isFocusableInTouchMode = true
        searchEditText.hint = "请输入关键词"
        searchEditText.addAfterTextChanged {
            // 输入停顿后再发起搜索
            mainHandler.removeCallbacks(searchRunnable)
            keyword = it.trim()
            // Editing the keyword drops the old paging position, so results for the new keyword
            // start from the first page.
            pageToken = ""
            adapter.keyword = keyword
            // This checks the trimmed keyword, so input of only spaces clears the list instead
            // of searching.
            if (TextUtils.isEmpty(keyword)) {
                adapter.setList(null)
                binding.refreshListBinding.loadingView.setLoadState(LoadingView.LoadingState.EMPTY)
            } else {
                mainHandler.postDelayed(searchRunnable, 200)
            }
        }
        binding.searchTitleBinding.tvCancelSearch.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }
        // The keyboard is shown after a 300 ms delay; this posted call is also cleared in
        // onDestroy.
        mainHandler.postDelayed({
            KeyboardUtils.showSoftInput()
        }, 300)
    }

    private fun observeSchools() {
        viewModel.schoolInfoLiveData.observe(this) { baseResponse ->
            adapter.applyLegacyResult(
                baseResponse,
                pageToken,
                binding.refreshListBinding.refreshLayout,
                binding.refreshListBinding.loadingView
            )
            pageToken = baseResponse.pageToken
        }
    }

    /**
     * Shared by the typing debounce and the delayed keyboard call, so onDestroy can cancel both at
     * once.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val searchRunnable = Runnable { loadPage(true) }

    /**
     * 按关键词分页加载学校列表，showLoading 为 true 时从第一页开始
     */
    private fun loadPage(showLoading: Boolean, limit: Int = 20) {
        // A first-page load clears the token even if a previous search had reached later pages.
        if (showLoading) {
            pageToken = ""
        }
        viewModel.searchSchoolInfoData(limit, pageToken, keyword)
    }

    override fun isAutoLoadEnabled() = true

    override fun onDestroy() {
        super.onDestroy()
        // Removing all pending callbacks stops a delayed search or keyboard call from running
        // after the screen is gone.
        mainHandler.removeCallbacksAndMessages(null)
    }
}
