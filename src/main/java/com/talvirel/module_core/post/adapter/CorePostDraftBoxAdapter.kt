/*
 * Fills each draft box row from a saved publish config, binding the row's views afresh on every
 * convert.
 */
package com.talvirel.module_core.post.adapter

import android.text.format.DateFormat
import app.image.ImageLoader2
import app.resources4.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.db.model.post.CorePostPublishConfigDB
import com.talvirel.module_core.databinding.CoreItemPostDraftBoxBinding

/** The draft box's rows: a draft's first picture (a video mark on video drafts), its title, text and save time. */
class CorePostDraftBoxAdapter : BaseQuickAdapter<CorePostPublishConfigDB, BaseViewHolder>(R.Layout2.core_item_post_draft_box) {

    override fun convert(holder: BaseViewHolder, item: CorePostPublishConfigDB) {
        val binding = CoreItemPostDraftBoxBinding.bind(holder.itemView)
        // Only the first resource is shown, and a draft with no resources passes a null url.
        ImageLoader2.loadImage(context, binding.thumbnailImage, item.resource?.firstOrNull()?.url)
        holder.setGone(R.Id.draft_cover_icon, !item.isHasVideo())
        // A null or blank title falls back to the draft's text, so that text then fills both
        // lines.
        binding.titleText.text = item.title?.takeIf { it.isNotBlank() } ?: item.originalContent
        binding.subtitleText.text = item.originalContent
        // A missing save time leaves the time text null, which shows as empty.
        binding.timeText.text = item.publishRecordTime?.let { DateFormat.format("yyyy-MM-dd HH:mm", it) }
    }
}
