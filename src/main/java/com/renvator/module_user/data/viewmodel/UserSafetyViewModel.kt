/*
 * Backs the account-safety screens: social and phone binding, real-name verification, account
 * deregistration, privacy and notification settings, password change, logout and a generic verify
 * call. Most methods follow one pattern: a UserCenterRepository call runs inside rxHttpRequest's
 * onRequest, is awaited, and its result is assigned to a MutableLiveData field that the UI
 * observes. Some requests set loadingType to 1 and a loading message. getRealNameResultData and
 * logOut instead wrap the same callback style in suspendCancellableCoroutine, so callers get the
 * result directly. updateResultData is shared by the privacy and notification updates.
 */
package com.renvator.module_user.data.viewmodel

import certificate.CertificateType
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.util.Logger
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.library_basics.ext.errorMessage
import com.renvator.module_common.data.response.AppNotifyReqParams
import com.renvator.module_common.data.response.UserPrivacyConfigResponse
import com.renvator.module_common.data.response.UserPrivacyReqParams
import com.renvator.module_common.data.viewmodel.FileUploadViewModel
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.glide.GsonParamUtil
import com.renvator.module_user.data.response.AuthRealNameParams
import com.renvator.module_user.data.response.CertificateAuthInfoResponse
import com.renvator.module_user.data.response.ModifyPasswordParams
import com.renvator.module_user.data.response.UserBindPhoneParams
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import user.repository.UserCenterRepository

class UserSafetyViewModel : BaseViewModel() {

    /**
     * Created lazily, so it is only built when commitUserAuthRealName uploads documents for a
     * non-ID-card certificate.
     */
    private val fileUploadViewModel: FileUploadViewModel by lazy { FileUploadViewModel() }
    val bindAppSocialData: MutableLiveData<Any?> = MutableLiveData()
    val verifyPhoneData: MutableLiveData<Any?> = MutableLiveData()
    val bindPhoneData: MutableLiveData<Any?> = MutableLiveData()

    val unBindAppSocialData: MutableLiveData<Any?> = MutableLiveData()
    val deregisterData: MutableLiveData<Any?> = MutableLiveData()
    val authRealNameInfoData: MutableLiveData<CertificateAuthInfoResponse?> =
        MutableLiveData()
    val certificateAuthInfoData: MutableLiveData<CertificateAuthInfoResponse?> =
        MutableLiveData()

    val verificationCodeData: MutableLiveData<String?> = MutableLiveData()

    /**
     * Holds a Result so observers receive failures as well as successes; both real-name submit
     * methods write here.
     */
    private val commitRealNameResultLive: MutableLiveData<Result<CertificateAuthInfoResponse>> =
        MutableLiveData()
    /**
     * Refers to the same object as commitRealNameResultLive, so values set privately are seen
     * through this public field.
     */
    val commitRealNameResult: MutableLiveData<Result<CertificateAuthInfoResponse>> =
        commitRealNameResultLive

    val privacyConfigData: MutableLiveData<UserPrivacyConfigResponse?> = MutableLiveData()

    val updateResultData: MutableLiveData<Any?> = MutableLiveData()

    val logOutData: MutableLiveData<Any?> = MutableLiveData()
    val setPasswordData: MutableLiveData<Any?> = MutableLiveData()
    val verifyData: MutableLiveData<Any?> = MutableLiveData()

    fun bindAppSocial(
        type: String, code: String,
    ) {
        // No onError is set, so bindAppSocialData is only assigned after a successful await.
        rxHttpRequest {
            onRequest = {
                bindAppSocialData.value =
                    UserCenterRepository.bindSocialAccount(
                        type,
                        code
                    ).await()
            }
            loadingType = 1
            loadingMessage = "加载中....."
        }
    }

    /**
     * The params object is serialized to a JSON string before it is sent, as in both real-name
     * submit methods.
     */
    fun bindUserPhone(params: UserBindPhoneParams) {
        rxHttpRequest {
            onRequest = {
                bindPhoneData.value = UserCenterRepository.bindPhoneByJson(
                    GsonParamUtil.toJson(params)
                ).await()
            }
        }
    }

    fun commitRealNameData(
        params: AuthRealNameParams,
    ) {
        rxHttpRequest {
            onRequest = {
                val result =
                    UserCenterRepository.submitRealNameAuth(
                        GsonParamUtil.toJson(
                            params
                        )
                    ).await()
                commitRealNameResultLive.value = Result.success(result)
            }
            // The error is stored as Result.failure, so the observer that handles success also
            // handles failure; logging is launched separately on MainScope.
            onError = {
                commitRealNameResultLive.value = Result.failure(it)
                MainScope().launch {
                    LogUtils.logString(it.message)
                }
            }
            loadingType = 1
            loadingMessage = "提交中..."
        }
    }

    /* 提交认证 */
    @Deprecated("后续同步到最新方法 commitRealNameData")
    fun commitUserAuthRealName(params: AuthRealNameParams, activity: FragmentActivity) {
        // Uploads must finish before the submit, because the JSON that is sent carries the URLs
        // that processFileUpload returns. The caller's params object is mutated in place.
        rxHttpRequest {
            onRequest = {
                if (params.authType == CertificateType.ID_CARD.key) {
                    params.docUrl = null
                    params.docBackUrl = null
                } else {
                    // Each local document reference is replaced by the value processFileUpload
                    // returns for it.
                    params.docUrl = fileUploadViewModel.processFileUpload(
                        params.docUrl,
                        activity
                    )
                    params.docBackUrl =
                        fileUploadViewModel.processFileUpload(
                            params.docBackUrl,
                            activity
                        )
                }

                val result =
                    UserCenterRepository.submitRealNameAuth(
                        GsonParamUtil.toJson(
                            params
                        )
                    )
                        .await()
                commitRealNameResultLive.value = Result.success(result)
            }
            onError = {
                commitRealNameResultLive.value = Result.failure(it)
                MainScope().launch {
                    LogUtils.logString(it.message)
                }
            }
            loadingType = 1
            loadingMessage = "提交中..."
        }
    }

    /**
     * randomStr may be null and is passed through unchanged.
     */
    fun deregister(randomStr: String?) {
        rxHttpRequest {
            onRequest = {
                deregisterData.value =
                    UserCenterRepository.deregisterAccount(randomStr).await()
            }
            loadingType = 1
            loadingMessage = "加载中....."
        }
    }

    fun getAppPrivacyConfig() {
        rxHttpRequest {
            onRequest = {
                privacyConfigData.value = UserCenterRepository.getPrivacyConfig().await()
            }
        }
    }

    @Deprecated("后续同步到最新方法 getRealNameResultData")
    fun getAuthRealNameInfo() {
        rxHttpRequest {
            onRequest = {
                authRealNameInfoData.value = UserCenterRepository.getRealNameAuthInfo().await()
            }
            loadingType = 1
            loadingMessage = "加载中....."
        }
    }

    /**
     * Suspends until the request ends: it returns the awaited response on success and null on any
     * error, after logging it. The loading state is only set when showLoading is true; it defaults
     * to false.
     */
    suspend fun getRealNameResultData(showLoading: Boolean = false): CertificateAuthInfoResponse? {
        return suspendCancellableCoroutine { continuation ->
            val viewModel = this
            // rxHttpRequest is called on this view model, and one of its two handlers resumes the
            // continuation, so the caller never stays suspended after the request completes. The
            // empty lambda is the onCancellation handler of resume.
            viewModel.rxHttpRequest {
                onRequest = {
                    val result = UserCenterRepository.getRealNameAuthInfo().await()
                    continuation.resume(result) {}
                }
                onError = {
                    LogUtils.logString(it.errorMessage)
                    continuation.resume(null) {}
                }
                if (showLoading) {
                    loadingType = 1
                    loadingMessage = "加载中....."
                }
            }
        }
    }
    /**
     * Errors go through logRequestError. No loadingMessage is set here, unlike most other requests
     * with loadingType 1.
     */
    fun setPassword(modifyPasswordParams: ModifyPasswordParams) {
        rxHttpRequest {
            onRequest = {
                setPasswordData.value = UserCenterRepository.changePassword(modifyPasswordParams).await()
            }
            onError = {
                logRequestError(it)
            }
            loadingType = 1
        }
    }

    /**
     * Takes the same type and code arguments as bindAppSocial, but posts its result to the
     * separate unBindAppSocialData field.
     */
    fun unAppSocialBind(type: String, code: String) {
        rxHttpRequest {
            onRequest = {
                unBindAppSocialData.value =
                    UserCenterRepository.unbindSocialAccount(type, code)
                        .await()
            }
            loadingType = 1
            loadingMessage = "加载中....."
        }
    }

    fun updateAppPrivacyConfig(params: UserPrivacyReqParams) {
        rxHttpRequest {
            onRequest = {
                updateResultData.value = UserCenterRepository.updatePrivacyConfig(params).await()
            }
        }
    }

    /**
     * Writes to the same updateResultData as updateAppPrivacyConfig, so an observer cannot tell
     * from the value alone which update finished.
     */
    fun updateNotifyConfig(params: AppNotifyReqParams) {
        rxHttpRequest {
            onRequest = {
                updateResultData.value = UserCenterRepository.updateNotifyConfig(
                    params
                )
                    .await()
            }
        }
    }

    /**
     * The result lands in verifyPhoneData, which is separate from the bindPhoneData set by
     * bindUserPhone.
     */
    fun verificationOriginPhone(randomStr: String, businessCode: String) {
        rxHttpRequest {
            onRequest = {
                verifyPhoneData.value =
                    UserCenterRepository.verifyMobile(randomStr, businessCode).await()
            }
        }
    }

    /**
     * Returns true only after the logout request has been awaited without error, and false when
     * onError runs.
     */
    suspend fun logOut(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val viewModel = this
            viewModel.rxHttpRequest {
                onRequest = {
                    UserCenterRepository.logout().await()
                    // 安全地恢复协程并返回 true
                    continuation.resume(true) {}
                }
                onError = {
                    LogUtils.logString(it.errorMessage)
                    // 安全地恢复协程并返回 false (表示登出失败)
                    continuation.resume(false) {}
                }
                // Sets requestCode to the logout endpoint path; no loading state is set for this
                // request.
                requestCode = "/auth/token/login/out"
            }
        }
    }


    /**
     * The caller supplies both the endpoint URL and the already-serialized JSON body; the response
     * is posted to verifyData.
     */
    fun verify(verifyUrl: String, jsonParams: String) {
        rxHttpRequest {
            onRequest = {
                verifyData.value = UserCenterRepository.postVerify(verifyUrl, jsonParams).await()
            }
            loadingType = 1
        }

    }

    /**
     * Writes errorMessage and message to Logger at debug level, then writes errorMessage again
     * through LogUtils.
     */
    private fun logRequestError(error: Throwable) {
        Logger.debug("===msg===" + error.errorMessage)
        Logger.debug("====message==" + error.message)
        LogUtils.logString(error.errorMessage)
    }
}
