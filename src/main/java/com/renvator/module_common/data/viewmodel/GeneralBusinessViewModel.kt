/*
 * Exposes shared business requests, each wrapped in an rxHttpRequest block whose onRequest and
 * onError callbacks run the repository call. The device report and file-scene fetch return
 * nothing: the report's result is discarded, and the scene list and a failure flag go into
 * LiveData that callers read through the getters. The dictionary and server-time calls are suspend
 * functions that turn those callbacks into a single coroutine result.
 */
package com.renvator.module_common.data.viewmodel

import androidx.lifecycle.MutableLiveData
import app.util.Logger
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.repository.GeneralBusinessRepository
import com.renvator.module_common.data.response.AdAttributeReq
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.util.CacheManager
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.glide.GsonParamUtil
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 公共基础业务ViewModel
 */
class GeneralBusinessViewModel : BaseViewModel() {

    /**
     * 文件场景信息
     */
    private val fileSceneInfos = MutableLiveData<List<FileSceneInfoResponse>>()

    /**
     * 文件场景信息获取失败时置为true
     */
    private val loading = MutableLiveData<Boolean>()

    /*上报广告归因*/
    fun adAttribute() {
        rxHttpRequest {

            // Reads the saved ids from CacheManager at call time and logs the request as JSON
            // before waiting on the report.
            onRequest = {
                val req = AdAttributeReq()
                req.oaid= CacheManager.savedOaid
                req.androidId= CacheManager.getCachedId()
                Logger.debug("device/report: req===" + GsonParamUtil.toJson(req))
                GeneralBusinessRepository.reportDevice(req).await()
            }

            onError = {
            }
        }
    }


    /*获取文件场景信息*/
    fun etchFileScene(scene: String) {
        rxHttpRequest {

            // Writes through getFileSceneInfos(), the same LiveData callers observe, so each
            // successful fetch replaces the previous list.
            onRequest = {
                getFileSceneInfos().value =
                    GeneralBusinessRepository.fileScenes(scene)
                        .await()
            }

            // Only failure touches this flag, and nothing here sets it back to false, so a later
            // success leaves it true.
            onError = {
                loading.value = true
            }
        }
    }

    /*获取公共字典内容*/
    suspend fun getCommitDictData(type: String) = suspendCancellableCoroutine<List<AppCommonDictResponse>?> {
        // Success resumes the suspended caller with the list and failure resumes it with null, so
        // callers treat null as failure.
        rxHttpRequest {
            onRequest = {
                val data = GeneralBusinessRepository.commonDict(type)
                    .await()
                it.resume(data) { }
            }

            onError = { e ->
                LogUtils.logString(ErrorMessages.getErrorMessage(e))
                it.resume(null) { }
            }

            requestCode = "/app/v1/common/dict"//公共字典
        }
    }

    /*文件场景信息*/
    fun getFileSceneInfos(): MutableLiveData<List<FileSceneInfoResponse>> {
        return fileSceneInfos
    }

    /*文件场景信息获取失败标记*/
    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }


    /*获取服务器时间*/
    suspend fun getServiceTime(isShowLoading: Boolean = false) =
        suspendCancellableCoroutine<String?> {
            rxHttpRequest {
                onRequest = {
                    val data =
                        GeneralBusinessRepository.serverTime().await()
                    it.resume(data) { }
                }

                // Unlike the dictionary call, the error is not logged; callers only see null.
                onError = { e ->
                    it.resume(null) { }
                }

                // loadingType is left at its default unless the caller passes true.
                if (isShowLoading) loadingType = 1
                requestCode = "/app/v1/common/time"//服务器时间
            }
        }
}
