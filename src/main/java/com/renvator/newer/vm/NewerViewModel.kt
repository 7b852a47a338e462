/*
 * Holds the state of a step-based onboarding flow: the current step, the chosen role, stage and
 * countries, the dictionary load status and whether the guide is shown. loadDictionaries fetches
 * three dictionary types, stores them and moves the step forward by one; the option getters then
 * filter that stored list by type. applyArgs records each answer and moves forward until step 3,
 * where performSave posts the choices. Skipping, resetState and updateNewerBit set the step to 4.
 * During construction, a pop record may be posted and the welcome_show tracking properties are
 * queried.
 */
package com.renvator.newer.vm

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.view.ext.hasText
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.basicRequest
import com.renvator.library_basics.ext.httpRequest
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.data.response.AppCommonDictWithTypeResponse
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.newer.model.GuideNewerResponse
import com.renvator.newer.model.GuideNewerResponseV2
import dict.DictKey
import enums.IdentityType
import newer.repo.NewerRepository
import org.json.JSONObject

class NewerViewModel(
    private val guideResponseV2: GuideNewerResponseV2?,
    private val onboardingType: Int,
) : BaseViewModel() {

    /**
     * Passes the two constructor arguments to the view model. The cast is unchecked, so the result
     * has the right type only when modelClass is NewerViewModel.
     */
    class Factory(
        private val guideResponseV2: GuideNewerResponseV2?,
        private val onboardingType: Int,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return NewerViewModel(guideResponseV2, onboardingType) as T
        }
    }

    /**
     * 0 means loading or not started, 1 means all three dictionary types arrived, and -1 means the
     * request failed or a type was missing.
     */
    private val dictLoadStatus = mutableIntStateOf(0)

    private val allDicts = mutableStateOf<List<AppCommonDictWithTypeResponse>>(emptyList())
    /**
     * Reads allDicts and roleCode through fetchDictsByType, so any caller must wait until
     * loadDictionaries has reported status 1.
     */
    private val dictLoader: (String) -> List<AppCommonDictResponse> = { type ->
        fetchDictsByType(type)
    }
    /**
     * Both allDicts and roleCode are snapshot state, so the country list is recomputed when the
     * dictionaries or the role change.
     */
    private val countryOptions = derivedStateOf {
        dictLoader(DictKey.GUIDE_NEWER_COUNTRY_V2.code)
    }

    private var roleCode: MutableState<String?> = mutableStateOf(null)
    /**
     * stage and countries are plain fields, not snapshot state, so changing them neither triggers
     * recomposition nor refreshes countryOptions.
     */
    private var stage: String? = null
    private var countries: List<String>? = null

    /**
     * Step 0 and any step above 3 fall back to the first title.
     */
    fun getStepTitle() = when (step.intValue) {
        1 -> "身份"
        2 -> "阶段"
        3 -> "兴趣"
        else -> "身份"
    }

    fun getCountryOptions() = countryOptions.value

    fun getAllDicts() = allDicts.value

    fun getRoleCode() = roleCode.value

    fun getRoleOptions() = dictLoader(DictKey.USER_FEATURE.code)

    fun getGuideNewerResponse() = guideNewerResponse.value

    fun getDictStatus() = dictLoadStatus.intValue

    fun getStageOptions() = dictLoader(DictKey.SCHOOL_STAGE.code)

    fun getOnboardingType() = onboardingType

    fun getCountries() = countries

    fun getStage() = stage

    fun getStep() = step.intValue

    fun isShowGuide() = showGuide.value

    /**
     * There is no upper bound here; the step value is only ever raised or set to 4.
     */
    fun nextStep() {
        setStepValue(getStep() + 1)
    }

    /**
     * The step changes only after the post has completed, so a failed request leaves the step as
     * it was. A skip jumps straight to 4, past the last question step, which is 3.
     */
    fun performSave(isSkip: Boolean) {
        httpRequest {
            onRequest = {
                NewerRepository.postOnboarding(
                    getRoleCode(),
                    getStage(),
                    getCountries(),
                ).await()
                if (isSkip)
                    setStepValue(4)
                else
                    nextStep()
                AnalyticsServiceProxy.flush()
            }
        }
    }

    fun prevStep() {
        setStepValue(getStep() - 1)
    }

    suspend fun queryGuide() = basicRequest {
        NewerRepository.fetchGuideInfo().await()
    }

    suspend fun queryGuideV2() = basicRequest {
        NewerRepository.fetchGuideInfoV2().await()
    }

    /**
     * A null argument keeps the earlier value, and an empty country list is ignored. At steps 1
     * and 2 the flow moves forward. From step 3 on it saves; for example, at step 3 with countries
     * ["a"], the countries are stored and performSave(false) moves to step 4 once the post
     * succeeds.
     */
    fun applyArgs(
        role: String? = null,
        stage: String? = null,
        countries: List<String>? = null,
    ) {
        role?.let { this.setRoleCode(it) }

        stage?.let {
            this.stage = it
        }

        countries?.let {
            if (it.isNotEmpty())
                this.countries = it
        }

        if (getStep() < 3)
            nextStep()
        else
            performSave(false)
    }

    /**
     * After the post, all three values are copied into local state, nulls included. showGuide
     * changes only if at least one of the three has content, and it becomes true only when all
     * three do. With all three null, as in the init call, showGuide keeps its initial value.
     */
    fun saveV2(
        feature: String? = null,
        stage: String? = null,
        countries: List<String>? = null,
        recall: Boolean? = null,
        saveOnboardingPopRecord: Boolean? = null,
    ) {
        httpRequest {
            onRequest = {
                NewerRepository.postOnboardingV2(feature, stage, countries, recall, saveOnboardingPopRecord).await()
                setRoleCode(feature)
                this@NewerViewModel.stage = stage
                this@NewerViewModel.countries = countries
                if (feature.hasText() || stage.hasText() || countries.isNullOrEmpty().not()) {
                    setShowGuide(feature.hasText() && stage.hasText() && countries.isNullOrEmpty().not())
                }
            }
        }
    }

    fun setRoleCode(v: String?) { roleCode.value = v }

    private fun setStepValue(v: Int) { step.intValue = v }

    /**
     * Clears the local choices, then posts them as nulls and jumps to step 4.
     */
    fun resetState() {
        setRoleCode(null)
        countries = null
        stage = null
        performSave(true)
    }

    fun loadDictionaries() {
        // Resetting to 0 first lets a retry after -1 show loading again.
        dictLoadStatus.intValue = 0
        val dicts = listOf(
            DictKey.USER_FEATURE.code,
            DictKey.SCHOOL_STAGE.code,
            DictKey.GUIDE_NEWER_COUNTRY_V2.code,
        )
        httpRequest {
            onRequest = {
                val result = NewerRepository.fetchCommonDicts(dicts).await()
                if (
                    result.any { it.dictType == DictKey.USER_FEATURE.code }
                    && result.any { it.dictType == DictKey.SCHOOL_STAGE.code }
                    && result.any { it.dictType == DictKey.GUIDE_NEWER_COUNTRY_V2.code }
                ) {
                    allDicts.value = result
                    dictLoadStatus.intValue = 1
                    nextStep()
                } else {
                    dictLoadStatus.intValue = -1
                }
            }
            onError = { dictLoadStatus.intValue = -1 }
        }
    }

    /**
     * Uses the first entry of the given type. For countries, a practitioner role hides the item
     * whose value is the PATRIARCH code; any other role, null included, hides the PRACTITIONER
     * item.
     */
    private fun fetchDictsByType(type: String): List<AppCommonDictResponse> {
        val dicts = getAllDicts().filter { it.dictType == type }[0].dictInfos!!
        return when (type) {
            DictKey.GUIDE_NEWER_COUNTRY_V2.code -> dicts.filter {
                if (getRoleCode() == IdentityType.PRACTITIONER.code.toString()) {
                    it.itemValue != IdentityType.PATRIARCH.code.toString()
                } else {
                    it.itemValue != IdentityType.PRACTITIONER.code.toString()
                }
            }
            else -> dicts
        }
    }

    /**
     * 埋点：welcome_complete
     */
    fun trackWelcomeCompleteEvent() {
        AnalyticsServiceProxy.queryTrackProperty("welcome_complete", ::trackWelcomeComplete)
    }

    /**
     * Needs role, stage and countries to be set and to match loaded options, because first throws
     * when nothing matches and countries is dereferenced with !!. Country names are joined with
     * the default ", " separator.
     */
    private fun trackWelcomeComplete(properties: JSONObject) {
        getRoleOptions().first { it.itemValue == getRoleCode() }.apply {
            properties.put("welcome_role", itemName)
            getStageOptions().first { it.itemValue == getStage() }.apply {
                properties.put("welcome_status", itemName)
                getCountryOptions().filter {
                    getCountries()!!.contains(it.itemValue!!)
                }.joinToString {
                    it.itemName!!
                }.apply {
                    properties.put("welcome_country", this)
                }
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so these are ready
     * before the init block below uses them.
     */
    private val step: MutableIntState = mutableIntStateOf(0)
    private var guideNewerResponse: MutableState<GuideNewerResponse?> = mutableStateOf(null)
    /**
     * Starts true only when the incoming guide response has a feature, a stage and at least one
     * country region.
     */
    private val showGuide: MutableState<Boolean> = mutableStateOf(
        guideResponseV2 != null
                && guideResponseV2.feature.hasText()
                && guideResponseV2.stage.hasText()
                && guideResponseV2.countryRegions.isNullOrEmpty().not()
    )

    init {
        // Nothing is posted when onboardingType is 2. recall is true unless isFirstOnboarding is
        // true, so a null flag also gives recall true.
        guideResponseV2?.takeIf { onboardingType != 2 }?.let {
            saveV2(recall = !(it.isFirstOnboarding ?: false), saveOnboardingPopRecord = true)
        }
        AnalyticsServiceProxy.queryTrackProperty(
            "welcome_show",
            ::trackFirstOnboarding,
        )
    }

    private fun trackFirstOnboarding(
        properties: JSONObject,
    ) {
        // Reports false when there is no response or the flag is null.
        properties.put("is_first", guideResponseV2?.isFirstOnboarding ?: false)
    }

    fun setShowGuide(newValue: Boolean) {
        showGuide.value = newValue
    }

    fun getGuideResponseV2() = guideResponseV2

    /**
     * Once the check call returns, the step is set to 4 directly, whatever step the flow was on.
     */
    fun updateNewerBit() {
        httpRequest {
            onRequest = {
                NewerRepository.checkBootBit().await()
                setStepValue(4)
            }
        }
    }
}
