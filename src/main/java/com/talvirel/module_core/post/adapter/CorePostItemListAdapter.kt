/*
 * Binds each post into one list-card layout. For every post it picks a circle header or a user
 * header, then fills in the status badge, title, rich content, counters, video or image gallery,
 * vote and label, and sets up the click handlers, with `page` and `hasHide` deciding which parts
 * are shown. Video playback is driven by `playingPosition`. `playVideo`, `stopVideoAt`,
 * `resetPlayingVideo` and `setList` change it, and `updatePlayback` reads it during `convert`.
 * Attached view holders are kept in `viewHolders`, so the player of an on-screen row can be
 * reached directly. When a row is not attached, the code calls `notifyItemChanged`, and the rebind
 * applies the new playback state.
 */
package com.talvirel.module_core.post.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.view.ext.setCircleImage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvirel.module_core.post.component.CorePostHorizontalImageComponent
import com.talvirel.module_core.post.component.CorePostVideoComponent
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.utils.PostShareUtil
import com.talvirel.module_core.vote.component.CorePostItemVoteComponent
import com.talvirel.module_core.vote.data.response.ItemVoteInfoResponse
import com.renvator.library_basics.ext.clicksVararg
import com.renvator.library_basics.ext.clickInterval
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setTextOrHide
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.services.CircleRouter
import com.renvator.module_common.services.UserService
import com.renvator.module_common.util.AppContextHolder
import com.renvator.module_common.util.BasePopUtils
import app.util.DensityUtils
import com.renvator.module_common.widget.expandable.ExpandableTextView
import com.renvator.module_common.widget.textview.FontWeightTextView
import com.renvator.module_common.widget.textview.UserBadgeTextView
import app.resources4.R
import app.source.FollowerSourceEnum
import app.image.ImageLoader2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.ItemType
import app.model.UserStatusHelper
import app.richtext.ContentType
import theme.ResourceIds
import topic.TopicNavigator
import app.ext.setCompoundDrawableOrNull

/**
 * `activity` is optional. Share, mention and topic navigation do nothing while it is null. Circle
 * and user page clicks fall back to casting the item view's context to `FragmentActivity`, which
 * throws if the host is not one. `page` selects the card variant used throughout `convert`.
 */
class CorePostItemListAdapter(
    val activity: FragmentActivity? = null,
    private val page: PostCardStyle = PostCardStyle.USER
) : CoreBasePostItemAdapter<CorePostItemResponse, BaseViewHolder>(R.layout.item_core_post_list) {
    /**
     * One pool is shared by the inner RecyclerView of every image gallery (see `bindImages`), so
     * image item views can move between post rows instead of being inflated for each card.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    init {
        // Only view type 0 gets the larger limit of 20. Other view types keep the pool's default
        // limit.
        recycledViewPool.setMaxRecycledViews(0, 20) // 为类型 0 设置缓存池大小
    }
    /**
     * This is 40dp converted to pixels. It is the target size for both the user-header avatar and
     * the circle-header target-user avatar.
     */
    var avatarSize = DensityUtils.dp2px(AppContextHolder.getApplication(), 40F)
    /**
     * `first` is the position whose video should play, and -1 means none. `second` becomes true
     * when `playVideo` picks a position and false on reset. The private setter means only the
     * playback methods of this adapter change it.
     */
    var playingPosition: Pair<Int, Boolean> = -1 to false
        private set
    private val marginDp = DensityUtils.getScreenWidth(AppContextHolder.getApplication())
    private val mediaGapWidth = DensityUtils.getItemGap()
    private val imageGapWidth = DensityUtils.dp2px(10f)
    private val itemImageSize30Dp = DensityUtils.dp2px(10f)
    private val itemImageSize3Dp = DensityUtils.dp2px(8f)

    var selectedIndex = 0
    var previousIndex = selectedIndex
    /**
     * `handleTopic` compares this against a tapped topic's target to skip reopening the topic
     * already shown. It is set through `setTopic`.
     */
    var currentTopic: String? = null
    /**
     * This is a one-shot flag. While it is true, the next link tap inside content is swallowed and
     * the flag goes back to false, so each time it is set exactly one tap is ignored.
     */
    var bindItem: Boolean = false

    /**
     * The image gallery's long press calls this with the post and the position captured when it
     * was bound.
     */
    var itemClickListener: ItemClickListener? = null

    interface ItemClickListener {
        fun onItemClick(view: View, item: CorePostItemResponse, position: Int)
    }

    companion object {
        const val TAG = "PostRecyclerViewAdapter"
    }

    /**
     * Runs on every bind, including rebinds caused by `notifyItemChanged` from the playback
     * methods. For hidden posts (`hasHide`), the title, content, media and user badge stay off,
     * and the bottom divider replaces the top one.
     */
    @SuppressLint("RtlHardcoded")
    override fun convert(holder: BaseViewHolder, item: CorePostItemResponse) {
        val postListStatus = holder.getView<LinearLayout>(R.id.pc_community_post_list_status)
        val itemListUserAvatar = holder.getView<ImageView>(R.id.pc_community_post_item_avatar)
        val itemListUserName = holder.getView<UserBadgeTextView>(R.id.pc_community_post_item_name)
        val postListUserExtra = holder.getView<TextView>(R.id.pc_community_post_item_extra)
        val postListExtraCircle = holder.getView<LinearLayout>(R.id.pc_community_post_circle_extra)
        val postListExtraCircleName = holder.getView<TextView>(R.id.pc_community_post_circle_name)
        val postListExtraCircleImage = holder.getView<ImageView>(R.id.pc_community_post_circle_image)
        val postListTitle = holder.getView<FontWeightTextView>(R.id.pc_community_post_item_title)
        val postListContent = holder.getView<ExpandableTextView>(R.id.pc_community_post_item_content)
        val itemListImageComponent = holder.getView<CorePostHorizontalImageComponent>(R.id.pc_community_post_item_image_component)
        val itemListCollectImage = holder.getView<AppCompatImageView>(R.id.img_collection)
        val itemListCollect = holder.getView<TextView>(R.id.tv_collection_count)
        val itemListLikeImage = holder.getView<AppCompatImageView>(R.id.img_like)
        val itemListLike = holder.getView<TextView>(R.id.tv_like_count)
        val itemListComment = holder.getView<TextView>(R.id.pc_community_post_comment)
        val itemListVote = holder.getView<CorePostItemVoteComponent>(R.id.pc_community_post_item_vote)
        val postStatusText = holder.getView<AppCompatTextView>(R.id.pc_community_post_status)
        val postListOps = holder.getView<AppCompatTextView>(R.id.pc_community_post_extra_ops)
        val videoView = holder.getView<CorePostVideoComponent>(R.id.pc_community_post_item_video)
        val pcCommunityListLabel = holder.getView<AppCompatTextView>(R.id.pc_community_list_label)
        val pcCommunityItemUserContent = holder.getView<RelativeLayout>(R.id.pc_community_post_item_user_content)
        val pcCommunityListLabelUser = holder.getView<AppCompatTextView>(R.id.pc_community_list_label_user)
        val pcCommunityItemCircleUserContent = holder.getView<RelativeLayout>(R.id.pc_community_post_item_circle_user_content)
        val pcCommunityItemCircleContent = holder.getView<RelativeLayout>(R.id.pc_community_post_item_circle_content)
        val pcCommunityItemCircleImage = holder.getView<AppCompatImageView>(R.id.pc_community_post_item_circle_image)
        val pcCommunityItemCircleName = holder.getView<AppCompatTextView>(R.id.pc_community_post_item_circle_name)
        val pcCommunityItemCircleImageUser = holder.getView<AppCompatImageView>(R.id.pc_community_post_item_circle_image_user)
        val pcCommunityItemCircleNameUser = holder.getView<AppCompatTextView>(R.id.pc_community_post_item_circle_name_user)
        val postCardContainer = holder.getView<LinearLayout>(R.id.post_card_container)
        val postCardDivider = holder.getView<View>(R.id.post_card_divider)
        val postCardBottomDivider = holder.getView<View>(R.id.post_card_bottom_divider)
        val postCardSubscribeDivider = holder.getView<View>(R.id.post_card_subscribe_divider)
        val postCardCircleEntry = holder.getView<View>(R.id.post_card_circle_entry)
        val postCardCircleEntryImage = holder.getView<ImageView>(R.id.post_card_circle_entry_image)
        val postCardCircleEntryName = holder.getView<TextView>(R.id.post_card_circle_entry_name)

        val circlePost = item
        val isPostHidden = circlePost.hasHide
        val showTopDivider = !isPostHidden
        val isCirclePostListMode = this.page === PostCardStyle.CIRCLE
        // The circle header is used when the post has community info and either the follower
        // source matches a followed circle or the page style is SQUARE. In every other case the
        // user header branch below runs.
        if (circlePost.communityInfo != null && (circlePost.followerSource == FollowerSourceEnum.FOLLOWED_CIRCLE.value || page === PostCardStyle.SQUARE)) {
            pcCommunityItemUserContent.setGone()
            pcCommunityItemCircleUserContent.setGone()
            if (circlePost.communityInfo == null) {
                pcCommunityItemCircleContent.setGone()
            } else {
                pcCommunityItemCircleContent.setVisible()
                val circleModel =
                    circlePost.communityInfo!!
                // The circle icon is drawn at 40dp. The author avatar next to it uses
                // `avatarSize`.
                pcCommunityItemCircleImage.setCircleImage(
                    circleModel,
                    dipToPxInt(40),
                    dipToPxInt(40)
                )
                pcCommunityItemCircleName.text = circlePost.communityInfo?.circleName
                ImageLoader2.loadImage(
                    context,
                    pcCommunityItemCircleImageUser,
                    circlePost.targetUserAvatar,
                    avatarSize,
                    avatarSize
                )
                pcCommunityItemCircleNameUser.text = circlePost.targetUserName
                // Tapping the circle icon or name opens that circle's page. The cast requires the
                // row's context to be a `FragmentActivity`.
                clicksVararg(
                    pcCommunityItemCircleImage,
                    pcCommunityItemCircleName
                ) {
                    val activity = holder.itemView.context as FragmentActivity
                    CircleRouter.startCircleActivity(
                        activity,
                        circlePost.communityInfo?.circleId, null
                    )
                }

                // The avatar and name show the target user fields, but the page opened is the one
                // for `userInfo.userId`, with the post's anonymity flag and the mapped user
                // status.
                clicksVararg(
                    pcCommunityItemCircleImageUser,
                    pcCommunityItemCircleNameUser
                ) {
                    val activity = holder.itemView.context as FragmentActivity
                    UserService.openUserPage(
                        activity,
                        circlePost.userInfo?.userId,
                        circlePost.isAnonymityPost(),
                        UserStatusHelper.fromStatus(circlePost.userInfo?.status)
                    )
                }
            }
        } else {
            pcCommunityItemCircleUserContent.setVisible()
            pcCommunityItemCircleContent.setGone()
            itemListUserName.text = circlePost.targetUserName
            ImageLoader2.loadImage(context, itemListUserAvatar, circlePost.targetUserAvatar, avatarSize, avatarSize)
            // The small circle entry appears only outside CIRCLE style, and only when the
            // community has a non-empty `name`. Otherwise it is hidden.
            if (!isCirclePostListMode && circlePost.communityInfo != null &&
                !TextUtils.isEmpty(circlePost.communityInfo?.name)) {
                postCardCircleEntry.setVisible()
                val model = circlePost.communityInfo!!
                postCardCircleEntryImage.setCircleImage(model, dipToPxInt(20), dipToPxInt(20))
                postCardCircleEntryName.text = circlePost.communityInfo?.name
            } else {
                postCardCircleEntry.setGone()
            }
        }
        when {
            // The order of these cases sets priority. A violating post shows "违规" even if it is
            // also reviewing or pinned, and only one badge is ever visible.
            circlePost.isPostViolation() -> {
                postStatusText.text = "违规"
                postStatusText.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorTokens.postViolationText))
                postStatusText.setCompoundDrawableOrNull(3, R.drawable.ic_post_status_violation)
                postListStatus.setVisible()
            }
            circlePost.isReviewing() -> {
                postStatusText.text = "审核中，成功后会自动发出"
                postStatusText.setTextColor(Color.parseColor("#FA8C16"))
                postStatusText.setCompoundDrawableOrNull(3, R.drawable.ic_post_status_reviewing)
                postListStatus.setVisible()
            }
            circlePost.isTopFlag() -> {
                postStatusText.text = "置顶"
                postStatusText.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorTokens.postTopText))
                postStatusText.setCompoundDrawableOrNull(3, R.drawable.ic_post_status_top)
                postListStatus.setVisible()
            }
            else -> {
                postListStatus.setGone()
            }
        }

        // The title shows only when it is non-empty and the post is not hidden. For example, an
        // empty title on a visible post leaves the view gone.
        if (!TextUtils.isEmpty(circlePost.title) && !isPostHidden) {
            postListTitle.text = circlePost.title
            postListTitle.setVisible()
        } else {
            postListTitle.setGone()
        }
        if (!TextUtils.isEmpty(circlePost.content) && !isPostHidden) {
            // The model is set before the content, and a new link listener is installed on each
            // bind.
            postListContent.setModel(circlePost)
            postListContent.setContent(circlePost.content)
            postListContent.setVisible()
            postListContent.setLinkClickListener(object : ExpandableTextView.OnLinkClickListener {
                override fun onLinkClick(type: ContentType, text: String?, target: String?) {
                    // When `bindItem` is true, this tap is consumed and the flag is cleared, so
                    // the adapter's link handling is skipped once.
                    if (bindItem) {
                        bindItem = false
                        return
                    }
                    this@CorePostItemListAdapter.onLinkClick(type, text, target)
                }
            })
        } else {
            postListContent.setGone()
        }

        // If `itemCountDTO` is null, all three counters receive null text. A missing
        // `actionStatus`, or a null status, leaves the icons unselected.
        itemListLike.text = circlePost.itemCountDTO?.likeCountText
        itemListCollect.text = circlePost.itemCountDTO?.collectCountText
        itemListComment.text = circlePost.itemCountDTO?.commentCountText
        itemListLikeImage.isSelected = (circlePost.actionStatus?.likeStatus == true)
        itemListCollectImage.isSelected = (circlePost.actionStatus?.collectStatus == true)

        // VIDEO posts show only the player. UNDEFINED hides both the player and the gallery. Every
        // other item type is treated as an image post.
        when (ItemType.fromValue(circlePost.itemType)) {
            ItemType.VIDEO -> {
                val videoInfoData = circlePost.videoInfoData
                if (videoInfoData != null && !isPostHidden) {
                    videoView.bindVideo(videoInfoData)
                    videoView.setVisible()
                } else {
                    videoView.setGone()
                }
                // The post's position is compared with `playingPosition.first` in
                // `updatePlayback`. For example, after `playVideo(3)`, binding the post at 3 plays
                // and any other visible video post stops. Hidden posts skip this step.
                val layoutPosition = getItemPosition(circlePost)
                if (!isPostHidden) {
                    updatePlayback(layoutPosition, videoView)
                }
                itemListImageComponent.setGone()
            }
            ItemType.UNDEFINED -> {
                itemListImageComponent.setGone()
                videoView.setGone()
            }
            else -> {
                val resources = circlePost.imageInfoData

                // The gallery appears only for a non-empty image list on a visible post. The
                // holder position captured here is what a later long press reports.
                if (resources != null && resources.isNotEmpty() && !isPostHidden) {
                    bindImages(itemListImageComponent, resources, holder.layoutPosition)
                    itemListImageComponent.setVisible()
                } else {
                    itemListImageComponent.setGone()
                }
                videoView.setGone()
            }
        }

        // Called for every post, including those with a null `voteInfo`, so the vote component is
        // reset on each bind.
        bindVote(itemListVote, circlePost.voteInfo)
        // CIRCLE style shows the community's transformed label. Elsewhere, non-circle posts show
        // `roleDesc` and circle posts hide the label.
        if (isCirclePostListMode) {
            pcCommunityListLabel.setTextOrHide(circlePost.communityInfo?.transformedLabel, true)
        } else if (!circlePost.isCirclePost()) {
            pcCommunityListLabel.setTextOrHide(circlePost.roleDesc, true)
        } else {
            pcCommunityListLabel.setGone()
        }

        // The badge image is cleared for hidden posts so a recycled row does not keep the previous
        // author's badge.
        if (!isPostHidden) {
            itemListUserName.configure(imageUrl = circlePost.userInfo?.userBadgeImage?.imageUrl)
        } else {
            itemListUserName.configure(imageUrl = null)
        }
        // A hidden post swaps the top divider for the bottom one. The subscribe divider shows only
        // in CIRCLE style, for a visible post that `isCircleOnly()`.
        postCardDivider.setVisibleOrGone(showTopDivider)
        postCardBottomDivider.setVisibleOrGone(isPostHidden)
        postCardSubscribeDivider.setVisibleOrGone(
            isCirclePostListMode && !isPostHidden && circlePost.isCircleOnly()
        )
        // The position is read at tap time, not bind time, so rows inserted or removed after
        // binding are accounted for. -1 means the holder no longer has an adapter position. For
        // example, with one header, adapter position 4 is passed on as 3.
        holder.itemView.clickInterval {
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition == -1) {
                return@clickInterval
            }
            // The position passed on is shifted by the header rows.
            val viewStartIndex = adapterPosition - headerLayoutCount
            setOnItemClick(it, viewStartIndex)
        }
        // Tapping the card container shares the post, but only when an activity was given to the
        // adapter.
        postCardContainer.clickInterval {
            activity?.let {
                PostShareUtil.shareItem(it, circlePost, postCardContainer)
            }
        }
        // This uses the adapter's activity when one was given, and otherwise casts the row's
        // context.
        postCardCircleEntry.clickInterval {
            CircleRouter.startCircleActivity(
                activity ?: holder.itemView.context as FragmentActivity,
                circlePost.communityInfo?.circleId, null
            )
        }
        // Only CIRCLE style changes margins, to top 0 and bottom 8dp. Reassigning `layoutParams`
        // makes the view request a new layout. Other styles leave the margins as they are.
        if (isCirclePostListMode) {
            val itemView = holder.itemView
            // 非 MarginLayoutParams 时会被置为 null
            itemView.layoutParams = (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = 0
                bottomMargin = dipToPxInt(8)
            }
        }
    }

    /**
     * Attaches the shared pool to the gallery and replaces its click listener on every bind. A tap
     * opens the resource viewer at the tapped index over the `images` bound here, not over the
     * callback's `resources`. A long press forwards to `itemClickListener` with
     * `getItem(layoutPosition)`.
     */
    private fun bindImages(
        itemListImageComponent: CorePostHorizontalImageComponent,
        images: List<FileSceneInfoResponse>,
        layoutPosition: Int
    ) {
        itemListImageComponent.getRecyclerView().setRecycledViewPool(recycledViewPool)
        itemListImageComponent.setLockParentPagerSwipeWhenImageMoreThanThree(true)
        itemListImageComponent.itemClickListener =
            object : CorePostHorizontalImageComponent.ItemClickListener {
                override fun onItemClick(
                    index: Int,
                    resources: List<FileSceneInfoResponse>,
                    view: View,
                ) {
                    BasePopUtils.showSceneResources(
                        context,
                        view as ImageView,
                        index,
                        images
                    )
                }

                override fun onItemLongClick(
                    index: Int, resources: List<FileSceneInfoResponse>,
                    view: View,
                ) {
                    itemClickListener?.onItemClick(
                        view,
                        getItem(layoutPosition),
                        layoutPosition
                    )
                }
            }
        // The list is handed over after the pool and listener are set.
        itemListImageComponent.setList(images)
    }

    /**
     * When `isCopyVoteObj()` is true, the component receives `voteInfo.copy()` instead of the
     * object from the list data. The view state is reset before `bindData` so choices from the
     * row's previous post are cleared.
     */
    private fun bindVote(itemListVote: CorePostItemVoteComponent, voteInfo: ItemVoteInfoResponse? = null) {
        val copyVoteObj = if (voteInfo?.isCopyVoteObj() == true) voteInfo.copy() else voteInfo
        itemListVote.resetViewState(isChoiceSelected = true)
        itemListVote.bindData(copyVoteObj)
    }

    /**
     * Attach and detach keep `viewHolders` limited to holders on screen, keyed by `layoutPosition`
     * at attach time. `playVideo` and `stopVideoAt` rely on this map to reach a player without
     * rebinding.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutPosition = holder.layoutPosition
        viewHolders[layoutPosition] = holder
    }

    /**
     * The lock is on the adapter instance. The video plays only if its position equals the chosen
     * one, and every other call stops it, so a rebind both starts and stops players.
     */
    @Synchronized
    private fun updatePlayback(
        layoutPosition: Int,
        video: CorePostVideoComponent
    ) {
        if (layoutPosition == playingPosition.first) {
            video.play()
        } else {
            video.stop()
        }
    }

    /**
     * Only topic and mention links are acted on, and any other content type is ignored.
     */
    private fun onLinkClick(type: ContentType, text: String?, target: String?) {
        when (type) {
            ContentType.TOPIC_TYPE -> {
                handleTopic(type, text, target)
            }
            ContentType.MENTION_TYPE -> {
                handleMention(type, text, target)
            }
            else -> {
            }
        }
    }

    var linkClicked = false

    /**
     * `target` is passed as the user to open. Nothing opens while `activity` is null.
     */
    private fun handleMention(type: ContentType, text: String?, target: String?) {
        linkClicked = true
        activity?.let { UserService.openUserPage(it, target) }
    }

    /**
     * `linkClicked` is set even when the tap is skipped. For example, on a page whose
     * `currentTopic` is "a", tapping topic "a" does nothing.
     */
    private fun handleTopic(type: ContentType, text: String?, target: String?) {
        linkClicked = true
        if (currentTopic == target) return
        activity?.let { TopicNavigator.openTopic(it, target) }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val layoutPosition = holder.layoutPosition
        viewHolders.remove(layoutPosition)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }


    private val viewHolders = mutableMapOf<Int, BaseViewHolder>()

    /**
     * The Main dispatcher keeps `notifyItemChanged` on the main thread. `SupervisorJob` stops one
     * failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * This holds the pending two-step refresh. It is cancelled before a new one starts, so only
     * the latest switch finishes its delayed second refresh.
     */
    private var loadJob: Job? = null


    /**
     * Example: `first` is 2, and `playVideo(5)` is called. `playingPosition` becomes `5 to true`
     * before anything else, so any rebind already sees the new target. If 5 is attached, 2's
     * player, when attached, is stopped and 5's player starts directly. Otherwise both rows are
     * rebound, and `updatePlayback` stops 2 and plays 5. Calling with the current index does
     * nothing.
     */
    fun playVideo(index: Int) {
        val oldIndex = playingPosition.first

        if (playingPosition.first != index){
            playingPosition = index to true
            val lastViewHolder = viewHolders[oldIndex]
            // 如果在缓存中获取不到新的position对应的viewHolder
            val newViewHolders = viewHolders[index]
            if (newViewHolders == null){
                // 开启异步任务,刷新新旧两个位置
                loadJob?.cancel()
                loadJob = scope.launch {
                    // 尝试关闭
                    if (oldIndex != -1){
                        notifyItemChanged(oldIndex)
                    }
                    // 等待100ms
                    delay(100)
                    // Calling `playVideo(-1)` only refreshes the old row, which stops playback.
                    if (index != -1) {
                        notifyItemChanged(index)
                    }
                }
                // Returning here skips the direct stop and play below, which would need the
                // missing holder.
                return
            }

            // The old holder may be absent when its row has scrolled off, so the stop call is
            // skipped in that case.
            lastViewHolder?.getView<CorePostVideoComponent>(R.id.pc_community_post_item_video)?.stop()
            newViewHolders.getView<CorePostVideoComponent>(R.id.pc_community_post_item_video)?.play()
        }
    }

    /**
     * Looks for the holder first in the RecyclerView, then in `viewHolders`. If neither has it,
     * the row is rebound instead, and the rebind stops the video only if `playingPosition` no
     * longer points here.
     */
    fun stopVideoAt(position: Int){
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) as? BaseViewHolder
            ?: viewHolders[position]

        if (viewHolder != null) {
            viewHolder.getView<CorePostVideoComponent>(R.id.pc_community_post_item_video).stop()
        }else{
            notifyItemChanged(position)
        }
    }

    fun setTopic(topic: String? = null) {
        this.currentTopic = topic
    }

    override fun setList(collection: Collection<CorePostItemResponse>?) {
        resetPlayingVideo()
        playingPosition = -1 to false
        super.setList(collection)
    }

    /**
     * `playingPosition` is cleared before `stopVideoAt`, so that if it falls back to a rebind,
     * `updatePlayback` sees -1 and stops the video instead of playing it again.
     */
    fun resetPlayingVideo(){
        val position = playingPosition.first
        if (position != -1){
            playingPosition = -1 to false
            stopVideoAt(position)
        }
    }

}
