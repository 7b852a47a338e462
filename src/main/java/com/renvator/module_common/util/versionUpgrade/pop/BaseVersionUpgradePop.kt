/*
 * Shows a centered upgrade popup with a title, release notes, update and cancel buttons, and a
 * download progress row. The views are looked up in onCreate, and bindInfo must run after that; it
 * fills the text and picks the button layout from the force-update flag. Taps go to updateActon:
 * update only notifies, while cancel notifies and then dismisses. Progress from setProgress
 * reaches the bar, whose change listener writes the whole-number percentage into the percent text.
 */
package com.renvator.module_common.util.versionUpgrade.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import app.util.DensityUtils
import com.lxj.xpopup.core.CenterPopupView
import com.renvator.module_common.data.response.BaseVersionUpgradeResponse
import com.renvator.module_common.util.versionUpgrade.view.FileProgressBar
import resources.ResourceIds
import java.lang.ref.WeakReference

/**
 * 更新内容弹窗
 */
@SuppressLint("ViewConstructor")
class BaseVersionUpgradePop(
    context: Context,
    val versionUpgradeInfo: BaseVersionUpgradeResponse,
) :
    CenterPopupView(context) {
    private var contextRef: WeakReference<Context>? = null

    init {
        this.contextRef = WeakReference(context)
    }

    /**
     * Assign before the user can tap; a null listener makes update do nothing and cancel only
     * dismiss.
     */
    var updateActon: UpdateActionListener? = null

    private var titleView: AppCompatTextView? = null
    private var contentView: AppCompatTextView? = null
    private var cancelButton: AppCompatTextView? = null
    private var updateButton: AppCompatTextView? = null
    private var progressContainer: LinearLayout? = null
    private var progressBar: FileProgressBar? = null
    private var detailText: AppCompatTextView? = null
    private var percentText: AppCompatTextView? = null

    @SuppressLint("CutPasteId", "SetTextI18n")
    private fun initViews() {
        titleView = findViewById(ResourceIds.Id.tv_title_view)
        contentView = findViewById(ResourceIds.Id.tv_content_view)
        cancelButton = findViewById(ResourceIds.Id.tv_refuse_view)
        updateButton = findViewById(ResourceIds.Id.tv_update_immediately_view)
        progressContainer = findViewById(ResourceIds.Id.rl_progress_view)
        progressBar = findViewById(ResourceIds.Id.progress_bar)
        detailText = findViewById(ResourceIds.Id.tv_download_txt_view)
        percentText = findViewById(ResourceIds.Id.tv_download_progress_view)

        updateButton?.setOnClickListener {
            updateActon?.onUpdate()
        }
        // The listener hears onCancel before dismiss() runs.
        cancelButton?.setOnClickListener {
            updateActon?.onCancel()
            dismiss()
        }

        // p is a float that toInt truncates, so 99.6 shows as "99%".
        progressBar?.setOnProgressChangeListener { p, _ ->
            percentText?.text = "${p.toInt()}%"
        }
        // Binding at the end of view lookup makes the first display reflect the constructor's
        // info.
        bindInfo(versionUpgradeInfo)
    }

    /**
     * Views are looked up only after super.onCreate(). Before that every view field is null.
     */
    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    /**
     * Show and dismiss animations last 100 ms.
     */
    override fun getAnimationDuration(): Int {
        return 100
    }

    /**
     * Rebinds the constructor's info, which also hides the progress row and resets the buttons.
     */
    fun refresh() = bindInfo(versionUpgradeInfo)
    fun setProgress(progress: Int) {
        // The bar takes a float, so the Int progress is passed through as is, for example 42
        // becomes 42.0.
        progressBar?.setProgress(progress.toFloat())
    }

    fun bindInfo(
        versionUpgradeInfo: BaseVersionUpgradeResponse,
    ) {
        titleView?.text = versionUpgradeInfo.getUpdateTitleValue()
        contentView?.text = versionUpgradeInfo.getUpdateContentValue()

        // Each bind hides the progress row, so calling refresh during a download hides visible
        // progress until setProgressVisible(true) is called.
        progressContainer.setGone()
        val layoutParams = updateButton?.layoutParams as LinearLayout.LayoutParams
        // Forced update shows only the update button with a 28dp bottom margin; otherwise both
        // buttons show and the update button's margin drops to 8dp.
        if (versionUpgradeInfo.getForceUpdateState()) {
            cancelButton.setGone()
            updateButton.setVisible()
            layoutParams.bottomMargin = DensityUtils.dp2px(context, 28f)
            updateButton?.layoutParams = layoutParams
        } else {
            layoutParams.bottomMargin = DensityUtils.dp2px(context, 8f)
            updateButton?.layoutParams = layoutParams
            updateButton.setVisible()
            cancelButton.setVisible()
        }
    }


    /**
     * Both flags default to true, so a call with no arguments shows both buttons.
     */
    fun setButtonsVisible(updateVisible: Boolean = true, cancelVisible: Boolean = true) {
        if (updateVisible) updateButton.setVisible() else updateButton.setGone()
        if (cancelVisible) cancelButton.setVisible() else cancelButton.setGone()
    }

    fun setProgressVisible(visible: Boolean = true) {
        if (visible) progressContainer.setVisible() else progressContainer.setGone()
    }

    interface UpdateActionListener {
        fun onUpdate()

        fun onCancel()
    }

    override fun getImplLayoutId(): Int {
        return ResourceIds.Layout.base_version_upgrade_pop
    }
}
