/*
 * Shows a post's images in a paged XBanner with a row of dots and an "n/total" counter. setImages
 * clears the dot row, sets visibility from the image count and hands the list to renderBanner.
 * renderBanner sizes the banner from the first image, adds one dot per image, wires page-change
 * and click listeners and jumps to page 0. The banner height it computes (maxHeight) is shared
 * state: each page's image is later scaled to fit within the screen width and that height. The
 * constructor calls setImages with no list, so the component starts fully hidden until images are
 * supplied.
 */
package com.talvirel.module_core.post.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import app.image.ImageLoader2
import app.resources4.R
import app.util.DensityUtils
import com.hjq.shape.view.ShapeTextView
import com.stx.xhb.androidx.XBanner
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.util.BasePopUtils

class CorePostDetailsBannerComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * ## 视图参数
     */
    private lateinit var cruBannerView: XBanner

    //导航点集合
    private lateinit var llPointView: LinearLayout

    //计数器
    private lateinit var tvImgCountView: ShapeTextView

    //banner布局参数
    private lateinit var bannerLayoutParams: LayoutParams

    //首张图片的宽高及banner的高度
    private var imgWidth = 0
    private var imgHeight = 0
    /**
     * Banner height in pixels, set from the first image in updateBannerHeight and read again as
     * the vertical limit for every page in loadImage.
     */
    private var maxHeight = 0

    //表示当前滑动的索引值
    private var currentPage = 0
    private var lastPage = 0
    /**
     * Set by setImages and used as the total in the counter text.
     */
    private var pageCount = 0 // banner 总数量

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    //最大高度（屏幕高度的0.6）和屏幕宽度
    private val maxWidth: Int = (DensityUtils.getScreenHeight(context) * 0.6f).toInt()
    /**
     * Screen width is the horizontal limit for the banner and each page; the value above, 0.6 of
     * the screen height, is the banner's vertical limit.
     */
    private val screenWidth: Int = DensityUtils.getScreenWidth(context)

    // 针对IsZeroRote为true的图片，可以直接使用该宽高进行展示
    private var fullWidth = (screenWidth - DensityUtils.dp2px(context, 28f) * 2);
    /**
     * Square of screen width minus 28dp on each side, used instead of an isZeroRote image's own
     * size; e.g. a 1080px screen at density 3 gives 1080 - 2*84 = 912, so 912x912.
     */
    private var fullHeight = fullWidth;

    init {
        inflater.inflate(R.Layout2.core_post_details_banner_component, this, true)

        initViews()

        initListeners()

        setImages();

    }


    /**---------辅助方法------------------ */
    fun setPost(response: CorePostItemResponse?) {

    }

    fun setImages(fileSceneInfoList: List<FileSceneInfoResponse>? = null) {
        // A null list counts as zero images; the dot row is emptied on every call so repeated
        // calls never stack old dots.
        pageCount = fileSceneInfoList?.size ?: 0;

        //移除所有小圆点
        llPointView.removeAllViews();

        //如果没有图片，就隐藏banner和小圆点
        if (pageCount == 0) {
            // With no images, all three views are hidden and renderBanner is skipped, so earlier
            // banner data is left set but invisible.
            cruBannerView.setGone()
            llPointView.setGone()
            tvImgCountView.setGone()
            return;
        }
        llPointView.setVisible()
        cruBannerView.setVisible()
        // A single image shows only the banner; the dots and counter appear only with two or more.
        if (pageCount <= 1) {
            //隐藏小圆点
            llPointView.setGone()
            //隐藏计数器
            tvImgCountView.setGone()
        } else {
            llPointView.setVisible()
            //展示计数器
            tvImgCountView.setVisible()
        }

        //填充布局
        renderBanner(fileSceneInfoList)
    }

    /**
     * 更新xbanner容器宽高
     */
    private fun updateBannerHeight(fileSceneInfo: FileSceneInfoResponse?) {
        fileSceneInfo?.let {
            imgWidth = it.widthInt
            imgHeight = it.heightInt;
            //如果是IsZeroRote图片使用固定宽高
            if (it?.isZeroRote == true) {
                imgWidth = fullWidth;
                imgHeight = fullHeight;
            }
            //按比例缩放,fitCenter
            val ratio = screenWidth.toFloat() / imgWidth // 水平方向缩放比率
            // Uses the 0.6-of-screen-height value as the vertical cap.
            val ratio2 = maxWidth.toFloat() / imgHeight // 竖直方向最大缩放比率
            val fitRatio = ratio.coerceAtMost(ratio2) // 求两个比率的最小值
            // Fit-center by the smaller ratio; e.g. screen 1080 wide and cap 1200: a 1000x2000
            // image gives ratios 1.08 and 0.6, so the height is 1200; a 1000x500 image gives 1.08
            // and 2.4, so the height is 540.
            maxHeight = (imgHeight * fitRatio).toInt()
            // 在代码 中动态设置 xbanner 的高
            bannerLayoutParams.width = LayoutParams.MATCH_PARENT
            bannerLayoutParams.height = maxHeight
            cruBannerView.layoutParams = bannerLayoutParams
        }

    }

    private fun initListeners() {
    }

    private fun initViews() {
        cruBannerView = findViewById(R.Id.cruBannerView);
        llPointView = findViewById(R.Id.llPointView);
        tvImgCountView = findViewById(R.Id.tvImgCountView);
        // Cached once here, then mutated and reassigned in updateBannerHeight to apply the new
        // height.
        bannerLayoutParams = cruBannerView.layoutParams as LayoutParams
    }

    /**
     * banner
     */
    @SuppressLint("InflateParams", "MissingInflatedId")
    private fun renderBanner(fileSceneInfoList: List<FileSceneInfoResponse>?) {
        fileSceneInfoList?.let {
            //初始化视图内容
            //更新高度
            updateBannerHeight(it.firstOrNull())
            //添加点
            for (fileSceneInfoResponse in it) {
                // One 6dp dot with 3dp margins on both sides per image; a dot's child index equals
                // its page index, which selectPoint relies on.
                val pointView = inflater.inflate(R.Layout2.banner_point, null)
                val pointLayoutParams = LinearLayout.LayoutParams(
                    DensityUtils.dp2px(context, 6f),
                    DensityUtils.dp2px(context, 6f)
                )
                pointLayoutParams.rightMargin = DensityUtils.dp2px(context, 3f)
                pointLayoutParams.leftMargin = pointLayoutParams.rightMargin
                pointView.layoutParams = pointLayoutParams
                llPointView.addView(pointView)
            }

            //页面切换时更新小圆点和计数器
            cruBannerView.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    i: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    //前一个点设置为未选取
                    selectPoint(currentPage, false)
                    //当前点设置为选中
                    selectPoint(position, true)
                    updateCounter(position)
                    currentPage = position;
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

            cruBannerView.setBannerData(R.Layout2.banner_image_item, it)
            cruBannerView.loadImage { banner: XBanner, model: Any, view: View, position: Int ->
                val fileSceneInfo = model as FileSceneInfoResponse
                val imgView = view.findViewById<AppCompatImageView>(R.Id.imgBannerView)
                val tempImgWidth: Int = fileSceneInfo.widthInt
                val tempImgHeight: Int = fileSceneInfo.heightInt
                // Each page is fitted inside screenWidth by maxHeight; e.g. maxHeight 540 and a
                // 1000x1000 image give ratios 1.08 and 0.54, so the view and the requested load
                // size are 540x540.
                var useWidth = tempImgWidth
                var useHeight = tempImgHeight
                //如果是IsZeroRote图片使用固定宽高
                if (fileSceneInfo.isZeroRote) {
                    // Takes the fixed square size.
                    useWidth = fullWidth;
                    useHeight = fullHeight;
                }
                //按比例缩放,fitCenter
                val ratio = screenWidth.toFloat() / useWidth // 水平方向缩放比率
                val ratio2 = maxHeight.toFloat() / useHeight // 竖直方向最大缩放比率
                val fitRatio = ratio.coerceAtMost(ratio2) // 求两个比率的最小值
                val tempLayoutHeight = (useHeight * fitRatio).toInt()
                val tempLayoutWidth = (useWidth * fitRatio).toInt()
                val lp = imgView.layoutParams
                lp.height = tempLayoutHeight
                lp.width = tempLayoutWidth
                imgView.layoutParams = lp
                ImageLoader2.load(
                    cruBannerView.getContext(), imgView,
                    fileSceneInfo.imageUrl,
                    config = {
                        setWidth(tempLayoutWidth)
                        setHeight(tempLayoutHeight)
                    })
            }

            cruBannerView.setOnItemClickListener { banner: XBanner, model: Any, view: View, position: Int ->
                val imgView = view.findViewById<AppCompatImageView>(R.Id.imgBannerView)
                // The whole list and the tapped position are passed so the viewer can start at
                // that image.
                BasePopUtils.showSceneResources(
                    cruBannerView.context,
                    imgView, position, fileSceneInfoList
                )
            }
            //设置第一个
            currentPage = 0
            lastPage = 0
            // Jumps to page 0 without animation, then selects the first dot and shows "1/total",
            // since no page-change callback reports this start position.
            cruBannerView.setBannerCurrentItem(currentPage, false)
            selectPoint(currentPage)
            updateCounter(currentPage)

        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCounter(position: Int) {
        // The position is zero-based, so position 2 of 5 shows "3/5".
        tvImgCountView.setText((position + 1).toString() + "/" + pageCount)
    }

    /**
     * 选择小圆点
     *
     * @param position 选择第几个小圆点
     * @param isSelect 选中或者未选中
     */
    private fun selectPoint(position: Int, isSelect: Boolean = true) {
        // A position with no matching dot returns without change; the child is cast to
        // AppCompatImageView, so the dot layout's root has to be one.
        val bannerPointView = llPointView.getChildAt(position) ?: return;
        val pointView = bannerPointView as AppCompatImageView
        pointView.setSelected(isSelect)
    }
}
