/*
 * Screen where an enterprise account edits its profile: avatar, cover image, name and description,
 * plus entry points to the enterprise info, school environment, introduction and badge screens.
 * Every onResume asks the view model for user detail. The userDetail observer resolves the
 * response, stores it both here and in UserManager, then runs refreshEnterpriseInfo,
 * bindEnterpriseType and bindUserInfo to fill the views. Image edits first set the shared action
 * field, then go through the source dialog, the album picker, uploadSelectedImage and
 * uploadFileAndSave. That upload is followed by a modify request built from the same action, and a
 * reload if it succeeds.
 */
package com.renvator.module_user.ui.enterprise

import com.renvator.library_basics.ext.setAllVisible
import com.renvator.library_basics.ext.setAllGone
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.entity.LocalMedia
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.res.AppResources
import com.talvirel.module_user.databinding.ActivityEnterpriseUserInfoBinding
import com.renvator.library_basics.ext.hideLoading
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.ext.showLoading
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.callback.ConfirmCallback
import com.renvator.module_common.data.file.FileResourceUploadParams
import com.renvator.module_common.data.response.EnterpriseInfoParams
import com.renvator.module_common.data.response.ModifyUserResultResponse
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.response.UserInfoResponse
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.glide.GsonParamUtil
import com.renvator.module_user.ui.badge.UserBadgeMangerActivity
import com.renvator.module_user.ui.user.modify.ModifyUserDescriptionActivity
import com.renvator.module_user.ui.user.modify.ModifyUserNameActivity
import app.image.ImageLoader2
import app.util.DensityUtils
import enums.EnterpriseType
import enums.ModifyType
import media.chooser.AlbumUtil
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import resources.ResourceIds
import upload.FileScene
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.launch

/**
 * One onClick handles every view bound in bindClickListeners, dispatching on the clicked view's
 * id.
 */
class ModifyEnterpriseUserInfoActivity : BaseActivity<UserViewModel, ActivityEnterpriseUserInfoBinding>(), View.OnClickListener {
    
    /**
     * Starts true and becomes false after the first onResume, so only the first requestWithFlags
     * call passes true as its second flag.
     */
    private var isFirstLoad = true
    /**
     * Chooses the target of the next image upload. It is set before the dialog opens and read
     * again after the asynchronous upload, so the avatar or cover choice must be made before
     * picking.
     */
    private var action = MODIFY_AVATAR_ACTION
    /**
     * Created in bindClickListeners during initData and released in onDestroy.
     */
    private lateinit var albumUtil: AlbumUtil
    
    /**
     * Latest resolved user info. It is null until the first userDetail emission, so clicks before
     * then pass null extras to the child screens.
     */
    var userInfo: UserInfoResponse? = null
    
    override fun isAutoLoadEnabled(): Boolean {
        return true
    }
    
    companion object {
        /**
         * Action values are compared with == against the action field in uploadFileAndSave and
         * modifyUserInfoRequest.
         */
        const val MODIFY_AVATAR_ACTION = "modifyAvatarAction"
        
        const val MODIFY_SCHOOL_BACKGROUND_ACTION = "modifySchoolBackgroundAction"
        
        /**
         * Sent to the name editor as an extra and compared with the returned result code. The name
         * text refreshes only if the editor finishes with exactly 100.
         */
        const val NAME_RESULT_CODE = 100
        
        // 描述修改请求码
        const val DESCRIPTION_RESULT_CODE = 200
        
        // Activity启动工具方法
        fun startActivity(context: Context) {
            val intent = Intent(context, ModifyEnterpriseUserInfoActivity::class.java)
            context.startActivity(intent)
        }
    }
    
    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        onActivityResultReceived(result)
    }
    
    /**
     * bindClickListeners runs before observeViewModel and also creates albumUtil, which the
     * click-driven pickers and onDestroy depend on.
     */
    override fun initData(bundle: Bundle?) {
        setupToolBar(binding.toolBar)
        initImmersionBarOnly()
        bindClickListeners()
        observeViewModel()
    }


    private fun bindClickListeners() = with(binding) {
        avatarImage.setOnClickListener(this@ModifyEnterpriseUserInfoActivity)
        firstIcon.setOnClickListener(this@ModifyEnterpriseUserInfoActivity)
        itemLayoutFour.setOnClickListener(this@ModifyEnterpriseUserInfoActivity)
        itemLayoutSix.setOnClickListener(this@ModifyEnterpriseUserInfoActivity)
        itemLayoutTwo.setOnClickListener(this@ModifyEnterpriseUserInfoActivity)
        itemLayoutOne.setOnClickListener(this@ModifyEnterpriseUserInfoActivity)
        itemLayoutSeven.setOnClickListener(this@ModifyEnterpriseUserInfoActivity)
        itemLayoutThree.setOnClickListener(this@ModifyEnterpriseUserInfoActivity)
        itemLayoutFive.setOnClickListener(this@ModifyEnterpriseUserInfoActivity)

        // 初始化 AlbumUtil 工具类
        albumUtil = AlbumUtil()
        albumUtil.attach(this@ModifyEnterpriseUserInfoActivity)
    }
    
    private fun observeViewModel() = with(viewModel) {
        // Resolved info is cached in UserManager as well, so child editors and
        // onActivityResultReceived can read the same object later.
        userDetail.observe(this@ModifyEnterpriseUserInfoActivity) { response: UserDetailInfoResponse ->
            val info = UserManager.resolveUserInfo(response)
            userInfo = info
            UserManager.setUserInfo(info)
            refreshEnterpriseInfo()
        }
        // Only hides the loading indicator here. The reload after a successful change is triggered
        // from uploadFileAndSave instead.
        modifyUserResult.observe(this@ModifyEnterpriseUserInfoActivity) {
            hideLoading(this@ModifyEnterpriseUserInfoActivity)
        }
        // Any isLoading value, true or false, hides the loading indicator.
        isLoading.observe(this@ModifyEnterpriseUserInfoActivity) { _: Boolean ->
            hideLoading(this@ModifyEnterpriseUserInfoActivity)
        }
    }
    
    /**
     * Activity结果处理方法
     * @param result Activity结果
     */
    private fun onActivityResultReceived(
        result: ActivityResult,
    ) {
        // 重新获取最新的昵称
        userInfo = UserManager.getUserInfo()
        // The new text is read from UserManager, not from the result intent, so this relies on the
        // editors having updated UserManager. Other result codes, such as from the enterprise info
        // screen, only refresh the userInfo field.
        val resultCode = result.resultCode
        if (resultCode == NAME_RESULT_CODE) {
            binding.mailboxText.text = userInfo?.userName
        } else if (resultCode == DESCRIPTION_RESULT_CODE) {
            binding.descriptionText.text = userInfo?.description
        }
    }
    
    /**
     * 显示图片来源选择对话框
     */
    private fun showImageSourceDialog() {
        // Positive opens the multi-select album and negative opens the single-select one. Both end
        // in uploadSelectedImage, and both upload to whatever action was set beforehand.
        BasePopUtils.showAlbumCommonWithText(this, object :
            ConfirmCallback {
            override fun onPositive() {
                pickBackgroundFromAlbumMulti()
            }
            
            override fun onNegative() {
                openAlbumForAvatar()
            }
        }, album = "从相册里选")
    }
    
    @SensorsDataInstrumented
    override fun onClick(
        view: View,
    ) {
        val viewId = view.id
        if (viewId == AppResources.Id.avatar_image) {
            // With no stored avatar, tapping the avatar starts a new upload. Otherwise it shows
            // the current avatar full size.
            if (TextUtils.isEmpty(UserManager.getAvatar())) {
                action = MODIFY_AVATAR_ACTION
                showImageSourceDialog()
            } else {
                BasePopUtils.showSingleImage(this, view as ImageView, UserManager.getAvatar())
            }
        } else if (viewId == AppResources.Id.first_icon) {
            // 修改头像
            action = MODIFY_AVATAR_ACTION
            showImageSourceDialog()
        } else if (viewId == AppResources.Id.item_layout_four) {
            // 修改姓名
            val intent = Intent(this, ModifyUserNameActivity::class.java)
            // The code passed here is the value checked in onActivityResultReceived when the
            // editor returns.
            intent.putExtra("modifyUserNameCode", NAME_RESULT_CODE)
            activityResultLauncher.launch(intent)
        } else if (viewId == AppResources.Id.item_layout_six) {
            // 修改简介
            val intent = Intent(this, ModifyUserDescriptionActivity::class.java)
            intent.putExtra(
                "modifyUserDescriptionCode",
                DESCRIPTION_RESULT_CODE
            )
            activityResultLauncher.launch(intent)
        } else if (viewId == AppResources.Id.item_layout_two) {
            // 封面
            action = MODIFY_SCHOOL_BACKGROUND_ACTION
            showImageSourceDialog()
        } else if (viewId == AppResources.Id.item_layout_one) {
            // 查看企业或者机构信息
            val intent = Intent(this, LookEnterpriseInfoActivity::class.java)
            // The extra is null when userInfo or its enterpriseInfoObj has not loaded yet.
            intent.putExtra("enterpriseInfoKey", userInfo?.enterpriseInfoObj)
            activityResultLauncher.launch(intent)
        } else if (viewId == AppResources.Id.item_layout_seven) {
            // 新增-学校环境
            AddSchoolEnvironmentActivity.start(this, userInfo?.schoolEnvironmentInfoObj)
        } else if (viewId == AppResources.Id.item_layout_three) {
            EnterpriseIntroductionActivity.start(this)
        } else if (viewId == AppResources.Id.item_layout_five) {
            UserBadgeMangerActivity.start(this)
        }
        // Tracking runs for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // 释放相册工具类资源
        albumUtil.release()
    }
    
    override fun onResume() {
        super.onResume()
        // Reloading on each resume also refreshes the page after returning from child screens that
        // edited data elsewhere.
        loadUserInfo()
        // Cleared after the first request, so later resumes pass false as the second flag.
        isFirstLoad = false
    }
    
    fun loadUserInfo() {
        viewModel.requestWithFlags(false, isFirstLoad)
    }
    
    /**
     * Fills the common fields. phoneText is only written when enterpriseInfoObj exists, otherwise
     * it keeps its previous text.
     */
    fun bindUserInfo(userInfo: UserInfoResponse) {
        updateAvatar(userInfo.avatar)
        binding.apply {
            mailboxText.text = userInfo.userName
            descriptionText.text = userInfo.description
        }
        updateBackground(userInfo.backgroundImage)
        if (userInfo.enterpriseInfoObj != null) {
            binding.apply {
                phoneText.text = userInfo.enterpriseInfoObj?.title
            }
        }
    }
    
    private fun updateAvatar(avatar: String?) {
        // DEFAULT_AVATAR is passed as the placeholder for the avatar image.
        ImageLoader2.loadAvatar(this, binding.avatarImage, avatar, placeholder = ResourceIds.DrawableRes2.DEFAULT_AVATAR)
    }
    
    fun refreshEnterpriseInfo() {
        // Nothing is shown or bound while userInfo is null, so infoLayout keeps its layout-defined
        // visibility.
        userInfo?.let {
            setAllVisible(binding.infoLayout)
            bindEnterpriseType(it)
        }
    }
    
    fun bindEnterpriseType(userInfo: UserInfoResponse) {
        // Only an exact match with STUDY_ABROAD_AGENCIES.value gets agency wording and hides the
        // school environment row. Every other enterpriseType, null included, takes the school
        // branch.
        if (userInfo.enterpriseType == EnterpriseType.STUDY_ABROAD_AGENCIES.value) {
            binding.apply {
                remarkText.text = "机构名"
                descriptionText.hint = "用一句话介绍机构"
                contactText.text = "机构介绍"
                regionText.hint = "完善详细的机构信息"
                setAllGone(itemLayoutSeven)
                setAllGone(divider2)
                setAllGone(divider1)
            }
        } else {
            binding.apply {
                remarkText.text = "学校名"
                descriptionText.hint = "用一句话介绍学校"
                contactText.text = "学校介绍"
                regionText.hint = "学校办学特色、课程体系等"
                setAllVisible(itemLayoutSeven)
                setAllVisible(divider2)
                setAllVisible(divider1)
                val imageList = userInfo.schoolEnvironmentInfoObj?.imageList
                // The industryText prompt shows when the environment list is null or empty. A list
                // with at least one image hides it.
                if (imageList?.isNotEmpty() == true) {
                    setAllGone(industryText)
                } else {
                    setAllVisible(industryText)
                }
            }
        }
        // Runs after the type-specific labels and hints are set, then fills the values.
        bindUserInfo(userInfo)
    }
    
    private fun updateBackground(backgroundImage: String?) {
        // A null or empty URL shows the companyText label with 21 dp vertical padding. A URL shows
        // the cover image with 8 dp padding, so the row height matches its content.
        if (TextUtils.isEmpty(backgroundImage)) {
            val paddingTop: Int = DensityUtils.dpToPx(this, 21.0f)
            val paddingBottom: Int = paddingTop
            binding.itemLayoutTwo.setPadding(0, paddingTop, 0, paddingBottom)
            setAllGone(binding.coverImage)
            setAllVisible(binding.companyText)
        } else {
            val paddingTop: Int = DensityUtils.dpToPx(this, 8.0f)
            val paddingBottom: Int = paddingTop
            binding.itemLayoutTwo.setPadding(0, paddingTop, 0, paddingBottom)
            setAllGone(binding.companyText)
            setAllVisible(binding.coverImage)
            ImageLoader2.loadImage(this, binding.coverImage, backgroundImage)
        }
    }

    /**
     * 上传选中的图片
     */
    private fun uploadSelectedImage(result: ArrayList<LocalMedia>?) {
        // Only the first selected item is used; an empty result or one without a path uploads nothing.
        val source = albumUtil.getPath(result?.firstOrNull()) ?: return
        // Runs the upload for the path resolved from the first selected item.
        uploadFileAndSave(source, this)
    }

    /**
     * 上传文件并保存
     * @param filePath 文件路径
     * @param context 上下文
     */
    private fun uploadFileAndSave(filePath: String, context: FragmentActivity) {
        // Loading is shown before the coroutine starts, and each branch below hides it again.
        showLoading(this)
        lifecycleScope.launch {
            val response =
                if (MODIFY_AVATAR_ACTION == action) {
                    viewModel.fileUploadViewModel.uploadFileInfoByParams(
                        FileResourceUploadParams(
                            File(filePath),
                            FileScene.AVATAR.value
                        )
                    )
                } else {
                    viewModel.fileUploadViewModel
                        .uploadFileInfoByParams(FileResourceUploadParams(File(filePath)))
                }
            // A null response or an empty URL only logs and hides loading, so no modify request is
            // sent.
            if (TextUtils.isEmpty(response?.fileUrlData)) {
                LogUtils.logString("上传失败")
                hideLoading(this@ModifyEnterpriseUserInfoActivity)
            } else {
                // The response cannot be null here, because an empty or null fileUrlData took the
                // branch above.
                val fileUrl = response?.fileUrlData.toString()
                // Passing false sends the modify request without a success tip.
                val result = modifyUserInfoRequest(fileUrl, false)
                // A null result means the modify request produced nothing, so there is no reload.
                // Loading is still hidden on the next line.
                if (result != null) {
                    loadUserInfo()
                }
                hideLoading(this@ModifyEnterpriseUserInfoActivity)
            }
        }
    }

    /**
     * 修改用户信息请求
     * @param avatarUrl 头像URL
     * @param isShowSuccess 是否显示成功提示
     */
    private suspend fun modifyUserInfoRequest(
        avatarUrl: String, isShowSuccess: Boolean
    ): ModifyUserResultResponse? {
        val userInfoParams = UserInfoParams()
        // Both actions use the OPERATE_ENTERPRISE type. An avatar goes in the top-level avatar
        // field, while a cover goes nested under enterpriseInfo.backgroundImage.
        userInfoParams.modifyType = ModifyType.OPERATE_ENTERPRISE.value
        if (MODIFY_AVATAR_ACTION == action) {
            userInfoParams.avatar = avatarUrl
        } else if (MODIFY_SCHOOL_BACKGROUND_ACTION == action) {
            val params = EnterpriseInfoParams()
            params.backgroundImage = avatarUrl
            userInfoParams.enterpriseInfo = params
        }
        // The params are serialized to JSON and sent through viewModel.modifyUser, which returns
        // the result to uploadFileAndSave.
        val json = GsonParamUtil.toJson(userInfoParams)
        return viewModel.modifyUser(json, isShowTips = isShowSuccess)
    }

    /**
     * 选择图片并上传
     */
    private fun pickBackgroundFromAlbumMulti() {
        // Multiple mode allows up to 9 images, but uploadSelectedImage uses only the first one.
        albumUtil.openGallery(
            this,
            SelectMimeType.ofImage(),
            SelectModeConfig.MULTIPLE,
            true,
            true,
            9
        ) { result ->
            uploadSelectedImage(result)
        }
    }

    /**
     * 打开相册选择图片（单选模式）
     */
    private fun openAlbumForAvatar() {
        // Single mode with a maximum of 1, so the result holds at most one item for
        // uploadSelectedImage.
        albumUtil.openGallery(
            this,
            SelectMimeType.ofImage(),
            SelectModeConfig.SINGLE,
            true,
            true,
            1
        ) { result ->
            uploadSelectedImage(result)
        }
    }

}
