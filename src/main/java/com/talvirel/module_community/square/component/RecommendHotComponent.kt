/*
 * Renders one featured post card, taken from the first entry of a hot recommendation response.
 * Construction inflates the layout and then looks up the child views, so every view field is set
 * before `bindData` runs. `bindData` stores the chosen post in `post` and fills the cover, title
 * and author views from it. Two click handlers read that same field: a tap on the card logs a
 * click event and then opens the post's details, and a tap on the author row opens the author's
 * user page.
 */
package com.talvirel.module_community.square.component

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.talvirel.module_core.recommend.data.response.CoreHotRecommendItemResponse
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.UserService
import com.renvator.module_common.widget.RadiusImageView
import community.R
import app.image.ImageLoader2.loadAvatar
import app.image.ImageLoader2.loadImage
import org.json.JSONObject

class RecommendHotComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var coverImage: RadiusImageView? = null
    private var titleText: TextView? = null
    private var userNameText: TextView? = null
    private var avatarView: RadiusImageView? = null
    private var stateView: TextView? = null
    private var userInfoLayout: LinearLayout? = null

    /**
     * The post now on screen, read by both click handlers; it is reset to null by an empty bind,
     * so taps before a bind or after an empty bind do nothing.
     */
    private var post: CorePostItemResponse? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.community_layout_square_hot_item, this, true)
        initViews()
        // The analytics event is sent before navigation, so each tap that opens a post is logged
        // first.
        setOnClickListener {
            post?.let {
                JSONObject().let { json ->
                    json.put("is_login", UserManager.hasUser())
                    json.put("homepage_part", "精选")//	模块位置
                    json.put("homepage_content", it.title)//	标签名称
                    AnalyticsServiceProxy.track("homepage_click", json)
                }
                CorePostActivityUtil.openPostItemDetails(context, it)
            }
        }
    }

    fun bindData(response: CoreHotRecommendItemResponse?) {
        // Only the first item is used; a null response, null data or an empty list all leave
        // `post` null.
        post = response?.data?.firstOrNull()

        if (post == null) stateView?.let { it.setVisible() }
        // A local copy lets the compiler smart-cast; on null it returns here, so cover, title and
        // author views keep whatever an earlier bind put in them.
        val post = post ?: return
        stateView?.let { it.setGone() }

        val first = post.imageInfoData?.firstOrNull()
        // The cover is shown only when the first image exists and its URL is neither null nor
        // empty; a post with no images hides it.
        if (!first?.imageUrl.isNullOrEmpty()) {
            coverImage?.setVisible()
            loadImage(context, coverImage as RadiusImageView, first?.imageUrl)
        } else {
            coverImage.setGone()
        }

        // `TextUtils.isEmpty` is true for null and "", so a post titled "" shows its content text
        // instead.
        titleText?.text = if (!TextUtils.isEmpty(post.title)) {
            post.title
        } else {
            post.content
        }

        // When `userInfo` is null, the name and avatar from an earlier bind stay on screen.
        post.userInfo?.apply {
            userNameText?.text = userName
            loadAvatar(context, avatarView as RadiusImageView, avatar)
        }

    }

    fun initViews() {
        coverImage = findViewById(R.id.coverImage)
        titleText = findViewById(R.id.titleText)
        avatarView = findViewById(R.id.avatarView)
        userNameText = findViewById(R.id.userNameText)
        stateView = findViewById(R.id.stateView)
        userInfoLayout = findViewById(R.id.userInfoLayout)
        // The cast requires the hosting context to be a `FragmentActivity`. A tap here is handled
        // by this row's own listener, not the card's, so it opens the user page without logging
        // the post click.
        userInfoLayout?.setOnClickListener {
            post?.userInfo?.userId?.let {
                UserService.openUserPage(context as FragmentActivity, it)
            }

        }
    }


}
