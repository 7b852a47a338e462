/*
 * Helpers for spotting percent escapes and re-reading text as UTF-8, kept as static members in a
 * companion object because the class itself throws on construction.
 */
package codec

import java.nio.charset.Charset

class PercentCodec {

    init {
        throw IllegalStateException("you can't instantiate me!")
    }

    companion object {

        /**
         * 检查第一个后面跟着两个字符的 '%' 是否构成有效的十六进制转义
         */
        @JvmStatic
        fun isPercentEncoded(str: String): Boolean {
            var index: Int
            val length = str.length
            index = 0
            // Only the first '%' with two characters after it decides the result, so "a%zz%41"
            // returns false; a '%' among the last two characters is skipped.
            while (index < length) {
                if (str[index] == '%' && index + 2 < str.length) {
                    val c1 = str[index + 1]
                    val c2 = str[index + 2]
                    return isHexDigit(c1) && isHexDigit(c2)
                }
                index++
            }
            return false
        }

        /**
         * 解码
         *
         * @param result      处理的结果
         * @param srcCharset 旧的字符编码
         * @return 处理之后的结果
         */
        fun convertCharset(result: String, srcCharset: String = "UTF-8"): String {
            try {
                // The text is encoded with srcCharset and decoded as UTF-8, so the default
                // argument gives the text back unchanged; an unknown charset name falls through to
                // the catch and returns the input.
                val rawData: ByteArray = result.toByteArray(Charset.forName(srcCharset))
                return String(rawData, Charset.forName("UTF-8"))
            } catch (ex: Exception) {
                return result
            }
        }

        fun isHexDigit(c: Char): Boolean {
            // The exclusive bounds are the characters just after '9', 'f' and 'F'.
            return '0'.code <= c.code && c.code < ':'.code || 'a'.code <= c.code && c.code < 'g'.code || 'A'.code <= c.code && c.code < 'G'.code
        }
    }

}
