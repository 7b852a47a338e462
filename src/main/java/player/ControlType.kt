package player

/** The control overlays ControlViewFactory makes. */
enum class ControlType { FULL, SIMPLE, PROGRESS }
