/*
 * Shows a post's images as a horizontal row of inflated items, built again on every setList call.
 * Sizes are worked out from the screen width once, in init, and setImageConfig can replace them
 * later. A single image keeps its own aspect ratio at a fixed width. Two or more images are
 * square, with gaps between them, and a "+n" badge on the last one when more images exist than are
 * shown. Taps and long presses are passed to itemClickListener with the full, untrimmed list.
 */
package com.talvirel.module_core.post.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.image.ImageLoader2
import app.resources4.R
import app.util.DensityUtils
import com.hjq.shape.view.ShapeTextView
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.util.AppContextHolder

class CorePostItemImageComponent @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null) :
    LinearLayout(context, attributes) {

    var oneItemImgWidth: Int// 1张规则时图片定位宽度
    var multiImageItemImgWidth: Int//多张时的图片宽度
    var maxImgHeight: Int//图片最大高度

    var itemImageMargin: Int//item 图片中间的间距


    var itemClickListener: ItemClickListener? = null

    interface ItemClickListener {
        fun onItemClick(position: Int, resources: List<FileSceneInfoResponse>, view: View)
        fun onItemLongClick(position: Int, resources: List<FileSceneInfoResponse>, view: View)
    }

    /**
     * Inflater reused by setList for every image item.
     */
    val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)

    // 1张规则的图宽高比
    var rote = 0.75f
    /**
     * Upper limit on how many items setList inflates; the rest only count toward the "+n" badge.
     */
    var showImgMaxCount = 3

    /**
     * Assuming dp2px scales by a density of 3 on a 1080 px screen, oneItemImgWidth is
     * (1080-72-60)/2 = 474 and multiImageItemImgWidth is (1080-72-60-48)/3 = 300.
     */
    init {
        val screenWidth = DensityUtils.screenWidth(AppContextHolder.application)
        maxImgHeight = DensityUtils.dp2px(context, 265f)

        itemImageMargin = (DensityUtils.dp2px(AppContextHolder.application, 8f))

        //condition1:1图时 宽：(屏幕宽度-margin(l:12,r:12)-本身padding(l:10,r:10))/2 高:1.33:1
        oneItemImgWidth = (screenWidth - DensityUtils.dp2px(AppContextHolder.application, 12f) * 2 - DensityUtils.dp2px(
            AppContextHolder.application, 10f
        ) * 2) / 2

        //condition2:3图时 宽: (屏幕宽度-(margPadding:12*2)-(本身leftPadding:10+rightPadding10)-图片间隔8*2)/3
        multiImageItemImgWidth =
            (screenWidth - DensityUtils.dp2px(AppContextHolder.application, 24f) - DensityUtils.dp2px(
                AppContextHolder.application, 20f
            ) - DensityUtils.dp2px(AppContextHolder.application, 16f)) / 3
    }

    /**
     * 设置动态九宫图item布局的宽高度适配
     */
    fun setImageConfig(
        oneItemImgWidth: Int = this.oneItemImgWidth,
        multiImageItemImgWidth: Int = this.multiImageItemImgWidth,
        maxImgHeight: Int = this.maxImgHeight,
        itemImageMargin: Int = this.itemImageMargin,
        rote: Float = this.rote,
        showImgMaxCount: Int = this.showImgMaxCount
    ) {
        // Only stores the values, so they take effect on the next setList call; items already
        // shown keep their old sizes.
        this.oneItemImgWidth = oneItemImgWidth
        this.multiImageItemImgWidth = multiImageItemImgWidth
        this.maxImgHeight = maxImgHeight
        this.itemImageMargin = itemImageMargin
        this.rote = rote
        this.showImgMaxCount = showImgMaxCount
    }

    @SuppressLint("MissingInflatedId", "SetTextI18n")
    fun setList(resources: List<FileSceneInfoResponse>) {
        // Keeps the first showImgMaxCount resources, so urls[i] and resources[i] refer to the same
        // entry.
        val urls = resources.take(showImgMaxCount).map {
            it.imageUrl
        }
        // Count of images that are not shown; for example, 5 resources with a maximum of 3 gives
        // 2.
        val num = resources.size - urls.size
        // Clears the previous items so that repeated calls replace the row instead of adding to
        // it; an empty list leaves the row empty.
        removeAllViews()

        // Chooses between the single-image layout (its own ratio) and the square multi-image
        // layout.
        val showMultipleImage = urls.size > 1

        urls.forEachIndexed { index, url ->
            //item
            val item = mLayoutInflater.inflate(R.layout.core_post_image_item, null)
            //设置间距的父布局(FrameLayout)
            val layout = item.findViewById<FrameLayout>(R.id.frame_layout)
            //实际宽高比例调整的图片
            val image = item.findViewById<ImageView>(R.id.image)
            //图片多张时的 角标
            val tagNumTv = item.findViewById<ShapeTextView>(R.id.tip_num)

            //帧布局参数
            var frameLayoutLp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )

            // Assumes the item layout puts the image directly inside a FrameLayout; the cast fails
            // otherwise.
            val layoutParam = image?.layoutParams as FrameLayout.LayoutParams

            val fileSceneInfo = resources[index]

            var width: Int
            var height: Int
            if (!showMultipleImage) {
                tagNumTv.setGone()
                //加载网络图片的图片对应规则
                if (!fileSceneInfo.imageUrl.isNullOrEmpty()) {
                    //存在值，达到对应图片规则
                    val imageRote = if (fileSceneInfo.isZeroRote) rote else fileSceneInfo.rote
                    // Height comes from width divided by the width/height ratio; with the default
                    // 0.75, 474 gives 632.
                    height = (oneItemImgWidth / imageRote).toInt()
                    width = oneItemImgWidth
                } else {
                    // With no URL, the default ratio still reserves the same placeholder height.
                    height = (oneItemImgWidth / rote).toInt()
                    width = oneItemImgWidth
                }
            } else {
                //多图图片规则 1：1
                //多张图片时 宽高设置一致
                width = multiImageItemImgWidth
                height = multiImageItemImgWidth

                // The first two items get a right gap. With the default maximum of 3, index 2 is
                // the last item and gets no gap, giving two gaps between three squares.
                if (index == 0) {
                    frameLayoutLp.leftMargin = 0
                    frameLayoutLp.rightMargin = itemImageMargin
                } else if (index == 1) {
                    frameLayoutLp.leftMargin = 0
                    frameLayoutLp.rightMargin = itemImageMargin
                } else if (index == urls.size - 1) {
                    frameLayoutLp.leftMargin = 0
                    frameLayoutLp.rightMargin = 0
                }

                // The badge sits only on the last visible image, for example "+2" when 5 resources
                // are trimmed to 3.
                if (num > 0 && index == urls.size - 1) {
                    tagNumTv.setVisible()
                    tagNumTv?.text = "+${num}"
                } else {
                    tagNumTv.setGone()
                }

            }

            // Caps tall single images; multi-image squares are normally well below this limit.
            height = maxImgHeight.coerceAtMost(height)
            layoutParam.width = width
            layoutParam.height = height
            image.layoutParams = layoutParam

            // Passes the final size to the loader so that it can request an image of matching
            // size.
            ImageLoader2.load(image.context, image, url, width, height)

            layout.layoutParams = frameLayoutLp

            // index is captured per item, so each listener reports its own position in resources.
            image.setOnClickListener {
                //图片点击
                itemClickListener?.onItemClick(index, resources, image)
            }
            image.setOnLongClickListener {
                //长按
                itemClickListener?.onItemLongClick(index, resources, image)
                // Returning true consumes the long press, so a click does not follow it.
                true
            }
            addView(item)
        }
    }


}
