/*
 * Holds the state of an event sign-up screen for one activity and session in a single StateFlow
 * that stays null until the detail request succeeds or fails. Construction loads the event detail,
 * which yields the form fields, the child profiles and a one-line session summary. Setters then
 * copy form values, the agreement flag and dropdown flags into that state. Submit checks required
 * fields, sends the sign-up and posts a success event on the event bus. School lookup is a
 * debounced, paged search whose delay and request sit in two separate jobs, so a new keyword or a
 * chosen school can cancel both.
 */
package com.renvator.event.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import event.api.EventRepository
import events.EventBusHelper
import com.renvator.event.data.EventChildProfileResponse
import com.renvator.event.data.EventSchoolItem
import com.renvator.event.data.EventSessionResponse
import com.renvator.event.data.EventSignupRequestParams
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.httpRequest
import com.renvator.module_common.manager.UserManager
import event.ActivitySignupSuccessEvent
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegisterDetailVM(
    val activityId: String,
    val sessionId: String
) : BaseViewModel() {

    /**
     * Null means the detail has not arrived yet; every update below uses it?.copy, so calls made
     * before loading finishes leave the state null and are dropped.
     */
    private val _state = MutableStateFlow<RegisterUiState?>(null)
    val state: StateFlow<RegisterUiState?> = _state.asStateFlow()

    /**
     * Pending 300 ms debounce before a new school search starts.
     */
    private var _searchJob: Job? = null
    /**
     * The running school page request, replaced by each searchSchools call.
     */
    private var _requestJob: Job? = null
    /**
     * Set by selectSchool so that the next updateSchoolKeyword call returns without changing the
     * keyword or searching.
     */
    private var _suppressSearch: Boolean = false

    init {
        loadDetail()
    }

    private fun loadDetail() {
        viewModelScope.launch {
            httpRequest {
                // Form fields are ordered by their sort value; if no session matches sessionId,
                // the session is null and the summary is empty.
                onRequest = {
                    val detail = EventRepository.fetchEventDetail(activityId).await()
                    val session = detail.sessions?.find { it.id == sessionId }
                    val sessionDesc = buildSessionSummary(session)
                    val formFields = detail.formFields
                        ?.sortedWith(compareBy { it.sort })
                        ?: emptyList()
                    val initialValues = mutableMapOf<String, String>()
                    val userPhone = UserManager.getUserInfo()?.userBindPhone
                    if (formFields.any { it.key == "phone" } && !userPhone.isNullOrBlank()) {
                        // The bound phone is prefilled only when the form has a field keyed phone
                        // and the number is not blank; otherwise the map starts empty.
                        initialValues["phone"] = userPhone
                    }
                    _state.value = RegisterUiState(
                        activityId = activityId,
                        activityName = detail.name ?: "",
                        sessionId = sessionId,
                        sessionInfo = sessionDesc,
                        formFields = formFields,
                        childProfiles = detail.childProfileList ?: emptyList(),
                        formValues = initialValues,
                        isLoading = false
                    )
                }
                // On failure the state is rebuilt from defaults with only a fixed message set, so
                // no earlier fields are kept.
                onError = { e ->
                    _state.value = RegisterUiState(
                        isLoading = false,
                        errorMessage = "加载失败，请重试"
                    )
                }
            }
        }
    }

    fun setAgreed(agreed: Boolean) {
        _state.update { it?.copy(agreedToTerms = agreed) }
    }

    fun putFormValue(key: String, value: String) {
        _state.update {
            // plus replaces any existing entry for the same key, so repeated input for one field
            // keeps only the latest value.
            it?.copy(formValues = it.formValues.plus(key to value))
        }
    }

    fun submit() {
        // A second tap while a request is running is ignored.
        if (_state.value?.isSubmitting == true) return
        val currentState = _state.value ?: return
        // Only the first required field with a missing or blank value is reported; a field with a
        // null key is looked up under the empty string.
        val missing = currentState.formFields
            .filter { it.required == true }
            .find { field ->
                val v = currentState.formValues[field.key ?: ""]
                v.isNullOrBlank()
            }
        if (missing != null) {
            _state.update { it?.copy(errorMessage = "请填写${missing.label ?: ""}") }
            return
        }
        // isSubmitting is set before the launch, so the guard above also catches calls made before
        // the coroutine starts.
        _state.update { it?.copy(isSubmitting = true, errorMessage = null) }
        viewModelScope.launch {
            httpRequest {
                // The request uses the snapshot taken at validation, so values entered after
                // submit are not sent; the studentName and phone entries also go out as their own
                // parameters next to the full map.
                onRequest = {
                    val studentName = currentState.formValues["studentName"]
                    val studentPhone = currentState.formValues["phone"]
                    val editedValues: MutableMap<String, String> =
                        currentState.formValues.toMutableMap()
                    val params = EventSignupRequestParams(
                        activityId = currentState.activityId,
                        sessionId = currentState.sessionId,
                        formData = editedValues,
                        phone = studentPhone,
                        childName = studentName
                    )
                    val result = EventRepository.signUpEvent(params).await()
                    _state.update {
                        // The success event is posted only after the state holds the result.
                        it?.copy(isSubmitting = false, signupResult = result)
                    }
                    EventBusHelper.post(
                        ActivitySignupSuccessEvent(
                            activityId = currentState.activityId,
                            sessionId = currentState.sessionId
                        )
                    )
                }
                onError = { e ->
                    _state.update {
                        // The submit flag is cleared on error too, so the user can send again.
                        it?.copy(isSubmitting = false, errorMessage = ErrorMessages.getErrorMessage(e))
                    }
                }
            }
        }
    }

    fun selectSchool(school: EventSchoolItem) {
        _suppressSearch = true
        // Both the pending debounce and any running page request are cancelled, so a late result
        // cannot set showSchoolDropdown back to true over the chosen school.
        _searchJob?.cancel()
        _requestJob?.cancel()
        _state.update {
            it?.copy(
                formValues = it.formValues.plus("currentSchool" to (school.schoolName ?: "")),
                schoolSearchKeyword = school.schoolName ?: "",
                showSchoolDropdown = false
            )
        }
    }

    fun updateSchoolKeyword(keyword: String) {
        // The flag is consumed once; only the first call after selectSchool is skipped.
        if (_suppressSearch) {
            _suppressSearch = false
            return
        }
        _state.update { it?.copy(schoolSearchKeyword = keyword) }
        _searchJob?.cancel()
        _requestJob?.cancel()
        // A blank keyword clears the results and hides the dropdown without any request.
        if (keyword.isBlank()) {
            _state.update {
                it?.copy(schoolSearchResults = emptyList(), showSchoolDropdown = false, isSchoolSearchLoading = false)
            }
            return
        }
        // Cancelling this job only stops the delay. Once searchSchools runs, its request is
        // _requestJob, cancelled above.
        _searchJob = viewModelScope.launch {
            // Each keystroke cancels this job, so only a keyword left unchanged for 300 ms reaches
            // searchSchools.
            delay(300)
            searchSchools(keyword, isLoadMore = false)
        }
    }

    private fun searchSchools(keyword: String, isLoadMore: Boolean) {
        // Load-more needs a known next page and no page request in flight; otherwise the call does
        // nothing.
        if (isLoadMore && (_state.value?.schoolHasMore != true)) return
        if (isLoadMore && _requestJob?.isActive == true) return
        if (!isLoadMore) _requestJob?.cancel()
        if (!isLoadMore) {
            // The spinner shows only when there are no old results, so a new keyword keeps the
            // previous list visible until the first page replaces it.
            val current = _state.value?.schoolSearchResults ?: emptyList()
            _state.update {
                it?.copy(
                    showSchoolDropdown = true,
                    isSchoolSearchLoading = current.isEmpty()
                )
            }
        }
        _requestJob = httpRequest {
            // A new search sends no page token and replaces the list, while load-more sends the
            // stored token and appends; for example, 20 shown plus 20 returned gives 40.
            onRequest = {
                val pageToken = if (isLoadMore) _state.value?.schoolPageToken else null
                val page = EventRepository.fetchSchoolPage(keyword, pageToken).await()
                val newItems = page.list ?: emptyList()
                _state.update { current ->
                    current?.copy(
                        schoolSearchResults = if (isLoadMore)
                            (current.schoolSearchResults ?: emptyList()) + newItems
                        else newItems,
                        showSchoolDropdown = true,
                        isSchoolSearchLoading = false,
                        schoolPageToken = page.pageToken ?: "",
                        schoolHasMore = page.hasMore ?: false
                    )
                }
            }
            // On failure the results and page token stay as they were, so a later load-more
            // requests the same page again.
            onError = {
                _state.update {
                    it?.copy(isSchoolSearchLoading = false)
                }
            }
        }
    }

    /**
     * Fetches the next page for the current keyword through the load-more path, so the hasMore and
     * in-flight checks apply.
     */
    fun retrySearch() {
        val keyword = _state.value?.schoolSearchKeyword ?: return
        searchSchools(keyword, isLoadMore = true)
    }

    /**
     * Only hides the dropdown; the results, keyword and page token stay for the next open.
     */
    fun clearSchoolList() {
        _state.update {
            it?.copy(showSchoolDropdown = false)
        }
    }

    fun clearSubmitError() {
        _state.update { it?.copy(errorMessage = null) }
    }

    fun clearStudentInfo() {
        // Removes the child-specific entries and the selection while keeping all other form
        // values.
        _state.update { currentState ->
            val updatedValues = currentState?.formValues?.toMutableMap() ?: mutableMapOf()
            updatedValues.remove("studentName")
            updatedValues.remove("birthDate")
            currentState?.copy(
                formValues = updatedValues,
                selectedChildId = null
            )
        }
    }

    fun selectChildById(childId: String) {
        val currentState = _state.value ?: return
        val child = currentState.childProfiles.find { it.id == childId } ?: return
        val updatedValues = currentState.formValues.toMutableMap()
        // Only non-null profile fields overwrite the form, so a profile without birthDate leaves
        // any earlier birthDate in place.
        child.name?.let { updatedValues["studentName"] = it }
        child.birthDate?.let { updatedValues["birthDate"] = it }
        _state.update { it?.copy(formValues = updatedValues, selectedChildId = childId) }
    }

    fun setAgreementChecked(checked: Boolean) {
        // Sets the visibility of the child profile dropdown through showChildProfileDropdown.
        _state.update { it?.copy(showChildProfileDropdown = checked) }
    }

    fun selectChild(child: EventChildProfileResponse) {
        // A profile with no name is ignored; unlike selectChildById, this sets neither
        // selectedChildId nor birthDate.
        val name = child.name ?: return
        _state.update {
            it?.copy(
                formValues = it.formValues.plus("studentName" to name),
                showChildProfileDropdown = false
            )
        }
    }

    /**
     * Joins a formatted start time and a place with " | ". When both are present the result is
     * "time | place", a single part stands alone, and a null session or no parts gives an empty
     * string.
     */
    private fun buildSessionSummary(session: EventSessionResponse?): String {
        if (session == null) return ""
        val parts = mutableListOf<String>()
        session.startTime?.let { raw ->
            try {
                // The start time must match this exact pattern with seconds; any parse failure
                // falls back to the raw string.
                val dt = LocalDateTime.parse(raw, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
                val weekday = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
                    .get(dt.dayOfWeek.value - 1) // DayOfWeek.value: 1=Mon...7=Sun
                // Month, day, hour and minute are zero-padded to two digits, so month 3 and minute
                // 5 print as 03 and 05.
                parts.add("${dt.year}.${String.format("%02d", dt.monthValue)}.${String.format("%02d", dt.dayOfMonth)} $weekday ${String.format("%02d", dt.hour)}:${String.format("%02d", dt.minute)}")
            } catch (_: Exception) {
                parts.add(raw)
            }
        }
        // The city is only used when no address is given at all
        val address = session.address
        if (address != null) {
            // A blank address adds nothing, and the city is still not used.
            if (address.isNotBlank()) {
                parts.add(address)
            }
        } else {
            session.city?.takeIf { it.isNotBlank() }?.let {
                parts.add(it)
            }
        }
        return parts.joinToString(" | ")
    }

    class Factory(private val activityId: String, private val sessionId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked; this factory always builds a RegisterDetailVM for the ids
            // it was given.
            return RegisterDetailVM(activityId, sessionId) as T
        }
    }
}
