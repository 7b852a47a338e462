/*
 * Converts text to uppercase pinyin without tones using pinyin4j, one character at a time. Chinese
 * characters in the basic CJK range become their first listed reading, Latin letters are
 * uppercased, and everything else is copied. getFirstLetter builds on toPinyin to return a single
 * initial.
 */
package login

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

object PinyinUtils {
    // 初始化拼音输出格式
    private val formatter : HanyuPinyinOutputFormat = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }
    /**
     * 获取汉字的首字母
     */
    fun getFirstLetter(str : String) : String {
        val pinyin = toPinyin(str)
        // "北京" gives "BEIJING" and then "B". "1ab" gives "1", so a non-letter initial is returned
        // as it is, and "#" comes only when the converted result is empty.
        return if (pinyin.isNotEmpty()) pinyin[0].toString() else "#"
    }
    /**
     * 将汉字转换为拼音
     */
    fun toPinyin(str : String) : String {
        return try {
            val stringBuilder = StringBuilder()
            for (i in str.indices) {
                val ch = str[i]
                // 如果是汉字，转换为拼音
                if (ch.toString().matches(Regex("[\\u4e00-\\u9fa5]"))) {
                    val pinyinArray = PinyinHelper.toHanyuPinyinStringArray(ch, formatter)
                    // Characters with several readings keep only the first, and a character with
                    // no readings adds nothing to the output.
                    if (pinyinArray!= null && pinyinArray.isNotEmpty()) {
                        stringBuilder.append(pinyinArray[0])
                    }
                } else {
                    // 如果不是汉字，字母转为大写后添加，其他字符直接添加
                    if (ch.toString().matches(Regex("[a-zA-Z]"))) {
                        stringBuilder.append(ch.toString().uppercase())
                    } else {
                        stringBuilder.append(ch)
                    }
                }
            }
            stringBuilder.toString()
        } catch (e : BadHanyuPinyinOutputFormatCombination) {
            // On a bad format the whole input comes back unconverted, letters not uppercased.
            str
        }
    }
}
