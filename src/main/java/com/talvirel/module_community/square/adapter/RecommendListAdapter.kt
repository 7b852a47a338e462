/*
 * Shows recommended posts as cards and reports a one-time exposure event for each post that stays
 * on screen while the list rests. convert sizes the cover from the post's image or video ratio,
 * capped at maxImageHeight, and fills the circle, text, vote, author and like views. Each attached
 * item adds its position to a pending set, and a main-thread Handler runs the check one second
 * after the list goes idle; scrolling cancels that check. The check reports pending posts that are
 * still visible and not yet reported, and detaching a view or the adapter forgets the matching
 * records so those posts can be reported again.
 */
package com.talvirel.module_community.square.adapter

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.talvirel.module_core.post.adapter.CoreBasePostItemAdapter
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.renvator.library_basics.ext.clickInterval
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.CircleRouter
import com.renvator.module_common.util.AppContextHolder
import com.renvator.module_common.widget.expandable.ExpandableTextView
import com.renvator.module_common.widget.recyclerview.PostRecommendRecyclerView
import app.resources4.R
import app.image.ImageLoadConfig
import app.image.ImageLoader2
import org.json.JSONObject
import app.util.DensityUtils

class RecommendListAdapter : CoreBasePostItemAdapter<CorePostItemResponse, BaseViewHolder>(R.layout.item_recommend_post) {
    // 曝光统计开关
    var exposureEnabled = false

    /**
     * Set only when the attached list is a PostRecommendRecyclerView. While it is null, attach
     * callbacks never schedule a check, and a posted check returns without reporting.
     */
    private var postRecyclerView: PostRecommendRecyclerView? = null

    /**
     * Adapter positions, header rows included, of views attached since the last check. The set is
     * cleared after each check, on reset and on adapter detach.
     */
    private val pendingExposurePositions = mutableSetOf<Int>()
    /**
     * itemIds already reported. The ids are nullable, so every item whose itemId is null shares
     * one entry here.
     */
    private val exposedItemIds = mutableSetOf<String?>()

    // 停留 1 秒后检测
    private val delayMillis = 1000L
    /**
     * Posting to the main looper keeps the delayed check on the same thread as the scroll and
     * attach callbacks that change both sets.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val exposureRunnable = Runnable { checkExposureIfIdle() }
    /**
     * Timeline: the list stops at t and the check is posted for t + 1000 ms. A drag or fling
     * before then removes it, and the next stop posts a fresh one.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (!exposureEnabled) return
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE ->  {
                    scheduleExposureCheck()
                }
                //一进入这一步就完全把计时器取消
                RecyclerView.SCROLL_STATE_DRAGGING,
                RecyclerView.SCROLL_STATE_SETTLING -> cancelExposureCheck()
            }
        }
    }

    // (屏幕宽度 - 32dp) / 2
    var itemWidth: Int = (DensityUtils.screenWidth(AppContextHolder.application) - DensityUtils.dp2px(AppContextHolder.application, 32f)) / 2

    // 最大图片高度
    var maxImageHeight: Int = DensityUtils.dp2px(AppContextHolder.application, 265f)

    var itemSpacing: Int = DensityUtils.dp2px(AppContextHolder.application, 15f)

    var cornerRadius: Int = DensityUtils.dp2px(AppContextHolder.application, 16f)
    /**
     * Width-to-height ratio used when there is no cover resource or the resource reports
     * isZeroRote. Height is itemWidth / ratio, so 0.75 makes the cover taller than it is wide.
     */
    var defaultRatio = 0.75f

    override fun convert(holder: BaseViewHolder, item: CorePostItemResponse) {
        val layoutCover = holder.getView<RelativeLayout>(R.id.layout_post_cover)
        val coverImage = holder.getView<ImageView>(R.id.iv_cover)
        val ivVideoTag = holder.getView<ImageView>(R.id.iv_video_tag)
        val layoutCircle = holder.getView<LinearLayout>(R.id.layout_circle)
        val ivCircleAvatar = holder.getView<ImageView>(R.id.iv_circle_avatar)
        val tvCircleName = holder.getView<TextView>(R.id.tv_circle_name)
        val tvPostContent = holder.getView<ExpandableTextView>(R.id.tv_post_content)
        val ivUserAvatar = holder.getView<ImageView>(R.id.iv_user_avatar)
        val tvUserName = holder.getView<TextView>(R.id.tv_user_name)
        val ivLike = holder.getView<AppCompatImageView>(R.id.iv_like)
        val tvLikeCount = holder.getView<TextView>(R.id.tv_like_count)
        // 投票部分
        val layoutVote = holder.getView<LinearLayout>(R.id.layout_vote)

        //封面高度
        var imageHeight = 0

        // [1] 封面部分
        // 按资源比例更改外层图片布局高度
        (layoutCover.layoutParams as LinearLayout.LayoutParams).also {
            it.width = itemWidth
            // Video posts size the cover from videoInfoData and other posts from the first image.
            // With no images, resourceBean is null and the default ratio applies.
            val isVideo = item.isPostVideo()
            val resourceBean = if (isVideo) {
                item.videoInfoData
            } else {
                item.imageInfoData?.firstOrNull()
            }

            val rote = if (resourceBean == null) { // 资源为空,取默认比例
                defaultRatio
            } else if (resourceBean.isZeroRote) {
                defaultRatio
            } else if (isVideo) { //取视频封面的比例
                item.videoInfoData?.coverRatio ?: 0f
            } else { // 取资源的比例
                resourceBean.rote
            }
            // For example, itemWidth 500 and ratio 2 give a height of 250, while ratio 0.5 gives
            // 1000, which is then cut to maxImageHeight. A 0f coverRatio yields an infinite
            // quotient that toInt turns into Int.MAX_VALUE, so that cover also gets
            // maxImageHeight.
            val imageResourceHeight = (itemWidth.toFloat() / rote).toInt()
            imageHeight = if (imageResourceHeight > maxImageHeight) maxImageHeight else imageResourceHeight
            it.height = imageHeight
            layoutCover.layoutParams = it

            // 封面加载
            ImageLoader2.load(context, coverImage, resourceBean?.thumbnailUrlData, itemWidth, imageHeight)
            // 视频标识
            ivVideoTag.setVisibleOrGone(isVideo)
        }

        if (item.communityInfo == null) {
            layoutCircle.setGone()
        } else {
            tvCircleName.text = item.communityInfo?.circleName
            layoutCircle.setVisible()
        }

        // [2] 标题 | 内容
        val title = if (TextUtils.isEmpty(item.title)) item.content else item.title
        // The title is used when it is non-empty, otherwise the content. When both are empty, the
        // text view is hidden.
        if (TextUtils.isEmpty(title)) {
            tvPostContent.setGone()
        } else {
            tvPostContent.model = item
            tvPostContent.content = title
            tvPostContent.setVisible()
            tvPostContent.setOnClickListener { openPostDetail(item,it) }
        }

        //投票部分
        if (item.voteInfo != null) layoutVote.setVisible()
        else layoutVote.setGone()

        //[3] 用户信息
        tvUserName.text = item.targetUserName
        // 用户头像
        ImageLoader2.loadHead(context, ivUserAvatar, item.targetUserAvatar, config = {applyHeadStyle(this)})

        //[4] 点赞
        ivLike.isSelected = item.actionStatus?.likeStatus == true
        // Falls back to the literal label when itemCountDTO or likeCountText is null.
        tvLikeCount.text = item.itemCountDTO?.likeCountText ?: "点赞"

        //点击圈子名称进入圈子详情
        tvCircleName.setOnClickListener {openCircleDetail(item,it)}

        //点击条目
        holder.itemView.clickInterval { handleItemClick(holder, it) }
    }

    @SensorsDataInstrumented
    private fun openCircleDetail(item: CorePostItemResponse, view: View? = null) {
        CircleRouter.openCircleDetail(context as FragmentActivity,item.communityInfo?.circleId)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bindingAdapterPosition is -1 (NO_POSITION) while the holder is being removed. Otherwise the
     * header count is subtracted so that setOnItemClick receives an index into data; for example,
     * position 3 with one header becomes 2.
     */
    private fun handleItemClick(holder: BaseViewHolder, it: View) {
        val layoutPosition = holder.bindingAdapterPosition
        if (layoutPosition == -1) return
        setOnItemClick(it, layoutPosition - headerLayoutCount)
    }

    /**
     * Only positions past the header rows are queued. When the list is already idle, for example
     * right after the first layout, the check is scheduled here; during a scroll, the IDLE
     * transition in scrollListener schedules it instead.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (!exposureEnabled) return
        val pos = holder.bindingAdapterPosition

        if (pos == RecyclerView.NO_POSITION || pos < headerLayoutCount) {
            return
        }
        pendingExposurePositions.add(pos)

        if (postRecyclerView?.scrollState != RecyclerView.SCROLL_STATE_IDLE) return
        scheduleExposureCheck()
    }

    private fun checkExposureIfIdle() {
        // The check is skipped if scrolling started after it was posted. It is also skipped when
        // the list is not a PostRecommendRecyclerView, because postRecyclerView is then null.
        if (postRecyclerView?.scrollState != RecyclerView.SCROLL_STATE_IDLE) return
        reportExposures()
    }

    // 上报仍在可见范围内且尚未曝光过的帖子
    private fun reportExposures() {
        // Each pending position is mapped back to data by removing the header count, and positions
        // outside data are skipped. A post is reported only when postRecyclerView says it is near
        // the visible area and its itemId has not been reported yet.
        pendingExposurePositions.forEach { pos ->
            val item = data.getOrNull(pos - headerLayoutCount) ?: return@forEach
            val isNearbyVisible = postRecyclerView?.isItemNearbyVisible(pos, itemCount) == true
            val alreadyExposed = exposedItemIds.contains(item.itemId)
            if (!isNearbyVisible || alreadyExposed) return@forEach
            exposedItemIds.add(item.itemId)
            trackPostShow(item, pos)
        }
        // Positions that failed the check are dropped rather than retried, so such an item is
        // considered again only after it is attached anew.
        pendingExposurePositions.clear()
    }

    /**
     * 取消待执行的检测,清空所有曝光数据
     */
    fun reset() {
        // Unlike onDetachedFromRecyclerView, this keeps the scroll listener and postRecyclerView,
        // so tracking continues and posts already reported can be reported again.
        cancelExposureCheck()
        pendingExposurePositions.clear()
        exposedItemIds.clear()
    }

    private fun cancelExposureCheck() {
        handler.removeCallbacks(exposureRunnable)
    }

    /**
     * Removing first keeps at most one check pending, so repeated calls restart the one-second
     * wait instead of stacking checks.
     */
    private fun scheduleExposureCheck() {
        handler.removeCallbacks(exposureRunnable)
        handler.postDelayed(exposureRunnable, delayMillis)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A list of any other type still gets the listener, but postRecyclerView stays null.
        this.postRecyclerView = recyclerView as? PostRecommendRecyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Because exposedItemIds is cleared here, attaching the adapter again reports every post
     * afresh.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
        cancelExposureCheck()
        this.postRecyclerView = null
        pendingExposurePositions.clear()
        exposedItemIds.clear()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (!exposureEnabled) return
        val pos = holder.bindingAdapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        pendingExposurePositions.remove(pos)
        // Forgetting the id lets a post that scrolls out and back in be reported again after the
        // next idle second. The lookup uses the same header offset as reportExposures.
        val item = data.getOrNull(pos - headerLayoutCount)
        item?.itemId?.let(exposedItemIds::remove)
    }

    private fun applyHeadStyle(config: ImageLoadConfig) {
        config.width = cornerRadius
        config.height = cornerRadius
        config.enableAnimation = false
    }

    //自采埋点 帖子曝光
    private fun trackPostShow(item: CorePostItemResponse, position: Int) {
        // The properties come from the item's trace helpers, and the position argument is not
        // included.
        val properties = JSONObject().apply {
            put("post_id", item.itemId)
            put("post_title", item.tracePostTitle())
            put("post_type", item.tracePostTypeDes())
            put("wish_type", item.traceWillTitleDes())
        }
        AnalyticsServiceProxy.track("for_u_post_show", properties)
    }


    @SensorsDataInstrumented
    private fun openPostDetail(item: CorePostItemResponse, view: View? = null) {
      CorePostActivityUtil.openPostItemDetails(context, item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
