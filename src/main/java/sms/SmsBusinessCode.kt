package sms

/** What an SMS code is requested for; the server checks the code against the same business code. */
enum class SmsBusinessCode {
    BIND_PHONE,
    AUTH_BIND_PHONE,
    BIND_OPERATER_PHONE,
    CHECK_ACCOUNT,
    SET_PASSWORD;

    val code: String get() = name
}
