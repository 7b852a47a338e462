package login

import org.junit.Assert.assertEquals
import org.junit.Test

class PinyinUtilsTest {
    /** The letter index of the country-code list files a name under the upper-case first letter of its pinyin. */
    @Test
    fun firstLetterIsUpperCasePinyinInitialOrHash() {
        assertEquals("Z", PinyinUtils.getFirstLetter("中国"))
        assertEquals("A", PinyinUtils.getFirstLetter("abc"))
        assertEquals("#", PinyinUtils.getFirstLetter(""))
        assertEquals("XIANGGANG", PinyinUtils.toPinyin("香港"))
    }
}
