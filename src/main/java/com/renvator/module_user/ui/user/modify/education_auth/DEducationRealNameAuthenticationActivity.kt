/*
 * Runs a certificate-based real-name authentication form. The user picks a certificate type and
 * enters a name, then either types a number (for the ID card kind) or supplies front and back
 * photos from the camera or album. The value in authInfo.status chooses which layout
 * updateAuthView shows, and frontIsRemote/backIsRemote decide how refreshImages loads each photo.
 * Submitting builds SchoolAuthParams and sends it through the view model; a successful result
 * triggers queryAuthStatus, while any schoolAuthStep emission hands off to the school-auth screen
 * and closes this one. initData sets the order: intent extras, views, observers, then the initial
 * Unauthenticated render.
 */
package com.renvator.module_user.ui.user.modify.education_auth

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ClickUtils
import com.talvirel.module_user.databinding.ActivityEducationRealNameAuthenticationBinding
import com.renvator.library_basics.ext.ActivityExt
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.gone
import com.renvator.library_basics.ext.visible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.callback.ConfirmCallback
import com.renvator.module_common.data.response.SchoolAuthParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.LogUtils
import com.renvator.module_user.data.response.CertificateAuthInfoResponse
import com.renvator.module_user.data.response.SchoolInfoResponse
import com.renvator.module_user.ui.user.setting.RealNameAuthResultActivity
import com.renvator.module_user.util.AgreementTextUtil
import com.renvator.module_user.util.UserActivityUtil
import com.renvator.module_user.util.UserDialogs
import app.res.AppResources
import app.image.ImageSourceType
import app.image.ImageLoader2
import app.model.AuthStep
import app.user.model.CertificateEntity
import constant.CertificateKind
import app.util.DensityUtils
import document.DocumentTypes
import media.chooser.AlbumUtil
import engine.PickerImageEngine

@Deprecated("已过期，不可用")
class DEducationRealNameAuthenticationActivity :
    BaseActivity<UserViewModel, ActivityEducationRealNameAuthenticationBinding>(),
    View.OnClickListener {

    /**
     * Read from the intent in readIntentExtras and forwarded unchanged to
     * UserActivityUtil.launchSchoolAuth together with relationId, role and childName.
     */
    private var schoolInfoResource: String? = null
    /**
     * Also supplies the schoolId used both in submitAuth and in queryAuthStatus.
     */
    private var schoolInfo: SchoolInfoResponse? = null
    private var relationId: String? = null
    private var role: String? = null
    private var childName: String? = null
    /**
     * Created and attached in setupViews and released in onDestroy, so both pickers and the
     * release depend on setupViews having run; as a lateinit it throws
     * UninitializedPropertyAccessException if read before that.
     */
    private lateinit var albumUtil: AlbumUtil
    // 正面/反面图片是否为已上传的远程地址
    private var frontIsRemote = false
    private var backIsRemote = false

    /**
     * Sent as-is with every submission; nothing in this class changes it.
     */
    private var step: String? = "0"
    /**
     * Starts as the first entry of DocumentTypes.listDocumentTypes(), so the initial layout
     * follows that list's order; only openCertificateTypeDialog replaces it.
     */
    private var certificateType: CertificateEntity = DocumentTypes.listDocumentTypes()[0]
    /**
     * Only status is written here (by resetAuthStatus and openCertificateTypeDialog); authType,
     * realName, authNo and the document URLs are only read, in updateAuthView.
     */
    private val authInfo = CertificateAuthInfoResponse()

    /**
     * Empty means no image for that side; refreshImages and updateNextButton both test with
     * TextUtils.isEmpty, so null and empty behave the same.
     */
    private var frontPath: String? = ""
    private var backPath: String? = ""
    // 当前选择的是否为正面图片
    private var frontSelected: Boolean = true

    /**
     * Connects the five type/upload views to onClick with single-click debouncing and the next
     * button to submit. Both text fields call updateNextButton after every edit, so the button
     * tracks input live.
     */
    private fun setupViews() {
        binding.rlCertificateType.setOnClickListener(this)
        binding.flFrontalEmpty.setOnClickListener(this)
        binding.tvUploadFrontal.setOnClickListener(this)
        binding.flFanMianEmpty.setOnClickListener(this)
        binding.tvUploadFanMian.setOnClickListener(this)

        // Attached here, before any picker can be opened from a click.
        albumUtil = AlbumUtil().apply { attach(this@DEducationRealNameAuthenticationActivity) }

        AgreementTextUtil.showClickableAgreementText(this, binding.tvAgreement)
        binding.includeBottom.btnNext.run {
            text = "下一步"
            ClickUtils.applySingleDebouncing(this) { submit() }
        }

        ClickUtils.applySingleDebouncing(
            arrayOf<View>(
                binding.rlCertificateType,
                binding.flFrontalEmpty,
                binding.tvUploadFrontal,
                binding.flFanMianEmpty,
                binding.tvUploadFanMian
            ),
            this
        )

        // A keyboard height above zero hides the bottom bar and zero shows it again; this writes
        // llBottom directly, regardless of the layout the auth status chose.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height > 0) binding.llBottom.visibility = View.GONE else binding.llBottom.visibility = View.VISIBLE
        }

        binding.etName.addAfterTextChanged { updateNextButton() }
        binding.etCertificate.addAfterTextChanged { updateNextButton() }
    }

    override fun initData(bundle: Bundle?) {
        initToolBar(binding.toolBar)
        initImmersionBarOnly()

        readIntentExtras()
        setupViews()
        observeViewModel()
        resetAuthStatus()
    }

    /**
     * Each photo side has two tap targets, the empty placeholder and the upload label, and both
     * behave identically.
     */
    override fun onClick(view: View) {
        when (view.id) {
            AppResources.Id.rl_certificate_type -> {
                openCertificateTypeDialog()
            }

            AppResources.Id.fl_fan_mian_empty, AppResources.Id.tv_upload_fan_mian -> {
                frontSelected = false
                requestStoragePermission()
            }

            AppResources.Id.fl_frontal_empty, AppResources.Id.tv_upload_frontal -> {
                frontSelected = true
                requestStoragePermission()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        albumUtil.release()
    }

    private fun observeViewModel() {
        // A result either succeeds or carries an exception: success re-queries the status for the
        // current school, and failure shows the shared error view.
        viewModel.schoolAuthResult.observe(this) { result ->
            if (result.isSuccess) {
                queryAuthStatus()
            }
            if (result.exceptionOrNull() != null) {
                showError()
            }
        }

        // Any emission, whatever its value, launches the school-auth screen with the same extras
        // this activity received and then finishes this one.
        viewModel.schoolAuthStep.observe(this) {
            UserActivityUtil.launchSchoolAuth(
                this,
                schoolInfoResource,
                relationId,
                role,
                childName,
                schoolInfo = schoolInfo
            )
            finish()
        }
    }

    /**
     * For the ID card kind, the name and number must both be non-empty after trimming. For other
     * kinds, the name and both photo paths must be non-empty, and the paths are not trimmed. For
     * example, a name with only frontPath set leaves the button disabled and unselected.
     */
    fun updateNextButton() {
        val name = binding.etName.text.toString().trim()
        if (certificateType.certificationTypeValue == CertificateKind.ID_CARD.value) {
            val number = binding.etCertificate.text.toString().trim()
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
                binding.includeBottom.btnNext.isSelected = false
                binding.includeBottom.btnNext.isEnabled = false
            } else {
                binding.includeBottom.btnNext.isSelected = true
                binding.includeBottom.btnNext.isEnabled = true
            }
        } else {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(frontPath) || TextUtils.isEmpty(
                    backPath
                )
            ) {
                binding.includeBottom.btnNext.isSelected = false
                binding.includeBottom.btnNext.isEnabled = false
            } else {
                binding.includeBottom.btnNext.isSelected = true
                binding.includeBottom.btnNext.isEnabled = true
            }
        }
    }

    /**
     * Asks for one image and resolves the first result entry to a path. The path is stored for the
     * side named by frontSelected and marked local, so refreshImages loads it with
     * ImageSourceType.LOCAL. A null result changes nothing.
     */
    private fun openAlbumPicker() {
        albumUtil.pickAlbum(this, PickerImageEngine.create(), 1) { list ->
            if (list != null) {
                val path = albumUtil.getPath(list[0])
                if (frontSelected) {
                    frontPath = path
                    frontIsRemote = false
                } else {
                    backPath = path
                    backIsRemote = false
                }
                refreshImages()
                updateNextButton()
            }
        }
    }

    /**
     * Mirrors openAlbumPicker for camera captures, writing to the same side fields and refreshing
     * in the same order.
     */
    private fun openCameraPicker() {
        albumUtil.openCamera(this, PickerImageEngine.create(), true) { list ->
            if (list != null) {
                val localPath = albumUtil.getPath(list[0])
                if (frontSelected) {
                    frontPath = localPath
                    frontIsRemote = false
                } else {
                    backPath = localPath
                    backIsRemote = false
                }
                refreshImages()
                updateNextButton()
            }
        }
    }

    /**
     * A missing extra leaves its field null; a null schoolInfo makes queryAuthStatus do nothing
     * and puts a null schoolId into the submission.
     */
    private fun readIntentExtras() {
        schoolInfoResource = intent.getStringExtra("school_info_resource_key")
        childName = intent.getStringExtra("user_child_name_key")
        role = intent.getStringExtra("user_role_key")
        relationId = intent.getStringExtra("user_relation_id_key")
        schoolInfo = intent.getParcelableExtra<SchoolInfoResponse>("user_school_original_info_key")
    }

    /**
     * Each side on its own toggles between its empty placeholder and its image frame. Remote paths
     * go through showImage, and local ones go through loadImage with a LOCAL source type.
     */
    fun refreshImages() {
        if (TextUtils.isEmpty(frontPath)) {
            binding.flFrontalEmpty.visible()
            binding.flFrontal.gone()
        } else {
            binding.flFrontalEmpty.gone()
            binding.flFrontal.visible()
            val url = frontPath
            if (frontIsRemote) {
                ImageLoader2.showImage(this, binding.ivFrontal, url)
            } else {
                ImageLoader2.loadImage(this, binding.ivFrontal, url) {
                    sourceType = ImageSourceType.LOCAL
                }
            }
        }
        if (TextUtils.isEmpty(backPath)) {
            binding.flFanMianEmpty.visible()
            binding.flFanMian.gone()
        } else {
            binding.flFanMianEmpty.gone()
            binding.flFanMian.visible()
            val url = backPath
            if (backIsRemote) {
                ImageLoader2.showImage(this, binding.ivFanMian, url)
            } else {
                ImageLoader2.loadImage(this, binding.ivFanMian, url) {
                    sourceType = ImageSourceType.LOCAL
                }
            }
        }
    }

    private fun showError() {
        ActivityExt.showError(this)
    }

    /**
     * Does nothing when schoolInfo is null; the false argument is passed through unchanged.
     */
    fun queryAuthStatus() {
        schoolInfo?.let {
            viewModel.sendRequestWithParams(it.schoolId, relationId, role, false)
        }
    }

    /**
     * Forces the Unauthenticated layout; initData calls it once, after views and observers are set
     * up.
     */
    fun resetAuthStatus() {
        authInfo.status = AuthStep.Unauthenticated.value
        updateAuthView()
    }

    /**
     * A null or empty status counts as Unauthenticated, which shows the number row or the photo
     * section depending on the selected type. Authenticated fills the fields read-only and hides
     * the editing controls. AuthenticationIng changes no views. AuthenticatedFailed refills the
     * form from authInfo and re-enables it.
     */
    fun updateAuthView(notify: Boolean = false) {
        authInfo.also {
            val status = it.status?.takeIf { value -> TextUtils.isEmpty(value).not() }
                ?: AuthStep.Unauthenticated.value
            if (status == AuthStep.Unauthenticated.value) {
                // This local shadows the field, which is why the next line reads the display name
                // through this.certificateType.
                val certificateType = certificateType.certificationTypeValue
                binding.tvCertificateType.setText(this.certificateType.certificationNameValue)
                binding.ivArrow.visible()
                setArrowMargin(true)
                if (certificateType == CertificateKind.ID_CARD.value) {
                    binding.llCertificateNo.visible()
                    binding.tvUploadTitle.gone()
                    binding.llUploadPhotos.gone()
                    binding.llBottom.visible()
                } else {
                    binding.llCertificateNo.gone()
                    binding.tvUploadTitle.visible()
                    binding.llUploadPhotos.visible()
                    binding.llBottom.visible()
                }
            } else if (status == AuthStep.Authenticated.value) {
                // The type shown comes from authInfo, not from the currently selected
                // certificateType field.
                val authType = it.authType
                binding.tvCertificateType.setText(DocumentTypes.getTypeName(authType))
                binding.etName.setText(it.realName)
                binding.etCertificate.setText(it.authNo)

                binding.ivArrow.gone()
                setArrowMargin(false)
                binding.rlCertificateType.isEnabled = false
                binding.etName.isEnabled = false
                binding.etCertificate.isEnabled = false

                binding.tvUploadTitle.gone()
                binding.llUploadPhotos.gone()
                binding.llBottom.gone()
                binding.llCertificateNo.visible()
                if (notify) {
                    // 提示已认证成功
                    LogUtils.logString("认证成功")
                }
            } else if (status == AuthStep.AuthenticationIng.value) {
                if (notify) {
                    // 提示认证中
                    RealNameAuthResultActivity.launch(this)
                }
            } else if (status == AuthStep.AuthenticatedFailed.value) {
                val authType = it.authType
                binding.tvCertificateType.setText(DocumentTypes.getTypeName(authType))
                binding.etName.setText(it.realName)
                binding.ivArrow.visible()
                setArrowMargin(true)
                binding.rlCertificateType.isEnabled = true
                binding.etName.isEnabled = true
                binding.etCertificate.isEnabled = true
                binding.llBottom.visible()
                if (authType == CertificateKind.ID_CARD.value) {
                    // 显示身份证号
                    binding.tvUploadTitle.gone()
                    binding.llUploadPhotos.gone()
                    binding.llCertificateNo.visible()
                } else {
                    // 显示图片
                    this.frontPath = it.docUrl
                    this.backPath = it.docBackUrl

                    binding.tvUploadTitle.visible()
                    binding.llUploadPhotos.visible()
                    binding.llCertificateNo.gone()
                    frontIsRemote = true
                    backIsRemote = true
                    refreshImages()
                }
            }
        }
    }

    override fun isAutoLoadEnabled(): Boolean = true

    /**
     * Shows the shared album/camera choice: the positive action opens the camera picker and the
     * negative one the album picker.
     */
    private fun requestStoragePermission() {
        BasePopUtils.showAlbumCommon(this, object : ConfirmCallback {
            override fun onPositive() {
                openCameraPicker()
            }

            override fun onNegative() {
                openAlbumPicker()
            }
        })
    }

    /**
     * Submission needs the agreement checkbox. If it is unchecked, the dialog's confirm callback
     * ticks it and continues, so both paths end in submitAuth.
     */
    private fun submit() {
        if (binding.cbAgreement.isChecked) {
            // 符合条件
            submitAuth()
        } else {
            UserDialogs.showRealNameAgreementDialog(this) {
                binding.cbAgreement.isChecked = true
                submitAuth()
            }
        }
    }

    /**
     * Fills only the fields for the chosen type. The ID card kind sends the trimmed number; other
     * kinds send frontPath and backPath as stored, whether local picks or remote URLs.
     */
    fun submitAuth() {
        val params = SchoolAuthParams(certificateType.certificationTypeValue)
        params.name = binding.etName.text.toString()
            .trim()
        if (certificateType.certificationTypeValue == CertificateKind.ID_CARD.value) {
            params.idCard = binding.etCertificate.text.toString()
                .trim()
        } else {
            params.docUrl = frontPath
            params.docBackUrl = backPath
        }
        params.schoolId = schoolInfo?.schoolId   // 学校ID
        params.step = step
        viewModel.submitSchoolAuthStep(params, this)
    }

    fun setArrowMargin(visible: Boolean = true) {
        binding.tvCertificateType.run {
            val params = layoutParams as RelativeLayout.LayoutParams
            val right = if (visible) 15 else 0
            params.rightMargin = DensityUtils.dpToPx(this@DEducationRealNameAuthenticationActivity, right.toFloat())
            binding.tvCertificateType.layoutParams = params
        }
    }

    /**
     * Choosing a type discards any loaded status by resetting to Unauthenticated, so the layout
     * switches to that type's inputs. The next button is then re-checked against that type's
     * requirements.
     */
    fun openCertificateTypeDialog() {
        UserDialogs.showCertificateListDialog(this) { entity ->
            certificateType = entity
            authInfo.status = AuthStep.Unauthenticated.value
            updateAuthView()
            updateNextButton()
        }
    }
}
