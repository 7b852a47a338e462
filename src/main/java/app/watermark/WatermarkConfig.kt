/*
 * Immutable settings for placing a watermark: a Gravity value for alignment, four margins, a size,
 * an alpha and an on/off flag, plus presets for the four corners and the centre. As a data class,
 * instances compare by value and are varied with copy.
 */
package app.watermark

import android.view.Gravity

/**
 * 水印配置类
 * 封装水印相关的所有配置参数
 *
 * 使用示例：
 * ```
 * // 使用默认配置
 * val config = WatermarkConfig.DEFAULT
 *
 * // 自定义配置
 * val config = WatermarkConfig(
 *     gravity = Gravity.CENTER,
 *     alpha = 128,
 *     marginLeft = 20f
 * )
 * ```
 */
data class WatermarkConfig(
    /**
     * 对齐模式（Gravity 常量）
     * 默认为右下角
     */
    val gravity: Int = Gravity.END or Gravity.BOTTOM,

    /**
     * 左侧边距
     */
    val marginLeft: Float = 16f,

    /**
     * 顶部边距
     */
    val marginTop: Float = 16f,

    /**
     * 右侧边距
     */
    val marginRight: Float = 16f,

    /**
     * 底部边距
     */
    val marginBottom: Float = 16f,

    /**
     * 水印宽度
     */
    val width: Float = -1f,

    /**
     * 水印高度
     */
    val height: Float = -1f,

    /**
     * 透明度
     */
    val alpha: Int = 255,

    /**
     * 是否启用
     */
    val enabled: Boolean = true
) {
    /**
     * Presets set only gravity and some margins, and every other field keeps its default. All
     * margins already default to 16f, so the margins named here change nothing. As a result
     * BOTTOM_END equals DEFAULT, and CENTER keeps all four 16f margins.
     */
    companion object {
        /**
         * 默认配置（右下角，透明度 255）
         */
        val DEFAULT = WatermarkConfig()

        /**
         * 左上角配置
         */
        val TOP_START = WatermarkConfig(
            gravity = Gravity.START or Gravity.TOP,
            marginLeft = 16f,
            marginTop = 16f
        )

        /**
         * 右上角配置
         */
        val TOP_END = WatermarkConfig(
            gravity = Gravity.END or Gravity.TOP,
            marginTop = 16f,
            marginRight = 16f
        )

        /**
         * 左下角配置
         */
        val BOTTOM_START = WatermarkConfig(
            gravity = Gravity.START or Gravity.BOTTOM,
            marginLeft = 16f,
            marginBottom = 16f
        )

        /**
         * 右下角配置
         */
        val BOTTOM_END = WatermarkConfig(
            gravity = Gravity.END or Gravity.BOTTOM,
            marginRight = 16f,
            marginBottom = 16f
        )

        /**
         * 居中配置
         */
        val CENTER = WatermarkConfig(
            gravity = Gravity.CENTER
        )
    }
}
