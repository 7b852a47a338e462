package app.image

/**
 * # 四角配置
 *
 * # 属性说明
 * - topLeft: 左上角圆角半径
 * - topRight: 右上角圆角半径
 * - bottomRight: 右下角圆角半径
 * - bottomLeft: 左下角圆角半径
 *
 * @property topLeft 左上角圆角半径
 * @property topRight 右上角圆角半径
 * @property bottomRight 右下角圆角半径
 * @property bottomLeft 左下角圆角半径
 */
data class Corners(
    val topLeft: Int = 0,
    val topRight: Int = 0,
    val bottomRight: Int = 0,
    val bottomLeft: Int = 0
)
