/*
 * Checks that AesCipher round-trips a JSON body containing non-ASCII text under one key, and that
 * the sealed form differs from the body.
 */
package app.crypto

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AesCipherTest {
    @Test
    fun encryptThenDecrypt_givesTheBodyBack_onlyWithTheSameKey() {
        val body = """{"phone":"13800000000","code":"1234","名字":"小明"}"""
        val key = "0123456789abcdef"
        val sealed = AesCipher.encrypt(body, key)
        assertNotEquals(body, sealed)
        assertEquals(body, AesCipher.decrypt(sealed, key))
        // Decrypting with a different key must not give the body back.
        assertNotEquals(body, AesCipher.decrypt(sealed, "fedcba9876543210"))
    }
}
