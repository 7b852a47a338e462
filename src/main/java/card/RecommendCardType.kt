package card

/** A recommend card's tag in the pgc config's arr (the key of its data in CardDataResponse). */
enum class RecommendCardType(val value: String) { WORD_DAY("WORD_DAY"), HOT_GROUP("HOT_GROUP") }
