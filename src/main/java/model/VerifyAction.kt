package model

/** What an identity verification is for; the value travels between the verification screens. */
enum class VerifyAction(val value: String) {
    setPassword("setPassword"),
    changeOperator("changeOperator")
}
