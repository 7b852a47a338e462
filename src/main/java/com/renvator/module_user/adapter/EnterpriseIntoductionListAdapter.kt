/*
 * Shows each enterprise display item as a title, an always-visible hint view and a value. The
 * value is looked up by the item's keyPath in enterpriseInfo.showKeyPathValueMap. The caller sets
 * enterpriseInfo, and rows reflect it only once they are bound again.
 */
package com.renvator.module_user.adapter

import com.renvator.library_basics.ext.setAllVisible
import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.AboutDisplayItemKeyPathInfoListResponse
import com.renvator.module_common.data.response.EnterpriseIntroductionInfoResponse
import app.res.AppResources

class EnterpriseIntoductionListAdapter :
    BaseQuickAdapter<AboutDisplayItemKeyPathInfoListResponse, BaseViewHolder>(AppResources.Layout2.item_entrprise_introduction_text_content) {

    /**
     * 企业介绍信息
     */
    var enterpriseInfo: EnterpriseIntroductionInfoResponse? = null

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: AboutDisplayItemKeyPathInfoListResponse) {
        val titleTv = holder.getView<TextView>(AppResources.Id.item_text)
        val mustHintTv = holder.getView<TextView>(AppResources.Id.intro_second_text)
        val displayTv = holder.getView<TextView>(AppResources.Id.intro_third_text)

        titleTv.text = item.title
        setAllVisible(mustHintTv)
        // Shows an empty string when enterpriseInfo is null, its map is null or empty, or the
        // value for this keyPath is missing or empty; the !! runs only after the first check has
        // proved the map non-null, so a map holding only "name" shows "" for a row keyed "age".
        if (enterpriseInfo?.showKeyPathValueMap.isNullOrEmpty() ||
            enterpriseInfo?.showKeyPathValueMap!![item.keyPath].isNullOrEmpty()
        ) {
            displayTv.text = ""
        } else {
            displayTv.text = enterpriseInfo?.showKeyPathValueMap!![item.keyPath]
        }
    }
}
