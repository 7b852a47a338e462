/*
 * Binds school environment photos into a grid whose cells are half the screen width, less a 33 dp
 * gutter, with each photo's height derived from its own ratio. Remote items load the image and
 * then show one of two overlays: a checked or unchecked cover in edit mode, or an upload-progress
 * or failure layer otherwise. Local items show only the add-photo placeholder, with every overlay
 * hidden. The caller owns cacheMap and editMode, and changes to either appear only after the
 * affected rows are bound again.
 */
package com.renvator.module_user.adapter

import com.renvator.library_basics.ext.setAllVisible
import com.renvator.library_basics.ext.setAllGone
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.util.AppContextHolder
import com.renvator.module_user.data.response.SchoolEnvironmentDetailResponse
import app.image.DiskCacheStrategy
import app.image.ImageLoader2
import app.user.model.UploadState
import user.R
import app.util.DensityUtils
import java.util.concurrent.ConcurrentHashMap

class AddSchoolEnvironmentListAdapter : BaseQuickAdapter<
        SchoolEnvironmentDetailResponse,
        BaseViewHolder>(R.layout.item_add_school_environment) {
    /**
     * 缓存的图片信息，以 cacheKey 为键
     */
    val cacheMap = ConcurrentHashMap<String, SchoolEnvironmentDetailResponse>()

    /**
     * 是否为编辑模式
     */
    var editMode: Boolean = false

    override fun convert(holder: BaseViewHolder, item: SchoolEnvironmentDetailResponse) {
        val itemIv = holder.getView<ImageView>(R.id.firstEnvironmentImageView)
        val coverIv = holder.getView<ImageView>(R.id.secondEnvironmentImageView)
        val inProgressLayout = holder.getView<ProgressBar>(R.id.progressBar)
        val failedLayout = holder.getView<LinearLayout>(R.id.environmentLinearLayout)
        val imageItemParam = itemIv.layoutParams
        (imageItemParam as FrameLayout.LayoutParams).width =
            getItemWidth()
        // Height is the shared cell width divided by the item's ratio, so a 490 px cell with a
        // ratio of 2 gets a 245 px tall image.
        imageItemParam.height = (getItemWidth() / item.rote).toInt()
        itemIv.layoutParams = imageItemParam
        when (item.itemType) {
            TYPE_REMOTE -> {
                // A non-empty original path is preferred and loaded with the LOCAL source
                // strategy; only when it is empty is the network schoolUrl used.
                if (!TextUtils.isEmpty(item.originalPath)) {
                    ImageLoader2.load(this.context, itemIv, item.originalPath) {
                        sourceType = DiskCacheStrategy.LOCAL
                    }
                } else {
                    ImageLoader2.loadUrl(this.context, itemIv, item.schoolUrl)
                }
                //如果是编辑模式，显示选中/未选中图标
                if (editMode) {
                    // Upload progress and failure layers are hidden whatever uploadState holds, so
                    // selection is the only overlay in edit mode.
                    setAllGone(inProgressLayout)
                    setAllGone(failedLayout)
                    // A null cache key, or one with no entry in cacheMap, falls through to the
                    // unchecked icon.
                    if (hasCache(item.getCacheKey())) {
                        coverIv.setImageResource(R.drawable.ic_checked)
                    } else {
                        coverIv.setImageResource(R.drawable.ic_unchecked)
                    }
                    setAllVisible(coverIv)
                } else {
                    setAllGone(coverIv)
                    // An uploadState matching none of these values changes neither layer, so both
                    // keep whatever visibility the recycled holder last had.
                    when (item.uploadState) {
                        UploadState.not_started.value, UploadState.successful.value -> {
                            setAllGone(inProgressLayout)
                            setAllGone(failedLayout)
                        }

                        UploadState.uploading.value -> {
                            setAllGone(failedLayout)
                            setAllVisible(inProgressLayout)
                        }

                        UploadState.failed.value -> {
                            setAllVisible(failedLayout)
                            setAllGone(inProgressLayout)
                        }
                    }
                }
            }

            // Local items skip image loading and overlay logic entirely, so they never show a
            // checkmark even in edit mode.
            TYPE_LOCAL -> {
                setAllGone(coverIv)
                setAllGone(inProgressLayout)
                setAllGone(failedLayout)
                itemIv.setImageResource(R.drawable.ic_add_photo)
            }
        }
    }

    /**
     * Returns false for a null key instead of querying the map, and true only when an entry exists
     * for the key.
     */
    fun hasCache(key: String?): Boolean {
        return null != key && cacheMap[key] != null
    }

    companion object {
        /**
         *  远程文件
         */
        const val TYPE_REMOTE = 0

        /**
         * 本地文件
         */
        const val TYPE_LOCAL = 1

        /**
         * Computed once when the companion is first used; on a 1080 px screen at density 3, 33 dp
         * is 99 px and the width becomes (1080 - 99) / 2 = 490.
         */
        private val itemWidth: Int =
            (DensityUtils.screenWidth(AppContextHolder.getApplication()) - DensityUtils.dpToPx(
                AppContextHolder.getApplication(),
                33f
            )) / 2

        fun getItemWidth(): Int {
            return itemWidth
        }
    }
}
