package task

/** A wish-fulfilment task; value is its taskType code. */
enum class TaskType(val value: String) {
    BLESS_COUNT("BLESS_COUNT"), UPLOAD_OFFER("UPLOAD_OFFER"), WISH_FULFILL_POST("WISH_FULFILL_POST")
}
