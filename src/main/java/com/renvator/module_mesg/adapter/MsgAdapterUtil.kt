package com.renvator.module_mesg.adapter

import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import resources.R
import app.image.ImageLoader2
import app.chat.type.MessageType
import app.view.ext.createTextBitmap
import app.view.ext.hasText
import com.bumptech.glide.Glide
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.library_basics.ext.spToPxFloat
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.services.UserService
import com.renvator.module_mesg.model.response.comments.ApiCommentItem
import com.renvator.module_mesg.model.response.comments.ApiCommentMessageItem
import kotlinx.coroutines.launch

/**
 * Binding helpers for comment message items.
 */
object MsgAdapterUtil {

    const val TAG = "MsgAdapterUtil"

    /**
     * Executes the block only if the item is shown anonymously; otherwise does nothing.
     */
    @JvmField
    val guardAnonymous: (ApiCommentMessageItem, () -> Unit) -> Unit = { item, block ->
        if (item.isAnonymous()) {
            block()
        }
    }

    /** An anonymous comment stays anonymous except for like messages. */
    fun ApiCommentMessageItem.isAnonymous(): Boolean {
        // A null comment or a null anonymous flag counts as not anonymous. Post-like and
        // comment-like messages always show the real user, even for an anonymous comment.
        return comment?.anonymous == true &&
            messageType !in arrayOf(
                MessageType.LIKE_ITEM,
                MessageType.LIKE_COMMENT
            )
    }

    /**
     * Loads the user's avatar image.
     *
     * Logic: defaults to [ApiCommentMessageItem.user.avatar]; if anonymous, replaces it with
     * [ApiCommentMessageItem.user.personal.anonymityAvatar].
     */
    fun loadUserAvatar(item: ApiCommentMessageItem, ivUserAvatar: ImageView) {
        var avatarUrl: String? = item.user?.avatar
        // When anonymous, the real avatar is dropped even if anonymityAvatar is null, so the
        // loader then receives a null URL.
        guardAnonymous(item) { avatarUrl = item.user?.personal?.anonymityAvatar }
        ImageLoader2.loadHead(ivUserAvatar.context, ivUserAvatar, avatarUrl) { enableAnimation = false }
    }

    /**
     * Thumbnail loading helper:
     * 1. Uses image.thumbnailUrlData, or an empty string if missing.
     * 2. Uses title as text; falls back to content if title is null.
     * 3. If isPostDelete: shows the deleted-post image + VISIBLE.
     * 4. If image URL is available: loads it + VISIBLE.
     * 5. If text is available: renders a text thumbnail via createTextBitmap + VISIBLE.
     * 6. Otherwise GONE.
     */
    fun loadThumbnail(item: ApiCommentItem?, ivThumbnail: ImageView) {
        if (item == null) {
            ivThumbnail.setGone()
            return
        }

        val imageUrl = item.image?.thumbnailUrlData ?: ""
        // Only a null title falls back to content. An empty title is kept, so content is not
        // consulted.
        val text = item.title ?: item.content

        // Order sets priority: a deleted post shows the deleted icon even when it still has an
        // image URL, and an image beats the text thumbnail. Each branch sets visibility because a
        // recycled row keeps its last state.
        when {
            item.isPostDelete() -> {
                ivThumbnail.setImageDrawable(
                    AppCompatResources.getDrawable(ivThumbnail.context, R.drawable.ic_post_deleted)
                )
                ivThumbnail.setVisible()
            }

            imageUrl.hasText() -> {
                ImageLoader2.load(ivThumbnail.context, ivThumbnail, imageUrl) {
                    enableAnimation = false
                }
                ivThumbnail.setVisible()
            }

            text.hasText() -> {
                Glide.with(ivThumbnail).clear(ivThumbnail)
                // The text thumbnail is a 48 by 48 dp bitmap drawn with 24 sp text.
                ivThumbnail.setImageBitmap(
                    text.createTextBitmap(
                        dipToPxInt(48),
                        dipToPxInt(48),
                        spToPxFloat(24).toFloat(),
                        getColor(R.color.text_thumbnail),
                    )
                )
                ivThumbnail.setVisible()
            }

            else -> ivThumbnail.setGone()
        }
    }

    /**
     * Avatar click handling: after the permission check, opens the user page only if the user
     * still exists.
     */
    fun onAvatarClick(
        activity: ComponentActivity,
        userVm: UserViewModel,
        userId: String?,
        anonymous: Boolean,
        deactivated: Boolean,
    ) {
        // A null id ends the click before any permission request.
        if (userId == null) return
        activity.withUserStatusPermission {
            // This runs in the activity's lifecycleScope, so the existence check and the
            // navigation are cancelled if the activity is destroyed first.
            activity.lifecycleScope.launch {
                if (userVm.checkUserExists(userId)) {
                    UserService.openUserPage(activity, userId, anonymous, deactivated, true)
                }
            }
        }
    }

    /**
     * Binds the username TextView.
     *
     * Logic: defaults to [ApiCommentMessageItem.user.userName]; if anonymous, replaces it with
     * [ApiCommentMessageItem.user.personal.anonymityName]. The view is shown only if the name has text.
     */
    fun bindUsername(item: ApiCommentMessageItem, tvUsername: AppCompatTextView) {
        var username: String? = item.user?.userName
        // When anonymous, the real name is dropped even if anonymityName is null. The view then
        // gets empty text and is hidden.
        guardAnonymous(item) { username = item.user?.personal?.anonymityName }
        tvUsername.text = username ?: ""
        tvUsername.setVisibleOrGone(username.hasText())
    }
}
