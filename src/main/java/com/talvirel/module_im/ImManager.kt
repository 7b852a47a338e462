/*
 * Connects the app to the Tencent Cloud IM SDK and keeps login in step with network and account
 * events. init must run first: it stores the application context, registers imSdkListener,
 * initializes the SDK, starts network monitoring and subscribes to OAuth2Manager. Credentials from
 * OAuth2Manager are kept in userId and userSig, and login runs either at once or from
 * onConnectSuccess once the connection is CONNECTED. Connect and login failures go to
 * RetryManager, and connectivity changes move the state to DISCONNECTED or trigger connect.
 * Kick-offline, signature expiry and OAuth logout all go through logoutIm, which clears local
 * state before the SDK logout.
 */
package com.talvirel.module_im

import android.annotation.SuppressLint
import android.content.Context
import core.AppContextProvider
import com.talvirel.module_im.retry.RetryManager
import com.talvirel.module_im.retry.RetryManager.RetryInfo
import com.talvirel.module_im.retry.RetryManager.RetryState
import com.renvator.module_common.callback.KickedOfflineCallback
import com.renvator.module_common.manager.ManagerCallback
import com.renvator.module_common.manager.OAuth2Manager
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.NetworkUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMLogListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import config.AppConfig
import connection.ConnectionStateManager
import connection.ConnectionStateManager.ConnectionInfo
import connection.ConnectionStateManager.ConnectionState
import connection.ConnectionStateManager.LoginState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.util.Logger
import network.NetworkMonitor
import network.NetworkMonitor.NetworkState

/**
 * imManager
 */
@SuppressLint("StaticFieldLeak")
object ImManager {


   private const val TAG = "ImManager"

    // 腾讯云 IM 的 SDKAppID
    val sdkAppId: Int = AppConfig.getSdkAppId()

    // 应用上下文
    private lateinit var context: Context

    // 连接状态管理
    private val connectionState =
        ConnectionStateManager()

    // 重试管理器
    private val retryManager = RetryManager()

    // 网络监控
    private var networkMonitor: NetworkMonitor? = null
    /**
     * Holds the coroutine that collects connectivity changes; clear cancels and recreates it, and
     * release cancels it.
     */
    private var networkJob: Job? = null

    // 用户信息
    private var userId: String? = null
    /**
     * Set together with userId in the OAuth onEvent handler and nulled in clear; onConnectSuccess
     * and manualReconnect act only when both are non-null.
     */
    private var userSig: String? = null

    // 被踢下线回调
    private var kickedOfflineCallback: KickedOfflineCallback? = null

    /**
     * IM 连接状态
     */
    val connectionStateFlow : StateFlow<ConnectionState> = connectionState.connectionState
    /**
     * These flows are the read-only views of connectionState, so UI observers see every transition
     * the listener and helpers record.
     */
    val loginStateFlow : StateFlow<LoginState> = connectionState.loginState
    val networkConnectedFlow : StateFlow<Boolean> = connectionState.networkConnected
    val reconnectingFlow : StateFlow<Boolean> = connectionState.reconnecting

    /**
     * 获取用户ID流，UI层可观察监听
     */
    val userIdFlow : StateFlow<String?> = connectionState.userId

    // 获取重试状态流
    val retryStateFlow : StateFlow<RetryState> = retryManager.retryState
    /**
     * Backed by retryManager.retryResult rather than retryState, though both carry RetryState.
     */
    val retryResultFlow : StateFlow<RetryState> = retryManager.retryResult

    /**
     * A one-time snapshot built by getStatusInfo; networkState is null when no NetworkMonitor
     * exists.
     */
    data class StatusInfo(
        val connectionInfo: ConnectionInfo,
        val retryInfo: RetryInfo,
        val networkState: NetworkState?,
        val isNetworkConnected: Boolean
    )

    //IMSDK Listener
    private val imSdkListener = object :V2TIMSDKListener(){
        /**
         * A retry is scheduled only when the device is online; when offline, nothing is queued
         * here and recovery waits for the network collector.
         */
        override fun onConnectFailed(code: Int, error: String?) {
            super.onConnectFailed(code, error)
            Logger.errorTagged(TAG,"IM连接失败: code=$code, error=$error")
            connectionState.setConnectionState(ConnectionState.CONNECT_FAILED)

            //判断是否需要重试
            if (NetworkUtils.isConnected(context)){
                Logger.infoTagged(TAG,"网络正常，开始连接重试")
                // Passes connect as the action, so each retry goes back through connect's state
                // and network guards.
                retryManager.retry{connect()}
            }else{
                Logger.warnTagged(TAG,"网络不可用，等待网络恢复")
            }
        }

        /**
         * Auto-login here is how credentials that arrived while not connected get used, since
         * onEvent only calls connect in that case.
         */
        override fun onConnectSuccess() {
            super.onConnectSuccess()
            Logger.infoTagged(TAG,"IM连接成功")
            connectionState.setConnectionState(ConnectionState.CONNECTED)

            //重置重试管理器
            retryManager.reset()

            //自动登录
            if (userId != null && userSig != null){
                Logger.infoTagged(TAG,"连接成功，自动登录")
                loginIm(userId!!, userSig!!)
            }

        }

        override fun onConnecting() {
            super.onConnecting()
            Logger.infoTagged(TAG,"IM连接中...")
            connectionState.setConnectionState(ConnectionState.CONNECTING)
        }

        /**
         * Order matters: IM state is cleared first, then the app user is logged out, and only then
         * is the app callback told.
         */
        override fun onKickedOffline() {
            super.onKickedOffline()
            Logger.debugTagged("KafkaI", "onKickedOffline")

            //清理所有状态
            logoutExternal()

            UserManager.logout(true)

            kickedOfflineCallback?.onKickedOffline()
        }

        override fun onSelfInfoUpdated(info: V2TIMUserFullInfo?) {
            super.onSelfInfoUpdated(info)
            Logger.infoTagged(TAG,"IM用户信息更新, info=$info")
        }

        /**
         * After clear, userId and userSig are null, so no automatic login happens until
         * OAuth2Manager delivers fresh credentials through onEvent.
         */
        override fun onUserSigExpired() {
            super.onUserSigExpired()
            Logger.warnTagged(TAG,"IM用户签名过期")

            //清理所有状态
            logoutExternal()

            Logger.infoTagged(TAG,"用户签名过期，需要重新获取")
        }
    }

    /**
     * 获取用户签名
     */
    fun getUserSig(): String? = userSig

    /**
     * 获取登录状态
     */
    fun getLoginStatus(): Int = V2TIMManager.getInstance().loginStatus

    /**
     * 获取当前登录用户
     */
    fun getLoginUser(): String? = V2TIMManager.getInstance().loginUser

    /**
     * 获取状态信息
     */
    fun getStatusInfo(): StatusInfo {
        // Reads context, so calling this before init throws because the lateinit property is not
        // yet set.
        return StatusInfo(
            connectionInfo = connectionState.getConnectionInfo(),
            retryInfo = retryManager.getRetryInfo(),
            networkState = networkMonitor?.getNetworkState()?.value,
            isNetworkConnected = NetworkUtils.isConnected(context)
        )
    }

    /**
     * 登出IM
     */
    private fun logoutIm() {

        // clear runs before the SDK logout, so local state reaches LOGGED_OUT whatever the SDK
        // reports; push is uninitialized on both outcomes.
        Logger.infoTagged(TAG,"开始IM登出")

        //清理状态
        clear()

        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onError(code: Int, desc: String?) {
                Logger.errorTagged(TAG,"IM登出失败: code=$code, desc=$desc")
                PushManager.unInitPush {}
            }

            override fun onSuccess() {
                Logger.infoTagged(TAG,"IM登出成功")
                PushManager.unInitPush {}
            }

        })
    }

    /**
     * 初始化IM
     */
    @SuppressLint("StaticFieldLeak")
    fun init(context:Context){

        // Keeps the application context, not the caller's, because it is held in a singleton and
        // used by every network check.
        this.context = context.applicationContext
        DraftManager.init(this.context)

        //配置sdk
        val config = V2TIMSDKConfig().apply {
            // 日志级别：DEBUG（开发环境）/ INFO（正式环境）/ WARNING / ERROR
            logLevel = 4
            // 监听 SDK 内部日志，可用于问题排查和内部状态追踪
            setLogListener(object :V2TIMLogListener(){
                override fun onLog(level: Int, logContent: String?) {
                    Logger.infoTagged(TAG,"logLevel=$level,logContent=$logContent")
                }
            })
        }

        //添加监听
        V2TIMManager.getInstance().addIMSDKListener(imSdkListener)

        // The result is only logged; init goes on to network setup and the OAuth listener even if
        // it is false.
        val result:Boolean = V2TIMManager.getInstance().initSDK(context.applicationContext,sdkAppId,config)

        Logger.debugTagged(TAG,"initImSdk: result=$result")

        initRetryAndNetwork()

        //监听OAuth
        OAuth2Manager.addListener(object : ManagerCallback{
            override fun onMessage(userId: String) {
                Logger.infoTagged(TAG," OAuth2Manager  onLogout")
                logoutIm()
            }

            override fun onEvent(userId: String, sig: String) {

                // A different userId clears the previous user's state before the new credentials
                // are stored; the same userId only refreshes the signature. Because userId starts
                // as null, the first event also runs clear.
                if (this@ImManager.userId != userId){
                    Logger.infoTagged(TAG," OAuth2Manager currentUserId!=userId) currentUserId： " +
                            "${this@ImManager.userId},userId:$userId"
                    )
                    //清理所有状态
                    clear()
                }

                this@ImManager.userId = userId
                this@ImManager.userSig = sig

                //如果IM已经连接，直接登录
                if (connectionState.connectionState.value == ConnectionState.CONNECTED){
                    Logger.infoTagged(TAG," OAuth2Manager  loginIm")
                    loginIm(userId, sig)
                }else{
                    //否则先进行连接
                    Logger.infoTagged(TAG," OAuth2Manager IM未连接，先进行连接")
                    connect()
                }
            }
        })

    }

    /**
     * 初始化重试和网络监控
     */
    private fun initRetryAndNetwork() {
        //初始化网络监控
        networkMonitor = NetworkMonitor(context)
        networkMonitor?.start()

        //监听网络变化
        networkJob = CoroutineScope(Dispatchers.IO).launch {
            networkMonitor?.getConnectedFlow()?.collectLatest{ isConnected ->
                if (isConnected){
                    Logger.infoTagged(TAG,"网络恢复")
                    onNetworkRestored()
                }else{
                    Logger.warnTagged(TAG,"网络断开")
                    onNetworkDisconnected()
                }
            }
        }
    }

    /**
     * 网络恢复时的处理
     */
    private fun onNetworkRestored(){
        // Reconnects only from DISCONNECTED, the state set by onNetworkDisconnected; other states
        // such as CONNECT_FAILED are not reconnected here.
        retryManager.onNetworkRestored()

        //如果当前处于断开状态，尝试重新连接
        if (connectionState.connectionState.value
            == ConnectionState.DISCONNECTED){
            Logger.infoTagged(TAG,"网络恢复，尝试连接IM")
            connect()
        }
    }

    /**
     * 手动重新登录
     */
    fun manualRelogin() {
        Logger.infoTagged(TAG,"手动重新登录")

        // Does nothing if either credential is null, and still goes through loginIm's guards.
        userId?.let{uid ->
            userSig?.let{sig ->
                loginIm(uid, sig)
            }
        }

    }

    /**
     * 手动重连
     */
    fun manualReconnect() {
        // Automatic retries stop and the state resets before connect, so the connect guard sees
        // the reset state rather than a failed one.
        Logger.infoTagged(TAG,"手动重连")

        //停止自动重试
        retryManager.stop()

        //重置状态
        connectionState.reset()

        //手动触发连接
        if (userId != null && userSig != null){
            connect()
        }
    }

    /**
     * 设置被踢下线回调
     */
    fun setKickedOfflineCallback(callback:KickedOfflineCallback?){
        this.kickedOfflineCallback = callback
        Logger.debugTagged(TAG,"设置被踢下线回调: ${callback != null}")
    }

    /**
     * 释放资源
     */
    fun release() {
        // Stops monitoring and retries and resets the state, but leaves credentials and the SDK
        // session untouched.
        Logger.infoTagged(TAG,"释放IM资源")

        //停止网络监控
        networkJob?.cancel()
        networkMonitor?.release()

        //停止重试
        retryManager.stop()

        //重置状态
        connectionState.reset()
    }

    //===================
    //内部辅助方法
    //===================

    /**
     * 连接IM
     */
    private fun connect(){
        // After both guards pass, this records CONNECTING; later transitions come from the
        // imSdkListener callbacks.
        if (!connectionState.canConnect()){
            Logger.warnTagged(TAG,"当前状态不允许连接")
            return
        }

        //检查网络
        if (!NetworkUtils.isConnected(context)){
            Logger.warnTagged(TAG,"网络不可用，等待网络恢复")
            return
        }

        Logger.infoTagged(TAG,"开始连接IM")
        connectionState.setConnectionState(ConnectionState.CONNECTING)
    }

    /**
     * 登录IM
     */
    private fun loginIm(userId: String, userSig: String) {
        // Same two guards as connect; when either fails, login is dropped without scheduling a
        // retry.
        if (!connectionState.canLogin()){
            Logger.warnTagged(TAG,"当前状态不允许登录")
            return
        }

        //检查网络
        if (!NetworkUtils.isConnected(context)){
            Logger.warnTagged(TAG,"网络不可用，等待网络恢复")
            return
        }

        Logger.infoTagged(TAG,"开始登录IM: userId=$userId")
        // LOGGING_IN is recorded with the userId before the SDK call, so observers see the pending
        // user at once.
        connectionState.setLoginState(LoginState.LOGGING_IN, userId)

        V2TIMManager.getInstance().login(userId, userSig, object : V2TIMCallback {
            override fun onError(code: Int, desc: String?) {
                Logger.errorTagged(TAG,"IM登录失败: code=$code, desc=$desc")
                // The state becomes LOGIN_FAILED first, then the retry decision is made, and
                // onLoginFailed runs in every case.
                connectionState.setLoginState(LoginState.LOGIN_FAILED)

                //只有网络类错误才重试
                if (isNetworkError(code)){
                    if (NetworkUtils.isConnected(context)){
                        Logger.infoTagged(TAG,"网络正常，开始登录重试")
                        // RetryManager hands the credentials back to the lambda, so each retry
                        // re-enters loginIm with its guards.
                        retryManager.retryLogin(userId, userSig) { retryUserId, retryUserSig ->
                            loginIm(retryUserId, retryUserSig)
                        }
                    }else{
                        Logger.warnTagged(TAG,"网络不可用，等待网络恢复")
                    }
                }else{
                    Logger.errorTagged(TAG,"非网络错误，停止重试")
                    retryManager.stop()
                }

                onLoginFailed(code, desc)
            }

            override fun onSuccess() {
                // The SDK's loginUser is only logged; the state records the userId that was
                // requested.
                val loginUser = V2TIMManager.getInstance().loginUser
                Logger.infoTagged(TAG,"IM登录成功, uid is $loginUser")
                connectionState.setLoginState(LoginState.LOGGED_IN, userId)
                retryManager.onLoginSuccess()
                onLoginSuccess()
            }
        })
    }

    /**
     * 是否为网络类错误码
     */
    private fun isNetworkError(code: Int): Boolean {
        // Only codes 6012 through 6022 inclusive count, eleven values: 6016 gives true, while 6011
        // and 6023 give false.
        return when (code) {
            6012, 6013, 6014, 6015, 6016, 6017, 6018, 6019, 6020, 6021, 6022 -> true
            else -> false
        }
    }

    /**
     * 登录失败处理
     */
    private fun onLoginFailed(code: Int, desc: String?) {
        Logger.errorTagged(TAG,"登录失败: code=$code, desc=$desc")
    }

    /**
     * 清除所有状态
     */
    private fun clear(){
        // Steps run in order: stop retries, drop credentials, rebuild the network monitor and
        // collector, clear the sub-managers and drafts, and finally set LOGGED_OUT.
        Logger.debugTagged(TAG,"clear")

        //停止重试
        retryManager.stop()

        //清理用户信息
        this.userId = null
        this.userSig = null

        //重启网络监控
        networkJob?.cancel()
        networkMonitor?.release()
        initRetryAndNetwork()

        //清理各个子模块状态
        clearSessionState()
        clearGroupState()
        clearUserState()

        // DraftManager.clearDrafts() is not wrapped in a try, so an exception here skips the final LOGGED_OUT
        // update.
        DraftManager.clearDrafts()

        //重置状态
        connectionState.setLoginState(LoginState.LOGGED_OUT)
    }

    /**
     * 清理会话状态
     */
    private fun clearSessionState() {
        // Each sub-clear has its own try, so one failing manager does not stop the rest; the
        // exception is only logged, without its message.
        try {
            ImConversationManager.clearSession()
            Logger.infoTagged(TAG,"会话状态清理完成")
        }catch (e:Exception){
            Logger.errorTagged(TAG,"清理会话状态失败")
        }
    }

    /**
     * 清理群组状态
     */
    private fun clearGroupState() {
        try {
            ImGroupManager.resetGroupState()
            Logger.infoTagged(TAG,"群组状态清理完成")
        }catch (e:Exception){
            Logger.errorTagged(TAG,"清理群组状态失败")
        }
    }

    /**
     *  清理用户状态
     */
    private fun clearUserState() {
        try {
            UserStatusManager.clearAll()
            Logger.infoTagged(TAG,"用户状态清理完成")
        }catch (e:Exception){
            Logger.errorTagged(TAG,"清理用户状态失败")
        }
    }

    /**
     * 登录成功处理
     */
    private fun onLoginSuccess(){
        Logger.debugTagged(TAG,"loginSuccess")

        // Conversation setup runs before push init; push uses AppContextProvider's context rather
        // than the stored one.
        ImConversationManager.onLoginSuccess()

        //业务层需要登录成功时初始化
        ImConversationManager.initAfterLogin()

        //初始化推送
        PushManager.initPush(AppContextProvider.getContext())
    }

    /**
     * 统一登出入口
     */
    fun logoutExternal() {
        // Public entry into logoutIm, so external callers get the same clear-then-SDK-logout
        // order.
        Logger.infoTagged(TAG,"外部调用登出")

        //调用IM SDK 登出
        logoutIm()
    }

    /**
     * 网络断开处理
     */
    private fun onNetworkDisconnected() {
        Logger.warnTagged(TAG,"网络断开")
        // Marks DISCONNECTED so the next restored-network event knows to call connect.
        connectionState.setConnectionState(ConnectionState.DISCONNECTED)
    }

}
