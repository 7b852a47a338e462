/*
 * Lets the user review or replace a school certification image, then submits it, or confirms
 * leaving. initData reads the intent extras before initViews, so the first preview load already
 * has the passed-in imageUrl; it then registers the result observer. Taking a photo or picking one
 * from the gallery replaces imageUrl, reloads the preview and recomputes the submit button.
 * Submitting records an analytics event and calls viewModel.submitSchoolAuth. A successful result
 * hands an LAAuthExtra to AuthServiceProxy and closes the certification flow. The toolbar back
 * button and the hardware back key both go through the same exit confirmation dialog.
 */
package com.renvator.module_user.ui.user.modify.education_auth

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.luck.picture.lib.entity.LocalMedia
import com.talvirel.module_user.databinding.ActivityEducationCertificationInfoBinding
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.callback.ConfirmCallback
import com.renvator.module_common.data.response.LAAuthExtra
import com.renvator.module_common.data.response.SchoolAuthParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.AuthServiceProxy
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_user.data.response.SchoolInfoResponse
import com.renvator.module_user.ui.user.modify.AddSchoolInfoActivity
import com.renvator.module_user.util.UserDialogs
import enums.GuideStage
import album.AlbumConfig
import app.image.DiskCacheStrategy
import app.image.ImageLoader2
import media.chooser.AlbumUtil
import model.MaterialType
import org.json.JSONObject

/**
 * 学历认证
 *
 */
class EducationCertificationInfoActivity :
    BaseActivity<UserViewModel, ActivityEducationCertificationInfoBinding>() {

    /**
     * Starts from the "imgUrl" extra and is overwritten by the path of a newly picked or captured
     * image. It is sent as dataUrl, and its emptiness decides the submit button state.
     */
    private var imageUrl: String? = null
    /**
     * Sent unchanged as SchoolAuthParams.dataType. For analytics it is also mapped through
     * MaterialType.fromName, and certificate_material is added only when that mapping returns
     * non-null.
     */
    private var dataType: String? = null
    private var schoolInfoResource: String? = null

    private var schoolInfo: SchoolInfoResponse? = null
    private var relationId: String? = null
    private var userRole: String? = null
    private var childName: String? = null

    private lateinit var albumUtil: AlbumUtil

    /**
     * Compared with GuideStage labels. certificate_grade is added to analytics only when some
     * entry's label equals this value exactly.
     */
    private var studyStage: String? = null

    override fun isAutoLoadEnabled(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        setupToolBar(binding.toolBar)
        initImmersionBarOnly()
        // Must run before initViews, because initViews loads imageUrl into the preview.
        readIntentExtras()
        initViews()
        observeViewModel()

    }


    private fun initViews() {

        binding.commonBtnBar.goButton.text = "提交"
        // The button starts selected here. isEnabled and isSelected are recalculated only in
        // updateSubmitButton, which runs after a new image arrives.
        binding.commonBtnBar.goButton.isSelected = true
        albumUtil = AlbumUtil()
        // Attached once here, before any openGallery or openCamera call, and released in
        // onDestroy.
        albumUtil.attach(this)


        binding.actionText.setOnClickListener {

            requestImageSource()
        }


        binding.toolBar.setLeftOnClickListener {
            confirmExit()
        }

        // Debounced so a burst of taps triggers one submission.
        ClickUtils.applySingleDebouncing(binding.commonBtnBar.goButton) {

            submitCertificate()
        }
        ImageLoader2.load(
            this,
            binding.leftImage,
            imageUrl
        ) {

            diskCacheStrategy(DiskCacheStrategy.LOCAL)
        }
    }

    /**
     * 提交认证信息
     */
    private fun submitCertificate() {

        val properties = JSONObject()
        // Android's JSONObject.put drops the key when the value is null, so a missing schoolInfo
        // leaves certificate_school out instead of sending null.
        properties.put("certificate_school", schoolInfo?.schoolName)

        GuideStage.entries.firstOrNull { it.label == studyStage }?.let {

            properties.put("certificate_grade", it.label)
        }

        MaterialType.fromName(dataType)?.let {

            properties.put("certificate_material", it.label)
        }

        AnalyticsServiceProxy.track(
            "certificate_submit",
            properties
        )

        // The activity is passed along with the params, and the outcome arrives through
        // schoolAuthResult, handled in observeViewModel.
        viewModel.submitSchoolAuth(
            SchoolAuthParams().apply {
                schoolId = schoolInfo?.schoolId
                this.dataType = this@EducationCertificationInfoActivity.dataType
                dataUrl = imageUrl
                step = "2"
                relationId = this@EducationCertificationInfoActivity.relationId
            },
            this@EducationCertificationInfoActivity
        )
    }


    private fun readIntentExtras() {

        imageUrl = intent.getStringExtra("imgUrl")
        dataType = intent.getStringExtra("dataType")
        schoolInfoResource = intent.getStringExtra("school_info_resource_key")
        childName = intent.getStringExtra("user_child_name_key")
        userRole = intent.getStringExtra("user_role_key")
        relationId = intent.getStringExtra("user_relation_id_key")
        studyStage = intent.getStringExtra("study_stage_key")

        // Supplies schoolId, schoolName and circleId to submission, analytics and the auth extra.
        // When the extra is absent it is null and all of those go out as null.
        schoolInfo =
            intent.getParcelableExtra<SchoolInfoResponse>(
                "user_school_original_info_key"
            )
    }


    private fun requestImageSource() {

        // The positive choice opens the camera and the negative choice opens the gallery.
        BasePopUtils.showAlbumCommon(
            this,
            object : ConfirmCallback {

                override fun onPositive() {
                    openCamera()
                }

                override fun onNegative() {

                    openAlbum()
                }
            }
        )
    }

    private fun openAlbum() {

        albumUtil.openGallery(
            this,
            AlbumConfig.chooseMode(),
            1, false, true, 1
        ) {

            onAlbumResult(it)
        }
    }

    private fun openCamera() {

        albumUtil.openCamera(
            this,
            AlbumConfig.chooseMode(),
            true
        ) {

            onCameraResult(it)

        }
    }


    /**
     * Only the first item of the list is used. A null list leaves imageUrl, the preview and the
     * button untouched.
     */
    private fun onAlbumResult(list: ArrayList<LocalMedia>?) {

        list?.let {

            imageUrl = albumUtil.getPath(it[0])
            ImageLoader2.load(
                this@EducationCertificationInfoActivity,
                binding.leftImage,
                imageUrl
            ) {

                diskCacheStrategy(DiskCacheStrategy.LOCAL)
            }
            updateSubmitButton()
        }
    }


    private fun onCameraResult(list: ArrayList<LocalMedia>?) {

        list?.let {

            imageUrl = albumUtil.getPath(it[0])
            ImageLoader2.load(
                this@EducationCertificationInfoActivity,
                binding.leftImage,
                imageUrl
            ) {

                diskCacheStrategy(DiskCacheStrategy.LOCAL)
            }
            updateSubmitButton()
        }
    }

    /**
     * Shared by the toolbar back button and the hardware back key. The save-and-exit path runs
     * only when the dialog confirms.
     */
    fun confirmExit() {

        UserDialogs.showExitConfirmDialog(this) {

            saveCertificateAndExit()
        }
    }


    /**
     * Sends certificate_save with the same properties that submit builds. It then finishes
     * EducationAuthStepActivity, AddSchoolInfoActivity and this screen, without any request.
     */
    private fun saveCertificateAndExit() {

        val properties = JSONObject()
        properties.put("certificate_school", schoolInfo?.schoolName)

        GuideStage.entries.firstOrNull { it.label == studyStage }?.let {

            properties.put("certificate_grade", it.label)
        }

        MaterialType.fromName(dataType)?.let {

            properties.put("certificate_material", it.label)
        }

        AnalyticsServiceProxy.track(
            "certificate_save",
            properties
        )

        ActivityUtils.finishActivity(EducationAuthStepActivity::class.java)
        ActivityUtils.finishActivity(AddSchoolInfoActivity::class.java)
        finish()
    }


    fun updateSubmitButton() {

        // For example, a null or "" imageUrl disables and deselects the button, while any
        // non-empty path enables and selects it.
        val enabled = !TextUtils.isEmpty(imageUrl)
        binding.commonBtnBar.goButton.isEnabled = enabled
        binding.commonBtnBar.goButton.isSelected = enabled
    }

    override fun onDestroy() {
        super.onDestroy()

        // albumUtil is lateinit, and initViews always assigns it during initData.
        albumUtil.release()
    }

    private fun observeViewModel() {

        viewModel.schoolAuthResult.observe(
            this@EducationCertificationInfoActivity
        ) {

            val response = it.getOrNull()
            // Both conditions must hold. A failed result only logs the exception message and
            // leaves the screen open.
            if (it.isSuccess && response != null) {

                // Combines the school and circle ids, relationId and childName from the intent
                // with isFollowed from the server response.
                AuthServiceProxy.handleAuthExtra(
                    this@EducationCertificationInfoActivity,
                    LAAuthExtra(
                        "0",
                        schoolInfo?.schoolId,
                        null,
                        schoolInfo?.circleId,
                        null,
                        relationId,
                        childName,
                        null,
                        null,
                        response.isFollowed
                    )
                )
                //入学认证完成后的流程结束
                ActivityUtils.finishActivity(EducationAuthStepActivity::class.java)
                // On success, EducationExperienceAuthActivity is finished here. The exit path
                // instead finishes AddSchoolInfoActivity.
                ActivityUtils.finishActivity(EducationExperienceAuthActivity::class.java)
                finish()
            }

            it.exceptionOrNull()?.let {

                LogUtils.logString(it.message)
            }
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the default finish does not run and the
        // confirmation dialog decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


}
