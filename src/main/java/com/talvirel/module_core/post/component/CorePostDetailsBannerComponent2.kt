/*
 * Shows up to nine post images as a grid of fixed-size square thumbnails built in code inside the
 * inflated container. The constructor inflates the layout, looks up the container and calls
 * bindImages with no list, so the view starts hidden until a caller passes images. Each bindImages
 * call clears and rebuilds all rows, and each thumbnail opens the scene resource popup at its own
 * index.
 */
package com.talvirel.module_core.post.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.image.ImageLoader2
import app.resources4.R
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.util.BasePopUtils
import app.util.DensityUtils
import com.renvator.module_common.widget.RadiusImageView

class CorePostDetailsBannerComponent2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,

    ) : FrameLayout(context, attrs) {

    private val inflater = LayoutInflater.from(context)

    private lateinit var llImageContainer: LinearLayout

    private val itemImageMargin by lazy { DensityUtils.dp(8f) }

    /**
     * Three thumbnails plus two gaps fill the screen width minus 12 dp on each side. If dp(12f)
     * gives 36 px, dp(8f) gives 24 px and the screen is 1080 px wide, each side is (1080 - 72 -
     * 48) / 3 = 320 px.
     */
    private var itemImageSize =
        (DensityUtils.getScreenWidth() - DensityUtils.dp(12f) * 2 - itemImageMargin * 2) / 3

    init {
        inflater.inflate(R.Layout2.core_post_details_banner_component2, this, true)
        bindViews()
        setupListeners()
        bindImages()
    }

    fun bindViews() {
        llImageContainer = findViewById(R.Id.ll_image_container)
    }

    fun setupListeners() {
    }


    fun bindImages(imagesList: List<FileSceneInfoResponse>? = null) {
        llImageContainer.removeAllViews()
        // Anything past the ninth image is dropped, and a null list counts as empty.
        val images = imagesList.orEmpty().take(9)

        if (images.isEmpty()) {
            llImageContainer.setGone()
            return
        }

        llImageContainer.setVisible()

        // Four images are laid out as a 2x2 grid, anything else in rows of three
        val rows = if (images.size == 4) {
            listOf(listOf(0, 1), listOf(2, 3))
        } else {
            // Seven images give rows [0,1,2], [3,4,5], [6]. Indexes rather than images are
            // chunked, so each click handler keeps its position in images.
            images.indices.chunked(3)
        }

        rows.forEachIndexed { rowIndex, rowIndexes ->
            val rowLayout = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Only gaps between rows and between columns get margins, so the last row and
                    // the last column sit flush with the container.
                    if (rowIndex != rows.lastIndex) bottomMargin = itemImageMargin
                }
            }

            rowIndexes.forEachIndexed { colIndex, imageIndex ->
                val image = images[imageIndex]
                val imageView = RadiusImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setCornerRadius(DensityUtils.dp(10f))
                    layoutParams = LinearLayout.LayoutParams(itemImageSize, itemImageSize).apply {
                        if (colIndex != rowIndexes.lastIndex) marginEnd = itemImageMargin
                    }
                    setOnClickListener {
                        BasePopUtils.showSceneResources(context, this, imageIndex, images)
                    }
                }
                ImageLoader2.load(context, imageView, image.imageUrl, itemImageSize, itemImageSize)
                rowLayout.addView(imageView)
            }

            llImageContainer.addView(rowLayout)
        }
    }

}
