package willtask

/** A wish fulfil task's status as the server sends it ("status" of a task). */
enum class OfferStatus(val value: String) {
    UNLOCKED("-1"), NOT_SUBMITTED("0"), SUCCESS("1"), SUBMITTED("2"), FAILED("3"), NO_REAL_AUTH("4")
}
