/*
 * Holds primary and secondary tab positions, defaulting to -1, plus optional string arguments.
 */
package event

data class HomePush(
    val primaryTabPosition: Int = -1,
    val secondaryTabPosition: Int = -1,
    val args: Map<String, String>? = null

)
