/*
 * Builds the header of a post detail screen. The constructor inflates a fixed layout, looks up its
 * child views, inflates the community card once and wires click listeners. After that,
 * bindPostItem fills the banner, community card, title, content, location row, vote block and
 * activity tip from one CorePostItemResponse. The bound post is kept in postResponse, and the
 * community and location click handlers read it at click time, so they act on the most recently
 * bound post. bindViewModel hands view models to the vote block, and getters expose the action and
 * banner components to the caller.
 */
package com.talvirel.module_core.post.component

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CoreCommonViewModel
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.vote.component.CorePostItemVoteComponent
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.services.CircleRouter
import com.renvator.module_common.services.UserService
import app.util.DensityUtils
import com.renvator.module_common.widget.expandable.ExpandableTextView
import com.renvator.module_common.widget.textview.FontWeightTextView
import app.view.ext.hasText
import app.view.ext.setCircleImage
import map.util.MapNavigator
import app.resources4.R
import app.richtext.ContentType
import topic.TopicNavigator
import theme.ResourceIds

class CorePostDetailHeaderComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val inflater = LayoutInflater.from(context)

    private lateinit var postHeaderImgComponent: CorePostDetailsBannerComponent2
    private var communityInfoLayout: LinearLayout? = null
    private var communityContainer: LinearLayout? = null
    private var communityView: View? = null
    private var communityRootLayout: ShapeRelativeLayout? = null
    private var communityAvatar: AppCompatImageView? = null
    private var communityTipText: AppCompatTextView? = null
    private var communityActiveText: AppCompatTextView? = null
    private var communityActionText: ShapeTextView? = null
    /**
     * Built once in inflateCommunityView as match-parent width and wrap-content height, then
     * applied to the card root every time the card is shown.
     */
    private var communityLayoutParams: RelativeLayout.LayoutParams? = null
    private var titleText: FontWeightTextView? = null
    private var contentText: ExpandableTextView? = null
    private var siteLayout: RelativeLayout? = null
    private var siteText: AppCompatTextView? = null
    private var voteComponent: CorePostItemVoteComponent? = null
    private lateinit var corePostDetailActionComponent: CorePostDetailActionComponent
    private lateinit var coreWillActivityTipComponent: CoreWillActivityTipComponent

    private var postViewModel: CorePostViewModel? = null

    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * When null, every section except the banner is hidden, and the banner keeps whatever images
     * it had before.
     */
    private var postResponse: CorePostItemResponse? = null

    /**
     * The layout's original top margin for the content view, captured in findViews before any
     * binding changes it, so it can be restored after the 12dp override.
     */
    private var contentTopMargin = 0

    /**
     * findViews must run before bindListeners, because the listeners attach to views found there;
     * reversed, the safe calls would silently attach nothing.
     */
    init {
        inflater.inflate(R.layout.layout_core_post_detail_header, this, true)
        findViews()
        bindListeners()
    }

    /**
     * Can be called repeatedly: each update method fully re-sets its own section from the new
     * post.
     */
    fun bindPostItem(postItem: CorePostItemResponse?) {
        postResponse = postItem
        updateBanner()
        updateCommunityInfo()
        updateTitleAndContent()
        updateSite()
        updateVote()
        coreWillActivityTipComponent.bindResponse(postItem)
    }

    fun getCorePostDetailActionComponent(): CorePostDetailActionComponent {
        return corePostDetailActionComponent
    }

    /**
     * Returns the same banner instance as getPostHeaderImgComponent.
     */
    fun getHeaderView(): View {
        return postHeaderImgComponent
    }

    fun getPostHeaderImgComponent(): View {
        return postHeaderImgComponent
    }

    private fun updateBanner() {
        postResponse?.let { post ->
            postHeaderImgComponent.bindImages(post.imageInfoData)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCommunityInfo() {
        // Clearing first keeps a rebind from adding communityView a second time; adding a view
        // that already has a parent throws IllegalStateException.
        communityContainer?.removeAllViews()
        if (postResponse?.communityInfo != null) {
            communityView?.setVisible()
            // The card was inflated without a parent, so its layout params are supplied here
            // instead of coming from XML.
            communityRootLayout?.layoutParams = communityLayoutParams
            communityContainer?.addView(communityView)
            postResponse?.communityInfo?.let { info ->
                communityAvatar?.setCircleImage(
                    info,
                    dipToPxInt(40),
                    dipToPxInt(40)
                )
            }
            communityTipText?.text = "该帖来自“" + postResponse?.communityInfo?.circleName + "”"
            communityActiveText?.text =
                "${postResponse?.communityInfo?.communityActiveCount}人活跃中"
            communityInfoLayout?.setVisible()
        } else {
            communityView?.setGone()
            communityInfoLayout?.setGone()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTitleAndContent() {
        if (TextUtils.isEmpty(postResponse?.title)) {
            titleText.setGone()
        } else {
            titleText?.text = postResponse?.title
            titleText.setVisible()
        }
        if (TextUtils.isEmpty(postResponse?.content)) {
            contentText.setGone()
        } else {
            // With no title the content gets a fixed 12dp top margin; with a title it gets back
            // the original margin. For example, a post with content but an empty title shows its
            // content 12dp below the block above it.
            if (!postResponse?.title.hasText()) {
                val params = contentText?.layoutParams as LinearLayout.LayoutParams
                params.topMargin = DensityUtils.dp2px(12f)
                contentText?.layoutParams = params
            } else {
                (contentText?.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
                    params.topMargin = contentTopMargin
                    contentText?.layoutParams = params
                }
            }
            // The model is set before the text so the view has the post available when the content
            // is assigned.
            contentText?.setModel(postResponse)
            contentText?.content = postResponse?.content
            contentText.setVisible()
        }
    }

    private fun updateSite() {
        // The row is hidden if any of latitude, longitude or site is missing. A null coordinate
        // turns into a null string, which isEmpty treats as empty. A coordinate of 0.0 becomes
        // "0.0" and still counts as present.
        if (TextUtils.isEmpty(postResponse?.publishLatitude?.toString())
            || TextUtils.isEmpty(
                postResponse?.publishLongitude?.toString()
            )
            || TextUtils.isEmpty(
                postResponse?.site
            )
        ) {
            siteLayout.setGone()
            return
        }
        siteLayout.setVisible()
        siteText?.text = postResponse?.site
    }

    private fun updateVote() {
        // The vote block is hidden both when there is no vote and when the vote has no options.
        if (postResponse?.voteInfo == null || postResponse?.voteInfo?.options.isNullOrEmpty()) {
            voteComponent?.setGone()
            return
        }
        // 10dp is used as padding on all four sides, and 2dp as the top margin.
        val marginLeftRight = DensityUtils.dp2px(10f)
        val bottomHeight = DensityUtils.dp2px(2f)
        val itemBg = R.drawable.bg_vote_item
        voteComponent?.applyStyle(
            paddingLeft = marginLeftRight,
            paddingRight = marginLeftRight,
            paddingTop = marginLeftRight,
            paddingBottom = marginLeftRight,
            topMargin = bottomHeight,
            backgroundRes = itemBg,
            unselectedTextColor = getColor(ResourceIds.ColorTokens.vote_item_text),
            progressBackgroundColor = getColor(ResourceIds.ColorTokens.vote_item_pct_bg),
            showResult = true,
            dividerVisible = true,
            clickable = true,
        )
        // The whole post is passed along with the vote info.
        voteComponent?.bindData(postResponse?.voteInfo, postResponse)
        voteComponent.setVisible()
    }

    @SuppressLint("CutPasteId")
    private fun inflateCommunityView() {
        // The guard makes inflation happen once per component; later binds reuse the same card and
        // its child views.
        if (null == communityView) {
            communityView = inflater.inflate(R.layout.layout_core_post_community, null)
            communityRootLayout = communityView?.findViewById(R.id.rl_community_root)
            communityAvatar = communityView?.findViewById(R.id.iv_community_avatar)
            communityTipText = communityView?.findViewById(R.id.tv_community_tip)
            communityActiveText = communityView?.findViewById(R.id.tv_community_active)
            communityActionText = communityView?.findViewById(R.id.tv_community_action)
            communityLayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // The circle id is read at click time. The cast throws ClassCastException if the
            // hosting context is not a FragmentActivity.
            communityView?.setOnClickListener { v ->
                val activity = context as FragmentActivity
                val circleId = postResponse?.communityInfo?.circleId
                CircleRouter.startCircleActivity(activity, circleId, null)
            }
        }
    }

    private fun bindListeners() {
        contentText?.let {
            it.setLinkClickListener { type, text, id ->
                onLinkClick(it, type, text, id)
            }
        }

        // Opens the map with the site name and coordinates of whichever post is bound when the row
        // is tapped.
        siteLayout?.setOnClickListener { v ->
            MapNavigator.openMapApp(
                context,
                postResponse?.site,
                postResponse?.publishLatitude,
                postResponse?.publishLongitude
            )
        }
    }

    @SuppressLint("CutPasteId")
    private fun findViews() {
        postHeaderImgComponent = findViewById(R.id.post_header_img_component)
        corePostDetailActionComponent = findViewById(R.id.core_post_detail_action_component)
        coreWillActivityTipComponent = findViewById(R.id.core_will_activity_tip_component)
        communityInfoLayout = findViewById(R.id.ll_community_info)
        communityContainer = findViewById(R.id.ll_community_container)
        titleText = findViewById(R.id.tv_title)
        contentText = findViewById(R.id.tv_content)
        contentTopMargin = (contentText?.layoutParams as? LinearLayout.LayoutParams)?.topMargin ?: 0
        siteLayout = findViewById(R.id.rl_site)
        siteText = findViewById(R.id.tv_site)
        voteComponent = findViewById(R.id.vote_component)

        // The community card is inflated here so its views exist before the first bindPostItem
        // call.
        inflateCommunityView()
    }

    fun bindViewModel(
        postViewModel: CorePostViewModel,
        postCommonViewModel: CoreCommonViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        // Only the first view model and lifecycle owner are kept, and later calls do not replace
        // them. The vote component, however, is re-attached with each call's own arguments.
        if (this.postViewModel == null) {
            this.postViewModel = postViewModel
            this.lifecycleOwner = lifecycleOwner
        }
        voteComponent?.attachViewModels(postViewModel, postCommonViewModel, lifecycleOwner)
    }

    private fun onLinkClick(
        v: ExpandableTextView,
        type: ContentType?,
        text: String,
        id: String
    ) {
        // Only topic and mention links act, and both route by id; any other type, including null,
        // is ignored.
        when (type) {
            ContentType.TOPIC_TYPE -> openTopic(v.context as FragmentActivity, type, text, id)
            ContentType.MENTION_TYPE -> openMentionUser(v.context as FragmentActivity, type, text, id)
            else -> {}
        }
    }

    private fun openTopic(
        activity: FragmentActivity,
        type: ContentType?,
        text: String,
        id: String
    ) {
        TopicNavigator.openTopic(activity, id)
    }

    private fun openMentionUser(
        activity: FragmentActivity,
        type: ContentType?,
        text: String,
        id: String
    ) {
        UserService.openUserPage(activity, id)
    }
}
