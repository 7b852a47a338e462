/*
 * Maps a dictionary response to a CircleCategory, using itemName as the name and itemValue as the
 * code. It returns null when either of these is missing. When ext holds a JSON object, a non-blank
 * listDesc becomes the description, and each sub entry with a non-blank subName and subCode
 * becomes a child category. A malformed ext is logged and ignored, so the base category is still
 * returned.
 */
package app.circle.mapping

import app.view.ext.hasText

import com.renvator.module_circle_data.pod.CircleCategory
import com.renvator.module_common.data.response.AppCommonDictResponse

import org.json.JSONObject

/**
 * 将 AppCommonDictResponse 转换为 CircleCategory
 *
 * @return 转换后的 CircleCategory 对象，如果 itemName 或 itemValue 为空则返回 null
 */
fun AppCommonDictResponse.toCircleCategory(): CircleCategory? {
    val name = itemName ?: return null
    val code = itemValue ?: return null

    val category = CircleCategory(name, code)
    val extStr = ext
    if (extStr.hasText()) {
        // ext 必须以 '{' 开头才是 JSON 格式
        if (extStr!!.startsWith("{")) {
            try {
                val json = org.json.JSONObject(extStr)
                
                // 解析 listDesc
                val listDesc = json.optString("listDesc")
                // optString yields an empty string for a missing key, so a missing or blank
                // listDesc leaves desc as the constructor set it.
                if (listDesc.isNotBlank()) {
                    category.desc = listDesc
                }

                // 解析 sub 子分类
                val subArray = json.optJSONArray("sub")
                if (subArray != null && subArray.length() != 0) {
                    val subList = ArrayList<CircleCategory>()
                    for (i in 0 until subArray.length()) {
                        val subObj = subArray.getJSONObject(i)
                        val subName = subObj.optString("subName")
                        val subCode = subObj.optString("subCode")
                        // Unlike the parent's listDesc, an empty subDesc is passed through
                        // unchanged.
                        val subDesc = subObj.optString("listDesc")
                        
                        if (subName.isNotBlank() && subCode.isNotBlank()) {
                            subList.add(CircleCategory(subName, subCode, subDesc))
                        }
                    }
                    // A sub array whose entries are all invalid leaves sub untouched instead of
                    // assigning an empty list.
                    if (subList.isNotEmpty()) {
                        category.sub = subList
                    }
                }
            } catch (e: Exception) {
                // ext 解析失败不影响基础信息
                e.printStackTrace()
            }
        }
    }

    return category
}
