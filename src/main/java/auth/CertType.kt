package auth

/** The certification that certType holds for a personal account. */
enum class CertType(val value: Int) {
    NoAuthentication(0),
    Official(1)
}
