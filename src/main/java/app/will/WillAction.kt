package app.will

/** A wish's button, from WillInfoModel.fulfillButton: 00 fulfil, 01 claim, 02 in review, 03 post; no wish yet: make one. */
enum class WillAction(val code: String?) {
    Fulfill("00"), Reward("01"), Review("02"), Post("03"), Make(null);

    /** The button shows only for a fulfil state the user can act on. */
    fun isActive(): Boolean = this != Review && this != Make

    companion object {
        fun fromCode(code: String?): WillAction = entries.firstOrNull { it.code == code } ?: Make
    }
}
