/*
 * Shows the author header of a post detail: avatar, name with badge image, follow button, and
 * publish time and IP location. setPost stores the post and, unless it is a video post, fills
 * every view from it in one pass. updateFollowStatus can also be called on its own to refresh only
 * the follow button's text and selected state. Views are looked up once in init, right after
 * inflation, and the follow button starts hidden until a post decides whether it is shown.
 */
package com.talvirel.module_core.post.component

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import follow.FollowStatus
import app.image.ImageLoader2
import app.resources4.R
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.widget.RadiusImageView
import com.renvator.module_common.widget.textview.UserBadgeTextView

class CorePostDetailUserComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * ## 视图参数
     */
    private lateinit var tvUserName: UserBadgeTextView

    //发布主贴人头像
    private lateinit var imgAvatarView: RadiusImageView

    //关注
    private lateinit var tvFollow: AppCompatTextView

    //发布时间
    private lateinit var tvPostSendTimeView: AppCompatTextView

    //发布位置
    private lateinit var tvPostSendLocationView: AppCompatTextView

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Last post passed to setPost, read by the bind and follow helpers; it must be assigned before
     * they run.
     */
    private var post:CorePostItemResponse?=null

    init {
        // Attaching the inflated layout to this frame is what lets initViews find the children, so
        // inflation has to come first.
        inflater.inflate(R.Layout2.core_post_detail_user_component, this, true)

        initViews()

    }


    /**---------辅助方法------------------ */

    fun setPost(response: CorePostItemResponse?) {
        post=response
        // For a video post the stored post is replaced but nothing is rebound, so the views keep
        // what they showed before, or their initial state with the follow button hidden.
        if (response?.isPostVideo() == true){
            return
        }
        bindUserInfo()
    }

    private fun bindUserInfo() {
        post?.let {
            ImageLoader2.loadHead(
                this@CorePostDetailUserComponent.context, imgAvatarView,
                it.targetUserAvatar, config = {
                    enableAnimation = false
                })
            // The author's id and the post flags together decide whether the follow button is
            // visible at all.
            updateFollow(it.userInfo?.userId, it.actionStatus?.followStatus)
            tvUserName.setText(it.targetUserName)
            // The badge image URL may be null; it is passed along with the fixed value 18f.
            tvUserName.configure(it.userInfo?.userBadgeImage?.imageUrl, 18f)
        }
        bindPostTimeAndLocation()

    }

    private fun updateFollow(userId: String?, followStatus: String?) {
        val isCurrentUser = UserManager.isCurrentUser(userId)
        // The button is hidden for the signed-in user's own post, a deactivated post or an
        // anonymous post; otherwise its text and selected state are set before it is shown.
        if (isCurrentUser || post?.isDeactivated() == true || post?.isAnonymityPost() == true) {
            tvFollow.setGone()
        }else {
            updateFollowStatus(followStatus)
            tvFollow.setVisible()
        }
    }

    @SuppressLint("CutPasteId")
    private fun initViews() {
        tvUserName = findViewById(R.Id.tvUserName);
        imgAvatarView = findViewById(R.Id.iv_avatar);
        tvFollow = findViewById(R.id.tv_follow_state);
        tvPostSendTimeView = findViewById(R.Id.tvPostSendTimeView)
        tvPostSendLocationView = findViewById(R.Id.tvPostSendLocationView)
        // Starts hidden so that a component with no post, or with only a video post, never shows
        // the button.
        tvFollow.setGone()
    }

    @SuppressLint("SetTextI18n")
    private fun bindPostTimeAndLocation() {
        if (post?.isPostPublishPending() == true) {
            // Pending posts show createTime as it is, without the "发布于" prefix.
            tvPostSendTimeView.setText(post?.createTime.toString())
        } else {
            // A null time becomes an empty string, so a non-pending post shows just the "发布于"
            // prefix.
            var createTime = post?.createTime
            if (createTime == null) {
                createTime = ""
            }
            tvPostSendTimeView.setText("发布于$createTime")
        }
        // TextUtils.isEmpty treats null and "" alike; both clear the location so a value from an
        // earlier post does not remain.
        if (!TextUtils.isEmpty(post?.ipSite)) {
            tvPostSendLocationView.setText(
                post?.ipSite.toString()
            )
        } else {
            tvPostSendLocationView.setText("")
        }
    }

    fun updateFollowStatus(followStatus: String?) {
        tvFollow.setText(FollowStatus.displayText(followStatus))
        val followStatusEnum = FollowStatus.from(followStatus)
        // Selected for every status except notFollow and followBack; those two leave the button
        // unselected.
        tvFollow.setSelected(followStatusEnum != FollowStatus.notFollow && followStatusEnum != FollowStatus.followBack)
    }

}
