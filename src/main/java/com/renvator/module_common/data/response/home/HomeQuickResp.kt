/*
 * Models one home quick-entry icon and exposes it as a navigation target with a login requirement.
 * URL jumps build the target from jumpUrl plus the icon name as a query parameter. Other jump
 * types parse uri directly.
 */
package com.renvator.module_common.data.response.home

import android.net.Uri
import androidx.annotation.Keep
import androidx.core.net.toUri
import com.renvator.module_common.model.ads.JumpType
import com.renvator.module_common.router.UriDelivery
import navigation.JumpTarget

@Keep
data class HomeQuickResp(
    val iconName:String? = null,
    val iconUrl:String? = null,
    val jumpType:Int = 0,
    val jumpUrl:String? = "",
    val uri:String? = "",
    val needLogin: Int = 0
): JumpTarget{

    /**
     * A null result takes the non-URL branch in both getters below.
     */
    val jumpTypeEnum:JumpType? get() = JumpType.fromValue(jumpType)

    // URL jumps use the needLogin flag; route jumps need login unless their path is in the route list
    override val loginRequired: Boolean
        get(){
            return if(jumpTypeEnum == JumpType.URL){
                needLogin == 1
            }else{
                !UriDelivery.routePaths.contains(target?.path?:"")
            }
        }
    override val target: Uri?
        get() {
            return try {
                if(jumpTypeEnum == JumpType.URL){
                    jumpUrl?.let {
                        // The separator is "&" when jumpUrl already has a query. For example,
                        // "a?x=1" with icon "Pay" becomes "a?x=1&name=Pay", and "a" becomes
                        // "a?name=Pay".
                        val urlSymbol = if(true == jumpUrl?.contains("?")) {
                            "&"
                        }else {
                            "?"
                        }
                        "$jumpUrl$urlSymbol" + "name=${iconName?:""}"
                    }?.toUri()
                }else {
                    uri?.toUri()
                }
            }catch (e: Throwable){
                // Any failure yields a null target, which loginRequired then checks as an empty
                // path.
                null
            }
        }

}
