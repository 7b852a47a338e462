/*
 * Holds a post draft's publish settings as a Room entity that can also be passed as a Parcelable,
 * with helper queries that read its resources, visibility, topics and anonymity flags. The video
 * size is worked out lazily from the resource list and cached in a field that is neither stored
 * nor parceled. writeToParcel and the private Parcel constructor must write and read the same
 * fields in exactly the same order. CREATOR is how Android rebuilds an instance from a Parcel.
 */
package com.renvator.module_common.db.model.post

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.blankj.utilcode.util.ImageUtils
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.data.response.OtherUserInfoResponse
import kotlin.jvm.JvmField
import marker.ModelMarker
import enums.AnonymityFlagEnum
import enums.CommentConfigEnum
import enums.CorePublishConfigEnum
import app.constants.CorePublishVisibleConfigEnum
import app.constants.PostSourceEnum
import enums.CreatorFlagEnum
import enums.PublishSourceEnum

/**
 * 帖子发布的状态配置存储
 *
 */

@Keep
@Entity(
    tableName = "core_post_publish_config"
)
@ModelMarker
data class CorePostPublishConfigDB(
    //帖子
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var userId: String? = null,
    //板块
    var circleInfo: Circle? = null,
    //发布来源
    var source: String? = PostSourceEnum.square_public_area.value,
    var syncSource: String? = null,
    //帖子标题
    var title: String? = null,
    //展示的文本内容
    var originalContent: String? = null,
    //文本的json串
    var originalContentJsonStr: String? = null,
    //富文本转换为文本
    var content: String? = null,
    //资源封面及图片
    var resource: List<CorePostPublishFileResource>? = null,
    //位置信息
    var site: String? = null,
    //内容可见范围
    var visibleConfig: String = CorePublishVisibleConfigEnum.public_visible.value,
    //允许可见的用户列表
    var permissionUserIds: List<OtherUserInfoResponse>? = null,
    //@用户列表
    var mentionUserIds: List<OtherUserInfoResponse>? = null,
    //话题列表
    var topics: List<String>? = null,
    //评论权限
    var commentConfig: String = CommentConfigEnum.unlimited.value,
    //发布配置
    var publishConfig: String = CorePublishConfigEnum.Immediate.value,
    //定时发布时间
    var publishTime: String? = null,
    //创作声明
    var creatorFlag: String = CreatorFlagEnum.original.value,
    //匿名
    var anonymityFlag: String = AnonymityFlagEnum.NO.value,
    //投票信息
    var voteInfo: VotePublishInfo? = null,
    //分类
    var categoryId: String? = null,
    var publishLatitude: Double? = null,
    var publishLongitude: Double? = null,
    var publishRecordTime: Long? = null,
) : Parcelable {

    @Ignore
    private var _videoSize : Pair<Int,Int>? = null
    /**
     * Not written by writeToParcel, so an instance rebuilt from a Parcel always has a null bizId.
     */
    @Ignore
    var bizId : String? = null

    @Ignore
    constructor() : this(0)

    /**
     * 视频尺寸，首次读取时由第二个资源计算并缓存
     */
    fun getVideoSize():Pair<Int,Int>?{
        // When the first resource is not a video, the method returns whatever is cached and does
        // not compute anything.
        if(!isHasVideo()){
            return _videoSize
        }
        // Needs a second resource entry with a non-null url. Otherwise get(1) or the !! throws.
        if(_videoSize == null){
           // ImageUtils.getSize returns [width, height]. For example, [1080, 1920] becomes the
           // pair (1080, 1920).
           val size = ImageUtils.getSize(resource?.get(1)?.url!!)
            _videoSize = size[0] to size[1]
        }
        return _videoSize
    }

    /**
     * A null source never equals the Will value, so it gives false.
     */
    fun isFromWillPageSource() =
        PublishSourceEnum.Will.value == source

    /**
     * 是否为来自于Will页面的待发布资源
     */
    fun isWillResourceValid() = !bizId.isNullOrEmpty()

    /**
     * 有文本图
     */
    fun isHasTextConvertToImg(): Boolean {
        // A null list skips this early return, but the final `== true` still yields false.
        if (resource?.isEmpty() == true) return false

        // True as soon as one url contains the marker substring, and entries with a null or empty
        // url are passed over.
        return resource?.any {
            !TextUtils.isEmpty(it.url) && it.url!!.contains("text_covert_img")
        } == true
    }

    /**
     * Only index 0 is checked. An empty or null list gives false.
     */
    fun isHasVideo() = resource?.getOrNull(0)?.isVideo() == true

    /**
     * 是否为默认公开可见
     */
    fun isPublicVisible() =
        visibleConfig == CorePublishVisibleConfigEnum.public_visible.value

    /**
     * The topic list holds non-null strings, so a null topic never matches.
     */
    fun isHasWillTopic(topic: String?) = topics?.find { it == topic } != null

    /**
     * 是否为匿名发布
     */
    fun isPublishAnonymity() = AnonymityFlagEnum.YES.value == anonymityFlag

    /**
     * True only when the post is anonymous and it mentions at least one user.
     */
    fun isNeedPublishAnonymityTip() = isPublishAnonymity() && mentionUserIds?.isNotEmpty() == true

    /**
     * A null circleInfo compares null with the string and gives false.
     */
    fun isDefaultCircle() = circleInfo?.circleId == "-999999"

    /**
     * Each nullable object is written as a 0/1 presence int followed by its payload. Each list is
     * written as a flag, then its size, then its items. For example, two resources are written as
     * 1, 2, item, item.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(this.userId)
        val circleInfo = this.circleInfo
        if (circleInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            circleInfo.writeToParcel(dest, flags)
        }
        dest.writeString(this.source)
        dest.writeString(this.syncSource)
        dest.writeString(this.title)
        dest.writeString(this.originalContent)
        dest.writeString(this.originalContentJsonStr)
        dest.writeString(this.content)
        val resource = this.resource
        if (resource == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(resource.size)
            for (item in resource) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(this.site)
        dest.writeString(this.visibleConfig)
        val permissionUserIds = this.permissionUserIds
        if (permissionUserIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(permissionUserIds.size)
            for (user in permissionUserIds) {
                user.writeToParcel(dest, flags)
            }
        }
        val mentionUserIds = this.mentionUserIds
        if (mentionUserIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mentionUserIds.size)
            for (user in mentionUserIds) {
                user.writeToParcel(dest, flags)
            }
        }
        // writeStringList handles null on its own, and createStringArrayList reads it back, so no
        // flag is needed here.
        dest.writeStringList(this.topics)
        dest.writeString(this.commentConfig)
        dest.writeString(this.publishConfig)
        dest.writeString(this.publishTime)
        dest.writeString(this.creatorFlag)
        dest.writeString(this.anonymityFlag)
        val voteInfo = this.voteInfo
        if (voteInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            voteInfo.writeToParcel(dest, flags)
        }
        dest.writeString(this.categoryId)
        val publishLatitude = this.publishLatitude
        if (publishLatitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(publishLatitude)
        }
        val publishLongitude = this.publishLongitude
        if (publishLongitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(publishLongitude)
        }
        val publishRecordTime = this.publishRecordTime
        if (publishRecordTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(publishRecordTime)
        }
    }

    /**
     * Named arguments are evaluated in the order they are written, so each read consumes the
     * Parcel in the same sequence that writeToParcel used.
     */
    private constructor(`in`: Parcel) : this(
        id = `in`.readLong(),
        userId = `in`.readString(),
        circleInfo = if (`in`.readInt() == 0) null else Circle.CREATOR.createFromParcel(`in`),
        source = `in`.readString(),
        syncSource = `in`.readString(),
        title = `in`.readString(),
        originalContent = `in`.readString(),
        originalContentJsonStr = `in`.readString(),
        content = `in`.readString(),
        resource = if (`in`.readInt() == 0) null else List(`in`.readInt()) {
            CorePostPublishFileResource.CREATOR.createFromParcel(`in`)
        },
        site = `in`.readString(),
        visibleConfig = `in`.readString()!!,
        permissionUserIds = if (`in`.readInt() == 0) null else List(`in`.readInt()) {
            OtherUserInfoResponse.CREATOR.createFromParcel(`in`)
        },
        mentionUserIds = if (`in`.readInt() == 0) null else List(`in`.readInt()) {
            OtherUserInfoResponse.CREATOR.createFromParcel(`in`)
        },
        topics = `in`.createStringArrayList(),
        commentConfig = `in`.readString()!!,
        publishConfig = `in`.readString()!!,
        publishTime = `in`.readString(),
        creatorFlag = `in`.readString()!!,
        anonymityFlag = `in`.readString()!!,
        voteInfo = if (`in`.readInt() == 0) null else VotePublishInfo.CREATOR.createFromParcel(`in`),
        categoryId = `in`.readString(),
        publishLatitude = if (`in`.readInt() == 0) null else `in`.readDouble(),
        publishLongitude = if (`in`.readInt() == 0) null else `in`.readDouble(),
        publishRecordTime = if (`in`.readInt() == 0) null else `in`.readLong()
    )

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CorePostPublishConfigDB> =
            object : Parcelable.Creator<CorePostPublishConfigDB> {
                override fun createFromParcel(`in`: Parcel): CorePostPublishConfigDB {
                    return CorePostPublishConfigDB(`in`)
                }

                // The array slots start as null, and the caller fills them.
                override fun newArray(size: Int): Array<CorePostPublishConfigDB?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
