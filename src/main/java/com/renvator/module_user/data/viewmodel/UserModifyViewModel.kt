/*
 * Uploads a chosen image and then saves the returned URL to the user profile, reporting the
 * outcome through one LiveData. Each public method wraps its work in rxHttpRequest: the request
 * block uploads through a lazily built FileUploadViewModel, awaits the profile update, then posts
 * success, while the error block posts a failure and logs the message. Both methods write to the
 * same resultData, so an observer sees whichever operation finished last.
 */
package com.renvator.module_user.data.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.util.Logger
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.errorMessage
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.file.FileResourceUploadParams
import upload.FileScene
import com.renvator.module_common.data.repository.UserRepository
import enums.ModifyType
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.viewmodel.FileUploadViewModel
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.glide.GsonParamUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import user.repository.UserCenterRepository
import java.io.File

class UserModifyViewModel: BaseViewModel(){

    private val resultData = MutableLiveData<Result<Any>>()
    /**
     * Returns the backing MutableLiveData itself, so observers of result receive every value
     * posted below.
     */
    val result: MutableLiveData<Result<Any>> get() = resultData

    private val fileUploadViewModel: FileUploadViewModel by lazy{
        FileUploadViewModel()
    }

    /**
     * 修改背景图
     */
    fun modifyUserBackgroundImage(fileUrl: String, activity: FragmentActivity) {
        rxHttpRequest {

            setOnRequest {
                // The URL returned by the upload, not the local path, is what gets stored as the
                // background image and posted on success.
                val resultUrl = fileUploadViewModel.processFileUpload(fileUrl, activity)
                UserRepository.editUserCenter(GsonParamUtil.toJson(UserInfoParams().apply {
                    this.modifyType = ModifyType.MODIFY_BACKGROUND_IMAGE.value
                    this.backgroundImage = resultUrl
                })).await()
                resultData.value = kotlin.Result.success(resultUrl)
            }
            setOnError {
                resultData.value = kotlin.Result.failure(it)
                // Logging runs in a new coroutine on the main dispatcher, after the failure has
                // already been posted.
                MainScope().launch {
                    LogUtils.logString(it.message)
                }
            }
            loadingType = 1
            loadingMessage = "上传中..."
        }
    }

    /**修改用户头像
     *
     */
    fun updateUserAvatar(fileAvatarUrl:String,activity:FragmentActivity){
        rxHttpRequest {
            setOnRequest {
                val fileUploadParams = with(FileResourceUploadParams(File(fileAvatarUrl),FileScene.AVATAR.value)){this}
                val avatarResultUrl = fileUploadViewModel.uploadFileInfoByParams(fileUploadParams)?.fileUrlData
                Logger.debug("avatarResultUrl:上传结果----${avatarResultUrl}")
                // A missing or empty upload URL is reported as a failure, and the avatar update
                // call is skipped entirely.
                if (avatarResultUrl.isNullOrEmpty()){
                    resultData.value = kotlin.Result.failure(Throwable("上传失败"))
                }else{
                    UserCenterRepository.uploadAvatar(avatarResultUrl).await()
                    resultData.value = kotlin.Result.success(avatarResultUrl)
                }
            }
            setOnError {
                // An exception thrown by either the upload or the avatar update ends up here, and
                // the result becomes a failure.
                resultData.value = kotlin.Result.failure(it)
                MainScope().launch {
                    LogUtils.logString(it.errorMessage)
                }
            }
            loadingType = 1
            loadingMessage = "上传中..."
        }

    }
}
