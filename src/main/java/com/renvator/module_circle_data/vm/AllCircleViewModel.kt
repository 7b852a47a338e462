/*
 * Backs a circle listing screen. loadInitialData fetches the category dictionary, the region tree
 * and the filter dictionary in that order. It then publishes categories and the current condition
 * through LiveData. Filters change through updateCondition, which swaps in an edited copy of the
 * condition. Results come either as paged data from pagingFlow or as an alphabetical list that
 * publishCircles builds into letter headers and entries. Alphabetical requests snapshot the
 * category code and condition, and their results are dropped if either has changed by the time
 * they arrive.
 */
package com.renvator.module_circle_data.vm

import android.util.Log
import android.util.SparseArray
import androidx.collection.ArraySet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.circle.mapping.CharFlag
import app.circle.mapping.CircleEntry
import app.circle.mapping.toCircleCategory
import app.common.SortResult
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.basicRequest
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_circle_data.pod.AlphabeticalCircle
import com.renvator.module_circle_data.pod.CircleCategory
import com.renvator.module_circle_data.pod.CircleCondiction
import com.renvator.module_circle_data.repo.AllCirclePagingSource
import com.renvator.module_circle_data.repo.AllCircleRepository
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.data.response.UserRegionsResponse
import com.renvator.module_common.data.viewmodel.RegionViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AllCircleViewModel : BaseViewModel() {
    companion object {
        const val TAG = "AllCircleViewModel"
        /**
         * Shared by every instance. It is filled only for category "0" and reused without a new
         * request while it is non-empty and was loaded for the same condition.
         */
        final val alphabeticalCircles = ArrayList<AlphabeticalCircle>()
        /**
         * Condition the shared alphabetical cache was loaded with; a cached list is reused only
         * when this equals the new request's condition.
         */
        private var alphabeticalCondition: CircleCondiction? = null

        /**
         * Both are filled by loadInitialData and shared by every instance; computeRegionIndices
         * reads regions.
         */
        var communityDicts: List<AppCommonDictResponse> = ArrayList()
        var regions: List<UserRegionsResponse> = ArrayList()
    }

    private val dictData = MutableLiveData<List<AppCommonDictResponse>?>()
    private val categoryData = MutableLiveData<List<CircleCategory>?>()
    /**
     * Replaced by the first loaded category once loadInitialData succeeds.
     */
    var category = CircleCategory(name = "全部", code = "0")
    var condition = CircleCondiction()
    /**
     * Recomputed only in updateCondition, so selectCategory leaves the previous value in place.
     */
    var noRegionFilter = false
        private set
    private val conditionData = MutableLiveData<CircleCondiction>()
    private val pageData = MutableLiveData<BasePageResponse<Circle>?>()
    /**
     * Starts as null, and null is posted again when an alphabetical request returns nothing.
     */
    private val listData = MutableLiveData<List<Any>?>(null)

    /**
     * The source most recently created by pagingFlow; invalidatePaging acts on this one only.
     */
    private var pagingSource: AllCirclePagingSource? = null

    /**
     * Maps each initial to the position of its header in the posted list, in insertion order;
     * indexToChar holds the reverse mapping.
     */
    val charToIndex = LinkedHashMap<Char, Int>()
    val indexToChar = HashMap<Int, Char>()

    var sectionIndices = ArrayList<Int>()
        private set

    fun getDictData(): LiveData<List<AppCommonDictResponse>?> = dictData

    fun getCategoryData(): LiveData<List<CircleCategory>?> = categoryData

    fun getConditionData(): LiveData<CircleCondiction> = conditionData

    fun getPageData(): LiveData<BasePageResponse<Circle>?> = pageData

    fun getListData(): LiveData<List<Any>?> = listData

    fun fetchFilters() {
        rxHttpRequest {
            onRequest = {
                dictData.value = UserRepository.getCommonDict("APP_COMMUNITY").await()
            }
        }
    }

    /**
     * With sub codes "61" and "62" and subSelectedIdx 1 this gives "62"; a null or empty sub list
     * falls back to the top-level code.
     */
    fun getCurrentCategoryCode(): String = category.sub?.takeIf { it.isNotEmpty() }
        ?.get(category.subSelectedIdx)?.code ?: category.code

    /**
     * The top-level name wins, and the selected sub-entry's name is used only when that name is
     * null.
     */
    fun getCategoryName(): String? = category.name
        ?: category.sub?.get(category.subSelectedIdx)?.name

    /**
     * Keys 0 to 4 hold the five filter lists in fixed order, each as a new set built from the
     * condition's list.
     */
    fun getFilterSets() = SparseArray<ArraySet<String>>().apply {
        put(0, ArraySet(condition.schoolStage))
        put(1, ArraySet(condition.schoolNature))
        put(2, ArraySet(condition.curriculumSystem))
        put(3, ArraySet(condition.serviceScope))
        put(4, ArraySet(condition.orgScale))
    }

    /**
     * Returns group position to selected child positions, or null when nothing is selected. For
     * region categories, key 0 lists the positions in regions whose id is a selected country.
     * Otherwise, keys are province positions under the "中国" entry.
     */
    fun computeRegionIndices(): HashMap<Int, List<Int>>? {
        val out = HashMap<Int, List<Int>>()
        val selectedCountryIds = condition.countryIds
        if (isRegionCategory()) {
            if (selectedCountryIds.isEmpty())
                return null
            val filteredIndices = buildList {
                regions.forEachIndexed { index, region ->
                    if (region.regionId in selectedCountryIds) add(index)
                }
            }
            out[0] = filteredIndices
        } else {
            val provinceIds = condition.provinceIds
            val cityIds = condition.cityIds
            if (provinceIds.isEmpty() && cityIds.isEmpty())
                return null
            val chinaRegion =
                regions.find { it.regionName == "中国" } ?: return null
            val chinaRegionChild = chinaRegion.child ?: return null
            val filteredProvince = chinaRegionChild.filter { it.regionId in provinceIds }
            for ((index, province) in chinaRegionChild.withIndex()) {
                // Every province under that entry must have a child list, or this throws.
                val cities = province.child!!
                // City positions are offset by one; a selected province covers 0..cities.size
                val filteredCityIdx = buildList {
                    cities.forEachIndexed { i, city ->
                        if (city.regionId in cityIds) add(i + 1)
                    }
                }
                // A province at position 3 with 5 cities, if selected, maps to 0..5; if only its
                // cities at 0 and 2 are selected, it maps to [1, 3].
                if (province in filteredProvince)
                    out[index] = (0..cities.size).toList()
                else if (filteredCityIdx.isNotEmpty())
                    out[index] = filteredCityIdx
            }
            // Ids that matched no entry are treated like no selection.
            if (out.isEmpty())
                return null
        }
        return out
    }

    fun isSpecialCategory(): Boolean {
        // Compares the selected sub-entry's code, so a sub-entry coded "6" or "7" counts here.
        return getCurrentCategoryCode() in listOf("6", "7")
    }

    fun isMostDiscussedOrder(): Boolean {
        return condition.orderType == SortResult.OrderType.MOST_DISCUSSED.code.toString()
    }

    /**
     * Each step that fails or returns nothing stops the rest and posts null categories, which
     * observers can treat as a load failure. The category, categoryData and conditionData change
     * only after all three steps succeed, and categories[0] is reached only once the list is known
     * to be non-empty.
     */
    fun loadInitialData() {
        viewModelScope.launch {
            val categories = basicRequest { UserRepository.getCommonDict("COMMUNITY_CATEGORY_V2").await() }
                ?.mapNotNull { it.toCircleCategory() }
            if (categories.isNullOrEmpty()) {
                Log.d(TAG, "request dict failure")
                categoryData.value = null
                return@launch
            }
            val regions = RegionViewModel.loadRegions()
            if (regions.isNullOrEmpty()) {
                Log.d(TAG, "request region failure")
                categoryData.value = null
                return@launch
            }
            // The local regions shadows the shared field, so the companion must be named.
            Companion.regions = regions
            val dicts = basicRequest { UserRepository.getCommonDict("APP_COMMUNITY").await() }
            if (dicts.isNullOrEmpty()) {
                Log.d(TAG, "request filters failure")
                categoryData.value = null
                return@launch
            }
            communityDicts = dicts
            category = categories[0]
            categoryData.value = categories
            conditionData.value = condition
        }
    }

    fun invalidatePaging() {
        pagingSource?.invalidate()
    }

    /**
     * Compares the live category code and condition against values snapshotted earlier.
     */
    private fun matchesCondition(curCatCode: String, conditionRaw: CircleCondiction): Boolean {
        return getCurrentCategoryCode() == curCatCode
                && condition == conditionRaw
    }

    /**
     * Checks the top-level code, unlike isSpecialCategory, which checks the selected sub-entry
     * code.
     */
    fun isAzOrder(): Boolean {
        return category.code in listOf("0", "1", "2", "3")
                && condition.orderType == SortResult.OrderType.A_Z.code.toString()
    }

    fun isRegionCategory(): Boolean {
        return category.code in listOf("6", "2")
    }

    fun selectCategory(category: CircleCategory, condiction: CircleCondiction? = null) {
        // The given condition is copied so later edits to the caller's object do not reach this
        // one; conditionData is not re-posted here.
        condition = condiction?.copy() ?: CircleCondiction()
        this.category = category
        // Resets the sub-entry selection of the newly chosen category.
        setCategoryIndex(0)
    }

    private fun createPagingSourceInstance(condiction: CircleCondiction): AllCirclePagingSource {
        return AllCirclePagingSource(condiction).also { pagingSource = it }
    }

    fun requestAlphabeticalCircles() {
        // These snapshots are taken before the launch, so the request uses the state at the
        // moment of the call.
        val curCatCodeSnapshot = getCurrentCategoryCode()
        val conditionSnapshot = condition.copy()
        viewModelScope.launch {
            // Skip if the category or condition changed since the request was made
            if (!matchesCondition(curCatCodeSnapshot, conditionSnapshot)) return@launch
            // A cached list is served only for category "0" and only for an equal condition.
            if (curCatCodeSnapshot == "0" && alphabeticalCircles.isNotEmpty()
                && alphabeticalCondition == conditionSnapshot)
                return@launch publishCircles(
                    curCatCodeSnapshot, conditionSnapshot,
                    alphabeticalCircles
                )
            val circles = basicRequest {
                AllCircleRepository.getAlphabeticalCircles(conditionSnapshot).await()
            }
            publishCircles(curCatCodeSnapshot, conditionSnapshot, circles)
            // The cache is stored even when publishCircles dropped the result because the state
            // had changed.
            if (curCatCodeSnapshot == "0" && circles != null) {
                alphabeticalCircles.clear()
                alphabeticalCircles += circles
                alphabeticalCondition = conditionSnapshot
            }
        }
    }

    fun updateCondition(resetPageToken: Boolean = true, exp: CircleCondiction.() -> Unit) {
        // Editing a copy keeps earlier snapshots and paging sources on the condition they
        // captured.
        val condition = condition.copy()
        condition.exp()
        // The page token is cleared by default, so a filter change starts from the first page.
        if (resetPageToken) condition.pageToken = ""
        this.condition = condition
        noRegionFilter = condition.countryIds.isEmpty()
                && condition.provinceIds.isEmpty() && condition.cityIds.isEmpty()
        conditionData.value = this.condition
    }

    fun setCategoryIndex(i: Int) {
        category.subSelectedIdx = i
    }

    private fun publishCircles(
        curCatCode: String,
        conditionRaw: CircleCondiction,
        circles: List<AlphabeticalCircle>?
    ) {
        // Drops stale results before any shared index state is touched.
        if (!matchesCondition(curCatCode, conditionRaw))
            return
        if (circles == null) {
            listData.postValue(null)
            return
        }
        // Local list; this.listData is the LiveData.
        val listData = ArrayList<Any>()
        charToIndex.clear()
        sectionIndices.clear()
        // Groups with no list, no initial or no circles are skipped. Groups A with two circles and
        // B with one give [A, entry, entry, B, entry], charToIndex A→0 and B→3, and sectionIndices
        // [0, 3].
        for (circle in circles) {
            val circleData = circle.pageResult.list ?: continue
            val initial = circle.initials.getOrNull(0) ?: continue
            if (circleData.isEmpty()) continue
            val circleEntries = circleData.map { CircleEntry(it) }
            if (circleEntries.isEmpty()) continue
            charToIndex[initial] = listData.size
            sectionIndices.add(listData.size)
            listData += CharFlag(initial)
            listData.addAll(circleEntries)
        }
        this.indexToChar.clear()
        for ((char, index) in charToIndex) {
            indexToChar[index] = char
        }
        // Checked again before posting, since the state can change while the list is being built.
        if (matchesCondition(curCatCode, conditionRaw))
            this.listData.postValue(listData)
    }

    val pagingFlow: Flow<PagingData<Circle>>
        get() {
            // Each read of this property builds a new Pager with pages of 10 over a copy of the
            // current condition. Callers must collect one returned flow rather than reading the
            // property again.
            val conditionSnapshot = condition.copy()
            return Pager(PagingConfig(pageSize = 10)) {
                createPagingSourceInstance(conditionSnapshot)
            }.flow.cachedIn(viewModelScope)
        }
}
