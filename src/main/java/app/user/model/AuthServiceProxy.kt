package app.user.model

/** The proof a school verification's step 3 uploads; value is the "dataType" sent. */
enum class AuthServiceProxy(val value: String) {
    Notice("0"), Student("2"), Graduation("1")
}
