/*
 * Binds each certificate entity's name into a single text view per row, and keeps no state of its
 * own.
 */
package com.renvator.module_user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.user.model.CertificateEntity
import res.R

class CertificationListAdapter :
    BaseQuickAdapter<CertificateEntity, BaseViewHolder>(R.layout.item_certification_list_type) {
    override fun convert(holder: BaseViewHolder, item: CertificateEntity) {
        holder.setText(R.id.typeTextView, item.certificationName)
    }
}
