/*
 * Shows a centered popup with a rule text, whose title image depends on the dictionary key passed
 * in. The popup library inflates the layout returned by getImplLayoutId, then calls onCreate,
 * which finds the views, wires dismissal and fills in the image and text. Close icon and root area
 * both dismiss it.
 */
package com.renvator.will.ui.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.CenterPopupView
import com.renvator.module_common.data.response.AppCommonDictResponse
import dict.DictKey
import will.R

@SuppressLint("ViewConstructor")
class FulfillingRulePop(
    context: Context,
    val commonDictType: DictKey,
    val appCommonDictResponse: AppCommonDictResponse? = null
) : CenterPopupView(context) {

    /**
     * Like the other lateinit views, assigned in onCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var llRootView: View

    lateinit var tvRuleView: AppCompatTextView

    lateinit var imageRuleTitle: AppCompatImageView

    override fun getImplLayoutId(): Int {
        return R.layout.pop_fulfilling_rule
    }

    override fun onCreate() {
        super.onCreate()
        llRootView = findViewById<View>(R.id.ll_root)
        tvRuleView = findViewById<AppCompatTextView>(R.id.tv_rule)
        imageRuleTitle = findViewById<AppCompatImageView>(R.id.image_rule_title)
        findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // Tapping the root area closes the popup as well
        findViewById<View>(R.id.ll_root).setOnClickListener {
            dismiss()
        }
        // Only these two keys change the title image; any other key keeps whatever the layout
        // itself sets.
        when (commonDictType) {
            DictKey.WISH_FULFILL_RULE -> {
                imageRuleTitle.setImageResource(R.drawable.taluopai_bg_c)
            }

            DictKey.WISH_RECEIVE_REWARD_RULE -> {
                imageRuleTitle.setImageResource(R.drawable.wish_receive_reward_rule_title)
            }

            else -> {}
        }

        // A null response or null ext sets the text to null, which TextView shows as empty.
        tvRuleView.text = appCommonDictResponse?.ext
    }
}
