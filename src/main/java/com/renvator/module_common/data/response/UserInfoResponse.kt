/*
 * Holds a user profile from a response and passes it between Android components through a
 * hand-written Parcelable implementation. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so any field added, removed or reordered must change in both places.
 * Nullable lists, objects, Booleans and Ints are framed by a leading int flag: 0 for null and 1
 * for present, and lists also write their size. Three body properties parse the JSON strings
 * enterpriseInfo, extInfo and extInfo2 into typed objects with GsonUtils; they are not parceled
 * and are not part of equals, hashCode, toString or copy.
 */
package com.renvator.module_common.data.response

import enums.UserType
import auth.CertType
import marker.ModelMarker

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.Keep

import com.blankj.utilcode.util.GsonUtils

/**
 * 用户信息
 */
@Keep
@ModelMarker
data class UserInfoResponse(
    var description: String? = null,
    var userId: String = "",
    var accountNo: String = "",
    var userName: String? = null,
    var avatar: String? = null,
    var sex: String? = null,
    var birthday: String? = null,
    var userSchool: List<UserSchoolResponse>? = null,
    var userCircles: List<Circle>? = null,
    var anonymityAvatar: String? = null,
    var anonymityName: String? = null,
    var sexLabel: Boolean,
    var birthdayLabel: Boolean,
    var areaLabel: Boolean,
    var userConfigType: String? = null,
    var hasBindPhone: Boolean,
    var userArea: UserAreaResponse? = null,
    var regions: List<UserRegionsResponse>? = null,
    var phone: String? = null,
    var userBindPhone: String? = null,
    var realNameStatus: String? = null,
    var status: String? = null,
    var wxOpenid: String? = null,
    var appleId: String? = null,
    var region: String? = null,
    var area: String? = null,
    var newFlag: Boolean,
    var canChangePhone: Boolean? = false,
    var passwordChangedFlag: String? = null,
    var feature: String? = null,
    var relations: List<UserRelationsResponse>? = null,
    var userType: Int = 0,
    var backgroundImage: String? = null,
    var enterpriseInfo: String? = null,
    var operatorName: String? = null,
    var operatorIdCard: String? = null,
    var operatorPhone: String? = null,
    var circleId: String? = null,
    var circleName: String? = null,
    var enterpriseType: Int,
    var extInfo: String? = null,
    var extInfo2: String? = null,
    var delFlag: String? = null,
    var bootBit: String? = null,
    var role: String? = null,
    var lastSchool: UserSchoolResponse? = null,
    var certType: Int? = 0,
    var isOperator: Int? = 0, //  1:运营状态
    var createTime: String? = null,
    var updateTime: String? = null,
) : Parcelable {
    //是否是官方认证账号
    fun isOfficialAccount(): Boolean {
        // Enterprise users are never official; for any other userType the result is whether
        // certType equals the official certificate value, so a null certType gives false.
        val officialType = CertType.Official.value
        return if (UserType.ENTERPRISE.value != userType) {
            officialType == certType
        } else {
            false
        }
    }

    // Returns true only when isOperator is exactly 1; null or any other number gives false.
    fun isOperationState(): Boolean {
        var operatorState = false
        isOperator?.let {
            return 1 == it
        }
        return operatorState
    }

    // Parsed lazily from extInfo and cached in the backing field; the setter can also assign it
    // directly, which skips parsing.
    var enterpriseIntroductionInfoObj: EnterpriseIntroductionInfoResponse? = null
        get() {
            // Parsing runs only while nothing is cached and extInfo is neither null nor empty; a
            // failed parse stores null, so the next read tries again.
            if (field == null && !TextUtils.isEmpty(extInfo)) {
                var result: EnterpriseIntroductionInfoResponse? = null
                try {
                    result = GsonUtils.fromJson(extInfo, EnterpriseIntroductionInfoResponse::class.java)
                } catch (e: Exception) {
                    // unparsable JSON leaves the result null
                }
                // Assigning the field inside its own getter is what lets later reads return the
                // cached object without parsing again.
                field = result
            }
            return field
        }

    // This getter has no cache check, so each read parses enterpriseInfo again and returns a fresh
    // object; changes made to a returned object are gone on the next read.
    val enterpriseInfoObj: EnterpriseInfoResponse?
        get() {
            var result: EnterpriseInfoResponse? = null
            try {
                // There is no empty check here, so a null or empty enterpriseInfo goes to
                // GsonUtils, and the result is whatever it returns, or null if it throws.
                result = GsonUtils.fromJson(enterpriseInfo, EnterpriseInfoResponse::class.java)
            } catch (e: Exception) {
                // unparsable JSON leaves the result null
            }
            // The private field is overwritten on every read, including with null after a failed
            // parse.
            _enterpriseInfoObj = result
            return _enterpriseInfoObj
        }
    // Only the getter above writes this field, and it is not parceled.
    private var _enterpriseInfoObj: EnterpriseInfoResponse? = null

    // Uses the same lazy scheme as enterpriseIntroductionInfoObj, but builds from extInfo2 and
    // caches in a private field with no setter.
    val schoolEnvironmentInfoObj: SchoolEnvironmentResponse?
        get() {
            if (_schoolEnvironmentInfoObj == null && !TextUtils.isEmpty(extInfo2)) {
                var result: SchoolEnvironmentResponse? = null
                try {
                    result = GsonUtils.fromJson(extInfo2, SchoolEnvironmentResponse::class.java)
                } catch (e: Exception) {
                    // unparsable JSON leaves the result null
                }
                // A null result is stored as well, which leaves the cache empty, so the next read
                // parses again.
                _schoolEnvironmentInfoObj = result
            }
            return _schoolEnvironmentInfoObj
        }
    private var _schoolEnvironmentInfoObj: SchoolEnvironmentResponse? = null

    // Each argument consumes the next values from the parcel, in the same order as the primary
    // constructor; any mismatch with writeToParcel shifts every later read and corrupts or crashes
    // unparceling.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.let { reader ->
            if (reader.readInt() != 0) {
                // The size follows the presence flag. For example, a list of two schools was
                // written as 1, 2 and then two entries, while a null list was a single 0.
                val size = reader.readInt()
                // MutableList builds the elements in order, and each one reads a single entry
                // through the element type's CREATOR.
                MutableList(size) {
                    UserSchoolResponse.CREATOR.createFromParcel(reader)
                }
            } else null
        },
        parcel.let { reader ->
            if (reader.readInt() != 0) {
                val size = reader.readInt()
                MutableList(size) {
                    Circle.CREATOR.createFromParcel(reader)
                }
            } else null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.let { reader ->
            if (reader.readInt() != 0) {
                UserAreaResponse.CREATOR.createFromParcel(reader)
            } else null
        },
        parcel.let { reader ->
            if (reader.readInt() != 0) {
                val size = reader.readInt()
                MutableList(size) {
                    UserRegionsResponse.CREATOR.createFromParcel(reader)
                }
            } else null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.let { reader ->
            if (reader.readInt() != 0) {
                // canChangePhone takes two ints when present: the flag 1, then 1 for true or 0 for
                // false. A single 0 restores null, not the false default.
                reader.readInt() != 0
            } else null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.let { reader ->
            if (reader.readInt() != 0) {
                val size = reader.readInt()
                MutableList(size) {
                    UserRelationsResponse.CREATOR.createFromParcel(reader)
                }
            } else null
        },
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.let { reader ->
            if (reader.readInt() != 0) {
                // lastSchool is one optional object with no size, unlike userSchool, which is a
                // list of the same type.
                UserSchoolResponse.CREATOR.createFromParcel(reader)
            } else null
        },
        parcel.let { reader ->
            if (reader.readInt() != 0) {
                // certType and isOperator each read a flag and then the value, so a null written
                // here comes back as null rather than the 0 default.
                reader.readInt()
            } else null
        },
        parcel.let { reader ->
            if (reader.readInt() != 0) {
                reader.readInt()
            } else null
        },
        parcel.readString(),
        parcel.readString()
    )

    // The write order here defines the parcel format that the constructor above reads. The parsed
    // body properties are rebuilt from their JSON strings after unparceling.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(userId)
        parcel.writeString(accountNo)
        parcel.writeString(userName)
        parcel.writeString(avatar)
        parcel.writeString(sex)
        parcel.writeString(birthday)
        // The !! calls below rely on this null check, because a var property cannot be smart-cast.
        if (userSchool == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userSchool!!.size)
            userSchool!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (userCircles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userCircles!!.size)
            userCircles!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(anonymityAvatar)
        parcel.writeString(anonymityName)
        // Non-null Booleans are written as 1 or 0 with no flag, matching the readInt() != 0 reads.
        parcel.writeInt(if (sexLabel) 1 else 0)
        parcel.writeInt(if (birthdayLabel) 1 else 0)
        parcel.writeInt(if (areaLabel) 1 else 0)
        parcel.writeString(userConfigType)
        parcel.writeInt(if (hasBindPhone) 1 else 0)
        if (userArea == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userArea!!.writeToParcel(parcel, flags)
        }
        if (regions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(regions!!.size)
            regions!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(phone)
        parcel.writeString(userBindPhone)
        parcel.writeString(realNameStatus)
        parcel.writeString(status)
        parcel.writeString(wxOpenid)
        parcel.writeString(appleId)
        parcel.writeString(region)
        parcel.writeString(area)
        parcel.writeInt(if (newFlag) 1 else 0)
        // The nullable Boolean uses a flag followed by a value, so null, true and false all
        // survive the parcel as distinct values.
        if (canChangePhone == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canChangePhone!!) 1 else 0)
        }
        parcel.writeString(passwordChangedFlag)
        parcel.writeString(feature)
        if (relations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(relations!!.size)
            relations!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // userType and enterpriseType are non-null Ints written with no flag; making either
        // nullable requires adding a flag on both the write and read side.
        parcel.writeInt(userType)
        parcel.writeString(backgroundImage)
        parcel.writeString(enterpriseInfo)
        parcel.writeString(operatorName)
        parcel.writeString(operatorIdCard)
        parcel.writeString(operatorPhone)
        parcel.writeString(circleId)
        parcel.writeString(circleName)
        parcel.writeInt(enterpriseType)
        parcel.writeString(extInfo)
        parcel.writeString(extInfo2)
        parcel.writeString(delFlag)
        parcel.writeString(bootBit)
        parcel.writeString(role)
        if (lastSchool == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastSchool!!.writeToParcel(parcel, flags)
        }
        // A null certType writes only the 0 flag; the value int is written only when present.
        if (certType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(certType!!)
        }
        if (isOperator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isOperator!!)
        }
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
    }

    // Zero means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up this CREATOR to rebuild instances; createFromParcel delegates to the parcel
    // constructor.
    companion object CREATOR : Parcelable.Creator<UserInfoResponse> {
        override fun createFromParcel(parcel: Parcel): UserInfoResponse {
            return UserInfoResponse(parcel)
        }

        /**
         * Returns an array of the requested length with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<UserInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    // Without an area this returns the fixed placeholder; otherwise it joins country, state and
    // city with no separators.
    val userAreaTraceTitle: String
        get() {
            return if (userArea == null) {
                "未知"
            } else {
                "${userArea?.country}${userArea?.state}${userArea?.city}"
            }
        }
}
