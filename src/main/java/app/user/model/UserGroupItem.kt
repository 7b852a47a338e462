/*
 * Holds an optional list of UserGroupsResponse and a user id as a UserItem row, with hand-written
 * data-class members (componentN, copy, equals, hashCode, toString) built from only those two
 * values.
 */
package app.user.model

import com.renvator.module_common.data.response.UserGroupsResponse

/**

 * @des 分组

 */

class UserGroupItem(groups: List<UserGroupsResponse>? = null, userId: String? = null) : UserItem {

    var groups: List<UserGroupsResponse>? = groups
    var userId: String? = userId

    private var type: Int = ItemKind.Group_0.type
    /**
     * Set from type once at construction; a later setType leaves viewType as it was, so each needs
     * its own setter call.
     */
    private var viewType: Int = type

    override fun getViewType(): Int = viewType

    operator fun component1(): List<UserGroupsResponse>? = groups

    operator fun component2(): String? = userId

    /**
     * The copy starts with type and viewType back at ItemKind.Group_0 and drops any values set here.
     */
    fun copy(
        groups: List<UserGroupsResponse>? = this.groups, userId: String? = this.userId
    ): UserGroupItem {
        return UserGroupItem(groups, userId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserGroupItem) return false

        if (groups != other.groups) return false
        if (userId != other.userId) return false

        return true
    }

    override fun getType(): Int = type

    /**
     * Combines the two hashes with the multiplier 31, a null counting as 0, matching equals so
     * that equal items hash alike; type and viewType are left out.
     */
    override fun hashCode(): Int {
        var result = groups?.hashCode() ?: 0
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
        return "IUserGroupItem(itemInfo=$groups, userId=$userId)"
    }
}
