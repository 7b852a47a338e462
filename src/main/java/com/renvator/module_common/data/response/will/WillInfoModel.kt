/*
 * Holds one wish record with derived display properties and hand-written Parcelable support.
 * Computed getters turn coded string flags (button code, anonymity flag, jump target) and the
 * bless count into ready-to-show values, choosing the anonymous or real author fields by
 * anonymityFlag. writeToParcel and ParcelCreator must stay in lockstep: each field is written and
 * read back in constructor order, and nullable objects, the task list and the two Boolean fields
 * are preceded by an int presence marker (0 means null, 1 means present). Adding or reordering a
 * constructor parameter needs the same change in both places.
 */
package com.renvator.module_common.data.response.will

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.manager.UserManager

/**
 * wishId is the only non-null field, and createFromParcel asserts it with !! when reading it back.
 */
@Keep
data class WillInfoModel(
    val wishId: String,//心愿ID
    val circleId: String? = null,//成员圈ID
    val wishType: String? = null,//心愿范围
    val schoolName: String? = null,//学校
    val schoolPic: String? = null,//学校图片
    val content: String? = null,//心愿内容
    val anonymityFlag: String? = null,//匿名标识 1-匿名
    val author: OtherUserInfoResponse? = null,//发布者
    val counts: WillCountModel? = null,
    val interacted: WillInteractedModel? = null,
    val fulfill: WillFulfillModel? = null,
    val createTime: String? = null,//创建时间
    val topic: String? = null,//话题
    val fulfillButton: String? = null,//按钮类型：00-去还愿 01-去领取 02-无文案 03-直接发帖
    val shareDict: String? = null,
    val shareType: String? = null,//分享类型
    val share: String? = null,
    val tasks: MutableList<FulfillTaskModel>? = null,//任务
    val deadline: String? = null,//任务截止剩余时间
    val shape: String? = null,
    val formatCreateTime: String? = null,
    val formatFulfillTime: String? = null,
    val remainingBlessingCount: String? = null,
    val fistFulfill: Boolean? = false, // true:任务首次全部完成
    val jumpTargetType: String? = null, // TASK_PAGE：跳转至任务页
    val showReceiveAwardButton: Boolean? = false // true:展示领取任务奖励按钮 否则不显示
) : Parcelable {
    /** 按钮文案 */
    val buttonText: String
        get() = when (fulfillButton) {
            "00" -> "去还愿"
            "01" -> "去领取"
            "02" -> ""
            "03" -> "直接发帖"
            else -> "前往许愿"
        }

    /** 是否匿名 */
    val isAnonymous: Boolean
        get() = anonymityFlag == "1"

    /** 真实头像与匿名头像 */
    val showAvatarUrl: String?
        get() = if (isAnonymity()) author?.anonymityAvatar else author?.avatar

    /**
     * Picks anonymityName when anonymityFlag is "1", otherwise userName, and gives null when
     * author is null.
     */
    val showUserName: String?
        get() = if (isAnonymity()) author?.anonymityName else author?.userName

    /** 是否是自己的许愿 */
    val isMe: Boolean
        get() = runCatching { author?.userId == UserManager.getUserId() }.getOrDefault(false)

    /**
     * Returns the same value as isAnonymous, and the avatar and name getters above use this
     * function.
     */
    fun isAnonymity() = runCatching { anonymityFlag == "1" }.getOrDefault(false)

    /** 奖励是否有效 */
    fun isRewardValid() = fulfill?.rewardStatus == true

    /** 是否处于待完成状态 */
    fun isNeedFulfilling() = fulfill?.fulfillStatus == false

    /** 是否任务还愿 */
    fun isTaskFulFill() = jumpTargetType == "TASK_PAGE"

    /** 是否高光显示 */
    fun isHighLight() = (counts?.blessCount ?: 0) > 5

    /** 是否中等光亮 */
    fun isMediumLight(): Boolean {
        // Missing counts count as 0. For example, a count of 4 is medium, 6 is high and 2 is low,
        // while a negative count matches none of the three brackets.
        return (counts?.blessCount ?: 0).let { it in 3..5 }
    }

    /** 是否低光 */
    fun isLowLight(): Boolean {
        // Because a missing count defaults to 0, a wish without counts is always treated as low
        // light.
        return (counts?.blessCount ?: 0).let { it in 0..2 }
    }

    /**
     * Only an explicit true counts, so both null and false give false.
     */
    fun isHasFulfillSuccess() = fistFulfill == true

    /**
     * Returns 0, which marks no special objects such as file descriptors in the parcelled content.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(wishId)
        parcel.writeString(circleId)
        parcel.writeString(wishType)
        parcel.writeString(schoolName)
        parcel.writeString(schoolPic)
        parcel.writeString(content)
        parcel.writeString(anonymityFlag)
        // The presence marker tells the reader whether to return null or hand off to
        // OtherUserInfoResponse.CREATOR. That nested writer and reader must also match each other,
        // or every field after author shifts.
        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            author.writeToParcel(parcel, flags)
        }
        if (counts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            counts.writeToParcel(parcel, flags)
        }

        if (interacted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            interacted.writeToParcel(parcel, flags)
        }

        if (fulfill == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fulfill.writeToParcel(parcel, flags)
        }

        parcel.writeString(createTime)
        parcel.writeString(topic)
        parcel.writeString(fulfillButton)
        parcel.writeString(shareDict)
        parcel.writeString(shareType)
        parcel.writeString(share)

        // The list is written as a marker, then its size, then each element. An empty list writes
        // 1 then 0 and reads back as an empty list, not as null.
        if (tasks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tasks.size)
            tasks.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(deadline)
        parcel.writeString(shape)
        parcel.writeString(formatCreateTime)
        parcel.writeString(formatFulfillTime)
        parcel.writeString(remainingBlessingCount)

        // A nullable Boolean takes two ints, presence then value. For example, false writes 1,0
        // while null writes only 0.
        if (fistFulfill == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (fistFulfill) 1 else 0)
        }
        parcel.writeString(jumpTargetType)
        if (showReceiveAwardButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showReceiveAwardButton) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WillInfoModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<WillInfoModel> {
        /**
         * Reads in exactly the order writeToParcel wrote. Any mismatch misaligns all the fields
         * that follow.
         */
        override fun createFromParcel(parcel: Parcel) = WillInfoModel(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else OtherUserInfoResponse.CREATOR.createFromParcel(
                parcel
            ),
            if (parcel.readInt() == 0) null else WillCountModel.CREATOR.createFromParcel(
                parcel
            ),
            if (parcel.readInt() == 0) null else WillInteractedModel.CREATOR.createFromParcel(
                parcel
            ),
            if (parcel.readInt() == 0) null else WillFulfillModel.CREATOR.createFromParcel(
                parcel
            ),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                val length = parcel.readInt()
                // MutableList(length) calls createFromParcel once per index in ascending order,
                // consuming the task records in the same order that forEach wrote them.
                MutableList(length) { FulfillTaskModel.CREATOR.createFromParcel(parcel) }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<WillInfoModel?>(size)
    }
}
