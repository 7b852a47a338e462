/*
 * Builds and shows the XPopup dialogs for the fulfilling flow. The rule popup is draggable and
 * sized to 90% of the screen width. The success popup is sized to 83% of the screen width and
 * handed back to the caller. A shared confirm dialog reports back only when the user confirms.
 * Both custom popups take their width from DensityUtils and are capped at the full screen width.
 */
package com.renvator.will.util

import android.content.Context
import app.util.DensityUtils
import com.lxj.xpopup.core.BasePopupView
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.util.BasePopUtils
import com.renvator.will.ui.widget.pop.FulfillingRulePop
import com.renvator.will.ui.widget.pop.FulfillingSuccessPop
import dict.DictKey
import com.lxj.xpopup.XPopup

object FulfillingPopUtil {
    fun showRulePop(context: Context, commonDictType: DictKey, data: AppCommonDictResponse? = null) {
        val fulfillingRulePop = FulfillingRulePop(context, commonDictType, data)
        // Example: a 1080 px screen gives a 972 px popup width, with maxWidth capping it at 1080.
        val screenWidth = DensityUtils.getScreenWidth(context)
        (XPopup.Builder(context)
            .maxWidth(screenWidth)
            .popupWidth((screenWidth * 0.9f).toInt())
            .enableDrag(true).asCustom(fulfillingRulePop)
            .show())
    }

    /**
     * Returns the same popup instance that was shown, so the caller can keep or dismiss it.
     */
    fun showSuccessPop(context: Context, wishId: String?): BasePopupView {
        val FulFillingSuccessPop = FulfillingSuccessPop(context, wishId)
        val screenWidth = DensityUtils.getScreenWidth(context)
        (XPopup.Builder(context)
            .maxWidth(screenWidth)
            .popupWidth((screenWidth * 0.83f).toInt())
            .asCustom(FulFillingSuccessPop)
            .show())
        return FulFillingSuccessPop
    }

    /**
     * 提示已有愿望“还愿成功”，确认后回调以前往发帖
     */
    fun showWishSuccessDialog(context: Context, callBack: (Boolean) -> Unit) {
        // A null or false result from the dialog both count as not confirmed.
        BasePopUtils.showCommonConfirm(
            context,
            titleTxt = "你已有愿望“还愿成功”", message = "活动期间每个帐号仅可参与1次还愿领奖，但你仍可以正常发布还愿帖。",
            cancelTxt = "取消", confirmTxt = "前往发帖",
            callBack = {
                notifyResult(callBack, it == true)
            }
        )
    }

    private fun notifyResult(callBack: (Boolean) -> Unit, result: Boolean) {
        // Only a true result reaches callBack; cancelling is swallowed, so callers never receive
        // false.
        if (result) callBack.invoke(result)
    }
}
