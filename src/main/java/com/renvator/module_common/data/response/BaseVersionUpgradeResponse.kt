/*
 * Holds a version-upgrade response and turns its nullable fields into non-null values with
 * defaults. Booleans read null as false, and an empty title or forced-update content falls back to
 * a built-in message.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep
import com.renvator.module_common.util.StringUtils

@Keep
data class BaseVersionUpgradeResponse(
        var hasNewVersion:Boolean? =false,
        var forceUpdate:Boolean? =false,
        var latestVersion:String? =null,//最新版本
        var minVersion:String? =null,//min version
        var updateTitle:String? =null,//更新标题
        var updateContent:String? =null,//更新内容
        var downloadUrl:String? =null,//下载地址
        var innerDownloadUrl:String? =null,//apkurl
        var isInnerUpdate:Boolean? =false,//是否在应用内更新
        var downloadMd5:String? =null//apkMD5值
){

    fun isHasNewVersionValue():Boolean{
        return hasNewVersion == true
    }
    fun getForceUpdateState():Boolean{
        return forceUpdate == true
    }
    fun getLatestVersionCode():Int{
        // A null or empty latestVersion gives 0; otherwise the string is parsed as a whole
        // integer, so "105" gives 105.
        if(StringUtils.isEmpty(latestVersion))return 0

        return latestVersion?.toInt() ?: 0
    }

    fun getUpdateTitleValue():String{
        if(updateTitle.isNullOrEmpty())return "版本更新提示"

        return updateTitle ?: ""
    }
    fun getUpdateContentValue():String{
        // The default expiry message stands in for empty content only on forced updates; an
        // optional update with no content returns an empty string.
        if(forceUpdate == true && updateContent.isNullOrEmpty()){
            return "当前版本已过期，请更新至最新版本后继续使用"
        }
        return updateContent ?: ""
    }
    fun getApplicationMarketAddress():String{
        return downloadUrl ?: ""
    }

    fun getFileDownloadUrl():String{
        if(innerDownloadUrl.isNullOrEmpty())return ""

        return innerDownloadUrl ?: ""
    }
    fun getFileMD5Value():String?{
        return downloadMd5
    }
    /**
     * 是否是应用内更新
     */
    fun isInAppUpdateValue():Boolean{
        return isInnerUpdate != null && isInnerUpdate != false
    }
}
