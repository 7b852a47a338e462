/*
 * Describes one ad from its raw fields and adapts it to the banner, jump-target and message
 * contracts. Derived properties turn the raw jump type, URI strings, frequency and image size into
 * enums, a parsed target URI, a login rule and an aspect ratio, recomputed on every read.
 */
package com.renvator.module_common.model.ads

import android.app.Activity
import android.net.Uri
import androidx.annotation.Keep
import app.banner.BannerInfo
import app.padding.AdPlacement
import com.renvator.module_common.router.UriDelivery
import com.renvator.module_common.services.HomeNavigator
import message.Message
import navigation.JumpTarget

@Keep
data class AdInfo(
    val adId: String? = "",
    val adName: String? = "",
    val jumpType: Int = 0,
    val jumpUrl: String? = "",
    val uri: String? = "",
    val jumpTargetId: Long? = 0L,
    val frequencyType: Int? = 0,
    val frequencyValue: Int? = 0,
    val materialImage: AdImage? = null,
    val needLogin: Int = 0,
    val slotType: AdPlacement = AdPlacement.SPLASH,
) : BannerInfo, JumpTarget, Message {

    override fun getXBannerTitle(): Nothing? = null

    override fun getXBannerUrl(): Nothing? = null

    // ---------------- 弹窗专属 ----------------
    override val containerClz: Class<out Activity>? get() {
        // Only home-popup ads name a host activity, taken from the home navigator; other
        // placements return null.
        return if (this.slotType == AdPlacement.HOME_POPUP) {
            HomeNavigator.appNavigator.getHomeActivity()
        } else null
    }

    /**
     * URL jumps need login only when needLogin is 1; other jumps need it unless the target path is
     * a listed route, so a missing target checks an empty path.
     */
    override val loginRequired: Boolean get() {
        return if (jumpTypeEnum == JumpType.URL) {
            needLogin == 1
        } else {
            val path = target?.path.orEmpty()
            path !in UriDelivery.routePaths
        }
    }

    override val priority: Int get() = 0

    /**
     * Throws if adId is null.
     */
    fun getId(): String = adId!!
    fun getImage(): String? = materialImage?.imageUrl

    override val title: String get() = adName.orEmpty()
    val jumpTypeEnum: JumpType?
        get() {
            return JumpType.fromValue(jumpType)
        }
    /**
     * URL jumps append the ad name as a query parameter, so page?id=1 with name Big Sale gives
     * page?id=1&name=Big%20Sale; any parse failure yields null.
     */
    override val target: Uri? get() {
        return try {
            if (jumpTypeEnum == JumpType.URL) {
                jumpUrl?.let { url ->
                    val extra = if (url.contains("?")) "&" else "?"
                    Uri.parse("$url${extra}name=${Uri.encode(adName.orEmpty())}")
                }
            } else {
                uri?.let { Uri.parse(it) }
            }
        } catch (e: Throwable) {
            null
        }
    }

    // ---------------- 以下是扩展属性，不参与 Banner 接口 ----------------
    val frequencyTypeEnum: FrequencyType?
        get() = frequencyType?.let { FrequencyType.fromValue(it) }

    val width: Int get() = materialImage?.width ?: 0
    val height: Int get() = materialImage?.height ?: 0
    /**
     * A 1080 by 1920 image gives 1080:1920; a missing image or a zero side gives null.
     */
    val ratio: String?
        get() = if (width > 0 && height > 0) "$width:$height" else null

    /** 是否是外链 */
    fun isExternalLink(): Boolean {
        return jumpType == JumpType.URL.value
    }
}
