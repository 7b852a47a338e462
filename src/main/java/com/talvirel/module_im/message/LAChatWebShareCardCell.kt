/*
 * Card message for a shared web page, holding its title, text, image and link, with a fixed
 * business ID and message type by default.
 */
package com.talvirel.module_im.message

import com.squareup.moshi.JsonClass
import com.talvirel.module_im.ChatCell

@JsonClass(generateAdapter = true)
data class LAChatWebShareCardCell(
    override val businessID: String = "LACommunityIOS.LAChatH5CardCellData",
    override val msgType: String = "h5Page",
    val shareTitle: String?,
    val shareContent: String?,
    val shareImgUrl: String?, // 分享的图片
    val jumpUrl: String?,
) : ChatCell()
