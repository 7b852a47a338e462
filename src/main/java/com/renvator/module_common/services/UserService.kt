/*
 * Routes user-related actions to a UserNavigator obtained through getStorageService: real-name
 * checks, user pages, fragments, login intents, tab selection, cache clearing and route parsing.
 * Every method goes through getCachedDelegate, which looks the navigator up on first use and
 * stores it. When that lookup yields null, the methods do nothing or return null. openUserPage
 * filters anonymous and blocked requests before delegating, and the two activity starters run only
 * inside withUserStatusPermission.
 */
package com.renvator.module_common.services

import android.content.Context

import android.content.Intent

import androidx.activity.ComponentActivity

import androidx.compose.runtime.internal.StabilityInferred

import androidx.fragment.app.Fragment

import app.model.CollectType

import app.services.provider.getStorageService

import com.renvator.module_common.business.user_permission.template.PermissionLevel

import com.renvator.module_common.business.user_permission.template.withUserStatusPermission


import com.renvator.module_common.manager.UserManager

import com.renvator.module_common.util.BasePopUtils

import com.renvator.module_common.util.LogUtils

import kotlinx.coroutines.CoroutineScope

import resources.ResourceIds

/**
 * Passed unchanged to fetchUserPermission, so it is never invoked when the navigator lookup yields
 * null.
 */
typealias RealNameStatusCallback = (authorized: Boolean) -> Unit

@StabilityInferred(parameters = 0)
object UserService {
    /**
     * Stays null until getCachedDelegate stores a lookup result.
     */
    private var cachedDelegate: UserNavigator? = null

    fun checkRealName(
        context: Context,
        userId: String,
        lifecycleScope: CoroutineScope,
        callback: RealNameStatusCallback,
    ) {
        getCachedDelegate()?.fetchUserPermission(context, userId, lifecycleScope, callback)
    }

    fun openTabPage(context: Context, tabKind: CollectType) {
        getCachedDelegate()?.launchMiniProgram(context, tabKind)
    }

    fun getFragment(id: String? = null): Fragment? =
        getCachedDelegate()?.getOtherUserMainFragment(id)

    fun getUserIntent(context: Context): Intent? = getCachedDelegate()?.buildLoginIntent(context)

    // Resolves the user module implementation once and caches it.
    fun getCachedDelegate(): UserNavigator? {
        // takeIf keeps cachedDelegate only when set; otherwise getStorageService is called and its
        // result stored, so a null result is looked up again on the next call.
        return cachedDelegate.takeIf { it != null } ?: getStorageService().also {
            cachedDelegate = it
        }
    }

    fun getUserFragment(): Fragment? = getCachedDelegate()?.getMainFragment()
    fun onUserStart(context: Context) {
        getCachedDelegate()?.openAccountPage(context)
    }
    fun onUserStop(context: Context) {
        getCachedDelegate()?.openUserCenter(context)
    }

    fun openUserPage(
        activity: ComponentActivity,
        personId: String? = null,
        anonymous: Boolean = false,
        unknownState: Boolean = false,
        suppressSafeguard: Boolean = false,
        sourcePage: String? = null,
        sourceTag: String? = null
    ) {
        // Anonymous requests never reach the navigator; they return here whether or not a prompt
        // was shown.
        if (anonymous) {
            // A null or blank id skips the prompt entirely; another user's id shows it, the
            // current user's own id shows nothing.
            if (!personId.isNullOrBlank()) {
                //是否匿名,他人主页不能看到匿名用户信息，匿名用户只能看到自己的信息
                if (!UserManager.isCurrentUser(personId)) {
                    BasePopUtils.showAnonymousPrompt(activity)
                }
            }
            return
        }
        // Both flags must be true to block; unknownState alone still opens the page.
        if (unknownState && suppressSafeguard) {
            //不允许跳转
            LogUtils.logResourceString(ResourceIds.common.unknown_page_error_repeat)
            return
        }
        // Only the id, sourcePage and sourceTag go to the navigator; the boolean flags serve
        // solely the checks above.
        getCachedDelegate()?.lookUserPersonInfoPage(activity, personId, sourcePage, sourceTag)
    }

    fun handleUserCode(code: Int) {
        getCachedDelegate()?.selectTab(code)
    }

    fun clearUserState() {
        getCachedDelegate()?.clearUserCache()
    }

    fun getUserIdFromIntent(intent: Intent?): String? {
        return getCachedDelegate()?.parseRouteArgument(intent)
    }

    fun openUserProfile(context: Context) {
        getCachedDelegate()?.initModule(context)
    }

    fun startUserBadgeActivity(context: Context) {
        // The navigator call sits inside the block given to withUserStatusPermission, so that
        // extension decides whether it runs.
        context.withUserStatusPermission {
            getCachedDelegate()?.navigateToSettingsPage(context)
        }
    }

    fun startRealNameActivityPage(context: Context, wishId: String?, isFromWill: Boolean) {
        // Same gating as startUserBadgeActivity, but with PermissionLevel.STANDARD passed
        // explicitly.
        context.withUserStatusPermission(PermissionLevel.STANDARD) {
            getCachedDelegate()?.startRealNameActivityPage(context, wishId, isFromWill)
        }
    }

}
