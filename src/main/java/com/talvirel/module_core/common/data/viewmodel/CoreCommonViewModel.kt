/*
 * Backs a search screen. searchData and searchKeyWordData each run an rxHttpRequest whose
 * onRequest awaits a SearchApi call and pushes the outcome into LiveData fields that observers
 * read. Search results arrive as one mixed page of CoreSearchResponse entries. The four mapTo*Page
 * helpers turn that page into a typed page of topics, users, posts or circles.
 */
package com.talvirel.module_core.common.data.viewmodel

import androidx.lifecycle.MutableLiveData

import app.padding.AdPlacement

import search.SearchApi

import enums.SearchType

import app.view.ext.hasText

import com.talvirel.module_core.common.data.response.CoreSearchResponse
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.model.ads.AdInfo

class CoreCommonViewModel : BaseViewModel() {


    /*  ================ search ===================*/
    val keywordHints: MutableLiveData<List<String>> = MutableLiveData()
    /**
     * Written only by item searches, so a search of any other type leaves the previous ad list in
     * place.
     */
    val bannerAds: MutableLiveData<List<AdInfo>?> =
        MutableLiveData()


    /**
     * 搜索结果
     */
    val searchResult: MutableLiveData<BasePageResponse<CoreSearchResponse>> = MutableLiveData()

    /**
     * Null arguments are turned into empty strings before the request is made.
     */
    fun searchData(
        pageSize: Int = 20,
        pageToken: String? = "",
        keyword: String? = "",
        searchType: String? = ""
    ) {
        rxHttpRequest {
            onRequest = {
                val result =
                    SearchApi.search(pageToken = pageToken.orEmpty(), keyword = keyword.orEmpty(), searchType = searchType.orEmpty()).await()
                searchResult.value = result.pageResult
                if (searchType == SearchType.ITEM.value) {
                    // Keeps only ads that have both an id and an image URL, and tags each one with
                    // the search-banner slot. A missing banner or ad list posts null.
                    bannerAds.value = result.banner?.adInfos?.filter {
                        it.adId.hasText() && it.materialImage?.imageUrl.hasText()
                    }?.map { it.copy(slotType = AdPlacement.SEARCH_BANNER) }
                }
            }
            requestCode = "/content/v2/search"
        }
    }

    /**
     * The keyword is passed on as given, null included, unlike in searchData.
     */
    fun searchKeyWordData(
        keyword: String? = "",
    ) {
        rxHttpRequest {
            onRequest = {
                val result =
                    SearchApi.searchComplete(keyword).await()
                keywordHints.value = result
            }
            requestCode = "/content/v1/search/complete"
        }
    }

    fun mapToTopicPage(response: BasePageResponse<CoreSearchResponse>?): BasePageResponse<TopicInfoResponse> {
        return BasePageResponse<TopicInfoResponse>().apply {
            // Both token fields take the source's pageTokenStr. A null response yields a page
            // whose token, hasMore and list are all null.
            pageToken = response?.pageTokenStr
            pageTokenStr = response?.pageTokenStr
            hasMore = response?.hasMore
            // mapNotNull drops entries without a topic, so 20 mixed entries holding 5 topics give
            // a list of 5.
            list = response?.list?.mapNotNull {
                it.topic
            }
        }
    }

    fun mapToUserPage(response: BasePageResponse<CoreSearchResponse>?): BasePageResponse<OtherUserInfoResponse> {
        return BasePageResponse<OtherUserInfoResponse>().apply {
            pageToken = response?.pageTokenStr
            pageTokenStr = response?.pageTokenStr
            hasMore = response?.hasMore
            // Same as the topic mapping, but it keeps only entries that carry a user.
            list = response?.list?.mapNotNull {
                it.user
            }
        }
    }

    fun mapToPostPage(response: BasePageResponse<CoreSearchResponse>?): BasePageResponse<CorePostItemResponse> {
        return BasePageResponse<CorePostItemResponse>().apply {
            pageToken = response?.pageTokenStr
            pageTokenStr = response?.pageTokenStr
            hasMore = response?.hasMore
            list = response?.list?.mapNotNull {
                // Keeps only entries that carry a post item.
                it.item
            }
        }
    }

    fun mapToCirclePage(response: BasePageResponse<CoreSearchResponse>?): BasePageResponse<Circle> {
        return BasePageResponse<Circle>().apply {
            pageToken = response?.pageTokenStr
            pageTokenStr = response?.pageTokenStr
            hasMore = response?.hasMore
            list = response?.list?.mapNotNull {
                // Keeps only entries that carry community info.
                it.communityInfo
            }
        }
    }

    /**
     * None of this class's methods set this field or isLoading, so callers own their values.
     */
    val searchKeyword: MutableLiveData<String> = MutableLiveData()

    val isLoading = MutableLiveData<Boolean>()

}
