/*
 * Circle is a Parcelable data model for one circle: raw server fields plus derived display
 * properties such as a fallback name, an initial character and translated labels. Parceling is
 * written by hand, so writeToParcel and CircleCreator.createFromParcel must handle fields in
 * exactly the same sequence. Nullable Booleans and the nested itemInfo are written as a presence
 * int followed by the value, and the reader depends on that layout.
 */
package com.renvator.module_common.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ModelMarker

@Keep
@ModelMarker
data class Circle(
    var circleId: String? = null,
    val type: String? = null,
    val bizId: String? = null,
    var circleName: String? = null, // 名称
    val englishName: String? = null, //英文名称
    val shortName: String? = null,
    val communityActiveCount: Int = 0,
    val circlePic: String? = null,
    val serviceScope: List<String>? = null,
    val schoolNatureDesc: String? = null,
    val qsRanking: String? = null,
    val usRanking: String? = null,
    val huRunRank: String? = null,
    val forbesRank: String? = null,
    val linked: Boolean? = null,
    val fansCount: String? = null,
    val postsCount: String? = null,
    val circleMateCount: String? = null,
    val offerCount: String? = null,
    var actionStatus: String? = null,
    val enabled: Boolean? = false,
    val schoolType: String? = null,
    val stage: String? = null,
    val hasReading: String? = null,
    val schoolNature: String? = null, //教育性质
    val notice: String? = null,//信息圈说明
    val categoryCode: String? = null, //圈子分类场景
    var unreadPosts: Boolean? = null,
    var isShowTypeLabel: Boolean = false,  // 是否展示标签
    var showGroupTitle: String? = null,    // 分组标题

    val roleLabel: String? = null,
    //帖子
    val itemInfo: SimplePostItem? = null,

    val role: String? = null,
    val dataType: String? = null,

    //失败原因
    val failReason: String? = null,

    val relationId: String? = null,
    val relationName: String? = null,
    val submitTime: Long = 0,
    val showSchoolLabel: Boolean = false,
    val hasHidden: Boolean = false,
    var isNewPassed: Boolean = false,
) : Parcelable {

    // Android finds a Parcelable's creator through a static CREATOR field, so @JvmField exposes it
    // as a plain static field instead of a companion getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Circle> = CircleCreator()
    }

    // A null unreadPosts counts as no new posts.
    val hasNewPosts: Boolean
        get() = unreadPosts == true

    // Exact string match on actionStatus, so a null or unknown status gives false here and in
    // hasFailed.
    val hasJoined: Boolean
        get() = actionStatus == "2"

    val hasFailed: Boolean
        get() = actionStatus == "4"

    // The blank string fallback keeps first() from throwing on an empty name, so a circle with no
    // usable name yields a space.
    val headChar: Char
        get() = name.ifEmpty { " " }.first()

    // circleName is preferred unless it is null or blank; for example, circleName "  " with
    // englishName "Oxford" yields "Oxford". A null circleName returns "" without checking
    // englishName, and a blank circleName with a null englishName also returns "".
    val name: String
        get() {
            val name: String = circleName ?: return ""
            return if (name.isBlank()) englishName ?: return "" else name
        }

    /**
     * 角色
     */
    val transformedLabel: String?
        get() = when (roleLabel) {
            "0" -> "学生"
            "1" -> "家长"
            "2" -> "校方"
            "3" -> "机构"
            else -> null
        }

    // Only type "1" selects the first label; every other value, including null, selects the
    // second.
    val circleTypeDes: String
        get() = if (type == "1") "机构圈" else "学校圈"

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Field order here is the wire format. Adding, removing or reordering a write without the same
    // change in createFromParcel shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(circleId)
        dest.writeString(type)
        dest.writeString(bizId)
        dest.writeString(circleName)
        dest.writeString(englishName)
        dest.writeString(shortName)
        dest.writeInt(communityActiveCount)
        dest.writeString(circlePic)
        dest.writeStringList(serviceScope)
        dest.writeString(schoolNatureDesc)
        dest.writeString(qsRanking)
        dest.writeString(usRanking)
        dest.writeString(huRunRank)
        dest.writeString(forbesRank)
        // For a nullable Boolean, 0 means null; otherwise 1 is followed by the value. For example,
        // linked = false writes 1, 0, and the reader takes the second int only after seeing a
        // nonzero flag.
        if (linked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (linked) 1 else 0)
        }
        dest.writeString(fansCount)
        dest.writeString(postsCount)
        dest.writeString(circleMateCount)
        dest.writeString(offerCount)
        dest.writeString(actionStatus)
        if (enabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enabled) 1 else 0)
        }
        dest.writeString(schoolType)
        dest.writeString(stage)
        dest.writeString(hasReading)
        dest.writeString(schoolNature)
        dest.writeString(notice)
        dest.writeString(categoryCode)
        if (unreadPosts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The null branch has already been taken, so the non-null assertion cannot fail. It is
            // needed because unreadPosts is a var, which blocks a smart cast.
            dest.writeInt(if (unreadPosts!!) 1 else 0)
        }
        // Non-null Booleans take a single int with no presence flag.
        dest.writeInt(if (isShowTypeLabel) 1 else 0)
        dest.writeString(showGroupTitle)

        dest.writeString(roleLabel)
        // itemInfo writes its own fields inline after the flag, so SimplePostItem's read order
        // must match its writeToParcel.
        if (itemInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            itemInfo.writeToParcel(dest, flags)
        }

        dest.writeString(role)
        dest.writeString(dataType)

        dest.writeString(failReason)

        dest.writeString(relationId)
        dest.writeString(relationName)
        // submitTime is written as a long and must be read with readLong.
        dest.writeLong(submitTime)

        dest.writeInt(if (showSchoolLabel) 1 else 0)
        dest.writeInt(if (hasHidden) 1 else 0)
        dest.writeInt(if (isNewPassed) 1 else 0)
    }

    // Kotlin evaluates named arguments in the order they appear at the call site. The order of
    // this argument list is therefore the read order, and it must follow writeToParcel.
    class CircleCreator : Parcelable.Creator<Circle> {
        override fun createFromParcel(parcel: Parcel): Circle {
            return Circle(
                circleId = parcel.readString(),
                type = parcel.readString(),
                bizId = parcel.readString(),
                circleName = parcel.readString(),
                englishName = parcel.readString(),
                shortName = parcel.readString(),
                communityActiveCount = parcel.readInt(),
                circlePic = parcel.readString(),
                serviceScope = parcel.createStringArrayList(),
                schoolNatureDesc = parcel.readString(),
                qsRanking = parcel.readString(),
                usRanking = parcel.readString(),
                huRunRank = parcel.readString(),
                forbesRank = parcel.readString(),
                linked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                fansCount = parcel.readString(),
                postsCount = parcel.readString(),
                circleMateCount = parcel.readString(),
                offerCount = parcel.readString(),
                actionStatus = parcel.readString(),
                enabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                schoolType = parcel.readString(),
                stage = parcel.readString(),
                hasReading = parcel.readString(),
                schoolNature = parcel.readString(),
                notice = parcel.readString(),
                categoryCode = parcel.readString(),
                unreadPosts = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isShowTypeLabel = parcel.readInt() != 0,
                showGroupTitle = parcel.readString(),
                roleLabel = parcel.readString(),
                itemInfo = if (parcel.readInt() == 0) null else SimplePostItem.CREATOR.createFromParcel(
                    parcel),
                role = parcel.readString(),
                dataType = parcel.readString(),

                failReason = parcel.readString(),
                relationId = parcel.readString(),
                relationName = parcel.readString(),
                submitTime = parcel.readLong(),

                showSchoolLabel = parcel.readInt() != 0,

                hasHidden = parcel.readInt() != 0,

                isNewPassed = parcel.readInt() != 0,
            )
        }

        /**
         * The array starts filled with nulls and is only sized for the Parcelable framework.
         */
        override fun newArray(size: Int): Array<Circle?> {
            return arrayOfNulls(size)
        }
    }

    //是否为学校
    fun isSchool(): Boolean {
        // Returns true only for type "0", so a null type is not a school here, although
        // circleTypeDes gives null the non-"1" label.
        return if (type == "0") {
            true
        } else {
            false
        }
    }

    //默认圈子
    fun isDefaultCircle(): Boolean {
        // Putting the literal on the left keeps the comparison null-safe; a null circleId returns
        // false.
        return "-999999" == circleId
    }

    // A null circleId becomes "", so callers always get a non-null id.
    fun getId(): String {
        return circleId ?: ""
    }

}
