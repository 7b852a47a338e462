package card

/** A hot card's tag in the pgc config's arr (the key of its data in CardDataResponse). */
enum class HotCardType(val value: String) { HOT_ITEM("HOT_ITEM"), HOT_TOPIC("HOT_TOPIC"), HOT_AREA("HOT_AREA") }
