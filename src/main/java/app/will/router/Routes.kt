package app.will.router

import com.renvator.module_common.data.response.will.WillInfoModel

/** The wish screens' back-stack keys (see [WillEntry]). */
data class HomeRoute(val source: String? = null)

object MakeRoute

/**
 * A wish's detail page. [pendingComment] is the interaction a link asks to claim; [willInfo], when
 * the list already holds the wish, saves fetching it again.
 */
data class DetailRoute(
    val id: String,
    val userId: String = "",
    val pendingComment: String = "",
    val willInfo: WillInfoModel? = null
) {
    val wishId: String get() = id
}

data class ListRoute(val wishId: String? = null)
