/*
 * Holds user-related screen state in LiveData fields and sends user, school-authentication,
 * phone-binding, block, follow and blacklist requests through the rxHttpRequest DSL.
 * Fire-and-forget methods pass a private companion setup function to rxHttpRequest. Each setup
 * assigns onRequest, and sometimes onError and loading options, on the HttpRequestDsl receiver,
 * and results land in one of the LiveData fields. Most suspend methods wrap the request in
 * suspendCancellableCoroutine instead, and either hand the continuation to a configurer object or
 * resume it directly from onRequest and onError. The blacklist is paged through a cached Pager
 * that keeps its latest BlacklistPagingSource so the list can be invalidated.
 */
package com.renvator.module_common.data.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.HttpRequestDsl
import com.renvator.library_basics.ext.basicRequest
import com.renvator.library_basics.ext.errorCode
import com.renvator.library_basics.ext.errorMessage
import com.renvator.library_basics.ext.isNoDataCode
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.repository.BlacklistPagingSource
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.data.response.BindPhoneParams
import com.renvator.module_common.data.response.ModifyUserResultResponse
import com.renvator.module_common.data.response.PhoneSmsParams
import com.renvator.module_common.data.response.SchoolAuthParams
import com.renvator.module_common.data.response.SchoolAuthResponse
import com.renvator.module_common.data.response.SchoolAuthStepResponse
import com.renvator.module_common.data.response.UserBrowseStatus
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.data.response.UserFollowParams
import com.renvator.module_common.data.response.UserInfoResponse
import com.renvator.module_common.data.response.UserRegionsResponse
import com.renvator.module_common.data.response.UserRelationsResponse
import com.renvator.module_common.data.response.UserSchoolResponse
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import rxhttp.wrapper.coroutines.Await
import rxhttp_common.RxHttp
import rxhttp_common.toAwaitResponse
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.util.glide.GsonParamUtil

class UserViewModel : BaseViewModel() {
    /**
     * The setup helpers live in the companion, so each takes the view model as an explicit
     * parameter. Each is called inside an rxHttpRequest block with that block's HttpRequestDsl as
     * the last argument, so its assignments configure the request that block is about to run.
     */
    companion object {
        private fun setupBindPhoneRequest(
            userViewModel: UserViewModel,
            bindPhoneParams: BindPhoneParams,
            httpRequestDsl: HttpRequestDsl
        ) {
            // The bind result replaces stateLiveData. bindUserPhone writes the same field, so its
            // observers see whichever binding request finished last.
            httpRequestDsl.onRequest = { userViewModel.stateLiveData.value = UserRepository.bindPhone(bindPhoneParams).await() }
            // A failure raises errorFlag and logs the message, and leaves stateLiveData unchanged.
            httpRequestDsl.onError = { throwable ->
                userViewModel.errorFlag.value = true
                LogUtils.logString(throwable.errorMessage)

            }
            // loadingType is set to 1 every time here, unlike the helpers that take a
            // requestLoading flag.
            httpRequestDsl.loadingType = 1
        }

        private fun setupSendPhoneSmsRequest(
            userViewModel: UserViewModel,
            phoneSmsParams: PhoneSmsParams,
            httpRequestDsl: HttpRequestDsl
        ) {
            httpRequestDsl.onRequest = { sendMobileAuthSmsCoroutine(userViewModel, phoneSmsParams) }
            // The failure text is handed to observers through the errorMessage LiveData instead of
            // being logged.
            httpRequestDsl.onError = { throwable ->
                userViewModel.errorMessage.value = throwable.errorMessage
            }
            httpRequestDsl.loadingType = 1
        }

        private fun setupUserRequest(
            requestLoading: Boolean,
            userViewModel: UserViewModel,
            userId: String?,
            param: String?,
            modifyField: String?,
            httpRequestDsl: HttpRequestDsl
        ) {
            // When requestLoading is false, loadingType is left at the DSL's own value. This
            // helper assigns no onError.
            httpRequestDsl.onRequest = { userViewModel.getSchoolAuthStepInfoCoroutine(userId, param, modifyField) }
            if (requestLoading) {
                httpRequestDsl.loadingType = 1
            }
        }

        private fun setupDefaultDataRequest(
            userViewModel: UserViewModel,
            httpRequestDsl: HttpRequestDsl
        ) {
            // No loading option or onError is assigned, so this request runs with the DSL's own
            // settings for both.
            httpRequestDsl.onRequest = { userViewModel.getRelationsCoroutine() }
        }

        private fun setupTwoParamsRequest(
            userViewModel: UserViewModel,
            schoolId: String?,
            schoolName: String?,
            httpRequestDsl: HttpRequestDsl
        ) {
            httpRequestDsl.onRequest = { FeedBackCoroutine(userViewModel, schoolId, schoolName).run() }
        }

        private fun setupJsonRequest(
            userViewModel: UserViewModel,
            requestUrl: String,
            jsonStrParams: String,
            httpRequestDsl: HttpRequestDsl
        ) {
            // The response is written to phoneResult. bindOperator posts the same way but writes
            // bindPhoneResult.
            httpRequestDsl.onRequest = { userViewModel.phoneResult.value = UserRepository.postJson(requestUrl, jsonStrParams).await() }
            httpRequestDsl.loadingType = 1

        }

        private fun setupRequestWithKeys(
            requestLoading: Boolean,
            userViewModel: UserViewModel,
            modifyField: String?,
            modifyQuestionId: String?,
            modifyId: String?,
            httpRequestDsl: HttpRequestDsl
        ) {
            // The three nullable keys are forwarded unchanged, so any of them may arrive as null.
            httpRequestDsl.onRequest = { removeUserSchoolCoroutine(userViewModel, modifyField, modifyQuestionId, modifyId) }
            if (requestLoading) {
                httpRequestDsl.loadingType = 1
            }
        }

        private fun setupSaveJsonRequest(
            requestLoading: Boolean,
            userViewModel: UserViewModel,
            jsonParams: String,
            changeLoadingState: Boolean,
            httpRequestDsl: HttpRequestDsl
        ) {
            // The setup only changes how failure and loading behave; the save itself is done by
            // EditUserInfoCoroutine.
            httpRequestDsl.onRequest = { EditUserInfoCoroutine(userViewModel, jsonParams).run() }
            // isLoading is reset to false on any failure whatever changeLoadingState is; that flag
            // only decides whether the message is logged.
            httpRequestDsl.onError = {
                if (changeLoadingState) {
                    LogUtils.logString(it.errorMessage)
                }
                userViewModel.isLoading.value = false
            }
            if (requestLoading) {
                httpRequestDsl.loadingType = 1
                // The loading message is set only together with loadingType, so a save with
                // requestLoading false shows neither.
                httpRequestDsl.loadingMessage = "提交中....."
            }
        }

        private fun setupRequestWithParam(
            userViewModel: UserViewModel,
            param: String?,
            httpRequestDsl: HttpRequestDsl
        ) {
            // The dictionary request runs with no onError and no loading option assigned.
            httpRequestDsl.onRequest = { CommonDictDataCoroutine(userViewModel, param).run() }
        }

        private fun setupJsonParamsRequest(
            userViewModel: UserViewModel,
            jsonParams: String,
            httpRequestDsl: HttpRequestDsl
        ) {

            // Report submission always sets loadingType to 1, with no caller option to turn it
            // off.
            httpRequestDsl.onRequest = { reportCoroutine(userViewModel, jsonParams) }
            httpRequestDsl.loadingType = 1

        }

        private fun setupMapRequest(
            requestLoading: Boolean,
            userViewModel: UserViewModel,
            paramsMap: Map<String, Any>,
            httpRequestDsl: HttpRequestDsl
        ) {

            httpRequestDsl.onRequest = { FindUserSchoolCoroutine(userViewModel, paramsMap).run() }
            if (requestLoading) {
                httpRequestDsl.loadingType = 1
            }

            // On failure, refreshState is set to true first so a pull-to-refresh indicator can
            // stop whatever the error was.
            httpRequestDsl.onError = {
                userViewModel.uiChange.refreshState.value = true

                // a "no data" error shows an empty school list instead of a message
                if (isNoDataCode(it.errorCode)) {
                    // An empty ArrayList is used rather than null, so observers of schools receive
                    // a real, empty list to render.
                    userViewModel.schools.value = ArrayList()
                } else {
                    LogUtils.logString(it.errorMessage)
                }
            }
        }

        private fun setupSchoolParamsRequest(
            requestLoading: Boolean,
            userViewModel: UserViewModel,
            schoolAuthParams: SchoolAuthParams,
            httpRequestDsl: HttpRequestDsl
        ) {

            // No onError is assigned, so school-auth submission failures are handled only by the
            // DSL itself.
            httpRequestDsl.onRequest = { schoolAuthCoroutine(userViewModel, schoolAuthParams) }
            if (requestLoading) {
                httpRequestDsl.loadingType = 1
            }
        }

        private fun setupUpdateRelationsRequest(
            requestLoading: Boolean,
            userViewModel: UserViewModel,
            eliminateJsons: List<String>,
            httpRequestDsl: HttpRequestDsl
        ) {

            // eliminateJsons is the relationIds list given to updateRelations, passed through as
            // is.
            httpRequestDsl.onRequest = { userViewModel.removeUserRelationsCoroutine(eliminateJsons) }
            if (requestLoading) {
                httpRequestDsl.loadingType = 1
            }
        }

        private fun setupJsonWithLoading(
            userViewModel: UserViewModel,
            jsonParams: String,
            loggingErrors: Boolean,
            httpRequestDsl: HttpRequestDsl
        ) {

            // loggingErrors comes from the changeLoadingState argument of requestJsonWithLoading.
            // When it is false, a failure is silent here.
            httpRequestDsl.onRequest = { saveUserLiveLabelCoroutine(userViewModel, jsonParams) }
            httpRequestDsl.onError = {
                if (loggingErrors) {
                    LogUtils.logString(it.errorMessage)
                }
            }
            httpRequestDsl.loadingType = 1
            httpRequestDsl.loadingMessage = "加载中....."
        }

        private fun setupSchoolAuthRequest(
            schoolAuthParams: SchoolAuthParams,
            userViewModel: UserViewModel,
            fragmentActivity: FragmentActivity,
            httpRequestDsl: HttpRequestDsl
        ) {

            httpRequestDsl.onRequest = { CommonSchoolInfoCoroutine(schoolAuthParams, userViewModel, fragmentActivity).run() }
            // A failure is first published as Result.failure on schoolAuthResult, and then
            // SchoolInfoErrorCoroutine(it).run() is launched in a new MainScope coroutine.
            httpRequestDsl.onError = {
                userViewModel._schoolAuthResult.value = Result.failure(it)
                MainScope().launch { SchoolInfoErrorCoroutine(it).run() }
            }
            httpRequestDsl.loadingType = 1
            httpRequestDsl.loadingMessage = "提交中..."
        }

        /**
         * Builds the blacklist flow once for the lazy userInfoPagingFlow.
         */
        private fun createPagingFlow(userViewModel: UserViewModel): Flow<PagingData<UserInfoResponse>> {
            // The single argument is the page size, so pages of 10 users are requested.
            val config = PagingConfig(10)
            // The Pager calls this factory for each new paging generation. For example, after
            // invalidatePagingSource the Pager asks again, and the new source replaces
            // blacklistPagingSource.
            val pager =
                Pager(config) { userViewModel.createBlacklistPagingSource() }

            // cachedIn keeps loaded pages in viewModelScope, so new collectors reuse them instead
            // of reloading, until the view model is cleared.
            return pager.flow.cachedIn(userViewModel.viewModelScope)
        }

        private fun setupRequestWithFailFlag(
            requestLoading: Boolean,
            userViewModel: UserViewModel,
            toastError: Boolean,
            httpRequestDsl: HttpRequestDsl
        ) {

            // toastError is forwarded to getUserInfoCoroutine. A failure sets requestFailed to
            // true and nothing else.
            httpRequestDsl.onRequest = { userViewModel.getUserInfoCoroutine(toastError) }
            httpRequestDsl.onError = {
                userViewModel.requestFailed.value = true
            }
            if (requestLoading) {
                httpRequestDsl.loadingType = 1
            }
        }

        private fun setupSchoolAuthStepRequest(
            schoolAuthParams: SchoolAuthParams,
            userViewModel: UserViewModel,
            httpRequestDsl: HttpRequestDsl
        ) {
            httpRequestDsl.onRequest = { schoolRelaNameAuthCoroutine(schoolAuthParams, userViewModel) }
            // Same failure reporting as setupSchoolAuthRequest: a Result.failure is posted, then
            // the error coroutine is launched in a new MainScope.
            httpRequestDsl.onError = {
                userViewModel._schoolAuthResult.value = Result.failure(it)
                MainScope().launch { schoolRelaNameAuthErrorCoroutine(it) }
            }
            httpRequestDsl.loadingType = 1
            httpRequestDsl.loadingMessage = "提交中..."
        }

        /**
         * Used only by the lazy fileUploadViewModel delegate.
         */
        private fun createFileUploadViewModel(): FileUploadViewModel {
            return FileUploadViewModel()
        }

    }

    /**
     * The source most recently created for the Pager. It stays null until the Pager first asks for
     * one.
     */
    var blacklistPagingSource: BlacklistPagingSource? = null
    /**
     * Created on first access and then reused for the life of this view model.
     */
    val fileUploadViewModel: FileUploadViewModel by lazy { createFileUploadViewModel() }
    val modifyUserResult = MutableLiveData<ModifyUserResultResponse>()
    /**
     * setupSaveJsonRequest sets this to false when a save fails.
     */
    val isLoading = MutableLiveData<Boolean>()
    val stateLiveData = MutableLiveData<Any>()
    val errorFlag = MutableLiveData<Any>()
    val dataLiveData = MutableLiveData<Any>()
    val errorMessage = MutableLiveData<Any>()

    /**
     * Takes the user off the blacklist; the same request as userUnBlock.
     */
    suspend fun queryVerified(
        userId: String,
        showLoading: Boolean = false
    ): Boolean = userUnBlock(userId, showLoading)

    /**
     * The continuation goes to CheckUserStatusRequestConfigurer. The caller stays suspended until
     * that configurer resumes it.
     */
    suspend fun queryFlag(
        userId: String,
        showLoading: Boolean = false
    ): Boolean = suspendCancellableCoroutine {
        // Passing the configurer object itself as the DSL block means it configures the request
        // when rxHttpRequest runs it.
        rxHttpRequest(CheckUserStatusRequestConfigurer(showLoading, userId, it))
    }

    val resultLiveData = MutableLiveData<Any>()
    suspend fun fetchUserInfo(
        userInfoParam: Boolean = false,
        showLoading: Boolean = false,
    ): UserInfoResponse? = suspendCancellableCoroutine {
        // The argument order here is flag, continuation, then loading. It differs from the other
        // configurers, which take the loading flag first.
        rxHttpRequest(UserDetailRequestConfigurer(userInfoParam, it, showLoading))
    }


    val eventLiveData = MutableLiveData<Any>()
    /**
     * Delegates to userFollow: true for a follow result of "1" or "3", false for any other result,
     * and null on failure.
     */
    suspend fun followUser(
        userFollowParams: UserFollowParams,
        showLoading: Boolean = false
    ): Boolean? = userFollow(userFollowParams, showLoading)

    val actionResult = MutableLiveData<Any>()
    val userDetail = MutableLiveData<UserDetailInfoResponse>()
    val requestFailed = MutableLiveData<Boolean>()
    val dictList = MutableLiveData<List<AppCommonDictResponse>>()
    val pendingResult = MutableLiveData<Any>()
    val relations = MutableLiveData<List<UserRelationsResponse>>()
    val userState = MutableLiveData<Any>()
    val schools = MutableLiveData<List<UserSchoolResponse>>()
    val phoneResult = MutableLiveData<Any>()

    /**
     * Uses the same configurer with the same arguments as queryFlag, so both send the same status
     * request.
     */
    suspend fun checkUserExists(
        userId: String,
        showLoading: Boolean = false
    ): Boolean = suspendCancellableCoroutine {
        rxHttpRequest(CheckUserStatusRequestConfigurer(showLoading, userId, it))
    }

    val schoolAuthStep = MutableLiveData<SchoolAuthStepResponse>()
    /**
     * The private backing field is written directly by the companion helpers. schoolAuthResult
     * exposes the same object, with its mutable type.
     */
    private val _schoolAuthResult = MutableLiveData<Result<SchoolAuthResponse>>()
    val schoolAuthResult: MutableLiveData<Result<SchoolAuthResponse>> = _schoolAuthResult
    private val _rawResult = MutableLiveData<Result<Any>>()
    val rawResult: MutableLiveData<Result<Any>> = _rawResult
    val schoolAuthResponse = MutableLiveData<SchoolAuthResponse>()
    /**
     * Inside this function the isLoading parameter hides the isLoading LiveData field of the
     * class.
     */
    suspend fun fetchRegions(
        userId: String,
        param: String,
        isLoading: Boolean = false
    ): List<UserRegionsResponse>? = suspendCancellableCoroutine {
        rxHttpRequest(UserRegionsRequestConfigurer(isLoading, userId, param, it))
    }

    suspend fun modifyUser(
        jsonParams: String,
        showLoading: Boolean = false,
        isShowTips: Boolean = true
    ): ModifyUserResultResponse? = suspendCancellableCoroutine {
        // The configure method reference serves as the DSL block. isShowTips defaults to true,
        // unlike the loading flag.
        rxHttpRequest(ModifyUserInfoConfig(showLoading, jsonParams, it, isShowTips)::configure)
    }

    suspend fun bindPhoneAsync(
        params: BindPhoneParams,
        showLoading: Boolean = false
    ): Any? = suspendCancellableCoroutine {
        // The result is returned as Any?, so callers must cast what the bind request delivers.
        rxHttpRequest(SynBindRequestConfigurer(showLoading, params, it))
    }

    suspend fun requestSchoolAuthStep(
        schoolId: String? = null,
        name: String? = null,
        departmentId: String? = null
    ): SchoolAuthStepResponse? {
        // This does not suspend through a continuation. It returns whatever basicRequest yields
        // from getSchoolAuthInfoCoroutine for the three optional keys.
        return basicRequest{
            getSchoolAuthInfoCoroutine(schoolId,name,departmentId)
        }
    }
    fun getBrowseStatus(): Await<UserBrowseStatus> {
        // The GET request runs only when the caller awaits the returned Await; building it sends
        // nothing.
        return RxHttp.get("/app/v1/user/browse-status").toAwaitResponse<UserBrowseStatus>()
    }
    /**
     * Lazy, so one Pager flow exists per view model and every collector shares its cache.
     */
    val userInfoPagingFlow: Flow<PagingData<UserInfoResponse>> by lazy {
        createPagingFlow(this)
    }

    fun createBlacklistPagingSource(): BlacklistPagingSource {
        // The new source is recorded before it is returned, so invalidatePagingSource always
        // targets the generation the Pager is using.
        return BlacklistPagingSource().also { blacklistPagingSource = it }
    }

    fun invalidatePagingSource(){
        // Before the Pager has created any source, this does nothing.
        blacklistPagingSource ?.invalidate()
    }
    /**
     * Loading is shown by default here. All three keys default to null.
     */
    fun sendRequestWithParams(

        userId: String? = null,
        param: String? = null,
        modifyField: String? = null,
        showLoading: Boolean = true
    ) {
        rxHttpRequest {
            setupUserRequest(showLoading, this@UserViewModel, userId, param, modifyField, this)
        }
    }

    /**
     * Unlike bindUserPhone, this path sets loadingType and an error handler that raises errorFlag.
     */
    fun bindPhone(params: BindPhoneParams) {
        rxHttpRequest {
            setupBindPhoneRequest(this@UserViewModel, params, this)
        }
    }

    /**
     * The SMS request always shows loading. Failures go to the errorMessage field.
     */
    fun sendPhoneSms(smsParams: PhoneSmsParams) {
        rxHttpRequest {
            setupSendPhoneSmsRequest(this@UserViewModel, smsParams, this)
        }
    }

    fun requestDefaultData() {
        rxHttpRequest {
            setupDefaultDataRequest(this@UserViewModel, this)
        }
    }

    /**
     * The two nullable values reach FeedBackCoroutine unchanged.
     */
    fun requestTwoParams(
        schoolId: String?,
        schoolName: String?
    ) {
        rxHttpRequest {
            setupTwoParamsRequest(this@UserViewModel, schoolId, schoolName, this)
        }
    }

    fun postJsonRequest(
        requestUrl: String,
        jsonStrParams: String
    ) {
        rxHttpRequest {
            setupJsonRequest(this@UserViewModel, requestUrl, jsonStrParams, this)
        }
    }

    fun requestWithKeys(
        modifyField: String? = null,
        modifyQuestionId: String? = null,
        modifyId: String? = null,
        showLoading: Boolean = true
    ) {
        rxHttpRequest {

            setupRequestWithKeys(showLoading, this@UserViewModel, modifyField, modifyQuestionId, modifyId, this)

        }
    }

    /**
     * Loading is off by default. changeLoadingState only controls error logging; isLoading is
     * reset on failure either way.
     */
    fun saveJsonParams(
        jsonParams: String,
        showLoading: Boolean = false,
        changeLoadingState: Boolean = true
    ) {
        rxHttpRequest {
            setupSaveJsonRequest(showLoading, this@UserViewModel, jsonParams, changeLoadingState, this)
        }
    }

    /**
     * The helper takes the loading flag first, so isLoading here becomes its requestLoading
     * argument.
     */
    fun requestWithFlags(
        toastError: Boolean = false,
        isLoading: Boolean = false
    ) {
        rxHttpRequest {
            setupRequestWithFailFlag(isLoading, this@UserViewModel, toastError, this)
        }
    }

    /**
     * Loading is always shown with a fixed message. changeLoadingState only turns failure logging
     * on or off.
     */
    fun requestJsonWithLoading(
        jsonParams: String,
        changeLoadingState: Boolean = true
    ) {
        rxHttpRequest {

            setupJsonWithLoading(this@UserViewModel, jsonParams, changeLoadingState, this)

        }
    }

    fun requestJsonParams(jsonParams: String) {
        rxHttpRequest {
            setupJsonParamsRequest(this@UserViewModel, jsonParams, this)
        }
    }

    fun requestWithParam(param: String?) {
        rxHttpRequest {

            setupRequestWithParam(this@UserViewModel, param, this)
        }
    }

    /**
     * Loading is on by default. A no-data error yields an empty schools list instead of a log
     * entry.
     */
    fun requestWithMap(
        paramsMap: Map<String, Any>,
        isLoading: Boolean = true
    ) {
        rxHttpRequest {
            setupMapRequest(isLoading, this@UserViewModel, paramsMap, this)
        }
    }

    fun submitSchoolParams(
        params: SchoolAuthParams,
        isLoading: Boolean = true
    ) {
        rxHttpRequest {
            setupSchoolParamsRequest(
                isLoading, this@UserViewModel, params, this
            )
        }
    }

    /**
     * The request is configured by setupSchoolAuthStepRequest, which reports failure through
     * schoolAuthResult.
     */
    fun submitSchoolAuthStep(
        params: SchoolAuthParams,
        activity: FragmentActivity
    ) {
        rxHttpRequest {
            setupSchoolAuthStepRequest(
                params, this@UserViewModel, this
            )
        }
    }

    /**
     * The caller stays suspended until the request resumes it; loading shows by
     * default.
     */
    suspend fun loadSchoolAuthStep(
        schoolId: String? = null,
        name: String? = null,
        departmentId: String? = null,
        isLoading: Boolean = true
    ): SchoolAuthStepResponse? = suspendCancellableCoroutine {
        // Loading defaults to true. The continuation is handed to SyncSchoolAuthStepConfig, which
        // is what must resume the caller.
        rxHttpRequest(SyncSchoolAuthStepConfig(isLoading, schoolId, name, departmentId, it)::configure)
    }

    fun updateRelations(
        relationIds: List<String>,
        requestLoading: Boolean = true
    ) {
        rxHttpRequest {
            setupUpdateRelationsRequest(requestLoading, this@UserViewModel, relationIds, this)
        }
    }

    /**
     * The activity is passed on to CommonSchoolInfoCoroutine. A failure is posted to
     * schoolAuthResult.
     */
    fun submitSchoolAuth(
        authParams: SchoolAuthParams,
        activity: FragmentActivity
    ) {
        rxHttpRequest {
            setupSchoolAuthRequest(authParams, this@UserViewModel, activity, this)
        }
    }

    val bindPhoneResult = MutableLiveData<Any>()

    /**
     * Resumes with the regions for the coordinate, or with an empty list from onError. No loading
     * option is set.
     */
    suspend fun byCoordinate(
        lng: String,
        lat: String,
    ) = suspendCancellableCoroutine<List<UserRegionsResponse>> { continuation ->
        rxHttpRequest {
            // The continuation is resumed only after await returns, so the caller receives the
            // complete list.
            onRequest = {
                val responseList =
                    UserRepository.getRegionsByCoordinate(lng, lat).await()
                continuation.resume(responseList, onCancellation = {})
            }
            // Turning failure into an empty list means callers cannot tell a failed lookup from a
            // coordinate with no regions.
            onError = {
                continuation.resume(emptyList(), onCancellation = {})
            }
        }
    }

    /**
     * Resumes true once the unblock request completes, or false after logging a failure.
     */
    suspend fun userUnBlock(
        blockedUserId: String,
        showLoading: Boolean
    ) = suspendCancellableCoroutine<Boolean> { continuation ->
        rxHttpRequest {
            // The response body is discarded; the fact that await returned is what counts as
            // success.
            onRequest = {
                UserRepository.unblockUser(blockedUserId)
                    .await()
                continuation.resume(true, onCancellation = {})
            }
            onError = {
                LogUtils.logString(it.errorMessage)
                continuation.resume(false, onCancellation = {})
            }
            if (showLoading) {
                loadingType = 1
            }
        }
    }

    /**
     * Mirrors userUnBlock but calls blockUser: true on completion, false on failure.
     */
    suspend fun userBlock(
        blockedUserId: String,
        showLoading: Boolean
    ) = suspendCancellableCoroutine<Boolean> { continuation ->
        rxHttpRequest {
            onRequest = {
                UserRepository.blockUser(blockedUserId)
                    .await()
                continuation.resume(true, onCancellation = {})
            }
            onError = {
                LogUtils.logString(it.errorMessage)
                continuation.resume(false, onCancellation = {})
            }
            if (showLoading) {
                loadingType = 1
            }
        }
    }

    /**
     * Resumes with true when the follow action returns "1" or "3", false otherwise,
     * and with null when the request fails.
     */
    suspend fun userFollow(
        params: UserFollowParams,
        showLoading: Boolean
    ) = suspendCancellableCoroutine<Boolean?> { continuation ->
        rxHttpRequest {
            // The params are serialized to JSON before posting. For example, a result of "3"
            // resumes true and "2" resumes false.
            onRequest = {
                val jsonParams = GsonParamUtil.toJson(params)
                val followResult = UserRepository.followAction(jsonParams)
                    .await()
                continuation.resume(
                    followResult == "1" || followResult == "3",
                    onCancellation = {})
            }
            // Failure resumes with null rather than false, so callers can tell a failed request
            // apart from a result that is not a follow.
            onError = {
                LogUtils.logString(it.errorMessage)
                continuation.resume(null, onCancellation = {})
            }
            if (showLoading) {
                loadingType = 1
            }
        }
    }

    /**
     * Like postJsonRequest but writes bindPhoneResult. No loading or error handler is set.
     */
    fun bindOperator(requestUrl: String, jsonStrParams: String) {
        rxHttpRequest {
            onRequest = {
                bindPhoneResult.value =
                    UserRepository.postJson(requestUrl, jsonStrParams).await()
            }
        }
    }

    /**
     * Writes the same stateLiveData as bindPhone, but without its loading option or error flag.
     */
    fun bindUserPhone(params: BindPhoneParams) {
        rxHttpRequest {
            onRequest = {
                stateLiveData.value =
                    UserRepository.bindPhone(params).await()
            }
        }
    }
}
