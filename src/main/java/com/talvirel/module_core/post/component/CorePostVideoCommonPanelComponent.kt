/*
 * Wraps a CoreBottomSheetComponent holding the video panel's tabbed ViewPager and MagicIndicator,
 * and exposes the sheet's settings and state through pass-through methods. The content layout is
 * inflated and handed to the sheet at construction, but the sheet becomes a child only on first
 * attach. After that, onViewPagerReadyListener fires from a posted callback. The frame's own
 * visibility follows the sheet: it starts INVISIBLE, show makes it VISIBLE, and each state change
 * other than HIDDEN keeps it VISIBLE. Slide progress and the pop-up text click go to
 * postVideoPanelAction, while destroy dismisses the sheet, drops three listeners and removes the
 * frame from its parent.
 */
package com.talvirel.module_core.post.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.resources4.R
import app.util.Logger
import com.hjq.shape.view.ShapeTextView
import com.renvator.module_common.widget.viewpager.ScrollViewViewPager
import net.lucode.hackware.magicindicator.MagicIndicator

class CorePostVideoCommonPanelComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val bottomSheet = CoreBottomSheetComponent(context)
    /**
     * Inflated with no root, so the layout root's own layout parameters are not applied here.
     */
    private val contentView = LayoutInflater.from(context).inflate(R.layout.layout_post_video_common_panel, null)

    private lateinit var cruViewPager: ScrollViewViewPager
    lateinit var magicIndicator: MagicIndicator
        private set
    private lateinit var tvPopUpCommonView: ShapeTextView
    private lateinit var closePanelView: AppCompatImageView

    val viewPager: ScrollViewViewPager
        get() = cruViewPager

    private var isInitialized = false
    private val tag = "CorePostVideoCommonComponent2"

    // 状态回调
    var onStateChangedListener: ((CoreBottomSheetComponent.BottomSheetState) -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null
    var onViewPagerReadyListener: ((ScrollViewViewPager, MagicIndicator) -> Unit)? = null
    var postVideoPanelAction : PostVideoPanelAction? = null
    init {
        // bindViews must run before setupListeners, which attaches click listeners to the lateinit
        // views it fills.
        bindViews()
        bottomSheet.setContentView(contentView)
        configureBottomSheet()
        setupListeners()
        visibility = INVISIBLE
    }

    /**
     * The host implements this. onSlide receives each slide offset with the sheet's height, and
     * onHidden is called when the pop-up text is clicked; neither call hides the sheet itself.
     */
    interface PostVideoPanelAction{
        fun onSlide(slideOffset: Float, sheetHeight : Int)
        fun onHidden()
    }
    /** 清理资源 */
    fun destroy() {
        setSheetExpanded(false)
        onStateChangedListener = null
        onDismissListener = null
        onViewPagerReadyListener = null

        // 从父容器移除自身
        (parent as? ViewGroup)?.removeView(this)

        Logger.debugTagged(tag, "Component destroyed")
    }
    /*
    * ================= method =================
    * */
    fun setSheetExpanded(expanded: Boolean = true) = bottomSheet.dismiss(expanded)
    fun setAnimationDuration(animationDuration: Long){bottomSheet.setAnimationDuration(animationDuration)}
    fun setCancelableOnTouchOutside(cancelable: Boolean) {bottomSheet.setCancelableOnTouchOutside(cancelable)}
    fun setCollapsedHeight(collapsedHeight: Int) {bottomSheet.setCollapsedHeight(collapsedHeight)}
    fun setCollapsible(collapsible: Boolean) {bottomSheet.setCollapsible(collapsible)}
    fun setDraggable(draggable: Boolean) {bottomSheet.setDraggable(draggable)}
    fun setSheetHeight(sheetHeight: Int) {bottomSheet.setSheetHeight(sheetHeight)}

    fun isSheetExpanded(): Boolean = bottomSheet.isExpanded()
    fun getState(): CoreBottomSheetComponent.BottomSheetState = bottomSheet.state

    /*
    * --------------- private ---------------
    * */
    private fun bindViews() {
        magicIndicator = contentView.findViewById(R.id.magic_indicator)
        cruViewPager = contentView.findViewById(R.id.cru_view_pager)
        tvPopUpCommonView = contentView.findViewById(R.id.tv_pop_up_common)
        closePanelView = contentView.findViewById(R.id.iv_close_panel)
    }

    private fun configureBottomSheet() {
        // 设置默认参数
        bottomSheet.run {
            // The sheet takes 76% of screen height, for example 1824 px on a 2400 px display.
            setSheetHeight((resources.displayMetrics.heightPixels * 0.76f).toInt()) // 设置面板高度，单位像素
            setDraggable(true) // 设置是否可滑动关闭
            setCancelableOnTouchOutside(true) // 设置触摸外部是否关闭
            setCollapsible(false) // 设置是否可以折叠
            setAnimationDuration(300L)
        }
    }

    private fun setupListeners() {
        // BottomSheet状态回调
        bottomSheet.stateChangeCallback = object : CoreBottomSheetComponent.StateChangeCallback {
            override fun onSlide(bottomSheet: CoreBottomSheetComponent, slideOffset: Float) {
                postVideoPanelAction?.onSlide(slideOffset, bottomSheet.sheetHeight)
            }

            override fun onStateChanged(
                bottomSheet: CoreBottomSheetComponent,
                newState: CoreBottomSheetComponent.BottomSheetState
            ) {
                // 控制显隐
                when (newState) {
                    // Visibility is set before the listeners run, so on HIDDEN they already see
                    // the frame INVISIBLE.
                    CoreBottomSheetComponent.BottomSheetState.HIDDEN -> visibility = INVISIBLE
                    else -> visibility = VISIBLE
                }

                onStateChangedListener?.invoke(newState)

                if (newState == CoreBottomSheetComponent.BottomSheetState.HIDDEN) {
                    onDismissListener?.invoke()
                }
            }
        }

        // 点击事件
        tvPopUpCommonView.setOnClickListener {
            postVideoPanelAction?.onHidden()
        }
        closePanelView.setOnClickListener {
            // Through setSheetExpanded's default this passes true to bottomSheet.dismiss, whereas
            // destroy passes false.
            setSheetExpanded()
        }
    }

    fun show(animate: Boolean = true) {
        visibility = VISIBLE
        // The parameters are forced to MATCH_PARENT only when the frame already has layout
        // parameters, so calling show before it is added skips this step.
        layoutParams?.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = this
        }
        bottomSheet.show(animate)
    }
    fun hide(){
        bottomSheet.hide()
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.debugTagged(tag, "onAttachedToWindow: isInitialized=$isInitialized")

        // The flag keeps a re-attach from adding the sheet again or firing the ready callback
        // twice.
        if (!isInitialized) {
            isInitialized = true

            // 关键：等待 bottomSheet 被添加后再通知回调
            // 因为此时 bottomSheet 还没有被添加到 component 中
            if (bottomSheet.parent == null) {
                // addView throws if the sheet already has a parent, hence the parent check.
                addView(bottomSheet, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                Logger.debugTagged(tag, "bottomSheet added to component")
            }

            // 延迟到下一帧通知，确保 view 树已经完全构建
            post {
                // Posting defers this to a later pass of the message queue, so a listener set
                // right after attach is still invoked.
                notifyViewPagerReady()
            }
        }
    }

    /** 通知ViewPager准备就绪 */
    private fun notifyViewPagerReady() {
        Logger.debugTagged(tag, "ViewPager准备就绪，触发回调")
        onViewPagerReadyListener?.invoke(cruViewPager, magicIndicator)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.debugTagged(tag, "onDetachedFromWindow")
    }

    // 不拦截触摸事件，交由子 View 处理
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Never intercepting leaves all touches to the bottom sheet and the views inside it.
        return false
    }
}
