/*
 * Bottom popup that offers five visibility options for a post and marks the one stored in
 * corePostPublishDB. On creation it binds views, attaches click handlers and runs
 * refreshVisibleConfig, which may change the passed config object in place before drawing the
 * current choice. Tapping an option dismisses the popup and reports the choice through
 * VisibleRangeActionCallBack; the popup itself writes nothing for a tap, so the caller must update
 * the config. The public, mutual friends and oneself choices are shown by a check mark from
 * checkIcons, while the two user-list choices show the selected user names instead.
 */
package com.talvirel.module_core.post.widget.pop

import app.constants.CorePublishVisibleConfigEnum
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.resources4.R
import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.db.model.post.CorePostPublishConfigDB

/**
 * 可见范围选择弹窗
 * 包含：所有人可见、不给谁看、给谁看、好友可见、仅自己可见
 */
@SuppressLint("ViewConstructor")
class CorePostPublishVisibleRangeConfigPop(
        context: Context,
        val corePostPublishDB: CorePostPublishConfigDB? = null
) : BottomPopupView(context), View.OnClickListener {

    private var publicOption: View? = null // 所有人可见
    private var publicCheck: AppCompatImageView? = null
    private var notAnyoneOption: View? = null // 不给谁看
    /**
     * Holds the joined user names while not_anyone_to_see is active, and is empty otherwise.
     */
    private var notAnyoneText: AppCompatTextView? = null // 不给谁看文本
    private var notAnyoneCheck: AppCompatImageView? = null


    private var forWhomOption: View? = null // 给谁看
    /**
     * Holds the joined user names while for_whom_only is active, and is empty otherwise.
     */
    private var forWhomText: AppCompatTextView? = null // 给谁看文本
    private var forWhomArrow: AppCompatImageView? = null

    private var mutualFriendsOption: View? = null // 好友可见
    private var mutualFriendsCheck: AppCompatImageView? = null
    private var oneselfOption: View? = null // 仅自己可见
    private var oneselfCheck: AppCompatImageView? = null

    /**
     * Receives every option tap; without it a tap only closes the popup.
     */
    var actionCallBack: VisibleRangeActionCallBack? = null


    /**
     * The position in this list is the index that setArrowVisibleData expects: 0 is public, 1 is
     * mutual friends and 2 is oneself. It stays empty until bindViews runs.
     */
    private val checkIcons: MutableList<AppCompatImageView?> = arrayListOf()


    private var handler: Handler = Handler(Looper.getMainLooper())





    override fun getImplLayoutId(): Int {
        return R.layout.pop_core_post_publish_visible_range_config
    }

    override fun onCreate() {
        super.onCreate()

        // bindViews must run before refreshVisibleConfig, because it fills checkIcons and the text
        // views that the refresh writes to.
        bindViews()
        bindClickListeners()
        refreshVisibleConfig()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }


    private fun bindViews() {
        publicOption = findViewById(R.id.ll_public_visible)
        publicCheck = findViewById(R.id.iv_public_visible)
        notAnyoneOption = findViewById(R.id.ll_not_anyone_to_see)
        notAnyoneText = findViewById(R.id.tv_not_anyone_to_see)
        notAnyoneCheck = findViewById(R.id.iv_not_anyone_to_see)

        forWhomOption = findViewById(R.id.ll_for_whom_only)
        forWhomText = findViewById(R.id.tv_for_whom_only)
        forWhomArrow = findViewById(R.id.iv_for_whom_only)
        mutualFriendsOption = findViewById(R.id.ll_mutual_friends_visible)
        mutualFriendsCheck = findViewById(R.id.iv_mutual_friends_visible)
        oneselfOption = findViewById(R.id.ll_oneself)
        oneselfCheck = findViewById(R.id.iv_oneself)
        // This add order fixes the indices used by refreshVisibleConfig.
        checkIcons.add(publicCheck)
        checkIcons.add(mutualFriendsCheck)
        checkIcons.add(oneselfCheck)
    }

    private fun bindClickListeners() {
        publicOption?.setOnClickListener(this)
        notAnyoneOption?.setOnClickListener(this)
        forWhomOption?.setOnClickListener(this)
        mutualFriendsOption?.setOnClickListener(this)
        oneselfOption?.setOnClickListener(this)
    }

    /**
     * Only forwards the value; the check marks are not redrawn and the popup stays open.
     */
    fun selectVisibleConfig(publishVisibleConfig: CorePublishVisibleConfigEnum) {
        actionCallBack?.onVisibleConfigSelected(publishVisibleConfig)
    }



    /**
     * May change corePostPublishDB itself, so the caller's config object also sees the fallback to
     * public.
     */
    fun refreshVisibleConfig() {
        // 没有选中用户时，依赖用户列表的可见范围回退为所有人可见
        if (corePostPublishDB?.permissionUserIds.isNullOrEmpty()) {
            if (corePostPublishDB?.visibleConfig == CorePublishVisibleConfigEnum.not_anyone_to_see.value ) {
                corePostPublishDB?.visibleConfig = CorePublishVisibleConfigEnum.public_visible.value
            }else if (corePostPublishDB?.visibleConfig == CorePublishVisibleConfigEnum.for_whom_only.value){
                corePostPublishDB?.visibleConfig = CorePublishVisibleConfigEnum.public_visible.value
            }
        }

        // A null config, public_visible or any unknown value falls through to the else branch and
        // marks public.
        when(corePostPublishDB?.visibleConfig){
            CorePublishVisibleConfigEnum.not_anyone_to_see.value -> {
                // The names are joined with "、", so users A and B show as "A、B".
                notAnyoneText?.text = corePostPublishDB?.permissionUserIds?.joinToString("、") { it.userName.toString() }
                forWhomText?.text = ""
                // -1 matches no index, so all three check marks are hidden and the names alone
                // show the choice.
                setArrowVisibleData(-1)
            }
            CorePublishVisibleConfigEnum.for_whom_only.value -> {
                forWhomText?.text = corePostPublishDB?.permissionUserIds?.joinToString("、") { it.userName.toString() }
                notAnyoneText?.text = ""
                setArrowVisibleData(-1)
            }
            CorePublishVisibleConfigEnum.mutual_friends_visible.value -> {
                notAnyoneText?.text = ""
                forWhomText?.text = ""
                setArrowVisibleData(1)
            }
            CorePublishVisibleConfigEnum.oneself.value -> {
                notAnyoneText?.text = ""
                forWhomText?.text = ""
                setArrowVisibleData(2)
            }else -> {
                notAnyoneText?.text = ""
                forWhomText?.text = ""
                setArrowVisibleData(0)
            }
        }
    }

    // 设置选中数据
    private fun setArrowVisibleData(index: Int) {
        // Shows the icon at the given index and hides the rest; an index outside 0..2 hides them
        // all.
        checkIcons.forEachIndexed { idx, icon ->
            if (index == idx) {
                icon.setVisible()
            }else{
                icon.setGone()
            }
        }
    }


    override fun onDismiss() {
        super.onDismiss()

    }



    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View) {
        // Each branch dismisses before reporting, so the callback runs with the popup already
        // closing.
        when (view.id) {
            R.id.ll_public_visible -> {
                dismiss()
                actionCallBack?.onVisibleConfigSelected(CorePublishVisibleConfigEnum.public_visible)
            }
            R.id.ll_not_anyone_to_see ->{
                dismiss()
                actionCallBack?.onVisibleConfigSelected(CorePublishVisibleConfigEnum.not_anyone_to_see)
            }

            R.id.ll_for_whom_only ->{
                dismiss()
                actionCallBack?.onVisibleConfigSelected(CorePublishVisibleConfigEnum.for_whom_only)
            }

            R.id.ll_mutual_friends_visible ->{
                dismiss()
                actionCallBack?.onVisibleConfigSelected(CorePublishVisibleConfigEnum.mutual_friends_visible)
            }
            R.id.ll_oneself ->{
                dismiss()
                actionCallBack?.onVisibleConfigSelected(CorePublishVisibleConfigEnum.oneself)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 可见范围选择回调接口
     */
    interface VisibleRangeActionCallBack {
        /**
         * 选择可见范围时调用
         */
        fun onVisibleConfigSelected(visibleConfig: CorePublishVisibleConfigEnum)

    }
}
