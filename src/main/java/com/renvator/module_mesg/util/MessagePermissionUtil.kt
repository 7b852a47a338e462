/*
 * Picks the hint shown in a chat about who may message whom, or an empty string when no hint
 * applies. The checks run in a fixed order: a VIP sees no hint, then the other side's prohibit
 * setting wins, then the viewer's own prohibit setting silences everything else. After that,
 * isIChangeFriendWho chooses between hints based on the viewer's own setting and hints based on
 * the other side's setting.
 */
package com.renvator.module_mesg.util

import app.model.PreviewSamples

object MessagePermissionUtil {

    fun getPrivacyRestrictionMessage(
        isVip: Boolean,
        myWhoMsgd: String?,
        whoMsgMe: String?,
        status: String?,
        iFocusOnUser: Boolean,
        isIChangeFriendWho: Boolean
    ): String {
        if (isVip) {
            return ""
        }
        // 对方设置了禁止私信
        if (whoMsgMe == PreviewSamples.PROHIBITED.code) {
            return "由于对方的隐私设置，你无法向TA发消息"
        }
        if (myWhoMsgd == PreviewSamples.PROHIBITED.code) {
            return ""
        }

        // Here the hint follows myWhoMsgd. For FOLLOW with iFocusOnUser false, status "2" returns
        // the hint, while "1" or "3" fall through to an empty string.
        if (isIChangeFriendWho) {
            if (myWhoMsgd == PreviewSamples.DEFAULT.code) {
                if (!iFocusOnUser) {
                    return "在你回复对方之前，TA只能发送一条文字消息"
                }
            } else if (myWhoMsgd == PreviewSamples.FOLLOW.code) {
                if (!iFocusOnUser && status != "1" && status != "3") {
                    return "由于你的隐私设置，你关注TA之前，TA只能发送一条文字消息"
                }
            } else if (myWhoMsgd == PreviewSamples.MUTUAL_FOLLOW.code) {
                if (!iFocusOnUser && status != "3") {
                    return "由于你的隐私设置，在你们互相关注之前，TA 只能发送一条文字消息"
                }
            }
        } else {
            // This branch hints only when iFocusOnUser is true. DEFAULT always hints, FOLLOW skips
            // on status "2" or "3", and MUTUAL_FOLLOW skips only on "3".
            if (iFocusOnUser) {
                if (whoMsgMe == PreviewSamples.PROHIBITED.code) {
                    return "由于对方的隐私设置，你无法向TA发消息"
                } else if (whoMsgMe == PreviewSamples.DEFAULT.code) {
                    return "在对方回复你之前，你只能发送一条文字消息"
                } else if (whoMsgMe == PreviewSamples.FOLLOW.code) {
                    if (status != "2" && status != "3") {
                        return "由于对方的隐私设置，TA在关注你之前，你只能发送一条文字消息"
                    }
                } else if (whoMsgMe == PreviewSamples.MUTUAL_FOLLOW.code) {
                    if (status != "3") {
                        return "由于对方的隐私设置，在你们互相关注之前，你只能发送一条文字消息"
                    }
                }
            }
        }
        return ""
    }
}
