/*
 * Top bar of a post detail screen with back, share and an extra share icon. The constructor
 * inflates the layout and shows the extra icon only when ShareServiceProxy reports QQ as
 * installed. setPostItem stores the post and, for video posts, tints the back and share icons with
 * the video tint. Nothing resets that tint if a non-video post is set later.
 */
package com.talvirel.module_core.post.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.services.ShareServiceProxy
import app.view.ext.setImageTintRes
import app.resources4.R
import theme.ResourceIds

class CorePostDetailTitleComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var postItem: CorePostItemResponse? = null

    private val inflater = LayoutInflater.from(context)

    private lateinit var imgBackView: AppCompatImageView
    private lateinit var imgShareView: AppCompatImageView
    private lateinit var shareWeChatView: AppCompatImageView

    init {
        inflater.inflate(R.layout.layout_core_post_detail_title, this, true)
        findViews()
    }

    fun setPostItem(postItem: CorePostItemResponse?) {
        this.postItem = postItem
        if (postItem?.isPostVideo() == true) {
            applyVideoStyle()
        }
    }

    private fun findViews() {
        imgBackView = findViewById(R.id.img_back_up)
        imgShareView = findViewById(R.id.img_right_up)
        shareWeChatView = findViewById(R.id.img_share_friend)

        // Otherwise the icon keeps whatever visibility the layout gives it.
        if (ShareServiceProxy.isQqInstalled(context)) {
            shareWeChatView.setVisible()
        }
    }

    private fun applyVideoStyle() {
        imgBackView.setImageTintRes(ResourceIds.ColorTokens.video_title_icon_tint)
        imgShareView.setImageTintRes(ResourceIds.ColorTokens.video_title_icon_tint)
    }

    /**
     * Only the three icons get the alpha; the component's own background is left unchanged.
     */
    fun setTitleLayoutBackGroundAlpha(alpha: Float) {
        imgBackView.alpha = alpha
        imgShareView.alpha = alpha
        shareWeChatView.alpha = alpha
    }
}
