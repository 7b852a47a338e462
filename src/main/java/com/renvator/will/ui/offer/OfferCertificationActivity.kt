/*
 * Lets the user pick one image, from the gallery or the camera, as proof for a wish, previews it
 * at its own aspect ratio, and submits it. initData reads the wishId extra and starts with a
 * square preview. Tapping the card while no image is set, or tapping submitButton, opens a popup
 * that leads to the gallery or camera picker. Either picker passes its first item to
 * onImageSelected, which stores the path, loads it, swaps the views, resizes the preview and
 * refreshes the button state. goButton submits through the view model only when a path exists,
 * then opens the result screen and finishes.
 */
package com.renvator.will.ui.offer

import media.chooser.AlbumUtil
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.entity.LocalMedia
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.callback.ConfirmCallback
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.util.BasePopUtils
import com.renvator.will.data.req.OfferStatusResult
import com.renvator.will.data.vm.WillViewModel
import com.renvator.will.databinding.ActivityOfferCertificationBinding
import com.renvator.will.util.WillNavigator
import app.view.ext.hasText
import app.image.DiskCacheStrategy
import app.image.ImageLoader2
import kotlinx.coroutines.launch
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import willtask.ReviewStatus
import app.util.DensityUtils
import app.util.Logger

class OfferCertificationActivity :
    BaseActivity<WillViewModel, ActivityOfferCertificationBinding>() {

    /**
     * Read from the intent extra and may be null; it is passed unchanged to the submit call and to
     * the result screen.
     */
    private var wishId: String? = null
    /**
     * Only onImageSelected sets this. A non-empty value disables the card tap, allows submission
     * and marks goButton selected.
     */
    private var imagePath: String? = null
    private lateinit var albumUtil: AlbumUtil

    override fun isAutoLoadEnabled() = true

    override fun initData(savedInstanceState: Bundle?) {
        setupToolBar(binding.toolBar)

        initImmersionBarOnly()
        initListeners()
        readWishId()
        binding.buttonBinding.goButton.text = "提交"
        binding.buttonBinding.goButton.isSelected = true
        showImagePreview()
        refreshSubmitState()
    }

    fun initListeners() {
        // albumUtil is lateinit and is created here, so initListeners must run before either
        // picker method is called.
        albumUtil = AlbumUtil().apply {
            attach(this@OfferCertificationActivity)
        }

        // The card opens the picker only while no image is set; after that, submitButton is the
        // way to replace the image.
        binding.cardView.setOnClickListener {
            if (!imagePath.hasText()) {
                showImagePicker()
            }
        }

        binding.submitButton.setOnClickListener {
            showImagePicker()
        }
        binding.buttonBinding.goButton.setOnClickListener {
            fulfillOfferTaskSubmit()
        }

    }

    private fun showImagePicker() {
        // The positive callback opens the gallery and the negative one opens the camera.
        BasePopUtils.showAlbumCommon(this, object : ConfirmCallback {
            override fun onPositive() {
                openGallery()
            }

            override fun onNegative() {
                openCamera()
            }
        })
    }

    private fun openCamera() {
        // Only the first returned item is used; a null list is ignored.
        albumUtil.openCamera(this, SelectMimeType.ofImage(), true) { list ->
            list?.let { onImageSelected(it[0]) }
        }
    }

    private fun openGallery() {
        albumUtil.openGallery(this, SelectMimeType.ofImage(), SelectModeConfig.MULTIPLE, false, false, 1) { list ->
            list?.let { onImageSelected(it[0]) }
        }
    }

    fun fulfillOfferTaskSubmit() {
        // Without a path nothing happens, not even the analytics event; the imagePath!! below
        // relies on this check.
        imagePath.takeIf { it.isNullOrEmpty().not() }?.let {
            AnalyticsServiceProxy.track("upload_offer_click")
            lifecycleScope.launch {

                // A null result leaves the user on this screen. A non-null result opens the result
                // screen with Under_Review status and finishes this one, so Back does not return
                // to the upload form.
                viewModel.fulfillOfferTaskSubmit(wishId, imagePath!!)?.let {
                    WillNavigator.launchOfferResult(
                        this@OfferCertificationActivity, OfferStatusResult(status = ReviewStatus.Under_Review.value).apply {
                            this.wishId = this@OfferCertificationActivity.wishId
                        })
                    finish()
                }
            }
        }
    }

    private fun readWishId() {
        wishId = intent.getStringExtra(wishIdKey)
    }

    fun onImageSelected(media: LocalMedia) {
        // The path may be null or empty; the branch below restores the placeholder state in that
        // case.
        imagePath = albumUtil.getPath(media)

        ImageLoader2.load(
            context = this,
            imageView = binding.iconImage,
            data = imagePath
        ) {
            sourceType = DiskCacheStrategy.LOCAL
        }

        if (imagePath.isNullOrEmpty()) {
            binding.avatarImage.setVisible()
            binding.submitButton.setGone()
            showImagePreview()
        } else {
            binding.avatarImage.setGone()
            binding.submitButton.setVisible()
            showImagePreview(imagePath)
        }
        refreshSubmitState()
    }

    /**
     * With no path, the preview is a square of screen width minus 120dp. For example, a 1080px
     * screen at density 3 gives 1080 − 360 = 720. With a path, only the height changes:
     * containerWidth × (image height / width), capped at contentFrame's height. For example, a
     * 4000×3000 image in a 900px container gives 675.
     */
    fun showImagePreview(imagePath: String? = null) {
        val containerWidth = binding.headerLayout.width
        val containerHeight = binding.contentFrame.height

        val params = binding.headerLayout.layoutParams

        if (imagePath.isNullOrEmpty()) {
            val size = DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 60f) * 2
            params.width = size
            params.height = size
            Logger.debug("containerWidth: width:=$size")
        } else {
            try {
                var options = BitmapFactory.Options()
                // Decodes only the bounds, so no pixel memory is allocated. An unreadable file
                // leaves the dimensions non-positive, and the height falls back to containerWidth.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(imagePath, options)
                val width = options.outWidth
                val height = options.outHeight
                val size = if (width > 0 && height > 0) {
                    val ratio = height.toFloat() / width.toFloat()
                    var targetHeight = (containerWidth * ratio).toInt()

                    targetHeight = minOf(targetHeight, containerHeight)
                    targetHeight
                } else {
                    containerWidth
                }
                params.height = size
            } catch (e: Exception) {
                params.height = containerWidth
            }
        }

        // Assigning the params back is what applies the new size.
        binding.headerLayout.layoutParams = params
    }

    private fun refreshSubmitState() {
        // initData first sets goButton selected, then this call sets it false because no image
        // exists yet.
        binding.buttonBinding.goButton.isSelected = !TextUtils.isEmpty(imagePath)
    }

    companion object {
        const val wishIdKey = "wishIdKey"
        fun start(context: Context, wishId: String? = null) {
            val intent = Intent(context, OfferCertificationActivity::class.java)
            intent.putExtra(wishIdKey, wishId)
            context.startActivity(intent)
        }
    }
}
