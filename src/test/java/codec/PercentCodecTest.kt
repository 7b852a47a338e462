/*
 * Checks that isPercentEncoded judges only the first percent sign followed by two characters,
 * ignoring later valid escapes.
 */
package codec

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PercentCodecTest {
    @Test
    fun theFirstPercentWithTwoCharactersDecides() {
        assertTrue(PercentCodec.isPercentEncoded("a%2Fb"))
        assertFalse(PercentCodec.isPercentEncoded("100%zz then %41"))
        assertFalse(PercentCodec.isPercentEncoded("50%"))
    }
}
