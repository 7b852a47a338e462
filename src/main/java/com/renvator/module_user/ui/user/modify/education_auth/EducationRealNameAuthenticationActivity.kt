/*
 * Collects identity details for a school-authentication flow: either a name plus ID number, or a
 * name plus front and back document photos that are uploaded before submission. On start it reads
 * routing extras and any earlier auth result from the intent, copies that result into the shared
 * authForm, and draws the form from authForm. Text watchers and upload callbacks write back into
 * authForm and re-check the next button. Pressing next, once the agreement is accepted, builds
 * SchoolAuthParams from authForm and calls the view model; a successful result hands off to the
 * school-auth step and closes the screen.
 */
package com.renvator.module_user.ui.user.modify.education_auth

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ClickUtils
import com.luck.picture.lib.entity.LocalMedia
import com.talvirel.module_user.databinding.ActivityEducationRealNameAuthenticationBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.callback.ConfirmCallback
import com.renvator.module_common.data.response.SchoolAuthParams
import com.renvator.module_common.data.viewmodel.FileUploadViewModel
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.LogUtils
import com.renvator.module_user.data.response.CertificateAuthInfoResponse
import com.renvator.module_user.data.response.SchoolInfoResponse
import com.renvator.module_user.util.AgreementTextUtil
import com.renvator.module_user.util.UserActivityUtil
import com.renvator.module_user.util.UserDialogs
import app.util.DensityUtils
import app.model.AuthStep
import app.user.model.CertificateEntity
import app.image.ImageLoader2
import app.view.ext.bindHideKeyboardOnClick
import document.DocumentTypes
import certificate.CertificateType
import media.chooser.AlbumUtil
import album.AlbumConfig
import res.R
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Also handles clicks for itself, routing the type selector and photo-upload views through onClick
 * to realNameAction.
 */
class EducationRealNameAuthenticationActivity :
    BaseActivity<UserViewModel, ActivityEducationRealNameAuthenticationBinding>(),
    View.OnClickListener {

    private var schoolInfoResourceKey: String? = null
    private var schoolInfo: SchoolInfoResponse? = null
    private var relationId: String? = null
    private var userRole: String? = null
    private var childName: String? = null

    /**
     * Sent unchanged as the step of every submission; nothing here reassigns it.
     */
    private var step: String? = "0"

    private lateinit var albumUtil: AlbumUtil

    /**
     * Mutable form shared by the watchers, upload callbacks, updateViews, updateSubmitButton and
     * submitAuth; it starts as the first entry of the document type list.
     */
    private var authForm = DocumentTypes.INSTANCE.listDocumentTypes(false)[0]

    private var certificateAuthInfo: CertificateAuthInfoResponse? = null


    /**
     * Order matters: extras are read before the observer that uses them, listeners exist before
     * updateViews sets text, and loadAuthResult fills authForm before updateViews draws it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolBar)
        initImmersionBarOnly()
        readIntentExtras()
        initViews()
        observeData()
        loadAuthResult()
        updateViews()
    }


    private fun loadAuthResult() {
        if (intent != null) {
            // API 33 and above use the typed lookup; older versions use the untyped call with a
            // safe cast, so an extra of another type yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                //Android 13
                certificateAuthInfo = intent.getParcelableExtra(
                    "realNameAuthResultKey",
                    CertificateAuthInfoResponse::class.java
                )
            } else {
                certificateAuthInfo =
                    intent.getParcelableExtra<Parcelable>("realNameAuthResultKey") as? CertificateAuthInfoResponse
            }
        }
        // With no earlier result the form falls back to the default document type, and the arrow
        // with its 15dp margin shows that the type can be changed.
        if (certificateAuthInfo == null) {
            authForm = DocumentTypes.INSTANCE.listDocumentTypes(false)[0]
            updateSideMargin(true)
            return
        }
        val type = CertificateType.fromValue(certificateAuthInfo?.authType.orEmpty())
        authForm.apply {
            certificationType = type.key
            certificationName = type.displayName
            name = certificateAuthInfo?.realName
            docUrl = certificateAuthInfo?.docUrl
            docBackUrl = certificateAuthInfo?.docBackUrl
            // The status is normalized before it is stored, so the isLocked checks here and in the
            // keyboard listener see the same value.
            status = AuthStep.normalize(certificateAuthInfo?.status)
            idCard = certificateAuthInfo?.authNo
        }
        if (AuthStep.isLocked(authForm.status)) {
            // 最终审核状态，一切都不让操作
            binding.rlCertificateType.isEnabled = false
            binding.etName.isEnabled = false
            binding.etCertificate.isEnabled = false
            binding.llFrontUpload.isEnabled = false
            binding.tvReuploadFront.isEnabled = false
            binding.llFanMianUpload.isEnabled = false
            binding.tvReuploadFanMian.isEnabled = false

            // The keyboard listener also checks isLocked, so the bar stays hidden even when the
            // keyboard closes.
            binding.llBottomView.setGone()
            updateSideMargin(false)
        }
    }


    private fun initViews() {
        albumUtil = AlbumUtil()
        albumUtil.attach(this)
        val parameters = JSONObject()
        parameters.put("certificate_step", "实名页")
        AnalyticsServiceProxy.track("certificate_show", parameters)
        observeViewModel(fileUploadViewModel)

        binding.rlCertificateType.setOnClickListener(this)
        binding.llFrontUpload.setOnClickListener(this)
        binding.tvReuploadFront.setOnClickListener(this)
        binding.llFanMianUpload.setOnClickListener(this)
        binding.tvReuploadFanMian.setOnClickListener(this)

        AgreementTextUtil.showClickableAgreementText(
            this,
            binding.tvAgreement
        )
        binding.includeNext.goButton.text = "下一步"
        // Debouncing drops rapid repeat taps; if the box is unchecked, the dialog's confirm
        // callback ticks it and then submits.
        ClickUtils.applySingleDebouncing(binding.includeNext.goButton) {
            if (binding.cbAgreement.isChecked) {
                submitAuth()
            } else {
                UserDialogs.showRealNameAgreementDialog(this) {
                    binding.cbAgreement.isChecked = true
                    submitAuth()
                }
            }
        }
        AgreementTextUtil.showClickableAgreementText(
            this,
            binding.tvAgreement
        )

        // Keeps authForm in step with typing, so updateSubmitButton and the ID-card branch of
        // submitAuth read current values.
        binding.etName.addAfterTextChanged { inputS ->
            authForm.name = inputS.toString()
            updateSubmitButton()
        }

        binding.etCertificate.addAfterTextChanged { inputS ->
            authForm.idCard = inputS.toString()
            updateSubmitButton()
        }
        binding.main.bindHideKeyboardOnClick(
            arrayOf(binding.etName, binding.etCertificate)
        )

        // The bottom bar is hidden while the keyboard is open (height above 0) and shown again
        // when it closes.
        KeyboardUtils.registerSoftInputChangedListener(this) { keyboardHeight ->
            if (AuthStep.isLocked(authForm.status)) {
                binding.llBottomView.setGone()
                return@registerSoftInputChangedListener
            }
            if (keyboardHeight > 0) {
                // 键盘弹出
                binding.llBottomView.setGone()
            } else {
                binding.llBottomView.setVisible()
            }
        }
    }

    private fun observeData() {
        // Success and failure are checked separately: success runs the school-auth step with the
        // intent extras and finishes in its callback, while an error is only logged.
        viewModel.schoolAuthResult.observe(this) { result ->
            if (result.isSuccess) {
                UserActivityUtil.performSchoolAuth(
                    this,
                    schoolInfoResourceKey,
                    relationId,
                    userRole,
                    childName,
                    originalSchoolInfo = schoolInfo
                ) {
                    finish()
                }
            }
            if (result.exceptionOrNull() != null) {
                LogUtils.logString(result.exceptionOrNull()?.message)
            }
        }
    }

    override fun isAutoLoadEnabled(): Boolean = true


    private fun updateViews() {
        // The ID-card type shows the text fields; every other type shows the two photo slots and
        // keeps only the name field filled.
        if (authForm.certificationType == CertificateType.ID_CARD.key) {
            binding.llPhotoUpload.setGone()
            binding.llIdCard.setVisible()
            binding.etName.setText(authForm.name)
            binding.etCertificate.setText(authForm.idCard)
            // Places the cursor at the end of the restored text; orEmpty gives 0 when the value is
            // null.
            binding.etName.setSelection(authForm.name.orEmpty().length)
            binding.etCertificate.setSelection(authForm.idCard.orEmpty().length)
        } else {
            binding.llPhotoUpload.setVisible()
            binding.llIdCard.setGone()
            binding.etName.setText(authForm.name)
            binding.etName.setSelection(authForm.name.orEmpty().length)
            // The preview prefers the local file path and falls back to the remote URL, so a form
            // restored from the server (no local path) shows docUrl.
            if (!authForm.docUrl.isNullOrEmpty()) {
                binding.llFrontUpload.setGone()
                binding.flFrontPhoto.setVisible()
                ImageLoader2.loadImage(
                    this,
                    binding.imgFrontPhoto,
                    authForm.localDocUrl ?: authForm.docUrl
                )
            } else {
                binding.llFrontUpload.setVisible()
                binding.flFrontPhoto.setGone()
            }

            if (!authForm.docBackUrl.isNullOrEmpty()) {
                binding.llFanMianUpload.setGone()
                binding.flFanMianPhoto.setVisible()
                ImageLoader2.loadImage(
                    this,
                    binding.imgFanMianPhoto,
                    authForm.localBackDocUrl ?: authForm.docBackUrl
                )
            } else {
                binding.llFanMianUpload.setVisible()
                binding.flFanMianPhoto.setGone()
            }
        }
        binding.tvCertificateType.text = authForm.certificationName

        updateSubmitButton()
    }


    /**
     * ID card needs name and number; other types need name and both photo URLs. For example, name
     * "A" with only the front photo uploaded leaves the button disabled.
     */
    private fun updateSubmitButton() {
        val isActive = if (authForm.certificationType == CertificateType.ID_CARD.key) {
            !(TextUtils.isEmpty(authForm.name) || TextUtils.isEmpty(authForm.idCard))
        } else {
            !(TextUtils.isEmpty(authForm.name)
                    || TextUtils.isEmpty(authForm.docUrl)
                    || TextUtils.isEmpty(authForm.docBackUrl))
        }
        // Selected drives the button's look and enabled blocks taps, so both follow the same flag.
        binding.includeNext.goButton.isSelected = isActive
        binding.includeNext.goButton.isEnabled = isActive
    }



    private fun readIntentExtras() {
        schoolInfoResourceKey = intent.getStringExtra("school_info_resource_key")
        childName = intent.getStringExtra("user_child_name_key")
        userRole = intent.getStringExtra("user_role_key")
        relationId = intent.getStringExtra("user_relation_id_key")
        // The untyped lookup takes its target type from the SchoolInfoResponse field.
        schoolInfo = intent.getParcelableExtra("user_school_original_info_key")
    }

    /**
     * True gives a 15dp right margin with the arrow shown; false gives 0dp with the arrow hidden.
     */
    private fun updateSideMargin(marginVisible: Boolean) {
        val params = binding.tvCertificateType.layoutParams as RelativeLayout.LayoutParams
        params.rightMargin =
            if (marginVisible) DensityUtils.dpToPx(this, 15f) else DensityUtils.dpToPx(this, 0f)
        binding.tvCertificateType.layoutParams = params

        if (marginVisible) {
            binding.imgArrow.setVisible()
        } else {
            binding.imgArrow.setGone()
        }
    }

    private var submitting = false

    private fun submitAuth() {
        val parameters = SchoolAuthParams(
            authForm.certificationType
        )
        // The name is read from the field and trimmed here, whereas authForm.name holds the
        // untrimmed text.
        parameters.name = binding.etName.text.toString().trim()
        val isIdCard = authForm.certificationType == CertificateType.ID_CARD.key
        // Only the fields that belong to the chosen type are filled; the other type's fields stay
        // unset.
        if (isIdCard) {
            parameters.idCard = authForm.idCard
        } else {
            parameters.docUrl = authForm.docUrl
            parameters.docBackUrl = authForm.docBackUrl
        }

        parameters.schoolId = schoolInfo?.schoolId
        parameters.step = step
        submitting = true
        viewModel.submitSchoolAuthStep(
            parameters,
            this
        )
    }


    /**
     * Handles type selection and photo capture; it writes into the outer activity's authForm and
     * redraws through updateViews.
     */
    inner class RealNameAction: PermissionCallback {

        /**
         * The dialog's positive choice opens the camera and the negative choice opens the album;
         * isFront is carried through to the upload result.
         */
        override fun choosePhoto(isFront: Boolean) {
            BasePopUtils.showAlbumCommon(
                this@EducationRealNameAuthenticationActivity,
                object : ConfirmCallback {
                    override fun onPositive() {
                        openCamera(isFront)
                    }

                    override fun onNegative() {
                        openAlbum(isFront)
                    }
                })
        }

        /**
         * Clearing both text fields fires their watchers, which empties authForm.name and idCard
         * before the new type is drawn.
         */
        override fun selectAuthType() {
            UserDialogs.showCertificateListDialog(this@EducationRealNameAuthenticationActivity) {
                authForm.certificationType = it.certificationType
                authForm.certificationName = it.certificationName
                binding.etName.setText("")
                binding.etCertificate.setText("")
                updateViews()
            }
        }


        fun openAlbum(isFront: Boolean) {
            // Only the first picked item is used; a null list leaves the form unchanged.
            albumUtil.openGallery(
                this@EducationRealNameAuthenticationActivity,
                AlbumConfig.chooseMode(),
                1, false, true, 1
            ) { list: ArrayList<LocalMedia>? ->
                if (list != null) {
                    handlerFileResult(isFront, albumUtil.getPath(list[0]))
                }
            }
        }

        fun openCamera(isFront: Boolean) {
            albumUtil.openCamera(
                this@EducationRealNameAuthenticationActivity,
                AlbumConfig.chooseMode(),
                true
            ) { list: ArrayList<LocalMedia>? ->
                if (list != null) {
                    handlerFileResult(isFront, albumUtil.getPath(list[0]))
                }
            }
        }

        /**
         * The coroutine runs in lifecycleScope, so it is cancelled with the activity. On success
         * the remote URL is stored for submission and the local path for preview; an empty upload
         * result is only logged and the form stays as it was.
         */
        private fun handlerFileResult(isDocUrl: Boolean, fileUrl: String?) {
            lifecycleScope.launch {
                if (TextUtils.isEmpty(fileUrl)) return@launch
                val uploadUrl = uploadFile(fileUrl)
                if (TextUtils.isEmpty(uploadUrl)) {
                    LogUtils.logString("图片上传失败")
                } else {
                    if (isDocUrl) {
                        authForm.docUrl = uploadUrl
                        authForm.localDocUrl = fileUrl
                    } else {
                        authForm.docBackUrl = uploadUrl
                        authForm.localBackDocUrl = fileUrl
                    }
                    updateViews()
                }
            }
        }

        /**
         * Suspends until the upload returns its remote URL; an empty path returns null without
         * uploading.
         */
        suspend fun uploadFile(imagePath: String?): String? {
            if (TextUtils.isEmpty(imagePath)) return null
            return fileUploadViewModel.synUploadFile(imagePath.orEmpty(), this@EducationRealNameAuthenticationActivity)
        }
    }

    /**
     * Created on first use, which is the observeViewModel call in initViews.
     */
    private val fileUploadViewModel by lazy { FileUploadViewModel() }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_certificate_type -> {
                realNameAction.selectAuthType()
            }
            // The front views rely on the default isFront of true; the back views pass false.
            R.id.ll_front_upload, R.id.tv_reupload_front -> {
                requestPhotoPicker()
            }
            R.id.ll_fan_mian_upload, R.id.tv_reupload_fan_mian -> {
                requestPhotoPicker(false)
            }
        }
    }

    private val realNameAction = RealNameAction()

    private fun requestPhotoPicker(isFront: Boolean = true) {
        realNameAction.choosePhoto(isFront)
    }

    /**
     * albumUtil is assigned in initViews during initData, before release can run here.
     */
    override fun onDestroy() {
        super.onDestroy()
        albumUtil.release()
    }


    /**
     * Implemented by RealNameAction, which the click handlers call for type selection and photo
     * picking.
     */
    interface PermissionCallback {
        fun selectAuthType()
        fun choosePhoto(front: Boolean)
    }


}
