/*
 * Shows a banner for the post publishing flow, driven by EventMessage states passed to
 * bindPublishState. An Idle event shows the banner with a cover thumbnail, and Progress and
 * Compress events then update only its texts. Error and success events show a final message, show
 * or hide the draft entry, and fade the banner out. showFinishedState jumps straight to the
 * success display. publishConfig keeps the latest configuration, so the draft click handler can
 * look up the matching item by its bizId.
 */
package com.talvirel.module_core.post.component

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.image.DiskCacheStrategy
import app.image.ImageLoader2
import app.resources4.R
import com.renvator.library_basics.ext.launchInLifecycleScope
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.db.model.post.CorePostPublishConfigDB
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.services.WillServiceProxy
import publish.EventMessage
import publish.PublishStatus

/**
 * 发布动态流程是，显示发布失败/成功结果
 */
class CorePostPublishStateComponent @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {

    private var tipLayout: LinearLayout? = null

    private var stateLayout: LinearLayout? = null
    private var imageContainer: FrameLayout? = null
    private var coverImage: AppCompatImageView? = null
    private var statusIcon: AppCompatImageView? = null
    private var progressText: AppCompatTextView? = null
    private var statusText: AppCompatTextView? = null

    //草稿视图
    private var draftLayout: LinearLayout? = null

    /**
     * Set by bindPublishState and showFinishedState; read later by the draft click handler, so it
     * reflects the most recent event.
     */
    private var publishConfig: CorePostPublishConfigDB? = null

    /**
     * The views must be found before the listeners are attached, because setListeners uses the
     * fields that findViews fills.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.core_post_publish_layout, this, true)
        findViews()
        setListeners()
    }


    /**
     * delayMillis is the length of the fade itself, not a wait before it: the default fades the
     * banner out over 3 s. Alpha is reset to 1 after the banner is set to gone, so the next
     * display starts opaque.
     */
    private fun hide(delayMillis: Long = 3000L, endAction: (() -> Unit)? = null) {
        // Skips the fade when the banner is already hidden, so a second call does not start
        // another animation.
        if (visibility != View.VISIBLE) return

        this.animate().alpha(0f).setDuration(delayMillis).withEndAction {
            this.setGone()
            // 动画完成后重置alpha，方便下次显示
            this.alpha = 1f
            endAction?.invoke()
        }.start()
    }

    /**
     * Does nothing if the banner is already visible, so repeated calls do not restart the fade-in.
     */
    fun show(duration: Long = 300L, endAction: (() -> Unit)? = null) {
        if (visibility == View.VISIBLE) return

        // 动画开始前，将alpha设为0，此时视图是可见的
        this.alpha = 0f
        this.setVisible()

        this.animate().alpha(1f).setDuration(duration).withEndAction {
            endAction?.invoke()
        }.start()
    }

    private fun setListeners() {

        draftLayout?.setOnClickListener {

            // The lookup runs in a coroutine. If it returns null, the click does nothing.
            context.launchInLifecycleScope {
                val will = WillServiceProxy.willDetailInfo(
                    publishConfig?.bizId, null
                )
                if (will != null) {
                    if (will.isTaskFulFill()) {
                        //代办任务
                        WillServiceProxy.startFulFillingTaskPage(
                            id = publishConfig?.bizId,
                            context = context
                        )
                    } else {
                        // Items that do not need a task to be completed open the general list
                        // instead of a specific page.
                        WillServiceProxy.registerRouteHandler(context, AppUri.fromPath(AppUri.WILL_LIST_PATH))
                    }
                }
            }
        }

        // An empty listener makes the tip area clickable, so its touches are consumed and do not
        // reach views underneath.
        tipLayout?.setOnClickListener { }
    }

    private fun findViews() {
        tipLayout = findViewById(R.id.tip_layout)

        imageContainer = findViewById(R.id.image_container)
        coverImage = findViewById(R.id.cover_image)
        statusIcon = findViewById(R.id.status_icon)
        progressText = findViewById(R.id.progress_text)
        statusText = findViewById(R.id.status_text)
        stateLayout = findViewById(R.id.state_layout)

        //控制草稿显示
        draftLayout = findViewById(R.id.will_draft_number_layout)
    }


    @SuppressLint("SetTextI18n")
    fun bindPublishState(postPublishState: EventMessage) {
        // Picks the thumbnail source: if the first resource is a video, the second entry is used
        // instead. A lone video therefore leaves no image and hides the cover area.
        val publishFileResourceEntity = postPublishState.configDb?.resource?.firstOrNull()
        //筛选图片instance
        val resourceEntity = if (publishFileResourceEntity != null) {
            if (publishFileResourceEntity.isVideo()) {
                postPublishState.configDb?.resource?.getOrNull(1)
            } else {
                publishFileResourceEntity
            }
        } else null

        publishConfig = postPublishState.configDb
        val publishTime = postPublishState.configDb?.publishTime

        // Only Idle makes the banner visible; Progress and Compress change texts only, so they
        // depend on an earlier Idle event.
        when (postPublishState.state) {
            PublishStatus.Idle -> {
                this.setVisible()
                statusText?.text = "正在上传中"
                progressText?.text = ""
                // The cover, status icon and progress text are shown or hidden together, depending
                // on whether a thumbnail URL exists.
                if (resourceEntity != null && !resourceEntity.url.isNullOrEmpty()) {
                    imageContainer.setVisible()
                    coverImage.setVisible()
                    statusIcon?.setVisible()
                    progressText?.setVisible()
                    ImageLoader2.loadWithConfig(
                        coverImage?.context, coverImage, resourceEntity.url
                    ) {
                        enableAnimation = false
                        // The image is read from the local disk cache, without animation.
                        sourceType = DiskCacheStrategy.LOCAL
                    }
                } else {
                    imageContainer?.setGone()
                    coverImage?.setGone()
                    statusIcon?.setGone()
                    progressText?.setGone()
                }
            }

            PublishStatus.Progress -> {
                progressText?.text = "${postPublishState.progress}%"
            }

            PublishStatus.Compress -> {
                statusText?.text = "视频处理中:${postPublishState.progress}%"
            }

            // A failure still starts the fade-out; returning here skips nothing else, since this
            // is the last branch of the when.
            PublishStatus.Error -> {
                statusText?.text = "发布失败，已保存至草稿"
                updateDraftVisibility(postPublishState)
                this.hide()
                return
            }


            else -> {
                //发送成功
                statusIcon?.setGone()
                progressText?.setGone()
                // An empty or null publishTime means an immediate publish; otherwise the success
                // text reports a scheduled publish.
                statusText?.text = if (TextUtils.isEmpty(publishTime)) {
                    "发布成功"
                } else {
                    //定时发布中
                    "定时发布成功"
                }
                updateDraftVisibility(postPublishState)

                this.hide()
                return
            }
        }
    }

    /**
     * A null configDb counts as not valid, so the draft entry is hidden.
     */
    fun updateDraftVisibility(postPublishState: EventMessage) {
        if (postPublishState.configDb?.isWillResourceValid() == true) {
            draftLayout.setVisible()
        } else {
            draftLayout.setGone()
        }
    }

    @SuppressLint("SetTextI18n")
    fun showFinishedState(
        postPublishState: EventMessage,
    ) {
        publishConfig = postPublishState.configDb
        val publishTime = postPublishState.configDb?.publishTime
        // Sets the banner opaque and visible directly, bypassing show()'s early return and
        // fade-in, so that the hide() below sees a visible view and starts its 3 s fade.
        this.alpha = 1f
        this.setVisible()

        //隐藏进度内容
        imageContainer?.setGone()
        statusIcon?.setGone()
        progressText?.setGone()

        //展示时的text设置
        statusText?.text = if (TextUtils.isEmpty(publishTime)) {
            "发布成功"
        } else {
            //定时发布中
            "定时发布成功"
        }

        updateDraftVisibility(postPublishState)
        //隐藏
        this.hide()
    }


}
