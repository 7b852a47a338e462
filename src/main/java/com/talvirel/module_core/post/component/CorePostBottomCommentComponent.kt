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
    private lateinit var llCommonView: LinearLayout
    private lateinit var tvPopUpCommonView: AppCompatTextView
    private lateinit var llPostActionView: LinearLayout
    private lateinit var llCollectView: LinearLayout
    private lateinit var imgCollectionView: AppCompatImageView
    private lateinit var llLikeView: LinearLayout
    private lateinit var llShareView: LinearLayout

    private lateinit var imgLikeView: AppCompatImageView


    init {
        // Attaches the layout to this view, so the lookups in initViews find its children.
        // Inflation must come before initViews, and initViews before setClickListeners, or a
        // lateinit field would be read unset and throw.
        LayoutInflater.from(context).inflate(R.Layout2.d0, this, true)
        initViews()
        setClickListeners()
    }

    /**
     * Unwraps ContextWrapper layers until a FragmentActivity is found. Returns null if the chain
     * ends without one.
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
     * Only selection state is bound here; the counts in data are not read. A null actionData or
     * status leaves both icons unselected.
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
        // This view does not go through onClick, so its click records only the tracking event and
        // calls no post action.
        llCommonView.setOnClickListener {
            trackViewClick(it)
        };
    }

    companion object {
        /**
         * Kept in the companion so the lambda above can call it without a bound instance.
         */
        @SensorsDataInstrumented
        fun trackViewClick(view: View?) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun initViews() {
        tvPopUpCommonView = findViewById(R.Id.z6)
        llPostActionView = findViewById(R.Id.R2)
        llCollectView = findViewById(R.Id.v2)
        imgCollectionView = findViewById(R.Id.T0)
        llLikeView = findViewById(R.Id.H2)
        llCommonView = findViewById(R.Id.B2)

        imgLikeView = findViewById(R.Id.b1)
        llShareView = findViewById(R.Id.e3)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.Id.z6 -> {
                this.postAction?.onClickCommentAction();
            }

            R.Id.v2 -> {//收藏
                // Collect and like both receive the shared action container, not the clicked
                // view.
                this.postAction?.onCollectClick(llPostActionView);
            }

            R.Id.H2 -> {
                this.postAction?.onLikeClick(llPostActionView);
            }

            R.Id.e3 -> {
                this.postAction?.onShowGuide(llShareView);
            }
        }
        // Runs after the dispatch for every click, including ids with no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
