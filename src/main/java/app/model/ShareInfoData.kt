/*
 * Immutable share payload holding text, media and link fields plus an optional result callback;
 * only localFileUrl has no default.
 */
package app.model

data class ShareInfoData(
    val shareTitle: String? = null,
    val shareTxt: String? = null,
    val shareNetImgUrl: String? = null,
    val shareH5Link: String? = null,
    val shareVideoPath: String? = null,
    val isLocaleFile: Boolean? = false,
    val localFileUrl: String?,
    val shareResultCallBack: TaskListener? = null
)
