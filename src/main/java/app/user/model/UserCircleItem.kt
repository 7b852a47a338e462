/*
 * Holds an optional list of Circle and a user id as a UserItem row, and hand-writes the data-class
 * members (componentN, copy, equals, hashCode, toString) over only those two values.
 */
package app.user.model

import com.renvator.module_common.data.response.Circle

/**

 * @des 圈子

 */

class UserCircleItem(itemInfo: List<Circle>? = null, userId: String? = null) : UserItem {

    var itemInfo: List<Circle>? = itemInfo
    var userId: String? = userId

    private var type: Int = ItemKind.Circle_0.type
    /**
     * viewType takes type's value only once, at construction, and setType does not change it
     * afterwards, so the two can drift apart.
     */
    private var viewType: Int = type

    override fun getViewType(): Int = viewType

    operator fun component1(): List<Circle>? = itemInfo

    operator fun component2(): String? = userId

    /**
     * The copy starts with type and viewType back at ItemKind.Circle_0 and drops any values set
     * here.
     */
    fun copy(
        itemInfo: List<Circle>? = this.itemInfo, userId: String? = this.userId
    ): UserCircleItem {
        return UserCircleItem(itemInfo, userId)
    }

    /**
     * Equality ignores type and viewType, so items changed through the setters still compare equal
     * when itemInfo and userId match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserCircleItem) return false

        if (itemInfo != other.itemInfo) return false
        if (userId != other.userId) return false

        return true
    }

    override fun getType(): Int = type

    override fun hashCode(): Int {
        var result = itemInfo?.hashCode() ?: 0
        result = 31 * result + (userId?.hashCode() ?: 0)
        return result
    }

    fun setViewType(viewType: Int) {
        this.viewType = viewType
    }

    fun setType(type: Int) {
        this.type = type
    }

    override fun toString(): String {
        return "IUserCircleItem(itemInfo=$itemInfo, userId=$userId)"
    }
}
