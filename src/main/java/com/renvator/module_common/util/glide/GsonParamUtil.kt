/*
 * Serializes any object to JSON through one shared Gson instance that leaves HTML characters
 * unescaped.
 */
package com.renvator.module_common.util.glide

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonParamUtil {

    val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    /**
     * any转json string
     */
    fun toJson(any: Any):String{
        return gson.toJson(any)
    }


}
