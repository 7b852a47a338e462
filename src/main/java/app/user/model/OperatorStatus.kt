package app.user.model

/** How the operator form opens: no operator yet, an operator on record, or changing it. */
enum class OperatorStatus(val value: String) {
    Unbound("0"), Bound("1"), ChangeOperator("2");

    companion object {
        fun fromBoolean(changing: Boolean): OperatorStatus = if (changing) ChangeOperator else Bound
    }
}
