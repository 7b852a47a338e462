/*
 * Makes Glide fetch network images with its own OkHttp client. registerComponents builds the
 * client once through createOkHttpClient and registers it for GlideUrl loads. The client sets
 * 10-second connect, read and write timeouts, takes its SSL socket factory and trust manager from
 * HttpsUtils, and sends every request through ResourceRefreshInterceptor.
 */
package com.renvator.bujuan.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.renvator.module_common.cdn.ResourceRefreshInterceptor
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import rxhttp.wrapper.ssl.HttpsUtils

@GlideModule
class CustomGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val okHttpClient: OkHttpClient = createOkHttpClient()
        // replace swaps out any loaders already registered for GlideUrl to InputStream, so
        // network image loads go through the client built below.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(okHttpClient)
        )
    }

    /**
     * Returning false means Glide does not scan the manifest for modules, so only the
     * registrations made here and in other annotated modules apply.
     */
    override fun isManifestParsingEnabled(): Boolean = false

    /**
     * Each call builds a new client.
     */
    fun createOkHttpClient(): OkHttpClient {
        val ssl = HttpsUtils.getSslSocketFactory()

        return OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .sslSocketFactory(ssl.sslSocketFactory, ssl.trustManager)
            .addInterceptor(ResourceRefreshInterceptor())
            .build()
    }
}
