package app.auth.ui

/**
 * Lets formatIdNumber be passed wherever a (String) -> String is expected.
 */
object IdCardNumberFilter : (String) -> String {
    override fun invoke(value: String): String {
        return formatIdNumber(value)
    }
}
