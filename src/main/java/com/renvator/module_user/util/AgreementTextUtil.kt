/*
 * Turns the agreement string resource into clickable text on a TextView, where the agreement link
 * phrase opens the auth policy URL in SimpleWebActivity.
 */
package com.renvator.module_user.util

import android.content.Context
import android.view.View
import android.widget.TextView
import span.ClickSpanListener
import span.ClickableText
import design.ResourceIds
import app.res.AppResources
import com.renvator.library_basics.ext.setClickableSpans
import com.renvator.module_common.app.CommonConstant
import com.renvator.module_common.ui.SimpleWebActivity

object AgreementTextUtil {

    /**
     * 设置带协议链接的可点击文本
     */
    fun showClickableAgreementText(context: Context, textView: TextView, textColor: Int = ResourceIds.ColorTokens.linkTextColor) {
        // 完整的协议文本
        val text = context.getString(AppResources.Text.agreementText)
        // A single ClickableText pairs the link phrase resource with the policy URL, so that
        // phrase is the only clickable target passed in.
        textView.setClickableSpans(text,textColor, arrayListOf(
            ClickableText(context.getString(AppResources.Text.agreementLinkText), CommonConstant.PolicyUrls.authPolicyUrl),
        ), object : ClickSpanListener{
            override fun onClick(widget: View, clickText: ClickableText) {
                // The clicked item's own text and URL are forwarded, so more ClickableText entries
                // can be added to the list without changing this listener.
                SimpleWebActivity.start(context, clickText.text, clickText.url)
            }
        })
    }
}
