/*
 * Shows a paged list of auth messages and routes taps on them. The view model's messageData stream
 * drives the adapter. A result that follows refreshData replaces the list, and any other success
 * appends to it. Every resume and every pull-to-refresh starts a refresh, while the scroll
 * listener asks for more pages near the end of the list. Action taps go by messageType to the
 * school, circle or profile-editing screens.
 */
package com.renvator.module_mesg.ui.auth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvator.module_common.mvi.BaseMviFragment
import com.renvator.module_common.mvi.Fail
import com.renvator.module_common.mvi.FragmentViewBindingDelegate
import com.renvator.module_common.mvi.Loading
import com.renvator.module_common.mvi.Success
import com.renvator.module_common.mvi.fragmentViewModel
import com.renvator.module_common.services.AuthServiceProxy
import com.renvator.module_common.services.CircleRouter
import com.renvator.module_mesg.adapter.LAMessageAdapter
import com.renvator.module_mesg.data.viewmodel.AuthMessageState
import com.renvator.module_mesg.data.viewmodel.AuthMessageViewModel
import com.renvator.module_mesg.databinding.FragmentAuthMessageBinding
import com.renvator.module_mesg.model.response.assistant.LAMessageItem
import com.renvator.module_mesg.widget.TopSpacingItemDecoration
import app.ext.bindRefresh
import org.json.JSONObject
import app.view.ext.hasText

class AuthMessageFragment : BaseMviFragment() {
    companion object {
        fun newInstance(): AuthMessageFragment = AuthMessageFragment()
    }

    private val mViewModel: AuthMessageViewModel by fragmentViewModel()
    private val mBind: FragmentAuthMessageBinding by FragmentViewBindingDelegate(FragmentAuthMessageBinding::class.java, this)
    /**
     * Created in setupViews during onViewCreated, but the state callback registered in onCreate
     * reads it, so it relies on emissions arriving after the view exists.
     */
    private lateinit var mAdapter: LAMessageAdapter

    // 刷新进行中：下一次成功结果替换列表
    private var loadingMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each messageData change updates the list first, so the itemCount checks in the when
        // below see the new contents. A null list counts as empty.
        mViewModel.onEach(AuthMessageState::messageData) { async ->
            if (async is Success) {
                val list = async().list ?: emptyList()
                // For example, after a pull-to-refresh the flag is true, so 10 fresh items replace
                // 30 old ones; a later page of 10 from loadMore appends, giving 20.
                if (loadingMore) {
                    mAdapter.replaceData(list)
                    loadingMore = false
                } else {
                    mAdapter.addAll(list)
                }
            }
            when (async) {
                is Loading -> {
                    // Placeholders are shown only for an empty list, so refreshing over existing
                    // items keeps them on screen.
                    if (mAdapter.itemCount == 0) showLoading()
                }
                is Success -> {
                    mBind.refreshLayout.finishRefresh()
                    hideRefreshing()
                    if (mAdapter.itemCount == 0) {
                        showEmpty()
                    }
                }
                is Fail -> {
                    mBind.refreshLayout.finishRefresh()
                    hideRefreshing()
                    if (mAdapter.itemCount == 0) {
                        showError()
                    }
                }
                else -> hideRefreshing()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindAdapterListeners()
    }

    private fun showEmpty() {}
    private fun showError() {}
    private fun hideRefreshing() {}

    /**
     * Plain clicks go straight to handleItemClick, while action clicks are first dispatched by
     * messageType.
     */
    private fun bindAdapterListeners() {
        mAdapter.setClickListener { item, position ->
            handleItemClick(item, position)
        }

        mAdapter.setActionListener { item, position ->
            dispatchItemClick(item, position)
        }
    }

    /**
     * "U011" opens the school flow and "U013" the profile editor; any other type falls back to the
     * plain click handler.
     */
    private fun dispatchItemClick(item: LAMessageItem, position: Int) {
        when (item.messageType) {
            "U011" -> openSchool(item)
            "U013" -> openModifyUserInfo()
            else -> handleItemClick(item, position)
        }

    }

    private fun handleItemClick(item: LAMessageItem, position: Int) {

    }

    fun openModifyUserInfo() {
        try {
            // The target activity is named by a string and resolved only at run time. If it cannot
            // be started, the exception is caught and nothing happens.
            Intent().apply {
                setClassName(
                    requireContext(),
                    "com.renvator.module_user.ui.user.modify.ModifyUserInfoActivity"
                )
                startActivity(this)
            }
        } catch (e: Exception) {
        }
    }

    private fun setupViews() {
        mAdapter = LAMessageAdapter()
        mBind.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)

            adapter = mAdapter
            addItemDecoration(TopSpacingItemDecoration(dpToPx(12)))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rv, dx, dy)
                    val layoutManager = rv.layoutManager as LinearLayoutManager
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    // Fires when the last visible item is within three of the end. For example, 5
                    // visible items starting at position 12 of 20 give 17 >= 17. firstVisibleItem
                    // is -1 when nothing is shown, and the guard rejects that.
                    if ((visibleItemCount + firstVisibleItem >= totalItemCount - 3) && firstVisibleItem >= 0 && totalItemCount >= 0) {
                        // Pages only while no refresh is pending, so the loaded page is appended
                        // instead of replacing the list.
                        if (!loadingMore) {
                            loadingMore = false
                            mViewModel.loadMore()
                        }
                    }
                }
            })
        }
        mBind.refreshLayout.apply {
            setEnableRefresh(true)
            // The refresh layout's own load-more is switched off, so paging comes only from the
            // scroll listener above.
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            bindRefresh { refreshData() }
        }
    }

    private fun refreshData() {
        loadingMore = true
        mViewModel.loadAuthMessages(true)
    }

    private fun showLoading() {

    }

    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        // Truncates toward zero: 12 dp at density 2.75 gives 33, and at 1.33 gives 15.96, which
        // becomes 15.
        return (dp * density).toInt()
    }

    fun openSchool(action: LAMessageItem) {
        try {
            // 构造JSON对象
            val jsonObject = JSONObject(action.otherData)
            val schoolId = jsonObject.getString("schoolId")
            val auditStatus = jsonObject.getString("auditStatus")
            Log.d(TAG, "action: $action")

            // With auditStatus "1" the host is finished and the circle screen for schoolId is
            // opened. finish only schedules the close, so requireActivity still works for the next
            // call.
            if (auditStatus == "1") {
                requireActivity().finish()

                CircleRouter.startCircleActivity(requireActivity(), schoolId, null)
                return
            }

            // Blank optional values become null, so relationId and relationName reach
            // gotoSchoolAuth as nullable.
            val relationId = jsonObject.optString("relationId").takeUnless { it.isNullOrBlank() }
            val relationName = jsonObject.optString("relationName").takeUnless { it.isNullOrBlank() }
            val schoolName = jsonObject.getString("schoolName").takeUnless { it.isNullOrBlank() }
            // entryType is "1" when relationId passes hasText and "0" otherwise.
            val entryType = if (relationId.hasText()) "1" else "0"

            if (schoolName.isNullOrBlank()) {
                return
            }


            AuthServiceProxy.gotoSchoolAuth(
                requireActivity(),
                entryType,
                schoolId,
                schoolName,
                relationId,
                relationName,
                true,
            )
        } catch (e: Exception) {
            // 忽略解析错误
        }
    }
}
