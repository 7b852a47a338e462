package certificate

/** The identity documents accepted for real-name verification; the key sent to the server is the constant's name. */
enum class CertificateType(val displayName: String) {
    ID_CARD("身份证"),
    HK_PASS("香港居民通行证"),
    MACAU_PASS("澳门居民通行证"),
    TAIWAN_PASS("台湾居民通行证");

    val key: String get() = name

    companion object {
        fun fromValue(value: String): CertificateType = entries.firstOrNull { it.key == value } ?: ID_CARD
    }
}
