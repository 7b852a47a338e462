/*
 * Shares content to QQ friends or Qzone through the Tencent SDK, with the friends flag choosing
 * the target. Web links go as a bundle built from the share response. Images are decoded from
 * Base64 in content.description, saved to a cache file and shared by local path. Every SDK call
 * uses the top activity and a listener that only logs.
 */
package com.talvirel.module_share.imp

import android.os.Bundle
import android.util.Base64
import android.util.Log
import app.model.ShareContentType
import com.talvirel.module_share.ShareHandler
import com.talvirel.module_share.toShareUrl
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.data.response.ShareResultDataResponse
import com.renvator.module_common.manager.AppLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import core.AppContextProvider
import java.io.File
import java.io.FileOutputStream
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

class QQShareImpl(
    override val content: ShareContent,
    val friends: Boolean,
) : ShareHandler {

    companion object {
        const val TAG = "QQShareImpl"
    }

    private val shareApi = Tencent.createInstance(
        "YOUR_QQ_APP_ID",
        AppContextProvider.getAppContext().applicationContext,
        AppContextProvider.getAppContext().packageName + ".fileprovider"
    )

    private val listener = ShareLogCallback()

    override suspend fun shareWebLink(
        response: ShareResultDataResponse,
        text: String,
        url: String
    ) {
        val params = Bundle().apply {
            putInt("req_type", 1)
            // Friends limit title and summary to 30 and 40 characters, and Qzone to 200 and 600; a
            // 50-character title sent to friends keeps its first 30, and a null value stays null.
            putString("title", response.shareTitle?.take(if (friends) 30 else 200))
            putString("summary", response.shareDesc?.take(if (friends) 40 else 600))
            putString("targetUrl", response.shareUrl)
            // A non-blank shareResourceUrl wins. Otherwise Circle and SchoolWiki content fall back
            // to content.title.toShareUrl(), and every other type sends null.
            putString("imageUrl", response.shareResourceUrl?.takeIf { it.isNotBlank() } ?: if (content.type == ShareContentType.Circle || content.type == ShareContentType.SchoolWiki) {
                content.title.toShareUrl()
            } else null)
            putString("appName", "返回不卷")
        }
        if (friends) {
            params.putInt("cflag", 2)
            shareApi.shareToQQ(AppLifecycle.topActivity, params, listener)
        } else {
            shareApi.shareToQzone(AppLifecycle.topActivity, params, listener)
        }
    }

    override suspend fun shareImage() {
        val img = content.description ?: ""
        val bundle = Bundle()
        // Strips a data-URL style prefix: for "prefix,payload" only "payload" is decoded, and with
        // more commas only the second segment is kept.
        val base64Data: String = if (img.contains(",")) {
            img.split(",")[1]
        } else img

        val context = AppContextProvider.getAppContext()
        val cacheDir = File(context.cacheDir, "qq")
        if (!cacheDir.exists())
            cacheDir.mkdirs()
        // A fixed name, so each image share overwrites the previous file.
        val destFile = File(cacheDir, "img_qq_share.jpg")
        // 保存文件到缓存
        val path: String = try {
            val bytes: ByteArray = Base64.decode(base64Data, Base64.DEFAULT)
            // Only opening the stream runs on Dispatchers.IO. Decoding happens before it, and the
            // write inside use runs back on the caller's dispatcher, with use closing the stream.
            withContext(Dispatchers.IO) {
                FileOutputStream(destFile)
            }.use { f -> f.write(bytes) }
            destFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // A decode or write failure leaves the path empty, so the method returns without calling
        // the SDK.
        if (path.isBlank()) {
            return
        }
        val shareType = if (friends) 5 else 3
        if (friends) {
            bundle.apply {
                putString("imageLocalUrl", path)
                putString("appName", "返回不卷")
                putInt("req_type", shareType)
                putInt("cflag", 2)
            }
        } else {
            bundle.apply {
                putInt("req_type", shareType)
                putString("summary", "")
                // Qzone takes images as a list of local paths under imageUrl, while friends use
                // the single imageLocalUrl string.
                putStringArrayList("imageUrl", arrayListOf(path))
            }
        }

        if (friends) {
            shareApi.shareToQQ(AppLifecycle.topActivity, bundle, listener)
        } else {
            shareApi.publishToQzone(AppLifecycle.topActivity, bundle, listener)
        }
    }

    class ShareLogCallback : IUiListener {
        override fun onComplete(p0: Any?) {
            Log.d(TAG, "onComplete: $p0")
        }

        override fun onError(p0: UiError?) {
            Log.e(TAG, "onError: $p0")
        }

        override fun onWarning(p0: Int) {
            Log.w(TAG, "onWarning: $p0")
        }

        override fun onCancel() {
            Log.d(TAG, "onCancel: ")
        }
    }
}
