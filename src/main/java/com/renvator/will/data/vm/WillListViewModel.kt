/*
 * Holds the screen state for the user's own wishes and, for the selected wish, paged lists of
 * blessings and encouragements. fetchMyWills loads the wish page and puts in a placeholder entry
 * when the page is empty. It then chooses the starting position from the route's wishId once,
 * checks for the first-fulfilment reward, copies the selected wish's counts and reports the page
 * view once. listAction loads interaction pages by page token, using the loading and has-more
 * flags to guard load-more, and appends the results. When the server total differs, it writes that
 * total back into the selected wish's counts.
 */
package com.renvator.will.data.vm

import app.will.ActionType
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.will.WillInfoModel
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.will.data.model.WillActionInfo
import app.view.ext.hasText
import org.json.JSONObject
import will.repository.WillRepository
import app.will.router.ListRoute
import app.ui.state.UiState

class WillListViewModel(val key: ListRoute) : BaseViewModel() {

    /**
     * Set only when the entry config reports a first fulfilment and carries a wish id; otherwise
     * it keeps its previous value.
     */
    var wishId by mutableStateOf("")

    // 初始展示index
    var initialIndex by mutableIntStateOf(-1)

    //当前选中项
    var selectedIndex: Int = 0

    // 我的愿望数据
    var myWills by mutableStateOf<UiState<List<WillInfoModel>>>(UiState.Loading)
    val myWillsList: List<WillInfoModel>?
        get() = myWills.getData()
    fun isMyWillsLoading(): Boolean {
        return myWills.isSuccess
    }

    // 送祝福数据
    var blessActions by mutableStateOf<UiState<List<WillActionInfo>>>(UiState.Loading)

    // 送祝福分页状态
    var blessPageToken: String? = null
    /**
     * Together with blessLoading, this decides whether a bless load-more request may start.
     */
    var blessHasMore by mutableStateOf(false)
    var blessLoading by mutableStateOf(false)

    // 鼓励列表数据
    var encourageActions by mutableStateOf<UiState<List<WillActionInfo>>>(UiState.Loading)

    // 鼓励分页状态
    var encouragePageToken: String? = null
    var encourageHasMore by mutableStateOf(false)
    var encourageLoading by mutableStateOf(false)

    /**
     * Counts for the selected wish, taken from its counts in updateCountsAt or from the total in
     * an interaction response.
     */
    var blessCount by mutableIntStateOf(0)
    var encourageCount by mutableIntStateOf(0)

    // 曝光上报标记：我的愿望页 wish_count 仅上报一次
    private var myWishShowPending = true

    // 首次完成愿望奖励
    fun fetchFirstRewardNotification() {
        // No onError is set, so a failed config request leaves wishId unchanged.
        rxHttpRequest {
            onRequest = {
                val resp = WillRepository.getWishEntryConfig().await()
                if (resp.fistFulfill == true && resp.myWish?.wishId.hasText()) {
                    // The !! depends on the hasText check in the condition above having passed.
                    wishId = resp.myWish!!.wishId
                }
            }
        }
    }

    /**
     * 获取 我的愿望列表
     */
    fun fetchMyWills(refresh:Boolean) {
        Log.d("WillListViewModel", "getMyWills: ")
        // A refresh shows Loading; a non-refresh call keeps the current content until the Success
        // assignment replaces it.
        if(refresh) {
            myWills = UiState.Loading
        }
        rxHttpRequest {
            onRequest = {
                val response = WillRepository.loadMyWishPage("")
                val list = response.list.orEmpty().ifEmpty {
                    listOf(
                        WillInfoModel(
                            wishId = "",
                            content = "快去许下你的第一个愿望哦"
                        )
                    )
                }

                if(key.wishId.hasText()){
                    // Takes the first index whose wishId matches the route's, e.g. ids [a, b, c]
                    // with key b give 1, and a missing id gives -1.
                    val updateInitialIndex = list.mapIndexedNotNull { index, bean ->
                        index.takeIf { bean.wishId == key.wishId }
                    }.firstOrNull() ?: -1
                    if (initialIndex == -1) {
                        Log.d("WillListViewModel", "getMyWills: updateInitialIndex=$updateInitialIndex")
                        initialIndex = updateInitialIndex
                    }
                }

                myWills = UiState.Success(list)

                fetchFirstRewardNotification()

                if(!isWillListEmpty()){
                    // Copies the selected wish's counts into blessCount and encourageCount; this
                    // is skipped for the placeholder.
                    updateCountsAt(selectedIndex) // 加载当前项的点赞鼓励数量
                }

                // 首次进入上报 my_wish_show（只上报一次）
                val wishCount = if (isWillListEmpty()) 0 else list.size
                reportMyWishShown(wishCount)
            }
            // The failure message is kept in UiState.Error until the next fetch replaces the
            // state.
            onError = {
                myWills = UiState.Error(it.message)
            }
        }
    }

    // 我的愿望是否为空
    fun isWillListEmpty() : Boolean {
        /*
            case 1: []
            case 2: [{},{}]
            case 3: [empty,{}]
         */
        myWillsList?.let {
            // A first entry with an empty wishId marks the placeholder list as empty; a null list
            // also returns true through the elvis branch below.
            if (it[0].wishId.isEmpty() || it.isEmpty()) {
                return true
            }
        }?: return true
        return false
    }

    // 分页获取送祝福/鼓励 数据
    fun listAction(
        wishId: String,
        type: ActionType,
        isLoadMore: Boolean = false
    ) {
        // Load-more proceeds only when no request of that type is running and the last response
        // reported more pages. The flag is set before the request, so repeated triggers return
        // early.
        if (isLoadMore) {
            when (type) {
                ActionType.ActionBless -> {
                    if (!blessLoading && blessHasMore) {
                        blessLoading = true
                    } else {
                        return
                    }
                }
                ActionType.ActionEncourage -> {
                    if (!encourageLoading && encourageHasMore) {
                        encourageLoading = true
                    } else {
                        return
                    }
                }
            }
        } else {
            // A first-page load replaces that list with Loading.
            when (type) {
                ActionType.ActionBless -> blessActions = UiState.Loading
                ActionType.ActionEncourage -> encourageActions = UiState.Loading
            }
        }

        // A first-page request sends a null token; load-more sends the stored token.
        val currentToken = when (type) {
            ActionType.ActionBless -> if (isLoadMore) blessPageToken else null
            ActionType.ActionEncourage -> if (isLoadMore) encouragePageToken else null
        }

        rxHttpRequest {
            onRequest = {
                val response = WillRepository.loadInteractionPage(wishId, type.apiValue, currentToken)
                val list = response.list.orEmpty()
                val hasMore = response.hasMore ?: false
                val nextToken = response.pageToken
                val total = runCatching {
                    // The total comes from a JSON string in extra. A null or invalid extra throws
                    // inside runCatching, and a missing total fails toIntOrNull; both give -1,
                    // which leaves the counts untouched. For example, {"total":"12"} gives 12.
                    JSONObject(response.extra ?: "").optString("total").toIntOrNull()
                }.getOrNull() ?: -1

                when (type) {
                    ActionType.ActionBless -> {
                        blessHasMore = hasMore
                        blessPageToken = nextToken
                        blessLoading = false
                        // Load-more appends to the items already loaded (20 existing plus 10 new
                        // gives 30); a first-page load starts from an empty list.
                        val oldValue = if (isLoadMore) blessActions.getData() ?: emptyList() else emptyList()
                        blessActions = UiState.Success(oldValue + list)

                        // A changed total updates blessCount and is written into a copied list at
                        // selectedIndex, so myWills gets a new Success value and observers see the
                        // change. If that wish's counts is null, it stays null.
                        if (total > -1 && blessCount != total) {
                            blessCount = total
                            myWillsList?.let { wills -> myWills = UiState.Success(wills.toMutableList().apply {
                                this[selectedIndex] = this[selectedIndex].copy(
                                    counts = this[selectedIndex].counts?.copy(blessCount = blessCount)
                                )
                            }) }
                        }
                    }

                    ActionType.ActionEncourage -> {
                        encourageHasMore = hasMore
                        encouragePageToken = nextToken
                        encourageLoading = false
                        val oldValue = if (isLoadMore) encourageActions.getData() ?: emptyList() else emptyList()
                        encourageActions = UiState.Success(oldValue + list)

                        // Same handling as the bless branch, applied to encourageCount.
                        if (total > -1 && encourageCount != total) {
                            encourageCount = total
                            myWillsList?.let { wills -> myWills = UiState.Success(wills.toMutableList().apply {
                                this[selectedIndex] = this[selectedIndex].copy(
                                    counts = this[selectedIndex].counts?.copy(encourageCount = encourageCount)
                                )
                            }) }
                        }
                    }
                }
            }
            // Clearing the loading flag lets load-more be tried again. A first-page failure shows
            // Error, while a load-more failure keeps the items already loaded.
            onError = { err ->
                when (type) {
                    ActionType.ActionBless -> {
                        blessLoading = false
                        if(!isLoadMore) {
                            blessActions = UiState.Error()
                        }
                    }

                    ActionType.ActionEncourage -> {
                        encourageLoading = false
                        if(!isLoadMore) {
                            encourageActions = UiState.Error()
                        }
                    }
                }
            }
        }
    }

    // 更新index位置，以加载对应的点赞鼓励数量
    fun updateCountsAt(index: Int) {
        // Leaves both counts unchanged when the list is null or the entry has no counts.
        myWillsList?.let {
            val counts = it[index]?.counts
            if (counts != null) {
                Log.d("WillListViewModel", "updateIndex: counts=$counts")
                blessCount = counts.blessCount
                encourageCount = counts.encourageCount
            }
        }
    }

    /**
     * @title 页面曝光
     * @desc 进入我的愿望时触发，wish_count 为当前 wish 总数
     * @args wish_count 当前 wish 总数
     */
    private fun reportMyWishShown(wishCount: Int) {
        // Returns at once after the first report.
        if (!myWishShowPending) return
        AnalyticsServiceProxy.track("my_wish_show", JSONObject().apply {
            put("wish_count", wishCount)
        })
        myWishShowPending = false
    }

    /**
     * Supplies the route key to the constructor, which a default factory cannot do; it returns
     * this ViewModel cast to T whatever modelClass is requested.
     */
    class Factory(val key: ListRoute) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            val viewModel: T = WillListViewModel(key) as T
            return viewModel
        }
    }
}
