/*
 * A view model that drives a multi-step school verification flow and exposes its progress to
 * Compose through stepIndex and the other state fields. saveStep1, saveStep2 and saveStep3 post
 * steps "0", "1" and "2", and the server's nextStep reply picks the next stepIndex.
 * queryAuthStatus resumes a flow from the server's stored step, and it loads the stage dictionary
 * first when that step is 0. The loading flag blocks repeat submissions until a request finishes.
 * schoolId, role and relationId are set by init or saveStep1 and reused by the later steps.
 */
package com.renvator.auth.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.view.ext.hasText
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.basicRequest
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_circle_data.repo.MainCircleRepository
import com.renvator.module_common.data.repository.GeneralBusinessRepository
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.data.viewmodel.FileUploadViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.router.ScreenSource
import com.renvator.module_common.util.LogUtils
import auth.AuthStatus
import certificate.CertificateType
import dict.DictKey
import constant.PostStatus
import kotlinx.coroutines.launch
import org.json.JSONObject
import api.AuthApi

class SchoolAuthViewModel(
    val initialRole: String?,
    val initialSchoolId: String?,
    val initialCircleId: String?,
    val initialRelationId: String?,
    val initialRelationName: String?,
    val isSchoolFlow: Boolean,
    val screenSource: ScreenSource
) : BaseViewModel() {
    /**
     * Written only by queryAuthStatus, and only when the server's step is zero or more.
     */
    var currentStep = 0
        private set
    var relationId: String? = null
        private set
    /**
     * Sent in every request body, so it must be set by init or saveStep1 before steps 2 and 3 run.
     */
    var schoolId: String = ""
    var circleId: String = ""
        private set
    private var role = ""
    /**
     * Starts as a Failure with an empty reason. It changes only when a submission returns nextStep
     * 3 or when joinCircle succeeds.
     */
    var authStep: AuthStatus = AuthStatus.Failure("")
        private set

    // -1 while a request is running, -2 on failure, -4 when the school limit is reached
    var stepIndex: Int by mutableIntStateOf(0)
        private set


    /**
     * Passes its arguments straight through and uses CIRCLE_TAB when screenSource is null. create
     * ignores modelClass, so the cast is unchecked.
     */
    class Factory(
        val initialRole: String?,
        val initialSchoolId: String?,
        val initialCircleId: String?,
        val initialRelationId: String?,
        val initialRelationName: String?,
        val isSchoolFlow: Boolean,
        val screenSource: ScreenSource?
    ) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SchoolAuthViewModel(
                initialRole,
                initialSchoolId,
                initialCircleId,
                initialRelationId,
                initialRelationName,
                isSchoolFlow,
                screenSource ?: ScreenSource.CIRCLE_TAB
            ) as T
        }
    }

    var dictList by mutableStateOf(emptyList<AppCommonDictResponse>())
        private set
    /**
     * Read once from UserManager when the view model is built, or an empty list if none are
     * stored.
     */
    var relations by mutableStateOf(UserManager.getRelations() ?: emptyList())
    /**
     * Set to true by saveStep1 when the server skips straight to step 3 and returns a circle id.
     */
    var joined by mutableStateOf(false)
    var loading by mutableStateOf(false)

    private val fileUploader = FileUploadViewModel()

    /**
     * Copies only non-blank initial values, so a blank schoolId stays "" and role stays "".
     */
    init {
        if (initialSchoolId.hasText()) {
            schoolId = initialSchoolId!!
        }
        if (initialRelationId.hasText()) {
            relationId = initialRelationId
        }
        if (initialRole.hasText()) {
            role = initialRole!!
        }
    }

    /**
     * Uses the circleId stored by saveStep1. Only a literal true result marks success and moves to
     * step 3; a null or false result leaves all state unchanged.
     */
    fun joinCircle() {
        viewModelScope.launch {
            val result = basicRequest {
                MainCircleRepository.setCircleActions(
                    circleId, "2", "0"
                ).await()
            }
            if (result == true) {
                authStep = AuthStatus.AuthStatusSuccess
                stepIndex = 3
            }
        }
    }

    fun queryAuthStatus() {
        stepIndex = -1
        rxHttpRequest {
            // A missing or non-numeric step counts as 0. Step 0 defers the stepIndex change to
            // queryStageDict, which sets it only after the dictionary loads. Any other step is
            // shown directly.
            onRequest = {
                val body = JSONObject().apply {
                    put("schoolId", schoolId)
                    put("role", role)
                    put("relationId", relationId)
                }

                val resp = AuthApi.queryAuthStep(
                    body.toString()
                )
                val authStepIndex = resp.step?.toIntOrNull() ?: 0
                if (authStepIndex == 0)
                    queryStageDict(authStepIndex)
                else
                    stepIndex = authStepIndex
                if (authStepIndex >= 0)
                    currentStep = authStepIndex

            }
            // Errors with code -1 are not logged. The school-limit code maps to -4 and every other
            // error maps to -2.
            onError = { e ->
                if (ErrorMessages.getErrorCode(e) != -1) {
                    LogUtils.logString(
                        ErrorMessages.getErrorMessage(e)
                    )
                }
                stepIndex = if (ErrorMessages.getErrorCode(e) == PostStatus.SCHOOL_NUMBER_REACH_LIMIT.code) {
                    //用户创建的学校数量超限
                    -4
                } else
                    -2
            }
        }
    }

    /**
     * stepIndex stays -1 until the dictionary arrives. An empty or null list is treated as a
     * failure (-2), just like a thrown error.
     */
    private fun queryStageDict(nextStep: Int = 0) {
        stepIndex = -1
        rxHttpRequest {
            onRequest = {
                val list = GeneralBusinessRepository.commonDict(DictKey.SCHOOL_STAGE.key).await()
                if (!list.isNullOrEmpty()) {
                    val allTypes = list.toMutableList()
                    // Entries whose itemValue is "7" are removed before the list is shown.
                    allTypes.removeAll { it.itemValue == "7" }
                    dictList = allTypes
                    stepIndex = nextStep
                } else {
                    stepIndex = -2
                }
            }
            onError = { e ->
                stepIndex = -2
                if (ErrorMessages.getErrorCode(e) != -1) {
                    LogUtils.logString(
                        ErrorMessages.getErrorMessage(e)
                    )
                }
            }
        }
    }

    fun resetStep() {
        stepIndex = 0
    }

    /**
     * Shared by steps 2 and 3. Unlike saveStep1, it records the pass or fail outcome and can move
     * stepIndex to 3.
     */
    fun saveAuthStep(body: String) {
        rxHttpRequest {
            onRequest = {
                val result = AuthApi.submitAuthStep(body)

                if (result.relationId.hasText() && relationId.isNullOrBlank()) {
                    // The server's relationId is kept only if none is known yet, so an existing id
                    // is never replaced.
                    relationId = result.relationId
                }


                val authStepIndex = result.nextStep?.toIntOrNull() ?: -3
                if (authStepIndex == 3) {
                    authStep =
                        if (result.authResp)
                            AuthStatus.AuthStatusSuccess
                        else
                            AuthStatus.Failure(result.failReason ?: "")
                }
                loading = false
                if (authStepIndex in 0..3)
                    stepIndex = authStepIndex
            }
            // Clears loading so the user can submit again, but leaves stepIndex unchanged.
            onError = {
                LogUtils.logString(it.message)
                loading = false
            }
        }
    }

    /**
     * Stores schoolId, role and relationId before the request is sent. These new values remain
     * even if the request fails, and relationId is replaced even by null.
     */
    fun saveStep1(
        schoolId: String,
        stage: String,
        role: String,
        relationId: String? = null,
        relationName: String? = null
    ) {
        if (loading)
            return
        loading = true
        this.schoolId = schoolId
        this.role = role
        this.relationId = relationId
        val body = JSONObject().apply {
            put("schoolId", schoolId)
            put("step", "0")
            put("stage", stage)
            put("role", role)
            put("relationId", relationId)
            put("relationName", relationName)
        }
        viewModelScope.launch {
            val result = basicRequest {
                AuthApi.submitAuthStep(body.toString())
            }
            // Cleared before the null check, so a failed request also releases the guard.
            loading = false
            result ?: return@launch
            // relationId here is the parameter, not the field. The server's id is therefore stored
            // only when the caller passed no relationId.
            if (result.relationId.hasText() && relationId.isNullOrBlank()) {
                this@SchoolAuthViewModel.relationId = result.relationId
            }
            val authStepIndex = result.nextStep?.toIntOrNull() ?: -3
            // With step 3 and a circle id, stepIndex is not changed. Only joined is set, and
            // joinCircle later uses this circleId. A step outside 0..2, including -3, is ignored.
            if (authStepIndex == 3 && result.circleId.hasText()) {
                circleId = result.circleId!!
                joined = true
            } else if (authStepIndex in 0..2)
                stepIndex = authStepIndex

        }
    }

    fun saveStep2(
        authType: String,
        name: String? = null,
        idCard: String? = null,
        docFile: String? = null,
        docBackFile: String? = null
    ) {
        if (loading)
            return
        loading = true
        val body = JSONObject().apply {
            put("schoolId", schoolId)
            put("step", "1")
            put("authType", authType)
            // idCard is added only when it has text, while name is always put.
            if (idCard.hasText())
                put("idCard", idCard)
            put("name", name)

        }
        // loading stays true after this block, because the nested saveAuthStep clears it when its
        // own request ends.
        rxHttpRequest {
            onRequest = {
                if (authType != CertificateType.ID_CARD.key) {
                    val docUrl = uploadFile(docFile!!)
                    val docBackUrl = uploadFile(docBackFile!!)
                    body.put("docUrl", docUrl)
                    body.put("docBackUrl", docBackUrl)
                }
                saveAuthStep(body.toString())
            }
            onError = {
                LogUtils.logString(it.message)
                loading = false
            }
        }


    }

    /**
     * The file is uploaded before the body is built, so the body carries the returned URL rather
     * than the local path.
     */
    fun saveStep3(dataType: String, dataUrl: String) {
        if (loading)
            return
        loading = true

        rxHttpRequest {
            onRequest = {
                val url = uploadFile(dataUrl)
                val body = JSONObject().apply {
                    put("schoolId", schoolId)
                    put("step", "2")
                    put("role", role)
                    put("relationId", relationId)
                    put("dataType", dataType)
                    put("dataUrl", url)
                }
                saveAuthStep(body.toString())
            }
            onError = {
                LogUtils.logString(it.message)
                loading = false
            }
        }

    }

    /**
     * Returns the uploaded file's URL, which may be null. It passes the fixed arguments null and
     * false to fileUploader on every call.
     */
    suspend fun uploadFile(fileName: String): String? {
        return fileUploader.processFileUpload(fileName, null, false)
    }


}
