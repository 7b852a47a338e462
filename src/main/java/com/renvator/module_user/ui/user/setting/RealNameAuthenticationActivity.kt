/*
 * Runs a screen for submitting real-name verification: the user picks a certificate type and
 * enters a name, then either types an ID number or supplies front and back photos. Observers on
 * the view model's LiveData load any existing verification record into infoResponse, and updateUI
 * switches the layout on that record's status. Photo picks and text edits update mCruFaceUrl,
 * mCruBackUrl and the input fields, and each change ends in updateButton, which enables submit
 * only when the chosen type's inputs are filled. Submitting sends an AuthRealNameParams through
 * the view model, and its result either closes the screen, opens the result screen or shows an
 * error.
 */
package com.renvator.module_user.ui.user.setting

import media.chooser.AlbumUtil
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import app.model.AuthStep
import certificate.CertificateType
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.luck.picture.lib.entity.LocalMedia
import com.talvirel.module_user.R
import com.talvirel.module_user.databinding.ActivityRealNameAuthenticationBinding
import com.renvator.library_basics.ext.afterTextChanged
import com.renvator.library_basics.ext.gone
import com.renvator.library_basics.ext.showError
import com.renvator.library_basics.ext.visible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.callback.ConfirmCallback
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.LogUtils
import com.renvator.module_user.data.response.AuthRealNameParams
import com.renvator.module_user.data.response.CertificateAuthInfoResponse
import com.renvator.module_user.data.viewmodel.UserSafetyViewModel
import com.renvator.module_user.util.AgreementTextUtil
import com.renvator.module_user.util.UserDialogs
import document.DocumentTypes
import com.luck.picture.lib.config.SelectMimeType
import app.user.model.AuthStatus
import app.user.model.CertificateEntity
import app.image.DiskCacheStrategy
import app.image.ImageLoader2
import app.util.DensityUtils
import app.util.Logger

/**
 * description:账号实名认证
 */
@Deprecated("已经废弃")
class RealNameAuthenticationActivity : BaseActivity<UserSafetyViewModel, ActivityRealNameAuthenticationBinding>(),
    View.OnClickListener {

    /**
     * Opens this screen from any Context with a plain explicit Intent and no extras.
     */
    companion object{
        fun start(context:Context){
            context.startActivity(Intent(context,RealNameAuthenticationActivity::class.java))
        }
    }

    /**
     * Created and attached in initViews and released in onDestroy, so it is only usable after
     * initData has run.
     */
    private lateinit var albumUtil: AlbumUtil
    /**
     * Stays null until an observer in initViewModel delivers a record; while it is null, updateUI
     * changes nothing.
     */
    private var infoResponse:CertificateAuthInfoResponse?=null//默认实名信息
    /**
     * True marks mCruFaceUrl as a remote address restored from a failed record, and false marks it
     * as a local picked path; updateImage picks the image loader from this flag.
     */
    private var isFaceUrlIsIm = false//默认为本地图片
    private var isBackUrlIsIm = false//默认为本地图片
    /**
     * Decides whether submitData and updateButton use the ID-number input or the two photos; it
     * starts as the first listed document type and changes only through the type dialog.
     */
    private var certificationType:CertificateEntity = DocumentTypes.listDocumentTypes()[0]
    private var authStatus = AuthStep.Unauthenticated.value
    /**
     * An empty value means no photo, which shows the placeholder and keeps submit disabled for
     * photo-based types.
     */
    private var mCruFaceUrl: String? = ""
    private var mCruBackUrl: String? = ""
    /**
     * Records which side the next camera or album result fills; onClick sets it before the chooser
     * opens.
     */
    private var isTakeFace: Boolean = true//是正面

    /**
     * Views, click listeners and albumUtil are set up before the observers are registered, because
     * observer callbacks go straight into updateUI and updateImage, which rely on them.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setupToolBar(binding.toolBar)
        initImmersionBarOnly()

        initViews()
        initViewModel()
        loadData()
    }

    override fun isAutoLoadEnabled(): Boolean = true

    override fun onClick(view: View) {
        when (view.id) {
            R.id.rl_certificate_type -> { //选择认证类型
                showCertificationListDialog()
            }
            // Both the empty placeholder and the upload text start a front-side pick, and the
            // back-side pair below does the same for the back.
            R.id.fl_frontal_empty,R.id.tv_upload_frontal->{
                isTakeFace = true
                openSystemPermission()
            }
            R.id.fl_fan_mian_empty, R.id.tv_upload_fan_mian -> {
                isTakeFace = false
                openSystemPermission()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        albumUtil.release()
    }

    private fun loadData(){
        viewModel.realNameResultData
    }

    private fun submitData(){
        // The name is always sent; an ID card adds the typed number, and any other type adds the
        // two image paths, which may be local paths or remote addresses restored from a failed
        // record.
        val data = AuthRealNameParams(certificationType.certificationTypeValue)
        data.name = binding.etName.text.toString().trim()
        if(certificationType.certificationTypeValue == CertificateType.ID_CARD.value){
            data.idCard=binding.etCertificate.text.toString().trim()
        }else{
            data.docUrl=mCruFaceUrl//原始地址
            data.docBackUrl=mCruBackUrl
        }
        viewModel.commitUserAuthRealName(data,this)
    }

    private fun adjustRightMargin(isShow:Boolean = true){
        val layoutParams= binding.phoneText.layoutParams as RelativeLayout.LayoutParams
        // 15dp when the back icon is shown and 0dp when it is hidden, matching the icon's
        // visibility in each updateUI branch.
        layoutParams.rightMargin = if(isShow) DensityUtils.dpToPx(this, 15f) else DensityUtils.dpToPx(this, 0f)
        binding.phoneText.layoutParams = layoutParams
    }

    ////////////////////////////////////////////权限/////////////////////////////////////////////////

    private fun openSystemPermission(){
        // The dialog's positive choice opens the camera and its negative choice opens the album.
        BasePopUtils.showAlbumCommon(this@RealNameAuthenticationActivity, object : ConfirmCallback {
            override fun onPositive() {
                openCamera()
            }

            override fun onNegative() {
                openAlbum()
            }
        })
    }

    private fun openCamera() {
        albumUtil.takePhoto(this, SelectMimeType.ofImage(),true) { videoList: java.util.ArrayList<LocalMedia>? ->
            videoList?.let {
                // Only the first returned item is used, and a null list leaves the current photo
                // unchanged; the path fills the side chosen by isTakeFace and is marked as local.
                val path = albumUtil.getPath(videoList[0])
                if(isTakeFace){
                    mCruFaceUrl = path
                    isFaceUrlIsIm = false
                }else{
                    mCruBackUrl = path
                    isBackUrlIsIm = false
                }
                updateImage()
            }
        }
    }

    private fun openAlbum() {
        // The album is limited to one image, and its result is handled exactly like the camera
        // result.
        albumUtil.pickImages(this, SelectMimeType.ofImage(), 1) { videoList: java.util.ArrayList<LocalMedia>? ->
            videoList?.let {
                val path = albumUtil.getPath(videoList[0])
                if(isTakeFace){
                    mCruFaceUrl = path
                    isFaceUrlIsIm = false
                }else{
                    mCruBackUrl = path
                    isBackUrlIsIm = false
                }
                updateImage()
            }
        }
    }

    /**
     * 显示证件类型选择
     */
    private fun showCertificationListDialog() {
        UserDialogs.showCertificateListDialog(this) {
            certificationType = it
            // Resetting the status forces updateUI into the Unauthenticated branch, so the form is
            // rebuilt for the new type even after a failed record; if infoResponse is null, only
            // updateButton has any effect.
            infoResponse?.apply {
                status = AuthStep.Unauthenticated.value
            }
            updateUI()
            updateButton()
        }
    }

    /**
     * 更新UI
     */
    private fun updateUI(showtoast:Boolean = false) {
        infoResponse?.apply {
            // A null or empty status is treated as Unauthenticated, so a blank record shows the
            // editable form.
            val currentStatus = if (TextUtils.isEmpty(status)) AuthStep.Unauthenticated.value else status
            when (currentStatus) {
                AuthStep.Unauthenticated.value->{
                    val type= certificationType.certificationTypeValue
                    binding.phoneText.text = certificationType.certificationNameValue
                    binding.backIcon.visible()//显示icon
                    adjustRightMargin(true)
                    // For example, an ID card shows the number row and hides the photo section,
                    // while any other type does the reverse.
                    if (type == CertificateType.ID_CARD.value) {//身份证--只需要真实姓名 证件号码
                        binding.idRow.visible()
                        binding.divider.gone()
                        binding.optionLayout.gone()
                        binding.infoLayout.visible()
                    } else {
                        binding.idRow.gone()
                        binding.divider.visible()
                        binding.optionLayout.visible()
                        binding.infoLayout.visible()
                    }
                }
                // A successful record fills the fields from the server, locks the type selector
                // and both inputs, and hides the photo and info sections.
                AuthStep.Authenticated.value->{//审核成功
                    val type= authType
                    binding.phoneText.text = DocumentTypes.getTypeName(type)
                    binding.etName.setText(realName)//真实名字
                    binding.etCertificate.setText(authNo)//证件号码

                    binding.backIcon.gone()
                    adjustRightMargin(false)

                    binding.rlCertificateType.isEnabled = false
                    binding.etName.isEnabled = false
                    binding.etCertificate.isEnabled = false

                    binding.divider.gone()
                    binding.optionLayout.gone()
                    binding.infoLayout.gone()

                    binding.idRow.visible()

                    // showtoast is only true when the record comes from certificateAuthInfoData,
                    // and here it only writes a log entry.
                    if(showtoast){
                        LogUtils.logString("认证成功")
                    }
                }
                // The layout is left unchanged in this branch; it only opens the result screen
                // when reached through the refresh observer.
                AuthStep.AuthenticationIng.value->{//认证中

                    if(showtoast){
                        RealNameAuthResultActivity.start(this@RealNameAuthenticationActivity)//默认进入结果界面
                    }
                }
                AuthStep.AuthenticatedFailed.value->{//审核失败
                    val type= authType
                    binding.phoneText.text = DocumentTypes.getTypeName(type)
                    binding.etName.setText(realName)//真实名字

                    binding.backIcon.visible()
                    adjustRightMargin(true)
                    binding.rlCertificateType.isEnabled = true
                    binding.etName.isEnabled = true
                    binding.etCertificate.isEnabled = true

                    binding.infoLayout.visible()

                    if (type == CertificateType.ID_CARD.value) {//身份证--只需要真实姓名 证件号码
                        binding.divider.gone()
                        binding.optionLayout.gone()
                        binding.idRow.visible()
                    } else {
                        // The remote photo addresses from the failed record are restored and
                        // flagged as remote, so the user can resubmit without picking them again.
                        mCruFaceUrl = docUrl
                        mCruBackUrl = docBackUrl

                        binding.divider.visible()
                        binding.optionLayout.visible()
                        binding.idRow.gone()
                        //图片是远程的地址
                        isFaceUrlIsIm = true
                        isBackUrlIsIm = true
                        updateImage()
                    }
                }
            }
        }
    }

    private fun updateImage(){
        // For example, an empty face path with a set back path shows the front placeholder and the
        // back image.
        if(TextUtils.isEmpty(mCruFaceUrl)){//如果是空的
            binding.flFrontalEmpty.visible()
            binding.faceImageContainer.gone()
        }else{//有照片
            binding.flFrontalEmpty.gone()
            binding.faceImageContainer.visible()
            //加载图片---根据实际情况加载---url等
            if(isFaceUrlIsIm){
                ImageLoader2.loadImage(this,binding.faceImage, mCruFaceUrl)
            }else{
                ImageLoader2.load(this,binding.faceImage, mCruFaceUrl){
                    sourceType = DiskCacheStrategy.LOCAL
                }

            }
        }
        if(TextUtils.isEmpty(mCruBackUrl)){//如果是空的
            binding.flFanMianEmpty.visible()
            binding.frontImageContainer.gone()
        }else{//有照片
            binding.flFanMianEmpty.gone()
            binding.frontImageContainer.visible()
            //加载图片---根据实际情况加载---url等
            if(isBackUrlIsIm){
                ImageLoader2.loadImage(this,binding.backImage, mCruBackUrl)
            }else{
                ImageLoader2.load(this,binding.backImage, mCruBackUrl){
                    sourceType = DiskCacheStrategy.LOCAL
                }
            }
        }

        // Photo presence affects whether submit is allowed, so the button state is recomputed
        // after every image change.
        updateButton()
    }

    /**
     * 初始化view
     */
    private fun initViews() {
        binding.rlCertificateType.setOnClickListener(this)
        binding.flFrontalEmpty.setOnClickListener(this)
        binding.tvUploadFrontal.setOnClickListener(this)
        binding.flFanMianEmpty.setOnClickListener(this)
        binding.tvUploadFanMian.setOnClickListener(this)
        albumUtil= AlbumUtil()
        albumUtil.attach(this)

        AgreementTextUtil.showClickableAgreementText(this, binding.tvAgreement)//实名认证

        binding.commonButton.button.text = "提交认证"
        // If the agreement box is unchecked, the dialog's confirm callback checks it and submits,
        // so one confirmation both accepts and sends.
        ClickUtils.c(binding.commonButton.button) {
            if(binding.agreementCheckBox.isChecked){
                submitData()
            }else{
                UserDialogs.showRealNameAgreementDialog(this){
                    binding.agreementCheckBox.isChecked = true
                    submitData()
                }
            }
        }
        // 为页面注册点击监听器
        ClickUtils.e(arrayOf<View>(binding.rlCertificateType,binding.flFrontalEmpty,binding.tvUploadFrontal,
                           binding.flFanMianEmpty,binding.tvUploadFanMian), this)
        // 注册键盘监听
        KeyboardUtils.registerSoftInputChangedListener(this) {
            // A positive keyboard height hides the info section, and a zero height shows it again.
            if (it > 0) binding.infoLayout.visibility = View.GONE else binding.infoLayout.visibility = View.VISIBLE
        }

        binding.etName.afterTextChanged {
            updateButton()
        }

        binding.etCertificate.afterTextChanged {
            updateButton()
        }
    }

    /**
     * For example, with an ID card, name "A" and an empty number, the button is disabled; with a
     * photo type, the name and both photo paths must all be non-empty before it is enabled.
     */
    private fun updateButton(){//授权码和桑名都不能为空才能点击提交按钮
         val nameValue = binding.etName.text.toString().trim()
        Logger.debug("RealNameAuthenticationActivity: certificationType:===" + certificationType.certificationTypeValue)

        if(certificationType.certificationTypeValue ==  CertificateType.ID_CARD.value){//只需要两个输入框输入
            val etCertificateValue = binding.etCertificate.text.toString().trim()
            Logger.debug("RealNameAuthenticationActivity: etCertificateValue:===" + etCertificateValue + "===nameValue====" +
                            "" + nameValue)

            if(!TextUtils.isEmpty(nameValue) && !TextUtils.isEmpty(etCertificateValue)){
                binding.commonButton.button.isSelected = true
                binding.commonButton.button.isEnabled = true
            }else{
                binding.commonButton.button.isSelected = false
                binding.commonButton.button.isEnabled = false
            }
        }else{
            Logger.debug("RealNameAuthenticationActivity: mCruDocUrl:===" + mCruFaceUrl + "===nameValue====" + "" +
                            nameValue)

            if(!TextUtils.isEmpty(nameValue) && !TextUtils.isEmpty(mCruFaceUrl) && !TextUtils.isEmpty(mCruBackUrl)){
                binding.commonButton.button.isSelected = true
                binding.commonButton.button.isEnabled = true
            }else{
                binding.commonButton.button.isSelected = false
                binding.commonButton.button.isEnabled = false
            }
        }
    }

    /**
     * viewModel
     */
    private fun initViewModel(){
        // Null values are ignored, so a null emission keeps the previous record.
        viewModel.authRealNameInfoData.observe(this) {//默认实名信息
            if(it!=null){
                infoResponse = it
                updateUI()
            }
        }
        // A record with an empty status is dropped here, which keeps the screen from resetting to
        // the blank form on a refresh.
        viewModel.certificateAuthInfoData.observe(this) {//刷新实名信息
            if(it!=null){
                if(!TextUtils.isEmpty(it.status)){
                    infoResponse = it
                    updateUI(true)//为了显示成功界面
                }
            }
        }

        // Only the successful and in-progress statuses act on a successful result; any other
        // status leaves the screen open. A failure shows an error only when it carries an
        // exception.
        viewModel.commitRealNameResult.observe(this) {
            val data=it.getOrNull()
            if(it.isSuccess && data!=null){
                if(AuthStatus.AUTHENTICATION_SUCCESSFUL.value==data.status){//成功
                    finish()
                }else if(AuthStatus.AUTHENTICATION_PROGRESS.value==data.status){//认证中
                    RealNameAuthResultActivity.start(this@RealNameAuthenticationActivity)//默认进入结果界面
                    finish()
                }
            }else if(it.exceptionOrNull() != null){
               showError()
            }
        }
    }

}
