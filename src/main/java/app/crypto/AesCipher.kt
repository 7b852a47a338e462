/*
 * Encrypts and decrypts strings with AES in CFB mode without padding, and carries the ciphertext
 * as single-line Base64. The bytes of the key string serve as both key and IV, so both methods
 * must receive the same keyWord.
 */
package app.crypto

import android.util.Base64
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {

    fun encrypt(content: String?, keyWord: String): String {
        val secretKeySpec = SecretKeySpec(keyWord.toByteArray(), "AES")
        // The IV must be 16 bytes, so keyWord has to encode to exactly 16 bytes. A key from
        // CryptoHelper.generateAesKey, which is 16 hex characters, meets this.
        val iv = IvParameterSpec(keyWord.toByteArray())
        val cipher = Cipher.getInstance("AES/CFB/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv)
        // CFB needs no padding, so the output is as long as the input: 5 bytes in give 5 bytes
        // out, which is 8 Base64 characters.
        val encryptedData = cipher.doFinal(content?.toByteArray())
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP)
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(content: String?, keyWord: String): String {
        val secretKeySpec = SecretKeySpec(keyWord.toByteArray(), "AES")
        val iv = IvParameterSpec(keyWord.toByteArray())
        val cipher = Cipher.getInstance("AES/CFB/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv)
        val decrypted = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP))
        return String(decrypted)
    }
}
