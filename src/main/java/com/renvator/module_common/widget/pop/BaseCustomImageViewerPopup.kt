/*
 * Shows a full-screen image viewer with a page counter, a close button and long-press saving to
 * the album. A long press on a non-empty url opens a save dialog. Its save button asks for
 * permission, and once permission is granted it asks the activity's FileAlbumViewModel to save the
 * image. Each show starts collecting the view model's image flow to toggle loading and log the
 * outcome, and each dismiss cancels that collection. currentPosition starts at pagePosition,
 * follows page changes and drives the counter.
 */
package com.renvator.module_common.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.imageloader.OnItemClickListener
import app.util.Logger
import com.blankj.utilcode.util.CollectionUtils
import com.lxj.xpopup.core.ImageViewerPopupView
import com.renvator.library_basics.ext.hideLoading
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.ext.showLoading
import com.renvator.module_common.callback.EmptySaveAlbumListener
import com.renvator.module_common.data.viewmodel.FileAlbumViewModel
import com.renvator.module_common.manager.ConfigStore
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.permission.kotlin.IAbstractPermissionRequestResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.ResultState
import permission.PermissionHelper
import resources.R

@SuppressLint("ViewConstructor")
open class BaseCustomImageViewerPopup(
    context: Context,
    var listImgUrls: List<String?>,
    var pagePosition: Int = 0,
    val showIndicator: Boolean = true
) : ImageViewerPopupView(context), OnItemClickListener {

    /**
     * Null until onCreate looks it up, so updateCounter sets the text through a safe call.
     */
    private var counterView: AppCompatTextView? = null
    /**
     * Zero-based index of the page on screen. The counter shows it plus one.
     */
    private var currentPosition: Int = 0

    /**
     * Stays null when the context is not a FragmentActivity. In that case saving and state
     * collection silently do nothing.
     */
    private var albumViewModel: FileAlbumViewModel? = null
    private var imageStateJob: Job? = null

    /**
     * Getting the view model from the activity's ViewModelProvider means it lives as long as the
     * activity and is shared with anything else on that activity asking for the same class.
     */
    init {
        // 通过 Activity 获取 ViewModel。
        (context as? FragmentActivity)?.let { activity ->
            albumViewModel = ViewModelProvider(activity).get(FileAlbumViewModel::class.java)
        }
    }

    /**
     * A new collection job is launched on every show and kept in imageStateJob so onDismiss can
     * cancel exactly that job.
     */
    override fun onShow() {
        super.onShow()
        (context as? FragmentActivity)?.let { activity ->
            // 监听状态流。
            imageStateJob = activity.lifecycleScope.launch {
                // This collection runs in the activity's lifecycleScope, not the popup's, so it
                // is cancelled when this popup is dismissed and started again when it is shown.
                albumViewModel?.imageFlow?.collect { state ->
                    when (state) {
                        is ResultState.Loading -> showLoading(activity)
                        is ResultState.Success -> {
                            hideLoading(activity)
                            // A Success state with state false still counts as a failed save.
                            if (state.state) {
                                LogUtils.logResourceString(R.string.save_success)
                            } else {
                                LogUtils.logResourceString(R.string.save_failed)
                            }
                        }

                        is ResultState.Error -> {
                            hideLoading(activity)
                            LogUtils.logResourceString(R.string.save_failed)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        counterView = findViewById(R.id.tv_page_view)
        // Every page change stores the new index and redraws the counter.
        setSrcViewUpdateListener { popupView, position ->
            currentPosition = position
            updateCounter()
        }
        findViewById<AppCompatImageView>(R.id.img_close_view)
            .setOnClickListener {
                dismiss()
            }
        // Seeds the index before any page change fires so the counter is right on open. For
        // example, pagePosition 2 with 5 urls shows "3/5".
        currentPosition = pagePosition
        updateCounter()
    }

    override fun onDismiss() {
        super.onDismiss()
        imageStateJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onImageLongPress(position: Int, url: Any) {
        Logger.debugTagged("BaseCustomImageViewerPopup", "onImageLongPress - position=$position, url=$url")
        // An empty url string opens no dialog.
        if (url.toString().isNotEmpty()) {
            BasePopUtils.showSaveAlbum(context).listener = object : EmptySaveAlbumListener() {
                override fun onBtn1Click() {
                    // Saving starts from the save dialog's save button.
                    saveImage(url.toString())
                }
            }
        }
    }

    protected override fun getImplLayoutId(): Int {
        return R.layout.base_custom_imgageviewer_popup
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 清理 ViewModel 状态。
        albumViewModel?.resetImageState()
    }

    /**
     * 保存到相册，保存之前，先判断权限
     */
    fun saveImage(url: String) {
        // Only onGranted is handled, so the save runs only after the permission request reports a
        // grant. The config is read from ConfigStore at that moment.
        PermissionHelper.requestPermissions(context,
            callback = object : IAbstractPermissionRequestResult() {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    super.onGranted(permissions, allGranted)
                    val config = ConfigStore.config
                    albumViewModel?.saveImageToGallery(
                        context,
                        url,
                        config
                    )
                }
            })
    }

    @SuppressLint("SetTextI18n")
    fun updateCounter() {
        // An empty list gives size 0.
        val size = if (!CollectionUtils.isEmpty(listImgUrls)) listImgUrls.size else 0
        // The counter is visible only when showIndicator is true and there is at least one url.
        // For example, index 0 with 3 urls shows "1/3".
        if (showIndicator) {
            if (size > 0) {
                counterView.setVisible()
                counterView?.text = "${currentPosition + 1}/$size"
            } else {
                counterView.setGone()
            }
        } else {
            counterView.setGone()
        }
    }


}
