/*
 * Holds the state of the wish home screen: a paged list of WillInfoModel wrapped in UiState, the
 * interaction readiness taken from the entry config, a total count and the effective-period flag.
 * fetchMyWills loads the first page and bumps listVersion, and loadMore appends later pages using
 * pageToken. loadMore drops its result if a refresh began in the meantime. Two collectors started
 * in init apply insert and count-update events from WillState flows to the loaded list, then write
 * an empty value back so the same event is not applied twice. All screen-facing values sit in
 * Compose state, so reads from composables recompose on change.
 */
package com.renvator.will.data.vm

import android.util.Log
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.will.WillCountModel
import com.renvator.module_common.data.response.will.WillInfoModel
import com.renvator.will.data.model.WishEntryResp
import com.renvator.will.data.model.WishInteractionResp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.ui.state.UiState
import will.repository.WillRepository
import app.will.WillState

class WillHomeViewModel : BaseViewModel() {

    companion object{
        const val TAG = "WillHomeViewModel"
    }

    /**
     * Config from the last successful fetchConfig, null until then; the same value is also pushed
     * into WillState.
     */
    private var wishEntry: WishEntryResp?=null

    private var pageToken:String = ""
    private var loading = false
    /**
     * Incremented on every fetchMyWills; loadMore captures it before its request to tell whether
     * its response is stale.
     */
    private var listVersion = 0
    /**
     * Starts at 0 and is only ever incremented, once per item inserted by the willInfoFlow
     * collector.
     */
    private val pageCount = mutableIntStateOf(0)
    private var hasMore = false
    fun getPageCount()=pageCount.intValue
    init {
        viewModelScope.launch{
            WillState.willInfoFlow.collectLatest {
                val itemModel = it
                val wishId = itemModel.wishId
                // A blank wishId is the empty value written back below, so skipping it keeps the
                // reset from being inserted as an item.
                if(wishId.isNullOrBlank()){
                    return@collectLatest
                }
                val listState = getListState()
                if(listState is UiState.Success){
                    val list = listState.result.toMutableList()
                    //插入到第5位，不足5条时追加到末尾
                    val insertIndex = if(list.size<5) list.size else 5
                    list.add(insertIndex,itemModel)
                    setListState(UiState.Success(list))
                    pageCount.intValue = pageCount.intValue + 1
                }

                // Cleared after each event, even when the list was not loaded and nothing was
                // inserted.
                WillState.willInfoFlow.value = WillInfoModel("")
            }
        }

        viewModelScope.launch{
            WillState.willCountFlow.collectLatest {
                val wishId = it.first
                if(wishId.isNullOrBlank()){
                    return@collectLatest
                }

                val listState = getListState()
                if(listState is UiState.Success){
                    val list = listState.result.toMutableList()
                    val willModel = listState.result.find {model -> model.wishId == wishId }
                    // indexOf matches by equality, and the result is -1 when no item has this
                    // wishId, so the count update is skipped.
                    val index = list.indexOf(willModel)
                    if(index!=-1){
                        list[index] = willModel!!.copy(counts = it.second)
                        setListState(UiState.Success(list))

                    }
                    WillState.willCountFlow.value = "" to WillCountModel()
                }
            }
        }
    }



    /**
     * The first value is -1 when the config has neither flag set or after resetInteractionState; 1
     * carries the interaction payload.
     */
    private val interactionState = mutableStateOf<Pair<Int, WishInteractionResp?>>(-1 to null)
    private val willListState = mutableStateOf<UiState<List<WillInfoModel>>>(UiState.Loading)
    private val total = mutableStateOf("0")
    //互动准备，0： 首次提报，等待上一期兑现 1：已有互动，可参与本期许愿
    fun getInteractionState() = interactionState.value
    fun getTotal() = total.value
    fun setTotal(value:String){
        total.value = value
    }
    fun getListState()= willListState.value

    private val inEffectivePeriod = mutableStateOf(true)
    fun getInEffectivePeriod() = inEffectivePeriod.value
    fun setInEffectivePeriod(value:Boolean){
        inEffectivePeriod.value = value
    }
    fun fetchConfig(){
        rxHttpRequest {
            setOnRequest {
                val config = WillRepository.getWishEntryConfig().await()
                Log.d(TAG, "getConfig: ${config}")
                // fistFulfill is checked first, so a config with both flags true yields state 0.
                interactionState.value = if(config.fistFulfill == true){
                    0 to null
                }else if(config.hasInteraction == true){
                    1 to config.wishInteraction
                }else{
                    -1 to null
                }
                wishEntry = config
                WillState.INSTANCE.setWishEntry(wishEntry)
                setInEffectivePeriod(config.inEffectivePeriod == true)

            }
            setOnError {
                Log.d(TAG,"getConfig: will config error")
            }
        }
    }

    fun fetchMyWills(){
        Log.d(TAG, "getMyWills: ")
        setListState(UiState.Loading)
        // Bumping before the request makes any loadMore still in flight discard its page instead
        // of appending it to the fresh list.
        listVersion++
        rxHttpRequest {
            setOnRequest {
                val wishPage = WillRepository.loadWishPage("")

                val list = wishPage.list?: listOf()
                setListState(UiState.Success(list))
                pageToken = wishPage.pageToken?:""
                hasMore = wishPage.isHasMore
                // extra is expected to be a JSON object; on an empty or unparsable string the
                // catch leaves total at its previous value.
                val extra = wishPage.getExtra()?:""
                try{
                    val obj = JSONObject(extra)
                    val total = obj.optString("total","0")
                    setTotal(total)
                }catch (e:Throwable){

                }

            }
            setOnError {
                setListState(UiState.Error(it.message))
            }
        }

    }

    private fun setListState(state:UiState<List<WillInfoModel>>){
        willListState.value = state
    }

    fun loadMore(){
        // Prevents overlapping page requests and stops once the server reports no further pages.
        if(loading||!hasMore){
            return
        }
        this.loading = true
        val version = listVersion
        Log.d(TAG, "loadMore: ")
        rxHttpRequest {
            setOnRequest {
                val wishPage = WillRepository.loadWishPage(this@WillHomeViewModel.pageToken)
                // Checked after the request returns, because fetchMyWills may have replaced the
                // list while it was loading.
                if(version != listVersion){
                    this@WillHomeViewModel.loading = false
                    return@setOnRequest
                }
                val list = wishPage.list?: listOf()
                // An empty page leaves the list untouched, but the token and hasMore below are
                // still updated.
                if(list.isNotEmpty()){
                    val curList = getListState().getData()!!.toMutableList()
                    curList.addAll(list)
                    setListState(UiState.Success(curList))
                }
                this@WillHomeViewModel.pageToken = wishPage.pageToken?:""
                hasMore = wishPage.isHasMore
                this@WillHomeViewModel.loading = false
            }
            // Clearing the flag on failure lets a later loadMore retry the same pageToken.
            setOnError {
                this@WillHomeViewModel.loading = false
            }
        }
    }

    fun resetInteractionState(){
        interactionState.value = -1 to null
    }

    fun getWishEntry()= wishEntry

    /**
     * Ignores modelClass and always builds a WillHomeViewModel.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return WillHomeViewModel() as T
        }
    }

}
