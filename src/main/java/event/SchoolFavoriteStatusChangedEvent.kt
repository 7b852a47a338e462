package event

/**
 * 学校收藏状态变化事件。
 */
data class SchoolFavoriteStatusChangedEvent(
    val schoolId: String,
    /** 收藏状态：true=已收藏，false=未收藏。 */
    val isCollected: Boolean

)
