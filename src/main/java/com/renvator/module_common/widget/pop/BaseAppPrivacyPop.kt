/*
 * Privacy agreement popup that turns the user agreement and privacy policy names inside its text
 * into clickable links. Each link opens SimpleWebActivity with the link's label and URL. Agreeing
 * dismisses the popup and reports true after 250 ms; refusing dismisses it and reports false at
 * once.
 */
package com.renvator.module_common.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.renvator.library_basics.ext.setClickableSpans
import com.renvator.module_common.app.CommonConstant
import com.renvator.module_common.ui.SimpleWebActivity
import resources.ResourceIds
import span.ClickSpanListener
import span.ClickableText

/**
 * 隐私协议
 */
@SuppressLint("ViewConstructor")
class BaseAppPrivacyPop(
    val cruActivity: FragmentActivity,
    val callBack: (isAgree: Boolean) -> Unit?
) : CenterPopupView(cruActivity) {

    override fun getImplLayoutId(): Int {
        return ResourceIds.Layout2.base_custom_privcy_pop
    }

    var confirmView: TextView? = null
    var cancelView: TextView? = null
    var contentTextView: TextView? = null

    var contentText = ""

    @SuppressLint("CutPasteId")
    override fun onCreate() {
        super.onCreate()
        confirmView = findViewById(ResourceIds.Id.tv_confirmView)
        cancelView = findViewById(ResourceIds.Id.tv_refuseView)
        contentTextView = findViewById(ResourceIds.Id.tv_contentView)
        // The text from the layout becomes the base text for the links, so it must be captured
        // before setLinkedText runs.
        contentText = contentTextView?.text.toString()
        // The non-null assertion throws if the layout has no tv_contentView.
        setLinkedText(context, contentTextView!!)
        confirmView?.setOnClickListener {
            dismiss()
            Handler(Looper.getMainLooper()).postDelayed({
                callBack.invoke(true)
            }, 250)
        }
        cancelView?.setOnClickListener {
            dismiss()
            callBack.invoke(false)
        }
    }

    /**
     * 设置具体内容
     */
    fun setLinkedText(
        context: Context,
        textView: TextView,
        spanTextColor: Int = ResourceIds.ColorTokens.privacyLink
    ) {
        // Each entry pairs a label found in contentText with the URL it opens. The text comes from
        // the contentText field, not from the textView passed in.
        val list = mutableListOf<ClickableText>()
        list.add(
            ClickableText(
                context.getString(
                    ResourceIds.Strings.userAgreement
                ), CommonConstant.PolicyUrls.userPolicyUrl
            )
        )
        list.add(
            ClickableText(
                context.getString(
                    ResourceIds.Strings.privacyPolicy
                ), CommonConstant.PolicyUrls.privacyPolicyUrl
            )
        )
        // spanTextColor is passed through unchanged. Its default is the resource value
        // ResourceIds.ColorTokens.privacyLink.
        textView.setClickableSpans(
            contentText,
            spanTextColor,
            list,
            LinkClickListener(context)
        )

    }

    /**
     * 点击事件监听
     */
    inner class LinkClickListener(private val context: Context) : ClickSpanListener {

        override fun onClick(widget: View, clickText: ClickableText) {
            SimpleWebActivity.start(
                context, clickText.text, clickText.url
            )
        }
    }
}
