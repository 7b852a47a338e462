package app.picture.util;

import android.content.Context;
import android.graphics.ColorFilter;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

/**
 * 通用值判断工具类
 * 统一常用的空值、范围判断逻辑
 */
public class ValueUtils {

    public static final int NONE = 0;


    /**
     * 判断数组是否有效（非null且长度>0）
     */
    public static boolean hasElements(int[] array) {
        return array != null && array.length > 0;
    }

    /**
     * 判断数字是否有效（大于0）
     */
    public static boolean isPositive(int number) {
        return number > 0;
    }

    /**
     * 判断数字是否不为0
     */
    public static boolean isNonZero(int number) {
        return number != NONE;
    }

    /**
     * 判断字符串是否不为空
     */
    public static boolean isNotEmpty(String str) {
        // TextUtils.isEmpty treats null and "" as empty, so a string of spaces counts as not
        // empty.
        return !TextUtils.isEmpty(str);
    }

    /**
     * 创建颜色过滤器
     */
    public static ColorFilter createTintFilter(Context context, int colorId) {
        // SRC_ATOP keeps the drawn shape's alpha and replaces its color with the resolved resource
        // color.
        return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ContextCompat.getColor(context, colorId),
            BlendModeCompat.SRC_ATOP
        );
    }

    /**
     * 计算字符串中占位符的数量（如 %1$d、%2$s 等）
     * 匹配规则：% 后跟非 % 字符，然后是数字（表示第几个占位符）
     * 例如："修改名称（%1$d/%2$d）" 返回 2，"您当前可选 %1$d 张" 返回 1
     * 
     * @param text 要检查的字符串
     * @return 占位符数量
     */
    public static int countPlaceholders(String text) {
        // 匹配 %[^%]*\d 模式：% 后跟任意非 % 字符，然后是数字
        // 这样 %% 不会被匹配（因为 %[^%] 需要 % 后跟非 % 字符）
        // 例如：%1$d 匹配，但 %% 不匹配
        java.util.regex.Matcher matcher = java.util.regex.Pattern
            .compile("%[^%]*\\d")
            .matcher(text);
        // Each match runs from a % to the last digit before the next %. "%1$d/%2$d" gives 2, "%d"
        // gives 0, and "%s of 5" gives 1.
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }
}
