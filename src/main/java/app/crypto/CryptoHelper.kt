/*
 * Gathers the AES and RSA helpers. It creates a random hex AES key cached in aesKey, forwards AES
 * work to AesCipher, and encrypts an AES key with an RSA public key through RsaCipher.
 */
package app.crypto

import android.text.TextUtils
import app.common.CommonApplication
import com.renvator.libc.LibC
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

object CryptoHelper {

    const val AES_KEY_LENGTH = 16

    /**
     * 获取存储的 AES key，如果不存在则生成新的
     */
    fun getOrCreateAesKey(): String {
        // Returns the cached key when one is set. When called from aesKey's initializer, the field
        // is still unassigned, so isEmpty sees null and a fresh key is generated.
        if (!TextUtils.isEmpty(aesKey)) {
            return aesKey
        }

        aesKey = generateAesKey()
        return aesKey
    }

    /**
     * 生成 AES key：8字节随机数转hex，得到16个字符
     */
    fun generateAesKey(): String {
        try {
            val random = SecureRandom()
            val aesKeyBytes = ByteArray(8)
            random.nextBytes(aesKeyBytes)
            // Each byte becomes two lowercase hex digits, so 8 random bytes give 16 characters,
            // matching AES_KEY_LENGTH and the 16-byte key AesCipher needs; a byte of -1 formats as
            // ff.
            return aesKeyBytes.joinToString("") { byte ->
                "%02x".format(byte)
            }
        } catch (e: Exception) {
            throw RuntimeException("Failed to generate AES key", e)
        }
    }

    var aesKey: String = getOrCreateAesKey()

    fun encryptWithStoredKey(content: String?): String {
        // Does not use aesKey; the key comes from LibC, chosen by the debug-mode flag.
        return AesCipher.encrypt(content, LibC.getInstance().l(CommonApplication.instance().isDebugMode))
    }

    fun encryptAes(content: String?, keyWord: String): String {
        return AesCipher.encrypt(content, keyWord)
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decryptAes(content: String?, keyWord: String): String {
        return AesCipher.decrypt(content, keyWord)
    }

    fun encryptAesKeyWithPublicKey(aesKey: String, rsaPKey: ByteArray): String {
        return RsaCipher.encryptWithPublicKey(aesKey, rsaPKey)
    }

    fun encryptAesKeyWithPem(aesKey: String, rsaPublicKeyPem: String): String {
        var keyPEM = rsaPublicKeyPem
        keyPEM = keyPEM.replace("-----BEGIN PUBLIC KEY-----", "")
        keyPEM = keyPEM.replace("-----END PUBLIC KEY-----", "")
        // Stripping the header, the footer and all whitespace leaves only the Base64 body that
        // RsaCipher decodes.
        keyPEM = keyPEM.replace("\\s+".toRegex(), "")
        return RsaCipher.encryptWithPem(aesKey, keyPEM)
    }
}
