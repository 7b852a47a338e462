package login

import Pf.e
import Qf.c

object PinyinUtils {
    // 初始化拼音输出格式
    private val formatter : Qf.b_2 = Qf.b_2().apply {
        e(Qf.a_2.b)
        f(c.c)
    }
    /**
     * 获取汉字的首字母
     */
    fun getFirstLetter(str : String) : String {
        val pinyin = toPinyin(str)
        // "" gives "#"; "abc" gives "A".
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
                    val pinyinArray = e.h(ch, formatter)
                    if (pinyinArray!= null && pinyinArray.isNotEmpty()) {
                        // Characters with several readings keep only the first.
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
        } catch (e : Rf.a_2) {
            // On Rf.a_2 the whole input comes back unconverted, letters not uppercased.
            str
        }
    }
}
