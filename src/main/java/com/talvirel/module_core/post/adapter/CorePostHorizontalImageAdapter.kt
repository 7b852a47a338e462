/*
 * Shows a post's images as a row of tiles. Each tap or long press is reported to an optional
 * listener, together with the tile's position, the whole image list and the tapped view.
 */
package com.talvirel.module_core.post.adapter

import app.image.ImageLoader2
import app.resources4.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvirel.module_core.databinding.CorePostItemImageBinding
import com.talvirel.module_core.post.component.CorePostHorizontalImageComponent
import com.renvator.module_common.data.response.FileSceneInfoResponse

/** The images of a post card in one horizontal row; taps and long presses go to [listener]. */
class CorePostHorizontalImageAdapter(images: MutableList<FileSceneInfoResponse>) :
    BaseQuickAdapter<FileSceneInfoResponse, BaseViewHolder>(R.layout.core_post_item_image, images) {

    /**
     * Set by the owner; while it is null, taps do nothing, but long presses are still consumed.
     */
    var listener: CorePostHorizontalImageComponent.ItemClickListener? = null

    override fun convert(holder: BaseViewHolder, item: FileSceneInfoResponse) {
        val binding = CorePostItemImageBinding.bind(holder.itemView)
        ImageLoader2.loadUrl(context, binding.imageView, item.imageUrl)
        binding.imageView.setOnClickListener {
            // The position is read at tap time, so it stays correct after items move; it can be
            // NO_POSITION while the holder is being removed.
            listener?.onItemClick(holder.bindingAdapterPosition, data, it)
        }
        binding.imageView.setOnLongClickListener {
            listener?.onItemLongClick(holder.bindingAdapterPosition, data, it)
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }
}
