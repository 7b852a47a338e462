/*
 * Renders a school account card in Compose: an avatar, title and consult row, then an optional
 * latest-post block and an optional activity banner. AccountSection decides which blocks to show
 * using hasDisplayableContent and the activity fields, and delegates the post block to
 * LatestPostCard. LatestPostCard shows a title, body text through an inflated ExpandableTextView,
 * and either a video cover or an image strip. Link taps in the body go through handleLinkClick,
 * which finds the hosting activity by unwrapping the view's Context and opens a topic or user
 * page, or otherwise falls back to the card's tap callback.
 */
package app.admission

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import app.compose.clickable
import app.richtext.ContentType
import app.school.model.SchoolAccountModel
import coil.compose.AsyncImage
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.services.UserService
import com.renvator.module_common.widget.expandable.ExpandableTextView
import com.renvator.school.R
import com.renvator.school.ui.SchoolColors
import school.ui.widgets.CreamBanner
import school.ui.widgets.SectionDivider
import school.ui.widgets.WhiteCardSection
import topic.TopicNavigator

/**
 * Background for the latest-post card only.
 */
private val cardBackgroundColor = Color(0xFFF5F5F5)
/**
 * Used both as the fallback cover ratio and as the fixed ratio for every landscape video cover.
 */
private const val defaultAspectRatio = 1.7706422F
@Composable
fun AccountRow(account: SchoolAccountModel, schoolName: String, onConsultTap: () -> Unit, onAvatarTap: () -> Unit) {
    // A blank nickname falls back to a title built from schoolName, which also serves as the
    // avatar's content description.
    val title = account.nickname.takeUnless { it.isBlank() } ?: "$schoolName 学校账号"

    Row(
        modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically
    ) {

        AsyncImage(
                model = account.avatarUrl, contentDescription = title, modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(SchoolColors.bgCard)
                    .clickable(onAvatarTap), contentScale = ContentScale.Crop
            )
        // weight(1f) takes the leftover width, which pushes the consult pill to the end of the
        // row.
        Text(
                text = title, modifier = Modifier.weight(1f), color = SchoolColors.primaryText, fontSize = 16.sp, fontWeight = FontWeight.Medium
            )

        Text(
                text = "去咨询", modifier = Modifier
                    .clip(CircleShape)
                    .background(SchoolColors.accentYellow)
                    .clickable(onConsultTap)
                    .padding(horizontal = 12.dp, vertical = 8.dp), color = SchoolColors.primaryText, fontSize = 14.sp, fontWeight = FontWeight.Medium
            )
    }
}
@Composable
fun AccountSection(
    account: SchoolAccountModel, schoolName: String, onConsultTap: () -> Unit, onAvatarTap: () -> Unit, onLatestPostTap: () -> Unit, onActivityTap: () -> Unit, modifier: Modifier = Modifier, defaultActivityBadgeActive: Boolean = false
) {
    // This is false whenever lastItemInfo is null, even if latestPostTitle is set, so the post
    // block then stays hidden.
    val hasContent = hasDisplayableContent(account.lastItemInfo, account.latestPostTitle)
    val activityTitle = account.activityTitle?.takeUnless { it.isBlank() }
    // The banner needs both activityInfo and a non-blank activityTitle.
    val hasActivity = account.activityInfo != null && activityTitle != null

    WhiteCardSection(modifier) {
        Column(
            modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start
        ) {
            AccountRow(account, schoolName, onConsultTap, onAvatarTap)
            // The divider appears only when at least one block follows the account row.
            if (hasContent || hasActivity) SectionDivider()
            if (hasContent) {

                Text(
                        text = "最新动态", modifier = Modifier.height(24.dp), color = SchoolColors.primaryText, fontSize = 16.sp, fontWeight = FontWeight.Medium
                    )
                LatestPostCard(account.lastItemInfo, account.latestPostTitle, onTap = onLatestPostTap)
            }
            if (hasActivity) {
                // A blank badge counts as missing. The label and the active flag then both come
                // from defaultActivityBadgeActive, and account.activityBadgeActive is ignored.
                val badge = account.activityBadge?.takeUnless { it.isBlank() }

                CreamBanner(
                        title = "近期学校活动", onClick = onActivityTap, subtitle = activityTitle ?: "", badgeLabel = badge ?: if (defaultActivityBadgeActive) "报名中" else null, badgeActive = if (badge == null) defaultActivityBadgeActive else account.activityBadgeActive, trailing = "前往查看"
                    )
            }
        }
    }
}

@Preview(name = "全 nil — stub 渲染", showBackground = true)
@Composable
fun AccountSectionAllNullPreview() {
    // The nickname is empty here, so the row title comes from the schoolName fallback.
    AccountSection(
            account = SchoolAccountModel(
                avatarUrl = "", nickname = "", latestPostTitle = null, latestPostId = null, activityTitle = null, activityId = null, activityBadge = null, userId = null, consultRoute = null
            ), schoolName = "示例国际学校", onConsultTap = {}, onAvatarTap = {}, onLatestPostTap = {}, onActivityTap = {}
        )
}

@Preview(name = "全有值", showBackground = true)
@Composable
fun AccountSectionFullPreview() {
    // The badge is non-blank here, so when the banner shows, its label and active state come
    // straight from the account.
    AccountSection(
            account = SchoolAccountModel(
                avatarUrl = "https://example.com/avatar.jpg", nickname = "示例学校官方账号", latestPostTitle = "我们正在招生 2026 秋季入学，欢迎家长预约参观", latestPostId = "post_001", activityTitle = "示例学校 2026 开放日", activityId = "activity_001", activityBadge = "报名中", activityBadgeActive = true, userId = "20001", consultRoute = "/consult/school/123"
            ), schoolName = "示例国际学校", onConsultTap = {}, onAvatarTap = {}, onLatestPostTap = {}, onActivityTap = {}
        )
}

@Composable
private fun ImageRowPreview(files: List<FileSceneInfoResponse>) {
    // Each file uses the first non-null of thumbnail, file and original URL. Files with none are
    // dropped, and if none remain, nothing is drawn, not even the spacer.
    val urls = files.mapNotNull { it.thumbnailUrlData ?: it.fileUrlData ?: it.originalUrlData }
    if (urls.isEmpty()) return

    Spacer(modifier = Modifier.height(6.dp))
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // Three images fit the row width, with two 8.dp gaps between them
        val itemWidth = (maxWidth - 16.dp) / 3f

        // For example, a maxWidth of 316.dp gives items of (316 − 16) / 3 = 100.dp. Items beyond
        // the third scroll horizontally.
        LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
            items(urls) { url ->
                AsyncImage(
                        model = url, contentDescription = null, modifier = Modifier.size(itemWidth).clip(RoundedCornerShape(6.dp)), contentScale = ContentScale.Crop
                    )
            }
        }
    }
}
@Composable
fun LatestPostCard(response: CorePostItemResponse?, latestPostTitle: String?,
                   onTap: () -> Unit
) {
    // The response title wins when it isn't blank. Otherwise a non-blank latestPostTitle is used,
    // and if neither exists, no title is drawn.
    val title = response?.title?.takeUnless { it.isBlank() }  ?: latestPostTitle?.takeUnless { it.isBlank() }
    val content = response?.content?.takeUnless { it.isBlank() }

    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(cardBackgroundColor)
            .clickable(onTap)
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (title != null) LatestPostTitleText(title)
        // content can only be non-null when response is non-null, because it is read from
        // response.
        if (content != null) LatestPostExpandableText(response ?: CorePostItemResponse(itemId = ""),  content,  onTap)
        // Media is drawn even when there is no title or body text.
        PostMediaPreview(response)
    }
}
@Composable
private fun LatestPostExpandableText(
     response: CorePostItemResponse,
     content: String,
    onTap: () -> Unit
) {
    // factory runs once per view instance. update runs on every recomposition and rebinds the
    // model, listeners and text, so the latest onTap and content are always the ones in use.
    AndroidView(modifier = Modifier.fillMaxWidth(), factory = { createExpandableTextView(onTap, it) }, update = { bindExpandableText(response, content, onTap, it) })
}
private fun createExpandableTextView(onTap: () -> Unit, it: Context): ExpandableTextView {
    // The layout is inflated without a parent. The cast throws ClassCastException if the layout's
    // root isn't an ExpandableTextView.
    return (LayoutInflater.from(it).inflate(R.layout.schoolDetailLayout, null as ViewGroup?, false) as ExpandableTextView).apply {
        setOnClickListener { view: View -> onTap() }
    }
}
private fun bindExpandableText( response: CorePostItemResponse,  content: String, onTap: () -> Unit,  textView: ExpandableTextView) {
    // The model is set before the listeners and content, so setContent runs with the current
    // response already attached.
    textView.model = response
    textView.setOnClickListener { onTap() }
    textView.setLinkClickListener(LinkClickListener(view = textView, onTap = onTap))
    textView.setContent(content)
}
/**
 * Adapts ExpandableTextView's link callback to handleLinkClick, keeping the view so its Context
 * can be used to locate the activity.
 */
fun LinkClickListener(view: ExpandableTextView, onTap: () -> Unit) = object : ExpandableTextView.OnLinkClickListener {
    override fun onLinkClick(type: ContentType, fallback: String?, target: String?) {
        handleLinkClick(view, type, fallback, target, onTap)
    }
}
@Composable
private fun LatestPostTitleText(text: String) {
    Text(
            text = text,
            color = SchoolColors.primaryText,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
    )
}
@Composable
private fun PostMediaPreview(response: CorePostItemResponse?) {
    // Video and images are mutually exclusive. A video post never shows its imageInfos, even if
    // the video has no usable cover.
    if (response?.isPostVideo() == true) VideoCoverPreview(response) else {
        val imageInfos = response?.imageInfos
        if (imageInfos.isNullOrEmpty()) return
        ImageRowPreview(imageInfos)
    }
}
@Composable
private fun VideoCoverPreview(response: CorePostItemResponse) {
    val videoInfo = response.videoInfo ?: return
    // The cover URL is the coverImage thumbnail, then the coverImage file URL, then
    // videoInfo.cover. If all are null, nothing is drawn.
    val url = videoInfo.coverImage.let { it?.thumbnailUrlData ?: it?.fileUrlData } ?: videoInfo.cover ?: return
    Spacer(modifier = Modifier.height(6.dp))
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // A NaN, infinite, zero or negative coverRatio falls back to defaultAspectRatio.
        val ratio = videoInfo.coverRatio.takeIf { it.isFinite() && it > 0 } ?: defaultAspectRatio
        // Portrait covers take 9/16 of the width and are never taller than 9:16
        val aspectModifier = if (ratio < 1f) Modifier.width((maxWidth * 9f) / 16f).aspectRatio(ratio.coerceAtLeast(0.5625F)) else Modifier.fillMaxWidth().aspectRatio(defaultAspectRatio)
        Box(
                modifier = aspectModifier.clip(RoundedCornerShape(10.dp)).background(SchoolColors.bgCard), contentAlignment = Alignment.Center
            ) {
            AsyncImage(
                    model = url, contentDescription = response.title ?: response.content, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop
                )
            // A translucent circle with a play icon is centered over the cover to mark it as a
            // video.
            Box(
                    modifier = Modifier
                        .size(42.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.45F)), contentAlignment = Alignment.Center
                ) {
                Icon(
                        imageVector = Icons.Filled.PlayArrow, contentDescription = null, modifier = Modifier.size(28.dp), tint = Color.White
                    )
            }
        }
    }
}
/**
 * Follows the ContextWrapper baseContext chain until it reaches a ComponentActivity. It returns
 * null as soon as it meets a Context that is not a wrapper.
 */
fun findComponentActivity(context: Context): ComponentActivity? {
    var current = context
    while (current !is ComponentActivity) {
        if (current !is ContextWrapper) return null
        current = current.baseContext
    }
    return current
}
private fun handleLinkClick(view: ExpandableTextView, type: ContentType, fallback: String?,target: String?, onTap: () -> Unit) {
    // The activity lookup runs for every link type, including types that only call onTap.
    val activity = findComponentActivity(view.context)
    when (type) {
        ContentType.TOPIC_TYPE -> {
            // Topic pages need a FragmentActivity. Without one the tap is dropped, and it does not
            // fall back to onTap.
            val fragmentActivity = activity as? FragmentActivity ?: return
            // The target is preferred, and fallback is used only when the target is null.
            TopicNavigator.openTopic(fragmentActivity, target ?: fallback)
        }
        ContentType.MENTION_TYPE -> {
            if (activity == null) return
            // A mention passes the target through as-is, even when it is null.
            UserService.openUserPage(activity, target)
        }
        else -> onTap()
    }
}
fun hasDisplayableContent(response: CorePostItemResponse?, latestPostTitle: String?): Boolean {
    if (response == null) return false
    // Any one source is enough: a non-blank response title, a non-blank latestPostTitle, non-blank
    // content, or usable media.
    return !response.title.isNullOrBlank() || !latestPostTitle.isNullOrBlank() || !response.content.isNullOrBlank() || hasMediaContent(response)
}
fun hasMediaContent(response: CorePostItemResponse?): Boolean {
    if (response == null) return false
    val imageInfos = response.imageInfos ?: emptyList()
    // An image counts if any of its three URLs is non-null, matching the selection in
    // ImageRowPreview.
    val hasImageContent = imageInfos.any { it.thumbnailUrlData != null || it.fileUrlData != null || it.originalUrlData != null }
    val videoCover = response.videoInfo?.let { it.coverImage?.thumbnailUrlData ?: it.coverImage?.fileUrlData ?: it.cover }
    // Because && binds tighter than ||, this reads as images OR (video post AND cover). A video
    // cover on a non-video post does not count.
    return hasImageContent || response.isPostVideo() && videoCover != null
}
