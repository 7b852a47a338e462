/*
 * A header view for a video post's detail screen: it shows the author, the circle card, the title
 * and body text, the time and IP, the location row and the vote block. Construction inflates the
 * layout, looks up the child views and installs click listeners once. Calling bind stores the post
 * and then runs each section binder, and every binder reads that stored post rather than taking an
 * argument. The click listeners also read the stored post when they fire, so they always act on
 * the most recently bound item. attachViewModels passes the view models through to the vote
 * component.
 */
package com.talvirel.module_core.post.component

import app.richtext.ContentType
import topic.TopicNavigator
import app.image.ImageLoader2
import app.model.UserStatusHelper
import app.resources4.R
import app.util.DensityUtils
import app.util.Logger
import app.view.ext.hasText
import app.view.ext.setCircleImage
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.toColorInt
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
import com.renvator.module_common.widget.expandable.ExpandableTextView
import com.renvator.module_common.widget.textview.FontWeightTextView
import com.renvator.module_common.widget.textview.UserBadgeTextView
import map.util.MapNavigator
import theme.ResourceIds

class CorePostVideoDetailHeaderComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val logTag = "CorePostVideoDetailHeaderComponent"
    /**
     * Child views are nullable and looked up once in init, so every later use goes through safe
     * calls or the setVisible/setGone extensions.
     */
    private var avatarView: AppCompatImageView? = null
    private var userBadgeText: UserBadgeTextView? = null
    private var circleLayout: ShapeRelativeLayout? = null
    private var circleAvatarView: AppCompatImageView? = null
    private var circleNameText: FontWeightTextView? = null
    private var circleActiveText: AppCompatTextView? = null
    private var joinButton: ShapeTextView? = null
    private var circleArrowView: AppCompatImageView? = null
    private var titleText: FontWeightTextView? = null
    private var contentText: ExpandableTextView? = null
    private var locationLayout: RelativeLayout? = null
    private var locationText: AppCompatTextView? = null
    private var timeText: AppCompatTextView? = null
    private var ipText: AppCompatTextView? = null
    private var tipComponent: CoreWillActivityTipComponent? = null
    private var voteComponent: CorePostItemVoteComponent? = null

    /**
     * The post from the last bind call, and the single source for all bind methods and click
     * handlers; it stays null until bind is called.
     */
    private var postItem: CorePostItemResponse? = null
    /**
     * These two are filled only by the first attachViewModels call.
     */
    private var postViewModel: CorePostViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null

    init {
        // The layout is inflated with attachToRoot true, so the findViewById lookups below find
        // children of this frame; they must run after this line.
        LayoutInflater.from(context).inflate(R.layout.core_include_video_detail_header, this, true)
        avatarView = findViewById(R.id.avatarView)
        userBadgeText = findViewById(R.id.nameText)
        circleLayout = findViewById(R.id.circleLayout)
        circleAvatarView = findViewById(R.id.circleAvatarView)
        circleNameText = findViewById(R.id.circleNameText)
        circleActiveText = findViewById(R.id.circleActiveText)
        joinButton = findViewById(R.id.joinButton)
        circleArrowView = findViewById(R.id.circleArrowView)
        titleText = findViewById(R.id.titleText)
        contentText = findViewById(R.id.contentText)
        timeText = findViewById(R.id.timeText)
        locationLayout = findViewById(R.id.locationLayout)
        locationText = findViewById(R.id.locationText)
        timeText = findViewById(R.id.timeText)
        ipText = findViewById(R.id.ipText)
        tipComponent = findViewById(R.id.tipComponent)
        voteComponent = findViewById(R.id.voteComponent)
        // Listeners are installed once here; because they read postItem lazily, a later bind needs
        // no re-registration.
        setupClickListeners()
    }


    /**
     * 绑定
     */
    fun bind(item: CorePostItemResponse?) {
        // postItem must be assigned before the binders run, since each of them reads the field
        // instead of the argument; the tip component is the only part handed the item directly,
        // including null.
        postItem = item
        tipComponent?.bindResponse(item)
        bindUser()
        bindCircle()
        bindText()
        bindLocation()
        bindVote()
    }

    @SuppressLint("SetTextI18n")
    fun bindCircle() {
        postItem?.let {
            val communityInfo = it.communityInfo
            // The card is shown only when circleId is non-null and has text; a null post or blank
            // id skips this block and reaches the setGone at the end.
            if (communityInfo?.circleId != null && communityInfo.circleId.hasText()) {
                circleLayout.setVisible()
                circleLayout?.shapeDrawableBuilder?.let { builder ->
                    builder.setStrokeWidth(dipToPxInt(1))
                    builder.setStrokeColor("#E6E6E6".toColorInt())
                    builder.intoBackground()
                }
                // In this card the join button is always hidden and the arrow always shown.
                joinButton.setGone()
                circleArrowView.setVisible()
                circleNameText?.text = "该帖来自“${postItem?.communityInfo?.circleName}”"
                circleActiveText?.text =
                    "${postItem?.communityInfo?.communityActiveCount.toString()}人活跃中"

                postItem?.communityInfo?.let { info ->
                    circleAvatarView?.setCircleImage(
                        info,
                        dipToPxInt(40),
                        dipToPxInt(40)
                    )
                }
                // This return keeps the setGone below from hiding the card that was just filled
                // in.
                return
            }
        }
        circleLayout.setGone()
    }

    fun bindLocation() {
        val post = postItem
        val lat = post?.publishLatitude
        val lng = post?.publishLongitude
        // Latitude, longitude and site must all be non-empty; a null coordinate becomes a null
        // string through ?.toString(), which TextUtils.isEmpty treats as empty. For example, lat
        // 31.2, lng 121.5 and site "" hide the row.
        if (!TextUtils.isEmpty(lat?.toString()) && !TextUtils.isEmpty(lng?.toString()) && !TextUtils.isEmpty(
                post?.site
            )
        ) {
            locationLayout.setVisible()
            locationText?.text = post?.site
        } else {
            locationLayout.setGone()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindText() {
        val item = postItem
        // Title and content each show only when non-empty; the fallback block at the end may show
        // the title again.
        if (TextUtils.isEmpty(item?.title)) {
            titleText.setGone()
        } else {
            titleText?.text = item?.title
            titleText.setVisible()
        }
        if (TextUtils.isEmpty(item?.content)) {
            contentText.setGone()
        } else {
            contentText?.setModel(item)
            contentText?.setContent(item?.content)
            contentText.setVisible()
        }

        // When item is null, the elvis in the else branch sets the time text to an empty string.
        if (item?.isPostPublishPending() == true) {
            timeText?.text = item.createTime.toString()
        } else {
            timeText?.text = item?.createTime ?: ""
        }
        if (!TextUtils.isEmpty(item?.ipSite)) {
            ipText?.text = item?.ipSite.toString()
        } else {
            // The IP text is cleared explicitly, so a value from an earlier bind does not stay on
            // screen.
            ipText?.setText("")
        }

        //如果主题和内容都没有
        if (!item?.title.hasText()) {
            if (!item?.content.hasText()) {
                if (item?.checkVoteValid() ?: false) {
                    titleText.setVisible()
                    titleText?.text = "[投票]"
                } else {
                    // Logs whether site has text, which decides whether the share placeholder
                    // appears.
                    Logger.debugTagged(
                        logTag,
                        item?.site.hasText().toString()
                    )
                    if (!item?.site.hasText()) {
                        titleText.setVisible()
                        titleText?.text = "分享了一个视频"
                    }
                }
            }
        }
    }

    fun bindVote() {
        // The vote block is hidden when voteInfo is null or its options are null or empty.
        if (postItem?.voteInfo == null || postItem?.voteInfo?.options.isNullOrEmpty()) {
            voteComponent.setGone()
            return
        } else {
            // Horizontal padding is zero and vertical padding is 10dp on each side; results are
            // shown and the items are clickable.
            voteComponent?.applyStyle(
                paddingLeft = 0,
                paddingRight = 0,
                paddingTop = DensityUtils.dpToPx(context, 10f),
                paddingBottom = DensityUtils.dpToPx(context, 10f),
                unselectedTextColor = getColor(ResourceIds.ColorTokens.vote_item_text),
                showResult = true,
                dividerVisible = true,
                clickable = true
            )
            // Data is bound after the style is applied and before the view is made visible.
            voteComponent?.bindData(postItem?.voteInfo, postItem)
            voteComponent.setVisible()
        }
    }

    fun bindUser() {
        // With no post, nothing is reloaded, so the avatar and name from an earlier bind remain.
        postItem?.let { item ->
            ImageLoader2.loadHead(context, avatarView!!, item.targetUserAvatar, config = {
                enableAnimation = false
            })
            userBadgeText?.text = item.targetUserName
            userBadgeText?.configure(item.userInfo?.userBadgeImage?.imageUrl, 18f)
        }
    }

    fun setupClickListeners() {
        // Only topic and mention links are handled, and other link types are ignored. Both casts
        // need this view's context to be a FragmentActivity.
        contentText?.let { textView ->
            textView.setLinkClickListener { type, value, extra ->
                when (type) {
                    ContentType.TOPIC_TYPE -> openTopic(textView.context as FragmentActivity, type, value, extra)
                    ContentType.MENTION_TYPE -> openMentionUser(
                        textView.context as FragmentActivity,
                        type,
                        value,
                        extra
                    )

                    else -> {

                    }
                }
            }
        }

        locationLayout?.setOnClickListener {
            //打开地图
            MapNavigator.openMapApp(
                context,
                postItem?.site,
                postItem?.publishLatitude,
                postItem?.publishLongitude
            )
        }

        circleLayout?.setOnClickListener {
            // The circle id comes from the current post and may be null if no post has been bound.
            CircleRouter.startCircleActivity(context as FragmentActivity, postItem?.communityInfo?.circleId, null)
        }
        avatarView?.setOnClickListener {
            // The click does nothing when no post is bound; otherwise the user id, the anonymity
            // flag and the parsed status go to the user page.
            postItem?.let {
                UserService.openUserPage(
                    context as FragmentActivity,
                    it.userInfo?.userId,
                    it.isAnonymityPost(),
                    UserStatusHelper.parseStatus(
                        it.userInfo?.status
                    )
                )
            }
        }
    }

    /**
     * 打开话题
     */
    fun openTopic(
        activity: FragmentActivity,
        type: ContentType?,
        value: String?,
        extra: String?
    ) {
        // Only the extra string from the link is passed on to open the topic.
        TopicNavigator.openTopic(activity, extra)
    }

    /**
     * 打开用户页面
     */
    fun openMentionUser(
        activity: FragmentActivity,
        type: ContentType?,
        value: String?,
        extra: String?
    ) {
        // The mentioned user's page is opened from the link's extra string.
        UserService.openUserPage(activity, extra)
    }

    /**
     * 附加 viewModel
     */
    fun attachViewModels(
        postViewModel: CorePostViewModel,
        postCommonViewModel: CoreCommonViewModel,
        lifecycleOwner: LifecycleOwner,
    ) {
        // Only the first view model and lifecycle owner are kept, while every call still forwards
        // the arguments it was given to the vote component.
        if (this.postViewModel == null) {
            this.postViewModel = postViewModel
            this.lifecycleOwner = lifecycleOwner
        }
        voteComponent?.attachViewModels(
            postViewModel,
            postCommonViewModel,
            lifecycleOwner
        )
    }
}
