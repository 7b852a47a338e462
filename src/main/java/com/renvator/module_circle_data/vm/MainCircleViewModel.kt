/*
 * Holds the circle main page's data as LiveData that loader classes fill, each load launched in
 * viewModelScope through basicRequest. The loaders receive this view model itself, so they can
 * read its fields and post into its LiveData.
 */
package com.renvator.module_circle_data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.basicRequest
import com.renvator.module_circle_data.pod.HotCircle
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.Circle
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The circle main page: hot circles, my circles, and the posts of one PostType tab. The loaders
 * fill the LiveData; refreshFlow counts pull-to-refresh gestures shared by every tab.
 */
class MainCircleViewModel : BaseViewModel() {
    enum class PostType { Hot, Recommend }

    val postViewModel = CorePostViewModel()
    val hotCircleLiveData = MutableLiveData<HotCircle?>()
    /**
     * The unchecked cast only relabels the same LiveData, so a null posted to hotCircleLiveData
     * still reaches hotCircle's observers.
     */
    @Suppress("UNCHECKED_CAST")
    val hotCircle: LiveData<HotCircle> get() = hotCircleLiveData as LiveData<HotCircle>
    val myCirclesLiveData = MutableLiveData<List<Circle>>()
    val joinedCountLiveData = MutableLiveData<Int>()
    val postsLiveData = MutableLiveData<BasePageResponse<CorePostItemResponse>>()
    val emptyStateLiveData = MutableLiveData<Boolean>()

    /** The posts list's API path, which PostsLoader sends the page request to. */
    var circleId = "/content/v1/item/community"
    var currentPage = 1
    var postType = PostType.Hot
        private set

    fun setPostType(type: PostType) {
        postType = type
    }

    fun setJoinedCount(count: Int) {
        joinedCountLiveData.value = count
    }

    fun loadData() {
        viewModelScope.launch { basicRequest { HotCircleLoader(this@MainCircleViewModel).load() } }
    }

    fun refreshHotCircle() = loadData()

    fun loadMyCircles() {
        viewModelScope.launch { basicRequest { MyCircleLoader(this@MainCircleViewModel).load() } }
    }

    fun loadPosts(pageToken: String?) {
        viewModelScope.launch {
            // A failed posts load sets emptyStateLiveData to true.
            basicRequest(err = { emptyStateLiveData.value = true }) {
                // A null pageToken is sent as an empty string.
                PostsLoader(this@MainCircleViewModel, pageToken ?: "").load()
            }
        }
    }

    companion object {
        /**
         * In the companion object, so every instance shares one counter: CircleMainFragment adds 1
         * per pull-to-refresh, e.g. 0 becomes 1, and a StateFlow emits only on change, so each
         * gesture yields a new value.
         */
        val refreshFlow = MutableStateFlow(0)
    }
}
