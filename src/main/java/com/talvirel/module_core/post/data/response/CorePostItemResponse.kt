/*
 * Holds one post as the server returns it, together with a local review status, and converts it to
 * and from an Android Parcel by hand. writeToParcel emits the fields in a fixed order, and
 * createFromParcel in CREATOR must read them back in exactly that order, so any added, removed or
 * reordered field has to change both methods together. Nullable numbers, booleans, lists and
 * inline-written nested objects are each preceded by an int presence marker: 0 means null, 1 means
 * a value follows. The getters and predicates below derive display and tracking values from the
 * raw fields. videoInfoData, and cover when it falls back to it, also writes the post title and ID
 * into the videoInfo object.
 */
package com.talvirel.module_core.post.data.response

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import app.model.DanmakuManager
import app.model.UserStatusHelper
import app.richtext.StatusHolder
import app.view.ext.hasText
import app.status.ContentStatus
import app.constants.CorePublishVisibleConfigEnum
import app.constants.PostSourceEnum
import app.source.FollowerSourceEnum
import com.talvirel.module_core.vote.data.response.ItemVoteInfoResponse
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.UserSchoolResponse
import com.renvator.module_common.data.response.VideoFileSceneInfoResponse
import com.renvator.module_common.manager.CloudServerManager
import com.renvator.module_common.manager.UserManager
import kotlinx.parcelize.parcelableCreator
import marker.ModelMarker

/**
 * 帖子基础类
 */
@Keep
@ModelMarker
data class CorePostItemResponse constructor(
    override var status: ContentStatus? = null, // 帖子本地的审核状态
    var itemId: String, // 必须存在 帖子ID
    var title: String? = null, // 标题
    var content: String? = null, // 内容
    var createTime: String? = null, // 发帖时间
    var ipSite: String? = null, // IP所在省份
    var anonymityFlag: String? = null, // 是否匿名 1: 匿名
    var publishStatus: String? = null,
    var hasOwn: Boolean? = false, // 是否是自己的帖子
    var userInfo: OtherUserInfoResponse? = null, // 用户信息
    // 用户认证学校信息
    var userLastAuthSchool: UserSchoolResponse? = null,
    var itemCountDTO: CorePostItemCountResponse? = null, //帖子计数信息
    var actionStatus: CorePostItemActionStatusResponse? = null, //帖子用户操作状态
    var communityInfo: Circle? = null, //帖子社群信息
    var voteInfo: ItemVoteInfoResponse? = null, //帖子投票信息
    var publishLatitude: Double? = null, //纬度
    var publishLongitude: Double? = null, //经度
    var site: String? = null, //发布地址
    var topFlag: Int? = 0, //是否置顶帖 0:不置顶 1：置顶
    var type: String? = null, //帖子类别
    var visibleConfig: String? = CorePublishVisibleConfigEnum.public_visible.value,
        // 可见范围
    var visibleUserInfos: List<OtherUserInfoResponse>? = null, //可见的用户信息列表
    var label: String? = null, //标注：可能为null
    var categoryNames: String? = null, //板块标签：可能为null
    var syncSource: String? = null, //同步渠道
    var source: String? = null, //帖子来源
    var itemType: String? = null, // 帖子类型
    var imageInfos: List<FileSceneInfoResponse>? = null, // 图片信息
    var videoInfo: VideoFileSceneInfoResponse? = null, // 视频信息
    var activityRelationPost: ActivityRelationPostResponse? = null, // 活动数据
    var followerSource: String? = null, // 关注来源
    var hasHide: Boolean = false, // 是否隐藏
    var circleItemVisibleScope: String? = null, // 1: 仅圈子内可见
    var userJoinCommunity: Circle? = null // 用户当前圈子信息
) : StatusHolder, Parcelable {

    // Returning 0 declares that the flattened form carries no special contents such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Every write here must line up one-to-one with a read in createFromParcel, or every later
    // field is read from the wrong offset.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by constant name, and the reader rebuilds it with valueOf, which
            // throws if the name is not a constant of ContentStatus.
            dest.writeString(status!!.name)
        }
        // itemId gets no presence marker because the property is non-null, and the reader asserts
        // it with !!.
        dest.writeString(itemId)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(createTime)
        dest.writeString(ipSite)
        dest.writeString(anonymityFlag)
        dest.writeString(publishStatus)
        // A present Boolean takes two ints. For example, true is written as 1,1, false as 1,0 and
        // null as a single 0.
        if (hasOwn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasOwn!!) 1 else 0)
        }
        // writeParcelable records null itself, so these fields need no separate marker and are
        // read back with readParcelable.
        dest.writeParcelable(userInfo, flags)
        dest.writeParcelable(userLastAuthSchool, flags)
        // Nested objects written through their own writeToParcel carry no type header, so the
        // reader must call that type's creator directly rather than readParcelable.
        if (itemCountDTO == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            itemCountDTO!!.writeToParcel(dest, flags)
        }
        if (actionStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            actionStatus!!.writeToParcel(dest, flags)
        }
        dest.writeParcelable(communityInfo, flags)
        if (voteInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            voteInfo!!.writeToParcel(dest, flags)
        }
        // Latitude and longitude each take a marker and then a double, so a coordinate of 0.0
        // stays distinct from a missing one.
        if (publishLatitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(publishLatitude!!)
        }
        if (publishLongitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(publishLongitude!!)
        }
        dest.writeString(site)
        // topFlag defaults to 0 but can still be set to null, so it gets a marker like the other
        // nullable ints.
        if (topFlag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(topFlag!!)
        }
        dest.writeString(type)
        dest.writeString(visibleConfig)
        // A list is written as a marker, then its size, then each element. Two users give
        // 1,2,user,user, and an empty list gives 1,0, which reads back as an empty list and not as
        // null.
        if (visibleUserInfos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(visibleUserInfos!!.size)
            for (visibleUserInfo in visibleUserInfos!!) {
                dest.writeParcelable(visibleUserInfo, flags)
            }
        }
        dest.writeString(label)
        dest.writeString(categoryNames)
        dest.writeString(syncSource)
        dest.writeString(source)
        dest.writeString(itemType)
        if (imageInfos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(imageInfos!!.size)
            for (imageInfo in imageInfos!!) {
                dest.writeParcelable(imageInfo, flags)
            }
        }
        dest.writeParcelable(videoInfo, flags)
        if (activityRelationPost == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            activityRelationPost!!.writeToParcel(dest, flags)
        }
        dest.writeString(followerSource)
        // hasHide is non-null, so only 1 or 0 is written, with no marker.
        dest.writeInt(if (hasHide) 1 else 0)
        dest.writeString(circleItemVisibleScope)
        // This is the last field; the reader's final readParcelable must match it.
        dest.writeParcelable(userJoinCommunity, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CorePostItemResponse> = object :
            Parcelable.Creator<CorePostItemResponse> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): CorePostItemResponse {
                // A marker of 0 skips the name read entirely, mirroring the writer.
                val status = if (source.readInt() == 0) null else ContentStatus.valueOf(source.readString()!!)
                // This throws if the parcel holds a null here, which keeps the non-null itemId
                // property satisfied.
                val itemId = source.readString()!!
                val title = source.readString()
                val content = source.readString()
                val createTime = source.readString()
                val ipSite = source.readString()
                val anonymityFlag = source.readString()
                val publishStatus = source.readString()
                // The second int is read only when the marker is non-zero, and any non-zero value
                // counts as true.
                val hasOwn = if (source.readInt() == 0) null else source.readInt() != 0
                // This class's class loader is used to locate the concrete Parcelable classes when
                // they are unparcelled.
                val userInfo = source.readParcelable<OtherUserInfoResponse?>(CorePostItemResponse::class.java.classLoader)
                val userLastAuthSchool = source.readParcelable<UserSchoolResponse?>(CorePostItemResponse::class.java.classLoader)
                // parcelableCreator looks up the CREATOR of the given type, which pairs with the
                // inline writeToParcel call in the writer.
                val itemCountDTO = if (source.readInt() == 0) null else parcelableCreator<CorePostItemCountResponse>().createFromParcel(source)
                val actionStatus = if (source.readInt() == 0) null else parcelableCreator<CorePostItemActionStatusResponse>().createFromParcel(source)
                val communityInfo = source.readParcelable<Circle?>(CorePostItemResponse::class.java.classLoader)
                val voteInfo = if (source.readInt() == 0) null else ItemVoteInfoResponse.CREATOR.createFromParcel(source)
                val publishLatitude = if (source.readInt() == 0) null else source.readDouble()
                val publishLongitude = if (source.readInt() == 0) null else source.readDouble()
                val site = source.readString()
                val topFlag = if (source.readInt() == 0) null else source.readInt()
                val type = source.readString()
                val visibleConfig = source.readString()
                // Elements come back as nullable because readParcelable can return null. The list
                // is later cast, unchecked, to a non-null element type, hence the suppression
                // above the method.
                var visibleUserInfos:  MutableList<OtherUserInfoResponse?>?  
                if (source.readInt() == 0) {
                    visibleUserInfos = null
                } else {
                    val visibleUserInfosSize = source.readInt()
                    // The list is presized from the stored count, and the loop reads exactly that
                    // many elements.
                    visibleUserInfos = ArrayList(visibleUserInfosSize)
                    for (i in 0 until visibleUserInfosSize) {
                        visibleUserInfos.add(source.readParcelable<OtherUserInfoResponse?>(CorePostItemResponse::class.java.classLoader))
                    }
                }
                val label = source.readString()
                val categoryNames = source.readString()
                val syncSource = source.readString()
                // This is named postSource because source is already the Parcel parameter; it is
                // passed to the source property below.
                val postSource = source.readString()
                val itemType = source.readString()
                var imageInfos:  MutableList<FileSceneInfoResponse?>?  
                if (source.readInt() == 0) {
                    imageInfos = null
                } else {
                    val imageInfosSize = source.readInt()
                    imageInfos = ArrayList(imageInfosSize)
                    for (i in 0 until imageInfosSize) {
                        imageInfos.add(source.readParcelable<FileSceneInfoResponse?>(CorePostItemResponse::class.java.classLoader))
                    }
                }
                val videoInfo = source.readParcelable<VideoFileSceneInfoResponse?>(CorePostItemResponse::class.java.classLoader)
                val activityRelationPost = if (source.readInt() == 0) null else ActivityRelationPostResponse.CREATOR.createFromParcel(source)
                val followerSource = source.readString()
                // This is read without a marker, matching how the writer stores hasHide.
                val hasHide = source.readInt() != 0
                val circleItemVisibleScope = source.readString()
                val userJoinCommunity = source.readParcelable<Circle?>(CorePostItemResponse::class.java.classLoader)
                // Named arguments make the order of this call irrelevant; only the read order
                // above has to match the parcel.
                return CorePostItemResponse(
                    status = status,
                    itemId = itemId,
                    title = title,
                    content = content,
                    createTime = createTime,
                    ipSite = ipSite,
                    anonymityFlag = anonymityFlag,
                    publishStatus = publishStatus,
                    hasOwn = hasOwn,
                    userInfo = userInfo,
                    userLastAuthSchool = userLastAuthSchool,
                    itemCountDTO = itemCountDTO,
                    actionStatus = actionStatus,
                    communityInfo = communityInfo,
                    voteInfo = voteInfo,
                    publishLatitude = publishLatitude,
                    publishLongitude = publishLongitude,
                    site = site,
                    topFlag = topFlag,
                    type = type,
                    visibleConfig = visibleConfig,
                    visibleUserInfos = visibleUserInfos as List<OtherUserInfoResponse>?,
                    label = label,
                    categoryNames = categoryNames,
                    syncSource = syncSource,
                    source = postSource,
                    itemType = itemType,
                    imageInfos = imageInfos as List<FileSceneInfoResponse>?,
                    videoInfo = videoInfo,
                    activityRelationPost = activityRelationPost,
                    followerSource = followerSource,
                    hasHide = hasHide,
                    circleItemVisibleScope = circleItemVisibleScope,
                    userJoinCommunity = userJoinCommunity
                )
            }

            // This supplies the typed array the Parcelable.Creator contract requires, with every
            // slot starting as null.
            override fun newArray(size: Int): Array<CorePostItemResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    // The thumbnail comes only from the video cover, so an image-only post yields null.
    val postThumbnailUrlData: String?
        get() {
            return videoInfo?.coverImage?.coverUrl
        }

    /**
     * 获取视频地址
     */
    val postVideoUrlData: String?
        get() {
            // The raw video URL is passed through CloudServerManager.resolveUrl, and it is null
            // when videoInfo is absent.
            return CloudServerManager.resolveUrl(videoInfo?.videoUrl)
        }

    val imageInfoData: List<FileSceneInfoResponse>?
        get() {
            return imageInfos
        }

    // Only exactly 1 counts as pinned; null, 0 or any other value gives false.
    fun isTopFlag(): Boolean {
        return topFlag == 1
    }

    /**
     * 获取帖子的封面图
     *
     * @return 封面图
     */
    val cover: String?
        get() {
            // The first image's URL wins. If that first image has no imageUrl, the video cover is
            // used even when later images have URLs.
            imageInfoData?.firstOrNull()?.imageUrl?.let { return it }
            // This goes through videoInfoData, so reading cover can overwrite the video's title
            // and postId.
            return videoInfoData?.cover
        }


    fun isCirclePost(): Boolean {
        return communityInfo != null
    }

    // Each read writes title into videoInfo.videoTitle, or content when title is null; an empty
    // title is kept because ?: only tests for null. It also writes itemId into postId, then
    // returns the same instance.
    val videoInfoData: VideoFileSceneInfoResponse?
        get() {
            if (videoInfo != null) {
                videoInfo!!.videoTitle = title ?: content
                videoInfo!!.postId = itemId
                return videoInfo
            }
            return null
        }

    /**
     * 获取发帖用户名称
     *
     * @return String
     */
    val targetUserName: String?
        get() {
            // Anonymous posts show the anonymity name instead of the real user name; a missing
            // userInfo gives null either way.
            if (isAnonymityPost()) {
                return userInfo?.anonymityName
            } else {
                return userInfo?.userName
            }
        }

    /**
     * 获取发帖用户头像
     *
     * @return String
     */
    val targetUserAvatar: String?
        get() {
            if (isAnonymityPost()) {
                return userInfo?.anonymityAvatar
            } else {
                return userInfo?.avatar
            }
        }

    fun isAnonymityPost(): Boolean {
        // Only the exact string "1" marks a post as anonymous; null or "0" gives false.
        return "1" == anonymityFlag
    }

    /**
     * 帖子是否处于审核中
     */
    fun isReviewing(): Boolean {
        // The string comparison gives false when publishStatus is null.
        return PopMarqueeView.Reviewing.value == publishStatus
    }

    /**
     * 帖子是否未通过审核
     */
    fun isPostViolation(): Boolean {
        return PopMarqueeView.Failed.value == publishStatus
    }

    /**
     * 是否是自己的帖子
     */
    fun isAuthorItem(): Boolean {
        // The userId is taken from userInfo, and null is passed through when userInfo is missing.
        return UserManager.isCurrentUser(userInfo?.userId)
    }

    fun isSiteValid(): Boolean {
        return !TextUtils.isEmpty(site)
    }

    /**
     * 用户是否被系统下线
     */
    fun isDeactivated(): Boolean {
        return UserStatusHelper.instance.isDeactivated(userInfo?.status)
    }

    /**
     * 是否已点赞
     */
    fun isTraceLikeClick(): Boolean {
        // A missing actionStatus or an unset like status both count as not liked.
        return actionStatus?.likeStatus ?: false
    }

    /**
     * 是否已收藏
     */
    fun isTraceCollectClick(): Boolean {
        return actionStatus?.collectStatus ?: false
    }

    fun traceWillTitleDes(): String? {
        // With no activity data this returns null; otherwise the title text is chosen by the
        // activity's relationType.
        if (activityRelationPost == null) return null
        return activityRelationPost?.getTraceWillPostTitle(activityRelationPost!!.relationType)
    }

    /**
     * 检测投票数据是否有效
     */
    fun isVoteValid(): Boolean {
        return voteInfo != null
    }

    /**
     * 检测投票选项是否有效
     */
    fun checkVoteValid(): Boolean {
        // Unlike isVoteValid, which only checks that voteInfo exists, this also requires a
        // non-null, non-empty options list.
        return voteInfo != null && voteInfo?.options != null && voteInfo?.options!!.isNotEmpty()
    }

    fun isPostVideo(): Boolean {
        // Video is decided by itemType alone, not by whether videoInfo is present, and isHasVideo
        // gives the same answer.
        return DanmakuManager.instance.isVideo(itemType)
    }

    fun isHasVideo(): Boolean {
        return isPostVideo()
    }

    fun isCircleOnly(): Boolean {
        // Only "1" restricts the post to its circle; null or any other value gives false.
        return "1" == circleItemVisibleScope
    }

    fun isFollowCirclePost(): Boolean {
        // This is true only when followerSource equals the followed-circle value of
        // FollowerSourceEnum.
        return FollowerSourceEnum.FOLLOWED_CIRCLE.value == followerSource
    }

    val roleDesc: String?
        get() {
            // The circle line takes precedence over userInfo.role. For example, the name
            // "ABCDEFGHIJKL" with label "X" gives "ABCDEFGHIJ...·X".
            var roleStr: String? = null

            userJoinCommunity?.let { community ->
                val label = community.transformedLabel
                var name = community.name
                // Names longer than 10 characters keep their first 10 plus "..."; a name of
                // exactly 10 characters is left whole.
                if (community.name.length > 10) {
                    name = community.name.substring(0, 10) + "..."
                }
                // A blank name yields null, so the role fallback below applies; the label is
                // appended only when it has text.
                roleStr = if (name.isBlank()) {
                    null
                } else {
                    StringBuilder().apply {
                        append(name)
                    if (label.hasText()) append("·$label")
                    }.toString()
                }
            }
            // The user's role is used only when no circle line was built, and the result is null
            // when neither source exists.
            if (roleStr == null && userInfo != null) {
                roleStr = userInfo?.role
            }
            return roleStr
        }

    /**
     * 帖子是否处于待发布状态
     */
    fun isPostPublishPending(): Boolean {
        // Whether the post is pending publication is decided by PopMarqueeView.routine, based on
        // publishStatus.
        return PopMarqueeView.routine.isPending(publishStatus)
    }
    fun traceCircleEventDes(): String {
        // A missing circle and a circle without circleTypeDes both yield the same fixed
        // placeholder string.
        if (communityInfo == null) {
            return "未同步"
        }
        return communityInfo?.circleTypeDes ?: "未同步"
    }

    fun tracePostTypeDes(): String {
        // Only the in_circle_sticker source gets the in-circle label; every other source,
        // including null, gets the square label.
        if (PostSourceEnum.in_circle_sticker.value == source) {
            return "圈内贴"
        } else {
            return "广场贴"
        }
    }

    fun tracePostTitle(): String? {
        // A null or empty title gives a fixed placeholder, while a blank title such as " " is
        // returned unchanged.
        if (title.isNullOrEmpty()) {
            return "无帖子标题"
        } else {
            return title
        }
    }
}
