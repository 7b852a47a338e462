/*
 * Implements the UserNavigator contract for the user module by turning each entry point into a
 * screen launch, a returned fragment or intent, a dialog, or a background request. Methods that
 * need server data run a coroutine, either in GlobalScope through networkRequest or in the
 * caller's lifecycleScope, and act on the result there. Refreshing the cached user detail goes
 * through UserRepository into UserManager, followed by an analytics flush. navigateToChatPage
 * parses an auth extra and hands it to the private handleSchoolAuthClick, which sends it either to
 * AuthServiceProxy or into the school auth flow.
 */
package com.renvator.module_user.imp

import events.EventBusHelper
import app.event.UserBlockEvent
import app.view.ext.hasText
import app.model.AuthStep
import app.model.CollectType
import app.model.parseAuthExtra
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renvator.module_common.config.http.networkRequest
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.LAAuthExtra
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.AppLifecycle
import com.renvator.module_common.manager.MessageDispatcher
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.PermissionServiceProxy
import com.renvator.module_common.services.AuthServiceProxy
import com.renvator.module_common.services.UserNavigator
import com.renvator.module_common.util.LogUtils
import com.renvator.module_user.data.response.CertificateAuthInfoResponse
import com.renvator.module_user.data.response.SchoolInfoResponse
import com.renvator.module_user.data.response.convertToSchoolInfoResponse
import com.renvator.module_user.ui.badge.UserBadgeMangerActivity
import com.renvator.module_user.ui.enterprise.ModifyEnterpriseUserInfoActivity
import com.renvator.module_user.ui.user.homepage.mypage.CollectionTab
import com.renvator.module_user.ui.user.homepage.mypage.MyCollectionPageActivity
import com.renvator.module_user.ui.user.homepage.other.OtherPeopleHomePageFragment
import com.renvator.module_user.ui.user.homepage.person.UserMainFragment
import com.renvator.module_user.ui.user.modify.ModifyUserInfoActivity
import com.renvator.module_user.ui.user.modify.SearchSchoolListActivity
import com.renvator.module_user.ui.user.modify.childfile.ChildActivity
import com.renvator.module_user.ui.user.setting.RealNameAuthenticationPageActivity
import com.renvator.module_user.util.UserActivityUtil
import com.renvator.module_user.util.UserDialogs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import user.repository.UserCenterRepository

/**
 * Declares no fields; any shared state it touches lives in singletons such as UserManager,
 * UserDialogs and AnalyticsServiceProxy.
 */
class UserServiceImp : UserNavigator {

    override fun initModule(context: Context) {
        UserManager.setUserIdCacheFlag(UserManager.getUserId(),true)
        // The lambda runs only when UserDialogs invokes it. It resets the message dispatcher
        // before the account security screen opens.
        val callback = {
            MessageDispatcher.resetAndDispatch()
            UserActivityUtil.openAccountSecurity(context)
        }
        UserDialogs.showAccountSecurityDialog(context, callback)
    }

    override fun getMainFragment(): Fragment {
        return UserMainFragment.newInstance()
    }

    override fun getOtherUserMainFragment(params: String?): Fragment {
       return OtherPeopleHomePageFragment.newInstance(params)
    }

    override fun openUserCenter(context: Context) {
        // Enterprise users get a separate edit screen, and everyone else gets the regular profile
        // editor.
        if(UserManager.isEnterpriseUser()){
            ModifyEnterpriseUserInfoActivity.startActivity(context)
        }else{
            ModifyUserInfoActivity.start(context)
        }
    }

    override fun launchMiniProgram(context: Context, tabKind: CollectType) {
        // This when is an expression with no else branch, so every CollectType value needs its own
        // case. IM has no tab of its own and opens on POST, the same as Post.
        val tab = when (tabKind) {
            CollectType.Post -> CollectionTab.POST
            CollectType.Post_Comment -> CollectionTab.COMMENT
            CollectType.Topic -> CollectionTab.TOPIC
            CollectType.Activity -> CollectionTab.ACTIVITY
            CollectType.School -> CollectionTab.SCHOOL
            CollectType.IM -> CollectionTab.POST
        }

        // The page always opens for the current user's id from UserManager, never for another
        // user.
        MyCollectionPageActivity.launch(
            context, UserManager.getUserId(), tab
        )
    }

    override fun lookUserPersonInfoPage(activity: ComponentActivity,targetId: String?,userName:String?,source:String?) {
        UserActivityUtil.lookUserPersonTargetPage(activity,targetId,userName,source)
    }

    override fun navigateToChatPage(context: ComponentActivity, source: String?,fromDialog:Boolean) {
        // When the extra cannot be parsed, nothing is navigated.
        val mEntity = parseAuthExtra(source)?: return
        handleSchoolAuthClick(context, mEntity, null, fromDialog)
    }

    override fun selectTab(index: Int) {
        // Without a logged-in user, only the analytics flush runs and no request is made.
        if (!UserManager.hasUser()){
            AnalyticsServiceProxy.flush()
            return
        }else {
            // 拉取最新的用户详情并更新缓存
            GlobalScope.networkRequest{
                // The flush happens only when a detail comes back non-null. The newer guide check
                // runs either way, against whatever UserManager then holds.
                onRequest = {
                    UserRepository.getUserDetail().await()?.let { detail ->
                        UserManager.updateUserDetail(detail)
                        AnalyticsServiceProxy.flush()
                    }
                    // 需要新手引导时在栈顶页面打开
                    if (UserManager.needNewerGuide()){
                        // The guide opens over whichever activity is currently on top, cast to
                        // ComponentActivity, with the arguments null and 1.
                        PermissionServiceProxy.gotoNewerGuide(AppLifecycle.topActivity as ComponentActivity, null, 1)
                    }
                }
            }
        }

    }

    /**
     * 重新拉取用户详情并更新缓存
     */
    override fun clearUserCache() {
        // Runs the same detail refresh as selectTab, but without the newer guide check.
        GlobalScope.networkRequest{
            onRequest = {
                UserRepository.getUserDetail().await()?.let { detail ->
                    UserManager.updateUserDetail(detail)
                    AnalyticsServiceProxy.flush()
                }
            }
        }
    }

    /**
     * 通过弹窗拉黑指定用户
     * @param context 弹窗所需的context环境
     * @param userId 要拉黑的用户Id
     * @param lifecycleScope 执行拉黑请求的协程作用域
     * @param callback 拉黑结果的回调
     */
    override fun fetchUserPermission(
        context: Context, userId: String, lifecycleScope: CoroutineScope, callback: (Boolean) -> Unit
    ) {
        // The block request starts only when the dialog calls this lambda. It runs in the scope
        // the caller passes in, so cancelling that scope cancels the request.
        UserDialogs.showBlockUserDialog(context) {
            lifecycleScope.launch {
                // Creates a fresh UserViewModel on each call and passes false as the second
                // argument to userBlock.
                val res = UserViewModel().userBlock(userId, false)
                if (res) {
                    // Only a successful block is posted on the event bus, while the callback
                    // receives the result either way.
                    EventBusHelper.post(UserBlockEvent(userId))
                }
                callback.invoke(res)
            }
        }
    }

    override fun startRealNameActivityPage(context: Context, relationId: String?, isChild: Boolean) {
        // relationId is passed as wishId and isChild as isFromWill.
        RealNameAuthenticationPageActivity.Launcher.launch(context,wishId = relationId,isFromWill = isChild)
    }

    override fun openAccountPage(context: Context) {
        GlobalScope.networkRequest{
            onRequest = {
                val response = UserCenterRepository.getRealNameAuthInfo().await()
                if (response ==null){
                    RealNameAuthenticationPageActivity.Launcher.launch(context)
                }else{
                    if (AuthStep.isLocked(response.status)) {
                        LogUtils.logString("已提交，无需重复操作")
                    } else {
                        val certificateAuthInfoResponse = CertificateAuthInfoResponse().apply {
                            authType = response.authType
                        }
                        RealNameAuthenticationPageActivity.Launcher.launch(context,data = certificateAuthInfoResponse)
                    }
                }
            }
        }

    }

    override fun parseRouteArgument(intent: Intent?): String? {
        // Returns just the school name from the SchoolInfoResponse under "obj_key", or null when
        // the intent, the extra or the name is null.
        return intent?.getParcelableExtra<SchoolInfoResponse>(
            "obj_key"
        )?.schoolName
    }

    override fun navigateToLoginPage(context: ComponentActivity, relationId: String) {
        // Uses the activity's lifecycleScope, so the fetch is cancelled if the activity is
        // destroyed before it finishes.
        context.lifecycleScope.launch {
            val userDetail = UserViewModel().fetchUserInfo()
            // findFirst is null when no relation has this relationId or when the detail or its
            // relations list is null, and ChildActivity is still launched with null.
            val findFirst = userDetail?.relations?.firstOrNull {
               it.relationId == relationId
            }
            ChildActivity.start(context,findFirst)
        }
    }

    /**
     * 来自弹窗时交给认证服务处理，否则打开学校认证页
     */
    private fun handleSchoolAuthClick(context: ComponentActivity, extra: LAAuthExtra, role: String?, isFromDialog: Boolean) {
        context.lifecycleScope.launch {
            // On the dialog path, the extra goes to AuthServiceProxy unconverted, and the school
            // auth flow below is skipped.
            if (isFromDialog) {
                AuthServiceProxy.handleAuthExtra(context, extra)
                return@launch
            }
            // The school auth flow receives the extra's converted school info as
            // originalSchoolInfo.
            val schoolInfoResponse = extra.convertToSchoolInfoResponse()
            val relationName = extra.relationName
            // Called from navigateToChatPage, role is always null here. relationName is passed
            // only when hasText accepts it and otherwise becomes null. "fromChildSchoolFile" is a
            // fixed source tag.
            UserActivityUtil.performSchoolAuth(
                context,
                "fromChildSchoolFile",
                extra.relationId,
                role,
                relationName.takeIf { it.hasText() },
                originalSchoolInfo = schoolInfoResponse
            )
        }
    }

    override fun buildLoginIntent(context: Context): Intent {
       // Only builds the intent for the school search list, and starting it is left to the caller.
       return Intent(context, SearchSchoolListActivity::class.java)
    }

    override fun navigateToSettingsPage(context: Context) {
        // Starts the badge manager screen straight away, with no checks or request.
        UserBadgeMangerActivity.start(context)
    }
}
