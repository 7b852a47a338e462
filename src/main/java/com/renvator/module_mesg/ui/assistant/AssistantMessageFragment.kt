/*
 * Shows the assistant's messages in a paged RecyclerView and keeps it in step with the view
 * model's messageData state. Resuming the fragment or pulling to refresh sets the refreshing flag
 * and asks for the first page. Scrolling near the end asks for the next page. The state
 * subscription then either replaces or appends the delivered list, depending on that flag. Item
 * taps route through UriDelivery, and two message types send the user to login or authentication
 * instead. setupViews must create mAdapter before the listeners are bound.
 */
package com.renvator.module_mesg.ui.assistant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ext.bindRefresh

import com.renvator.module_common.mvi.BaseMviFragment
import com.renvator.module_common.mvi.Fail
import com.renvator.module_common.mvi.Loading
import com.renvator.module_common.mvi.Success
import com.renvator.module_common.mvi.UniqueOnly
import com.renvator.module_common.mvi.fragmentViewModel
import com.renvator.module_common.mvi.viewBinding
import com.renvator.module_common.router.UriDelivery
import com.renvator.module_common.services.UserService
import com.renvator.module_mesg.adapter.LAMessageAdapter
import com.renvator.module_mesg.data.viewmodel.AssistantMessageState
import com.renvator.module_mesg.data.viewmodel.AssistantMessageViewModel
import com.renvator.module_mesg.databinding.FragmentAssistantMessageBinding
import com.renvator.module_mesg.model.response.assistant.LAMessageItem
import com.renvator.module_mesg.widget.TopSpacingItemDecoration

class AssistantMessageFragment : BaseMviFragment(){

    private val mViewModel : AssistantMessageViewModel by fragmentViewModel()
    private val mBind by viewBinding<FragmentAssistantMessageBinding>()

    /**
     * True from requestRefresh until the next Success arrives; it decides whether that Success
     * replaces the adapter's contents or appends to them.
     */
    private var refreshing = false

    private lateinit var mAdapter: LAMessageAdapter

    companion object {
        fun newInstance() = AssistantMessageFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        bindAdapterListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback first merges any Success list into the adapter, then finishes the refresh
        // animation and picks a placeholder from the adapter's updated item count.
        onEach(
            mViewModel,
            AssistantMessageState::messageData,
            UniqueOnly("1")
        ) {
            if (it is Success) {
                // A null list is treated as empty, so a refresh that returns null clears the
                // adapter.
                val messages = it().list ?: emptyList()
                if (refreshing) {
                    mAdapter.replaceData(messages)
                    refreshing = false
                } else {
                    mAdapter.addAll(messages)
                }
            }

            // Placeholders only appear when the adapter is empty, so loads or failures after a
            // refresh or load-more leave the shown items in place.
            when (it) {
                is Loading -> if (mAdapter.itemCount == 0) showLoading()
                is Success -> {
                    mBind.refreshLayout.finishRefresh()
                    hideLoading()
                    if (mAdapter.itemCount == 0) showEmpty()
                }
                is Fail -> {
                    mBind.refreshLayout.finishRefresh()
                    hideLoading()
                    if (mAdapter.itemCount == 0) showError()
                }
                else -> hideLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to the fragment always reloads the first page and
        // replaces the list.
        requestRefresh()
    }

    /**
     * Bind clicking listeners [mAdapter]
     *
     * Item and button, element click events
     */
    private fun bindAdapterListeners() {

        // A plain item tap opens the item's action URI directly, while the action listener first
        // checks the message type.
        mAdapter.setClickListener { item, position ->
            openAction(item, position)
        }

        mAdapter.setActionListener { item, position ->
            handleItemAction(item, position)
        }
    }

    /**
     * Set Common ViewGroup properties
     * RecyclerView
     */
    private fun setupViews() {
        mAdapter = LAMessageAdapter()
        with(mBind.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            // The dp value is converted with the screen density; for example, 12 dp at density 3.0
            // gives 36 px of top spacing.
            addItemDecoration(TopSpacingItemDecoration(dpToPx(12)))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    // Example: with 5 children, the first visible at position 16 and 24 items in
                    // total, 5 + 16 = 21 ≥ 24 − 3, so loadMore runs. It runs again on every scroll
                    // event that keeps meeting this condition.
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                    // 当滑动到接近底部时加载更多数据
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount - 3
                        && firstVisibleItemPosition >= 0 && totalItemCount >= 0 && !refreshing) {
                        refreshing = false
                        mViewModel.loadMore()
                    }
                }
            })
        }

        mBind.refreshLayout.apply {
            setEnableRefresh(true)
            // The refresh layout's own load-more is turned off because paging is driven by the
            // scroll listener above.
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            bindRefresh {
                requestRefresh()
            }
        }
    }

    /**
     * Request updated data and push it to the adapter
     */
    private fun requestRefresh() {
        // The flag is set before the request so that the resulting Success replaces the list
        // instead of appending to it.
        refreshing = true
        mViewModel.loadAssistantMessages(true)
    }

    private fun handleItemAction(item: LAMessageItem, position: Int) {
        // "U013" leads to the user-stop flow, "U011" to the authentication screen, and any other
        // type falls back to opening the item's action.
        when (item.messageType) {
            "U013" -> {
                navigateToLogin(requireContext())
            }
            "U011" -> {
                openAuthActivity()
            }
            else -> {
                openAction(item, position)
            }
        }
    }

    private fun openAction(item: LAMessageItem, position: Int) {
        try {
            // Routing exceptions are caught and printed, so a failing URI leaves the fragment
            // running.
            UriDelivery.pushPath(requireContext(), item?.action?.uri)
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }
    fun dpToPx(dp: Int): Int {
        // The product is truncated toward zero, so fractional pixels are dropped.
        val density = resources.displayMetrics.density
        return (dp * density).toInt()
    }

    private fun showEmpty() {
        // TODO support empty page
    }

    private fun showError() {
        // TODO support error page
    }

    private fun showLoading() {
        // TODO support loading page
    }

    private fun hideLoading() {

    }




    private fun navigateToLogin(context: Context) {
        UserService.onUserStop(context)
    }
    private fun openAuthActivity() {
        try {
            val intent = Intent().apply {
                // The activity is named by a class-name string, so this module needs no
                // compile-time reference to it; any exception from starting it is caught with no
                // further handling.
                setClassName(requireContext(), "com.renvator.module_user.ui.auth.AuthActivity")
            }
            startActivity(intent)
        } catch(err: Exception) {

        }
    }
}
