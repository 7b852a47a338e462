/*
 * Encrypts a string with an RSA public key given as Base64 text of an X.509 SubjectPublicKeyInfo,
 * and returns single-line Base64 ciphertext.
 */
package app.crypto

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RsaCipher {

    fun encryptWithPem(dataValue: String, rsaPublicKeyPem: String): String {
        return encryptWithPublicKey(dataValue, rsaPublicKeyPem.toByteArray())
    }

    fun encryptWithPublicKey(dataValue: String, rsaPKey: ByteArray): String {
        val decoded = Base64.decode(rsaPKey, Base64.DEFAULT)
        val spec = X509EncodedKeySpec(decoded)
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(spec)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // PKCS#1 v1.5 padding limits the input to the modulus size in bytes minus 11, for example
        // 245 bytes for a 2048-bit key; a 16-character AES key fits.
        val encryptedBytes = cipher.doFinal(dataValue.toByteArray(StandardCharsets.UTF_8))
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
    }
}
