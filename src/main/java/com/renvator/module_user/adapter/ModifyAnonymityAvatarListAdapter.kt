/*
 * Shows anonymous avatar choices as square cells, three across after a 40 dp total gutter. The
 * selection mark is shown when selectedUrl contains the item's image URL. selectedUrl has no
 * refresh helper, so the caller must notify the adapter after changing it.
 */
package com.renvator.module_user.adapter

import com.renvator.library_basics.ext.setAllVisible
import com.renvator.library_basics.ext.setAllGone
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.util.AppContextHolder
import app.image.ImageLoader2
import app.res.AppResources
import app.util.DensityUtils

/**
 * 匿名头像列表
 */
class ModifyAnonymityAvatarListAdapter :
    BaseQuickAdapter<FileSceneInfoResponse, BaseViewHolder>(AppResources.Layout2.item_modify_anonymity_content) {
    /**
     * 已选择的头像图片
     */
    var selectedUrl: String? = null

    /**
     * Computed per adapter instance; on a 1080 px screen at density 3, 40 dp is 120 px, giving
     * (1080 - 120) / 3 = 320 px squares.
     */
    private val itemSize =
        (DensityUtils.screenWidth(AppContextHolder.getApplication()) - DensityUtils.dpToPx(
            AppContextHolder.getApplication(),
            40f
        )) / 3

    override fun convert(holder: BaseViewHolder, item: FileSceneInfoResponse) {
        val imageView = holder.getView<ImageView>(AppResources.Id.avatar_image)
        val selectedIv = holder.getView<ImageView>(AppResources.Id.item_image)

        val layoutParams = imageView.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = itemSize
        layoutParams.width = itemSize
        imageView.layoutParams = layoutParams

        ImageLoader2.loadImage(
            this.context, imageView, item.imageUrl
        )
        // This is a substring test, so a selectedUrl carrying extra text around the image URL
        // still matches; an item with a null or empty imageUrl becomes "", which any non-empty
        // selectedUrl contains.
        if (!TextUtils.isEmpty(selectedUrl) && selectedUrl?.contains(item.imageUrl.orEmpty()) == true) {
            setAllVisible(selectedIv)
        } else {
            setAllGone(selectedIv)
        }
    }
}
