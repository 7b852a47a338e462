/*
 * Lets the user turn a piece of text into a shareable image by placing it over a template picture.
 * Templates arrive through the view model's dictList after initData requests them; each emission
 * rebuilds the horizontal thumbnail list and selects the first template. selectTemplate stores
 * selectedIndex and calls loadPreviewImage, which first positions the adaptive text over cardView
 * and then loads the template image behind it. Template frames are in a fixed 375×500 design
 * canvas and are scaled to either the preview card or a thumbnail cell. Confirming snapshots
 * cardView to a JPEG in the album and returns its path to the caller.
 */
package com.talvirel.module_core.post.ui.publish

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.talvirel.module_core.databinding.CoreActivityTextCovertImgBinding
import com.talvirel.module_core.post.data.response.CoreTemplateItemResponse
import com.talvirel.module_core.post.data.response.CoreTxtTemplateItem
import com.talvirel.module_core.post.widget.AdaptiveTextView
import com.talvirel.module_core.post.widget.pop.CoreTxtTemplatePop
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.permission.kotlin.IAbstractPermissionRequestResult
import app.util.DensityUtils
import dict.DictKey
import com.renvator.module_common.manager.CloudServerManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import permission.PermissionHelper
import app.resources4.R
import app.view.ext.hasText
import com.lxj.xpopup.XPopup

/**
 * 将文字按模板生成图片
 */
class CoreTextCovertImgActivity : BaseActivity<UserViewModel, CoreActivityTextCovertImgBinding>() {

    /**
     * Extra keys shared with callers; minTextSize and maxTextSize bound the adaptive text in the
     * full-size preview and are scaled down for thumbnails.
     */
    companion object {
        const val resultCodeKey = "resultCodeKey"
        const val contentTxtKey = "contentTxtKey"
        const val resultDataKey = "resultDataKey"
        const val minTextSize = 20f
        const val maxTextSize = 140f

        /**
         * The given resultCode is sent back later as the setResult code, so the caller's launcher
         * can tell which request finished; content may be null.
         */
        fun start(
            context: Context,
            content: String? = null,
            launch: ActivityResultLauncher<Intent>,
            resultCode: Int,
        ) {
            val starter =
                Intent(context, CoreTextCovertImgActivity::class.java).apply {
                    putExtra(resultCodeKey, resultCode)
                    putExtra(contentTxtKey, content)
                }
            launch.launch(starter)
        }
    }

    /**
     * Text drawn on every template; it starts as the launch extra and is replaced when the
     * template popup confirms new text.
     */
    private var contentText: String? = null

    private var templateItems: List<CoreTemplateItemResponse> = ArrayList()

    private var templateAdapter: RecyclerView.Adapter<TemplateVH>? = null
    private var resultCode = -1
    /**
     * Index into templateItems; loadPreviewImage reads it directly, so it must only be used while
     * the list is non-empty.
     */
    private var selectedIndex = 0
    /**
     * Kept so the previous preview request can be cleared before a new one starts.
     */
    private var previewTarget: CustomTarget<Drawable>? = null

    override fun isAutoLoadEnabled(): Boolean {
        return true
    }

    override fun initData(bundle: Bundle?) {
        // Read before initViews, which copies it into the footer and thumbnail labels.
        contentText = intent.getStringExtra(contentTxtKey)
        // If the extra is missing, -1 is used, which is the value of Activity.RESULT_OK.
        resultCode = intent.getIntExtra(resultCodeKey, -1)
        setStatusView(binding.linearContainer, false)
        initImmersionBarOnly()
        // The observer is registered before the request below, so the template list it returns is
        // handled.
        observeTemplates()
        initViews()
        viewModel.requestWithParam(DictKey.POSTS_IMAGE_TEMPLATE.key)
    }

    private fun getCanvasSize(): Pair<Float, Float> {
        // 使用设计时的模板静态画布尺寸（所有模板共享相同的宽高）
        val canvasW = 375f
        // Every template frame is given in these design units, so both the preview and the
        // thumbnails divide by these numbers to get their scale.
        val canvasH = 500f
        return canvasW to canvasH
    }

    private fun updateConfirmButton() {
        // The confirm button's selected state follows whether the footer has text. This overrides
        // the initial true set in initViews.
        if (binding.footerText.text.toString().hasText()) {
            binding.titleText.isSelected = true
        } else {
            binding.titleText.isSelected = false
        }
    }

    private fun saveResultImage() {
        // The snapshot captures whatever cardView shows, including the overlaid adaptive text and
        // the template image, so the saved picture matches the preview.
        val bitmap: Bitmap? = ImageUtils.view2Bitmap(binding.cardView)
        if (bitmap != null) {
            val file = ImageUtils.save2Album(
                bitmap,
                "text_covert_img" + System.currentTimeMillis(),
                Bitmap.CompressFormat.JPEG
            )
            if (file != null && file.exists()) {
                val filePath = file.path
                val callIntent = Intent().apply {
                    putExtra(resultDataKey, filePath)
                }
                // Success returns the file path under resultDataKey and closes the screen; either
                // failure branch only logs and leaves the screen open so the user can try again.
                setResult(resultCode,callIntent)
                finish()
            } else {
                LogUtils.logString("保存失败")
            }
        } else {
            LogUtils.logString("保存失败")
        }
    }

    @SuppressLint("CheckResult")
    private fun observeTemplates() {
        // Each emission replaces the whole list and resets the selection to the first template; an
        // empty list leaves the current adapter and preview unchanged.
        viewModel.dictList.observe(this) { list ->
            // 模板加载后的处理逻辑
            templateItems = list.map { item ->
                CoreTemplateItemResponse().apply {
                    this.itemName = item.itemName
                    this.itemValue = item.itemValue
                    this.ext = item.ext
                    // Called on the new object after itemName, itemValue and ext have been copied
                    // onto it.
                    this.coreTxtTemplateItem = parseCoreTxtTemplateItem()
                }
            }.toMutableList()
            if (templateItems.isNotEmpty()) {
                // Preloads at most the first five template images into Glide's caches, so the
                // first thumbnails and the default preview can show sooner.
                templateItems.take(5).forEach {
                    val requestOptions = RequestOptions()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                    Glide.with(this).load(CloudServerManager.resolveUrl(it.coreTxtTemplateItem?.url))
                        .preload()
                }
                setupTemplateList()
                // 默认选中首个模板并加载占位与资源图
                binding.cardView.post {
                    selectTemplate(0)
                }
            }
        }
    }

    private fun initViews() {
        binding.titleText.isSelected = true
        // 初始设置：页脚文字 + 按钮文案
        binding.footerText.text = contentText
        updateConfirmButton()
        binding.firstImage.setOnClickListener {
            finish()
        }

        //点击模板
        binding.shapeContainer.setOnClickListener {
            showTemplatePop()
        }
        //保存
        binding.titleText.setOnClickListener {
            // Saving runs only from onGranted; if permission is refused nothing is written and the
            // screen stays open.
            PermissionHelper.requestPermissions(this, callback = object : IAbstractPermissionRequestResult(){
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    super.onGranted(permissions, allGranted)
                    saveResultImage()
                }

            })
        }
    }

    private fun setupTemplateList() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        templateAdapter = object : RecyclerView.Adapter<TemplateVH>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateVH {
                val view = layoutInflater.inflate(R.layout.core_item_text_template, parent, false)
                return TemplateVH(view)
            }

            // Reads the activity field at call time, so reassigning templateItems followed by a
            // notify is enough to update the list.
            override fun getItemCount(): Int = templateItems.size

            @SuppressLint("NotifyDataSetChanged")
            override fun onBindViewHolder(holder: TemplateVH, position: Int) {
                val item = templateItems[position]

                // 1) 用缩略图
                Glide.with(holder.imageView)
                    .load(CloudServerManager.resolveUrl(item.coreTxtTemplateItem?.url))
                    .into(holder.imageView)

                // 2) 选中/未选中背景
                if (position == selectedIndex) {
                    holder.container.setBackgroundResource(R.drawable.bg_template_selected)
                } else {
                    holder.container.setBackgroundResource(R.drawable.bg_template_normal)
                }

                // 3) 缩略图上文字区域做缩放并叠加
                val cellWDp = 48
                val cellHDp = 65
                val cellWPx = DensityUtils.dp2px(this@CoreTextCovertImgActivity, cellWDp.toFloat())
                val cellHPx = DensityUtils.dp2px(this@CoreTextCovertImgActivity, cellHDp.toFloat())
                val (canvasW, canvasH) = getCanvasSize()

                // 按真实画布宽高比例缩放到“格子尺寸”
                val thumbScale = cellWPx / canvasW
                val nx = item.parseCoreTxtTemplateItem()?.frame?.x?.times(thumbScale)
                val ny = item.parseCoreTxtTemplateItem()?.frame?.y?.times(cellHPx / canvasH)
                val nw = item.parseCoreTxtTemplateItem()?.frame?.width?.times(thumbScale)
                val nh = item.parseCoreTxtTemplateItem()?.frame?.height?.times(cellHPx / canvasH)

                // 文字大小和内边距按格子宽度与预览区宽度之比缩放
                val baseScale = binding.cardView.width.toFloat().takeIf { it > 0f } ?: canvasW
                val scaleF = cellWPx / baseScale
                val baseTextMinTSize = scaleF * minTextSize
                val baseTextMaxTSize = scaleF * maxTextSize
                val baseTextPadding = DensityUtils.dp2px(this@CoreTextCovertImgActivity, 15F) * scaleF

                // If the template has no frame, the label is not configured, and a recycled holder
                // keeps its earlier text layout.
                if (nx != null && ny != null && nw != null && nh != null) {
                    holder.label.configure(
                        text = contentText,
                        x = nx,
                        y = ny,
                        viewWidth = nw,
                        viewHeight = nh,
                        maxSize = baseTextMaxTSize,
                        minSize = baseTextMinTSize,
                        padding = baseTextPadding
                    )
                }

                // 4) 点击事件
                holder.itemView.setOnClickListener {
                    // position is captured at bind time; this is safe here because the whole
                    // adapter is rebound on every click and when the text changes.
                    selectTemplate(position)
                    this.notifyDataSetChanged()
                }
            }
        }

        binding.recyclerView.adapter = templateAdapter
    }

    /** 自定义 ViewHolder */
    class TemplateVH(view: View) : RecyclerView.ViewHolder(view) {
        val container: FrameLayout = view.findViewById(R.id.fl_template_container)
        val imageView: ImageView = view.findViewById(R.id.iv_template)
        val label: AdaptiveTextView = view.findViewById(R.id.tv_template_text)
    }

    private fun selectTemplate(index: Int) {
        selectedIndex = index
        loadPreviewImage()
    }

    private fun updateFrameOverlay(item: CoreTxtTemplateItem?) {
        val (canvasW, canvasH) = getCanvasSize()
        // These are the laid-out size of the card, so a call made before layout yields 0 scales;
        // the post in observeTemplates avoids that for the first selection.
        val rootW = binding.cardView.width.toFloat()
        val rootH = binding.cardView.height.toFloat()

        // Example: a 1080×1440 card gives scaleX = scaleY = 2.88, so a frame at (50, 120) with
        // size 275×200 maps to (144, 345.6) with size 792×576.
        val scaleX = rootW / canvasW
        val scaleY = rootH / canvasH

        val nx = item?.frame?.x?.times(scaleX)
        val ny = item?.frame?.y?.times(scaleY)
        val nw = item?.frame?.width?.times(scaleX)
        val nh = item?.frame?.height?.times(scaleY)

        binding.adaptiveText.configure(
            text = contentText,
            x = nx ?: 0f,
            y = ny ?: 0f,
            viewWidth = nw ?: 0f,
            viewHeight = nh ?: 0f,
            maxSize = maxTextSize,
            minSize = minTextSize,
            padding = DensityUtils.dp2px(this@CoreTextCovertImgActivity, 15F).toFloat()
        )
        binding.adaptiveText.visibility = View.VISIBLE
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showTemplatePop(){
        val popupView = CoreTxtTemplatePop(this,contentText) {
            // 用户确认后的文字
            contentText = it
            KeyboardUtils.hideSoftInput(binding.footerText)
            binding.footerText.text = contentText
            updateConfirmButton()
            // The guard is needed because loadPreviewImage indexes templateItems, which is still
            // empty if the popup is confirmed before templates load.
            if (templateItems.isNotEmpty()) {
                selectTemplate(selectedIndex)
            }
            templateAdapter?.notifyDataSetChanged()
        }
        XPopup.Builder(this).dismissOnBackPressed(true).dismissOnTouchOutside(true).hasShadowBg(true).asCustom(popupView).show()
    }

    private fun loadPreviewImage() {
        // The text overlay is placed before the image request starts, so the text appears even
        // while the picture is still loading.
        val item = templateItems[selectedIndex].parseCoreTxtTemplateItem()
        // 先把文字区域贴上去
        updateFrameOverlay(item)
        // Clearing the previous target cancels its request, so a slow load for an earlier template
        // cannot overwrite the preview of the newer selection.
        previewTarget?.let { Glide.with(this).clear(it) }
        previewTarget = Glide.with(this).load(CloudServerManager.resolveUrl(item?.url)).into(object : CustomTarget<Drawable>() {
            // Nothing is reset on clear, so the previous preview image stays visible until the new
            // one arrives.
            override fun onLoadCleared(placeholder: Drawable?) = Unit
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // 预览图直接显示图片
                binding.thirdImage.setImageDrawable(resource)
                binding.thirdImage.setVisible()
            }
        })
    }
}
