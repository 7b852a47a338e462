/*
 * Drives a multi-step onboarding flow by holding Compose state for the current step, the
 * dictionary load status, the loaded dictionaries and the chosen role. `dict()` must succeed
 * first: it stores the three dictionary types and advances the step. The filtered dictionary lists
 * and `trackOpen` read those stored dictionaries and the chosen role. `saveV3` and
 * `updateNewerBit` each send a request and, once it completes, jump straight to step 4.
 */
package com.renvator.newer.vm

import android.util.Log
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.basicRequest
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.data.response.AppCommonDictWithTypeResponse
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.newer.model.GuideNewerResponse
import com.renvator.newer.model.GuideNewerResponseV2
import dict.DictKey
import enums.UserRole
import guide.StageType
import newer.repo.NewerRepository
import app.view.ext.hasText

class NewerViewModelV3 : BaseViewModel() {
    init {
        // Fires the welcome_show event once for each instance, at construction.
        AnalyticsServiceProxy.track("welcome_show")
    }

    private fun setStepIndex(value: Int) {
        stepIndexState.intValue = value
    }

    private fun setNewFeature(value: String?) {
        newFeatureState.value = value
    }

    companion object {
        const val TAG = "NewerViewModelV3"
    }

    /**
     * Starts at 0; a successful `dict()` moves it to 1, and both submit requests set it to 4.
     */
    private val stepIndexState = mutableIntStateOf(0)
    val stepIndex: Int
        get() = stepIndexState.intValue

    /**
     * As set by `dict()`: 0 means loading, 1 means all three dictionary types arrived, and -1
     * means a failed request or a type missing from the response.
     */
    private var loadStatusState = mutableIntStateOf(0)
    val loadStatus by loadStatusState

    private var guideResponseState = mutableStateOf<GuideNewerResponse?>(null)
    val guideResponse by guideResponseState

    private var dictsWithTypeState = mutableStateOf(emptyList<AppCommonDictWithTypeResponse>())
    val dictsWithType by dictsWithTypeState

    // Non-students don't get the NONE stage; non-workers don't get the worker option in the country list
    private val filterDictsByType: (String) -> List<AppCommonDictResponse> = { dictType ->
        val filterData = dictsWithType.filter { it.dictType == dictType }[0].dictInfos!!
        if (dictType == DictKey.SCHOOL_STAGE_V2.value && newFeature != UserRole.STUDENT.value) {
            // For example, if the chosen role is anything other than the student value, the item
            // whose value equals the NONE stage is dropped.
            filterData.filter { it.itemValue != StageType.NONE.value }
        } else if (dictType == DictKey.GUIDE_NEWER_COUNTRY_V2.value && newFeature != UserRole.WORKER.value) {
            filterData.filter { it.itemValue != UserRole.WORKER.value }
        } else {
            filterData
        }
    }

    /**
     * These reads of `dictsWithType` and `newFeature` are state reads, so the list is recomputed
     * when either changes. Before `dict()` stores data, the `[0]` lookup in `filterDictsByType`
     * throws, so the list must not be read before loading succeeds.
     */
    val schoolStageDicts by derivedStateOf {
        filterDictsByType(DictKey.SCHOOL_STAGE_V2.value)
    }

    val countryDicts by derivedStateOf {
        filterDictsByType(DictKey.GUIDE_NEWER_COUNTRY_V2.value)
    }

    private val newFeatureState = mutableStateOf<String?>(null)

    val newFeature: String?
        get() = newFeatureState.value

    fun incrementStep() {
        setStepIndex(stepIndex.plus(1))
    }

    fun decrementStep() {
        setStepIndex(stepIndex.minus(1))
    }

    suspend fun queryV2(): GuideNewerResponseV2? {
        return basicRequest {
            NewerRepository.fetchGuideInfoV2().await()
        }
    }

    fun saveV3(
        newFeature: String? = null,
        schoolStage: String? = null,
        countryIdList: List<String>? = null,
        circleId: String? = null,
    ) {
        // `setStepIndex(4)` runs only after the await returns inside `onRequest`, so a request
        // that throws leaves the step unchanged.
        rxHttpRequest {
            onRequest = {
                NewerRepository.postOnboardingWithCircle(
                    newFeature,
                    schoolStage,
                    countryIdList,
                    circleId
                ).await()
                setStepIndex(4)
            }
        }
    }

    fun trackOpen(
        newFeature: String,
        schoolStage: String,
        countryIdList: List<String>,
        circleId: String?,
    ) {
        // `itemValue!!` throws on any country item without a value.
        val countryNames = countryDicts.filter {
            countryIdList.contains(it.itemValue!!)
        }.map { it.itemName }

        // If no id matches a country item, the raw ids are used instead; ids ["a","b"] with no
        // match become "a, b".
        val countries = countryNames.ifEmpty { countryIdList }.joinToString()
        Log.d(TAG, "trackOpen: countryIds=${countryIdList.joinToString()}")
        Log.d(TAG, "trackOpen: countries=${countries}")
        AnalyticsServiceProxy.queryTrackProperty("welcome_complete") {
            it.put(
                "welcome_role",
                userFeatureDicts.first { it.itemValue == newFeature }.itemName
            )
            it.put(
                "welcome_status",
                schoolStageDicts.first { it.itemValue == schoolStage }.itemName
            )
            // Country and group properties are added only when there is something to report.
            if (countryIdList.isNotEmpty())
                it.put(
                    "welcome_country",
                    countries,
                )
            if (circleId.hasText()) {
                it.put(
                    "group_name",
                    circleId,
                )
            }
        }
    }

    fun updateNewFeature(newFeature: String) {
        setNewFeature(newFeature)
    }

    fun updateNewerBit() {
        rxHttpRequest {
            onRequest = {
                NewerRepository.checkBootBit().await()
                setStepIndex(4)
            }
        }
    }

    /**
     * A plain getter, so it refilters on every read rather than caching like the derived lists.
     */
    val userFeatureDicts: List<AppCommonDictResponse>
        get() = filterDictsByType(
            DictKey.USER_FEATURE.value,
        )

    fun dict() {
        // Resetting to 0 lets a retry show the loading state again.
        loadStatusState.intValue = 0
        val dictFlags = listOf(
            DictKey.USER_FEATURE.value,
            DictKey.SCHOOL_STAGE_V2.value,
            DictKey.GUIDE_NEWER_COUNTRY_V2.value
        )
        rxHttpRequest {
            onRequest = {
                val dicts = NewerRepository.fetchCommonDicts(dictFlags).await()

                if (dicts.any { it.dictType == DictKey.USER_FEATURE.value } &&
                    dicts.any { it.dictType == DictKey.SCHOOL_STAGE_V2.value } &&
                    dicts.any { it.dictType == DictKey.GUIDE_NEWER_COUNTRY_V2.value }
                ) {
                    dictsWithTypeState.value = dicts
                    loadStatusState.intValue = 1
                    // Adds one to whatever the step currently is, so a repeated successful load
                    // advances again.
                    incrementStep()
                } else {
                    loadStatusState.intValue = -1
                }
            }

            onError = {
                loadStatusState.intValue = -1
            }
        }
    }

    /**
     * These are plain fields, not Compose state, so changing them does not trigger recomposition.
     */
    var circleId: String? = null

    var countryIds: List<String>? = null
}
