/*
 * Holds the state and actions for one school's detail screen. It reads the school id and name from
 * saved state and loads the detail on creation. Each successful response becomes an ordered list
 * of sections plus tab anchors. A second request then fetches recommended posts by school name and
 * adds them as a final section. The UI observes three StateFlows and two unlimited channels, one
 * for one-off actions and one for toast texts. Most tap handlers act only while the detail state
 * is Success; they record a tracking event and send an action, and the favorite toggle updates
 * optimistically and rolls back on failure.
 */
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

/**
 * The detail request, the recommend paging and the favorite and compare requests all run in
 * viewModelScope. They communicate only through detailState, recommendState and the two flags, so
 * every handler re-reads the current state instead of trusting a captured one.
 */
@HiltViewModel
class SchoolDetailVM @Inject constructor(
    private val repository: SchoolRepository,
    private val savedStateHandle: SavedStateHandle,
    private val compareManager: CompareManager
) : BaseViewModel() {

    /**
     * Holds the saved-state keys, the recommend page size and pure formatting helpers used when
     * building the compare item and the offer URL.
     */
    companion object {
        const val TAG = "SchoolDetailVM"
        const val KEY_SCHOOL_ID = "schoolId"
        const val KEY_SCHOOL_NAME = "schoolName"
        const val PAGE_SIZE = 20
        /**
         * Sent as the second topic, after the school name, by onAskTap.
         */
        const val ASK_TAG = "择校随手问"

        /**
         * Joins the amount text and the unit, with a null unit treated as empty, and prefixes the
         * level label with a space unless the label is blank. For example, level "Primary", amount
         * "200" and unit "k" give "Primary 200k"; a blank label gives "200k".
         */
        private fun formatOverviewItem(item: TuitionItem): String {
            val amount = item.amountText + (item.amountUnit.orEmpty())
            return if (item.levelLabel.isBlank()) {
                amount
            } else {
                "${item.levelLabel} $amount"
            }
        }

        /**
         * A null value becomes an empty string, and only the value is URL-encoded as UTF-8 form
         * data, so spaces become "+"; the key is written as is. For example, the entry
         * isFromUniversity=false yields "isFromUniversity=false".
         */
        private fun encodeQueryEntry(entry: Map.Entry<String, Any?>): String {
            val value = entry.value?.toString().orEmpty()
            return "${entry.key}=${URLEncoder.encode(value, Charsets.UTF_8.name())}"
        }

        private fun formatCampusLine(
            response: SchoolDetailResponse,
            address: SchoolAddress,
        ): String {
            val campusName = address.campusName
            // The campus name is prefixed, followed by a full-width colon, only when the school
            // has more than one address and that name is not blank; otherwise only the address is
            // returned.
            return if (response.intro.addresses.size > 1 && campusName.isNotBlank()) {
                "${address.campusName}：${address.address}"
            } else {
                address.address
            }
        }
    }

    /**
     * Makes sure the detail-show event is tracked only on the first successful response, not on
     * later refreshes.
     */
    private var detailShown: Boolean = false
    /**
     * Stores isCollected from the first successful response and stays null until then. onCleared
     * compares it with the final value to decide whether to post a change event.
     */
    private var bottomBarVisible: Boolean? = null

    /**
     * A missing id becomes 0, which init treats as invalid and turns into a non-retryable error
     * without any request.
     */
    private val schoolId: Long = (savedStateHandle.get<Long>(KEY_SCHOOL_ID) ?: 0L)
    /**
     * The name is trimmed and blank becomes null. It is only used as the error title, because no
     * response exists when an error is shown.
     */
    private val schoolName: String? = savedStateHandle.get<String>(KEY_SCHOOL_NAME)?.trim()?.takeIf { it.isNotEmpty() }

    private val detailState = MutableStateFlow<SchoolDetailState>(SchoolDetailState.Idle)
    val uiStateFlow: StateFlow<SchoolDetailState> = detailState.asStateFlow()
    private val recommendState = MutableStateFlow(RecommendPageState())
    val recommendStateFlow: StateFlow<RecommendPageState> = recommendState.asStateFlow()

    private val refreshingState = MutableStateFlow(false)
    val refreshingStateFlow: StateFlow<Boolean> = refreshingState.asStateFlow()
    /**
     * Not exposed to the UI; load and refresh use it to stay mutually exclusive with
     * refreshingState.
     */
    private val loadingState = MutableStateFlow(false)
    /**
     * An unlimited buffer means send never suspends. receiveAsFlow hands each action to exactly
     * one collector, so actions sent while no one collects wait in the buffer.
     */
    private val eventChannel = Channel<SchoolAction>(Channel.UNLIMITED)
    val eventFlow: Flow<SchoolAction> = eventChannel.receiveAsFlow()
    private val toastChannel = Channel<String>(Channel.UNLIMITED)
    val toastFlow: Flow<String> = toastChannel.receiveAsFlow()
    /**
     * Rebuilt together with the sections every time they change, so tab positions always match the
     * list currently held in detailState.
     */
    var sectionIndex: Map<SchoolTab, Int> = emptyMap()
        private set

    /**
     * Set by onAskTap and cleared by consumeAskPending, which returns true only once per tap.
     */
    private var askPending: Boolean = false
    val isAskPending: Boolean get() = askPending

    init {
        // An invalid id never reaches the repository; the screen starts directly in the Error
        // state.
        if (schoolId <= 0L) {
            detailState.value = SchoolDetailState.Error(message = "schoolId 无效", retryable = false, title = schoolName)
        } else {
            load()
        }
    }

    fun load() {
        // Skipped while a load or a refresh is running; the compareAndSet claims the flag before
        // Loading replaces the current content.
        if (refreshingState.value || loadingState.value || !loadingState.compareAndSet(false, true)) return
        detailState.value = SchoolDetailState.Loading
        viewModelScope.launch {
            repository.fetchSchoolDetail(schoolId)
                .onSuccess(::applyResponse)
                .onFailure(::applyError)
            // Cleared only after applyResponse or applyError has run, so those methods still see
            // loading as active.
            loadingState.value = false
        }
    }

    fun refresh() {
        // Unlike load, refresh does not set Loading, so the current content stays visible. It is
        // skipped during a load or a load-more, and refreshingState remains true while applyError
        // runs, which lets a failed refresh keep the content.
        if (loadingState.value || recommendState.value.isLoadingMore || !refreshingState.compareAndSet(false, true)) return
        viewModelScope.launch {
            repository.fetchSchoolDetail(schoolId)
                .onSuccess(::applyResponse)
                .onFailure(::applyError)
            refreshingState.value = false
        }
    }

    fun openSchoolListFromOfflineFallback() {
        viewModelScope.launch { eventChannel.send(SchoolAction.OpenSchoolList) }
    }

    /**
     * Returns true at most once per onAskTap, so a returning screen can react a single time.
     */
    fun consumeAskPending(): Boolean {
        if (!askPending) return false
        askPending = false
        return true
    }

    override fun onCleared() {
        // Runs before super.onCleared, while the last detail state can still be read.
        notifyCollectChangeIfNeeded()
        super.onCleared()
    }

    fun loadMore() {
        val currentRecommendState = recommendState.value
        // Also stops when the last page reported no more items, or during a refresh that will
        // reset the list anyway.
        if (refreshingState.value || currentRecommendState.isLoadingMore || !currentRecommendState.hasMore) return
        requestRecommendPosts(loadMore = true)
    }

    fun retryLoadMore() {
        // Unlike loadMore, this does not check hasMore or refresh; it repeats the request with the
        // stored page token.
        if (recommendState.value.isLoadingMore) return
        requestRecommendPosts(loadMore = true)
    }

    fun onAccountAvatarTap(account: SchoolAccountModel) {
        // Accounts without a non-blank user id are ignored.
        val userId = account.userId?.takeIf(String::isNotBlank) ?: return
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
        val state = detailState.value as? SchoolDetailState.Success ?: return
        // Nothing is tracked or sent when the bottom bar has no reserve activity id.
        val activityId = state.response.bottomBar.reserveTargetActivityId
        if (!activityId.isNullOrBlank()) {
            SchoolWikiTracker.track("wiki_school_activity", state.response.header.name)
            viewModelScope.launch { eventChannel.send(SchoolAction.OpenActivityDetail(activityId)) }
        }
    }

    fun onActivityEntryTap(activityId: String) {
        if (activityId.isBlank()) return
        val state = detailState.value as? SchoolDetailState.Success ?: return
        SchoolWikiTracker.track("wiki_school_activity", state.response.header.name)
        viewModelScope.launch { eventChannel.send(SchoolAction.OpenActivityDetail(activityId)) }
    }

    fun onOfferEntryTap(entry: OfferEntry?) {
        // A null entry or a non-positive ranking id ends the call; so does a state other than
        // Success.
        val rankingId = entry?.rankingSchoolId?.takeIf { it > 0L } ?: return
        val response = (detailState.value as? SchoolDetailState.Success ?: return).response
        val url = buildOfferUrl(response, rankingId)
        SchoolWikiTracker.track("wiki_schook_offer", response.header.name)
        viewModelScope.launch { eventChannel.send(SchoolAction.OpenRoute(url)) }
    }

    fun onMaterialsEntryTap(route: String) {
        val state = detailState.value as? SchoolDetailState.Success ?: return
        // A blank route falls back to the fixed study-material path.
        val targetRoute = route.takeIf { it.isNotBlank() }
            ?: AppUri.fromPath("/studyMaterialModule/studyMaterial").target.toString()
        SchoolWikiTracker.track("wiki_school_material", state.response.header.name)
        viewModelScope.launch { eventChannel.send(SchoolAction.OpenRoute(targetRoute)) }
    }

    fun onCollectToggle() {
        val state = detailState.value as? SchoolDetailState.Success ?: return
        val response = state.response
        val targetState = !response.bottomBar.isCollected
        // Equals the value before the tap; the catch uses it to restore the bar.
        val rollbackState = !targetState
        // Update optimistically; the previous state is restored if the request fails.
        detailState.value = state.copy(
            response = response.copy(
                bottomBar = response.bottomBar.copy(isCollected = targetState)
            )
        )

        viewModelScope.launch {
            repository.updateFavorite(schoolId, targetState)
                .onSuccess {
                    // Tracking and the success action happen only when adding a favorite, not when
                    // removing one.
                    if (targetState) {
                        SchoolWikiTracker.track("wiki_school_save", response.header.name)
                        notifyCollectSuccess()
                    }
                    Log.d(TAG, "collect toggle success, target=$targetState")
                }
                .onFailure {
                    // The rollback is applied to the latest state, not the captured one, so
                    // content replaced in the meantime, for example by a refresh, is kept. Nothing
                    // is restored if the state is no longer Success.
                    val currentState = detailState.value as? SchoolDetailState.Success ?: return@onFailure
                    detailState.value = currentState.copy(
                        response = currentState.response.copy(
                            bottomBar = currentState.response.bottomBar.copy(isCollected = rollbackState)
                        )
                    )
                    toastChannel.send("收藏操作失败，请稍后再试")
                }
        }
    }

    fun onComparisonTap() {
        val state = detailState.value as? SchoolDetailState.Success ?: return
        // Also guards against an invalid id, although init already avoids Success for one.
        if (schoolId <= 0L) return
        // A school already in comparison opens the compare screen without adding it again.
        if (state.response.bottomBar.isInComparison) {
            viewModelScope.launch { eventChannel.send(SchoolAction.OpenCompare) }
            return
        }
        val item = buildCompareItem(schoolId, state.response)
        viewModelScope.launch {
            // Only NavigateToCompare marks the bar and navigates; NavigateAndToast and ShowToast
            // only show their message.
            when (val event = compareManager.addToCompare(item, CompareSource.DETAIL_BAR)) {
                is CompareEvent.NavigateToCompare -> {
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

    /**
     * Marks the bottom bar as in comparison once and does nothing if it already is, so repeated
     * calls emit no new state.
     */
    private fun syncBottomBarState() {
        val state = detailState.value as? SchoolDetailState.Success ?: return
        if (state.response.bottomBar.isInComparison) return
        detailState.value = state.copy(
            response = state.response.copy(
                bottomBar = state.response.bottomBar.copy(isInComparison = true)
            )
        )
    }

    fun onFeedbackTap() {
        viewModelScope.launch { eventChannel.send(SchoolAction.OpenFeedback) }
    }

    fun onAccountTap(account: SchoolAccountModel, schoolName: String) {
        // The schoolName parameter hides the property of the same name; a blank nickname falls
        // back to that name plus a fixed suffix.
        val userId = account.userId?.takeIf { it.isNotBlank() } ?: return
        val displayName = account.nickname.takeIf { it.isNotBlank() } ?: "$schoolName 学校账号"
        val avatarUrl = account.avatarUrl.takeIf { it.isNotBlank() }
        SchoolWikiTracker.track("wiki_school_contact", schoolName)
        viewModelScope.launch { eventChannel.send(SchoolAction.OpenSchoolChat(userId, displayName, avatarUrl)) }
    }

    fun onAskTap() {
        val state = detailState.value as? SchoolDetailState.Success ?: return
        val schoolName = state.response.header.name
        SchoolWikiTracker.track("wiki_school_discuss", schoolName)
        // Set before the action is sent, so a screen that reacts to the action finds the flag
        // already set.
        askPending = true
        viewModelScope.launch { eventChannel.send(SchoolAction.AskWithTopic(listOf(schoolName, ASK_TAG))) }
    }

    fun notifyCollectSuccess() {
        viewModelScope.launch { eventChannel.send(SchoolAction.ShowCollectSuccess) }
    }

    /**
     * Rebuilds every section from the current response with the given posts, so the Recommend
     * section and its anchor appear or disappear with the list. It does nothing when the state is
     * not Success.
     */
    private fun applyRecommendList(items: List<CorePostItemResponse>) {
        val state = detailState.value as? SchoolDetailState.Success ?: return
        val (sections, anchors) = buildSections(state.response, items)
        sectionIndex = buildSectionIndex(sections, anchors)
        detailState.value = state.copy(sections = sections, anchors = anchors)
    }

    private fun requestRecommendPosts(loadMore: Boolean) {
        // Needs a loaded response with a non-blank name, because the name is the search key.
        val state = detailState.value as? SchoolDetailState.Success ?: return
        val schoolName = state.response.header.name.trim()
        if (schoolName.isBlank()) return

        // Captured before the state is changed, so the page token for a load-more is the one from
        // the previous page.
        val currentState = recommendState.value
        if (loadMore) {
            recommendState.value = currentState.copy(isLoadingMore = true, loadMoreFailed = false)
        } else {
            // A first-page request starts from an empty page state with no token.
            recommendState.value = RecommendPageState()
        }

        viewModelScope.launch {
            val pageToken = if (loadMore) currentState.pageToken else null
            repository.searchRecommendPosts(schoolName, pageToken, PAGE_SIZE)
                .onSuccess { page ->
                    val mergedItems = if (loadMore) {
                        // Appends to the list as it is when the response arrives, not to the
                        // captured snapshot.
                        recommendState.value.items + page.items
                    } else {
                        page.items
                    }
                    recommendState.value = RecommendPageState(
                        items = mergedItems,
                        hasMore = page.hasMore,
                        isLoadingMore = false,
                        loadMoreFailed = false,
                        pageToken = page.pageToken
                    )
                    // Pushes the merged posts into the section list so they show up in the detail
                    // state.
                    applyRecommendList(mergedItems)
                }
                .onFailure {
                    // A failed load-more keeps the items and sets loadMoreFailed for a retry; a
                    // failed first page clears the posts and removes the Recommend section.
                    if (loadMore) {
                        recommendState.value = recommendState.value.copy(
                            isLoadingMore = false,
                            loadMoreFailed = true
                        )
                    } else {
                        recommendState.value = RecommendPageState()
                        applyRecommendList(emptyList())
                    }
                }
        }
    }

    private fun refreshRecommendAfterHeader(schoolName: String) {
        // A blank name cannot be searched, so the Recommend section is simply dropped.
        if (schoolName.trim().isBlank()) {
            applyRecommendList(emptyList())
            return
        }
        requestRecommendPosts(loadMore = false)
    }

    private fun notifyCollectChangeIfNeeded() {
        // Skipped if no response ever succeeded or the screen is not in Success when cleared.
        val originalState = bottomBarVisible ?: return
        val state = detailState.value as? SchoolDetailState.Success ?: return
        val currentState = state.response.bottomBar?.isCollected ?: return
        // The event is posted only when the favorite value differs from the first loaded one, so
        // toggling twice posts nothing.
        if (originalState != currentState) {
            EventBusHelper.post(SchoolFavoriteStatusChangedEvent(schoolId.toString(), currentState))
        }
    }

    private fun applyResponse(response: SchoolDetailResponse) {
        // Each new response starts the recommend paging over and builds sections without posts.
        recommendState.value = RecommendPageState()
        val (sections, anchors) = buildSections(response, emptyList())
        sectionIndex = buildSectionIndex(sections, anchors)
        // Only the first response records the baseline, so refreshes do not hide earlier toggles.
        if (bottomBarVisible == null) {
            bottomBarVisible = response.bottomBar.isCollected
        }
        detailState.value = SchoolDetailState.Success(sections = sections, anchors = anchors, response = response)
        if (!detailShown) {
            detailShown = true
            SchoolWikiTracker.track("wiki_detail_show", response.header.name)
        }
        // Must come after Success is set, because requestRecommendPosts reads the name from
        // detailState.
        refreshRecommendAfterHeader(response.header.name)
    }

    fun buildShareContent(): ShareContent? {
        val state = detailState.value as? SchoolDetailState.Success ?: return null
        val response = state.response
        val pageMeta = response.pageMeta
        // Blank or missing page meta falls back to the school name for the title and the English
        // name for the description.
        val title = pageMeta.title?.takeIf { it.isNotBlank() } ?: response.header.name
        val description = pageMeta.description?.takeIf { it.isNotBlank() } ?: response.header.nameEN.orEmpty()
        val thumbnailUrl = response.header.logoUrl?.takeIf { it.isNotBlank() }
        // The link is built from the share type and the school id alone.
        val path = AppUri.buildTypeUrl(ShareContentType.SchoolWiki, schoolId.toString())
        return ShareContent.create(
            id = schoolId.toString(),
            type = ShareContentType.SchoolWiki,
            title = title,
            description = description,
            thumb = thumbnailUrl,
            url = path,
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
        // Offline, NotFound and Forbidden are marked not retryable; network, decode, unknown and
        // any other throwable are retryable, and unknown throwables get a fixed message.
        val (message, retryable) = when (throwable) {
            is SchoolWikiError.Offline -> throwable.userMessage to false
            is SchoolWikiError.Network -> throwable.userMessage to true
            is SchoolWikiError.NotFound -> throwable.userMessage to false
            is SchoolWikiError.Forbidden -> throwable.userMessage to false
            is SchoolWikiError.Decode -> throwable.userMessage to true
            is SchoolWikiError.Unknown -> throwable.userMessage to true
            else -> "网络异常，请稍后再试" to true
        }
        // A failed refresh keeps the loaded content and only shows a toast.
        if (refreshingState.value && detailState.value is SchoolDetailState.Success) {
            viewModelScope.launch { toastChannel.send(message) }
            return
        }
        // Uses the name from saved state, because no response is available here. isOffline is true
        // only for Offline.
        detailState.value = SchoolDetailState.Error(
            message = message,
            retryable = retryable,
            title = schoolName,
            offlineFallback = throwable is SchoolWikiError.Offline
        )
    }

    private fun buildSections(
        response: SchoolDetailResponse,
        recommendItems: List<CorePostItemResponse>
    ): Pair<List<SchoolSection>, List<SchoolTab>> {
        // Sections and anchors are built in step: Header is always first and Account has no tab,
        // so anchors lists only the sections with tabs, in display order. Recommend is added last
        // and only when posts exist.
        val sections = mutableListOf<SchoolSection>()
        val anchors = mutableListOf<SchoolTab>()

        sections += SchoolSection.Header(response.header)
        if (!response.overview.isBlank()) {
            sections += SchoolSection.Overview(response.overview)
            anchors += SchoolTab.OVERVIEW
        }
        if (!response.intro.isEmpty()) {
            sections += SchoolSection.Intro(response.intro)
            anchors += SchoolTab.INTRO
        }
        if (!response.academic.isBlank) {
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
        // Counts every section, including Header and Account. For example, Header, Overview,
        // Campus, Account, Recommend give OVERVIEW=2, CAMPUS=3 and RECOMMEND=5.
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
     * The detail page's fields go into the compare table's columns; the JSON texts are the ones the
     * compare rows parse.
     */
    private fun buildCompareItem(schoolId: Long, response: SchoolDetailResponse): CompareItem {
        // inCompare is always true because the item is built only to be added to comparison.
        return CompareItem(
            schoolId = schoolId,
            name = response.header.name,
            nameEn = response.header.nameEN,
            logo = response.header.logoUrl,
            foundedYear = response.header.foundedYear,
            schoolStages = response.header.gradeRange,
            schoolType = response.header.schoolType,
            tuition = buildTuitionText(response),
            curriculum = response.overview.curriculum.joinToString("、").takeIf { it.isNotBlank() },
            residencyRequirement = response.overview.residencyRequirement,
            studentCount = response.intro.studentCount,
            city = response.intro.city,
            campusAddresses = buildCampusJson(response),
            address = response.intro.addresses
                .joinToString("；") { formatCampusLine(response, it) }
                .takeIf { it.isNotBlank() },
            hurunRanking = response.intro.rankingHurun,
            forbesRanking = response.intro.rankingForbes,
            teachingLanguage = response.academic.teachingLanguage,
            classSize = response.academic.classSize,
            teacherStudentRatio = response.academic.teacherStudentRatio,
            foreignTeacherRatio = response.academic.foreignTeacherRatio,
            graduationStats = buildAcademicJson(response),
            entranceExams = buildAdmissionJson(response),
            recruitmentPlans = buildAdmissionPeriodJson(response),
            campusArea = response.campus.area,
            boarding = response.campus.dormitory,
            schoolBus = response.campus.schoolBus,
            otherFacilities = response.campus.facilitiesDesc,
            favorited = response.bottomBar.isCollected,
            inCompare = true,
        )
    }

    private fun buildTuitionText(response: SchoolDetailResponse): String? {
        // Items are joined with an enumeration comma; an empty list gives a blank string, which
        // becomes null.
        return response.overview
            .tuitionItems
            .joinToString("、", transform = ::formatOverviewItem)
            .takeIf { it.isNotBlank() }
    }

    private fun buildAcademicJson(response: SchoolDetailResponse): String? {
        // Without admission results there is no JSON; otherwise it is a one-element list holding
        // the year, the totals, the highlight and the per-region counts.
        val academicInfo = response.academic.admissionResults ?: return null
        return GsonUtils.toJson(
            listOf(
                mapOf(
                    "year" to academicInfo.sourceYear,
                    "graduates" to academicInfo.totalGraduates,
                    "highlight" to academicInfo.highlight,
                    "destinations" to academicInfo.destinations.map { item ->
                        mapOf("country" to item.region, "count" to item.count)
                    }
                )
            )
        )
    }

    private fun buildAdmissionJson(response: SchoolDetailResponse): String? {
        // An empty exam list returns null. Each grade range is wrapped in a one-element list to
        // fill the "grades" array.
        val admissionList = response.admission.examsByGrade.isNotEmpty()
            .takeIf { it }
            ?.let {
                response.admission.examsByGrade.map { admission ->
                    mapOf(
                        "grades" to listOf(admission.gradeRange),
                        "subject_types" to admission.subjects.map { subject ->
                            mapOf(
                                "category" to subject.category,
                                "name" to subject.name,
                                "description" to subject.description
                            )
                        },
                        "mode" to admission.mode,
                        "format" to admission.format,
                        "notes" to admission.notes
                    )
                }
            }
            ?: return null
        return GsonUtils.toJson(admissionList)
    }

    private fun buildAdmissionPeriodJson(response: SchoolDetailResponse): String? {
        val records = response.admission.registrationPlans.map { row ->
            mapOf(
                "grade_range" to row.gradeRange,
                "period_text" to row.periodText,
                "mode" to row.mode
            )
        }
        // No registration plans gives null instead of an empty JSON array.
        return records.takeIf { it.isNotEmpty() }?.let { GsonUtils.toJson(it) }
    }

    private fun buildCampusJson(response: SchoolDetailResponse): String? {
        val campuses = response.intro.addresses.map { campus ->
            mapOf("campus_name" to campus.campusName, "address" to campus.address)
        }
        // As with the other JSON fields, an empty address list maps to null.
        return if (campuses.isEmpty()) null else GsonUtils.toJson(campuses)
    }

    private fun buildOfferUrl(response: SchoolDetailResponse, rankingId: Long): String {
        // The circle fields come from the account; blank or missing values become absent.
        val account = response.account
        val circleName = account?.circleName?.takeIf { it.isNotBlank() }
        val circleAvatar = account?.circleAvatar?.takeIf { it.isNotBlank() }
        val circleId = account?.circleId?.takeIf { it.isNotBlank() }
        val schoolEnglishName = response.header.nameEN
        // The ranking id, not the detail id, is sent as schoolId. The Chinese name prefers the
        // circle name, and hasCircle is true only when a non-blank circle id exists.
        val params = mapOf(
            "schoolId" to rankingId,
            "nameCn" to (circleName ?: response.header.name),
            "nameEn" to (schoolEnglishName ?: ""),
            "logoUrl" to (circleAvatar ?: ""),
            "circleId" to (circleId ?: ""),
            "isFromUniversity" to false,
            "hasCircle" to (circleId != null)
        )
        // Entries are joined with "&" in map order, each encoded by encodeQueryEntry.
        return "lacommunity://6da/offerRankModule/schoolDetail?" + params.entries.joinToString("&", transform = ::encodeQueryEntry)
    }
}
