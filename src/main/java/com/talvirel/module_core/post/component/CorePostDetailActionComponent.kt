/*
 * A post detail action bar that inflates its layout, shows like, collect and comment counts, and
 * forwards taps on four buttons to the inherited postAction. Initialisation must inflate, then
 * look up views, then attach this class as the listener. bindActionData fills the count labels and
 * the selected state of the icons from two separate responses. onClick dispatches by view id and
 * then reports every tap to Sensors Data.
 */
package com.talvirel.module_core.post.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.resources4.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.talvirel.module_core.post.data.response.CorePostItemActionStatusResponse
import com.talvirel.module_core.post.data.response.CorePostItemCountResponse
import com.talvirel.module_core.post.listener.ICorePostCommonComComponent

/**说说详情的自定义底部组件*/
class CorePostDetailActionComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ICorePostCommonComComponent(context, attrs), View.OnClickListener {
    /**
     * Typed as a plain View because it is only handed to the collect and like callbacks.
     */
    private lateinit var llPostActionView: View
    private lateinit var llCollectView: LinearLayout
    private lateinit var llCommentCountView: LinearLayout
    private lateinit var llShareView: LinearLayout
    private lateinit var imgCollectionView: AppCompatImageView
    private lateinit var tvCollectionCountView: AppCompatTextView
    private lateinit var llLikeView: LinearLayout
    private lateinit var imgLikeView: AppCompatImageView
    private lateinit var tvLikeCountView: AppCompatTextView
    private lateinit var tvCommonCountView: AppCompatTextView


    /**
     * Inflation must come before initViews, and initViews before setClickListeners, because each
     * step reads the lateinit fields set by the one before it.
     */
    init {
        LayoutInflater.from(context).inflate(R.Layout2.core_post_detail_action_component, this, true)
        initViews()
        setClickListeners()
    }

    private fun initViews() {
        llPostActionView = findViewById(R.Id.ll_post_action)
        llCollectView = findViewById(R.Id.ll_collect)
        imgCollectionView = findViewById(R.Id.img_collection)
        tvCollectionCountView = findViewById(R.Id.tv_collection_count)
        llLikeView = findViewById(R.Id.ll_like)
        imgLikeView = findViewById(R.Id.img_like)
        tvLikeCountView = findViewById(R.Id.tv_like_count)
        tvCommonCountView = findViewById(R.Id.tv_comment_count)
        llCommentCountView = findViewById(R.Id.ll_comment)
        llShareView = findViewById(R.Id.ll_share)
    }

    private fun setClickListeners() {
        llCollectView.setOnClickListener(this)
        llLikeView.setOnClickListener(this)
        llCommentCountView.setOnClickListener(this)
        llShareView.setOnClickListener(this)
    }

    /**
     * Each label falls back on its own. For example, when data is non-null but likeCountText is
     * null, only the like text shows its default label while the other two show counts. A null
     * data shows all three defaults.
     */
    override fun bindActionData(data: CorePostItemCountResponse?, actionData: CorePostItemActionStatusResponse?) {
        tvLikeCountView.text = data?.likeCountText ?: "点赞"
        tvCollectionCountView.text = data?.collectCountText ?: "收藏"
        tvCommonCountView.text = data?.commentCountText ?: "评论"
        // A null actionData or a null status compares unequal to true, which leaves the icon
        // unselected.
        imgLikeView.isSelected = actionData?.likeStatus == true
        imgCollectionView.isSelected = actionData?.collectStatus == true
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.Id.ll_comment -> {//评论
                // Passes true here, while the bottom comment bar calls the same callback with no
                // argument.
                this.postAction?.onClickCommentAction(true);
            }

            R.Id.ll_collect -> {//收藏
                // Collect and like receive the action container, not the clicked view; share
                // receives its own button.
                this.postAction?.onCollectClick(llPostActionView);
            }

            R.Id.ll_like -> {
                this.postAction?.onLikeClick(llPostActionView);
            }

            R.Id.ll_share -> {//转发
                this.postAction?.onShowGuide(llShareView);
            }
        }
        // Runs after the when block for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
