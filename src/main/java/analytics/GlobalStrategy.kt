package analytics

/** Which tracker an event goes to: the default one or Sensors. */
enum class GlobalStrategy { DEFAULT, SENSORS }
