package com.renvator.module_common.router

import android.net.Uri
import navigation.JumpTarget
import app.model.ShareContentType
import java.util.HashMap

class AppUri(override val target: Uri) : JumpTarget {

    /**
     * Paths listed in UriDelivery.routePaths give false; every other path, including a null path,
     * gives true. For example, "/postModule/postDetailPage" gives false and "/willModule/detail"
     * gives true.
     */
    override val loginRequired: Boolean get() {
        val path = target.path
        val isIllegal = UriDelivery.routePaths.contains(path)
        return !isIllegal
    }

    companion object {

        const val ACTIVITY_HOME_PATH = "/activityModule/home"

        const val ACTIVITY_DETAIL_PATH = "/activityModule/detail"

        const val ACTIVITY_REGISTER_PATH = "/activityModule/register"

        const val ACTIVITY_RESERVATION_DETAIL_PATH = "/activityModule/reservationDetail"

        const val SCHOOL_LIST_PATH = "/schoolModule/list"

        const val SCHOOL_DETAIL_PATH = "/schoolModule/detail"

        const val SCHEME = "lacommunity"

        const val AUTHORITY = "6da"

        const val USER_CENTER_PATH = "/mineModule/userCenterPage"

        const val POST_DETAIL_PATH = "/postModule/postDetailPage"

        const val GROUP_INFO_PATH = "/groupModule/groupInfoPage"

        const val CHAT_GROUP_PLAZA_PATH = "/groupModule/chatGroupPlazaPage"

        const val GROUP_CREATE_PATH = "/groupModule/create"

        const val TOPIC_INFO_PATH = "/topicModule/topicInfoPage"

        const val CIRCLE_DETAIL_PATH = "/circleModule/circleDetailPage"

        const val CIRCLE_INDEX_PATH = "/circleModule/circleIndexPage"

        const val NEWER_GUIDE_PATH = "/userModule/newerGuidePage"

        const val CHAT_DETAIL_PATH = "/imModule/chatDetailPage"

        const val OFFER_RANKING_PATH = "/offerRankModule/ranking"

        const val OFFER_SCHOOL_DETAIL_PATH = "/offerRankModule/schoolDetail"

        const val STUDY_MATERIAL_PATH = "/studyMaterialModule/studyMaterial"

        const val WILL_HOME_PATH = "/willModule/home"

        const val WILL_MAKE_PATH = "/willModule/make"

        const val WILL_LIST_PATH = "/willModule/list"

        const val WILL_DETAIL_PATH = "/willModule/detail"

        const val WILL_FULFIL_PATH = "/willModule/fulfil"

        const val WEB_PAGE_PATH = "/webModule/webPage"

        const val HOME_PLAZA_TAB_PATH = "/homeModule/plazaTab"

        const val MY_ACTIVITY_PATH = "/activityModule/myActivityPage"

        fun ofType(type: ShareContentType, vararg args: String): AppUri {
            return AppUri(Uri.parse(buildTypeUrl(type, *args)))
        }

        /**
         * Each map value is turned into text through a string template and added as an encoded
         * query parameter; a null or empty map yields a link with no query.
         */
        fun fromPath(path: String, map: HashMap<String, Any>? = null): AppUri {
            val build = Uri.Builder().scheme(SCHEME).authority(AUTHORITY).path(path)
            if (map != null && !map.isEmpty()) {
                for ((key, value) in map) { build.appendQueryParameter(key, "$value") }
            }
            return AppUri(build.build())
        }

        fun fromParams(params: String): AppUri { return AppUri(Uri.parse("$SCHEME://$params")) }

        fun buildTypeUrl(type: ShareContentType, vararg args: String): String {
            val append = StringBuilder().append("$SCHEME://$AUTHORITY")
            val cache = when (type) {
                ShareContentType.Will -> "$WILL_DETAIL_PATH?wishId=${args[0]}"
                ShareContentType.Post -> "$POST_DETAIL_PATH?itemId=${args[0]}"
                ShareContentType.User -> "$USER_CENTER_PATH?userId=${args[0]}"
                ShareContentType.Group -> "$GROUP_INFO_PATH?groupId=${args[0]}&urlContent=${Uri.encode(args[1])}"
                ShareContentType.Topic -> "$TOPIC_INFO_PATH?topicId=${args[0]}&topicTitle=${Uri.encode(args[1])}"
                ShareContentType.Circle -> "$CIRCLE_DETAIL_PATH?circleId=${args[0]}"
                ShareContentType.Newer -> NEWER_GUIDE_PATH
                ShareContentType.Activity -> "$ACTIVITY_DETAIL_PATH?id=${args[0]}"
                ShareContentType.SchoolWiki -> "$SCHOOL_DETAIL_PATH?schoolId=${args[0]}"
                else -> ""
            }
            return append.append(cache).toString()
        }

        fun parseOrNull(s: String?): AppUri? {
            // Rejects null, blank and strings lacking the scheme prefix; runCatching turns any
            // parse exception into null.
            if (s == null || s.isBlank() || !s.startsWith(SCHEME)) return null
            return runCatching { AppUri(Uri.parse(s)) }.getOrNull()
        }

    }

    override fun toString(): String { return "AppUri{target: $target}" }

}
