/*
 * Checks a server for a newer app version and, when one applies, shows an upgrade popup that
 * either downloads and installs an APK or opens an app market. Returning to the foreground after
 * privacy consent calls checkVersionUpdate, which waits 800 ms, picks the topmost live Activity
 * and hands it to checkVersionUpgrade. That method filters the server response through the
 * new-version flag, the user's stored skipped version and the download URL before showing the
 * popup. The popup is held only through popRef, and its update button routes to
 * handleUpdateResponse, which either downloads into one fixed cache file checked by MD5 or opens
 * the market.
 */
package com.renvator.module_common.util.versionUpgrade.manager

import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.renvator.module_common.data.repository.GeneralBusinessRepository
import com.renvator.module_common.data.response.BaseVersionUpgradeResponse
import com.renvator.module_common.manager.ComponentManager
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.AppContextHolder
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.NetworkUtils
import com.renvator.module_common.util.StorageUtils
import com.renvator.module_common.util.StringUtils
import com.renvator.module_common.util.versionUpgrade.pop.BaseVersionUpgradePop
import config.VersionCheckConfig
import exception.AppException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.kvstore.MmkvUtils
import okhttp3.internal.http2.StreamResetException
import res.R
import rxhttp.toDownloadFlow
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpNoBodyParam
import upgrade.ApkInstaller
import upgrade.MarketUtils
import app.util.ActivityStackManager
import app.util.DensityUtils
import app.util.Logger
import java.io.File
import java.lang.ref.WeakReference
import java.security.MessageDigest
import com.lxj.xpopup.XPopup

/**
 * A singleton, so popRef, pendingResponse and the stored skipped version are shared by every check
 * started from anywhere in the app.
 */
object VersionUpgradeManager {

    private val TAG: String = "VersionUpgradeManager"
    private const val CACHE_VERSION_DISCARD_KEY_NAME = "CACHE_VERSION_DISCARD_KEY"
    /**
     * Weak, so the popup and the Activity it was built with can still be collected; getPopup then
     * returns null, and every popup call in this object is null-safe.
     */
    private var popRef: WeakReference<BaseVersionUpgradePop?>? = null


    /**
     * 缓存本次显示更新弹窗时的版本更新信息
     * */
    private var pendingResponse: BaseVersionUpgradeResponse? = null


    /**
     * 在 VersionUpgradeManager 被首次使用时执行一次，注册前后台切换监听。
     */
    init {
        // Registered once, when the object is first touched, so foreground checks only begin after
        // some other code has referenced VersionUpgradeManager.
        ComponentManager.addAppStateListener(object : ComponentManager.AppStateListener {
            override fun onBackground() {
                // App 从前台进入后台。
                Logger.debug("$TAG: App 从前台进入后台")
            }

            override fun onForeground() {
                // App 从后台进入前台。
                Logger.debug("$TAG: App 从后台进入前台")
                // No request is made before privacy consent, so a foreground switch before the
                // user agrees does nothing.
                if (UserManager.isPrivacyAgreed()) {
                    checkVersionUpdate()
                }
            }
        })

    }

    /**
     * 关闭弹窗
     */
    fun closePopup() {
        getPopup()?.dismiss()
    }

    /**
     * 版本更新检查，调用入口
     */
    fun checkVersionUpdate() {
        try {
            Logger.debugTagged(TAG, "开始版本更新检查流程")

            // Each call launches its own scope, so repeated calls each run a separate delayed
            // check; exceptions thrown inside the launched block are not caught by the surrounding
            // try, which only covers starting it.
            CoroutineScope(Dispatchers.Main).launch {
                // The stack is read 800 ms after the call, so it reflects the Activities as they
                // stand then, not at the moment of the foreground event.
                delay(800)
                val activityStack = ActivityStackManager.getInstance().getActivityStack()
                if (activityStack.isNullOrEmpty()) {
                    Logger.debugTagged(TAG, "Activity栈为空，跳过版本检查")
                    return@launch
                }

                // Searches from the top of the stack for the last Activity that is neither
                // finishing nor destroyed; if none qualifies this is null, the request below still
                // runs, and showUpdatePopup later declines to show anything.
                var validActivity = activityStack.lastOrNull { !it.isFinishing && !it.isDestroyed }

                Logger.debugTagged(TAG, "找到有效Activity: ${validActivity?.javaClass?.simpleName}")
                // Matching uses the simple class name; when the Activity is excluded, this pass
                // only logs and schedules nothing further.
                if (VersionCheckConfig.getExcludedActivityNames().contains(validActivity?.javaClass?.simpleName)) {
                    Logger.debugTagged(
                        TAG,
                        "当前Activity在排除列表中，延迟重试版本检查: ${validActivity?.javaClass?.simpleName}"
                    )
                } else {
                    Logger.debugTagged(TAG, "触发版本更新检查，当前Activity: ${validActivity?.javaClass?.simpleName}")
                    checkVersionUpgrade(validActivity)
                }
            }
        } catch (e: AppException) {
            Logger.errorTagged(TAG, "版本更新异常: ${e.message}")
        } catch (e: Exception) {
            Logger.errorTagged(TAG, "版本更新检查未知异常: ${e.message}")
        }
    }

    /**
     * 网络请求，在主线程协程中非阻塞地等待结果，并进行是否更新判断
     */
    fun checkVersionUpgrade(activity: Activity?) {
        // --- 阶段 1: 非阻塞地等待网络请求结果 ---
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The result is awaited inside the coroutine, so every check and the popup work
                // below run on the main dispatcher once the response arrives.
                var response: BaseVersionUpgradeResponse? = GeneralBusinessRepository.versionCheck().await()


                // 阶段1.2：判断响应数据是否有效
                if (response == null || StringUtils.isEmpty(response.getLatestVersionCode().toString())) {
                    Logger.debug("$TAG: 服务器未返回版本信息")
                    return@launch
                }
                // 阶段1.3：检查服务器版本是否满足更新要求
                val latestVersionCode = response.getLatestVersionCode() // 服务器版本
                val currentVersionCode = AppUtils.getAppVersionCode() // 当前版本
                // Whether the flow continues rests on this server flag: only a false value returns
                // below.
                val isHasNewVersionValue = response.isHasNewVersionValue()


                // 阶段1.4：只有存在新版本才显示更新弹窗
                if (isHasNewVersionValue == false) {
                    Logger.debug("$TAG: 服务器版本小于当前安装版本，不满足更新要求，不显示更新弹框")
                    return@launch
                }

                // 阶段1.5：检查是否为上次保持版本
                val discardedVersion = getDiscardedVersion()
                // A stored 0 means nothing was skipped, so it never matches. Example: the user
                // cancelled at version 150, so 150 is stored; a later response of 150 with
                // forceUpdate false returns here, while the same 150 marked forced resets the
                // record to 0 and shows the popup.
                if (discardedVersion == latestVersionCode && discardedVersion != 0) {
                    if (response.getForceUpdateState() == false) {
                        Logger.debugTagged(TAG, "当前版本已经丢弃。。。")
                        return@launch
                    } else {
                        // 首次允许跳过、后续改为强更时，需要清空丢弃的记录
                        saveDiscardedVersion(0)
                        Logger.debugTagged(TAG, "版本信息发生变更，从弱更新更改为强更新，丢弃上次保持版本记录。。。")
                    }
                }

                // In-app updates need a non-empty download URL, checked next; market updates do
                // not, since the market address is read from pendingResponse only when the user
                // taps update.
                val isInAppUpdateValue = response.isInAppUpdateValue() // 应用内更新 || 应用市场更新
                val downloadUrl = response.getFileDownloadUrl() // 下载地址
                val applicationMarketAddress =
                    response.getApplicationMarketAddress() // 应用市场地址 || 不主动使用，点击立即更新时使用

                // 阶段1.6：如果是应用内更新，必须检测下载地址正确性
                if (isInAppUpdateValue == true && StringUtils.isEmpty(downloadUrl)) {
                    Logger.debug("$TAG: 应用内更新, downloadUrl地址配置错误...downloadUrl == $downloadUrl")
                    return@launch
                }
                // 缓存是否是应用市场跳转还是应用内更新
                pendingResponse = response
                // pendingResponse was set just above, so openAppMarket reads the market address of
                // the most recent response that got this far.
                Logger.debug("$TAG: 显示版本更新提示弹框")
                showUpdatePopup(
                    activity,
                    response
                )
            } catch (e: AppException.NetworkException) {
                // Every failure ends this check with only a log; no retry is scheduled and no
                // popup is shown.
                Logger.errorTagged(TAG, "网络请求异常: ${e.message}")
            } catch (e: AppException.DataException) {
                Logger.errorTagged(TAG, "版本信息异常: ${e.message}")
            } catch (e: Exception) {
                Logger.errorTagged(TAG, "版本检查异常: ${e.message}")
            }
        }
    }


    // 创建mock数据
    private fun mockUpgradeResponse(original: BaseVersionUpgradeResponse): BaseVersionUpgradeResponse {
        // Overwrites the given response in place and returns that same instance, so the caller's
        // object is changed too.
        original.apply {
            hasNewVersion = false
            forceUpdate = false
            updateTitle = "发现新版本 V1.1.0"
            updateContent =
                "为获得更好的使用体验，请更新到最新版本\n话题可以收藏\n分享帖子后，用户可以直接跳转聊天界面"
            innerDownloadUrl = "http://203.0.113.6:7878/file/apk?brand=sample&version=1&filename=bj_test1.0.apk"
            latestVersion = "150"
            isInnerUpdate = true
            downloadUrl = ""
            downloadMd5 = ""
        }
        return original
    }


    /**
     * 更新下载并触发安装
     */
    private fun startDownload(response: BaseVersionUpgradeResponse) {
        Logger.debug("$TAG: 执行应用内下载任务  FileDownloadUrl====${response.getFileDownloadUrl()}")
        Logger.debug("$TAG: 缓存地址 cacheFileUrl: ${response.getFileDownloadUrl()} ")
        // 将控件全部隐藏
        updatePopupState(false, false)
        // Both button flags are passed as false and the progress bar is revealed before any cache
        // check, so even a cached install first switches the popup into its download state.
        getPopup()?.setProgressVisible()

        // The path is one fixed file in the update subdirectory, so each download replaces the
        // last and the MD5 check below decides whether it can be reused.
        val cacheFileUrl = getCacheFilePath() // 下载到缓存文件地址
        // 下载前先判断缓存地址对应的文件MD5值,如果存在
        val cacheApkFile = File(cacheFileUrl) // 构建文件对象
        val downloadMD5Value = if (cacheApkFile.exists()) fileMd5(cacheApkFile) else null
        // Reuse needs all three: the file exists, the server sent an MD5, and it equals the file's
        // digest ignoring case. With an empty expected MD5 the cache is never reused and the file
        // is downloaded again.
        if (cacheApkFile.exists() && !StringUtils.isEmpty(response.getFileMD5Value()) && downloadMD5Value != null && downloadMD5Value.equals(response.getFileMD5Value(), ignoreCase = true)) {
            Logger.debug("$TAG: 缓存地址已存在，且MD5相等。。。。使用缓存进行应用内更新")
            installCachedApk() // 已将 .apk 下载到本地，可以直接执行安装
            return // 直接返回
        } else {
            // 下载前删除原文件（如果存在）
            Logger.debug("$TAG: 缓存地址downLocaleFileUrl。。。。$cacheFileUrl")
            if (cacheApkFile.exists()) {
                // The old file is deleted first, so the download always writes a fresh file at the
                // same path.
                FileUtils.delete(cacheApkFile)
                Logger.debug("$TAG: 删除旧的文件")
            }
            // 执行 rxhttp 下载任务
            CoroutineScope(Dispatchers.Main).launch {
                // The URL is passed to get and set again with setUrl after the cast; connect, read
                // and write timeouts are 60 000 ms each.
                val downloadRequest = (RxHttp.get(response.getFileDownloadUrl())
                    .setConnectTimeout(60 * 1000L)
                    .setReadTimeout(60 * 1000L)
                    .setWriteTimeout(60 * 1000L) as RxHttpNoBodyParam)
                    .setUrl(response.getFileDownloadUrl())
                // Progress values are pushed into the popup's progress bar; collect runs once the
                // download finishes, and its value is not used.
                downloadRequest.toDownloadFlow(cacheFileUrl).onProgress { progress ->
                    Logger.debug("$TAG: 下载更新进度...progress===${progress.progress}")
                    updateDownloadProgress(progress.progress)
                }.catch { e ->
                    if (e is StreamResetException) { // 接收到RST_STREAM
                        Logger.debugTagged(TAG, "下载被取消")
                    } else {
                        Logger.errorTagged(TAG, "下载失败: ${e.message}")
                        LogUtils.logString("下载失败")
                        dismissPop()
                    }
                }.collect {   //实际目的是为了触发开始下载，而非获取某个下载地址
                    Logger.debug("$TAG: 下载成功...")
                    val expectedMd5 = response.getFileMD5Value()
                    val downloadedFile = File(cacheFileUrl)
                    // Unlike the cache check above, an empty expected MD5 skips verification and
                    // installs the file. Example: expected abc against computed ABC matches
                    // ignoring case and installs; if fileMd5 returns null the comparison fails and
                    // the file is deleted.
                    if (!StringUtils.isEmpty(expectedMd5) && !expectedMd5.equals(fileMd5(downloadedFile), ignoreCase = true)) {
                        Logger.errorTagged(TAG, "下载文件MD5校验失败")
                        LogUtils.logString("下载失败")
                        if (downloadedFile.exists()) {
                            FileUtils.delete(downloadedFile)
                        }
                        dismissPop()
                    } else {
                        installCachedApk()
                    }
                }
            }

        }
    }

    // 应用市场更新
    private fun openAppMarket() {
        Logger.debug("$TAG: 应用市场更新")
        clearPopupRef() // 移除防止泄露
        // The popup reference is cleared first, which also dismisses the popup, and the address
        // then comes from pendingResponse.
        val applicationMarketAddress = pendingResponse?.getApplicationMarketAddress()
        applicationMarketAddress.let {
            MarketUtils.openMarket(
                AppContextHolder.getApplication(),
                MarketUtils.MarketTarget.from(it),
                AppUtils.getAppPackageName()
            )
        }

    }

    /**
     * 处理更新响应
     */
    private fun handleUpdateResponse(response: BaseVersionUpgradeResponse) {
        // Step 1: 区分是否是应用内更新
        if (response.isInAppUpdateValue()) {
            startDownload(response) // 应用内更新
        } else {
            openAppMarket() // 应用市场更新
        }
    }

    /**
     * 获取当前缓存的弹窗实例
     */
    private fun getPopup(): BaseVersionUpgradePop? {
        return popRef?.get()
    }

    /**
     * 获取缓存文件路径
     */
    private fun getCacheFilePath(): String {
        // Any failure resolving the directory is rethrown as AppException.FileException, so
        // callers see one exception type.
        try {
            val updateDir =
                StorageUtils.getFilesSubDirPath(AppContextHolder.getApplication(), "update")


            // The file name is fixed and carries no version, so at most one cached APK exists at a
            // time.
            val cacheFile =
                File(updateDir, "bj_apk_")

            return cacheFile.absolutePath
        } catch (e: Exception) {
            throw AppException.FileException("创建缓存文件路径失败", e)
        }
    }

    /**
     * 计算文件的MD5值（小写十六进制），失败时返回 null
     */
    private fun fileMd5(file: File): String? {
        // Reads in 8192-byte chunks, so large APKs are hashed without being loaded whole; any
        // error, such as a missing file, returns null instead of throwing.
        return try {
            val digest = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                while (read != -1) {
                    digest.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
            // Each of the 16 digest bytes becomes two lowercase hex digits, giving a 32-character
            // string; %02x keeps leading zeros, so a byte of 10 yields 0a.
            digest.digest().joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 读取用户上次丢弃的保持版本
     */
    private fun getDiscardedVersion(): Int {
        // Returns 0 when nothing has been stored, and checkVersionUpgrade treats 0 as no skipped
        // version.
        return MmkvUtils.getInt(CACHE_VERSION_DISCARD_KEY_NAME, 0)
    }

    /**
     * 下载失败时刷新弹窗
     */
    private fun dismissPop() {
        getPopup()?.refresh()
    }

    /**
     * 安装已下载的 APK 文件
     */
    private fun installCachedApk() {
        // Installs from the fixed cache path, then clears the popup reference, which also
        // dismisses the popup.
        ApkInstaller.install(
            AppContextHolder.getApplication(),
            File(getCacheFilePath())
        )
        clearPopupRef() // 移除防止泄露
    }


    /**
     * 保存丢弃的保持版本
     */
    private fun saveDiscardedVersion(latestVersionCode: Int) {
        // Also called with 0 to clear the record when an update turns forced.
        MmkvUtils.putInt(CACHE_VERSION_DISCARD_KEY_NAME, latestVersionCode)
    }

    /**
     * 更新弹窗中下载进度条的显示
     */
    private fun updateDownloadProgress(progress: Int) {
        getPopup()?.setProgress(progress)
    }

    /**
     * 展示版本更新提示弹窗
     *
     * @param activity           当前页面 Activity
     * @param response           版本更新信息实体类
     */
    private fun showUpdatePopup(activity: Activity?, response: BaseVersionUpgradeResponse) {
        // A null, finishing or destroyed Activity only logs, so no popup is built for it.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // 设置弱引用防止内存泄露
            if (getPopup()?.isShow != true) clearPopupRef()
            if (getPopup() == null) {
                val pop = BaseVersionUpgradePop(
                    activity,
                    response,
                )
                popRef = WeakReference(pop)
                // The listener captures this response, so cancel stores its version code and
                // update acts on it.
                pop.updateActon = (object : BaseVersionUpgradePop.UpdateActionListener {
                    override fun onCancel() {
                        saveDiscardedVersion(response.getLatestVersionCode())
                    }

                    override fun onUpdate() {
                        // Without a network the user only gets a message and the popup stays as it
                        // was; nothing is downloaded or opened.
                        val isConnectedNetwork = NetworkUtils.isConnected(AppContextHolder.getApplication())
                        if (isConnectedNetwork == false) {
                            LogUtils.logString(
                                AppContextHolder.getApplication().getString(
                                    R.string.network_unavailable
                                )
                            )
                            return
                        }
                        handleUpdateResponse(response)
                    }
                })
            }
            // Example: with a screen width of 1080 the maximum width is 1080 × 0.73 = 788.4,
            // truncated to 788.
            val width =
                (DensityUtils.getScreenWidth(AppContextHolder.getApplication()) * 0.73f).toInt()
            // 显示弹窗
            XPopup.Builder(activity)
                .maxWidth(width)
                .enableDrag(false)
                .autoOpenSoftInput(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(getPopup())
                .show()
        } else {
            Logger.debug("$TAG: activity...以及销毁")
        }
    }


    /**
     * 移除缓存弹窗实例防止泄漏
     */
    private fun clearPopupRef() {
        // Dismisses before dropping the reference, so the popup does not stay on screen after this
        // object loses track of it.
        getPopup()?.dismiss()
        popRef = null
    }

    /**
     * 更新弹窗控件全部隐藏
     *
     *
     * @param show                 是否只展示立即更新
     * @param updateBtnEnableState 更新按钮是否可用
     */
    private fun updatePopupState(
        show: Boolean = true,
        updateBtnEnableState: Boolean = true
    ) {
        // Both flags default to true; startDownload passes false for both.
        getPopup()?.setButtonsVisible(show, updateBtnEnableState)
    }

}
