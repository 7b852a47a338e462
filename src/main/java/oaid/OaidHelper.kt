/*
 * Obtains the device OAID through MdidSdkHelper, caches it in CacheManager and retries on the main
 * looper when no identifier arrives. start returns early if a non-empty OAID is already cached;
 * otherwise it loads the native library and calls initSdk. initSdk initializes the certificate
 * until that succeeds, sets a timeout and starts the SDK with this object as listener. A null
 * supplier or an empty OAID in onSupport schedules another initSdk call two seconds later. initSdk
 * clears pending callbacks and stops once three retries have been scheduled.
 */
package oaid

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.common.CommonApplication
import app.util.Logger
import app.view.ext.hasText
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.bun.miitmdid.pojo.IdSupplierImpl
import com.renvator.module_common.util.AppContextHolder
import com.renvator.module_common.util.CacheManager
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * oaid获取工具
 */
class OaidHelper : IIdentifierListener {
    /**
     * Set once InitCert succeeds, so later retries skip reloading the certificate; it stays false
     * after a failure, so each retry tries again.
     */
    private var isCertInitialized = false
    /**
     * Incremented only by scheduleRetry; initSdk refuses to run once it reaches 3.
     */
    private var mRetryCount = 0
    private val mIsEnabled = CommonApplication.isLogEnabled()

    /**
     * Bound to the main looper, so retries run on the main thread and cancelRetry can clear all of
     * them at once.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 初始化设备标识 SDK
     * @param cxt 上下文对象
     */
    fun initSdk(cxt: Context) {
        // Example: the third scheduled retry arrives with mRetryCount already at 3 and returns
        // here without touching the SDK.
        if (mRetryCount >= 3) {
            Logger.debug("oaid获取超过最大重试次数==mRetryCount" + mRetryCount)
            cancelRetry()
            return
        }
        if (!isCertInitialized) {
            // Catches Error rather than Exception, so native or linkage failures from the SDK are
            // logged and initialization continues with the flag still false.
            try {
                isCertInitialized =
                    MdidSdkHelper.InitCert(cxt, loadPemFromAssets(cxt, certAssetName))
                Logger.debug("OaIdHelper:  isCertInit: $isCertInitialized")
            } catch (e: Error) {
                e.printStackTrace()
            }
            if (!isCertInitialized) {
                Logger.debug("OaIdHelper:  getDeviceIds: cert init failed")
            }
        }
        try {
            MdidSdkHelper.setGlobalTimeout(5000L)
        } catch (e: Error) {
            e.printStackTrace()
        }

        // Stays 0 if InitSdk throws, which falls to the unknown-code branch and schedules no retry
        // here.
        var errCode = 0
        try {
            errCode = MdidSdkHelper.InitSdk(cxt, mIsEnabled, this)
            Logger.debugTagged(logTag, ":  code====$errCode")
        } catch (e: Error) {
            e.printStackTrace()
        }

        // 返回码说明
        val errorResult = IdSupplierImpl()
        // Codes logged as device, manufacturer, config, call or cert failures are passed to
        // onSupport with a newly built IdSupplierImpl. The sync and async codes only log, leaving
        // the result to the listener callback.
        when (errCode) {
            1008612 -> {
                Logger.debugTagged(logTag, ":  device not supported")
                onSupport(errorResult)
            }
            1008611 -> {
                Logger.debugTagged(logTag, ":  manufacturer not supported")
                onSupport(errorResult)
            }
            1008613 -> {
                Logger.debugTagged(logTag, ":  failed to load config file")
                onSupport(errorResult)
            }
            1008614 -> {
                Logger.debugTagged(logTag, "OaIdHelper:  result delay (async)")
            }
            1008610 -> {
                Logger.debugTagged(logTag, "OaIdHelper:  result ok (sync)")
            }
            1008615 -> {
                Logger.debugTagged(logTag, ":  sdk call error")
                onSupport(errorResult)
            }
            1008616 -> {
                Logger.debugTagged(logTag, ":  cert not init or check not pass")
                onSupport(errorResult)
            }
            else -> Logger.debugTagged(logTag, "OaIdHelper:  getDeviceIds: unknown code: $errCode")
        }
    }

    fun start() {
        if(hasCachedOaid()){
            Logger.debugTagged(logTag, "oAid 已经获取 oaid: ${CacheManager.savedOaid}")
            return
        }
        // The native library is loaded before any MdidSdkHelper call is made.
        System.loadLibrary("msaoaidsec")
        initSdk(AppContextHolder.getApplication())
    }

    private fun hasCachedOaid() : Boolean{
        return CacheManager.savedOaid.hasText()
    }

    private fun cancelRetry(){
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun scheduleRetry(){
        // Counted before posting, so the delayed initSdk sees the incremented value.
        mRetryCount++
        mainHandler.postDelayed({
            initFromApplication(this)
        }, retryDelayMillis)
    }

    /**
     * 获取设备标识回调
     * @param supplier 回调实体类
     */
    override fun onSupport(supplier: IdSupplier?) {
        if(supplier == null){
            Logger.warnTagged(logTag, "onSupport: supplier is null")
            scheduleRetry()
            return
        }
        val oaid = supplier.oaid
        Logger.debugTagged(logTag, ":  ====onSupport:==oaid===$oaid")
        // A null or empty OAID counts as no result and is retried rather than cached.
        if (oaid.isNullOrEmpty()) {
            scheduleRetry()
            return
        }
        CacheManager.saveOaid(oaid)
        // Drops any retry still queued from an earlier callback.
        cancelRetry()
        Logger.debugTagged(logTag, ":  ====oaid获取成功: $oaid")
    }

    companion object PemLoader {
        private const val logTag : String = "OaIdHelper"
        private const val versionCode = 20211214
        private const val maxRetryCount = 3
        private const val retryDelayMillis = 2000L
        private const val certAssetName = "com.renvator.bujuan.cert.pem"


        /**
         * Returns the whole asset text, or an empty string after logging when the asset cannot be
         * opened or read. The inner return exits the function directly from within both use
         * blocks, which still close the streams.
         */
        fun loadPemFromAssets(context: Context, assetFileName: String): String {
            val result: String = try {
                context.assets.open(assetFileName).use { inputStream ->
                    BufferedReader(InputStreamReader(inputStream))
                        .use { return it.readText() }
                }
            } catch (_: IOException) {
                android.util.Log.e(logTag, "OaIdHelper:  loadPemFromAssetFile failed")
                ("")
            }
            return result
        }

        private fun initFromApplication(helper: OaidHelper) {
            helper.initSdk(AppContextHolder.getApplication())
        }

    }
}
