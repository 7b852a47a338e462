/*
 * Collects stateless login UI helpers: two show XPopup dialogs that back press and outside touches
 * cannot close, one turns a carrier code or name into a Chinese authentication label, and two fill
 * a TextView with agreement text whose three policy links open SimpleWebActivity. Nothing is kept
 * between calls.
 */
package login

import android.content.Context
import android.view.View
import android.widget.TextView
import callback.PrivacyLoginCallBack
import com.talvirel.module_login.widget.dialog.BindPhonePop
import com.talvirel.module_login.widget.dialog.LoginPrivacyPop
import com.renvator.library_basics.ext.setClickableSpans
import com.renvator.module_common.app.CommonConstant
import com.renvator.module_common.callback.BooleanCallback
import com.renvator.module_common.ui.SimpleWebActivity
import resource.ids.ResourceIds
import span.ClickSpanListener
import span.ClickableText
import com.lxj.xpopup.XPopup

object LoginPopups {
    /**
     * The callback goes to BindPhonePop unchanged; this method only adds the modal popup settings
     * and shows the popup.
     */
    fun showBindPhonePop(context: Context, callback: BooleanCallback? = null) {
        val pop = BindPhonePop(context, callback)
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(pop)
            .show()
    }
    /**
     * 登录协议弹框
     */
    fun showLoginPrivacyPop(context: Context, callBack: () -> Unit) {
        val pop = LoginPrivacyPop(context)
        // Only onConfirm is handled, and it is the only place this method dismisses the popup,
        // because back press and outside touches are switched off below.
        pop.privacyLoginCallBack = object : PrivacyLoginCallBack {
            override fun onConfirm() {
                callBack.invoke()
                // The caller's callBack runs before pop.dismiss(), and only from confirm.
                pop.dismiss()
            }
        }
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(pop)
            .show()
    }
    /**
     * 获取联通/移动/电信认证名称
     */
    fun getCarrierAuthName(carrierName: String?): String? {
        // Null and empty input both give an empty string, so the result is never null despite the
        // nullable return type.
        if (carrierName.isNullOrEmpty()) {
            return ""
        } else {
            // Uppercasing makes the Latin codes case-insensitive: "cmcc" becomes "CMCC" and maps
            // to 中国移动认证. The Chinese names have no case and pass through unchanged. Any other
            // value, such as "CMC", falls to else and returns "".
            return when (carrierName.uppercase()) {
                "CM", "CMCC", "中国移动" -> "中国移动认证"
                "CU", "CUCC", "中国联通" -> "中国联通认证"
                "CT", "CTCC", "中国电信" -> "中国电信认证"
                else -> ""
            }
        }
    }
    /**
     * 设置协议文本，点击协议链接打开网页
     */
    fun showCmccAgreements(context: Context, textView: TextView, contentTextColor: Int = ResourceIds.ColorIds.agreementTextColor) {
        // The setup matches showCtccAgreements except for the lead text resource. The three link
        // labels, their order and their URLs are the same in both.
        val text = context.getString(ResourceIds.StringIds.agreeBeforeLoginText)
        val clickableTexts = mutableListOf<ClickableText>()
        clickableTexts.add(ClickableText(context.getString(ResourceIds.StringIds.privacyOneName), CommonConstant.PolicyUrls.userPolicyUrl))
        clickableTexts.add(ClickableText(context.getString(ResourceIds.StringIds.privacyTwoName), CommonConstant.PolicyUrls.privacyPolicyUrl))
        clickableTexts.add(ClickableText(context.getString(ResourceIds.StringIds.privacyThreeName), CommonConstant.PolicyUrls.childrenPolicyUrl))
        textView.setClickableSpans(text, contentTextColor, clickableTexts, object : ClickSpanListener {
            override fun onClick(widget: View, clickText: ClickableText) {
                // The tapped link's label and URL are forwarded to SimpleWebActivity.start, using
                // the same Context the text was built with.
                SimpleWebActivity.start(context, clickText.text, clickText.url)
            }
        })
    }
    /**
     * 设置协议文本，点击协议链接打开网页
     */
    fun showCtccAgreements(context: Context, textView: TextView, contentTextColor: Int = ResourceIds.ColorIds.agreementTextColor) {
        val text = context.getString(ResourceIds.StringIds.haveReadAndAgreeText)
        val clickableTexts = mutableListOf<ClickableText>()
        clickableTexts.add(ClickableText(context.getString(ResourceIds.StringIds.privacyOneName), CommonConstant.PolicyUrls.userPolicyUrl))
        clickableTexts.add(ClickableText(context.getString(ResourceIds.StringIds.privacyTwoName), CommonConstant.PolicyUrls.privacyPolicyUrl))
        clickableTexts.add(ClickableText(context.getString(ResourceIds.StringIds.privacyThreeName), CommonConstant.PolicyUrls.childrenPolicyUrl))
        textView.setClickableSpans(text, contentTextColor, clickableTexts, object : ClickSpanListener {
            override fun onClick(widget: View, clickText: ClickableText) {
                SimpleWebActivity.start(context, clickText.text, clickText.url)
            }
        })
    }
}
