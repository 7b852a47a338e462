/*
 * Lets the user pick one of three certificate kinds, then choose camera or gallery, and passes the
 * chosen image path and the extras it received to EducationCertificationInfoActivity before
 * finishing itself. initData reads the incoming extras, builds the certificate list, attaches the
 * album helper and starts observing the upload result. A row tap stores certificateType, marks the
 * row selected and opens the source dialog. The camera or gallery callback stores imagePath and
 * calls goToCertificationInfo, which reads both fields. albumUtil is only assigned inside
 * setupCertificateList, so that step has to run before any pick and before onDestroy releases the
 * helper.
 */
package com.renvator.module_user.ui.user.modify.education_auth

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.talvirel.module_user.databinding.ActivityEducationMaterialAuthBinding
import com.renvator.library_basics.ext.hideLoading
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.callback.ConfirmCallback
import com.renvator.module_common.data.viewmodel.FileUploadViewModel
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.LogUtils
import com.renvator.module_user.adapter.EducationCertificateAdapter
import com.renvator.module_user.data.response.EducationCertificateResponse
import com.renvator.module_user.data.response.SchoolInfoResponse
import app.res.AppResources
import album.AlbumConfig
import media.chooser.AlbumUtil
import org.json.JSONObject
import java.io.File

class EducationMaterialsAuthActivity : BaseActivity<FileUploadViewModel, ActivityEducationMaterialAuthBinding>() {
    /**
     * 学校信息数据源
     */
    private var schoolInfoResource: String? = null

    /**
     * 学校信息
     */
    private var schoolInfo: SchoolInfoResponse? = null

    /**
     * 关系ID
     */
    private var relationId: String? = null

    /**
     * 角色
     */
    private var role: String? = null

    /**
     * 孩子姓名
     */
    private var childName: String? = null

    /**
     * 学习阶段
     *
     * 小学 初中 高中等等
     */
    private var studyStage: String? = null

    /**
     * 调用系统相册框架
     */
    private lateinit var albumUtil: AlbumUtil

    /**
     * 图片地址
     */
    private var imagePath: String? = null

    /**
     * 认证资料
     */
    private var uploadedUrl: String = ""

    /**
     * 证书类型
     */
    private var certificateType: String = "0"

    /**
     * Built lazily on first access, which happens when setupCertificateList attaches it to
     * materialList.
     */
    private val certificateAdapter by lazy {
        createCertificateAdapter()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolBar)

        initImmersionBarOnly()

        // 读取上个页面传递过来的数据信息
        readIntentExtras()

        // This call assigns the lateinit albumUtil, so onDestroy would throw
        // UninitializedPropertyAccessException if this step were skipped or threw first.
        setupCertificateList()

        observeUpload()
    }

    private fun setupCertificateList() {
        AnalyticsServiceProxy.track("certificate_show", JSONObject().apply {
            put("certificate_step", "资料页")
        })

        // Each entry holds an icon, a label and a type code from "0" to "2"; the code becomes
        // certificateType and is later sent as "dataType".
        val list = mutableListOf<EducationCertificateResponse>().apply {
            add(
                EducationCertificateResponse(
                    AppResources.Drawable.picture_select_cert,
                    "通知书认证", "0"
                )
            )
            add(
                EducationCertificateResponse(
                    AppResources.Drawable.picture_select_gra,
                    "毕业证认证", "1"
                )
            )
            add(
                EducationCertificateResponse(
                    AppResources.Drawable.picture_select_student,
                    "学生证认证", "2"
                )
            )
        }
        albumUtil = AlbumUtil().apply {
            attach(this@EducationMaterialsAuthActivity)
        }
        binding.materialList.adapter = certificateAdapter
        certificateAdapter.setList(list)
        // Tapping position 1, for example, sets certificateType to "1" and selectedPosition to 1,
        // redraws every row so only that row shows as selected, then asks for the image source.
        certificateAdapter.setOnItemClickListener { adapter, _, position ->
            val certificateResponse =
                adapter.getItem(position) as EducationCertificateResponse
            certificateType = certificateResponse.certificateType

            certificateAdapter.selectedPosition = position
            adapter.notifyDataSetChanged()

            showSourceDialog()
        }
    }

    private fun observeUpload() {
        // A success stores the result's string form in uploadedUrl; a failure only hides the
        // loading indicator.
        viewModel.resultLiveData.observe(this) {
            if (it.isSuccess) {
                uploadedUrl = it.getOrNull().toString()
            }
            if (it.exceptionOrNull() != null) {
                hideLoading(this)
            }
        }
    }

    /**
     * 认证类型适配器
     */
    private fun createCertificateAdapter() = EducationCertificateAdapter()

    /**
     * 从相册选择图片
     */
    private fun pickFromAlbum() {
        // Only the first returned item is used, and a null result leaves imagePath unchanged and
        // does not navigate.
        albumUtil.openGallery(this, AlbumConfig.chooseMode(), 1, false, true, 1) { medias ->
            medias?.let {
                imagePath = albumUtil.getPath(medias[0])
                goToCertificationInfo()
            }
        }
    }

    /**
     * 拍摄照片
     */
    private fun takePhoto() {
        // Works like pickFromAlbum: the first item's path is stored and forwarded, and a null
        // result is ignored.
        albumUtil.openCamera(this, AlbumConfig.chooseMode(), true) { medias ->
            medias?.let {
                imagePath = albumUtil.getPath(medias[0])
                goToCertificationInfo()
            }
        }
    }

    /**
     * 获取是打开相机还是相册弹框选项
     */
    private fun showSourceDialog() {
        // The positive choice opens the camera and the negative choice opens the gallery.
        BasePopUtils.showAlbumCommon(this, object : ConfirmCallback {
            override fun onPositive() {
                takePhoto()
            }

            override fun onNegative() {
                pickFromAlbum()
            }
        })
    }

    /**
     * 处理Intent中的数据
     */
    @Suppress("DEPRECATION")
    private fun readIntentExtras() {
        //学校信息数据源
        schoolInfoResource = intent.getStringExtra("school_info_resource_key")
        //孩子姓名
        childName = intent.getStringExtra("user_child_name_key")
        //角色
        role = intent.getStringExtra("user_role_key")
        //关系ID
        relationId = intent.getStringExtra("user_relation_id_key")
        //学习阶段
        studyStage = intent.getStringExtra("study_stage_key")
        //学校信息
        schoolInfo =
            intent.getParcelableExtra("user_school_original_info_key")
    }

    /**
     * 跳转认证信息页面
     */
    fun goToCertificationInfo() {
        // TextUtils.isEmpty is true for null, so imagePath is non-null past the first check; the
        // file must also exist on disk, otherwise the failure is only logged and the user stays
        // here to choose again.
        if (!TextUtils.isEmpty(imagePath) && File(imagePath!!).exists()) {
            // 图片存在，可以正常使用
            val intent = Intent(this@EducationMaterialsAuthActivity,
                EducationCertificationInfoActivity::class.java)
            // The image path and certificate code are added to the same extra keys that
            // readIntentExtras read, so the next screen gets the full context.
            intent.putExtra("imgUrl", imagePath)
            intent.putExtra("dataType", certificateType)
            intent.putExtra("school_info_resource_key", schoolInfoResource)
            intent.putExtra("user_relation_id_key", relationId)
            intent.putExtra("user_role_key", role)
            intent.putExtra("user_child_name_key", childName)
            intent.putExtra("user_school_original_info_key", schoolInfo)
            intent.putExtra("study_stage_key", studyStage)
            startActivity(intent)
            // Finishing removes this screen, so going back from the info page does not return
            // here.
            finish()
        } else {
            // 图片不存在，或者已损坏，请重新选择
            LogUtils.logString("图片不存在，或者已损坏，请重新选择")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the helper attached in setupCertificateList.
        albumUtil.release()
    }

    override fun isAutoLoadEnabled() = true


}
