/*
 * Backs the photo picker grid of a post publisher: each stored CorePostPublishFileResource becomes
 * a cell, and one extra "add" cell can be appended after them. getItemCount decides whether that
 * extra slot exists, getItem returns an empty resource for it, and bindPhoto uses position and
 * caption state to draw either a photo cell or the add cell. The caption, landscape, showAddButton
 * and maxCount fields shape both the count and the cell size, so set them before the list is
 * refreshed. User actions go to the listener through the top-level click helpers.
 */
package com.talvirel.module_core.post.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import annotations.ItemCount
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.module_common.adapter.BaseRecyclerViewAdapter
import com.renvator.module_common.db.model.post.CorePostPublishFileResource
import publish.OnPhotoPublishListener
import app.resources4.R
import app.view.ext.hasText

class CorePostPhotoPublishAdapter(context: Context) :
    BaseRecyclerViewAdapter<CorePostPublishFileResource>(context) {

    var listener: OnPhotoPublishListener? = null

    var caption: String? = null

    var landscape = false

    var showAddButton = true

    @ItemCount
    var maxCount = 1

    /**
     * The add slot has no stored resource, so when position equals countItems() a fresh empty
     * resource is returned for it instead of reading past the stored data.
     */
    override fun getItem(position: Int): CorePostPublishFileResource? {
        // the slot after the last photo holds the add button
        return if (position == countItems()) {
            CorePostPublishFileResource()
        } else super.getItem(position)!!
    }

    fun hasCaption() = caption.hasText()

    /**
     * With a caption, every cell is drawn as a photo, because getItemCount adds no add slot in
     * that case. Without one, only the position equal to countItems() becomes the add cell.
     */
    fun bindPhoto(holder: NineGridViewHolder, resource: CorePostPublishFileResource, position: Int) {
        adjustImageSize(holder.imageView)
        if (!caption.isNullOrBlank() || position != countItems()) {
            holder.removeView.setVisible()
            val url = resource.url
            listener?.loadImage(context, url, holder.imageView)
            holder.editView.setVisibleOrGone(hasCaption())
            holder.labelView.setVisibleOrGone(hasCaption())

            // The image is loaded through the listener rather than here, so the caller picks the
            // image loader.
            holder.imageView.setOnClickListener { v: View? -> onPhotoClick(this,url, holder, v) }
            holder.imageView.setOnLongClickListener { v -> onPhotoLongClick(this,holder, url, v) }
            holder.removeView.setOnClickListener { v: View? -> onRemoveClick(this@CorePostPhotoPublishAdapter, url, holder, v) }
            holder.labelView.setOnClickListener { v: View? -> onSingleAddClick(this@CorePostPhotoPublishAdapter,v) }
        } else {
            holder.removeView.setGone()
            holder.imageView.setImageResource(R.drawable.ic_add_photo)
            holder.imageView.setOnClickListener { v: View? -> onAddClick(this,v) }
            // The long-click handler is cleared because a recycled holder may still carry the one
            // set when it showed a photo.
            holder.imageView.setOnLongClickListener(null)
            holder.editView.setGone()
            holder.labelView.setGone()
        }
    }

    /**
     * The layout params are cast to FrameLayout.LayoutParams, so the image view's parent in the
     * item layout must be a FrameLayout. With a caption, cells are 160x90 dp in landscape and
     * 90x160 dp otherwise; without one, they are 68x68 dp squares.
     */
    fun adjustImageSize(view: View) {
        val params = view.layoutParams as FrameLayout.LayoutParams
        if (hasCaption()) {
            params.width = if (landscape) dipToPxInt(160) else dipToPxInt(90)
            params.height = if (landscape) dipToPxInt(90) else dipToPxInt(160)
        } else {
            params.width = dipToPxInt(68)
            params.height = dipToPxInt(68)
        }
        // The params are assigned back so the view is laid out again with the new size.
        view.layoutParams = params
    }

    /**
     * An extra add slot is counted only when showAddButton is set, there is no caption, and the
     * stored count is not exactly maxCount. For example, with maxCount 9, three photos give 4
     * cells and nine photos give 9.
     */
    override fun getItemCount(): Int {
        return if (showAddButton && !caption.hasText()) {
            if (super.getItemCount() == maxCount) {
                super.getItemCount()
            } else {
                super.getItemCount() + 1
            }
        } else {
            super.getItemCount()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflateItemView(parent, R.layout.item_core_post_photo_publish)
        return NineGridViewHolder(itemView)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return

        bindPhoto(holder as NineGridViewHolder, item, position)
    }

    /**A simple ViewHolder for displaying a sub-image in the post.  */
    class NineGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imageView: ImageView = itemView.findViewById(R.id.iv_image)
        val removeView: ImageView = itemView.findViewById(R.id.iv_remove)
        val editView: ImageView = itemView.findViewById(R.id.iv_edit)
        val labelView: TextView = itemView.findViewById(R.id.tv_label)
    }

}

/**
 * Asks for as many photos as are still free, for example 9 - 3 = 6.
 */
private fun onAddClick(adapter: CorePostPhotoPublishAdapter, v: View?) {
    adapter.listener?.onAddPhoto(adapter.maxCount - adapter.countItems())
}

/**
 * holder.adapterPosition is read at click time, so it reflects the cell's current place even if
 * items shifted after binding.
 */
private fun onPhotoClick(adapter: CorePostPhotoPublishAdapter,url: String?, holder: CorePostPhotoPublishAdapter.NineGridViewHolder, v: View?) {
    adapter.listener?.let {
        it.onItemClick(url, holder.adapterPosition, holder.imageView)
    }
}

/**
 * Returns true so the long press counts as handled and the plain click handler does not also run.
 */
private  fun onPhotoLongClick(adapter: CorePostPhotoPublishAdapter,holder: CorePostPhotoPublishAdapter.NineGridViewHolder, url: String?, v: View?): Boolean {
    adapter.listener?.onItemLongClick(holder, url, holder.adapterPosition)
    return true
}

private  fun onRemoveClick(adapter: CorePostPhotoPublishAdapter,url: String?, holder: CorePostPhotoPublishAdapter.NineGridViewHolder, v: View?) {
    adapter.listener?.onItemRemove(url, holder.adapterPosition)
}

/**
 * The label shown on captioned cells always asks for exactly one more photo.
 */
private  fun onSingleAddClick(adapter: CorePostPhotoPublishAdapter,v: View?) {
    adapter.listener?.onAddPhoto(1)
}
