package willtask

/** The offer review states that the offer result screen shows: failed, or under review. */
enum class ReviewStatus(val value: String) {
    Under_Review("0"), Under_Fail("2")
}
