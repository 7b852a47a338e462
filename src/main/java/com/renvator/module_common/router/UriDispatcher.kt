package com.renvator.module_common.router

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.event.EventBus
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.callback.BooleanCallback
import navigation.JumpTarget
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.ActivityRouter
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.services.ChatServiceProxy
import com.renvator.module_common.services.CircleRouter
import com.renvator.module_common.services.EventServiceProxy
import com.renvator.module_common.services.HomeNavigator
import com.renvator.module_common.services.PostServiceProxy
import com.renvator.module_common.services.UserService
import com.renvator.module_common.services.WillServiceProxy
import com.renvator.module_common.ui.WebActivity
import event.HomePush
import java.net.URLDecoder

/**
 * Consume the AppUri to specific path page.
 */
class UriDispatcher {

    /**
     * Returns silently when the target, the activity or the target uri is null. After that it
     * applies the login gate, then the phone-binding gate, then sends web links to WebActivity,
     * and finally routes by path. The callback is handed on only in the phone-binding branch, so
     * it is never invoked on any other path.
     */
    fun dispatch(
        jumpTarget: JumpTarget?,
        activity: FragmentActivity?,
        callback: BooleanCallback? = null
    ) {
        if(jumpTarget == null){
            return
        }
        if(activity == null){
            return
        }

        val title = jumpTarget.title
        val uri = jumpTarget.target

        if (uri == null) {
            return
        }

        val scheme = uri.scheme
        // http 等网页
        val isHttpUri = scheme?.startsWith("http", ignoreCase = true) == true

        // When login is required and there is no user, PhoneBindingRouter.stop is called and
        // nothing is opened. This runs before every other branch, web links included.
        if (jumpTarget.loginRequired && !UserManager.hasUser()) {
            PhoneBindingRouter.stop(activity)
            return
        }

        // Only the exact text "true" triggers this gate. Enterprise users and users with a bound
        // phone pass straight through, for example checkPhone=TRUE or checkPhone=1 also pass
        // through.
        val checkPhone = uri.getQueryParameter("checkPhone")
        if (checkPhone != null
            && !UserManager.isEnterpriseUser()
            && checkPhone == "true"
            && !UserManager.isPhoneBound()
        ) {
            PhoneBindingRouter.startWithCallback(activity, callback)
            return
        }

        Log.d(TAG, "dispatch: isHttpUri=$isHttpUri, title=$title")

        // Any scheme starting with "http", compared case-insensitively, matches: "http", "https"
        // and "HTTPS" all open the whole uri in WebActivity without looking at the path.
        if (isHttpUri) {
            val intent = Intent(activity, WebActivity::class.java)
            intent.data = uri
            activity.startActivity(intent)
            return
        }

        Log.d(TAG, "dispatch: uri.path=${uri.path}")
        // Matching uses the exact path string only, so host and query play no part. An unlisted
        // path, or a null path, reaches else and does nothing.
        when (uri.path) {

            // 原生页面
            "/imModule/chatDetailPage" -> {
                val userId = uri.getQueryParameter("userId")
                val userName = uri.getQueryParameter("userName")

                // A non-blank userId wins over groupId. When both are missing or blank, nothing
                // opens.
                if (!userId.isNullOrBlank()) {
                    ChatServiceProxy.openUserChat(activity, userId, userName, null, null)
                    return
                }

                val groupId = uri.getQueryParameter("groupId")
                val groupName = uri.getQueryParameter("groupName")
                if (!groupId.isNullOrBlank()) {
                    ChatServiceProxy.openGroupDetail(activity, groupId, groupName)
                }
            }

            // ===================== 学校搜索 =====================
            // 学校列表
            "/schoolModule/list" -> {
                val city = uri.getQueryParameter("city")
                openSchoolList(activity, city)
            }

            "/schoolModule/detail" -> {
                // A non-numeric, zero or negative value is ignored. For example "schoolId=abc"
                // gives null from toLongOrNull and "schoolId=0" fails the check, so no page opens.
                val schoolId = uri.getQueryParameter(SCHOOL_ID_KEY)?.toLongOrNull()
                if (schoolId != null && schoolId > 0) {
                    openSchoolDetail(activity, schoolId)
                }
            }

            // 话题详情
            "/topicModule/topicInfoPage" -> {
                // A missing topicId returns from dispatch itself, not just from this branch.
                val topicId = uri.getQueryParameter("topicId") ?: return
                val topicTitle = uri.getQueryParameter("topicTitle")
                PostServiceProxy.navigateToPostEntry(activity, topicTitle, topicId, title)
            }


            // 用户个人主页
            "/mineModule/userCenterPage" -> {
                val userId = uri.getQueryParameter("userId") ?: return
                UserService.openUserPage(activity, userId, sourceTag = title)
            }

            "/willModule/home",
            "/willModule/list",
            "/willModule/make",
            "/willModule/detail" -> {
                // The rewritten uri is built inside the block given to withUserStatusPermission.
                // For example, /willModule/detail?id=5 with title "Banner" becomes
                // /willModule/detail?id=5&source=Banner before being wrapped in AppUri.
                activity.withUserStatusPermission(PermissionLevel.STANDARD) {
                    val newUri = uri.buildUpon().appendQueryParameter("source", title).build()
                    val willActivityUri = AppUri(newUri)
                    WillServiceProxy.registerRouteHandler(activity, willActivityUri)
                }
            }

            // 圈子
            "/circleModule/circleIndexPage" -> {
                CircleRouter.startAllCircleActivity(activity, title, uri.getQueryParameter("categoryCode"))
            }

            // 广场
            "/homeModule/plazaTab" -> {
                Log.d(TAG, "dispatch: PATH_PLAZA, uri=$uri")
                // channelId defaults to "1". Without a non-blank itemId nothing happens, not even
                // the tab switch. Otherwise the HomePush event, carrying tab positions 0 and 1, is
                // posted before showPlazaTab is called.
                val channelId = uri.getQueryParameter("channelId") ?: "1"
                val postId = uri.getQueryParameter("itemId")
                if (!postId.isNullOrBlank()) {
                    val config = mapOf("channelId" to channelId, "postId" to postId)
                    EventBus.homePushEvent
                        .post(HomePush(primaryTabPosition = 0, secondaryTabPosition = 1, args = config))
                    HomeNavigator.showPlazaTab()
                }
            }


            // 圈子详情
            "/circleModule/circleDetailPage" -> {
                val circleId = uri.getQueryParameter("circleId") ?: return
                CircleRouter.startCircleActivity(activity, circleId, title)
            }

            // 帖子详情页
            "/postModule/postDetailPage" -> {
                val postId = uri.getQueryParameter("itemId") ?: return
                // A link without itemType, as ofType builds for a post, opens with a blank type, so the
                // post is reloaded.
                val postType = uri.getQueryParameter("itemType").orEmpty()
                PostServiceProxy.navigateToPostDetail(activity, postId, postType, null, title)
            }

            "/activityModule/home" -> {
                // The three activityModule paths each pass the full uri, query included, to
                // ActivityRouter.enter.
                ActivityRouter.enter(activity, uri)
            }

            //活动详情
            "/activityModule/detail" -> {
                ActivityRouter.enter(activity, uri)
            }

            //活动预约详情
            "/activityModule/reservationDetail" -> {
                ActivityRouter.enter(activity, uri)
            }

            // offer榜 - 院校详情
            "/offerRankModule/schoolDetail" -> {
                // The offerRank and studyMaterial paths forward the full uri unchanged to
                // EventServiceProxy.openUri.
                EventServiceProxy.openUri(activity, uri)
            }

            // offer榜
            "/offerRankModule/ranking" -> {
                EventServiceProxy.openUri(activity, uri)
            }

            // 教研资料
            "/studyMaterialModule/studyMaterial" -> {
                EventServiceProxy.openUri(activity, uri)
            }

            // 群广场
            "/groupModule/chatGroupPlazaPage" -> {
                ChatServiceProxy.openSettings(activity, title)
            }

            // 创建群
            "/groupModule/create" -> {
                // Group creation always passes the fixed type "PUBLIC", whatever the uri carries.
                ChatServiceProxy.openGroupCreate(activity, "PUBLIC")
            }

            "/groupModule/groupInfoPage" -> {
                val groupId = uri.getQueryParameter("groupId") ?: return
                ChatServiceProxy.openGroupSetting(activity, groupId, title)
            }

            // 新手引导页：不做处理
            "/userModule/newerGuidePage" -> {
            }

            // WebView 页面
            "/webModule/webPage" -> {
                val encodedUrl = uri.getQueryParameter("url") ?: return
                val url = encodedUrl
                val newUri = Uri.parse(url)
                val intent = Intent(activity, WebActivity::class.java)
                newUri?.let { intent.data = it }
                activity.startActivity(intent)
            }

            else -> {

            }
        }
    }

    /**
     * The school screens are named as strings and loaded through Class.forName, so this code holds
     * no compile-time reference to those classes.
     */
    companion object {
        // 学校搜索相关 Key
        const val SCHOOL_ID_KEY = "schoolId"

        // Intent Extra Key
        const val FILTER_CITY_KEY = "filter_city"

        // 学校模块类名
        const val SCHOOL_LIST_ACTIVITY_CLASS = "com.renvator.school.ui.list.SchoolListActivity"
        const val SCHOOL_DETAIL_ACTIVITY_CLASS = "com.renvator.school.SchoolDetailActivity"

        /**
         * Null or blank input is returned unchanged. URLDecoder turns "a%20b" and "a+b" into "a
         * b". A malformed sequence such as "%zz" throws inside runCatching, and the original text
         * is returned instead.
         */
        fun decodeSafely(value: String?): String? {
            if (value.isNullOrBlank()) return value
            return runCatching {
                URLDecoder.decode(value, Charsets.UTF_8.toString())
            }.getOrElse { value }
        }
    }


    /**
     * TAG is an instance property, not part of the companion, so only instance methods can use it.
     */
    private val TAG = "UriDispatcher"


    /**
     * 打开学校详情页
     * @param activity 宿主 Activity
     * @param schoolId 学校 ID
     */
    fun openSchoolDetail(activity: FragmentActivity, schoolId: Long) {
        // A missing class or a failing startActivity is caught and logged as a warning, and the
        // caller is not told. The id is stored as a Long extra under SCHOOL_ID_KEY.
        runCatching {
            val detailClass = Class.forName(SCHOOL_DETAIL_ACTIVITY_CLASS)
            val intent = Intent(activity, detailClass).apply {
                putExtra(SCHOOL_ID_KEY, schoolId)
            }
            activity.startActivity(intent)
        }.onFailure {
            Log.w(TAG, "openSchoolDetail failed: schoolId=$schoolId", it)
        }
    }


    fun openSchoolList(activity: FragmentActivity, city: String? = null) {

        // Errors are handled the same way as in openSchoolDetail: a failed class lookup or launch
        // is only logged.
        runCatching {
            val listClass = Class.forName(SCHOOL_LIST_ACTIVITY_CLASS)
            val intent = Intent(activity, listClass).apply {
                // The city extra is added only when it is non-blank, so a null or blank city opens
                // the list without a filter.
                if (!city.isNullOrBlank()) {
                    putExtra(FILTER_CITY_KEY, city)
                }
            }
            activity.startActivity(intent)
        }.onFailure {
            Log.w(TAG, "openSchoolList failed", it)
        }
    }
}
