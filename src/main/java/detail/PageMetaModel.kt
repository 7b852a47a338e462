package detail

import com.google.gson.annotations.SerializedName

/**
 * 页面元信息：分享标题与描述，空时分享取学校中英文名。
 */
data class PageMetaModel(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
)
