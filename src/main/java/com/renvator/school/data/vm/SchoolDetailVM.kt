package com.renvator.school.data.vm

import analytics.SchoolWikiTracker
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.router.AppUri
import com.renvator.school.data.model.SchoolDetailResponse
import com.renvator.school.data.repository.SchoolRepository
import com.renvator.school.data.repository.SchoolWikiError
import com.renvator.school.di.CompareManager
import com.renvator.school.ui.compare.CompareEvent
import com.renvator.school.ui.compare.CompareSource
import dagger.hilt.android.lifecycle.HiltViewModel
import event.SchoolFavoriteStatusChangedEvent
import events.EventBusHelper
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.school.model.CompareItem
import app.school.model.OfferEntry
import app.school.model.SchoolAccountModel
import app.school.model.SchoolAddress
import schoolwiki.SchoolSection
import app.school.model.SchoolTab
import app.school.model.TuitionItem
import app.model.ShareContentType

@HiltViewModel
class SchoolDetailVM @Inject constructor(
    private val repository: SchoolRepository,
    private val savedStateHandle: SavedStateHandle,
    private val compareManager: CompareManager
) : BaseViewModel() {

    companion object {
        const val TAG = "SchoolDetailVM"
        const val KEY_SCHOOL_ID = "schoolId"
        const val KEY_SCHOOL_NAME = "schoolName"
        const val PAGE_SIZE = 20
        const val ASK_TAG = "择校随手问"

        /**
         * A null unit is dropped. Level "L", amount "20" and unit "U" give "L 20U". A blank level
         * gives just "20U".
         */
        private fun formatOverviewItem(item: TuitionItem): String {
            val amount = item.amountTextValue + (item.amountUnitValue.orEmpty())
            return if (item.levelLabelValue.isBlank()) {
                amount
            } else {
                "${item.levelLabelValue} $amount"
            }
        }

        /**
         * A null value becomes an empty string. Only the value is form-encoded, so "a b" becomes
         * "a+b"; the key is used as is.
         */
        private fun encodeQueryEntry(entry: Map.Entry<String, Any?>): String {
            val value = entry.value?.toString().orEmpty()
            return "${entry.key}=${URLEncoder.encode(value, Charsets.UTF_8.name())}"
        }

        private fun formatCampusLine(
            response: SchoolDetailResponse,
            address: SchoolAddress,
        ): String {
            val campusName = address.campusNameValue
            // The campus name is prefixed only when there is more than one campus and the name is
            // non-blank, as in "East：addr". Otherwise only the address is used.
            return if (response.intro.campusesValue.size > 1 && campusName.isNotBlank()) {
                "${address.campusNameValue}：${address.addressValue}"
            } else {
                address.addressValue
            }
        }
    }

    private var detailShown: Boolean = false
    /**
     * Null until the first successful response. After that it holds that response's collected
     * flag.
     */
    private var bottomBarVisible: Boolean? = null

    /**
     * A missing id becomes 0, which init treats as invalid.
     */
    private val schoolId: Long = (savedStateHandle.get<Long>(KEY_SCHOOL_ID) ?: 0L)
    /**
     * A blank or whitespace-only name becomes null.
     */
    private val schoolName: String? = savedStateHandle.get<String>(KEY_SCHOOL_NAME)?.trim()?.takeIf { it.isNotEmpty() }

    private val uiState = MutableStateFlow<SchoolDetailState>(SchoolDetailState.Idle)
    val uiStateFlow: StateFlow<SchoolDetailState> = uiState.asStateFlow()
    private val recommendState = MutableStateFlow(RecommendPageState())
    val recommendStateFlow: StateFlow<RecommendPageState> = recommendState.asStateFlow()

    private val refreshingState = MutableStateFlow(false)
    val refreshingStateFlow: StateFlow<Boolean> = refreshingState.asStateFlow()
    private val loadingState = MutableStateFlow(false)
    /**
     * UNLIMITED capacity means send never suspends, and events wait in the queue until a collector
     * arrives. receiveAsFlow hands each event to a single collector.
     */
    private val eventChannel = Channel<SchoolAction>(Channel.UNLIMITED)
    val eventFlow: Flow<SchoolAction> = eventChannel.receiveAsFlow()
    private val toastChannel = Channel<String>(Channel.UNLIMITED)
    val toastFlow: Flow<String> = toastChannel.receiveAsFlow()
    var sectionIndex: Map<SchoolTab, Int> = emptyMap()
        private set

    private var askPending: Boolean = false
    val isAskPending: Boolean get() = askPending

    init {
        // An invalid id shows a non-retryable error and never fetches.
        if (schoolId <= 0L) {
            uiState.value = SchoolDetailState.Error(message = "schoolId 无效", retryable = false, schoolName = schoolName)
        } else {
            load()
        }
    }

    fun load() {
        // The compareAndSet lets only one caller claim the loading flag, so overlapping calls
        // cannot start two fetches. A running refresh also blocks a full load.
        if (refreshingState.value || loadingState.value || !loadingState.compareAndSet(false, true)) return
        uiState.value = SchoolDetailState.Loading
        viewModelScope.launch {
            repository.fetchSchoolDetail(schoolId)
                .onSuccess(::applyResponse)
                .onFailure(::applyError)
            loadingState.value = false
        }
    }

    fun refresh() {
        // Refresh never sets Loading, so the current content stays on screen. It is skipped while
        // a full load or a load-more is running.
        if (loadingState.value || recommendState.value.isLoadingMore || !refreshingState.compareAndSet(false, true)) return
        viewModelScope.launch {
            repository.fetchSchoolDetail(schoolId)
                .onSuccess(::applyResponse)
                .onFailure(::applyError)
            // Reset only after onSuccess/onFailure have run, so applyError still sees
            // refreshingState as true and keeps the loaded content instead of replacing it with an
            // error page.
            refreshingState.value = false
        }
    }

    fun openSchoolListFromOfflineFallback() {
        viewModelScope.launch { eventChannel.send(SchoolAction.OpenSchoolList) }
    }

    fun consumeAskPending(): Boolean {
        if (!askPending) return false
        askPending = false
        return true
    }

    override fun onCleared() {
        notifyCollectChangeIfNeeded()
        super.onCleared()
    }

    fun loadMore() {
        val currentRecommendState = recommendState.value
        // Skipped during a refresh, while a page is already loading, or after the last page.
        if (refreshingState.value || currentRecommendState.isLoadingMore || !currentRecommendState.hasMore) return
        requestRecommendPosts(loadMore = true)
    }

    fun retryLoadMore() {
        // Unlike loadMore, this only checks isLoadingMore. It ignores hasMore and refreshing.
        if (recommendState.value.isLoadingMore) return
        requestRecommendPosts(loadMore = true)
    }

    fun onAccountAvatarTap(account: SchoolAccountModel) {
        val userId = account.userIdValue?.takeIf(String::isNotBlank) ?: return
        viewModelScope.launch { eventChannel.send(SchoolAction.OpenUserProfile(userId)) }
    }

    fun onRecommendItemTap(
        itemId: String,
        response: CorePostItemResponse? = null,
    ) {
        if (itemId.isBlank()) return
        viewModelScope.launch { eventChannel.send(SchoolAction.OpenPost(itemId, response)) }
    }

    fun onAppointmentTap() {
        // Does nothing unless the detail is loaded and the activity id is non-blank.
        val state = uiState.value as? SchoolDetailState.Success ?: return
        val activityId = state.response.bottomBar.reserveTargetActivityIdValue
        if (!activityId.isNullOrBlank()) {
            SchoolWikiTracker.track("wiki_school_activity", state.response.header.nameCnValue)
            viewModelScope.launch { eventChannel.send(SchoolAction.OpenActivityDetail(activityId)) }
        }
    }

    fun onActivityEntryTap(activityId: String) {
        if (activityId.isBlank()) return
        val state = uiState.value as? SchoolDetailState.Success ?: return
        SchoolWikiTracker.track("wiki_school_activity", state.response.header.nameCnValue)
        viewModelScope.launch { eventChannel.send(SchoolAction.OpenActivityDetail(activityId)) }
    }

    fun onOfferEntryTap(entry: OfferEntry?) {
        // Only a positive ranking id opens the offer page. A null entry or an id of zero or less
        // is ignored.
        val rankingId = entry?.rankingSchoolIdValue?.takeIf { it > 0L } ?: return
        val response = (uiState.value as? SchoolDetailState.Success ?: return).response
        val url = buildOfferUrl(response, rankingId)
        SchoolWikiTracker.track("wiki_schook_offer", response.header.nameCnValue)
        viewModelScope.launch { eventChannel.send(SchoolAction.OpenRoute(url)) }
    }

    fun onMaterialsEntryTap(route: String) {
        val state = uiState.value as? SchoolDetailState.Success ?: return
        // A blank route falls back to the study material page.
        val targetRoute = route.takeIf { it.isNotBlank() }
            ?: AppUri.fromPath("/studyMaterialModule/studyMaterial").target.toString()
        SchoolWikiTracker.track("wiki_school_material", state.response.header.nameCnValue)
        viewModelScope.launch { eventChannel.send(SchoolAction.OpenRoute(targetRoute)) }
    }

    fun onCollectToggle() {
        val state = uiState.value as? SchoolDetailState.Success ?: return
        val response = state.response
        val targetState = !response.bottomBar.isCollectedValue
        // Holds the value from before the tap, so a failure restores that value rather than
        // flipping whatever the flag is by then.
        val rollbackState = !targetState
        // Update optimistically; the previous state is restored if the request fails.
        uiState.value = state.copy(
            response = response.copy(
                bottomBar = response.bottomBar.copy(isCollectedValue = targetState)
            )
        )

        viewModelScope.launch {
            repository.updateFavorite(schoolId, targetState)
                .onSuccess {
                    // Only a save, not an unsave, is tracked and shows the collect-success event.
                    if (targetState) {
                        SchoolWikiTracker.track("wiki_school_save", response.header.nameCnValue)
                        notifyCollectSuccess()
                    }
                    Log.d(TAG, "collect toggle success, target=$targetState")
                }
                .onFailure {
                    // If the screen has left Success by the time the request fails, for example
                    // during a reload, no rollback or toast happens.
                    val currentState = uiState.value as? SchoolDetailState.Success ?: return@onFailure
                    uiState.value = currentState.copy(
                        response = currentState.response.copy(
                            bottomBar = currentState.response.bottomBar.copy(isCollectedValue = rollbackState)
                        )
                    )
                    toastChannel.send("收藏操作失败，请稍后再试")
                }
        }
    }

    fun onComparisonTap() {
        val state = uiState.value as? SchoolDetailState.Success ?: return
        if (schoolId <= 0L) return
        // A school already in comparison opens the compare page without being added again.
        if (state.response.bottomBar.isInComparisonValue) {
            viewModelScope.launch { eventChannel.send(SchoolAction.OpenCompare) }
            return
        }
        val item = buildCompareItem(schoolId, state.response)
        viewModelScope.launch {
            when (val event = compareManager.addToCompare(item, CompareSource.DETAIL_BAR)) {
                is CompareEvent.NavigateToCompare -> {
                    // Marks the bar as in comparison before navigating, so it is already updated
                    // when the user returns.
                    syncBottomBarState()
                    eventChannel.send(SchoolAction.OpenCompare)
                }
                is CompareEvent.NavigateAndToast -> {
                    toastChannel.send(event.message)
                }
                is CompareEvent.ShowToast -> toastChannel.send(event.message)
                CompareEvent.Noop -> Unit
            }
        }
    }

    private fun syncBottomBarState() {
        val state = uiState.value as? SchoolDetailState.Success ?: return
        // Leaves the state untouched if the flag is already set.
        if (state.response.bottomBar.isInComparisonValue) return
        uiState.value = state.copy(
            response = state.response.copy(
                bottomBar = state.response.bottomBar.copy(isInComparisonValue = true)
            )
        )
    }

    fun onFeedbackTap() {
        viewModelScope.launch { eventChannel.send(SchoolAction.OpenFeedback) }
    }

    fun onAccountTap(account: SchoolAccountModel, schoolName: String) {
        val userId = account.userIdValue?.takeIf { it.isNotBlank() } ?: return
        // With schoolName "X" and a blank nickname, the name shown becomes "X 学校账号".
        val displayName = account.nicknameValue.takeIf { it.isNotBlank() } ?: "$schoolName 学校账号"
        val avatarUrl = account.avatarUrlValue.takeIf { it.isNotBlank() }
        SchoolWikiTracker.track("wiki_school_contact", schoolName)
        viewModelScope.launch { eventChannel.send(SchoolAction.OpenSchoolChat(userId, displayName, avatarUrl)) }
    }

    fun onAskTap() {
        val state = uiState.value as? SchoolDetailState.Success ?: return
        val schoolName = state.response.header.nameCnValue
        SchoolWikiTracker.track("wiki_school_discuss", schoolName)
        // Set before the event is sent. consumeAskPending returns true once and then false until
        // the next tap.
        askPending = true
        viewModelScope.launch { eventChannel.send(SchoolAction.AskWithTopic(listOf(schoolName, ASK_TAG))) }
    }

    fun notifyCollectSuccess() {
        viewModelScope.launch { eventChannel.send(SchoolAction.ShowCollectSuccess) }
    }

    private fun applyRecommendList(items: List<CorePostItemResponse>) {
        val state = uiState.value as? SchoolDetailState.Success ?: return
        val (sections, anchors) = buildSections(state.response, items)
        // Kept in step with the sections, so tab positions match the list that is about to be
        // shown.
        sectionIndex = buildSectionIndex(sections, anchors)
        uiState.value = state.copy(sections = sections, anchors = anchors)
    }

    private fun requestRecommendPosts(loadMore: Boolean) {
        val state = uiState.value as? SchoolDetailState.Success ?: return
        val schoolName = state.response.header.nameCnValue.trim()
        // With no school name there is nothing to search, so no request is made and paging state
        // is left as is.
        if (schoolName.isBlank()) return

        val currentState = recommendState.value
        if (loadMore) {
            recommendState.value = currentState.copy(isLoadingMore = true, loadMoreFailed = false)
        } else {
            recommendState.value = RecommendPageState()
        }

        viewModelScope.launch {
            // Read from the snapshot taken before isLoadingMore was set. The first page always
            // starts with a null token.
            val pageToken = if (loadMore) currentState.nextPageToken else null
            repository.searchRecommendPosts(schoolName, pageToken, PAGE_SIZE)
                .onSuccess { page ->
                    val mergedItems = if (loadMore) {
                        // Appends to the list as it is when the page arrives, not to the snapshot,
                        // so items applied in the meantime are kept.
                        recommendState.value.itemList + page.itemsList
                    } else {
                        page.itemsList
                    }
                    recommendState.value = RecommendPageState(
                        itemList = mergedItems,
                        hasMore = page.hasMore,
                        isLoadingMore = false,
                        loadMoreFailed = false,
                        nextPageToken = page.pageTokenValue
                    )
                    applyRecommendList(mergedItems)
                }
                .onFailure {
                    if (loadMore) {
                        recommendState.value = recommendState.value.copy(
                            isLoadingMore = false,
                            loadMoreFailed = true
                        )
                    } else {
                        // A failed first page clears the recommend section. A failed later page
                        // keeps the items already loaded and only sets loadMoreFailed.
                        recommendState.value = RecommendPageState()
                        applyRecommendList(emptyList())
                    }
                }
        }
    }

    private fun refreshRecommendAfterHeader(schoolName: String) {
        // A blank name still rebuilds the sections with an empty recommend list instead of
        // requesting.
        if (schoolName.trim().isBlank()) {
            applyRecommendList(emptyList())
            return
        }
        requestRecommendPosts(loadMore = false)
    }

    /**
     * Compares the collected flag from the first successful load with the current one and posts
     * only when they differ. Saving and then unsaving before the screen closes posts nothing.
     */
    private fun notifyCollectChangeIfNeeded() {
        val originalState = bottomBarVisible ?: return
        val state = uiState.value as? SchoolDetailState.Success ?: return
        val currentState = state.response.bottomBar?.isCollectedValue ?: return
        if (originalState != currentState) {
            EventBusHelper.instance.post(SchoolFavoriteStatusChangedEvent(schoolId.toString(), currentState))
        }
    }

    private fun applyResponse(response: SchoolDetailResponse) {
        // Each new response resets paging and builds the sections without recommendations. The
        // recommend section comes back once the first page is applied by
        // refreshRecommendAfterHeader.
        recommendState.value = RecommendPageState()
        val (sections, anchors) = buildSections(response, emptyList())
        sectionIndex = buildSectionIndex(sections, anchors)
        // Set once from the first successful response. Later refreshes do not move this baseline.
        if (bottomBarVisible == null) {
            bottomBarVisible = response.bottomBar.isCollectedValue
        }
        uiState.value = SchoolDetailState.Success(sections = sections, anchors = anchors, response = response)
        // Tracked once per view model, not on every refresh.
        if (!detailShown) {
            detailShown = true
            SchoolWikiTracker.track("wiki_detail_show", response.header.nameCnValue)
        }
        refreshRecommendAfterHeader(response.header.nameCnValue)
    }

    fun buildShareContent(): ShareContent? {
        val state = uiState.value as? SchoolDetailState.Success ?: return null
        val response = state.response
        val pageMeta = response.pageMeta
        // The title falls back to the Chinese name. The description falls back to the English
        // name, or to empty text when that is null.
        val title = pageMeta.titleValue?.takeIf { it.isNotBlank() } ?: response.header.nameCnValue
        val description = pageMeta.descriptionValue?.takeIf { it.isNotBlank() } ?: response.header.nameEnValue.orEmpty()
        val thumbnailUrl = response.header.logoUrlValue?.takeIf { it.isNotBlank() }
        val path = AppUri.buildTypeUrl(ShareContentType.SchoolWiki, schoolId.toString())
        return ShareContent.create(
            targetId = schoolId.toString(),
            type = ShareContentType.SchoolWiki,
            title = title,
            description = description,
            thumbnailUrl = thumbnailUrl,
            path = path,
        )
    }

    fun onShareTap() {
        val content = buildShareContent()
        if (content == null) {
            viewModelScope.launch { toastChannel.send("学校信息异常") }
            return
        }
        viewModelScope.launch { eventChannel.send(SchoolAction.Share(content)) }
    }

    fun onWechatShareTap() {
        val content = buildShareContent()
        if (content == null) {
            viewModelScope.launch { toastChannel.send("学校信息异常") }
            return
        }
        viewModelScope.launch { eventChannel.send(SchoolAction.ShareToWechat(content)) }
    }

    private fun applyError(throwable: Throwable) {
        // Offline, not-found and forbidden errors are not retryable. Network, decode and unknown
        // errors are. Any other Throwable gets a generic message and is retryable.
        val (message, retryable) = when (throwable) {
            is SchoolWikiError.OfflineError -> throwable.userMessage() to false
            is SchoolWikiError.NetworkError -> throwable.userMessage() to true
            is SchoolWikiError.NotFoundError -> throwable.userMessage() to false
            is SchoolWikiError.ForbiddenError -> throwable.userMessage() to false
            is SchoolWikiError.DecodeError -> throwable.userMessage() to true
            is SchoolWikiError.UnknownError -> throwable.userMessage() to true
            else -> "网络异常，请稍后再试" to true
        }
        // A failed refresh keeps the loaded content and only shows a toast.
        if (refreshingState.value && uiState.value is SchoolDetailState.Success) {
            viewModelScope.launch { toastChannel.send(message) }
            return
        }
        // Uses the name from saved state, because no response is available here. isOffline is true
        // only for OfflineError.
        uiState.value = SchoolDetailState.Error(
            message = message,
            retryable = retryable,
            schoolName = schoolName,
            isOffline = throwable is SchoolWikiError.OfflineError
        )
    }

    /**
     * Sections always come in this order: header, overview, intro, academic, admission, campus,
     * account, recommend. Empty parts are left out. Header and account never get a tab anchor.
     */
    private fun buildSections(
        response: SchoolDetailResponse,
        recommendItems: List<CorePostItemResponse>
    ): Pair<List<SchoolSection>, List<SchoolTab>> {
        val sections = mutableListOf<SchoolSection>()
        val anchors = mutableListOf<SchoolTab>()

        sections += SchoolSection.Header(response.header)
        if (!response.overview.isEmpty) {
            sections += SchoolSection.Overview(response.overview)
            anchors += SchoolTab.OVERVIEW
        }
        if (!response.intro.isEmpty) {
            sections += SchoolSection.Intro(response.intro)
            anchors += SchoolTab.INTRO
        }
        if (!response.academic.isEmpty) {
            sections += SchoolSection.Academic(response.academic)
            anchors += SchoolTab.ACADEMIC
        }
        if (!response.admission.isEmpty) {
            sections += SchoolSection.Admission(response.admission)
            anchors += SchoolTab.ADMISSION
        }
        if (!response.campus.isEmpty) {
            sections += SchoolSection.Campus(response.campus)
            anchors += SchoolTab.CAMPUS
        }
        response.account?.let {
            sections += SchoolSection.Account(it)
        }
        if (recommendItems.isNotEmpty()) {
            sections += SchoolSection.Recommend(recommendItems)
            anchors += SchoolTab.RECOMMEND
        }
        return sections to anchors
    }

    // Maps each anchored tab to its section position plus one.
    private fun buildSectionIndex(sections: List<SchoolSection>, anchors: List<SchoolTab>): Map<SchoolTab, Int> {
        var index = 0
        val result = mutableMapOf<SchoolTab, Int>()
        // For example, [Header, Intro, Campus] gives INTRO = 2 and CAMPUS = 3, because the header
        // takes position 1.
        sections.forEach { section ->
            index += 1
            when (section) {
                is SchoolSection.Header -> Unit
                is SchoolSection.Overview -> if (SchoolTab.OVERVIEW in anchors) result[SchoolTab.OVERVIEW] = index
                is SchoolSection.Intro -> if (SchoolTab.INTRO in anchors) result[SchoolTab.INTRO] = index
                is SchoolSection.Academic -> if (SchoolTab.ACADEMIC in anchors) result[SchoolTab.ACADEMIC] = index
                is SchoolSection.Admission -> if (SchoolTab.ADMISSION in anchors) result[SchoolTab.ADMISSION] = index
                is SchoolSection.Campus -> if (SchoolTab.CAMPUS in anchors) result[SchoolTab.CAMPUS] = index
                is SchoolSection.Account -> Unit
                is SchoolSection.Recommend -> if (SchoolTab.RECOMMEND in anchors) result[SchoolTab.RECOMMEND] = index
            }
        }
        return result
    }

    /**
     * isSelected is always true. Digital campus maps "是" to 1, "否" to 0 and anything else to null.
     * Transportation falls back to the options joined with "、".
     */
    private fun buildCompareItem(schoolId: Long, response: SchoolDetailResponse): CompareItem {
        return CompareItem(
            schoolId = schoolId,
            nameCn = response.header.nameCnValue,
            nameEn = response.header.nameEnValue,
            logoUrl = response.header.logoUrlValue,
            year = response.header.yearValue,
            tags = response.header.yearValue,
            schoolTypeTag = response.header.schoolTypeTagValue,
            onlineGateLabel = response.header.onlineGateLabelValue,
            onlineGateEnabled = response.intro.onlineGateValue,
            globalRank = response.header.globalRankValue,
            schoolMotto = response.overview.mottoValue.joinToString("、").takeIf { it.isNotBlank() },
            gradeCategory = response.overview.gradeCategoryValue,
            regionCategory = response.overview.gradeCategoryValue,
            schoolHours = response.intro.schoolHoursValue,
            dismissalTime = response.intro.schoolHoursValue,
            headTeacherEnglishPref = response.academic.headTeacherValue,
            highestOfferValue = response.academic.highestOfferValue,
            digitalCampus = when (response.academic.digitalCampusValue) {
                "是" -> 1
                "否" -> 0
                else -> null
            },
            extracurricularActivities = response.intro.extracurricularValue,
            subjectBonus = response.intro.subjectBonusValue,
            tuitionItems = buildTuitionText(response),
            campusEnvironmentDesc = response.campus.environmentValue,
            accommodationMethod = response.campus.accommodationValue,
            dormitoryFacilities = response.campus.dormitoryValue,
            transportationMethod = response.campus.transportationValue
                ?: response.campus.transportationOptionsValue.joinToString("、").takeIf { it.isNotBlank() },
            ieltsKetGmatConfig = response.academic.languageExamValue,
            academicProgram = response.academic.programValue,
            taPercentage = buildAcademicJson(response),
            campusJson = buildCampusJson(response),
            campusAddresses = response.intro.campusesValue
                .joinToString("；") { formatCampusLine(response, it) }
                .takeIf { it.isNotBlank() },
            satGpaRequirement = buildAdmissionJson(response),
            applicationDeadline = buildAdmissionPeriodJson(response),
            isSaved = response.bottomBar.isCollectedValue,
            isSelected = true
        )
    }

    /**
     * Items are joined with "、". With no items the result is null rather than empty text.
     */
    private fun buildTuitionText(response: SchoolDetailResponse): String? {
        return response.overview
            .tuitionItemsValue
            .joinToString("、", transform = ::formatOverviewItem)
            .takeIf { it.isNotBlank() }
    }

    private fun buildAcademicJson(response: SchoolDetailResponse): String? {
        val academicInfo = response.academic.graduationStatsValue ?: return null
        return GsonUtils.toJson(
            listOf(
                mapOf(
                    "year" to academicInfo.sourceYearValue,
                    "graduates" to academicInfo.totalGraduatesValue,
                    "highlight" to academicInfo.highlightValue,
                    "destinations" to academicInfo.destinationsValue.map { item ->
                        mapOf("country" to item.regionValue, "count" to item.countValue)
                    }
                )
            )
        )
    }

    private fun buildAdmissionJson(response: SchoolDetailResponse): String? {
        // Null when there are no assessments. Each grade range is wrapped in a one-element list.
        val admissionList = response.admission.assessmentsValue.isNotEmpty()
            .takeIf { it }
            ?.let {
                response.admission.assessmentsValue.map { admission ->
                    mapOf(
                        "grades" to listOf(admission.gradeRangeValue),
                        "subject_types" to admission.subjectsValue.map { subject ->
                            mapOf(
                                "category" to subject.categoryValue,
                                "name" to subject.nameValue,
                                "description" to subject.descriptionValue
                            )
                        },
                        "mode" to admission.modeValue,
                        "format" to admission.formatValue,
                        "notes" to admission.notesValue
                    )
                }
            }
            ?: return null
        return GsonUtils.toJson(admissionList)
    }

    private fun buildAdmissionPeriodJson(response: SchoolDetailResponse): String? {
        val records = response.admission.registrationPlansValue.map { row ->
            mapOf(
                "grade_range" to row.gradeRangeValue,
                "period_text" to row.periodTextValue,
                "mode" to row.modeValue
            )
        }
        // An empty list gives null rather than "[]".
        return records.takeIf { it.isNotEmpty() }?.let { GsonUtils.toJson(it) }
    }

    private fun buildCampusJson(response: SchoolDetailResponse): String? {
        val campuses = response.intro.campusesValue.map { campus ->
            mapOf("campus_name" to campus.campusNameValue, "address" to campus.addressValue)
        }
        // An empty list gives null rather than "[]".
        return if (campuses.isEmpty()) null else GsonUtils.toJson(campuses)
    }

    private fun buildOfferUrl(response: SchoolDetailResponse, rankingId: Long): String {
        val account = response.account
        // Blank circle fields count as absent. hasCircle is true only when circleId is non-blank,
        // and nameCn prefers the circle name.
        val circleName = account?.circleNameValue?.takeIf { it.isNotBlank() }
        val circleAvatar = account?.circleAvatarValue?.takeIf { it.isNotBlank() }
        val circleId = account?.circleIdValue?.takeIf { it.isNotBlank() }
        val schoolEnglishName = response.header.nameEnValue
        val params = mapOf(
            "schoolId" to rankingId,
            "nameCn" to (circleName ?: response.header.nameCnValue),
            "nameEn" to (schoolEnglishName ?: ""),
            "logoUrl" to (circleAvatar ?: ""),
            "circleId" to (circleId ?: ""),
            "isFromUniversity" to false,
            "hasCircle" to (circleId != null)
        )
        // The schoolId parameter carries rankingId, not this page's schoolId. Booleans are written
        // as "true" or "false".
        return "lacommunity://6da/offerRankModule/schoolDetail?" + params.entries.joinToString("&", transform = ::encodeQueryEntry)
    }
}
