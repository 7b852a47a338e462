package com.renvator.module_user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.user.model.CertificateEntity
import app.res.AppResources

/**
 * Each row shows only the certificate's name text.
 */
class CertificationListAdapter :
    BaseQuickAdapter<CertificateEntity, BaseViewHolder>(AppResources.Layout2.item_certification) {
    override fun convert(holder: BaseViewHolder, item: CertificateEntity) {
        holder.setText(AppResources.Id.tv_content, item.certificationNameValue)
    }
}
