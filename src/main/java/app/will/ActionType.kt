package app.will

/** A wish interaction: a blessing or an encouragement; value is its interactionType ("01", "02"). */
enum class ActionType(val value: String) {
    ActionBless("01"), ActionEncourage("02");

    val apiValue: String get() = value
}
