package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget

/**
 * # 图片加载配置类
 *
 * 整合所有图片加载相关的配置，提供统一的配置管理。
 *
 * # 核心属性说明
 * - url: 图片URL
 * - width/height: 目标图片宽高
 * - sizeLimit: 尺寸上限
 * - sourceType: 图片来源类型
 * - enableAnimation: 是否启用动画效果
 * - isQuality: 图片质量配置
 * - isShowPlaceholder/isShowErrorPlaceholder: 占位图显示控制
 */
data class ImageLoadConfig(
    // ================ 图片标识参数 ================
    
    /** 图片URL或资源路径 */
    val url: String? = null,
    
    // ================ 大小控制参数 ================
    
    /** 目标宽度 */
    var width: Int? = null,
    
    /** 目标高度 */
    var height: Int? = null,
    
    /** 尺寸上限 */
    var sizeLimit: Int? = null,
    
    // ================ 样式选项参数 ================
    
    /** 圆角半径 */
    var radius: Int? = null,
    
    /** 是否使用圆形裁剪 */
    var isCircle: Boolean = false,
    
    /** 占位图资源ID */
    var placeholder: Int? = null,
    
    /** 占位图Drawable */
    var placeholderDrawable: android.graphics.drawable.Drawable? = null,
    
    /** 错误图资源ID */
    var errorId: Int? = null,
    
    /** 过渡动画 */
    val crossFade: Int? = null,
    
    // ================ 加载执行参数 ================
    
    /** Glide请求监听器 */
    @set:JvmName("assignListener")
    var listener: RequestListener<android.graphics.Bitmap>? = null,
    
    /** 自定义Target */
    var customTarget: CustomTarget<Bitmap>? = null,
    
    /** Glide请求选项 */
    var requestOptions: RequestOptions? = null,
    
    /** 四个角的圆角半径配置 */
    var corners: Corners? = null,

    /** 图片来源类型 */
    var sourceType: ImageSourceType = ImageSourceType.NETWORK,

    /** 是否启用动画 */
    var enableAnimation: Boolean? = false,

    // ================ 自动化控制参数 ================
    
    /** 是否自动加载Bitmap */
    var isAutoLoadBitmap: Boolean = true,
    
    /** 是否显示占位图 */
    var isShowPlaceholder: Boolean = true,
    
    /** 是否显示错误占位图 */
    var isShowErrorPlaceholder: Boolean = true,
    
    /** 是否启用图片质量优化 */
    var isQuality: Boolean = true
) {
    // Setter-style calls used by the loaders' callers; the primitive parameters keep them apart
    // from the properties' own setters.
    fun setEnableAnimation(enable: Boolean) { enableAnimation = enable }
    fun setWidth(px: Int) { width = px }
    fun setHeight(px: Int) { height = px }
    fun setPlaceholder(resId: Int) { placeholder = resId }
    fun setErrorId(resId: Int) { errorId = resId }
    fun setRequestListener(l: RequestListener<Bitmap>) { listener = l }
    fun setListener(l: RequestListener<Bitmap>?) { listener = l }
    fun strategy(type: ImageSourceType) { sourceType = type }
    fun diskCacheStrategy(type: ImageSourceType) { sourceType = type }
}
