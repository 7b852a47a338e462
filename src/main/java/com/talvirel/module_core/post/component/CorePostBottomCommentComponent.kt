/*
 * A bottom bar for a post that inflates its layout into itself, looks up its child views, and
 * routes taps to the inherited postAction callbacks. The comment input, collect, like and share
 * views use this class as their click listener: onClick forwards to postAction when it is non-null
 * and then reports the tap to Sensors Data. The outer comment-input container only reports the tap
 * and forwards nothing. bindActionData only toggles the selected state of the like and collect
 * icons, and it ignores the count data.
 */
package com.talvirel.module_core.post.component

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import app.resources4.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.talvirel.module_core.post.data.response.CorePostItemActionStatusResponse
import com.talvirel.module_core.post.data.response.CorePostItemCountResponse
import com.talvirel.module_core.post.listener.ICorePostCommonComComponent

/**
 * 说说底部评论组件
 */
class CorePostBottomCommentComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ICorePostCommonComComponent(context, attrs), View.OnClickListener {
    /**
     * Bound to ll_comment_input. Its click is only tracked, while the inner tv_comment_input opens
     * the comment action.
     */
    private lateinit var llCommonView: LinearLayout
    private lateinit var tvPopUpCommonView: AppCompatTextView
    private lateinit var llPostActionView: LinearLayout
    private lateinit var llCollectView: LinearLayout
    private lateinit var imgCollectionView: AppCompatImageView
    private lateinit var llLikeView: LinearLayout
    private lateinit var llShareView: LinearLayout

    private lateinit var imgLikeView: AppCompatImageView


    /**
     * Order matters: the layout must be inflated before findViewById can resolve children, and
     * initViews must run before setClickListeners, or reading a lateinit field throws
     * UninitializedPropertyAccessException.
     */
    init {
        LayoutInflater.from(context).inflate(R.Layout2.core_post_bottom_comment_component, this, true)
        initViews()
        setClickListeners()
    }

    /**
     * Walks the ContextWrapper chain through baseContext and returns the first FragmentActivity.
     * It returns null when it reaches a context that is not a wrapper without finding one.
     */
    private fun getCruActivityContext(): FragmentActivity? {
        var cruContext = context
        while (cruContext is ContextWrapper) {
            if (cruContext is FragmentActivity) {
                return cruContext
            }
            cruContext = cruContext.baseContext
        }
        return null
    }

    /**
     * Comparing with true turns a null actionData or a null status into false, so both icons show
     * as unselected.
     */
    override fun bindActionData(data: CorePostItemCountResponse?, actionData: CorePostItemActionStatusResponse?) {
        this.imgLikeView.isSelected = actionData?.likeStatus == true
        this.imgCollectionView.isSelected = actionData?.collectStatus == true
    }

    private fun setClickListeners() {
        tvPopUpCommonView.setOnClickListener(this)
        llCollectView.setOnClickListener(this)
        llLikeView.setOnClickListener(this)
        llShareView.setOnClickListener(this)
        // This lambda replaces the shared onClick for this view, so the tap is recorded through
        // the companion helper and postAction is not called.
        llCommonView.setOnClickListener {
            trackViewClick(it)
        };
    }

    companion object {
        /**
         * The annotated static helper lets a lambda listener report clicks the same way the
         * annotated onClick does.
         */
        @SensorsDataInstrumented
        fun trackViewClick(view: View?) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun initViews() {
        tvPopUpCommonView = findViewById(R.Id.tv_comment_input)
        llPostActionView = findViewById(R.Id.ll_post_action)
        llCollectView = findViewById(R.Id.ll_collect)
        imgCollectionView = findViewById(R.Id.img_collection)
        llLikeView = findViewById(R.Id.ll_like)
        llCommonView = findViewById(R.Id.ll_comment_input)

        imgLikeView = findViewById(R.Id.img_like)
        llShareView = findViewById(R.Id.ll_bottom_share)
    }

    /**
     * Ids that match no branch still reach the tracking call. Every click is reported after any
     * callback runs.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.Id.tv_comment_input -> {
                this.postAction?.onClickCommentAction();
            }

            R.Id.ll_collect -> {//收藏
                // Collect and like both receive the shared action container, not the clicked
                // view.
                this.postAction?.onCollectClick(llPostActionView);
            }

            R.Id.ll_like -> {
                this.postAction?.onLikeClick(llPostActionView);
            }

            R.Id.ll_bottom_share -> {
                // Unlike collect and like, share passes the tapped share button itself.
                this.postAction?.onShowGuide(llShareView);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
