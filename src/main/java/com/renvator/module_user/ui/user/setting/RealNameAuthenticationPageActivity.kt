/*
 * Collects a real-name verification, either a name and ID number for the ID-card type or a name
 * and front and back document photos for other types, and submits it through the view model.
 * Intent extras carry an earlier submission, a wish id and a from-will flag. initCertificateData
 * copies them into one mutable CertificateEntity that the text watchers, photo uploads and
 * certificate dialog all write to, and refreshViews redraws the form from it, so refreshViews must
 * run after the entity is set. The commit result either closes the page, opens a follow-up page,
 * or only logs.
 */
package com.renvator.module_user.ui.user.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.talvirel.module_user.R
import com.talvirel.module_user.databinding.ActivityRealNameAuthenticationBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.callback.ConfirmCallback
import com.renvator.module_common.data.viewmodel.FileUploadViewModel
import com.renvator.module_common.services.WillServiceProxy
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.LogUtils
import com.renvator.module_user.data.response.AuthRealNameParams
import com.renvator.module_user.data.response.CertificateAuthInfoResponse
import com.renvator.module_user.data.viewmodel.UserSafetyViewModel
import com.renvator.module_user.util.AgreementTextUtil
import com.renvator.module_user.util.UserDialogs
import app.model.AuthStep
import certificate.CertificateType
import app.user.model.CertificateEntity
import app.image.ImageLoader2
import album.AlbumConfig
import kotlinx.coroutines.launch
import media.chooser.AlbumUtil
import app.view.ext.hasText
import document.DocumentTypes
import app.util.DensityUtils
import app.util.Logger

class RealNameAuthenticationPageActivity :
    BaseActivity<UserSafetyViewModel, ActivityRealNameAuthenticationBinding>(),
    View.OnClickListener {
    /**
     * Starts this screen with the extras read back in initCertificateData; data and wishId may be
     * null and isFromWill defaults to false.
     */
    companion object Launcher {
        const val REAL_NAME_AUTH_RESULT_KEY = "realNameAuthResultKey"
        const val IS_FROM_WILL_KEY = "isFromWillKey"
        const val WISH_ID_KEY = "wishIdKey"

        fun launch(context: Context, data: CertificateAuthInfoResponse? = null, wishId: String? = null, isFromWill: Boolean = false) {
            context.startActivity(
                Intent(
                    context,
                    RealNameAuthenticationPageActivity::class.java
                ).apply {
                    putExtra(REAL_NAME_AUTH_RESULT_KEY, data)
                    putExtra(IS_FROM_WILL_KEY, isFromWill)
                    putExtra(WISH_ID_KEY, wishId)
                }
            )
        }
    }

    private val uploadViewModel: FileUploadViewModel by lazy {
        FileUploadViewModel()
    }

    private lateinit var certificateEntity: CertificateEntity
    private val photoAction = PhotoAction()

    private lateinit var albumUtil: AlbumUtil

    private var submitInfo: CertificateAuthInfoResponse? = null
    private var isFromWill = false

    /**
     * On each press, hides the keyboard and clears focus when the touch lands outside the focused
     * EditText; the event is always passed on afterwards.
     */
    @SuppressLint("ServiceCast")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = IntArray(2)
                view.getLocationOnScreen(outRect)
                // Turns screen coordinates into parent coordinates by adding the view's left or
                // top and subtracting its on-screen position. For example, with on-screen x 100,
                // left 20 and right 300, a tap at rawX 50 gives 50+20-100 = -30, which is below
                // 20, so it counts as outside.
                if (ev.rawX + view.left - outRect[0] < view.left
                    || ev.rawX + view.left - outRect[0] > view.right
                    || ev.rawY + view.top - outRect[1] < view.top
                    || ev.rawY + view.top - outRect[1] > view.bottom
                ) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                    view.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * initViews wires listeners before initCertificateData fills the entity, and refreshViews then
     * draws the form from that entity.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setupToolBar(binding.toolBar)
        initImmersionBarOnly()

        initViews()
        observeAuthResult()

        initCertificateData()

        refreshViews()

    }

    override fun isAutoLoadEnabled(): Boolean {
        return true
    }

    private fun initCertificateData() {
        // On API 33 and up the typed getParcelableExtra is used; older versions cast with as?, so
        // an extra of another type becomes null.
        @Suppress("DEPRECATION")
        val authData = if (intent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(REAL_NAME_AUTH_RESULT_KEY, CertificateAuthInfoResponse::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(REAL_NAME_AUTH_RESULT_KEY) as? CertificateAuthInfoResponse
            }
        } else null
        submitInfo = authData
        isFromWill = intent.getBooleanExtra(IS_FROM_WILL_KEY, false)
        wishId = intent.getStringExtra(WISH_ID_KEY)
        // Takes the first document type for the current flow as the starting entity; an empty list
        // would throw here.
        certificateEntity = DocumentTypes.INSTANCE.listDocumentTypes(isFromWill)[0]
        // The from-will flow relabels the type row and shows the tip text.
        if (isFromWill) {
            binding.phoneLabel.text = "证件类型"
            binding.tipText.text = "小提示：用于核验 Offer 真实性，核验通过后可参与抽奖。"
            binding.tipText.setVisible()
        }
        // With no earlier submission there is nothing to pre-fill. The entity is the first entry
        // of the certificate list for this flow and the form stays editable.
        if (submitInfo == null) {
            certificateEntity = DocumentTypes.INSTANCE.listDocumentTypes(isFromWill)[0]
            return
        }

        // Copies the earlier submission into the entity. A null authType is passed on as an empty
        // string, and status goes through AuthStep.normalize before any lock check.
        val certificateType = CertificateType.fromValue(submitInfo?.authType.orEmpty())
        certificateEntity.certificationType = certificateType.key
        certificateEntity.certificationName = certificateType.displayName
        certificateEntity.name = submitInfo?.realName
        certificateEntity.docUrl = submitInfo?.docUrl
        certificateEntity.docBackUrl = submitInfo?.docBackUrl
        certificateEntity.status = AuthStep.normalize(submitInfo?.status)
        certificateEntity.idCard = submitInfo?.authNo

        // A locked status makes the page read-only: inputs and image containers are disabled, the
        // submit area is hidden, and the type row loses its arrow and margin.
        if (AuthStep.isLocked(certificateEntity.status)) {
            binding.phoneLabel.text = "证件类型"
            binding.idRow.isEnabled = false
            binding.nameEditText.isEnabled = false
            binding.idNumberEditText.isEnabled = false

            binding.uploadContainer.isEnabled = false
            binding.cancelButton.isEnabled = false
            binding.backImageContainer.isEnabled = false
            binding.submitButton.isEnabled = false

            binding.submitLayout.setGone()
            updateTitleLayout(false)
        }
    }

    /**
     * Registers the album helper, the upload view model and all click, text and keyboard
     * listeners; nothing here reads entity fields until an event fires.
     */
    private fun initViews() {
        albumUtil = AlbumUtil()
        albumUtil.attach(this)

        observeViewModel(uploadViewModel)

        binding.idRow.setOnClickListener(this)
        binding.faceImageContainer.setOnClickListener(this)
        binding.uploadContainer.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        binding.backImageContainer.setOnClickListener(this)
        binding.submitButton.setOnClickListener(this)
        binding.commonButton.goButton.text = "提交认证"
        // Debounced so rapid taps submit once. If the agreement box is unchecked, the dialog's
        // confirm callback ticks it and then submits.
        ClickUtils.applySingleDebouncing(binding.commonButton.goButton) {
            if (binding.agreementCheckBox.isChecked) {
                submitRealNameAuth()
            } else {
                UserDialogs.showRealNameAgreementDialog(this) {
                    binding.agreementCheckBox.isChecked = true
                    submitRealNameAuth()
                }
            }
        }

        val agreementText: TextView = binding.hintText

        AgreementTextUtil.showClickableAgreementText(this, agreementText)

        // Each edit, including the setText calls in refreshViews, writes into the entity and
        // recomputes whether submit is enabled.
        binding.nameEditText.addAfterTextChanged { text ->
            certificateEntity.name = text.toString()
            updateSubmitButton()
        }

        binding.idNumberEditText.addAfterTextChanged { text ->
            certificateEntity.idCard = text.toString()
            updateSubmitButton()
        }

        // The submit area is hidden while the keyboard is open (height > 0) and shown when it
        // closes, but stays hidden whenever the status is locked.
        KeyboardUtils.registerSoftInputChangedListener(this) { keyboardHeight ->
            if (AuthStep.isLocked(certificateEntity.status)) {
                binding.submitLayout.setGone()
            } else {
                if (keyboardHeight > 0) {
                    binding.submitLayout.setGone()
                } else {
                    binding.submitLayout.setVisible()
                }
            }
        }
    }

    private fun observeAuthResult() {
        // On success with data, an authenticated status finishes the page; in the will flow it
        // first opens the offer certification page for wishId. A non-empty failReason is only
        // logged. Outside the will flow, an in-progress status opens RealNameAuthResultActivity
        // and finishes.
        viewModel.commitRealNameResult.observe(this) { result ->
            val data = result.getOrNull()
            if (result.isSuccess && data != null) {
                if (isFromWill) {
                    if (AuthStep.Authenticated.code == data.status) {
                        LogUtils.logString("认证成功")
                        WillServiceProxy.startOfferCertificationPage(this, wishId)
                        finish()
                        return@observe
                    }

                    if (data.failReason.hasText()) {
                        LogUtils.logString(data.failReason)
                        return@observe
                    }
                } else {
                    if (AuthStep.Authenticated.code == data.status) {
                        LogUtils.logString("认证成功")
                        finish()
                        return@observe
                    }

                    if (data.failReason.hasText()) {
                        LogUtils.logString(data.failReason)
                        return@observe
                    }

                    if (AuthStep.AuthenticationIng.code == data.status) {
                        RealNameAuthResultActivity.start(
                            this,
                        )
                        finish()
                        return@observe
                    }
                }
            }

            // A failed result's message is logged. Success with null data, or a status matched by
            // no branch, changes nothing on screen.
            val error = result.exceptionOrNull()
            if (error != null) {
                LogUtils.logString(error.message)
            }
        }
    }

    private var submitted = false
    private var wishId :String ?= null

    /**
     * Always sends the name. The ID-card type adds the ID number, and every other type adds the
     * two uploaded photo URLs instead.
     */
    private fun submitRealNameAuth() {
        val authType = certificateEntity.certificationType
        val params = AuthRealNameParams(authType).apply {
            name = certificateEntity.name
            if (authType == CertificateType.ID_CARD.key) {
                idCard = certificateEntity.idCard
            } else {
                docUrl = certificateEntity.docUrl
                docBackUrl = certificateEntity.docBackUrl
            }
        }
        submitted = true
        viewModel.commitRealNameData(params)
    }

    private fun pickImage(isDocumentUrl: Boolean = true) {
        photoAction.requestPermission(isDocumentUrl)
    }

    /**
     * Handles photo capture and upload, and certificate type selection, writing results into the
     * shared entity and then redrawing.
     */
    inner class PhotoAction : PhotoCallback {
        fun openCamera(isDocumentUrl: Boolean) {
            albumUtil.openCamera(
                this@RealNameAuthenticationPageActivity,
                AlbumConfig.chooseMode(),
                true,
            ) { result ->
                if (!result.isNullOrEmpty()) {
                    // Only the first captured item is uploaded.
                    uploadFile(isDocumentUrl, albumUtil.getPath(result[0]))
                }
            }
        }

        fun openGallery(isDocumentUrl: Boolean) {
            albumUtil.openGallery(
                this@RealNameAuthenticationPageActivity,
                AlbumConfig.chooseMode(),
                1, false, true, 1
            ) { result ->
                if (!result.isNullOrEmpty()) {
                    // Only the first selected item is uploaded, even if the result holds more.
                    uploadFile(isDocumentUrl, albumUtil.getPath(result[0]))
                }
            }
        }

        /**
         * Shows the album choice popup rather than a system permission prompt: the positive choice
         * opens the camera and the negative choice opens the gallery.
         */
        override fun requestPermission(isDocumentUrl: Boolean) {
            BasePopUtils.showAlbumCommon(
                this@RealNameAuthenticationPageActivity,
                object : ConfirmCallback {
                    override fun onPositive() {
                        openCamera(isDocumentUrl)
                    }

                    override fun onNegative() {
                        openGallery(isDocumentUrl)
                    }
                })
        }

        /**
         * Returns null without uploading when the path is null or empty; otherwise suspends until
         * synUploadFile returns the remote URL.
         */
        suspend fun uploadImage(filePath: String?): String? {
            if (TextUtils.isEmpty(filePath)) return null
            return uploadViewModel.synUploadFile(
                filePath.orEmpty(),
                this@RealNameAuthenticationPageActivity
            )
        }

        /**
         * Runs in lifecycleScope, so it is cancelled with the activity. An empty path or empty
         * returned URL stops without touching the entity. On success, the remote URL and the local
         * path are stored for the front or back side, chosen by isDocumentUrl.
         */
        fun uploadFile(isDocumentUrl: Boolean, filePath: String?) {
            lifecycleScope.launch {
                if (TextUtils.isEmpty(filePath))
                    return@launch
                val url = uploadImage(filePath)
                if (TextUtils.isEmpty(url)) {
                    LogUtils.logString("图片上传失败")
                    return@launch
                }

                if (isDocumentUrl) {
                    certificateEntity.docUrl = url
                    certificateEntity.localDocUrl = filePath
                } else {
                    certificateEntity.docBackUrl = url
                    certificateEntity.localBackDocUrl = filePath
                }

                refreshViews()
            }
        }

        /**
         * Only the type key and display name are replaced, so the name, number and photos already
         * entered are kept across a type switch.
         */
        override fun selectCertificate() {
            UserDialogs.showCertificateListDialog(this@RealNameAuthenticationPageActivity){ it ->
                certificateEntity.certificationType = it.certificationType
                certificateEntity.certificationName = it.certificationName
                refreshViews()
            }
        }

    }

    interface PhotoCallback {
        /**
         * @param documentUrl  是否为证件照
         */
        fun requestPermission(documentUrl: Boolean)

        fun selectCertificate()
    }

    /**
     * Rebuilds the visible form from the entity. The ID-card type shows the name row and number,
     * while other types show the photo options, with an upload placeholder for each side until it
     * has a URL.
     */
    private fun refreshViews() {
        if (certificateEntity.certificationType == CertificateType.ID_CARD.key) {
            // 设置visibility
            binding.optionLayout.setGone()
            binding.nameRow.setVisible()
            binding.nameEditText.setText(certificateEntity.name)
            binding.idNumberEditText.setText(certificateEntity.idCard)
        } else {
            binding.optionLayout.setVisible()
            binding.nameRow.setGone()
            binding.nameEditText.setText(certificateEntity.name)
            if (certificateEntity.docUrl.isNullOrEmpty()) {
                binding.uploadContainer.setVisible()
                binding.faceImageContainer.setGone()
            } else {
                binding.uploadContainer.setGone()
                binding.faceImageContainer.setVisible()
                // Prefers the local file just picked over the remote URL, so the preview shows
                // without downloading again.
                ImageLoader2.loadImage(this, binding.faceImage, certificateEntity.localDocUrl ?: certificateEntity.docUrl)
            }

            if (certificateEntity.docBackUrl.isNullOrEmpty()) {
                binding.backImageContainer.setVisible()
                binding.frontImageContainer.setGone()
            } else {
                binding.backImageContainer.setGone()
                binding.frontImageContainer.setVisible()
                ImageLoader2.loadImage(this, binding.frontImage, certificateEntity.localBackDocUrl ?: certificateEntity.docBackUrl)
            }

            Logger.d("certificateEntity","docBackUrl:${certificateEntity.docBackUrl}docUrl:${certificateEntity.docUrl}")

            // For a locked non-ID type, the photo options are hidden again and the name row with
            // the stored number is shown instead.
            if (AuthStep.isLocked(certificateEntity.status)) {
                binding.optionLayout.setGone()
                binding.nameRow.setVisible()
                binding.idNumberEditText.setText(certificateEntity.idCard)
            }
        }
        binding.idLabel.text = certificateEntity.certificationName
        updateSubmitButton()
    }

    /**
     * Enables submit only when every field required by the type is filled. For example, a non-ID
     * type with a name and a front URL but no back URL stays disabled.
     */
    private fun updateSubmitButton() {
        val disabled = if (certificateEntity.certificationType == CertificateType.ID_CARD.key) {
            TextUtils.isEmpty(certificateEntity.name) || TextUtils.isEmpty(certificateEntity.idCard)
        } else {
            TextUtils.isEmpty(certificateEntity.name)
                    || TextUtils.isEmpty(certificateEntity.docUrl)
                    || TextUtils.isEmpty(certificateEntity.docBackUrl)
        }
        // isSelected mirrors isEnabled, which likely drives the button's styled state.
        binding.commonButton.goButton.isSelected = !disabled
        binding.commonButton.goButton.isEnabled = !disabled
    }

    /**
     * The type row opens the type dialog except in the will flow. The front placeholder and front
     * image pick the front side, while the back placeholder and cancelButton pick the back side.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.idRow -> {
                if (isFromWill) return  // 从 wish 跳入时不可切换类型
                photoAction.selectCertificate()
            }
            R.id.faceImageContainer, R.id.uploadContainer -> {
                pickImage()
            }

            R.id.backImageContainer, R.id.cancelButton -> {
                pickImage(false)
            }
        }
    }

    /**
     * Shows the arrow with a 15 dp right margin when visible, or hides it with a 0 dp margin; the
     * margin change must be assigned back to layoutParams to take effect.
     */
    private fun updateTitleLayout(isVisible: Boolean = true) {
        val layoutParams = binding.idLabel.layoutParams as RelativeLayout.LayoutParams
        layoutParams.rightMargin =
            if (isVisible) DensityUtils.dpToPx(this, 15f) else DensityUtils.dpToPx(this, 0f)
        binding.idLabel.layoutParams = layoutParams
        if (isVisible) {
            binding.arrowImage.setVisible()
        } else {
            binding.arrowImage.setGone()
        }
    }
}
